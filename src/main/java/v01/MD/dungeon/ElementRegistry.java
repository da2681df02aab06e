/*
 * Maps each Element constant to one shared ElementBase, built once in a static initializer, and
 * can also build fresh instances. get returns the shared instance, while create returns a new one
 * on every call. randomElement builds a new instance of any constant except the one at ordinal 0.
 * loadTextures loads the image of each shared instance except Nothing.
 */
package v01.MD.dungeon;

import java.util.HashMap;

import app.core.GlobalState;
import v01.MD.draw.TextureManager;
import v01.MD.d.attribute.DarkAttribute;
import v01.MD.d.attribute.EarthAttribute;
import v01.MD.d.attribute.FireAttribute;
import v01.MD.d.attribute.IceAttribute;
import v01.MD.d.attribute.IronAttribute;
import v01.MD.d.attribute.LightAttribute;
import v01.MD.d.attribute.NothingAttribute;
import v01.MD.d.attribute.PlanetAttribute;
import v01.MD.d.attribute.ThunderAttribute;
import v01.MD.d.attribute.WaterAttribute;
import v01.MD.d.attribute.WindAttribute;

public final class ElementRegistry {
    static HashMap<Element, ElementBase> elements = new HashMap<>();

    static {
        for (final Element element : Element.values()) {
            // create runs once per constant here, and each resulting instance runs its init in the
            // ElementBase constructor.
            elements.put(element, create(element));
        }
    }

    public static ElementBase get(final Element element) {
        return elements.get(element);
    }

    public static ElementBase create(final Element element) {
        // Left null, and returned as null, for any constant that has no case below.
        ElementBase elementBase = null;
        switch (element) {
            case Nothing:
                elementBase = new NothingAttribute();
                break;
            case Dark:
                elementBase = new DarkAttribute();
                break;
            case Earth:
                elementBase = new EarthAttribute();
                break;
            case Fire:
                elementBase = new FireAttribute();
                break;
            case Ice:
                elementBase = new IceAttribute();
                break;
            case Iron:
                elementBase = new IronAttribute();
                break;
            case Light:
                elementBase = new LightAttribute();
                break;
            case Planet:
                elementBase = new PlanetAttribute();
                break;
            case Thunder:
                elementBase = new ThunderAttribute();
                break;
            case Water:
                elementBase = new WaterAttribute();
                break;
            case Wind:
                elementBase = new WindAttribute();
                break;
        }
        return elementBase;
    }

    public static ElementBase randomElement() {
        final int length = Element.values().length;

        // Nothing を除いて選ぶ
        final int index = GlobalState.randomGenerator.nextInt(length - 1);
        return create(Element.values()[index + 1]);
    }

    public static void loadTextures() {
        for (Element element : Element.values()) {
            if (element == Element.Nothing)
                continue;

            // Each texture id is the shared instance's getIndex, the same value that
            // ElementButton.setElement uses as an image id.
            TextureManager.load(get(element).getIndex());
        }
    }
}
