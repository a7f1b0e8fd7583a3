/*
 * Opens the scare screen, ActiveScreenLocker, each time the screen turns on, but only while the
 * service is alive. onCreate registers the screen-on receiver and onDestroy unregisters it, so
 * only broadcasts that arrive between those two calls reach it. onStartCommand posts the status
 * notification with id 101 and asks the system to restart the service if it is killed.
 */
package com.galrivio.scaryphonepro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

// While it runs, each time the screen turns on it opens the scare screen.
public class LockScreenService extends Service {
    private final BroadcastReceiver mScreenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent locker = new Intent(context, ActiveScreenLocker.class);
            // The activity is started from a Service rather than an Activity, so Android requires
            // a new task; without this flag the start call throws.
            locker.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(locker);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_ON only reaches receivers registered at run time.
        registerReceiver(mScreenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.sOn))
                .build();
        // ActivationActivity cancels id 101 when protection is stopped.
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(101, notification);
        // START_STICKY makes the system recreate the service after killing it, so the screen-on
        // receiver is registered again without the user restarting protection.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenOnReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
