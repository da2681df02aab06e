/*
 * Sword kinds, each holding an integer index equal to its declaration position, from zero through
 * fifteen.
 */
package app.tower;

public enum SwordType
{
	wood_sword(0), // 剣
	iron_sword(1), 
	aqua_blade(2), 
	long_sword(3), 
	dragon_sword(4), 
	rapier(5), 
	comet_sword(6), 
	sunshine(7), 
	dark_blood_sword(8), 
	osafune(9), 
	munetika(10), 
	crusher(11), 
	stephan(12), 
	stephan_bonus(13),
	oboro(14), 
	amaterasu(15),
	;

	private int index;
	SwordType(int i)
	{
		index = i;
	}
}
