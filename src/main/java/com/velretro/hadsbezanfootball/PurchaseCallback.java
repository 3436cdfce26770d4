/*
 * Receives the purchase outcome from the billing helper. On failure it shows an alert and hides
 * BuyBall's progress indicator. On success it asks billingHelper to consume the purchase and
 * report to buyBall.purchaseResultListener, so the indicator stays on until that consume result
 * arrives.
 */
package com.velretro.hadsbezanfootball;

import billing.BillingResult;
import billing.Purchase;
import billing.PurchaseFinishedListener;

class PurchaseCallback implements PurchaseFinishedListener {
    final BuyBall buyBall;

    PurchaseCallback(BuyBall buyBall) {
        this.buyBall = buyBall;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        if (result.isFailure()) {
            AppUtils.showAlert(buyBall.activity, "\u062e\u0637\u0627 \u062f\u0631 \u062e\u0631\u06cc\u062f!");
            buyBall.setProgressVisible(false);
        } else {
            buyBall.billingHelper.consume(purchase, buyBall.purchaseResultListener);
        }
    }
}
