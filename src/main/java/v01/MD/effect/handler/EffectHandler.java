package v01.MD.effect.handler;

import v01.MD.effect.TouchPoint;

public abstract class EffectHandler
{
	/**
	 * Returns true when the touch was acted on this frame.
	 */
	public abstract boolean apply(TouchPoint touch);
}
