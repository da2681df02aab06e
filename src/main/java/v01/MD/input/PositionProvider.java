/*
 * Supplies a position vector on demand, letting callers read a position without knowing its owner.
 */
package v01.MD.input;

import app.util.Vector2;

public interface PositionProvider
{
	public Vector2 getPosition();
}
