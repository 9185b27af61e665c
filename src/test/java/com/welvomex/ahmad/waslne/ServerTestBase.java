package com.welvomex.ahmad.waslne;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.sun.net.httpserver.HttpServer;
import com.welvomex.ahmad.waslne.Classes.User;
import com.welvomex.ahmad.waslne.Config.APILinks;
import com.welvomex.ahmad.waslne.datastore.DataCenter;
import com.welvomex.ahmad.waslne.server.ServerOperations;
import com.welvomex.ahmad.waslne.server.ServerParmeterUrlEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs each test against a new stubs/ApiServer on 127.0.0.1, at the port that waslne.host names
 * for the whole run, with no stored member.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    private static int port;
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = (HttpServer) Class.forName("ApiServer").getMethod("start", int.class).invoke(null, port);
        if (port == 0) {
            port = server.getAddress().getPort();
            System.setProperty("waslne.host", "http://127.0.0.1:" + port + "/wp-content/plugins/");
        }
        assertTrue(APILinks.LOGIN.startsWith("http://127.0.0.1:" + port + "/"));
        Field data = DataCenter.class.getDeclaredField("data");
        data.setAccessible(true);
        data.set(null, null);
        FacebookSdk.setExecutor(new Executor() {
            public void execute(Runnable command) {
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Signs a member in at the server, stores the given profile fields there, and keeps the answer as the stored member. */
    protected User member(String username, String... profile) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", atServer(username).getId());
        for (int i = 0; i < profile.length; i += 2) {
            map.put(profile[i], profile[i + 1]);
        }
        String answer = ServerOperations.sendRequest(APILinks.UPDATE_PROFILE, ServerParmeterUrlEncoder.buildParameters(map));
        DataCenter.getInstance(RuntimeEnvironment.getApplication()).preferanc.saveLoginUser(answer);
        return new User(answer);
    }

    /** The member as the server holds it, signed in (and added if new) through login.php. */
    protected static User atServer(String username) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("name", "Name of " + username);
        return new User(ServerOperations.sendRequest(APILinks.LOGIN, ServerParmeterUrlEncoder.buildParameters(map)));
    }

    /** A complete Student of the second university who lives in the second city's second district. */
    protected User student(String username, String role) throws Exception {
        return member(username, "type", "Student", "driver_or_rider", role, "mobile_number", "0791234567",
                "university_name", "جامعة العلوم والتكنولوجيا الأردنية", "residence_city", "إربد",
                "residence_district", "الرمثا", "pref_sex", "Both", "term", "2nd");
    }

    protected User storedMember() {
        return DataCenter.getInstance(RuntimeEnvironment.getApplication()).preferanc.getLoginMember();
    }

    /** Runs the main looper until the condition holds, while the app's tasks work on their own threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Waits for a dialog to show and gives its message. */
    protected static String dialogMessage() throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
