/*
 * Defines a one-level skill that, once learned, adds 2 to the target's buffQueue and sets its
 * extraP to 40. The constructor records a stop effect counted in persons and three description
 * lines. describeLevel returns one of those lines in the selected language.
 */
package v01.MD.q.skill;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;

public final class DefenderSkill extends SkillBase
{	
	public DefenderSkill()
	{
		super.level.setValue(1007);
		super.maxLevel.setValue(1);
		
		super.levelValues[0].setValue(5);

		super.target = UiMessage.SKILL_1SUPER_STAR;
		
		super.setSelectedIndex( SkillFactory.getIcon(0, 5) );
		super.multiplierRange.setValue( 2.0f );

		super.labels = new String[] {"ディフェンダー", "Defender","디펜더"};
		
		String[] description01 = 
		{"道の上に移動することができます。" , "Fighter can move on the road. At that time,", "영웅은 길위로 움직일 수 있습니다."};
		super.history.add(description01);
		
		String[] description02 = 
		{"その時、近い敵を足止めします。" , "Hero stops in the near enemy.", "영웅 근처로 온 적은 멈추게 됩니다."};
		super.history.add(description02);

		String[] description03 = 
		{"２人だけ足止め可能", "Up to 2 people can stop at Mastery.","해당 마스터리는 2명까지 적용됩니다."};
		super.history.add(description03);
		
		// With multiplierRange at 2.0 the effect value is the integer 2. apply adds a literal 2
		// rather than reading this value, so changing multiplierRange alone leaves apply's
		// behaviour as it is.
		super.effects.add( new SkillEffect( (int)(this.multiplierRange.getValue()),  SkillEffect.stop, SkillEffect.ValueMode.PERSON_COUNT, "")  );
	}

	@Override
	public void apply(Unit targetUnit) 
	{
		final int lv = this.currentLevel.getValue();
		
		if(lv > 0) 
		{
			targetUnit.buffQueue.addValue(2);
			// setValue replaces any earlier extraP, while the buffQueue addition above accumulates
			// across repeated calls.
			targetUnit.extraP.setValue(40.0f);
		}
	}
	
	@Override
	public String describeLevel(int targetLevel) 
	{
		String desc = super.history.get(targetLevel)[GameState.busyCount];
		
		switch(targetLevel)
		{
		case 1:
		{
			// Level 1 is formatted with the integer 2; levels 0 and 2 return their text untouched,
			// and any other level gets a suffix appended.
			desc = String.format(desc, (int)(this.multiplierRange.getValue()));
		}
		break;
		case 0:
		case 2:
		break;
		default: desc += " default skill.";
		}
		
		return desc;
	}
}
