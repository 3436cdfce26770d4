/*
 * Tests the five hint buttons and the ball box in Game. Tracing the charges gives the prices
 * remove 10, show 20, clue 40, picture 60 and solve 120. Each hint with too few balls, and the
 * ball box itself, starts BuyBall for a result with request code 101. Each test seeds the
 * preferences through game() so it skips the first-run balls, and use() checks the charge in the
 * preferences and on screen.
 */
package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {

    @Before
    public void soundOff() {
        Main.soundOn = false;
    }

    /** A later run of Game (no first-run balls) with the given balls. */
    static Game game(String category, int level, int balls) {
        // commit writes the values synchronously, so Game reads them when it is opened on the next
        // line.
        GameTest.prefs().edit().putBoolean("firstrun", false).putInt("balls", balls).commit();
        return GameTest.openGame(category, level);
    }

    /**
     * The -1 default makes a missing "balls" key fail the check instead of passing as 0.
     */
    static void use(Game game, int hint, int ballsLeft) {
        game.findViewById(hint).performClick();
        assertEquals(ballsLeft, GameTest.prefs().getInt("balls", -1));
        assertEquals(ballsLeft, GameTest.shownBalls(game));
    }

    /**
     * True when some answer position maps to this button through getWordLetterIndex, i.e. the
     * button holds a letter of the answer.
     */
    static boolean holdsAnswerLetter(Game game, int button) {
        for (int i = 0; i < game.wordLength; i++)
            if (game.getWordLetterIndex(i) == button)
                return true;
        return false;
    }

    static int pictureWidth(Game game) {
        ImageView picture = game.findViewById(R.id.imagePicture);
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth();
    }

    static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    /** Types wrong filler letters (from buttons not holding the answer) into the first cells. */
    static void typeFillers(Game game, int cells) {
        for (int cell = 0; cell < cells; cell++)
            for (int b = 0; b < game.letterCount; b++) {
                Button button = game.letterButtons.get(b);
                // The button must hold no answer letter and differ from the cell's target letter,
                // so the cell is surely wrong and no filler can complete the word.
                if (!holdsAnswerLetter(game, b) && button.isEnabled()
                        && button.getText().charAt(0) != game.word.charAt(cell)) {
                    button.performClick();
                    break;
                }
            }
    }

    /**
     * Starting from 250, the hints run 250 → 240 → 220 → 180 → 120 → 0. The clue dialog is closed
     * before the picture hint is used. Solving by hint shows "0" in the win dialog and moves
     * progress to 2. The ball box then starts BuyBall with request 101.
     */
    @Test
    public void eachHintChargesItsPriceAndTheBallBoxOpensBuyBall() {
        Game game = game("player", 1, 250);
        use(game, R.id.btnHintRemove, 240);
        assertEquals(1, game.hiddenLetterCount);
        use(game, R.id.btnHintShow, 220);
        use(game, R.id.btnHintClue, 180);
        assertEquals(TextConverter.convert(game.levels.get(0).clue),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtClue)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        use(game, R.id.btnHintPic, 120);
        assertEquals(64, pictureWidth(game));
        use(game, R.id.btnHintSolve, 0);
        Dialog solved = ShadowDialog.getLatestDialog();
        assertEquals("0", ((TextView) solved.findViewById(R.id.txtBall)).getText().toString());
        assertEquals(2, GameTest.prefs().getInt("level_player", 0));

        game.findViewById(R.id.relativeBall).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(BuyBall.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals(101, buy.requestCode);
    }

    /**
     * Fillers fill all cells but the last, then each non-answer letter is removed at 10 balls
     * each. Afterwards only answer buttons are visible and every cell is empty, because removing a
     * typed filler clears its cell. One more tap charges nothing and shows an alert.
     */
    @Test
    public void removeHidesOnlyOtherLettersEmptiesTheirCellsThenRefuses() {
        Game game = game("shirt", 1, 200);
        typeFillers(game, game.wordLength - 1);
        int others = game.letterCount - game.wordLength;
        for (int i = 1; i <= others; i++)
            use(game, R.id.btnHintRemove, 200 - 10 * i);
        for (int b = 0; b < game.letterCount; b++)
            assertEquals(holdsAnswerLetter(game, b), game.letterButtons.get(b).getVisibility() == View.VISIBLE);
        for (int i = 0; i < game.wordLength; i++) {
            assertEquals(0, game.typedLetters[i]);
            assertEquals(0, game.wordViews.get(i).getText().length());
        }
        use(game, R.id.btnHintRemove, 200 - 10 * others);
        assertTrue(alertText().length() > 0);
    }

    /**
     * Relies on the word having at most ten letters, so 200 balls pay 20 for each reveal.
     */
    @Test
    public void revealPutsTheRightLetterInALockedCellAndTheLastOneSolves() {
        Game game = game("shirt", 1, 200);
        typeFillers(game, game.wordLength - 1);
        TextView open = null;
        // After the nth reveal exactly n cells are revealed, each shows its answer letter, stays
        // filled when clicked, and no win dialog has appeared.
        for (int n = 1; n < game.wordLength; n++) {
            use(game, R.id.btnHintShow, 200 - 20 * n);
            int revealed = 0;
            for (int i = 0; i < game.wordLength; i++) {
                TextView cell = game.wordViews.get(i);
                if (game.getShownLetter(i) < 0) {
                    open = cell;
                    continue;
                }
                revealed++;
                assertEquals(game.word.charAt(i), game.typedLetters[i]);
                assertEquals(String.valueOf(game.word.charAt(i)), cell.getText().toString());
                cell.performClick();
                assertEquals(1, cell.getText().length());
            }
            assertEquals(n, revealed);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // a filler stays taken only when it is in the one cell left
        for (int b = 0; b < game.letterCount; b++)
            if (!holdsAnswerLetter(game, b))
                assertEquals(open.getText().length() > 0 && open.getTag().equals(b),
                        !game.letterButtons.get(b).isEnabled());
        // the last letter solves the furthest level, which wins its 10 balls
        use(game, R.id.btnHintShow, 200 - 20 * game.wordLength + 10);
        assertEquals(2, GameTest.prefs().getInt("level_shirt", 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * 40 balls pay for the clue once, leaving 0; the second tap shows the clue again without
     * charging or opening BuyBall.
     */
    @Test
    public void clueIsChargedOnceThenFree() {
        Game game = game("coach", 1, 40);
        use(game, R.id.btnHintClue, 0);
        ShadowDialog.getLatestDialog().dismiss();
        use(game, R.id.btnHintClue, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * 100 − 60 = 40 after the first tap shows the 64-pixel picture; the second tap charges nothing
     * and only alerts.
     */
    @Test
    public void pictureIsShownOnceThenAlerts() {
        Game game = game("coach", 1, 100);
        use(game, R.id.btnHintPic, 40);
        assertEquals(64, pictureWidth(game));
        use(game, R.id.btnHintPic, 40);
        assertTrue(alertText().length() > 0);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Each hint is tried on a fresh game holding one ball less than its price: the count is
     * unchanged, BuyBall is started with request 101, and no cell, hidden letter or picture
     * changes.
     */
    @Test
    public void tooFewBallsOpenBuyBall() {
        int[] hints = {R.id.btnHintRemove, R.id.btnHintShow, R.id.btnHintClue, R.id.btnHintPic, R.id.btnHintSolve};
        int[] prices = {10, 20, 40, 60, 120};
        for (int h = 0; h < hints.length; h++) {
            Game game = game("player", 3, prices[h] - 1);
            String word = new String(game.typedLetters);
            use(game, hints[h], prices[h] - 1);
            ShadowActivity.IntentForResult buy = shadowOf(game).getNextStartedActivityForResult();
            assertEquals(BuyBall.class.getName(), buy.intent.getComponent().getClassName());
            assertEquals(101, buy.requestCode);
            assertEquals(word, new String(game.typedLetters));
            assertEquals(0, game.hiddenLetterCount);
            assertNotEquals(64, pictureWidth(game));
        }
    }
}
