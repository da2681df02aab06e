/*
 * Defines a one-level active skill that, once learned, switches a unit's animation to the shell
 * barrage state and lists a 30 percent damage effect. The constructor fills the shared SkillBase
 * fields, apply pushes the current level onto a unit, and describeLevel builds the tooltip text
 * from the history table.
 */
package app.skill.artillery;

import battle.skill.ShellBarrageState;
import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class HyperCannonSkill extends SkillBase {
	
	public HyperCannonSkill() {
		this.level.setValue(5001);
		this.maxLevel.setValue(1);
		this.target= UiMessage.SKILL_5HYPER_CANNON;
		this.setSelectedIndex(SkillFactory.getIcon(4, 0));
		this.multiplierRange.setValue(0.3f);
		this.enabled= true;
		this.labels= new String[]{"ハイパーキャノン","HyperCannon","하이퍼 캐논"};
		history.add(new String[]{
				"指定した方向に、巨大な砲弾を発射します。",
				"The artillery fires a big cannon in specified direction.",
				"지정된 방향으로 거대한 폭탄을 발사합니다."
		});
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.skillDamage,true,"+"));
	}
	
	@Override
	public final void apply(Unit militant) {
		// extraG is overwritten, not added to, so repeated apply calls leave it equal to the
		// current level.
		militant.extraG.setValue(this.currentLevel.getValue());
		// At level 0 the animation is left as it was.
		if(this.currentLevel.getValue()>0)
			militant.animation= ShellBarrageState.getInstance();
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
