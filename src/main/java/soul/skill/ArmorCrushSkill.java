/*
 * Configures the ARMOR_CRUSH soul stone with stat and effect id 14, the mid rate table, and the
 * first three of six flags set; getName returns a fixed string for busyCount 0, 1 or 2, else an
 * empty one.
 */
package soul.skill;

import v01.MD.R;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import soul.SkillIds.SkillId;
import soul.SoulStone;

public final class ArmorCrushSkill extends SoulStone {

	public ArmorCrushSkill(final Rarity tier) {
		super(tier);
		this.stats.setValue(14);
		this.typeId = SkillId.ARMOR_CRUSH;
		this.level = R.drawable.soul_armorcrush_128;
		this.addEffect(14, this.rateMid());
		this.flags = new boolean[] { true, true, true, false, false, false };
	}

	@Override
	public final String getName() {
		String s = "";
		if (GameState.busyCount == 0) {
			s = "\u76fe\u5272\u308a\u306e\u30bd\u30a6\u30eb";
		} else if (GameState.busyCount == 1) {
			s = "Attack Up";
		} else if (GameState.busyCount == 2) {
			s = "\uacf5\uaca9\ub825 \uc0c1\uc2b9";
		}
		return s;
	}
}
