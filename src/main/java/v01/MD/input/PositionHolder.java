/*
 * Adapts a Vector2 to PositionProvider by returning the held reference itself, so later changes to
 * that vector show through.
 */
package v01.MD.input;

import app.util.Vector2;

public final class PositionHolder implements PositionProvider
{
	public Vector2 position;
	
	public PositionHolder(final Vector2 position)
	{
		this.position = position;
	}
	
	@Override
	public final Vector2 getPosition()
	{
		return this.position;
	}
}
