/*
 * Abstract element with a name, an index and a map from related elements to float multipliers. The
 * constructor creates the map, then calls init.
 */
package v01.MD.dungeon;

import java.util.HashMap;
import java.util.Map;

public abstract class ElementBase {
    public Element owner;
    public Map<ElementBase, Float> relations;

    public ElementBase() {
        this.relations = new HashMap<>();
        // init runs inside this constructor, before any subclass field initializers. A subclass
        // field initializer would therefore overwrite a value that init assigned to that field.
        this.init();
    }

    public abstract String getName();

    public abstract int getIndex();

    public abstract void init();
}
