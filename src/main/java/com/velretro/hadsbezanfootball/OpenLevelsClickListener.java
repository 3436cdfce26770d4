/*
 * Goes back from the game to the level list: a click starts the Levels activity with the game's
 * category as an extra, then finishes the game.
 */
package com.velretro.hadsbezanfootball;

import android.content.Intent;
import android.view.View;

class OpenLevelsClickListener implements View.OnClickListener {

    final Game game;

    OpenLevelsClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Intent levels = new Intent(game, Levels.class);

        levels.putExtra("category", game.category);

        game.startActivity(levels);
        game.finish();
    }
}
