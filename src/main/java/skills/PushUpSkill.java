/*
 * Sets up an 80-level skill that raises two percentage stats on a Unit at different rates. The
 * push rate comes from unitValue, and the fixed attack rate of 0.1 is held in bonusRate. The
 * constructor records both as percentage effects, apply adds level times each rate, and
 * describeLevel formats the text.
 */
package skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.util.EncryptedFloat;

public final class PushUpSkill extends SkillBase {
	
	/**
	 * Per-level attack increase, stored as a fraction: 0.1 means 10 percent per level.
	 */
	private final EncryptedFloat bonusRate;

	public PushUpSkill() {
		super();
		bonusRate = new EncryptedFloat(0.1f);
		level.setValue(9006);
		setMaxLevel(80);
		target = UiMessage.SKILL_ATK_SPD_UP;
		setSelectedIndex(SkillFactory.getIcon(8, 5));
		// Depends on unitValue from the superclass, so it must come after super().
		multiplierRange.setValue(unitValue.getValue() * 0.35f);

		labels = new String[] {
				"プッシュアップ",
				"Push UP",
				"푸쉬 업"
				};
		String[] history1 = {
				"[プッシュ]が上がり、[攻撃力]も少し上がります。",
				"[Push][Attack] will increase.",
				"[푸쉬]가 상승하고, [공격력]도 조금 상승합니다.",
				};
		history.add(history1);
		effects.add(new SkillEffect((int) getPercent(), SkillEffect.push, true, "+"));
		// Shown as 10 after converting the fraction to a truncated percentage.
		effects.add(new SkillEffect((int) (bonusRate.getValue() * 100f), SkillEffect.attack, true, "+"));
	}
	
	@Override
	public final void apply(final Unit unit) { 
		// Both stats grow linearly with level; for example, level 3 adds 0.3 to attackPercent
		// through bonusRate.
		unit.magicPercent.addValue(currentLevel.getValue() * multiplierRange.getValue());
		unit.attackPercent.addValue(currentLevel.getValue() * bonusRate.getValue());
	}

	private float getPercent() {
		return multiplierRange.getValue() * 100f;
	}
	
	@Override
	public final String describeLevel(final int level) {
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
