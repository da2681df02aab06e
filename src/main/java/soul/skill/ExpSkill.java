/*
 * Configures the EXP soul stone with stat and effect id 28, the high rate table, and a power
 * derived from SkillScale; the DEVIL tier gets its own name string and icon resource.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.DefaultRates;
import soul.SkillIds.SkillId;
import soul.SoulStone;
import app.util.EncryptedFloat;

public final class ExpSkill extends SoulStone {

	int devilLevel;

	public ExpSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(28);
		this.typeId = SkillId.EXP;
		// Power is 20 percent of SkillScale; for example, a scale of 5.0 gives 1.0.
		this.power = new EncryptedFloat(DefaultRates.SkillScale.getValue() * 0.2f);
		this.level = R.drawable.soul_exp_128;
		this.devilLevel = R.drawable.soul_exp_devil_128;
		this.flags = new boolean[] { false, false, false, false, false, false };
		this.addEffect(28, this.rateHigh());
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u77e5\u8b58\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		// DEVIL overrides the busyCount choice, so it gets the same string whatever the value of
		// busyCount.
		return this.tier == Rarity.DEVIL ? "\u7981\u77e5\u306e\u30bd\u30a6\u30eb" : s;
	}

	@Override
	public final int getLevel() {
		int result;
		// SoulOrb draws whatever this returns as the level sprite, so DEVIL stones show
		// devilLevel.
		switch (this.tier) {
		case DEVIL: {
			result = this.devilLevel;
			break;
		}
		default: {
			result = this.level;
			break;
		}
		}
		return result;
	}
}
