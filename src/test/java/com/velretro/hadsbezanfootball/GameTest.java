/*
 * Drives Game through Robolectric and checks what the player sees and what is saved in the default
 * preferences: the "balls" count, the "level_<category>" progress and the first-run flag. The
 * tests cover solving a level, replaying one, wrong answers and clearing cells, releasing sounds,
 * restoring an unfinished level, the last level and the first run. The static helpers for
 * preferences, opening a level, tapping letters and reading the ball counter are also used by
 * BuyBallTest and HintsTest.
 */
package com.velretro.hadsbezanfootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Every media source is reported as 100 ms long with no preparation delay, so Game's
     * MediaPlayers can be prepared under the shadow.
     */
    @Before
    public void soundOffWithHostMedia() {
        Main.soundOn = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Game reads the "category" and "level" extras; setup runs the activity through its start-up
     * lifecycle before it is returned.
     */
    static Game openGame(String category, int level) {
        Intent intent = new Intent().putExtra("category", category).putExtra("level", level);
        return Robolectric.buildActivity(Game.class, intent).setup().get();
    }

    /** Taps a free letter button that shows the letter, as a player does. */
    static void tapLetter(Game game, char letter) {
        // The first free, visible button with that letter is used; if none qualifies the test
        // fails with an AssertionError.
        for (Button button : game.letterButtons)
            if (button.isEnabled() && button.getVisibility() == View.VISIBLE
                    && button.getText().charAt(0) == letter) {
                button.performClick();
                return;
            }
        throw new AssertionError("no free button for " + letter);
    }

    /**
     * Only empty cells are tapped, so cells already filled, such as revealed letters, are left
     * alone. Game.word holds the answer without spaces, so its positions line up with the cells.
     */
    static void typeAnswer(Game game) {
        for (int i = 0; i < game.word.length(); i++)
            if (game.typedLetters[i] == 0)
                tapLetter(game, game.word.charAt(i));
    }

    /**
     * Parses the on-screen counter; a non-numeric text throws NumberFormatException.
     */
    static int shownBalls(Game game) {
        return Integer.parseInt(((TextView) game.findViewById(R.id.txtBall)).getText().toString());
    }

    /**
     * A first run opened from Levels: the puzzle shows the 16-pixel-wide picture, each answer word
     * gets one cell per letter, and there are 16 letter buttons. Solving gives 200 first-run balls
     * + 10 won = 210 and moves "level_player" to 2. Closing the dialog loads the second level's
     * answer.
     */
    @Test
    public void levelOpenedFromLevelsIsSolvedAndTheNextLoads() throws Exception {
        Levels levels = LevelsTest.openLevels("player", 1);
        LevelsTest.levelButton(1).performClick();
        Game game = Robolectric.buildActivity(Game.class, shadowOf(levels).getNextStartedActivity()).setup().get();

        ImageView picture = game.findViewById(R.id.imagePicture);
        assertEquals(16, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        String answer = game.levels.get(0).answer;
        String[] parts = answer.split(" ");
        assertEquals(parts[0].length(), ((LinearLayout) game.findViewById(R.id.linearWord1)).getChildCount());
        assertEquals(parts[1].length(), ((LinearLayout) game.findViewById(R.id.linearWord2)).getChildCount());
        assertEquals(16, game.letterButtons.size());

        typeAnswer(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(TextConverter.convert(answer), ((TextView) dialog.findViewById(R.id.txtFullWord)).getText().toString());
        ImageView full = dialog.findViewById(R.id.imageFullPic);
        assertEquals(64, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
        assertEquals("10", ((TextView) dialog.findViewById(R.id.txtBall)).getText().toString());
        assertEquals(210, prefs().getInt("balls", 0));
        assertEquals(210, shownBalls(game));
        assertEquals(2, prefs().getInt("level_player", 0));

        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(game.levels.get(1).answer.replace(" ", ""), game.word);
        assertEquals(TextConverter.convert("\u0645\u0631\u062d\u0644\u0647 2"),
                ((TextView) game.findViewById(R.id.txtLevel)).getText().toString());
    }

    /**
     * Progress is already at 5, so solving level 2 again wins 0 balls, leaving the 200 first-run
     * balls, and "level_coach" stays 5.
     */
    @Test
    public void replayedLevelWinsNoBallsAndKeepsProgress() {
        prefs().edit().putInt("level_coach", 5).commit();
        Game game = openGame("coach", 2);
        typeAnswer(game);
        assertEquals("0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtBall)).getText().toString());
        assertEquals(200, prefs().getInt("balls", 0));
        assertEquals(5, prefs().getInt("level_coach", 0));
    }

    /**
     * All letters but the last are typed correctly, then a button with a different letter fills
     * the last cell: no win dialog appears and the wrong-answer sound plays. Clicking the first
     * cell empties it and gives its button back in the free state with the plain background.
     */
    @Test
    public void wrongAnswerPlaysTheWrongSoundAndCellsCanBeCleared() {
        Main.soundOn = true;
        Game game = openGame("player", 1);
        int last = game.word.length() - 1;
        for (int i = 0; i < last; i++)
            tapLetter(game, game.word.charAt(i));
        for (Button button : game.letterButtons)
            if (button.isEnabled() && button.getText().charAt(0) != game.word.charAt(last)) {
                button.performClick();
                break;
            }
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(game.incorrectSound.isPlaying());

        TextView cell = game.wordViews.get(0);
        Button used = game.letterButtons.get((Integer) cell.getTag());
        cell.performClick();
        assertEquals("", cell.getText().toString());
        assertEquals(0, game.typedLetters[0]);
        assertTrue(used.isEnabled());
        assertEquals(R.drawable.letter, MainTest.backgroundRes(used));

        // an emptied cell keeps no hold on a letter that has moved to another cell
        TextView second = game.wordViews.get(1);
        Button moved = game.letterButtons.get((Integer) second.getTag());
        second.performClick();
        // The freed button is typed again and lands in cell 0, the earlier emptied cell, as the
        // typedLetters[0] check confirms.
        moved.performClick();
        second.performClick();
        assertFalse(moved.isEnabled());
        assertEquals(moved.getText().charAt(0), game.typedLetters[0]);
    }

    /**
     * After back is pressed and the activity is paused, stopped and destroyed, each of Game's
     * MediaPlayers must be in the END state, meaning it was released.
     */
    @Test
    public void leftGameReleasesItsSounds() {
        Main.soundOn = true;
        ActivityController<Game> controller = Robolectric.buildActivity(Game.class,
                new Intent().putExtra("category", "player").putExtra("level", 1)).setup();
        Game game = controller.get();
        game.onBackPressed();
        controller.pause().stop().destroy();
        List<MediaPlayer> sounds = new ArrayList<>(Arrays.asList(game.correctSounds));
        sounds.addAll(Arrays.asList(game.picSound, game.insertSound, game.removeSound, game.incorrectSound));
        for (MediaPlayer sound : sounds)
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    /**
     * Two hints are used with the first-run balls, then the level is reopened: button letters,
     * visibility and enabled state, cell contents and the hidden-letter count must all come back
     * unchanged.
     */
    @Test
    public void unfinishedLevelComesBackAsItWasLeft() {
        Game game = openGame("shirt", 1);
        game.findViewById(R.id.btnHintShow).performClick();
        game.findViewById(R.id.btnHintRemove).performClick();
        String letters = lettersOf(game);
        String cells = cellsOf(game);
        game.finish();

        Game again = openGame("shirt", 1);
        assertEquals(letters, lettersOf(again));
        assertEquals(cells, cellsOf(again));
        assertEquals(1, again.hiddenLetterCount);
    }

    /**
     * Fingerprint of every button's letter, visibility and enabled state, in button order, for
     * comparing two games.
     */
    static String lettersOf(Game game) {
        StringBuilder letters = new StringBuilder();
        for (Button button : game.letterButtons)
            letters.append(button.getText()).append(button.getVisibility()).append(button.isEnabled());
        return letters.toString();
    }

    /**
     * Fingerprint of the typed letters followed by each cell's text length.
     */
    static String cellsOf(Game game) {
        StringBuilder cells = new StringBuilder(new String(game.typedLetters));
        for (TextView cell : game.wordViews)
            cells.append(cell.getText().length());
        return cells.toString();
    }

    /**
     * Solving level 80 with progress at 80 moves "level_shirt" to 81 and hides the letters row,
     * and a second dialog follows the win dialog. Closing that second dialog opens Levels for the
     * category and finishes Game. Pressing back in another game opens Levels with "back" set.
     */
    @Test
    public void lastLevelEndsInTheCompletionDialogAndBackOpensLevels() {
        prefs().edit().putInt("level_shirt", 80).commit();
        Game game = openGame("shirt", 80);
        typeAnswer(game);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        assertEquals(81, prefs().getInt("level_shirt", 0));
        assertEquals(View.GONE, game.findViewById(R.id.linearLetters).getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        Intent levels = shadowOf(game).getNextStartedActivity();
        // This is the first run, so Help is started before Levels; those intents are skipped.
        while (levels.getComponent().getClassName().equals(Help.class.getName()))
            levels = shadowOf(game).getNextStartedActivity();
        assertEquals(Levels.class.getName(), levels.getComponent().getClassName());
        assertEquals("shirt", levels.getStringExtra("category"));
        assertTrue(game.isFinishing());

        Game other = openGame("coach", 1);
        other.onBackPressed();
        Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(Levels.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("back", false));
    }

    /**
     * The first open shows 200 balls and starts Help. The second open starts nothing and still
     * shows 200, so the first-run balls are not granted twice.
     */
    @Test
    public void firstRunGivesBallsAndHelpOnce() {
        Game first = openGame("player", 1);
        assertEquals(200, shownBalls(first));
        assertEquals(Help.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Game second = openGame("player", 1);
        assertEquals(200, shownBalls(second));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
