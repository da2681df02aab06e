/*
 * Gun kinds, each holding an integer index equal to its declaration position, zero to nine.
 */
package app.tower;

public enum GunType
{
	handgun(0), // 銃器
	antique_rifle(1),
	plasma_blaster(2),
	golden_pistol(3),
	lagging_shot(4),
	revolver(5), 
	Hedgehog(6), 
	granade_gun(7), 
	avalanche(8),
	evil_storm(9),
	;

	private int index;
	GunType(int i)
	{
		index = i;
	}
}
