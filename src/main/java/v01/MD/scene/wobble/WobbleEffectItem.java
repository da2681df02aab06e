package v01.MD.scene.wobble;

import app.text.draw.SpriteLayer;

/** A dot of the focus effect around the selected node. */
public final class WobbleEffectItem extends WobbleItem {
    public WobbleEffectItem(SpriteLayer layer) {
        super(layer);
    }
}
