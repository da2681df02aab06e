/*
 * Defines a ten-level skill that, when applied, attaches a SkillStats entry pairing the
 * ContactAttack singleton with this instance's thirteen-step MovePattern, a count value of 3 and a
 * 0.40 multiplier. The constructor sets the level values, labels, two description lines and a +40
 * damage effect, then builds the waves and adds them to the pattern. Unlike the static patterns in
 * GobakuryuKenjutsuSkill, this pattern is an instance field, so each skill object owns its own.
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
import v01.MD.q.attack.ContactAttack;
import app.util.EncryptedInt;

public final class HawkAttackSkill extends SkillBase
{
	/**
	 * This is built once in the constructor and handed by reference to every SkillStats that apply
	 * creates.
	 */
	private MovePattern bulletPattern;
	/**
	 * This is passed as the first argument of setPowerOffset. The description text states 3 on its
	 * own, so it does not follow changes here.
	 */
	private final EncryptedInt countRange = new EncryptedInt(3);
	
	public HawkAttackSkill()
	{
		super.level.setValue(1005);

		super.setMaxLevel(10);
		// The first entry is 0, followed by 20 and then steps of 40 up to 340 at index 9.
		super.levelValues[0].setValue(0);
		super.levelValues[1].setValue(20);
		super.levelValues[2].setValue(60);
		super.levelValues[3].setValue(100);
		super.levelValues[4].setValue(140);
		super.levelValues[5].setValue(180);
		super.levelValues[6].setValue(220);
		super.levelValues[7].setValue(260);
		super.levelValues[8].setValue(300);
		super.levelValues[9].setValue(340);

		super.target = UiMessage.SKILL_ATK_NUM_UP;		
		super.setSelectedIndex( SkillFactory.getIcon(0, 1) );
		super.multiplierRange.setValue( 0.40f );

		super.labels = new String[] {"飛鷹剣" , "Hawk Attack", "호크 어택"};
		
		String[] description01 = 
		{"3回に一度、 ジャンプ攻撃をします。" , "Additional damage Attack ,", "3회에 1번 점프 공격을 합니다."};
		super.history.add(description01);

		String[] description02 = 
		{"移動後は必ず発動します。" , " once to 3 times.", "이동 후에는 반드시 발동합니다."};
		super.history.add(description02);

		// damagePercent reads the 0.40 set just above, so the effect stores the integer 40.
		super.effects.add( new SkillEffect((int)this.damagePercent(),  SkillEffect.damage, true, "+") );
		
		// Waves are created here and only added to the pattern further down, so the addStep order,
		// not the creation order, sets the sequence.
		final Wave wave01 = new Wave(3, 5);wave01.timer = 0.10f;
		wave01.entries.add( new SpawnPoint(3.0f, 32.0f, -165.0f, false) );
		
		final Wave wave02 = new Wave(3, 10);wave02.timer = -0.20f;
		wave02.entries.add( new SpawnPoint(3.0f, 32.0f, -165.0f, false) );
		// This is the only wave whose count is overridden, to 25; the others keep Wave's own
		// value.
		wave02.count = 25;
		
		final Wave wave03 = new Wave(3, 3);wave03.timer = -0.2f;
		wave03.entries.add( new SpawnPoint(4.0f, 34.0f, -180.0f, false) );
		
		final Wave wave04 = new Wave(3, 1);wave04.timer = -0.2f;
		wave04.entries.add( new SpawnPoint(5.0f, 32.0f, -195.0f, false) );
		
		final Wave wave05 = new Wave(3, 1);wave05.timer = -0.2f;
		wave05.entries.add( new SpawnPoint(5.0f, 32.0f, -160.0f, false) );
		
		final Wave wave06 = new Wave(3, 1);wave06.timer = -0.3f;
		wave06.entries.add( new SpawnPoint(5.0f, 32.0f, -120.0f, false) );
		
		final Wave wave07 = new Wave(3, 1);wave07.timer = -0.3f;
		wave07.entries.add( new SpawnPoint(-1.0f, 22.0f, -080.0f, true) );
		
		// Waves 08 to 13 carry the same values as GobakuryuKenjutsuSkill.patternC, but they are
		// separate objects, so editing one set leaves the other as it is.
		final Wave wave08 = new Wave(3, 2);wave08.timer = -0.1f;
		wave08.entries.add( new SpawnPoint(-1.0f, 22.0f, -040.0f, true) );
		
		final Wave wave09 = new Wave(4, 2);
		wave09.entries.add( new SpawnPoint(3.0f, 17.0f, 000.0f, true) );
		
		final Wave wave10 = new Wave(4, 2);
		wave10.entries.add( new SpawnPoint(3.0f, 17.0f, 060.0f, true) );
		
		final Wave wave11 = new Wave(5, 2);
		wave11.entries.add( new SpawnPoint(25.0f, 16.0f, 120.0f, true) );
		
		final Wave wave12 = new Wave(5, 2);
		wave12.entries.add( new SpawnPoint(25.0f, 16.0f, 128.0f, true) );

		final Wave wave13 = new Wave(5, 5);
		wave13.entries.add( new SpawnPoint(25.0f, 16.0f, 120.0f, true) );

		this.bulletPattern = new MovePattern();
		this.bulletPattern.looping = false;
		{
			bulletPattern.addStep(wave01);
			bulletPattern.addStep(wave02);
			bulletPattern.addStep(wave03);
			bulletPattern.addStep(wave04);
			bulletPattern.addStep(wave05);
			bulletPattern.addStep(wave06);
			bulletPattern.addStep(wave07);
			bulletPattern.addStep(wave08);
			bulletPattern.addStep(wave09);
			bulletPattern.addStep(wave10);
			
			bulletPattern.addStep(wave11);
			bulletPattern.addStep(wave12);
			bulletPattern.addStep(wave13);
			// This is placed after all thirteen adds so that the looked-up step exists.
			bulletPattern.getStep(6).group = 3;
		}
	}

	@Override
	public void apply(Unit targetUnit) 
	{
		final SkillStats status = new SkillStats(this.currentLevel.getValue(),  ContactAttack.getInstance() );

		// Every SkillStats from this skill shares the same pattern object, so a change to it
		// reaches all units already holding one.
		status.owner = this.bulletPattern;
		status.setPowerOffset( this.countRange.getValue() , super.multiplierRange.getValue());
		
		// Each call appends another entry, so repeated calls on one unit stack.
		targetUnit.statusList.add(status);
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
		{
			
		}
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
