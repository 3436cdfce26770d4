// Stand-in for the store's in-app billing helper (not to be had here): one bought item.
package billing;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
