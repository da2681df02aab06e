/*
 * Holds one private float multiplier that its only constructor sets to 1.0.
 */
package app.battle.attribute;

public final class Boss2FireMultiplier{

	private final float MULTIPLIER;
	
	public Boss2FireMultiplier(){
		MULTIPLIER = 1.0f;
	}
}
