/*
 * Tests WelcomePage, a four-page ViewPager of ScreenSlidePageFragment pages. The Next button on a
 * page moves forward one page, and on the last page it reads "Start" and opens UserDetails. A
 * second test checks that a page inflates its layout.
 */
package com.welvomex.ahmad.waslne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroTest extends ServerTestBase {

    /**
     * Finds a created fragment whose "num" argument equals the page index and returns its Next
     * button; a page the pager has not created fails the test.
     */
    private Button next(WelcomePage intro, int page) {
        for (Fragment f : intro.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("num") == page) {
                return (Button) f.getView().findViewById(R.id.next);
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    @Test
    public void nextMovesOnePageAndTheLastOpensDetails() throws Exception {
        member("new1");
        WelcomePage intro = Robolectric.buildActivity(WelcomePage.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());

        next(intro, 0).performClick();
        // Idling the main looper lets the pager apply the page change before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // Jumps without animation to index 3, the last of the four pages.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Button start = next(intro, 3);
        assertEquals("Start", start.getText().toString());
        start.performClick();
        assertEquals(UserDetails.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slidePageShowsThePageLayout() {
        WelcomePage host = Robolectric.buildActivity(WelcomePage.class).setup().get();
        // Added by hand with no arguments, the page must still inflate a layout that holds the
        // Next button.
        ScreenSlidePageFragment page = new ScreenSlidePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.pager, page).commitNow();
        assertNotNull(page.getView().findViewById(R.id.next));
    }
}
