/*
 * Keeps twelve dots alive over the world map: attach builds them on one layer and scatters them,
 * and update advances each one and restarts any that has lived out at a new random point, so the
 * count never drops.
 */
package v01.MD.scene.wobble;

import java.util.ArrayList;

import app.core.GlobalState;
import app.text.draw.SpriteLayer;
import v01.MD.visual.wobble.WobbleRegion;

/** A fixed layer of dots spread over the world map, swaying with the focused area. */
public final class WobbleLayers {
    private static final int COUNT = 12;
    private static final float MAP_WIDTH = 2220.0F;
    private static final float MAP_HEIGHT = 1020.0F;
    public final ArrayList<WobbleItem> items = new ArrayList<>();

    public final void attach(SpriteLayer layer, WobbleRegion target) {
        // Clearing first lets a repeated attach replace the dots rather than add twelve more.
        items.clear();
        for (int i = 0; i < COUNT; i++) {
            WobbleItem item = new WobbleItem(layer);
            item.setTarget(target);
            // The target is set before start because start reads its rows for the dot's life, or
            // 600 when there is no target or rows is not positive.
            item.start((float) GlobalState.randomGenerator.nextDouble() * MAP_WIDTH,
                    (float) GlobalState.randomGenerator.nextDouble() * MAP_HEIGHT);
            items.add(item);
        }
    }

    public final void setTarget(WobbleRegion target) {
        for (WobbleItem item : items) {
            item.setTarget(target);
        }
    }

    /** Dots that have lived out start again somewhere else on the map. */
    public final void update() {
        for (WobbleItem item : items) {
            item.update();
            // A dot is restarted in the same tick it dies, so no dead dot stays in the list.
            if (!item.alive) {
                item.start((float) GlobalState.randomGenerator.nextDouble() * MAP_WIDTH,
                        (float) GlobalState.randomGenerator.nextDouble() * MAP_HEIGHT);
            }
        }
    }
}
