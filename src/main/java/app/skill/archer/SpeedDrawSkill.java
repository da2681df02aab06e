/*
 * Defines a ten-level skill that adds the level times a multiplier to a Unit's defensePercent.
 * HawkEyeSkill lowers that same field, and both write to it with addValue. The multiplier is 0.25
 * of the inherited unitValue, fixed at construction, and the effect entry shows it as a whole
 * percent.
 */
package app.skill.archer;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class SpeedDrawSkill extends SkillBase {

	public SpeedDrawSkill() {
		this.level.setValue(2007);
		this.setMaxLevel(10);
		// Level values: 0, 10, 30, then up by 45 per step to 345 at index 9.
		this.levelValues[0].setValue(0);
		this.levelValues[1].setValue(10);
		this.levelValues[2].setValue(30);
		this.levelValues[3].setValue(75);
		this.levelValues[4].setValue(120);
		this.levelValues[5].setValue(165);
		this.levelValues[6].setValue(210);
		this.levelValues[7].setValue(255);
		this.levelValues[8].setValue(300);
		this.levelValues[9].setValue(345);
		this.target = UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(1, 5));
		this.multiplierRange.setValue(unitValue.getValue() * 0.25f);
		this.labels = new String[] { "速射", "Speed Draw", "스피드 드로우" };
		String[] s_0 = { "[攻撃速度]が上がります。", "[AttackSpeed] will increase.", "[공격 속도]가 상승합니다." };
		this.history.add(s_0);

		this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.attackSpeed, true, "+"));
	}

	@Override
	public final void apply(Unit target) {
		// With unitValue at 1.0 the multiplier is 0.25, so level 4 adds 1.0 here and the effect
		// entry shows 25.
		target.defensePercent.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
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
