// Stand-in for the store's in-app billing helper (not to be had here): told when a purchase has ended; purchase is null when it failed.
package billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
