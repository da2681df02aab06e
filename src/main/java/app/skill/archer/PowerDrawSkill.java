/*
 * Defines an eighty-level skill that raises a Unit's attackPercent by the level times a
 * multiplier. The multiplier is 0.20 of the inherited unitValue, and the displayed effect is that
 * multiplier as a whole percent. describeLevel picks a row by level and a column by
 * GameState.busyCount.
 */
package app.skill.archer;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class PowerDrawSkill extends SkillBase {

	public PowerDrawSkill() {
		this.level.setValue(2005);
		this.setMaxLevel(80);
		this.target = UiMessage.SKILL_1SUPER_STAR;
		this.setSelectedIndex(SkillFactory.getIcon(1, 4));
		// Computed once at construction, so later changes to unitValue do not reach the
		// multiplier. With unitValue at 1.0 it is 0.20, and level 10 then adds 2.0 in apply.
		this.multiplierRange.setValue(unitValue.getValue() * 0.20f);
		this.labels = new String[] { "力弓", "Power Draw", "파워 드로우" };
		String[] s_0 = { "[攻撃力]が上がります。", "[Attack] will increase.", "[공격력]이 상승합니다." };
		this.history.add(s_0);

		this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.attack, true, "+"));
	}

	@Override
	public final void apply(Unit target) {
		target.attackPercent.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
	}

	// multiplier shown as a percentage
	private float getDamagePercent() {
		return 100.0f * this.multiplierRange.getValue();
	}

	@Override
	public final String describeLevel(int level) {
		String passage = this.history.get(level)[GameState.busyCount];
		switch (level) {
			case 0: {
				break;
			}
			case 1: {
				passage = String.format(passage, (int) this.getDamagePercent());
				break;
			}
			default: {
				passage = passage + " default skill.";
				break;
			}
		}

		return passage;
	}

}
