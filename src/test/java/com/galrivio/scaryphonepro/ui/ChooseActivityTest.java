/*
 * Checks the picture chooser. Its spinner offers four pictures, and the chosen name is saved under
 * "Photo" in the "demopref" preferences. The preview switches to the matching phone image, and
 * Next opens the activation screen. Opening the screen already stores "horror 1", so a picture is
 * chosen even if the spinner is never touched.
 */
package com.galrivio.scaryphonepro.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrivio.scaryphonepro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {
    private ChooseActivity activity;
    private Spinner spinner;
    private SharedPreferences pref;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(ChooseActivity.class);
        spinner = activity.findViewById(R.id.spinner);
        pref = activity.getSharedPreferences("demopref", Context.MODE_PRIVATE);
    }

    /**
     * Returns the resource id the view's drawable was created from, so images are compared by id.
     */
    private int shownImage(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithFourPicturesAndFirstChosen() {
        assertEquals(4, spinner.getAdapter().getCount());
        // Position 3 is the fourth and last item; a null convertView makes the adapter inflate a
        // fresh row.
        View row = spinner.getAdapter().getDropDownView(3, null, spinner);
        assertEquals("horror 4", ((TextView) row.findViewById(R.id.company)).getText().toString());
        assertEquals(R.drawable.image4, shownImage(row.findViewById(R.id.image)));
        assertEquals("horror 1", pref.getString("Photo", ""));
        assertEquals(R.drawable.image1phone, shownImage(activity.findViewById(R.id.imageView1)));
    }

    @Test
    public void choosingPictureStoresItAndShowsPreview() {
        ImageView preview = activity.findViewById(R.id.imageView1);
        // The spinner reports a selection through a posted callback, so the main looper is idled
        // before the preferences and preview are read.
        spinner.setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("horror 3", pref.getString("Photo", ""));
        assertEquals(R.drawable.image3phone, shownImage(preview));

        // A second choice overwrites the first under the same "Photo" key and swaps the preview
        // again.
        spinner.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("horror 2", pref.getString("Photo", ""));
        assertEquals(R.drawable.image2phone, shownImage(preview));
    }

    @Test
    public void nextOpensActivationScreen() {
        activity.findViewById(R.id.buttonNextActivate).performClick();
        assertEquals(ActivationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
