/*
 * Receives the result of consuming a ball purchase. On success it maps the product id to a ball
 * count, credits that count through BuyBall.addBalls and closes the purchase screen. On failure it
 * shows an alert that includes the result; in both cases the progress indicator ends hidden.
 */
package com.velretro.hadsbezanfootball;

import billing.BillingResult;
import billing.ConsumeFinishedListener;
import billing.Purchase;

class PurchaseResultListener implements ConsumeFinishedListener {
    final BuyBall buyBall;

    PurchaseResultListener(BuyBall buyBall) {
        this.buyBall = buyBall;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        if (result.isSuccess()) {
            // An id not in this list leaves balls at 0, so the purchase is consumed but adds
            // nothing. For example, hadsbezanfootball_ball_2000 yields 2000.
            int balls = 0;
            if (purchase.getSku().equals("hadsbezanfootball_ball_500"))
                balls = 500;
            else if (purchase.getSku().equals("hadsbezanfootball_ball_1000"))
                balls = 1000;
            else if (purchase.getSku().equals("hadsbezanfootball_ball_2000"))
                balls = 2000;
            else if (purchase.getSku().equals("hadsbezanfootball_ball_4000"))
                balls = 4000;
            else if (purchase.getSku().equals("hadsbezanfootball_ball_10000"))
                balls = 10000;
            else if (purchase.getSku().equals("hadsbezanfootball_ball_25000"))
                balls = 25000;
            buyBall.addBalls(balls);
            buyBall.setProgressVisible(false);
            buyBall.finish();
        } else {
            AppUtils.showAlert(buyBall.activity, "\u062e\u0637\u0627 \u062f\u0631 \u0647\u0646\u06af\u0627\u0645 \u0645\u0635\u0631\u0641 \u062a\u0648\u067e \u0647\u0627: " + result);
        }
        // On the failure path this is the only place the indicator is hidden.
        buyBall.setProgressVisible(false);
    }
}
