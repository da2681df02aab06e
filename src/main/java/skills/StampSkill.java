/*
 * Sets up a single-level toggle skill that stores its level in a Unit's extraG. While active, it
 * also swaps the Unit's animation to the shared blast state. The constructor enables it and fills
 * the localized labels, two history lines and a 30 percent damage effect that describeLevel can
 * format.
 */
package skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.unit.behavior.BlastState;

public final class StampSkill extends SkillBase {
	
	public StampSkill() {
		super();
		level.setValue(9001);
		// With one level, currentLevel is 0 or 1, and apply stores it directly in extraG.
		maxLevel.setValue(1);
		target = UiMessage.SKILL_9JUMP_STUMP;
		setSelectedIndex(SkillFactory.getIcon(8, 0));
		multiplierRange.setValue(0.3f);

		enabled = true;
		labels = new String[] {
				"スタンプ!!",
				"Stamp!!",
				"스탬프!!"
				};
		String[] history1 = {
				"指定した地点にジャンプした後、",
				"After you jump to a specified point, ",
				"지정한 지점에 점프한 후",
				};
		history.add(history1);
		String[] history2 = {
				"一定時間の間、範囲攻撃をします。",
				"a certain period of time, and then the range attack.",
				"일정 시간 동안 범위 공격을 합니다.",
				};
		history.add(history2);
		effects.add(new SkillEffect((int) getPercent(), SkillEffect.skillDamage, true, "+"));

	}
	
	@Override
	public final void apply(final Unit unit) { 
		unit.extraG.setValue(currentLevel.getValue());
		// At level 0, the animation is not restored; only extraG is cleared to 0.
		if (currentLevel.getValue() > 0) {
			unit.animation = BlastState.getInstance();
		}
	}
	
	private float getPercent() {
		// A multiplier of 0.3 becomes 30 once the effect truncates it to int.
		return multiplierRange.getValue() * 100f;
	}
	
	@Override
	public final String describeLevel(final int level) {
		// busyCount selects the language column of each three-entry array, so it must be 0, 1 or
		// 2.
		String desc = history.get(level)[GameState.busyCount];
		switch(level) {
		case 0:
			break;
		case 1:
			desc = String.format(desc, Integer.valueOf((int) getPercent() ));
			break;
		default:
			desc += " default skill.";
			break;
		}
		return desc;
	}

}
