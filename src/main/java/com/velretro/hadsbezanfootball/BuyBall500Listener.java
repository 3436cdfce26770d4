/*
 * Buy button handler for the 500-ball pack. When AppUtils reports a network connection, it calls
 * BuyBall.purchase with the product id that PurchaseResultListener maps back to 500 balls; offline
 * clicks do nothing.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

class BuyBall500Listener implements View.OnClickListener {
    final BuyBall buyBall;

    BuyBall500Listener(BuyBall buyBall) {
        this.buyBall = buyBall;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(buyBall.activity)) {
            buyBall.purchase("hadsbezanfootball_ball_500");
        }
    }
}
