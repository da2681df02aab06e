/*
 * Defines a ten-level passive skill that raises a unit's extraL by the current level times a
 * multiplier, listed as an anti-slime effect. The constructor fills the level table and
 * multiplier, apply adds to the unit, and describeLevel picks localized text from history.
 */
package app.skill.artillery;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class SlimeSquadSkill extends SkillBase {
	
	public SlimeSquadSkill() {
		this.level.setValue(5003);
		this.setMaxLevel(10);
		// The table grows unevenly: steps of 10, 10, 15, 20, 25, then 70, 70, 80 and 120, reaching
		// 420 at index 9.
		this.levelValues[0].setValue(0);
		this.levelValues[1].setValue(10);
		this.levelValues[2].setValue(20);
		this.levelValues[3].setValue(35);
		this.levelValues[4].setValue(55);
		this.levelValues[5].setValue(80);
		this.levelValues[6].setValue(150);
		this.levelValues[7].setValue(220);
		this.levelValues[8].setValue(300);
		this.levelValues[9].setValue(420);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 4));
		this.multiplierRange.setValue(0.8f*this.unitValue.getValue());
		this.labels= new String[]{"対スライム部隊","Slime Squad","안티 슬라임 부대"};
		history.add(new String[]{
				"スライムに与えるダメージが上がります。",
				"Damage against Slimes will increase.",
				"슬라임에게 부여되는 데미지가 상승합니다."
		});
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.antiSlime,true,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Adds to extraL, so e.g. level 5 with multiplier 0.8 adds 4.0 on each call.
		me.extraL.addValue(this.multiplierRange.getValue()*this.currentLevel.getValue());
	}
	
	private float getPercent() {
		return this.multiplierRange.getValue()*100;
	}
	
	@Override
	public final String describeLevel(int level) {
		String proposition;
		proposition= history.get(level)[GameState.busyCount];
		switch(level) {
			case 0:
				break;
			case 1:
				proposition= String.format(proposition, ((int)this.getPercent()));
				break;
			default:
				proposition+= " default skill.";
				break;
		}
		return proposition;
	}
	
}
