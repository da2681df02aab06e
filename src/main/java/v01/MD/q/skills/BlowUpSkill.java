/*
 * Defines an eighty-level passive that raises two stats per level. attackBonusB grows by
 * multiplierRange, which is set from the inherited unitValue, and attackPercent grows by the 0.2
 * held in blowBoost. Two display effects mirror these: the first shows a raw number, the second a
 * percentage.
 */
package v01.MD.q.skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.util.EncryptedFloat;

public final class BlowUpSkill extends SkillBase {

	/**
	 * Per-level attackPercent gain, kept in an EncryptedFloat and read through getValue.
	 */
	private final EncryptedFloat blowBoost = new EncryptedFloat(0.2f);

	public BlowUpSkill() {
		super();

		level.setValue(4004);
		setMaxLevel(80);

		target = UiMessage.SKILL_ATK_SPD_UP;
		setSelectedIndex(SkillFactory.getIcon(3, 5));
		multiplierRange.setValue(unitValue.getValue() * 1f);

		labels = new String[] { //
		"ブロウ・アップ", //
				"Blow UP", //
				"블로우 업", //
		};

		String[] t1 = new String[] { //
		"[ブロウ]と「攻撃力」が上がります。", //
				"[Blow] [Attack] will increase.", //
				"[블로우]와 「공격력」이 상승합니다.", //
		};
		history.add(t1);

		// The false flag and the int cast show multiplierRange as a whole number, not scaled by
		// 100.
		effects.add(new SkillEffect((int) multiplierRange.getValue(), SkillEffect.blow, false, "+"));
		// 0.2 × 100 gives 20, shown as a percentage.
		effects.add(new SkillEffect((int) (blowBoost.getValue() * 100f), SkillEffect.attack, true, "+"));
	}

	@Override
	public final void apply(Unit u) {

		u.attackBonusB.addValue(currentLevel.getValue() * multiplierRange.getValue());
		// At level 10 this adds 10 × 0.2 = 2.0 to attackPercent, alongside level × multiplierRange
		// on attackBonusB.
		u.attackPercent.addValue(currentLevel.getValue() * blowBoost.getValue());
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		switch (ref) {

		case 0:
			break;

		case 1:
			// The formatted value is multiplierRange truncated to an int, so 1.5 would show as 1.
			result = String.format(result, (int) multiplierRange.getValue());
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
