// Stand-in for the in-app billing helper library's purchase record (com.billing.Purchase).
package com.billing;

/** One purchase; made only by BillingHelper when a test has set purchases to succeed. */
public final class Purchase {
    public String sku;
    public String orderId;
    public String payload;
    public long purchaseTime;
    /** 0 = purchased. */
    public int purchaseState;
    public int quantity = 1;
    public String price = "";

    public Purchase(String sku, String orderId, String payload, long purchaseTime) {
        this.sku = sku;
        this.orderId = orderId;
        this.payload = payload;
        this.purchaseTime = purchaseTime;
        this.purchaseState = 0;
    }

    public String getProductId() { return sku; }
    public String getOrderId() { return orderId; }
    public String getPayload() { return payload; }
    public long getPurchaseTime() { return purchaseTime; }
    public int getQuantity() { return quantity; }
    public String getPrice() { return price; }

    @Override
    public String toString() {
        return "Purchase(sku=" + sku + ", orderId=" + orderId + ", state=" + purchaseState + ")";
    }
}
