// Stand-in for the in-app billing library's constants (com.billing.BillingConstants).
package com.billing;

/** Response codes of the billing service, in the service's order (the ordinal is the code). */
public final class BillingConstants {
    private BillingConstants() {
    }

    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR
    }
}
