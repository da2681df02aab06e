/*
 * Configures the BOSS_KILLER soul stone with stat and effect id 17, the mid rate table, and the
 * first three of six flags set; getName returns a fixed string for busyCount 0, 1 or 2, else an
 * empty one.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;

public final class BossKillerSkill extends SoulStone {

	public BossKillerSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(17);
		this.typeId = SkillId.BOSS_KILLER;
		this.level = R.drawable.soul_bosskiller_128;
		this.addEffect(17, this.rateMid());
		this.flags = new boolean[] { true, true, true, false, false, false };
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u5927\u7269\u72e9\u308a\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
