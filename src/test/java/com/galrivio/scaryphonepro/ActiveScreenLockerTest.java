/*
 * Checks the scare screen under Robolectric. One test checks which background it shows for each
 * stored picture name. Another checks that it plays the scream at full media volume and vibrates
 * until back is pressed. A third checks that destroying it releases the player and stops
 * vibration. Tests that choose a picture write its name to the "demopref" preferences before the
 * activity is set up.
 */
package com.galrivio.scaryphonepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActiveScreenLockerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerScream() {
        // Robolectric's media player only accepts data sources it was told about; registering the
        // scream resource with a 1000 ms duration and no preparation delay lets the activity's
        // player be set up and reach STARTED.
        Uri scream = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.deusiemeson);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, scream), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private ActiveScreenLocker openWith(String photo) {
        // commit rather than apply, so the name is written before the activity is created on the
        // next line.
        app.getSharedPreferences("demopref", Context.MODE_PRIVATE).edit().putString(ActiveScreenLocker.Name, photo).commit();
        return Robolectric.setupActivity(ActiveScreenLocker.class);
    }

    @Test
    public void showsChosenPicture() {
        // "horror 9" has no picture of its own and is expected to show horror1, the same as
        // "horror 1".
        String[] photos = {"horror 1", "horror 2", "horror 3", "horror 4", "horror 9"};
        int[] pictures = {R.drawable.horror1, R.drawable.horror2, R.drawable.horror3, R.drawable.horror4, R.drawable.horror1};
        for (int i = 0; i < photos.length; i++) {
            ActiveScreenLocker activity = openWith(photos[i]);
            assertEquals(photos[i], pictures[i],
                    shadowOf(activity.findViewById(R.id.imm).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void screamsAndVibratesUntilBack() {
        ActiveScreenLocker activity = openWith("horror 2");
        // The player is a private field, read by reflection so its shadow state can be checked.
        MediaPlayer player = ReflectionHelpers.getField(activity, "mMediaPlayer");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(State.STARTED, shadowOf(player).getState());
        // Full volume here means the music stream is at its maximum once setup is done.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(shadowOf(vibrator).isVibrating());

        activity.onBackPressed();
        assertEquals(State.STOPPED, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void releasesScreamAndVibrationWhenDestroyed() {
        // No picture name is stored in this test; it only checks that the player and vibration are
        // cleaned up.
        ActivityController<ActiveScreenLocker> controller = Robolectric.buildActivity(ActiveScreenLocker.class).setup();
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mMediaPlayer");
        // Runs the full pause, stop and destroy path; a MediaPlayer reaches END only after
        // release, so the assertion shows it was released and not just stopped.
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
