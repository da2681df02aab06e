/*
 * Configures the ATTACK_SPEED soul stone with stat and effect id 1, the low rate table, and the
 * first three of six flags set; getName returns a fixed string for busyCount 0, 1 or 2, else an
 * empty one.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;

public final class AttackSpeedSkill extends SoulStone {

	public AttackSpeedSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(1);
		this.typeId = SkillId.ATTACK_SPEED;
		this.level = R.drawable.soul_attackspeed_128;
		this.flags = new boolean[] { true, true, true, false, false, false };
		this.addEffect(1, this.rateLow());
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u75be\u98a8\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
