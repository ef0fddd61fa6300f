/*
 * Base for the Robolectric tests. Before each test it gives every media player the same one-minute
 * info, records each player's shadow as it is made, and zeroes MainActivity's static tallies.
 * Subclasses then use playing() to read the started sounds, waitMillis to move the main looper's
 * clock, and nextStarted to take the next launched activity.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the phone's part for the tests: each sound can be played, and time passes on demand. */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTest {
    /**
     * JUnit makes a new instance for each test, so this list only holds players made during the
     * current test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpDevice() {
        // Every source is 60000 ms long with no preparation delay, so a sound started during a
        // test's short waits is still STARTED when playing() looks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // MainActivity keeps the game in static fields, which outlive each test.
        MainActivity.win = MainActivity.turn = MainActivity.check = 0;
        MainActivity.xwins = MainActivity.owins = MainActivity.draws = 0;
    }

    /** The raw ids of the sounds playing now, in the order they were made. */
    List<Integer> playing() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                // The shadow keeps the raw resource id the player was made from, so tests can
                // compare it with R.raw values.
                ids.add(player.getSourceResId());
            }
        }
        return ids;
    }

    static void waitMillis(long millis) {
        // Runs the main-looper tasks that fall due within the given time. A wait of 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted(Activity activity) {
        // Each call consumes one started intent. It gives null when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
