/*
 * Buy button handler for the 10000-ball pack. When AppUtils reports a network connection, it calls
 * BuyBall.purchase with the product id that PurchaseResultListener maps back to 10000 balls;
 * offline clicks do nothing.
 */
package com.velretro.hadsbezanfootball;

import android.view.View;

class BuyBall10000Listener implements View.OnClickListener {
    final BuyBall buyBall;

    BuyBall10000Listener(BuyBall buyBall) {
        this.buyBall = buyBall;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(buyBall.activity)) {
            buyBall.purchase("hadsbezanfootball_ball_10000");
        }
    }
}
