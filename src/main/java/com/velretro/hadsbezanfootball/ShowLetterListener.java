/*
 * Spends twentyBalls to place one correct letter into a random slot that has not been revealed
 * yet. It frees whatever button filled that slot and moves the answer's own letter button into it.
 * The slot is tagged -1 so LetterClearListener will not clear it, the choice is saved through
 * saveShownLetter, and the word is rechecked.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

class ShowLetterListener implements View.OnClickListener {
    final Game game;

    ShowLetterListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        if (game.ballCount >= game.twentyBalls) {
            Random rand = new Random();
            boolean found = false;
            while (!found) {
                int r = rand.nextInt(game.wordLength);
                // A negative getShownLetter result marks a slot that has not been revealed; other
                // slots are skipped and another is drawn.
                if (game.getShownLetter(r) < 0) {
                    int i = game.getWordLetterIndex(r);
                    char letter = game.word.charAt(r);
                    TextView txt = game.wordViews.get(r);
                    // The slot holds a typed letter, and its tag is that button's index, so the
                    // button is re-enabled and restyled.
                    if (txt.getText().length() > 0) {
                        int slotIndex = (Integer) txt.getTag();
                        Button typedButton = game.letterButtons.get(slotIndex);
                        typedButton.setEnabled(true);
                        typedButton.setBackgroundResource(R.drawable.letter);
                    }
                    txt.setText(String.valueOf(letter));
                    game.typedLetters[r] = letter;

                    Button b = game.letterButtons.get(i);
                    // If the answer's button already sits in another slot, that slot is emptied
                    // before the button moves here.
                    if (!b.isEnabled()) {
                        int wordLetterIndex = (Integer) b.getTag();
                        game.wordViews.get(wordLetterIndex).setText("");
                        game.typedLetters[wordLetterIndex] = '\0';
                    }
                    b.setEnabled(false);
                    b.setBackgroundResource(R.drawable.letter_selected);
                    b.setTag(r);

                    txt.setTag(-1);
                    game.saveShownLetter(r, i);
                    game.checkWord(false);
                    found = true;
                }
            }
            // The cost is deducted after the loop, once a letter has been placed.
            game.ballCount -= game.twentyBalls;
            game.addBalls(-1 * game.twentyBalls);
        } else {
            game.openBuyBall();
        }
    }
}
