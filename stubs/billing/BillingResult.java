// Stand-in for the store's in-app billing helper (not to be had here): the outcome of a call.
package billing;

public class BillingResult {
    public static final int OK = 0;
    public static final int UNPAID = 1;
    public static final int NOT_OWNED = 8;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public int getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}
