package v01.MD.scene.wobble;

import java.util.ArrayList;

import v01.MD.visual.wobble.WobbleRegion;

/** The focus effect's dots; WobbleParticles starts them, this keeps them moving. */
public final class WobbleEffects {
    public final ArrayList<WobbleItem> items = new ArrayList<>();

    public final void setTarget(WobbleRegion target) {
        for (WobbleItem item : items) {
            item.setTarget(target);
        }
    }

    public final void update() {
        for (WobbleItem item : items) {
            item.update();
        }
    }
}
