/*
 * Defines a one-level directional skill (id 2001). apply stores the learned level in the Unit's
 * extraG and, once the skill is learned, switches its animation to the MultiShotSkillState
 * instance. The displayed effect is the 1.0 multiplier as a percent, and describeLevel picks a row
 * by level and a column by GameState.busyCount.
 */
package app.skill.archer;

import battle.skill.MultiShotSkillState;
import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class RapidArrowSkill extends SkillBase {

	public RapidArrowSkill() {
		this.level.setValue(2001);
		this.maxLevel.setValue(1);
		this.target = UiMessage.SKILL_2RAPID_ARROW;
		this.setSelectedIndex(SkillFactory.getIcon(1, 0));
		this.multiplierRange.setValue(1.0f);
		this.enabled = true;
		this.labels = new String[] { "ラピッドアロー", "RapidArrow", "래피드 애로우" };
		String[] s_0 = { "指定した方向に大量の矢を発射します。", "The archer fires a lot of arrows in the specified direction.",
				"지정된 방향으로 대량의 화살을 발사합니다." };
		this.history.add(s_0);

		// 100 * 1.0 gives 100 after the int cast.
		this.effects.add(new SkillEffect((int) this.getDamagePercent(), SkillEffect.skillDamage, true, "+"));
	}

	@Override
	public final void apply(Unit target) {
		// Set even at level 0; in that case the animation below is left as it was.
		target.extraG.setValue(this.currentLevel.getValue());
		// the skill's animation is only assigned once the skill has been learned
		if (this.currentLevel.getValue() > 0) {
			target.animation = MultiShotSkillState.getInstance();
		}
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
