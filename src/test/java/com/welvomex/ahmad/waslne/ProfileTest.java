/*
 * Tests UserProfile, the signed-in member's home screen, and the UpdateStatus task against the
 * stub server. Each test stores a member, builds the screen, then checks what it shows, what it
 * starts and what it stores. The tests cover a worker's destinations, the status switch, status
 * changes with no member, the help dialog, the route to Matches, the intro and hint for a member
 * with no mobile number, and logout.
 */
package com.welvomex.ahmad.waslne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.welvomex.ahmad.waslne.Tasks.UpdateStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ProfileTest extends ServerTestBase {

    private String text(UserProfile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Gives the class name of the next started activity, or null when there is none; each call
     * takes one intent off Robolectric's queue.
     */
    private String nextStarted(UserProfile profile) {
        Intent next = shadowOf(profile).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void workerProfileShowsDestinationAndHidesStudentSections() throws Exception {
        // Arguments after the username are key and value pairs, sent as profile fields.
        member("worker1", "type", "Worker", "driver_or_rider", "Driver", "mobile_number", "0790000001",
                "residence_city", "عمان", "residence_district", "خلدا", "residence_city_dst", "الزرقاء",
                "residence_district_dst", "الرصيفة", "dst_1", "A", "dst_2", "B", "dst_3", "C");
        // The controller is kept so the same screen can be paused and resumed later in the test.
        ActivityController<UserProfile> controller = Robolectric.buildActivity(UserProfile.class).setup();
        UserProfile profile = controller.get();

        assertEquals("Name of worker1", text(profile, R.id.nameAndSurname));
        // A Driver's status line shows the driver text resource.
        assertEquals(profile.getString(R.string.driver_text), text(profile, R.id.status));
        assertEquals("Worker", text(profile, R.id.studentOrWorker));
        assertEquals("الزرقاء", text(profile, R.id.residenceCityDst));
        // The three destinations are joined with " - ", so A, B and C show as "A - B - C".
        assertEquals("A - B - C", text(profile, R.id.dst1));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.residenceCityDstLay).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.studentToHideLay).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.studentToHideLay3).getVisibility());
        // A worker with a mobile number opens no other screen on start.
        assertNull(nextStarted(profile));

        // Changing the stored type to Student, then pausing and resuming the same screen, must
        // show all student sections again.
        member("worker1", "type", "Student");
        controller.pause().resume();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.studentToHideLay).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.studentToHideLay2).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.studentToHideLay3).getVisibility());
    }

    @Test
    public void switchOnStoresStatusOne() throws Exception {
        student("st1", "Driver");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        ((Switch) profile.findViewById(R.id.switchbtn)).setChecked(true);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(storedMember().getStatus());
            }
        });
        assertEquals("1", atServer("st1").getStatus());
    }

    @Test
    public void statusWithoutMemberShowsToastEachTime() throws Exception {
        // Both tasks run one after another on one thread with no stored member; each must show the
        // same toast, and nothing is stored.
        Executor oneThread = Executors.newSingleThreadExecutor();
        new UpdateStatus(RuntimeEnvironment.getApplication()).executeOnExecutor(oneThread, "1");
        new UpdateStatus(RuntimeEnvironment.getApplication()).executeOnExecutor(oneThread, "2");
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertEquals("Unable to change status now, please try again later!", ShadowToast.getTextOfLatestToast());
        assertNull(storedMember());
    }

    @Test
    public void helpOpensOnFingerLift() throws Exception {
        student("st1", "Driver");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP on the help text must open the help dialog, so help opens when the
        // finger lifts.
        profile.findViewById(R.id.helpTV).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        TextView video = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.watch_the_video1);
        // The video line's left drawable must have non-empty bounds, which means it was sized to
        // be drawn.
        assertFalse(video.getCompoundDrawables()[0].getBounds().isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void completeMemberReachesMatches() throws Exception {
        student("st1", "Driver");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        // For a complete member, the matches button opens aftertryingsearch; its tomatches button
        // then opens Matches and finishes that screen.
        profile.findViewById(R.id.matchesbtn).performClick();
        Intent search = shadowOf(profile).getNextStartedActivity();
        assertEquals(aftertryingsearch.class.getName(), search.getComponent().getClassName());

        aftertryingsearch after = Robolectric.buildActivity(aftertryingsearch.class, search).setup().get();
        after.findViewById(R.id.tomatches).performClick();
        assertEquals(Matches.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
        assertTrue(after.isFinishing());
    }

    @Test
    public void blankMobileOpensIntroAndHint() throws Exception {
        // A member stored with no profile fields has no mobile number, so opening the profile
        // starts WelcomePage.
        member("new1");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        assertEquals(WelcomePage.class.getName(), nextStarted(profile));
        // setupUser runs from onCreate and again from onResume, and each run opens the intro.
        while (nextStarted(profile) != null) ;

        // With no mobile number, the matches button starts nothing and shows a hint; its negative
        // button opens UserDetails once the looper runs.
        profile.findViewById(R.id.matchesbtn).performClick();
        assertNull(nextStarted(profile));
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        hint.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserDetails.class.getName(), nextStarted(profile));
    }

    @Test
    public void logoutClearsMemberAndOpensSignIn() throws Exception {
        student("st1", "Driver");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
        // Logout must clear the stored member and open MainActivity.
        profile.findViewById(R.id.logout).performClick();
        assertNull(storedMember());
        assertEquals(MainActivity.class.getName(), nextStarted(profile));
    }
}
