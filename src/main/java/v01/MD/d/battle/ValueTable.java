/*
 * Holds a package-visible map from integer keys to float values.
 */
package v01.MD.d.battle;

import java.util.HashMap;

public final class ValueTable {
    HashMap<Integer, Float> values = new HashMap<>();
}
