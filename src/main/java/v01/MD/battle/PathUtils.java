/*
 * Tile-grid helpers for battle movement on a grid of 48-unit tiles. collectTiles gathers the map
 * cells inside a square around a point. isPassable checks a point against a list of tile
 * coordinates, including the neighbouring tiles it leans into. slideAlong shortens an actor's
 * velocity by a fixed amount. The bounds used by collectTiles are static scratch fields shared by
 * all calls.
 */
package v01.MD.battle;

import java.util.List;

import v01.MD.actor.Actor;
import app.util.Vector2;
import app.core.GlobalState;
import app.map.Cell;
import app.map.MapBattle;

public final class PathUtils {
    private static int minTileX;
    private static int maxTileX;
    private static int minTileY;
    private static int maxTileY;
    private static float minX;
    private static float maxX;
    private static float minY;
    private static float maxY;

    /**
     * Example: point (100,100) with n = 30 spans 70 to 130 on each axis, which is tiles 1 to 2.
     * Four cells are added, row by row, with x varying fastest.
     */
    public static void collectTiles(final List<Cell> list, final Vector2 vector2, final float n) {
        list.clear();
        PathUtils.maxY = vector2.y + n;
        PathUtils.minY = vector2.y - n;
        PathUtils.minX = vector2.x - n;
        PathUtils.maxX = vector2.x + n;
        PathUtils.maxTileY = (int)(PathUtils.maxY / 48.0f);
        PathUtils.minTileY = (int)(PathUtils.minY / 48.0f);
        PathUtils.minTileX = (int)(PathUtils.minX / 48.0f);
        PathUtils.maxTileX = (int)(PathUtils.maxX / 48.0f);
        // Clamping keeps the indices inside the level. Note that cells is indexed [x][y].
        if (PathUtils.maxTileY >= MapBattle.level.height) {
            PathUtils.maxTileY = MapBattle.level.height - 1;
        }
        if (PathUtils.maxTileX >= MapBattle.level.width) {
            PathUtils.maxTileX = MapBattle.level.width - 1;
        }
        if (PathUtils.minTileY < 0) {
            PathUtils.minTileY = 0;
        }
        if (PathUtils.minTileX < 0) {
            PathUtils.minTileX = 0;
        }
        for (int i = PathUtils.minTileY; i <= PathUtils.maxTileY; ++i) {
            for (int j = PathUtils.minTileX; j <= PathUtils.maxTileX; ++j) {
                list.add(MapBattle.cells[j][i]);
            }
        }
    }

    // The tile under the point must be listed, and so must the neighbouring tiles the point leans into.
    public static boolean isPassable(final Actor actor, final Vector2 vector2) {
        boolean b = true;
        boolean b2 = false;
        // Four pooled vectors, all released at the end; there is no early return, so every path
        // releases them.
        final Vector2 vec2 = GlobalState.unlockManager.obtain();
        final Vector2 vec3 = GlobalState.unlockManager.obtain();
        final Vector2 vec4 = GlobalState.unlockManager.obtain();
        final Vector2 vec5 = GlobalState.unlockManager.obtain();
        // Uses floor rather than a cast so negative coordinates map to tile -1, not tile 0.
        vec2.x = (float)Math.floor(vector2.x / 48.0f);
        vec2.y = (float)Math.floor(vector2.y / 48.0f);
        final List<Vector2> list;
        // When the actor has a world, its path supplies the listed tiles; otherwise the level's
        // uniqueUnits list does.
        if (actor.world != null) {
            list = actor.world.getPath();
        }
        else {
            list = MapBattle.level.uniqueUnits;
        }
        if (!isBlocked(list, vec2)) {
            b = b2;
        }
        b2 = b;
        if (b) {
            vec3.set(vector2).snapToGrid();
            vec4.set(vector2).subtract(vec3);
            vec4.x /= 48.0f;
            // The offset from the snapped point is measured in tiles. Beyond a quarter tile (12
            // units), the neighbour on that side must be listed too.
            vec4.y /= 48.0f;
            b2 = b;
            if (Math.abs(vec4.x) > 0.25f) {
                vec5.set(vec2);
                if (vec4.x > 0.0f) {
                    ++vec5.x;
                }
                else {
                    --vec5.x;
                }
                b2 = (isBlocked(list, vec5) ? b : false);
            }
            b = b2;
            if (b2) {
                b = b2;
                if (Math.abs(vec4.y) > 0.25f) {
                    vec5.set(vec2);
                    if (vec4.y > 0.0f) {
                        ++vec5.y;
                    }
                    else {
                        --vec5.y;
                    }
                    b = (isBlocked(list, vec5) ? b2 : false);
                }
            }
        }
        GlobalState.unlockManager.release(vec2);
        GlobalState.unlockManager.release(vec3);
        GlobalState.unlockManager.release(vec4);
        GlobalState.unlockManager.release(vec5);
        return b;
    }

    private static boolean isBlocked(List<Vector2> blockers, Vector2 target) {
        for (Vector2 blocker : blockers) {
            if (blocker.equalsVector(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves velocity n units toward zero along its own direction. Example: velocity (3,4) has
     * length 5; with n = 2 it adds (-1.2,-1.6), leaving (1.8,2.4) with length 3. If the speed is
     * not above n, velocity becomes zero instead of reversing.
     */
    public static void slideAlong(final Actor actor, final float n) {
        final Vector2 vec2 = GlobalState.unlockManager.obtain();
        vec2.set(actor.velocity);
        vec2.divide(vec2.length());
        vec2.scale(-n);
        if (actor.velocity.lengthSquared() > vec2.lengthSquared()) {
            actor.velocity.add(vec2);
        }
        else {
            actor.velocity.set(0.0f, 0.0f);
        }
        GlobalState.unlockManager.release(vec2);
    }
}
