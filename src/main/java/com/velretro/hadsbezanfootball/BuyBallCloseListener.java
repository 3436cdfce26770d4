/*
 * Closes the ball purchase screen by calling BuyBall.finish whenever the view it is attached to is
 * clicked.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

class BuyBallCloseListener implements View.OnClickListener {
    final BuyBall buyBall;

    BuyBallCloseListener(BuyBall buyBall) {
        this.buyBall = buyBall;
    }

    @Override
    public void onClick(View view) {
        buyBall.finish();
    }
}
