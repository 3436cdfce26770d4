// Stand-in for the store's in-app billing helper (not to be had here): told when a bought item has been used up.
package billing;

public interface ConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, BillingResult result);
}
