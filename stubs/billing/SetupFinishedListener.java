// Stand-in for the store's in-app billing helper (not to be had here): told when setup has ended.
package billing;

public interface SetupFinishedListener {
    void onSetupFinished(BillingResult result);
}
