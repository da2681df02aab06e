/*
 * Configures the AIR soul stone with stat and effect id 12, the mid rate table, and only the first
 * three flags set; getName returns a fixed string for busyCount 0, 1 or 2 and an empty one
 * otherwise.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;

public final class AirSkill extends SoulStone {

	public AirSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(12);
		this.typeId = SkillId.AIR;
		this.level = R.drawable.soul_air_128;
		this.addEffect(12, this.rateMid());
		this.flags = new boolean[] { true, true, true, false, false, false };
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u5bfe\u7a7a\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
