/*
 * Holds one private float multiplier that its only constructor sets to 1.0.
 */
package app.battle.attribute;

public final class Enemy2FireMultiplier{

	private final float MULTIPLIER;
	
	public Enemy2FireMultiplier(){
		MULTIPLIER = 1.0f;
	}
}
