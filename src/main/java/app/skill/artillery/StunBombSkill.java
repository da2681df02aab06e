/*
 * Defines a one-level active skill that, once learned, sets a unit's animation to the
 * TrainingStage instance and lists a 30 percent stun effect. Its description is split over two
 * history rows, one per level index.
 */
package app.skill.artillery;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import v01.MD.q.e.training.TrainingStage;

public final class StunBombSkill extends SkillBase {
	
	public StunBombSkill() {
		this.level.setValue(5002);
		this.maxLevel.setValue(1);
		this.target= UiMessage.SKILL_5STUN_BOMB;
		this.setSelectedIndex(SkillFactory.getIcon(4, 1));
		this.multiplierRange.setValue(0.3f);
		this.enabled= true;
		this.labels= new String[]{"スタンボム","StunBomb","스턴 폭탄"};
		history.add(new String[]{
				"指定した地点に、敵をスタンさせる砲弾を",
				"The artillery fires some cannons ",
				"지정된 지점에 적을 스턴시키는 폭탄을"
		});
		// Row 1 is what describeLevel(1) returns; it has no format specifier, so String.format
		// leaves it as is.
		history.add(new String[]{
				"複数発射します。",
				"that deals stun on target position.",
				"여러번 발사합니다."
		});
		effects.add(new SkillEffect((int)this.getPercent(),SkillEffect.stun,true,"+"));
	}
	
	@Override
	public final void apply(Unit militant) {
		// extraG is set to the level, and the animation is only replaced when the level is above
		// 0.
		militant.extraG.setValue(this.currentLevel.getValue());
		if(this.currentLevel.getValue()>0)
			militant.animation= TrainingStage.getInstance();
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
