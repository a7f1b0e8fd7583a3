/*
 * Intro screen: it starts the StartApp ad SDK, and its next button opens ChooseActivity. Leaving
 * by back needs two presses in quick succession.
 */
package com.galrivio.scaryphonepro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galrivio.scaryphonepro.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class HowToUseActivity extends Activity {

    /**
     * Static, so the last press time is shared by every instance in the process. It starts at 0,
     * so the first press only shows the toast.
     */
    private static long back_pressed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_use_activity);


        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        findViewById(R.id.buttonNext).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(HowToUseActivity.this, ChooseActivity.class);
                startActivity(intent);



            }

        });

    }


    // Leaves only on a second back press within two seconds.
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000, and a press at 11500 leaves because 12000 >
        // 11500. A press at 12500 would instead toast again and restart the window.
        if (back_pressed + 2000 > System.currentTimeMillis()) super.onBackPressed();
        else Toast.makeText(getBaseContext(), R.string.txtrate6, Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }
}
