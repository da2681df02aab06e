package v01.MD.scene.wobble;

import java.util.List;

import app.core.GlobalState;
import app.text.draw.MapCamera;
import v01.MD.visual.wobble.WobbleRegion;

/**
 * Starts the focus effect's dots in the view, as many at a time and as often as the focused
 * area says.
 */
public final class WobbleParticles {
    private WobbleRegion target;
    private int timer;
    private boolean due;

    public final void init() {
        timer = 0;
        due = false;
    }

    public final void setTarget(WobbleRegion target) {
        this.target = target;
        timer = 0;
    }

    public final void update() {
        int step = target != null && target.frameStep > 0 ? target.frameStep : 60;
        if (++timer >= step) {
            timer = 0;
            due = true;
        }
    }

    /** On each start tick, revives up to the area's count of dead dots at random view points. */
    public final void track(List<WobbleItem> items) {
        if (!due) {
            return;
        }
        due = false;
        int count = target != null && target.frameCount > 0 ? target.frameCount : 1;
        for (WobbleItem item : items) {
            if (count <= 0) {
                break;
            }
            if (!item.alive) {
                item.start(MapCamera.getPanX() + (float) GlobalState.randomGenerator.nextDouble() * GlobalState.designWidth,
                        MapCamera.getPanY() + (float) GlobalState.randomGenerator.nextDouble() * GlobalState.designHeight);
                count--;
            }
        }
    }

    /** The dots themselves are drawn by their owners; nothing of the emitter is visible. */
    public final void draw() {
    }
}
