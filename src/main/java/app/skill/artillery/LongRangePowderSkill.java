/*
 * Defines a ten-level passive skill whose apply raises a unit's magicBonus and rangeBonus in
 * proportion to the current level. The constructor fills the level table and the multiplier, apply
 * reads both the multiplier and the unit's critical value, and describeLevel picks the localized
 * text from history.
 */
package app.skill.artillery;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class LongRangePowderSkill extends SkillBase {
	
	public LongRangePowderSkill() {
		this.level.setValue(5006);
		this.setMaxLevel(10);
		this.levelValues[0].setValue(0);
		this.levelValues[1].setValue(10);
		this.levelValues[2].setValue(30);
		this.levelValues[3].setValue(50);
		this.levelValues[4].setValue(70);
		this.levelValues[5].setValue(90);
		this.levelValues[6].setValue(110);
		this.levelValues[7].setValue(130);
		this.levelValues[8].setValue(150);
		this.levelValues[9].setValue(170);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 2));
		this.multiplierRange.setValue(35.0f*this.unitValue.getValue());
		this.labels= new String[]{"ロングレンジ爆薬","Long Range Powder","롱 레인지 폭약"};
		history.add(new String[]{
				"[範囲]が上がります。",
				"[Range] will increase.",
				"[범위]가 상승합니다."
		});
		// Unlike the sibling skills, the effect shows the multiplier itself rather than the
		// multiplier times 100, and passes false.
		effects.add(new SkillEffect((int)this.multiplierRange.getValue(),SkillEffect.range,false,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		me.magicBonus.addValue(this.currentLevel.getValue()*this.multiplierRange.getValue());
		// Scaled by the unit's critical value and divided by 100; e.g. critical 10, level 2 and
		// multiplier 35 add 10*2*35/100 = 7.
		me.rangeBonus.addValue(me.getCritical()*this.currentLevel.getValue()*this.multiplierRange.getValue()/100f);
	}
	
	@Override
	public final String describeLevel(int level) {
		String proposition;
		proposition= history.get(level)[GameState.busyCount];
		switch(level) {
			case 0:
				break;
			case 1:
				proposition= String.format(proposition, ((int)this.multiplierRange.getValue()));
				break;
			default:
				proposition+= " default skill.";
				break;
		}
		return proposition;
	}
	
}
