/*
 * Defines an 80-level skill whose apply adds level times a multiplier to the target's
 * attackPercent and level times a second rate to its pierceBonus. Both rates scale with the
 * inherited unitValue.
 */
package v01.MD.q.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.util.EncryptedFloat;

public final class SwordWordSkill extends SkillBase
{
	/**
	 * Field initializers run after SkillBase's constructor, so this reads unitValue as that
	 * constructor left it. If unitValue were 1.0, the rate would be 0.05, shown as +5.
	 */
	private EncryptedFloat critRate = new EncryptedFloat(unitValue.getValue() * 0.05f);
	
	public SwordWordSkill()
	{
		super.level.setValue(1008);

		super.setMaxLevel(80);

		super.target = UiMessage.SKILL_1SUPER_STAR;		
		super.setSelectedIndex( SkillFactory.getIcon(0, 4) );
		// With unitValue 1.0 this is 0.15, so level 10 would add 1.5 to attackPercent.
		super.multiplierRange.setValue( unitValue.getValue() *0.15f );

		super.labels = new String[] {"剣に愛されし者" , "Sword word", "소드 워드"};
		
		String[] description01 = 
		{"[攻撃力]と[武器攻撃力]が上がります。" , "[Attack] [WeaponAttack] will increase.", "[공격력]과 [무기 공격력]이 상승합니다."};
		super.history.add(description01);

		super.effects.add( new SkillEffect((int)this.damagePercent(),  SkillEffect.attack, true, "+") );
		super.effects.add( new SkillEffect((int)(critRate.getValue() * 100),  SkillEffect.weaponAttack, true, "+") );
	}

	@Override
	public void apply(Unit targetUnit) 
	{
		final int lv = this.currentLevel.getValue();
		
		// There is no level check here: at level 0 both additions are zero, and each call adds
		// again on top of earlier ones.
		targetUnit.attackPercent.addValue(lv * super.multiplierRange.getValue());
		targetUnit.pierceBonus.addValue(lv * critRate.getValue());
	}

	private float damagePercent() {
		final float percent = super.multiplierRange.getValue() * 100.0f;

		return percent;
	}

	
	@Override
	public String describeLevel(int targetLevel) 
	{
		String desc = super.history.get(targetLevel)[GameState.busyCount];
		
		switch(targetLevel)
		{
		case 0:
		
		break;
		
		case 1:
		{
			final float percent = this.damagePercent();

			desc = String.format(desc,  (int)(percent));
		}
		break;
		default: desc += " default skill.";
		}
		
		return desc;
	}
}
