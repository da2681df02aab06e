/*
 * Defines a ten-level skill that gives the unit a SkillStats entry instead of changing a stat
 * directly. The entry is tied to the ChainBurst pattern and to a five-step hit pattern built once
 * in the constructor. apply stamps the entry with the current level, the pattern and a power
 * offset from attackCount and baseValue, then appends it to the unit's statusList. describeLevel
 * returns the single description entry, or a fallback string for higher refs.
 */
package v01.MD.q.skills;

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
import v01.MD.boss.pattern.ChainBurst;

public final class ContinuousBattingSkill extends SkillBase {

	/**
	 * Passed with baseValue to setPowerOffset in apply; nothing here changes it.
	 */
	private int attackCount = 5;
	/**
	 * Built once per skill instance and shared by every SkillStats entry that apply creates.
	 */
	private MovePattern hitPattern;

	public ContinuousBattingSkill() {
		super();

		level.setValue(4005);
		setMaxLevel(10);

		levelValues[0].setValue(0);
		levelValues[1].setValue(20);
		levelValues[2].setValue(60);
		levelValues[3].setValue(100);
		levelValues[4].setValue(140);
		levelValues[5].setValue(180);
		levelValues[6].setValue(220);
		levelValues[7].setValue(260);
		levelValues[8].setValue(300);
		levelValues[9].setValue(340);

		target = UiMessage.SKILL_ATK_SPD_UP;
		setSelectedIndex(SkillFactory.getIcon(3, 2));
		// baseValue 1 feeds both the displayed attackTimes effect and the power offset.
		baseValue.setValue(1);

		labels = new String[] { //
		"連続打法", //
				"Continuous batting", //
				"연속타법", //
		};

		String[] t1 = new String[] { //
		"10回に一度、複数回攻撃をします。", //
				"Additional damage Attack , once to 10 times.", //
				"10회에 1번 추가적인 공격을 합니다.", //
		};
		history.add(t1);

		effects.add(new SkillEffect((int) baseValue.getValue(), SkillEffect.attackTimes, false, "+"));

		hitPattern = new MovePattern();
		hitPattern.looping = false;
		Wave wave;

		// step 0
		wave = new Wave(3, 3);
		// Only step 0 overrides count, setting it to 40; the other steps keep the Wave default.
		wave.count = 40;
		wave.entries.add(new SpawnPoint(11f, 0f, -100f, true));
		hitPattern.addStep(wave);

		// step 1
		wave = new Wave(3, 3);
		wave.entries.add(new SpawnPoint(10f, 0f, -90f, true));
		hitPattern.addStep(wave);

		// step 2
		wave = new Wave(4, 3);
		wave.entries.add(new SpawnPoint(-12f, 0f, -40f, true));
		hitPattern.addStep(wave);

		// step 3
		wave = new Wave(5, 8);
		wave.entries.add(new SpawnPoint(-18f, -2f, 0f, true));
		hitPattern.addStep(wave);

		// step 4
		wave = new Wave(5, 3);
		wave.entries.add(new SpawnPoint(-18f, -2f, -5f, true));
		hitPattern.addStep(wave);
		// Fetched after all five steps are added, so getStep(3) is the fourth wave, the Wave(5, 8)
		// step.
		hitPattern.getStep(3).group = 3;
	}

	@Override
	public final void apply(Unit u) {
		SkillStats stats = new SkillStats(currentLevel.getValue(), ChainBurst.getInstance());
		stats.owner = hitPattern;
		stats.setPowerOffset(attackCount, baseValue.getValue());

		// Each call appends a fresh entry and nothing here removes earlier ones, so repeated apply
		// calls stack entries on the same unit.
		u.statusList.add(stats);
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		// No case formats a value, so any ref other than 0 gets the fallback suffix.
		switch (ref) {

		case 0:
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
