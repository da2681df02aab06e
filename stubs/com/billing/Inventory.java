// Stand-in for the in-app billing helper library's inventory (com.billing.Inventory).
package com.billing;

import java.util.HashMap;
import java.util.Map;

/** Purchases owned by the player, by SKU. The stand-in store starts (and stays) empty unless a test made a purchase succeed. */
public final class Inventory {
    public final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
}
