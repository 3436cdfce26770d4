package com.velretro.hadsbezanfootball;

import android.view.View;

class GameRestartListener implements View.OnClickListener {
    final Game game;

    GameRestartListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // Opens the ball purchase screen; nothing in the game is reset here.
        game.openBuyBall();
    }
}
