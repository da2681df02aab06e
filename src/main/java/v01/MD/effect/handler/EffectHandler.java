/*
 * Base type for handlers that act on a touch and return whether they used it this frame.
 */
package v01.MD.effect.handler;

import v01.MD.input.TouchPoint;

public abstract class EffectHandler
{
	public abstract boolean apply(TouchPoint touch);
}
