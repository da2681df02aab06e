/*
 * Holds one private float multiplier that its only constructor sets to 1.0.
 */
package app.battle.attribute;

public final class Enemy6FireMultiplier{

	private final float MULTIPLIER;
	
	public Enemy6FireMultiplier(){
		MULTIPLIER = 1.0f;
	}
}
