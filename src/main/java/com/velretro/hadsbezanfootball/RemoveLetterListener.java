/*
 * Spends tenBalls to hide one letter button that is not part of the answer. It proceeds only while
 * more letters are visible than the word has, opens the purchase screen when the balance is too
 * low, and otherwise shows an alert. It draws random indices until one is neither an answer letter
 * nor already removed, hides that button and records the removal.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

import java.util.Random;

class RemoveLetterListener implements View.OnClickListener {
    final Game game;

    RemoveLetterListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // letterCount - hiddenLetterCount counts the buttons still visible. For example, 14
        // buttons with 3 hidden and a 6-letter word gives 11 > 6, so a removal is allowed.
        if (game.letterCount - game.hiddenLetterCount > game.wordLength) {
            if (game.ballCount >= game.tenBalls) {
                Random rand = new Random();
                boolean found = false;
                while (!found) {
                    int r = rand.nextInt(game.letterCount);
                    boolean contains = false;
                    for (int i = 0; i < game.wordLength; i++) {
                        if (game.getWordLetterIndex(i) == r) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains && !game.isLetterRemoved(r)) {
                        game.letterButtons.get(r).setVisibility(View.INVISIBLE);
                        game.setLetterRemoved(r);
                        game.hiddenLetterCount++;

                        // A disabled button has already filled a slot, and its tag is that slot.
                        // The slot is emptied so the hidden letter no longer counts toward the
                        // word.
                        if (!game.letterButtons.get(r).isEnabled()) {
                            int wordLetterIndex = (Integer) game.letterButtons.get(r).getTag();
                            game.wordViews.get(wordLetterIndex).setText("");
                            game.typedLetters[wordLetterIndex] = '\0';
                        }
                        found = true;
                    }
                }
                // The cost is taken only after a letter has been hidden, from both the local count
                // and through addBalls.
                game.ballCount -= game.tenBalls;
                game.addBalls(-1 * game.tenBalls);
            } else {
                game.openBuyBall();
            }
        } else
            AppUtils.showAlert(game.context, "\u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0627\u06cc\u0646 \u0631\u0627\u0647\u0646\u0645\u0627\u06cc\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f!");
    }
}
