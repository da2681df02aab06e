package v01.MD.q.c.buildspeed;

import v01.MD.core.GameState;
import app.core.UiMessage;
import v01.MD.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;

/**
 * Skill at level 3006 with a maximum level of 10. Each level adds 0.3.
 */
public final class BuildSpeedSkill extends SkillBase {

	public BuildSpeedSkill() {
		super();

		level.set(3006);
		maxLevel.set(10);
		target = UiMessage.SKILL_1SUPER_STAR;
		multiplierRange.set(0.3f);

		labels = new String[] { //
		"建設速度・アップ", //
				"BuildSpeed UP", //
				"건설 속도 업", //
		};

		String[] t1 = new String[] { //
		"[建設速度]が上がります。", //
				"[BuildSpeed] will increase.", //
				"[건설속도]가 상승합니다.", //
		};
		history.add(t1);

		// The effect label shows the step as a whole percent: 0.3 × 100 = 30, shown as "+30".
		effects.add(new SkillEffect((int) getPercentValue(), SkillEffect.buildSpeed, true, "+"));
	}

	@Override
	public final void apply(Unit u) {
		// Each call adds level × step. For example, level 4 adds 4 × 0.3 = 1.2.
		u.dodgePercent.add(currentLevel.get() * multiplierRange.get());
	}

	private float getPercentValue() {
		return (multiplierRange.get() * 100f);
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
