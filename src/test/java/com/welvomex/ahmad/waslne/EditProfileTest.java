/*
 * Tests UserDetails, the edit-profile screen, against the stub server. Loading preselects the
 * stored member's values, and saving stores edited values, then leads through SuccessActivity back
 * to UserProfile. The type radios show and hide sections, and the lecture field takes a time from
 * a picker. Each test first stores a member through student, then builds the activity and uses
 * idleUntil to wait for background work.
 */
package com.welvomex.ahmad.waslne;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.welvomex.ahmad.waslne.Tasks.SuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class EditProfileTest extends ServerTestBase {

    /**
     * Waits until the update button is enabled, which the tests take as the sign that the screen's
     * data has loaded.
     */
    private UserDetails loaded() throws Exception {
        final UserDetails details = Robolectric.buildActivity(UserDetails.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return details.findViewById(R.id.updateProf).isEnabled();
            }
        });
        return details;
    }

    /**
     * String.valueOf turns an empty selection into "null", so a mismatch fails with a readable
     * value instead of throwing.
     */
    private static String selected(UserDetails details, int id) {
        return String.valueOf(((Spinner) details.findViewById(id)).getSelectedItem());
    }

    private static void update(final UserDetails details) throws Exception {
        details.findViewById(R.id.updateProf).performClick();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return details.isFinishing();
            }
        });
    }

    @Test
    public void storedValuesArePreselectedAndUpdateStoresTheEntries() throws Exception {
        student("st1", "Passenger");
        final UserDetails details = loaded();
        // The district selection is polled rather than read once, because it can still be unset
        // when loaded returns.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "الرمثا".equals(selected(details, R.id.residenseDistrict));
            }
        });
        // These expected values are the ones student stored, so they show that stored values are
        // preselected.
        assertEquals("جامعة العلوم والتكنولوجيا الأردنية", selected(details, R.id.universityname));
        assertEquals("إربد", selected(details, R.id.resicensePlace));
        assertEquals("2nd", selected(details, R.id.term));

        ((EditText) details.findViewById(R.id.mobNum)).setText("0799999999");
        update(details);

        assertEquals("Updated Successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("0799999999", storedMember().getMobile_number());
        assertEquals("الرمثا", storedMember().getResidenceDistrict());
        assertEquals("Passenger", storedMember().getDriverOrRider());
        // A save starts SuccessActivity, and the test builds that screen from the same intent.
        Intent success = shadowOf(details).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());

        SuccessActivity done = Robolectric.buildActivity(SuccessActivity.class, success).setup().get();
        // Clicks the first child of the layout's root; the test expects this view to lead back to
        // UserProfile.
        ViewGroup content = (ViewGroup) ((ViewGroup) done.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(0).performClick();
        assertEquals(UserProfile.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeRadiosSwitchSectionsAndCarRadioKeepsAWorker() throws Exception {
        student("st1", "Passenger");
        UserDetails details = loaded();
        // Worker hides the student destination and university and shows the worker destination;
        // Student brings those sections back.
        details.findViewById(R.id.worker).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.student_dst).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.universityname).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.worker_dst).getVisibility());
        details.findViewById(R.id.student).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.student_dst).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.mwlayout).getVisibility());

        // Worker plus the car radio, then saved, must store type "Worker" and role "Driver".
        details.findViewById(R.id.worker).performClick();
        details.findViewById(R.id.i_have_car_RB).performClick();
        update(details);
        assertEquals("Worker", storedMember().getType());
        assertEquals("Driver", storedMember().getDriverOrRider());
    }

    @Test
    public void lectureFieldTakesTwelveHourTime() throws Exception {
        student("st1", "Passenger");
        // The screen is used right after setup, with no wait for loading.
        UserDetails details = Robolectric.buildActivity(UserDetails.class).setup().get();
        EditText first = (EditText) details.findViewById(R.id.STTFirstLectureET);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP touch is enough to open the picker, so the field reacts when the finger
        // lifts.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 must come back as "2:05 PM": hour 14 minus 12 gives 2, minutes keep two digits,
        // and PM marks the afternoon.
        picker.updateTime(14, 5);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2:05 PM", first.getText().toString());
    }
}
