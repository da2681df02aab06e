/*
 * Configures the ATTACK soul stone with stat and effect id 0, the low rate table, and the first
 * five of six flags set; getName returns a fixed string for busyCount 0, 1 or 2, else an empty
 * one.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;

public final class AttackSkill extends SoulStone {

	public AttackSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(0);
		this.typeId = SkillId.ATTACK;
		this.level = R.drawable.soul_attack_128;
		this.addEffect(0, this.rateLow());
		this.flags = new boolean[] { true, true, true, true, true, false };
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u529b\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
