/*
 * Holds one private float multiplier that its only constructor sets to 1.0.
 */
package app.battle.attribute;

public final class Enemy5bFireMultiplier{

	private final float MULTIPLIER;
	
	public Enemy5bFireMultiplier(){
		MULTIPLIER = 1.0f;
	}
}
