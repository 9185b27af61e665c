/*
 * Tests Matches, the list of members whose posts match the signed-in member, against the stub
 * server. Each test stores members through student, and the member stored last is the signed-in
 * one, so storing a member again switches whose view is built. The tests cover a driver and a
 * rider seeing each other, the group-in-taxi switch through GroupInTaxi, the dialogs for no match
 * and no server, and the notification posted by Receiver.
 */
package com.welvomex.ahmad.waslne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Classes.Receiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MatchesTest extends ServerTestBase {

    /** Waits for the list that Matches loads and gives the names it shows. */
    private List<String> names(final Matches matches) throws Exception {
        // Before reading rows, waits until Matches has set an adapter on the list.
        final RecyclerView list = (RecyclerView) matches.findViewById(R.id.item_list);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its rows; without a
        // layout pass it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        // Only rows that fit the 800-pixel height are read, which is enough for these one- or
        // two-row lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void matchingMembersSeeEachOther() throws Exception {
        student("driver1", "Driver");
        student("rider1", "Passenger");
        Matches riderView = Robolectric.buildActivity(Matches.class).setup().get();
        // The rider, stored last, sees only the driver.
        assertEquals("[Name of driver1]", names(riderView).toString());

        // Storing driver1 again makes it the signed-in member while rider1 stays at the server.
        student("driver1", "Driver");
        Matches driverView = Robolectric.buildActivity(Matches.class).setup().get();
        assertEquals("[Name of rider1]", names(driverView).toString());
        // A driver's view hides the group-in-taxi button.
        assertEquals(View.GONE, driverView.findViewById(R.id.group_in_taxi).getVisibility());
    }

    @Test
    public void groupInTaxiListsOtherPassengers() throws Exception {
        // One driver and two riders, with rider1 stored last and so signed in.
        student("driver1", "Driver");
        student("rider2", "Passenger");
        student("rider1", "Passenger");
        Matches matches = Robolectric.buildActivity(Matches.class).setup().get();
        // Before the switch, rider1 sees only the driver.
        assertEquals("[Name of driver1]", names(matches).toString());

        matches.findViewById(R.id.group_in_taxi).performClick();
        // The button starts GroupInTaxi for a result; the test runs that screen from the same
        // intent.
        Intent open = shadowOf(matches).getNextStartedActivityForResult().intent;
        GroupInTaxi choice = Robolectric.buildActivity(GroupInTaxi.class, open).setup().get();
        choice.findViewById(R.id.group).performClick();
        assertTrue(choice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());

        // Handing the choice back sets the group-in-taxi title and reloads the list, which must
        // then show rider2, the other passenger, and not rider1.
        shadowOf(matches).receiveResult(open, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        assertEquals(matches.getString(R.string.groupintaxititle), ((TextView) matches.findViewById(R.id.titleOfActivity)).getText().toString());
        // The list is polled because the reload completes after the result is handled.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return names(matches).toString().equals("[Name of rider2]");
            }
        });
    }

    @Test
    public void noMatchAndNoServerAreTold() throws Exception {
        // A lone rider has no driver to match, so Matches shows "No Matches".
        student("rider1", "Passenger");
        Robolectric.buildActivity(Matches.class).setup();
        assertEquals("No Matches", dialogMessage());
        // Dismissed so that dialogMessage waits for the next dialog instead of reading this one
        // again.
        ShadowDialog.getLatestDialog().dismiss();

        // With the server stopped the request fails, and Matches shows "Server Error".
        server.stop(0);
        Robolectric.buildActivity(Matches.class).setup();
        assertEquals("Server Error", dialogMessage());
    }

    @Test
    public void broadcastPostsNotificationThatOpensMatches() {
        Context context = RuntimeEnvironment.getApplication();
        // An explicit broadcast to Receiver; after idling, notification 45 must exist and open
        // Matches when tapped.
        context.sendBroadcast(new Intent(context, Receiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(45);
        assertEquals(Matches.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
