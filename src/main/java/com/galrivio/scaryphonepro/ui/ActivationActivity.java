/*
 * Turns LockScreenService on or off and mirrors its state in a button label, an on/off image and a
 * status text. The running state is never stored: each check asks the ActivityManager, so the
 * screen reflects the service even if it was started or stopped elsewhere. The button and the
 * image run the same toggle, and only starting the service reveals the "what next" panel. Two
 * further buttons open store pages through market: links.
 */
package com.galrivio.scaryphonepro.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivio.scaryphonepro.LockScreenService;
import com.galrivio.scaryphonepro.R;

public class ActivationActivity extends Activity {
    private ImageView mImagePhone;
    private Button mActivationBtn;
    private LinearLayout mWhatNextView;
    private TextView mViewServiceInfoTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_activity);




        Button otherAppsBtn = findViewById(R.id.buttonother);
        Button rateBtn = findViewById(R.id.buttonrate);
        mActivationBtn = findViewById(R.id.button2);
        mImagePhone = findViewById(R.id.imageViewOnOf);
        mWhatNextView = findViewById(R.id.layoutWhatNext);
        mViewServiceInfoTxt = findViewById(R.id.textViewServiceInfo);
        // Initial labels come from the real service state, while the what-next panel is always
        // hidden when the screen opens.
        if (isMyServiceRunning(LockScreenService.class)==true) {
            mActivationBtn.setText(R.string.StopProtection);
            mImagePhone.setImageResource(R.drawable.enable);
            mViewServiceInfoTxt.setText(R.string.sOn);
        }else {
            mActivationBtn.setText(R.string.StrartProtection);
            mImagePhone.setImageResource(R.drawable.closed);
            mViewServiceInfoTxt.setText(R.string.sOff);
        }

        mWhatNextView.setVisibility(LinearLayout.GONE);





        // Each click re-queries the service, so a stale label cannot send a start to a running
        // service or a stop to a stopped one.
        mActivationBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (isMyServiceRunning(LockScreenService.class)==false) {

                    startService(new Intent(getApplicationContext(), LockScreenService.class));
                    startService(new Intent(getApplicationContext(), LockScreenService.class));
                    mActivationBtn.setText((R.string.StopProtection));
                    mImagePhone.setImageResource(R.drawable.enable);
                    mWhatNextView.setVisibility(LinearLayout.VISIBLE);
                    mViewServiceInfoTxt.setText(R.string.sOn);


                } else {

                    stopService(new Intent(getApplicationContext(), LockScreenService.class));
                    mActivationBtn.setText((R.string.StrartProtection));
                    mImagePhone.setImageResource(R.drawable.closed);
                    // Stopping also clears the notification with id 101 from the status bar.
                    cancelNotification(getApplicationContext(), 101);
                    mWhatNextView.setVisibility(LinearLayout.GONE);
                    mViewServiceInfoTxt.setText(R.string.sOff);




                }
            }
        });

        // Tapping the phone image toggles exactly like the activation button; both branches must
        // stay in step with the ones above.
        mImagePhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean isRunning = isMyServiceRunning(LockScreenService.class);
                if (!isRunning) {

                    startService(new Intent(getApplicationContext(), LockScreenService.class));
                    startService(new Intent(getApplicationContext(), LockScreenService.class));
                    mActivationBtn.setText((R.string.StopProtection));
                    mImagePhone.setImageResource(R.drawable.enable);
                    mWhatNextView.setVisibility(LinearLayout.VISIBLE);
                    mViewServiceInfoTxt.setText(R.string.sOn);


                } else if (isRunning){

                    stopService(new Intent(getApplicationContext(), LockScreenService.class));
                    mActivationBtn.setText((R.string.StrartProtection));
                    mImagePhone.setImageResource(R.drawable.closed);
                    cancelNotification(getApplicationContext(), 101);
                    mWhatNextView.setVisibility(LinearLayout.GONE);
                    mViewServiceInfoTxt.setText(R.string.sOff);

                }
            }
        });

        otherAppsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // If no app handles the market: scheme, startActivity throws
                // ActivityNotFoundException.
                intent.setData(Uri.parse("market://search?q=pub:SampleDevStudio"));
                startActivity(intent);
            }
        });


        rateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.galrivio.scaryphonepro"));
                startActivity(intent);
            }
        });

    }


    /**
     * Removes a posted notification by id; a null manager is skipped silently.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if(nMgr!=null)
            nMgr.cancel(notifyId);
    }

    /**
     * Compares the fully qualified class name with the component class of every running service
     * the system reports; Integer.MAX_VALUE asks for the whole list. Newer Android versions return
     * only the caller's own services, which still covers a service of this app.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
