/*
 * Draws the fragments that SpawnState builds. Entering tints the actor a translucent dark grey.
 * Each tick walks the fragment lists in lockstep and draws the fragments still in view. Each one
 * uses the tile cut at its grid position, rotated about the tile center by its angle and raised by
 * its height.
 */
package v01.MD.battle.unit;

import java.util.Iterator;

import v01.MD.actor.Actor;
import v01.MD.action.Action;
import app.text.draw.FloatRect;
import v01.MD.enemy.UnitState;
import app.util.Vector2;

public final class TileRenderState extends Action {
    private static TileRenderState instance;

    public static TileRenderState getInstance() {
        return TileRenderState.instance;
    }

    @Override
    public void onEnter(final Actor spawn) {
        // Every fragment is drawn with this single tint, because the actor's color is passed for
        // each sprite.
        spawn.color.setRgba(0.15f, 0.15f, 0.15f, 0.8f);
    }

    @Override
    public void onTick(final Actor actor) {
        final UnitState spawn = actor.world;
        final Iterator<Vector2> pos = spawn.pathNodes.iterator();
        final Iterator<Float> speed = spawn.speedHistory.iterator();
        final Iterator<Float> rot = spawn.timeHistory.iterator();
        final Iterator<Float> weight = spawn.distanceHistory.iterator();
        final float offsetX = SpawnState.tileSize.width / 2.0f;
        final float offsetY = SpawnState.tileSize.height / 2.0f;
        int i = 0;
        while (pos.hasNext()) {
            final Vector2 vpos = pos.next();
            final Float vh = speed.next();
            final Float vr = rot.next();
            final Float vw = weight.next();
            // A fragment is hidden only when it is below 0 and still falling. The index still
            // advances so that later fragments keep their grid cells.
            if (vh < 0.0f && vw < 0.0f) {
                ++i;
            }
            else {
                // The index maps back to the grid. With 3 columns, i = 4 is column 1, row 1.
                // Facing 3 uses the mirrored leftFrames set.
                final FloatRect cuttingRect = (actor.facing == 3) ? SpawnState.tileSize.leftFrames[i % spawn.spawnDelay][i / spawn.spawnDelay] : SpawnState.tileSize.regions[i % spawn.spawnDelay][i / spawn.spawnDelay];
                final float vx = vpos.x;
                final float vy = vpos.y + vh;
                actor.view.addSpriteTransformed(actor.flags, cuttingRect, actor.computeCell(), vx, vy, actor.color, 1.0f, 1.0f, vr, offsetX, offsetY);
                ++i;
            }
        }
    }

    static {
        TileRenderState.instance = new TileRenderState();
    }
}
