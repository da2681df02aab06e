/*
 * Hammer kinds, each holding an integer index equal to its declaration position, from zero to ten.
 */
package app.tower;

public enum HammerType
{
	wood_hammer(0), // ハンマー
	speed_hammer(1), 
	iron_hammer(2), 
	dwarf_hammer(3), 
	damascus_hammer(4), 
	holy_hammer(5), 
	volcano_hammer(6), 
	demon_hammer(7), 
	giant_hammer(8), 
	masterpiece(9), 
	grenarudolf(10),
	;
	
	private int index;
	HammerType(int i)
	{
		index = i;
	}
}
