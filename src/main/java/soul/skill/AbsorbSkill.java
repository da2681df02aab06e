/*
 * Configures the ABSORB_CD soul stone with stat id 42, its icon, slot and flag masks, and an
 * explicit effect table; getName picks a fixed string by GameState.busyCount.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;
import app.util.EncryptedFloat;

public final class AbsorbSkill extends SoulStone {

	public AbsorbSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(42);
		this.typeId = SkillId.ABSORB_CD;
		this.level = R.drawable.soul_absorb_cd_128;
		// Seven slot entries; only index 2 is disabled.
		this.slotEnabled = new boolean[] { true, true, false, true, true, true, true };
		this.flags = new boolean[] { false, false, false, false, false, false };
		// Uses the same id 42 as the stats value; the six values rise 0, 0, 5, 10, 30, 60.
		this.addEffect(42, new EncryptedFloat[] { new EncryptedFloat(0.0f), new EncryptedFloat(0.0f), new EncryptedFloat(5.0f), new EncryptedFloat(10.0f), new EncryptedFloat(30.0f), new EncryptedFloat(60.0f) });
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u5438\u6280\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
