/*
 * Sets up a single-level toggle skill that stores its level in a Unit's extraG. While active, it
 * also swaps the Unit's animation to the shared melee state. The constructor enables it and fills
 * the localized labels, history lines and a 30 percent damage effect that describeLevel can
 * format.
 */
package skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.unit.behavior.MeleeState;

public final class GiantSkill extends SkillBase {
	
	public GiantSkill() {
		super();
		level.setValue(9002);
		// With one level, currentLevel can only be 0 or 1, so extraG acts as an on/off flag.
		maxLevel.setValue(1);
		target = UiMessage.SKILL_9GIANT;
		setSelectedIndex(SkillFactory.getIcon(8, 1));
		multiplierRange.setValue(0.3f);

		enabled = true;
		labels = new String[] {
				"巨大化",
				"Giant",
				"거대화"
				};
		String[] history1 = {
				"一定時間の間、巨大化し、",
				"Become giant a certain period of time.",
				"일정시간 동안 거대화하고",
				};
		history.add(history1);
		String[] history2 = {
				"攻撃力とプッシュが上昇します。",
				"Attack power and push will increase.",
				"공격력과 푸쉬가 상승합니다"
				};
		history.add(history2);
		effects.add(new SkillEffect((int) getPercent(), SkillEffect.skillDamage, true, "+"));

	}
	
	@Override
	public final void apply(final Unit unit) { 
		unit.extraG.setValue(currentLevel.getValue());
		// At level 0, the animation is left as it was, not reset; only extraG returns to 0.
		if (currentLevel.getValue() > 0) {
			unit.animation = MeleeState.getInstance();
		}
	}
	
	private float getPercent() {
		// 0.3 times 100 gives 30 after the int truncation in the effect.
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
