/*
 * A drop whose rarity is rolled from the player's stats and whose power grows with level.
 * Collecting it adds the power, truncated to an integer, to the player's money.
 */
package app.tower;

import app.core.GameTypes;
import v01.MD.game.GameState;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.util.GrowthCurves;
import v01.MD.ad.drop.DropManager;
import v01.MD.ad.drop.PlayerStats;

public final class Weapon
{
	/**
	 * Indexed by rarity ordinal: the first rarity scales by 1, the second by 2 and the third by
	 * 20.
	 */
	private static final float[] rarityScale = {1f, 2f, 20f};
	
	private EncryptedFloat power;
	private EncryptedInt level;
	
	private GameTypes.Rarity rarity;
	
	public Weapon(int level, PlayerStats playerStats)
	{
		power = new EncryptedFloat();
		this.level = new EncryptedInt();
		
		rarity = DropManager.rollRareChance(playerStats);
		
		this.level.setValue(level);
		// If compound returns 2 for this level and the rarity is the third, power is 2 times 500
		// times 20, or 20000.
		power.setValue(GrowthCurves.compound(level, 1.0f) * 500f * rarityScale[rarity.ordinal()]);
	}
	
	public final GameTypes.Rarity getRarity()
	{
		return rarity;
	}
	
	public final float getPower()
	{
		return power.getValue();
	}
	
	public final int getLevel()
	{
		return level.getValue();
	}
	
	public final int collect()
	{
		// Power is truncated to int before widening, so 1234.9 adds 1234, and the same value is
		// returned.
		GameState.addMoney((long)(int)power.getValue());
		return (int)power.getValue();
	}
	
	public final long getValue()
	{
		return (int)power.getValue();
	}
}
