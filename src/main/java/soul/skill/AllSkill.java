/*
 * Configures the ALL_SKILL soul stone with stat id 48, all flags cleared and its own effect table;
 * getName chooses a fixed string by busyCount, empty for values other than 0 to 2.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;
import app.util.EncryptedFloat;

public final class AllSkill extends SoulStone {

	public AllSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(48);
		this.typeId = SkillId.ALL_SKILL;
		this.level = R.drawable.soul_allskill_128;
		this.flags = new boolean[] { false, false, false, false, false, false };
		// Six fractional values: 0, 0, 0.05, 0.1, 0.2, 0.3.
		this.addEffect(48, new EncryptedFloat[] { new EncryptedFloat(0.0f), new EncryptedFloat(0.0f), new EncryptedFloat(0.05f), new EncryptedFloat(0.1f), new EncryptedFloat(0.2f), new EncryptedFloat(0.3f) });
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u5168\u6280\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
