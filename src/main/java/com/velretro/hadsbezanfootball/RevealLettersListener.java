/*
 * Spends hundredTwentyBalls to have the game reveal the answer through checkWord(true). With too
 * few balls it opens the purchase screen instead and charges nothing.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

class RevealLettersListener implements View.OnClickListener {
    final Game game;

    RevealLettersListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        int ballsNeeded = game.hundredTwentyBalls;
        if (game.ballCount >= ballsNeeded) {
            game.ballCount -= ballsNeeded;
            game.addBalls(-1 * ballsNeeded);
            game.checkWord(true);
        } else {
            game.openBuyBall();
        }
    }
}
