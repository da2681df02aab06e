/*
 * Defines a five-level skill that, when applied, attaches a SkillStats entry driving the
 * AlternatingAttack singleton with a 0.20 chance value and a 0.50 multiplier. The constructor also
 * rebuilds three non-looping MovePattern sequences of Wave steps. Each wave carries a SpawnPoint
 * and optionally a timer, count, targetA offset or group. Because these patterns live in static
 * fields, every new instance replaces the ones earlier instances built, and other code reading
 * them sees the latest set. describeLevel picks one description line in the selected language and
 * formats level 1 with the damage percent.
 */
package v01.MD.q.skill;

import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.mastery.SkillStats;
import v01.MD.q.attack.AlternatingAttack;
import app.util.EncryptedFloat;
import app.util.Vector2;

public final class GobakuryuKenjutsuSkill extends SkillBase
{	
	/**
	 * These are shared across all instances and stay null until the first constructor runs. Each
	 * construction reassigns them, so a holder of an old reference keeps the previous pattern.
	 */
	public static MovePattern patternA;
	public static MovePattern patternB;
	public static MovePattern patternC;
	
	/**
	 * This is passed as the first argument of setPowerOffset in apply. The description strings
	 * hard-code 20%, so they do not follow changes to this value.
	 */
	private final EncryptedFloat burstChance = new EncryptedFloat(0.20f);
	
	public GobakuryuKenjutsuSkill()
	{
		super.level.setValue(1002);

		super.setMaxLevel(5);
		// Five level values follow, indices 0 to 4, matching setMaxLevel(5) and rising from 20 to
		// 350.
		super.levelValues[0].setValue(20);
		super.levelValues[1].setValue(40);
		super.levelValues[2].setValue(100);
		super.levelValues[3].setValue(200);
		super.levelValues[4].setValue(350);

		super.target = UiMessage.SKILL_ATK_NUM_UP;		

		super.setSelectedIndex( SkillFactory.getIcon(0, 2) );
		// The value 0.50 feeds both the +50 shown in the effect below and the multiplier handed to
		// setPowerOffset.
		super.multiplierRange.setValue( 0.50f );
		
		super.labels = new String[] {"剛爆流剣術" , "Gobakuryu Kenjutu", "강폭류검술"};
		
		String[] description02 = 
		{"20%の確率で、" , "An explosive damage,", "20%의 확률로"};
		super.history.add(description02);

		String[] description03 = 
		{"剛爆流剣術を使用します。" , " once to several times.", "강폭류검술을 사용합니다."};
		super.history.add(description03);

		// This is created after setValue(0.50f), so the effect stores the integer 50.
		super.effects.add( new SkillEffect((int)this.damagePercent(),  SkillEffect.damage, true, "+") );
		
		GobakuryuKenjutsuSkill.patternA = new MovePattern();
		// Each Wave below is added as a step in the order written, so reordering the blocks
		// changes the sequence.
		GobakuryuKenjutsuSkill.patternA.looping = false; //only once
		{
			final Wave wave01 = new Wave(4, 6 ); wave01.timer = 0.01f;
			// SpawnPoint takes three floats and a flag. In this pattern the flag stays true up to
			// wave11 and is false from wave12 on.
			wave01.entries.add( new SpawnPoint(20.0f, 16.0f, 070.0f, true) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave01);
			
			final Wave wave02 = new Wave(5, 2); wave02.timer = 0.02f;
			wave02.entries.add( new SpawnPoint(20.0f, 16.0f, 090.0f, true) );
			wave02.targetA = new Vector2(2.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave02);
			
			final Wave wave03 = new Wave(5, 4); wave03.timer = 0.03f;
			wave03.entries.add( new SpawnPoint(20.0f, 16.0f, 130.0f, true) );
			wave03.targetA = new Vector2(4.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave03);

			final Wave wave04 = new Wave(5, 2); wave04.timer = 0.06f;
			wave04.entries.add( new SpawnPoint(20.0f, 16.0f, 140.0f, true) );
			wave04.targetA = new Vector2(2.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave04);

			final Wave wave05 = new Wave(5, 2); wave05.timer = 0.10f;
			// count is overridden only for this wave; every other wave in this pattern keeps
			// whatever Wave's constructor sets.
			wave05.count = 15;
			wave05.entries.add( new SpawnPoint(20.0f, 16.0f, 130.0f, true) );
			wave05.targetA = new Vector2(-2.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave05);

			final Wave wave06 = new Wave(5, 6); wave06.timer = 0.06f;
			wave06.entries.add( new SpawnPoint(20.0f, 16.0f, 095.0f, true) );
			wave06.targetA = new Vector2(-4.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave06);

			final Wave wave07 = new Wave(5, 2); wave07.timer = 0.02f;
			wave07.entries.add( new SpawnPoint(22.0f, 16.0f, 100.0f, true) );
			wave07.targetA = new Vector2(-4.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave07);

			final Wave wave08 = new Wave(5, 2); wave08.timer = 0.01f;
			wave08.entries.add( new SpawnPoint(22.0f, 16.0f, 100.0f, true) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave08);

			final Wave wave09 = new Wave(4, 8);
			wave09.entries.add( new SpawnPoint(3.0f, 17.0f, 010.f, true) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave09);
			
			final Wave wave10 = new Wave(4, 2);
			wave10.entries.add( new SpawnPoint(3.0f, 17.0f, -040.f, true) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave10);
			
			final Wave wave11 = new Wave(4, 2);
			wave11.entries.add( new SpawnPoint(-1.0f, 22.0f, -80.0f, true) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave11);

			final Wave wave12 = new Wave(4, 2);
			wave12.entries.add( new SpawnPoint(-1.0f, 22.0f, -140.0f, false) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave12);
			
			final Wave wave13 = new Wave(3, 3);
			wave13.entries.add( new SpawnPoint(5.0f, 32.0f, -200.0f, false) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave13);
			
			final Wave wave14 = new Wave(3, 4);
			wave14.entries.add( new SpawnPoint(4.0f, 34.0f, -210.0f, false) );
			GobakuryuKenjutsuSkill.patternA.addStep(wave14);
			
			final Wave wave15 = new Wave(3, 3);
			wave15.entries.add( new SpawnPoint(3.0f, 32.0f, -250.0f, false) );
			wave15.targetA = new Vector2(4.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternA.addStep(wave15);

			// This runs after all fifteen addStep calls, so the step being looked up already
			// exists. Moving it above the adds would query a shorter pattern.
			GobakuryuKenjutsuSkill.patternA.getStep(8).group = 3;
		}
		
		GobakuryuKenjutsuSkill.patternB = new MovePattern();
		GobakuryuKenjutsuSkill.patternB.looping = false; //only once
		{
			final Wave wave01 = new Wave(3, 2);wave01.timer = 0.10f;
			wave01.entries.add( new SpawnPoint(3.0f, 32.0f, -165.0f, false) );
			GobakuryuKenjutsuSkill.patternB.addStep(wave01);
			
			// Waves 2 to 7 of this pattern use negative timers, whereas every timer set in
			// patternA is positive.
			final Wave wave02 = new Wave(3, 10);wave02.timer = -0.20f;
			wave02.entries.add( new SpawnPoint(3.0f, 32.0f, -190.0f, false) );
			// This is the only count override in patternB, raising it to 40.
			wave02.count = 40;
			GobakuryuKenjutsuSkill.patternB.addStep(wave02);
			
			final Wave wave03 = new Wave(3, 3);wave03.timer = -0.2f;
			wave03.entries.add( new SpawnPoint(4.0f, 34.0f, -190.0f, false) );
			GobakuryuKenjutsuSkill.patternB.addStep(wave03);
			
			final Wave wave04 = new Wave(3, 1);wave04.timer = -0.2f;
			wave04.entries.add( new SpawnPoint(5.0f, 32.0f, -195.0f, false) );
			GobakuryuKenjutsuSkill.patternB.addStep(wave04);
			
			final Wave wave05 = new Wave(3, 1);wave05.timer = -0.2f;
			wave05.entries.add( new SpawnPoint(5.0f, 32.0f, -160.0f, false) );
			GobakuryuKenjutsuSkill.patternB.addStep(wave05);
			
			final Wave wave06 = new Wave(3, 1);wave06.timer = -0.3f;
			wave06.entries.add( new SpawnPoint(5.0f, 32.0f, -120.0f, false) );
			wave06.targetA = new Vector2(4.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternB.addStep(wave06);

			final Wave wave07 = new Wave(3, 1);wave07.timer = -0.3f;
			wave07.entries.add( new SpawnPoint(-1.0f, 22.0f, -080.0f, true) );
			wave07.targetA = new Vector2(4.0f, 0.0f);
			GobakuryuKenjutsuSkill.patternB.addStep(wave07);

			// This comes after all seven adds, for the same reason as the group assignment in
			// patternA.
			GobakuryuKenjutsuSkill.patternB.getStep(6).group = 3;
		}
		
		// patternC sets only wave01's timer and no count, target or group. Its six waves reappear
		// with identical values in HawkAttackSkill as separate objects.
		GobakuryuKenjutsuSkill.patternC = new MovePattern();
		GobakuryuKenjutsuSkill.patternC.looping = false; //only once
		{
			final Wave wave01 = new Wave(3, 2);wave01.timer = -0.1f;
			wave01.entries.add( new SpawnPoint(-1.0f, 22.0f, -040.0f, true) );
			GobakuryuKenjutsuSkill.patternC.addStep(wave01);

			final Wave wave02 = new Wave(4, 2);
			wave02.entries.add( new SpawnPoint(3.0f, 17.0f, 000.0f, true) );
			GobakuryuKenjutsuSkill.patternC.addStep(wave02);
			
			final Wave wave03 = new Wave(4, 2);
			wave03.entries.add( new SpawnPoint(3.0f, 17.0f, 060.0f, true) );
			GobakuryuKenjutsuSkill.patternC.addStep(wave03);
			
			final Wave wave04 = new Wave(5, 2);
			wave04.entries.add( new SpawnPoint(25.0f, 16.0f, 120.0f, true) );
			GobakuryuKenjutsuSkill.patternC.addStep(wave04);
			
			final Wave wave05 = new Wave(5, 2);
			wave05.entries.add( new SpawnPoint(25.0f, 16.0f, 128.0f, true) );
			GobakuryuKenjutsuSkill.patternC.addStep(wave05);

			final Wave wave06 = new Wave(5, 5);
			wave06.entries.add( new SpawnPoint(25.0f, 16.0f, 120.0f, true) );
			GobakuryuKenjutsuSkill.patternC.addStep(wave06);
		}
	}

	@Override
	public void apply(Unit targetUnit) 
	{
		final AlternatingAttack action = AlternatingAttack.getInstance();
		// A new SkillStats is made and appended on every call, so applying twice to one unit
		// leaves two entries. The level passed is the int read at this moment.
		final SkillStats status = new SkillStats(currentLevel.getValue(),  action );
		
		// Here 0.20 is passed first and 0.50 second, both read at call time.
		status.setPowerOffset(this.burstChance.getValue(), super.multiplierRange.getValue());
		targetUnit.statusList.add(status);
	}

	private float damagePercent() {
		final float percent = super.multiplierRange.getValue() * 100.0f;

		return percent;
	}
	
	@Override
	public String describeLevel(int targetLevel) 
	{
		// busyCount selects one of the three language strings in the chosen history entry.
		String desc = history.get(targetLevel)[GameState.busyCount];
		
		switch(targetLevel)
		{
		case 0:
		
		break;
		
		case 1:
		{
			final float percent = this.damagePercent();

			// With multiplierRange at 0.50 the argument is 50; String.format ignores it when the
			// text has no format specifier.
			desc = String.format(desc,  (int)(percent));
		}
		break;
		default: desc += " default skill.";
		}
		
		return desc;
	}
}
