/*
 * Holds purchase data in static lists shared across the app. It keeps gem amounts taken from
 * product ids or added directly, and pending amounts from which encodeKey builds a hash.
 */
package v01.MD.ad.gem;

import java.util.ArrayList;

import app.core.GameState;
import app.util.Sha1Hash;

/**
 * <p>アプリ内課金追跡クラス</p>
 * 
 * <p>課金処理で使用する変数を一時的に保持するクラスです。</p>
 *
 */
public final class PurchaseTracker {

    public static ArrayList<Integer> gemAmounts = new ArrayList<>();
    public static ArrayList<Integer> pendingPurchases = new ArrayList<>();
    public static byte[] keyBuffer = new byte[20];
    public static final String[] productPrefixes = {"gem", "gem_e"};

    public static void addProduct(final String idString) {
        int gemCount = 1;
        if (!idString.contains("test")) {
            // The number after the prefix picked by GameState.busyCount, times 10: with index 0,
            // gem5 splits into an empty part and 5, giving 50. Ids containing test count as 1, and
            // a non-numeric remainder throws NumberFormatException.
            gemCount = Integer.parseInt(idString.split(productPrefixes[GameState.busyCount])[1]) * 10;
        }
        gemAmounts.add(Integer.valueOf(gemCount));
    }

    public static void addGemAmount(final int amount) {
        gemAmounts.add(Integer.valueOf(amount));
    }

    public static byte[] encodeKey() {
        String keyString = "pur";
        // Appends each pending amount in order after pur: pending 3 and 12 give pur312.
        for (final Integer val : pendingPurchases) {
            keyString = keyString + val;
        }
        return Sha1Hash.sha1(keyString);
    }

    public static void addPending(final int amount) {
        pendingPurchases.add(Integer.valueOf(amount));
    }

    public static boolean hasGemAmounts() {
        return gemAmounts.size() > 0;
    }
}
