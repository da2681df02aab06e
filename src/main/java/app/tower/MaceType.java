/*
 * Mace kinds, each holding an integer index equal to its declaration position, zero to ten.
 */
package app.tower;

public enum MaceType
{
	wood_bat(0), // 鈍器
	pipe(1), 
	metal_bat(2), 
	sting_mace(3), 
	worrior_mace(4), 
	demon_mace(5), 
	noro_turtle(6),
	golden_bat(7), 
	baal(8), 
	anti_gravity(9), 
	hyakki_goroshi(10),
	;

	private int index;
	MaceType(int i)
	{
		index = i;
	}
}
