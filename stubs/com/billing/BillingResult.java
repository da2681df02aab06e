// Stand-in for the in-app billing helper library's result type (com.billing.BillingResult).
package com.billing;

/** Outcome of a billing operation: a response code and a message. */
public final class BillingResult {
    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESPONSE_OK;
    }

    @Override
    public String toString() {
        return "BillingResult: " + response + " (" + message + ")";
    }
}
