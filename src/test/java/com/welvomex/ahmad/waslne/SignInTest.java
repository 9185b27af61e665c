package com.welvomex.ahmad.waslne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welvomex.ahmad.waslne.Tasks.LoginTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

public class SignInTest extends ServerTestBase {

    @Test
    public void googleAccountSignsInAndOpensTheProfile() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();

        Intent data = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
                "{\"id\":\"g-42\",\"email\":\"ali@example.com\",\"displayName\":\"Ali Ahmad\","
                        + "\"expirationTime\":\"4102444800\","
                        + "\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[\"email\"]}"));
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, data);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return main.isFinishing();
            }
        });

        assertEquals("g-42", storedMember().getUserName());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), opened.getComponent().getClassName());
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, opened).setup().get();
        assertEquals("Ali Ahmad", ((TextView) profile.findViewById(R.id.nameAndSurname)).getText().toString());
    }

    @Test
    public void emptyUsernameIsAnInvalidUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new LoginTask(main).execute("Ali", "ali@example.com", "null", "");
        assertEquals("Invalid User", dialogMessage());
        assertNull(storedMember());
    }

    @Test
    public void noServerStoresNothing() throws Exception {
        server.stop(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new LoginTask(main).execute("Ali", "ali@example.com", "null", "g-42");
        assertEquals("No Internet Connenction", dialogMessage());
        assertNull(storedMember());
    }
}
