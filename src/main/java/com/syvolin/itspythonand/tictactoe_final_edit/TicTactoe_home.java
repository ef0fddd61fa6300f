/*
 * Shows the home screen, with the logo in the action bar and two buttons that pick the game mode.
 * One shared click listener tells the buttons apart by view id. It plays a click sound and opens
 * MainActivity with an int extra under the key "player". Each click makes its own MediaPlayer, and
 * one shared completion listener frees them. A separate public method also opens MainActivity, but
 * with a different extra.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toolbar;

public class TicTactoe_home extends AppCompatActivity {
    Toolbar myToolbar ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tic_tactoe_home);
        // Assumes the activity theme supplies an action bar, since getSupportActionBar returns
        // null when it does not.
        ActionBar ab = getSupportActionBar();
        // The action bar shows no icon unless the home area is enabled, so this must come before
        // setIcon takes visible effect.
        ab.setDisplayShowHomeEnabled(true);
        ab.setIcon(R.drawable.logo);
        // Each click sound releases its player when it finishes.
        final MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        };
        // Both mode buttons start the game; "player" is 0 for multiplayer, 1 for single player
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                switch (view.getId()){
                   case R.id.mutiplay:
                       intent = new Intent(getBaseContext(),MainActivity.class);
                       intent.putExtra("player",0);
                       // A fresh player per click means quick repeated taps overlap instead of
                       // cutting each other off, and each one is released on its own.
                       MediaPlayer clickmulti = MediaPlayer.create(getBaseContext(),R.raw.click);
                       clickmulti.start();
                       clickmulti.setOnCompletionListener(release);
                       // The sound keeps playing after the game screen opens, because the player
                       // is not stopped when this screen goes to the background.
                       startActivity(intent);
                       break;
                   case R.id.single :
                         intent = new Intent(getBaseContext(),MainActivity.class);
                        intent.putExtra("player",1);
                        MediaPlayer clicksingle = MediaPlayer.create(getBaseContext(),R.raw.click);
                        clicksingle.start();
                        clicksingle.setOnCompletionListener(release);
                        startActivity(intent);
               }
            }
        };
        // Both buttons share one listener, which is why onClick switches on the view id.
        Button multiplay = findViewById(R.id.mutiplay);
        Button singleplay = findViewById(R.id.single);
        singleplay.setOnClickListener(onClickListener);
        multiplay.setOnClickListener(onClickListener);
    }
    /**
     * Unlike the buttons, this opens MainActivity with an "x" extra of 0 and no "player" extra,
     * and plays no sound.
     */
    public void singleplay(View view){
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("x",0);
        startActivity(intent);
    }
}
