/*
 * Bow kinds, each holding an integer index equal to its declaration position, from zero to eleven.
 */
package app.tower;

public enum BowType
{
	wood_bow(0), // 弓
	iron_bow(1), 
	long_bow(2), 
	insect_bow(3), 
	thunder_bow(4),
	wing_bow(5), 
	dragon_bow(6), 
	icicle_spreader(7), 
	poisonous_bow(8), 
	diamond_dust(9),
	nishiki(10), 
	ame_no_hashidate(11),
	;

	private int index;
	BowType(int i)
	{
		index = i;
	}
}
