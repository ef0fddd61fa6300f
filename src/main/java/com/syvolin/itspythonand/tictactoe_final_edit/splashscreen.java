/*
 * Shows a splash screen that plays an intro sound and a looping intro video, then opens the home
 * screen after about 1.7 seconds. The sound and the video run on separate players. A
 * CountDownTimer drives the hand-off. The video's completion listener restarts it, so it keeps
 * playing until the timer ends.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

public class splashscreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        MediaPlayer intro = MediaPlayer.create(this,R.raw.intro);
        intro.start();
        // The intro releases its player when it finishes, even after the splash has closed.
        intro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        final VideoView introvideo = findViewById(R.id.videoView);
        // Builds an android.resource URI from the package name and the raw resource id, so
        // VideoView can load the bundled video.
        final String path = "android.resource://"+getPackageName()+"/"+R.raw.introvideo;
        introvideo.setVideoURI(Uri.parse(path));
        introvideo.start();
        // Loop the intro video until the timer moves on
        introvideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                introvideo.start();
            }
        });
        // The total time is 1700 ms and the tick interval is 1000 ms. So onTick runs about twice
        // and does nothing, and onFinish fires at about 1.7 s.
        CountDownTimer countDownTimer = new CountDownTimer(1700,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                final Intent toHome = new Intent(getBaseContext(),TicTactoe_home.class);
                startActivity(toHome);
                // Closing the splash takes it off the back stack, so pressing Back on the home
                // screen does not return here.
                finish();
            }
        };
        countDownTimer.start();
    }
}
