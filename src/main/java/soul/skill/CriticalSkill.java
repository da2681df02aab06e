/*
 * Configures the CRITICAL_DAMAGE soul stone with stat id 26, a power derived from
 * DefaultRates.SkillScale, slot and flag masks, and an explicit effect table; getName picks a
 * fixed string by busyCount, empty outside 0 to 2.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.DefaultRates;
import soul.SkillIds.SkillId;
import soul.SoulStone;
import app.util.EncryptedFloat;

public final class CriticalSkill extends SoulStone {

	public CriticalSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(26);
		this.typeId = SkillId.CRITICAL_DAMAGE;
		// Power is 35 percent of SkillScale; for example, a scale of 2.0 gives 0.7.
		this.power = new EncryptedFloat(DefaultRates.SkillScale.getValue() * 0.35f);
		this.level = R.drawable.soul_criticaldamage_128;
		// All seven slots except index 2 are enabled.
		this.slotEnabled = new boolean[] { true, true, false, true, true, true, true };
		this.flags = new boolean[] { false, false, false, false, false, false };
		this.addEffect(26, new EncryptedFloat[] { new EncryptedFloat(0.0f), new EncryptedFloat(0.0f), new EncryptedFloat(0.2f), new EncryptedFloat(0.3f), new EncryptedFloat(0.5f), new EncryptedFloat(0.75f) });
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u81f4\u547d\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
