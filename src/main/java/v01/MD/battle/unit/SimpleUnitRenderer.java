/*
 * Draws only the unit sprite each tick, with no gauge, shadow or overlays. It always uses
 * animation.regions and mirrors targetB's x offset when facing is not 3.
 */
package v01.MD.battle.unit;

import v01.MD.actor.Actor;
import v01.MD.actor.Wave;
import v01.MD.action.Action;
import app.core.GlobalState;
import app.text.draw.FloatRect;
import app.util.Vector2;

public final class SimpleUnitRenderer extends Action {
    private static SimpleUnitRenderer INSTANCE = new SimpleUnitRenderer();

    public static SimpleUnitRenderer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onEnter(Actor e) {

    }

    @Override
    public final void onTick(Actor e) {
        e.getDriftPosition();

        final FloatRect[][] tile;
        tile = e.animation.regions;
        Wave wave = e.getPattern().currentStep(e);
        // wave.kind indexes the region grid as [kind % 3][kind / 3], so kind 5 picks tile[2][1].
        int frameIndex = wave.kind;
        Vector2 plus = GlobalState.unlockManager.obtain();
        plus.set(e.position);
        if (!(wave.targetB == null)) {
            if (e.facing == 3) {
                plus.x += wave.targetB.x;
            } else {
                plus.x -= wave.targetB.x;
            }
            plus.y += wave.targetB.y;
        }
        plus.y += 10;
        // Scale lifts the sprite by 5·(scale - 1) px, and state 1 adds 10·(scale - 1) more; at
        // scale 1.5 these add 2.5 and 5 px.
        plus.y += e.getScaleX() * 5.0f - 5.0f;
        if (e.world.getState() == 1) {
            plus.y += e.getScaleX() * 10.0f - 10.0f;
        }
        e.view.addSpriteTransformed(e.flags, tile[frameIndex % 3][frameIndex / 3], e.computeCell(), plus.x, plus.y, e.color, e.getScaleX(), e.getScaleX(), 0.0f, e.drift.x, e.drift.y);
        GlobalState.unlockManager.release(plus);
    }
}
