/*
 * Configures the BAT soul stone with stat and effect id 0, the low rate table, and all six flags
 * cleared; getName returns a fixed string for busyCount 0 to 2, else an empty one.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;

public final class BatSkill extends SoulStone {

	public BatSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(0);
		this.typeId = SkillId.BAT;
		this.level = R.drawable.soul_4bat_128;
		// Of the seven slots, only index 3 is enabled.
		this.slotEnabled = new boolean[] { false, false, false, true, false, false, false };
		this.flags = new boolean[] { false, false, false, false, false, false };
		this.addEffect(0, this.rateLow());
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u68d2\u9b54\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
