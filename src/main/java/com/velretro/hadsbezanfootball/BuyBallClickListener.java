package com.velretro.hadsbezanfootball;

import android.view.View;

class BuyBallClickListener implements View.OnClickListener {
    final Game game;

    BuyBallClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Opens the ball purchase screen from the ball box.
        game.openBuyBall();
    }
}
