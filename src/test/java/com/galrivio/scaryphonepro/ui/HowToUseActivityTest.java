/*
 * Checks the first screen. It must be the app's launcher entry, and its Next button must open the
 * chooser. Back must be pressed twice to leave it, with the first press only showing a toast.
 */
package com.galrivio.scaryphonepro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galrivio.scaryphonepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    @Test
    public void launcherOpensHowToUseScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package's launcher entry, so this checks the manifest
        // as well as the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HowToUseActivity.class.getName(), launch.getComponent().getClassName());
        HowToUseActivity screen = Robolectric.buildActivity(HowToUseActivity.class, launch).setup().get();
        // isShown is true only when the button and all its parents are visible and attached, so
        // this shows the screen was really laid out from the launch intent.
        assertTrue(screen.findViewById(R.id.buttonNext).isShown());
    }

    @Test
    public void nextOpensChooseScreen() {
        HowToUseActivity activity = Robolectric.setupActivity(HowToUseActivity.class);
        activity.findViewById(R.id.buttonNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backLeavesOnlyOnSecondPress() {
        HowToUseActivity activity = Robolectric.setupActivity(HowToUseActivity.class);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.txtrate6), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes right after the first, and only then does the screen finish.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
