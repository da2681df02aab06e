/*
 * Sets up a five-level skill: the constructor fills the inherited tables with level thresholds,
 * three-language labels, two history lines and one stop-power effect. apply then pushes a
 * level-dependent bonus onto a Unit, and describeLevel builds the UI text.
 */
package skills;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class BossDefenderSkill extends SkillBase {

	public BossDefenderSkill() {
		super();
		level.setValue(9003);
		maxLevel.setValue(5);
		// Ascending threshold table for levels 0 to 4, starting at zero.
		levelValues[0].setValue(0);
		levelValues[1].setValue(10);
		levelValues[2].setValue(30);
		levelValues[3].setValue(120);
		levelValues[4].setValue(350);
		target = UiMessage.SKILL_9JUMP_STUMP;
		setSelectedIndex(SkillFactory.getIcon(8, 3));
		multiplierRange.setValue(40.0f);

		labels = new String[] {
				"ボス・ディフェンダー",
				"Boss Defender",
				"보스 디펜더"
				};
		String[] history1 = {
				"道の上に移動することができます。",
				"Fighter can move on the road. At that time,",
				"길 위로 이동 하는 것이 가능합니다."
				};
		history.add(history1);
		String[] history2 = {
				"その時、近い敵を1人足止めします。",
				"Fighter stops in the near enemy.",
				"그 때, 가까운 적 한 명의 움직임을 멈추게 합니다."
				};
		history.add(history2);
		effects.add(new SkillEffect((int) multiplierRange.getValue(), SkillEffect.stopPower, SkillEffect.ValueMode.NUMBER, ""));
	}
	
	@Override
	public final void apply(final Unit unit) { 
		// These checks are not exclusive, and each later one overwrites extraP, so the highest
		// level reached wins. For example, level 3 ends at 120, while buffQueue still rises by
		// one.
		if(currentLevel.getValue() > 0) {
			unit.buffQueue.addValue(1);
			unit.extraP.setValue(40.0f);  
		}
		if(currentLevel.getValue() >= 2) {  
			unit.extraP.setValue(80.0f);  
		}
		if(currentLevel.getValue() >= 3) {  
			
			unit.extraP.setValue(120.0f);  
		}
		if(currentLevel.getValue() >= 4) {  
			unit.extraP.setValue(160.0f);  
		}
		if(currentLevel.getValue() >= 5) {  
			unit.extraP.setValue(200.0f);  
		}
	}

	@Override
	public final String describeLevel(final int level) {
		// busyCount selects the language column (Japanese, English, Korean) of each three-entry
		// array, so it must be 0 to 2.
		String desc = history.get(level)[GameState.busyCount];
		switch(level) {
		case 0:
		case 2:
			break;
		case 1:
			// The int cast happens before the second multiply. At level 2 this gives (int)(40*2)*2
			// = 160.
			desc = String.format(desc, Integer.valueOf((int) (multiplierRange.getValue() * currentLevel.getValue())*currentLevel.getValue() ));
			break;
		default:
			desc += " default skill.";
			break;
		}
		return desc;
	}

}
