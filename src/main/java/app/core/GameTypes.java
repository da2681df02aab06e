/*
 * Groups small game enums: rarity tiers and four compass directions. The directions have helpers
 * to reverse a direction and to move a point or a vector one step. NORTH increases y, so y grows
 * upward as in the renderer's projection.
 */
package app.core;

import android.graphics.Point;

import app.util.Vector2;

public final class GameTypes {

    public enum Rarity {
        NORMAL, RARE, LEGENDARY, ULTIMATE, GOD, DEVIL
    }

    public enum Direction {
        NORTH, EAST, SOUTH, WEST;

        /**
         * Each direction maps to the one facing it; the default branch is never reached, since all
         * four constants are handled above.
         */
        public final Direction opposite() {
            switch (this) {
                case NORTH: return SOUTH;
                case SOUTH: return NORTH;
                case EAST:  return WEST;
                case WEST:  return EAST;
                default:    return null;
            }
        }

        /**
         * Moves the point one grid cell, changing the passed object in place.
         */
        public final void stepPoint(Point p) {
            switch (this) {
                case NORTH: p.y += 1; break;
                case EAST:  p.x += 1; break;
                case SOUTH: p.y -= 1; break;
                case WEST:  p.x -= 1; break;
            }
        }

        // Moves the position by one 48-unit tile in this direction.
        public final void shiftPosition(Vector2 pos) {
            float s = 48.0f;
            switch (this) {
                case NORTH: pos.y += s; break;
                case EAST:  pos.x += s; break;
                case SOUTH: pos.y -= s; break;
                case WEST:  pos.x -= s; break;
            }
        }
    }
}
