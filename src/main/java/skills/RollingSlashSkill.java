/*
 * Sets up a ten-level extra-attack skill. The constructor builds one non-looping MovePattern of
 * timed Wave steps that every status from this skill shares. apply wraps the current level, the
 * swing state and that pattern in a new SkillStats, sets its power from hitCount and the
 * multiplier, and appends it to the Unit's status list. describeLevel picks the localized text.
 */
package skills;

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
import app.unit.behavior.SwingState;

public final class RollingSlashSkill extends SkillBase {
	
	/**
	 * Hit count passed with the multiplier to setPowerOffset on each apply.
	 */
	private int hitCount;
	
	
/**
 * Built once per skill instance and assigned to every SkillStats created in apply, so all of them
 * share the same object.
 */
private MovePattern attackPattern;
	
	public RollingSlashSkill() {
		super();
		hitCount = 3;
		level.setValue(9004);
		setMaxLevel(10);
		// Ascending threshold table for levels 0 to 9, starting at zero.
		levelValues[0].setValue(0);
		levelValues[1].setValue(10);
		levelValues[2].setValue(20);
		levelValues[3].setValue(35);
		levelValues[4].setValue(55);
		levelValues[5].setValue(80);
		levelValues[6].setValue(150);
		levelValues[7].setValue(220);
		levelValues[8].setValue(300);
		levelValues[9].setValue(420);
		target = UiMessage.SKILL_ATK_SPD_UP;
		setSelectedIndex(SkillFactory.getIcon(8, 2));
		multiplierRange.setValue(1.0f);

		labels = new String[] {
				"ローリング斬り",
				"RollingSlash",
				"RollingSlash"
				};
		String[] history1 = {
				"数回に一度、追加攻撃をするようになります。",
				"Additional Attack , once to several times.",
				"일정확률로 추가 공격을 합니다.",
				};
		history.add(history1);
		effects.add(new SkillEffect((int) getPercent(), SkillEffect.skillDamage, true, ""));
		
		attackPattern = new MovePattern();
		
		// The pattern plays its steps once and does not restart.
		attackPattern.looping = false;
		

		// The first step differs from the rest: it is built with Wave(3, 5), has a short 0.1
		// timer, and its only SpawnPoint passes false where every later step passes true.
		Wave wave = new Wave(3, 5);

		wave.timer = 0.1f;
		wave.entries.add(new SpawnPoint(-9, -15, 140, false));
		attackPattern.addStep(wave);
		
		// Ten Wave(4, 5) steps follow. Their timers rise in equal increments of about 0.628, from
		// 0.628 to 6.283, and only this first one overrides count, with 60.
		wave = new Wave(4, 5);

		wave.timer = 0.62831853f;
		wave.count = 60;
		wave.entries.add(new SpawnPoint(-10, -12, 168, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 1.25663706f;
		wave.entries.add(new SpawnPoint(-7, -9, 132, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 1.88495559f;
		wave.entries.add(new SpawnPoint(-7, -3, 96, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 2.51327412f;
		wave.entries.add(new SpawnPoint(-7, -3, 60, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 3.14159265f;
		wave.entries.add(new SpawnPoint(-10, 0, 23.999985f, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 3.76991118f;
		wave.entries.add(new SpawnPoint(-12, 2, -2, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 4.39822971f;
		wave.entries.add(new SpawnPoint(-12, 2, -18, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 5.02654824f;
		wave.entries.add(new SpawnPoint(-12, 2, -24, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 5.65486677f;
		wave.entries.add(new SpawnPoint(-12, 2, -30, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(4, 5);

		wave.timer = 6.28318530f;
		wave.entries.add(new SpawnPoint(-12, 2, 4, true));
		attackPattern.addStep(wave);
		
		// The last two steps set no timer and differ only in the second Wave argument and the
		// SpawnPoint's third value.
		wave = new Wave(5, 5);
		
		wave.entries.add(new SpawnPoint(-10, -14, -221, true));
		attackPattern.addStep(wave);
		
		wave = new Wave(5, 10);
		
		wave.entries.add(new SpawnPoint(-10, -14, 190, true));
		attackPattern.addStep(wave);
		// Steps are looked up by index, so this line depends on the number and order of the
		// addStep calls above.
		attackPattern.getStep(11).group = 1;
		attackPattern.getStep(11).group = 3;
	}	
	
	@Override
	public final void apply(final Unit unit) { 
		// A new SkillStats is created on every call, so applying twice adds two entries to
		// statusList.
		SkillStats spd = new SkillStats(currentLevel.getValue(), SwingState.getInstance());

		spd.owner = attackPattern;
		spd.setPowerOffset(hitCount, multiplierRange.getValue());
		unit.statusList.add(spd);
	}

	private float getPercent() {
		
		return multiplierRange.getValue() * 100f;
	}
	
	@Override
	public final String describeLevel(final int level) {
		String desc = history.get(level)[GameState.busyCount];
		switch(level) {
		case 0:
			break;
		case 1:
			desc = String.format(desc, Integer.valueOf((int) getPercent() ));
			break;
		default:
			desc += " default skill.";
			break;
		}
		return desc;
	}

}
