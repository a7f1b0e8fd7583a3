/*
 * Checks the protection screen that starts and stops LockScreenService. The button and the on/off
 * image both toggle protection. Each toggle must switch four things together: the button text, the
 * image, the status text and the visibility of the what-next panel. Starting is followed through
 * to the service itself so that notification 101 can be seen. For stopping, a running-service list
 * is faked first so the screen opens in the protection-on state.
 */
package com.galrivio.scaryphonepro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivio.scaryphonepro.LockScreenService;
import com.galrivio.scaryphonepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Compares the four state indicators: button and info are string ids, image is the resource id
     * the on/off drawable was created from, and whatNext is a View visibility constant such as
     * View.GONE.
     */
    private void assertScreen(ActivationActivity activity, int button, int image, int info, int whatNext) {
        assertEquals(activity.getString(button), ((Button) activity.findViewById(R.id.button2)).getText().toString());
        assertEquals(image, shadowOf(((ImageView) activity.findViewById(R.id.imageViewOnOf)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(info), ((TextView) activity.findViewById(R.id.textViewServiceInfo)).getText().toString());
        assertEquals(whatNext, activity.findViewById(R.id.layoutWhatNext).getVisibility());
    }

    // Runs the service that the screen started, as the phone would.
    private void runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
        // Robolectric records startService calls without running them, so the recorded intent is
        // used to create and start the service, which posts notification 101.
        Robolectric.buildService(LockScreenService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void buttonAndImageStartProtection() {
        for (int control : new int[] {R.id.button2, R.id.imageViewOnOf}) {
            // Both passes share one notification manager, so the previous pass's notification is
            // cleared first; otherwise the check below could pass on a leftover.
            notifications.cancelAll();
            ActivationActivity activity = Robolectric.setupActivity(ActivationActivity.class);
            assertScreen(activity, R.string.StrartProtection, R.drawable.closed, R.string.sOff, View.GONE);
            activity.findViewById(control).performClick();
            runStartedService();
            assertNotNull(shadowOf(notifications).getNotification(101));
            assertScreen(activity, R.string.StopProtection, R.drawable.enable, R.string.sOn, View.VISIBLE);
        }
    }

    @Test
    public void buttonAndImageStopRunningProtection() {
        // Lists LockScreenService as running in the shadow ActivityManager, so each new screen
        // opens showing protection on.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LockScreenService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        for (int control : new int[] {R.id.button2, R.id.imageViewOnOf}) {
            // A real service instance posts notification 101 first, so the null check below shows
            // that stopping cancels it.
            Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
            ActivationActivity activity = Robolectric.setupActivity(ActivationActivity.class);
            assertScreen(activity, R.string.StopProtection, R.drawable.enable, R.string.sOn, View.GONE);
            activity.findViewById(control).performClick();
            assertEquals(LockScreenService.class.getName(),
                    shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertNull(shadowOf(notifications).getNotification(101));
            // The what-next panel is GONE both when the screen opens with protection already on
            // and after stopping; only starting from this screen shows it.
            assertScreen(activity, R.string.StrartProtection, R.drawable.closed, R.string.sOff, View.GONE);
        }
    }

    @Test
    public void storeButtonsOpenStorePages() {
        ActivationActivity activity = Robolectric.setupActivity(ActivationActivity.class);
        activity.findViewById(R.id.buttonother).performClick();
        // buttonother opens a store search for the publisher and buttonrate opens this app's
        // details page; each is checked by the data URI of the started intent.
        assertEquals("market://search?q=pub:SampleDevStudio",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.buttonrate).performClick();
        assertEquals("market://details?id=com.galrivio.scaryphonepro",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
