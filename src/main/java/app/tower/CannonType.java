/*
 * Cannon kinds, each holding an integer index equal to its declaration position, zero to nine.
 */
package app.tower;

public enum CannonType
{
	wood_cannon(0), // 火器
	iron_cannon(1), 
	splendid(2), 
	energy_cannon(3), 
	holy_cannon(4), 
	volcano_cannon(5), 
	long_cannon(6), 
	ice_cannon(7), 
	merching_tank(8), 
	megaton(9),
	;

	private int index;
	CannonType(int i)
	{
		index = i;
	}
}
