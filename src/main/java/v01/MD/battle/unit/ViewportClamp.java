/*
 * Clamps an actor's position to a box inset from the map edges. The map is mapWidth × 48 by
 * mapHeight × 48, and each axis is clamped independently.
 */
package v01.MD.battle.unit;

import v01.MD.actor.Actor;
import app.map.MapBattle;

public final class ViewportClamp {

    // Keeps the actor at least 20 units inside the map bounds.
    public static void clampToBounds(final Actor actor) {
        if (actor.position.x < 20.0f) {
            actor.position.x = 20.0f;
        }
        // For example, with mapWidth 10, x is limited to the range 20 to 460.
        if (MapBattle.mapWidth * 48 - 20 < actor.position.x) {
            actor.position.x = MapBattle.mapWidth * 48 - 20;
        }
        if (actor.position.y < 20.0f) {
            actor.position.y = 20.0f;
        }
        if (MapBattle.mapHeight * 48 - 20 < actor.position.y) {
            actor.position.y = MapBattle.mapHeight * 48 - 20;
        }
    }
}
