/*
 * Exposes an object's position, draw color and visibility flag.
 */
package app.util;

import app.text.draw.Color;

public interface Renderable {
    Vector2 getPosition2();

    Color getDrawable();

    boolean isVisible();
}
