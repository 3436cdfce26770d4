/*
 * Shows the current level's clue in a dialog and charges fortyBalls only while the game's
 * clue-used flag is false; after that, reopening the clue is free. When the clue is unpaid and the
 * balance is short, it opens the purchase screen instead.
 */
package com.velretro.hadsbezanfootball;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class ShowClueListener implements View.OnClickListener {
    final Game game;

    ShowClueListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        int ballsNeeded = game.fortyBalls;

        // The clause after || lets an already paid clue reopen even with fewer than fortyBalls,
        // and the inner check prevents a second charge.
        if (game.ballCount >= ballsNeeded || game.isClueUsed()) {
            if (!game.isClueUsed()) {
                game.ballCount -= ballsNeeded;
                game.addBalls(-1 * ballsNeeded);
                game.setClueUsed(true);
            }

            // A new untitled dialog with a transparent window background is built on each click,
            // so only the layout's own shapes show. Fonts and texts are applied to its root layout
            // before the clue text is set.
            final Dialog dialog = new Dialog(game.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_clue);
            dialog.getWindow().getAttributes().windowAnimations = R.style.clue_animation;
            dialog.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            dialog.setCancelable(true);
            ViewGroup vg = (ViewGroup) dialog.findViewById(R.id.relativeLayout1);
            AppUtils.applyFontAndText(vg, dialog.getContext());

            TextView txt = (TextView) dialog.findViewById(R.id.txtClue);
            // currentLevel is 1-based, so its clue is at index currentLevel - 1; the text goes
            // through TextConverter.convert before display.
            txt.setText(TextConverter.convert(game.levels.get(game.currentLevel - 1).clue));
            Button btn = (Button) dialog.findViewById(R.id.btnClose);
            // The close button gets a listener bound to this dialog, and setCancelable(true) also
            // lets the back key dismiss it.
            btn.setOnClickListener(new ClueDialogCloseListener(this, dialog));
            dialog.show();
        } else {
            game.openBuyBall();
        }
    }
}
