// Stand-in for the store's in-app billing helper, which is not to be had here. It talks to no
// store: setup succeeds, and a purchase answers unpaid unless a test has called setPaying(true);
// then it hands back a Purchase of the sku asked for, which consume accepts once.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class PurchaseHelper {
    private static boolean paying;
    private final Set<Purchase> handedOut = new HashSet<>();

    public PurchaseHelper(Context context, String key) {
    }

    /** For tests only: true makes later purchases paid; false, the default, unpaid. */
    public static void setPaying(boolean paid) {
        paying = paid;
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new BillingResult(BillingResult.OK, "setup done"));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            PurchaseFinishedListener listener, String payload) {
        if (!paying) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.UNPAID, "not paid: " + sku), null);
            return;
        }
        Purchase purchase = new Purchase(sku);
        handedOut.add(purchase);
        listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "paid: " + sku), purchase);
    }

    /** No store screen is ever started, so there is no result to take. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        if (handedOut.remove(purchase))
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "consumed: " + purchase.getSku()));
        else
            listener.onConsumeFinished(purchase, new BillingResult(BillingResult.NOT_OWNED, "not owned"));
    }

    public void dispose() {
        handedOut.clear();
    }
}
