/*
 * Caps an integer at 435 and passes smaller values, negatives included, through unchanged.
 */
package app.tower;

public final class Limiter
{
	public static int clamp(int stageType)
	{
		if(435 < stageType)
			return 435;
		return stageType;
	}
}
