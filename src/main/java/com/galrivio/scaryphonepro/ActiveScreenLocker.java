/*
 * Shows a full-screen horror image chosen by the "Photo" entry in the "demopref" shared
 * preferences, then plays a sound with the music stream at its maximum volume and starts a
 * vibration pattern. The back key stops the sound and the vibration and closes the screen.
 * onDestroy releases the player. Both of these use mMediaPlayer and mVibrator as onCreate left
 * them, so they rely on onCreate having run.
 */
package com.galrivio.scaryphonepro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.widget.ImageView;

public class ActiveScreenLocker extends Activity {

	 private MediaPlayer mMediaPlayer;
	    private Boolean playing = false;
	    /**
	     * Preference key for the chosen image name; ChooseActivity writes the same "Photo" key.
	     */
	    public static final String Name = "Photo";

	    @SuppressWarnings("deprecation")
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.lockscreen_empty_activity);
	        ImageView iv = findViewById(R.id.imm);
	        // horror1 is set first as the default, so a missing key (read as "") or an unknown
	        // name still shows an image.
	        iv.setBackgroundResource(R.drawable.horror1);
	        SharedPreferences pref = getApplicationContext()
					.getSharedPreferences("demopref", Context.MODE_PRIVATE);
	        // The stored names are distinct, so at most one of these comparisons matches even
	        // though only the first two are chained with else.
	        if (pref.getString(Name, "").equals("horror 1")){
	        	
	        	iv.setBackgroundResource(R.drawable.horror1);
	        }
	        else if (pref.getString(Name, "").equals("horror 2")){
	        	
	        	iv.setBackgroundResource(R.drawable.horror2);
	        }
	        if (pref.getString(Name, "").equals("horror 3")){
	        	
	        	iv.setBackgroundResource(R.drawable.horror3);
	        }
	        if (pref.getString(Name, "").equals("horror 4")){
	        	
	        	iv.setBackgroundResource(R.drawable.horror4);
	        }
	        this.getWindow().setWindowAnimations(Animation.RESTART);
	       
	        if (playing){
	            mMediaPlayer.stop();
	            playing=false;
	        }

	        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.deusiemeson);
	        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	        if (audioManager != null) {
	        	int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            // Raises the device-wide music stream to its maximum; flags 0 means no volume UI
	            // is shown. The player volume of 1 below is full scale on both channels.
	            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
	        }
	        float volume = 1;
	        mMediaPlayer.setVolume(volume, volume);
	        mMediaPlayer.start();
	        playing = true;
	        
	      //Vibration 
	    	mVibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
	    	 
	    	if (mVibrator !=null){
	    		// A one-second buzz, which the pattern call below replaces.
	    		mVibrator.vibrate(1000);
	    	}
	    	// The leading 0 is the delay before starting; the 21 values after it alternate 800 ms
	    	// on and 800 ms off (11 on, 10 off), about 16.8 s in all, and a repeat index of -1
	    	// plays it once.
	    	long[] pattern = {0, 800, 800, 800, 800,800, 800, 800, 800, 800,800, 800, 800, 800, 800, 800, 800, 800, 800,800, 800, 800};
	    	mVibrator.vibrate(pattern, -1);
	    }


	    private Vibrator mVibrator;
	    @Override
	    public void onBackPressed() {
	        // Stops playback before finishing; onDestroy then releases the player.
	        mMediaPlayer.stop();
	        mVibrator.cancel();
	        finish();
	        super.onBackPressed();
	    }

	    @Override
	    protected void onDestroy() {
	        mMediaPlayer.release();
	        mVibrator.cancel();
	        super.onDestroy();
	    }

}
