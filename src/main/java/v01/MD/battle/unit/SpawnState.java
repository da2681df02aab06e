/*
 * Shatters a defeated actor into tile-sized fragments. Entering first runs the full DamageState
 * defeat handling. It then cuts the sprite into a column-by-row grid and records six parallel
 * values per fragment in world lists: position, height, angle, velocity, vertical speed and spin.
 * Ticks apply velocity, gravity and spin to every fragment, and TileRenderState draws them from
 * the same lists. Once no fragment is above height 0, the chain is deactivated and the lists are
 * recycled and cleared. The lists must stay equal in length and order, because both states walk
 * them in lockstep.
 */
package v01.MD.battle.unit;

import java.util.ListIterator;

import v01.MD.actor.Actor;
import app.core.GlobalState;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.enemy.UnitState;
import app.util.Vector2;

public final class SpawnState extends DamageState {
    public static final TextureCuttingTable tileSize;
    private static SpawnState instance;

    public static SpawnState getInstance() {
        return SpawnState.instance;
    }

    @Override
    public void onEnter(final Actor actor) {
        super.onEnter(actor);

        final UnitState spawner = actor.world;
        // The grid size comes from the animation size. A 48-wide, 32-high animation on 16-by-16
        // tiles gives 3 columns in spawnDelay and 2 rows in damageTaken.
        spawner.spawnDelay = actor.animation.width / SpawnState.tileSize.width;
        spawner.damageTaken = actor.animation.height / SpawnState.tileSize.height;
        for (int i = 0; i < spawner.damageTaken; ++i) {
            for (int j = 0; j < spawner.spawnDelay; ++j) {
                // When the vector pool drops below 100, no more fragments are made, but those
                // already added are kept.
                if (GlobalState.unlockManager.available() < 100) {
                    return;
                }
                final Vector2 head = GlobalState.unlockManager.obtain();
                head.set(actor.position);
                final Vector2 v = GlobalState.unlockManager.obtain();
                // The columns are centered on the actor. With 3 columns of width 16, the offsets
                // are −16, 0 and +16, and they are mirrored when facing is 1.
                v.x = (j - (spawner.spawnDelay - 1) / 2.0f) * SpawnState.tileSize.width;
                v.y = 0.0f;
                if (actor.facing == 1) {
                    v.x *= -1.0f;
                }
                head.add(v);
                GlobalState.unlockManager.release(v);
                spawner.pathNodes.add(head);
                // Row 0 starts highest. With 2 rows of height 16, row 0 starts 8 above the actor's
                // height and row 1 starts 8 below it.
                final Float height = ((spawner.damageTaken - 1) * 0.5f - i) * SpawnState.tileSize.height + actor.height;
                spawner.speedHistory.add(height);
                spawner.timeHistory.add(0.0f);
                final Vector2 sv = GlobalState.unlockManager.obtain();
                // The jitter lies in [−0.5, 0.5) on each axis. A quarter of the actor's velocity
                // is added to it, capped at ±2, so fragments carry the actor's motion.
                sv.set(((float) GlobalState.randomGenerator.nextDouble() - 0.5f) * 1.0f, ((float) GlobalState.randomGenerator.nextDouble() - 0.5f) * 1.0f);
                float vx = actor.velocity.x / 4.0f;
                float vy = actor.velocity.y / 4.0f;
                vx = Math.max(Math.min(vx, 2.0f), -2.0f);
                vy = Math.max(Math.min(vy, 2.0f), -2.0f);
                sv.x += vx;
                final Vector2 vector2 = sv;
                vector2.y += vy;
                spawner.otherNodes.add(sv);
                // Initial vertical speed falls in [1.5, 5.5) and spin falls in [−0.05, 0.05)
                // radians per tick.
                final Float speed = (float) GlobalState.randomGenerator.nextDouble() * 4.0f + 1.5f;
                spawner.distanceHistory.add(speed);
                final float rotate = ((float) GlobalState.randomGenerator.nextDouble() - 0.5f) * 0.1f;
                spawner.weightHistory.add(rotate);
            }
        }
    }

    @Override
    public void onTick(final Actor actor) {
        final UnitState spawn = actor.world;
        final ListIterator<Vector2> pos = spawn.pathNodes.listIterator();
        final ListIterator<Float> speed = spawn.speedHistory.listIterator();
        final ListIterator<Float> rot = spawn.timeHistory.listIterator();
        final ListIterator<Vector2> v = spawn.otherNodes.listIterator();
        final ListIterator<Float> w = spawn.distanceHistory.listIterator();
        final ListIterator<Float> c = spawn.weightHistory.listIterator();
        while (pos.hasNext()) {
            final Vector2 vpos = pos.next();
            final Vector2 vv = v.next();
            vpos.add(vv);
            final Float vh = speed.next();
            final Float vy = w.next();
            // Height rises by vertical speed, and then speed drops by 0.2 each tick. For example,
            // height 8 with speed 3 gives 11, and the next step adds 2.8.
            speed.set((float) vh + (float) vy);
            w.set((float) vy - 0.2f);
            final Float rt = rot.next();
            final Float vc = c.next();
            rot.set((float) rt + (float) vc);
        }
        // The effect ends only when every fragment is at or below height 0.
        boolean done = true;
        final ListIterator<Float> sh = spawn.speedHistory.listIterator();
        while (sh.hasNext()) {
            final Float h = sh.next();
            if (h > 0.0f) {
                done = false;
                break;
            }
        }
        final boolean all = done;
        if (all) {
            actor.deactivateChain();
            // Nodes are recycled before the lists are cleared, so the pooled vectors are returned
            // first.
            spawn.recycleNodes();
            spawn.pathNodes.clear();
            spawn.speedHistory.clear();
            spawn.timeHistory.clear();
            spawn.otherNodes.clear();
            spawn.distanceHistory.clear();
            spawn.weightHistory.clear();
        }
    }

    static {
        tileSize = TextureCuttingTable.tile16;
        SpawnState.instance = new SpawnState();
    }
}
