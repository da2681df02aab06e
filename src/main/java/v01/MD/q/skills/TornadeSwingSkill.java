/*
 * Defines a one-level active skill. When applied at a level above 0 it points the unit's animation
 * at the shared SpiralPattern instance, and it always copies the level into extraG. It matches
 * PowerSwingSkill except for its ids, texts, icon and pattern. Both write the same two unit
 * fields, so when both apply to one unit, the later call decides the animation.
 */
package v01.MD.q.skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.boss.pattern.SpiralPattern;

public final class TornadeSwingSkill extends SkillBase {

	public TornadeSwingSkill() {
		super();

		level.setValue(4001);
		maxLevel.setValue(1);
		target = UiMessage.SKILL_4HOME_RUN;
		setSelectedIndex(SkillFactory.getIcon(3, 0));
		multiplierRange.setValue(0.3f);
		enabled = true;

		labels = new String[] { //
		"トルネードスイング", //
				"Tornade Swing", //
				"토네이도 스윙", //
		};

		String[] t1 = new String[] { //
		"一定時間の間、回転跳ね上げ攻撃をします。", //
				"Unit will spin strong only a certain period of time.", //
				"일정시간 동안, 회전플립공격을 합니다.", //
		};
		history.add(t1);

		// Shown as 30 percent, from 0.3 × 100, under the parameter effect type.
		effects.add(new SkillEffect((int) getPercentValue(), SkillEffect.parameter, true, "+"));
	}

	@Override
	public final void apply(Unit u) {
		// The level is written directly, giving 0 or 1 with maxLevel 1.
		u.extraG.setValue(currentLevel.getValue());

		// A level of 0 leaves any existing animation in place.
		if (currentLevel.getValue() > 0)
			u.animation = SpiralPattern.getInstance();
	}

	private float getPercentValue() {
		return (multiplierRange.getValue() * 100f);
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		switch (ref) {

		case 0:
			break;

		case 1:
			result = String.format(result, (int) getPercentValue());
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
