/*
 * Robolectric tests of MainActivity. Each test opens the game with the intent extra "player" (0
 * for two players, 1 against the machine) and clicks cells by index through CELLS. It then checks
 * cell drawables, toasts, the end dialog, the static tallies and the sounds from
 * DeviceTest.playing(). Clearing the board after a game is delayed, so tests move the clock on
 * with waitMillis(1200) before starting another game.
 */
package com.syvolin.itspythonand.tictactoe_final_edit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game screen in both modes, and the rules that it rests on. */
public class GameTest extends DeviceTest {
    /**
     * Indices run row by row: the tests treat 4 as the centre and 0, 2, 6 and 8 as corners.
     */
    private static final int[] CELLS = {R.id.img0, R.id.img1, R.id.img2, R.id.img3, R.id.img4,
            R.id.img5, R.id.img6, R.id.img7, R.id.img8};
    /**
     * The tail of the end dialog's title after the winner's name, for example "X" + AGAIN, "PLAYER
     * X " + AGAIN or "MACHINE O " + AGAIN.
     */
    private static final String AGAIN = " has won the game \nDo you want to play again ? ";

    private static MainActivity game(int player) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() runs the activity through resume, so the opening toast has already been shown
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent.putExtra("player", player)).setup().get();
    }

    private static void click(MainActivity game, int... cells) {
        for (int cell : cells) {
            game.findViewById(CELLS[cell]).performClick();
        }
    }

    /** The drawable a view shows, or 0 for a plain colour. */
    private static int background(View view) {
        // A cleared cell holds a plain ColorDrawable. A marked cell holds a drawable made from a
        // resource, and the shadow reports that id.
        return view.getBackground() instanceof ColorDrawable ? 0
                : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int mark(MainActivity game, int cell) {
        return background(game.findViewById(CELLS[cell]));
    }

    /**
     * Only the latest toast is checked. Its view comes from DeviceToastShadow.
     */
    private static void assertToast(String text, int drawable) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(drawable, background(ShadowToast.getLatestToast().getView()));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // The dialog handles a button click through a posted message, so the looper must run
        // before the result shows.
        waitMillis(0);
    }

    private static String title() {
        TextView title = dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return title.getText().toString();
    }

    private static String label(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPlayersAlternateAndAWinIsCountedThenTheBoardClears() {
        MainActivity game = game(0);
        assertToast("X play anywhere", R.drawable.toast_draw);
        click(game, 0);
        assertEquals(R.drawable.x, mark(game, 0));
        assertToast("O's turn", R.drawable.toast_draw_o);
        // Clicking cell 0 again, which is taken, must show no new toast and place nothing.
        int toasts = ShadowToast.shownToastCount();
        click(game, 0);
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(game, 3);
        assertEquals(R.drawable.o, mark(game, 3));
        assertToast("X's turn", R.drawable.toast_draw);

        // The moves go X 0, O 3, X 1, O 4, X 2, so X completes the top row 0-1-2.
        click(game, 1, 4, 2);
        assertTrue(ShadowToast.showedToast("you won"));
        // containsAll is used because the click sound may be started too.
        assertTrue(playing().containsAll(asList(R.raw.tada, R.raw.kidscheer)));
        assertEquals("X" + AGAIN, title());
        assertEquals(1, MainActivity.xwins);

        // 1200 ms passes the delayed clear. The tally labels are checked after it.
        waitMillis(1200);
        for (int cell = 0; cell < 9; cell++) {
            assertEquals(0xFFE5E4E2, ((ColorDrawable) game.findViewById(CELLS[cell]).getBackground()).getColor());
        }
        assertEquals("1", label(game, R.id.xwins));
        assertEquals("0", label(game, R.id.owins));
        assertEquals("0", label(game, R.id.draws));
        assertTrue(game.occupied.isEmpty());

        int dialogs = ShadowDialog.getShownDialogs().size();
        // The nine moves fill the board. O moves first in this game, taking 0, 4, 6, 7 and 8, and
        // 8 completes both 6-7-8 and 0-4-8. Only one new dialog may appear.
        click(game, 0, 1, 4, 2, 6, 3, 7, 5, 8); // O's last cell completes a row and a diagonal
        assertEquals(1, MainActivity.owins);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aFullBoardWithNoLineIsADraw() {
        MainActivity game = game(0);
        // X takes 0, 2, 3, 7 and 8, and O takes 1, 4, 5 and 6. Neither player has three in a line.
        click(game, 0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertTrue(title().startsWith(" It was a tie between X  and O"));
        waitMillis(1200);
        assertEquals("1", label(game, R.id.draws));
        assertEquals("0", label(game, R.id.xwins));
    }

    @Test
    public void aWinOnTheNinthCellIsNotAlsoADraw() {
        MainActivity two = game(0);
        // X takes 0, 1, 4, 5 and 8, and the last cell of the full board completes 0-4-8.
        click(two, 0, 2, 1, 3, 4, 6, 5, 7, 8);
        assertEquals(asList(1, 0), asList(MainActivity.xwins, MainActivity.draws));
        // Back zeroes the tallies, so the 1 checked at the end comes from the machine game alone.
        two.onBackPressed();
        waitMillis(1200);
        // X's fifth click, 2, fills the ninth cell and completes 2-4-6.
        click(game(1), 4, 3, 7, 6, 2);
        assertEquals("PLAYER X " + AGAIN, title());
        assertEquals(asList(1, 0), asList(MainActivity.xwins, MainActivity.draws));
    }

    @Test
    public void machineTakesTheCentreBlocksXThenCompletesItsOwnLine() {
        MainActivity game = game(1);
        click(game, 0);
        assertEquals(R.drawable.o, mark(game, 4));
        assertToast("X's turn", R.drawable.toast_draw);
        // X holds 0 and 1, so the machine blocks at 2. After X takes 8, the machine's 2 and 4 give
        // it 6.
        click(game, 1);
        assertEquals(R.drawable.o, mark(game, 2));
        click(game, 8);
        assertEquals(R.drawable.o, mark(game, 6));
        assertEquals("MACHINE O " + AGAIN, title());
        assertEquals(1, MainActivity.owins);
    }

    @Test
    public void machineTakesTheFirstFreeCornerThenTheFirstFreeSide() {
        MainActivity game = game(1);
        click(game, 4);
        assertEquals(R.drawable.o, mark(game, 0));
        click(game, 8);
        assertEquals(R.drawable.o, mark(game, 2));
        // X's 1 threatens 1-4-7. X's later clicks on 6 and 5 show that the machine's reply was 7,
        // a block.
        click(game, 1, 6);
        assertEquals(R.drawable.o, mark(game, 3));
        // X's fifth cell fills the board with no line, so the game is a draw.
        click(game, 5);
        assertEquals(1, MainActivity.draws);
    }

    @Test
    public void musicCheckBoxTurnsTheSoundsOffAndOn() {
        MainActivity game = game(0);
        TextView music = game.findViewById(R.id.checkBox);
        music.performClick();
        assertEquals("Music:off", music.getText().toString());
        click(game, 0);
        // With music off, even the click sound does not start.
        assertEquals(asList(), playing());
        music.performClick();
        assertEquals("Music:on", music.getText().toString());
        click(game, 1);
        assertEquals(asList(R.raw.click), playing());
    }

    @Test
    public void endDialogYesKeepsTheGameAndNoOpensHome() {
        MainActivity game = game(0);
        click(game, 0, 3, 1, 4, 2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(nextStarted(game));
        assertFalse(game.isFinishing());

        waitMillis(1200);
        // O opens this game, so the same clicks give O the top row.
        click(game, 0, 3, 1, 4, 2);
        assertEquals("O" + AGAIN, title());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(TicTactoe_home.class.getName(), nextStarted(game).getComponent().getClassName());
    }

    @Test
    public void backResetsTheTallyTurnAndSoundThenOpensHome() {
        MainActivity game = game(0);
        game.findViewById(R.id.checkBox).performClick();
        click(game, 0, 3, 1, 4, 2);
        // These values are set nonzero so that the reset by back can be seen.
        MainActivity.owins = MainActivity.draws = 1; // from earlier games
        game.onBackPressed();
        assertEquals(asList(0, 0, 0, 0, 0), asList(MainActivity.xwins, MainActivity.owins, MainActivity.draws,
                MainActivity.turn, MainActivity.check));
        assertEquals(TicTactoe_home.class.getName(), nextStarted(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void winProbabilityReturnsTheFirstOpenLineOr145() {
        MainActivity game = game(0);
        ArrayList moves = new ArrayList<>(asList(0, 1, 3));
        game.occupied.addAll(moves);
        // With moves 0, 1 and 3, 2 is the cell that completes 0-1-2. Once 2 is taken, 6 completes
        // 0-3-6. Once 6 is taken too, no line is open and the answer is 145.
        assertEquals(2, game.win_probability(moves));
        game.occupied.add(2);
        assertEquals(6, game.win_probability(moves));
        game.occupied.add(6);
        assertEquals(145, game.win_probability(moves));
    }

    @Test
    public void checkSkipsCellsOfEitherPlayerOr20() {
        MainActivity game = game(0);
        ArrayList oMoves = new ArrayList<>(asList(0));
        game.occupied.addAll(asList(0, 2));
        // Corners 0 and 2 are taken, so 6 comes first. When all four corners are taken, the answer
        // is 20.
        assertEquals(6, game.check(oMoves, game.corners));
        game.occupied.addAll(asList(6, 8));
        assertEquals(20, game.check(oMoves, game.corners));
    }
}
