/*
 * Defines a five-level passive skill that raises a unit's reachPercent, shown as a splash effect.
 * The constructor fills the level table and multiplier, apply adds the level times the multiplier
 * to the unit, and describeLevel picks localized text from history.
 */
package app.skill.artillery;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class WideSplashPowderSkill extends SkillBase {
	
	public WideSplashPowderSkill() {
		this.level.setValue(5005);
		// Sets maxLevel directly instead of through setMaxLevel; the table below fills indices 0
		// to 4, one per level.
		this.maxLevel.setValue(5);
		this.levelValues[0].setValue(0);
		this.levelValues[1].setValue(10);
		this.levelValues[2].setValue(20);
		this.levelValues[3].setValue(150);
		this.levelValues[4].setValue(400);
		this.target= UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(4, 5));
		this.multiplierRange.setValue(0.2f*this.unitValue.getValue());
		this.labels= new String[]{"スプラッシュ爆薬","Wide Splash Powder","스플래쉬 폭약"};
		history.add(new String[]{
				"[スプラッシュ]が上がります。",
				"[Splash] will increase.",
				"[스플래쉬]가 상승합니다."
		});
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.splash,true,"+"));
	}
	
	@Override
	public final void apply(Unit me) {
		// Adds to reachPercent, so e.g. level 2 with multiplier 0.2 adds 0.4 on each call.
		me.reachPercent.addValue(this.currentLevel.getValue()*this.multiplierRange.getValue());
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
