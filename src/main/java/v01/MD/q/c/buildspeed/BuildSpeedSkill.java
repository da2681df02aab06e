/*
 * Defines a passive skill capped at level 10. Its apply adds the current level times
 * multiplierRange to the unit's dodgePercent. The constructor registers the three-language label
 * and description text and one displayed effect at that rate as a percentage. describeLevel reads
 * history text added here, so entries must be in place before any lookup.
 */
package v01.MD.q.c.buildspeed;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;

public final class BuildSpeedSkill extends SkillBase {

	public BuildSpeedSkill() {
		super();

		level.setValue(3006);
		maxLevel.setValue(10);
		target = UiMessage.SKILL_1SUPER_STAR;
		multiplierRange.setValue(0.3f);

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

		// The effect shows getPercentValue, so a rate of 0.3 is displayed as 30 with a plus sign.
		effects.add(new SkillEffect((int) getPercentValue(), SkillEffect.buildSpeed, true, "+"));
	}

	@Override
	public final void apply(Unit u) {
		// Adds rather than sets: at level 4 this adds 4 × 0.3 = 1.2 to dodgePercent on each call.
		u.dodgePercent.addValue(currentLevel.getValue() * multiplierRange.getValue());
	}

	private float getPercentValue() {
		return (multiplierRange.getValue() * 100f);
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		// ref picks the history entry. Only entry 1 gets the percentage through String.format, and
		// refs above 1 get a fixed suffix.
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
