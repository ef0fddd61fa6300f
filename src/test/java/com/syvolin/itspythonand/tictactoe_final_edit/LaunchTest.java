/*
 * Robolectric tests of the splash screen and the home screen. They check the intro sound and
 * video, the timed hand-off from splash to home, and the mode that each home button passes to
 * MainActivity.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

/** The splash screen and the home screen. */
public class LaunchTest extends DeviceTest {

    @Test
    public void splashPlaysTheIntroThenOpensHomeAndFinishes() {
        splashscreen splash = Robolectric.setupActivity(splashscreen.class);
        VideoView video = splash.findViewById(R.id.videoView);
        ShadowVideoView shadowVideo = shadowOf(video);
        // The intro sound starts during setup, before any time passes.
        assertEquals(asList(R.raw.intro), playing());
        assertTrue(shadowVideo.getVideoURIString().endsWith("/" + R.raw.introvideo));
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        // After a stop, the completion listener puts the video back to START, so the intro video
        // loops.
        video.stopPlayback();
        shadowVideo.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());

        // Home opens after more than 1600 ms and by 1700 ms. Until then the splash does not
        // finish.
        waitMillis(1600);
        assertNull(nextStarted(splash));
        assertFalse(splash.isFinishing());
        waitMillis(100);
        assertEquals(TicTactoe_home.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsClickAndStartTheGameWithTheirMode() {
        TicTactoe_home home = Robolectric.setupActivity(TicTactoe_home.class);
        assertTrue((home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);

        home.findViewById(R.id.mutiplay).performClick();
        assertEquals(asList(R.raw.click), playing());
        Intent game = nextStarted(home);
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("player", -1));

        home.findViewById(R.id.single).performClick();
        // Both click players are still started because each sound lasts 60000 ms.
        assertEquals(asList(R.raw.click, R.raw.click), playing());
        game = nextStarted(home);
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("player", -1));
    }

    @Test
    public void singleplayStartsTheGameWithTheExtraX() {
        TicTactoe_home home = Robolectric.setupActivity(TicTactoe_home.class);
        // Calling singleplay directly sends the extra "x", not "player", so the game's mode extra
        // is left unset.
        home.singleplay(null);
        Intent game = nextStarted(home);
        assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("x", -1));
        assertFalse(game.hasExtra("player"));
    }
}
