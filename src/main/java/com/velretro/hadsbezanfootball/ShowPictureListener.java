/*
 * Spends sixtyBalls once to show the level picture in imagePicture as a square two thirds of the
 * screen width; for example, a 720 px width gives 480 by 480. A second use shows an alert instead,
 * and a short balance opens the purchase screen. The picture sound plays only if it was loaded.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;
import android.widget.ImageView;

class ShowPictureListener implements View.OnClickListener {
    final Game game;

    ShowPictureListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        if (!game.isPictureUsed()) {
            int ballsNeeded = game.sixtyBalls;
            if (game.ballCount >= ballsNeeded) {
                game.ballCount -= ballsNeeded;
                game.addBalls(-1 * ballsNeeded);
                ImageView imgPic = (ImageView) game.findViewById(R.id.imagePicture);
                imgPic.setImageBitmap(game.picture);
                imgPic.getLayoutParams().width = game.screenWidth * 2 / 3;
                imgPic.getLayoutParams().height = game.screenWidth * 2 / 3;
                game.setPictureUsed(true);
                if (game.picSound != null)
                    game.picSound.start();
            } else {
                game.openBuyBall();
            }
        } else {
            AppUtils.showAlert(game.context, "\u0627\u0632 \u0627\u06cc\u0646 \u0631\u0627\u0647\u0646\u0645\u0627\u06cc\u06cc \u0642\u0628\u0644\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f!");
        }
    }
}
