/*
 * Receives the billing setup result and records in buyBall.billingReady whether purchases may go
 * ahead. On an unsuccessful result it shows one of two alerts, chosen by whether the response code
 * is 3, and then clears the flag.
 */
package com.velretro.hadsbezanfootball;

import billing.BillingResult;
import billing.SetupFinishedListener;

class PurchaseInitListener implements SetupFinishedListener {
    final BuyBall buyBall;

    PurchaseInitListener(BuyBall buyBall) {
        this.buyBall = buyBall;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        // The flag is set before the check, so a successful setup needs no further branch; only
        // the failure path below resets it.
        buyBall.billingReady = true;
        if (!result.isSuccess()) {
            // response 3: in-app billing is not supported on this device
            if (result.getResponse() == 3)
                AppUtils.showAlert(buyBall.activity, "\u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0633\u0631\u0648\u06cc\u0633 \u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u06a9\u0646\u062f!");
            else
                AppUtils.showAlert(buyBall.activity, "\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0631\u0627\u0647 \u0627\u0646\u062f\u0627\u0632\u06cc \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631\u0648\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u06cc: " + result);
            buyBall.billingReady = false;
        }
    }
}
