/*
 * Axe kinds, each holding an integer index equal to its declaration position.
 */
package app.tower;

public enum AxeType
{
	battle_axe(0), // 斧
	golden_axe(1),
	bull_fighter(2),
	angel_axe(3),
	freya(4),
	modgzu(5),
	bull_blue(6);
	
	private int index;
	AxeType(int i)
	{
		index = i;
	}
}
