package com.evroza.digipartner.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.widget.Toast;

/**
 * Each alarm broadcast fetches a new player and vibrator. The player plays the alarm sound once
 * and is released when it ends.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    MediaPlayer mediaPlayer;
    private Vibrator vib;

    @Override
    public void onReceive(Context context, Intent intent) {
        mediaPlayer = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        // create gives null when the sound cannot be opened.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mediaPlayer.start();
        }

        vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One 1000 ms pulse. This requires the VIBRATE permission.
        vib.vibrate(1000);
        Toast.makeText(context, "Alarm....", Toast.LENGTH_LONG).show();

    }
}
