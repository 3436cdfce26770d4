/*
 * Handles a click on a letter button. The button's letter goes into the first empty slot of the
 * word, the button is disabled and restyled, and the word is rechecked on every click, even when
 * no slot was free.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class LetterButtonListener implements View.OnClickListener {
    final Game game;
    private final Button button;
    private final int letterIndex;

    LetterButtonListener(Game game, Button button, int letterIndex) {
        this.game = game;
        this.button = button;
        this.letterIndex = letterIndex;
    }

    @Override
    public void onClick(View v) {
        int slotIndex = -1;
        for (int i = 0; i < game.wordLength; i++) {
            if (game.typedLetters[i] == '\0') {
                slotIndex = i;
                break;
            }
        }
        if (slotIndex >= 0) {
            TextView tv = game.wordViews.get(slotIndex);
            tv.setText(button.getText());
            game.typedLetters[slotIndex] = button.getText().charAt(0);
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.letter_selected);
            // The button's tag records the slot it filled and the slot's tag records the button
            // index. LetterClearListener and the hint listeners rely on both tags to undo the
            // move.
            button.setTag(slotIndex);

            tv.setTag(letterIndex);
            if (game.insertSound != null)
                game.insertSound.start();
        }
        game.checkWord(false);
    }
}
