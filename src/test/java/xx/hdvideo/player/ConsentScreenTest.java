/*
 * Walks the consent screen through one sequence. Accept starts nothing before the box is checked;
 * checking it enables Accept and swaps its image. Decline then shows a toast, the privacy link
 * opens the policy screen, and Accept opens tap-to-start and finishes. A second build of the
 * screen forwards straight to tap-to-start, so the acceptance is kept between launches.
 */
package xx.hdvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentScreenTest {

    /**
     * Takes the next started intent off the shadow's queue, so each call sees the start that
     * follows the previous one.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Accept does nothing until the box is checked, Decline toast, privacy link, Accept, and the skip on the next launch.
    @Test
    public void consentFlow() {
        Main_Privacy activity = Robolectric.buildActivity(Main_Privacy.class).setup().get();
        ImageView accept = activity.findViewById(R.id.btn_accept);
        accept.performClick();
        // Null means no activity was started while the box was unchecked.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_check).performClick();
        assertTrue(accept.isEnabled());
        assertEquals(R.drawable.acc_enbal, shadowOf(accept.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.btn_deccine).performClick();
        // The toast text is matched exactly.
        assertEquals("Please Checkbox UnCheck", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ttprivacy).performClick();
        assertEquals(Privacy_Policy_activity.class.getName(), next(activity));
        accept.performClick();
        assertEquals(TapToStartActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        Main_Privacy again = Robolectric.buildActivity(Main_Privacy.class).setup().get();
        assertEquals(TapToStartActivity.class.getName(), next(again));
        assertTrue(again.isFinishing());
    }
}
