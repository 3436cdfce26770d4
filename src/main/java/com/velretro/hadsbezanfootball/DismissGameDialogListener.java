/*
 * Handles a click by calling the game's loadLevel and then dismissing the dialog it was given.
 */
package com.velretro.hadsbezanfootball;

import android.app.Dialog;
import android.view.View;

class DismissGameDialogListener implements View.OnClickListener {

    private final Dialog dialog;
    final Game game;

    DismissGameDialogListener(Game game, Dialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        game.loadLevel();
        dialog.dismiss();
    }
}
