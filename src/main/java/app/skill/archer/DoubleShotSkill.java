/*
 * Builds a twenty-level skill whose apply attaches a SkillStats entry to a Unit. The entry carries
 * the current level, the SwingAttack instance, a fixed twelve-wave arrow pattern and a power
 * offset made from shotCount and the multiplier. The pattern is built once in the constructor, and
 * the same MovePattern object is handed to every SkillStats that apply creates. describeLevel
 * reads a description row by level and a column by GameState.busyCount, and formats row 1 with the
 * multiplier.
 */
package app.skill.archer;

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
import v01.MD.q.b.swing.SwingAttack;
import app.util.Vector2;

/**
 * DOUBLE Shot 弓兵 多数の矢を2回放ちます。
 * 
 * 
 * 
 */
public final class DoubleShotSkill extends SkillBase {

	private MovePattern patternSet;

	public static int maxExtraArrows = 5;
	public static float overflowDamageRate = 0.20f;

	/**
	 * Passed to setPowerOffset together with the multiplier on each apply.
	 */
	private int shotCount = 5;

	public DoubleShotSkill() {
		this.level.setValue(2008);
		this.setMaxLevel(20);
		// Per-level values for indices 0 to 19: 0, then 10 rising by 20 per step to 370 at index
		// 19.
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
		this.levelValues[10].setValue(190);
		this.levelValues[11].setValue(210);
		this.levelValues[12].setValue(230);
		this.levelValues[13].setValue(250);
		this.levelValues[14].setValue(270);
		this.levelValues[15].setValue(290);
		this.levelValues[16].setValue(310);
		this.levelValues[17].setValue(330);
		this.levelValues[18].setValue(350);
		this.levelValues[19].setValue(370);
		this.target = UiMessage.SKILL_ATK_SPD_UP;
		this.setSelectedIndex(SkillFactory.getIcon(1, 2));
		this.multiplierRange.setValue(1.0f);
		this.labels = new String[] { "ダブルショット", "Double Shot", "더블샷" };
		String[] s_0 = { "5回に1度、多数の矢を2回放ちます。", "Additional Attack , once to several times.", "5회에 1번, 다수의 화살을 2회 발사합니다." };
		this.history.add(s_0);

		// The effect shows the multiplier as an integer: (int) 1.0f gives 1.
		this.effects.add(new SkillEffect((int) this.multiplierRange.getValue(), SkillEffect.arrowNumber, false, "+"));

		// arrow pattern of the extra volley: the same six waves, twice
		this.patternSet = new MovePattern();
		this.patternSet.looping = false;

		Wave wave_0 = new Wave(3, 2);
		wave_0.entries.add(new SpawnPoint(-6.0f, -1f, -125, true));
		wave_0.entries.add(new SpawnPoint(-2.0f, -1f, -0.0f, 3));
		this.patternSet.addStep(wave_0);

		Wave wave_1 = new Wave(4, 2);
		wave_1.entries.add(new SpawnPoint(-4.0f, -4f, -125, true));
		wave_1.entries.add(new SpawnPoint(0.0f, -4f, -0.0f, 1));
		this.patternSet.addStep(wave_1);

		Wave wave_2 = new Wave(5, 2);
		wave_2.entries.add(new SpawnPoint(-3.0f, -5f, -125, true));
		wave_2.entries.add(new SpawnPoint(1f, -5f, -0.0f, 2));
		this.patternSet.addStep(wave_2);

		Wave wave_3 = new Wave(5, 2);
		// wave_3 differs from wave_2 only in its y of -6 instead of -5 and in the third SpawnPoint
		// argument, -128 and -3 instead of -125 and -0.0.
		wave_3.entries.add(new SpawnPoint(-3.0f, -6f, -128, true));
		wave_3.entries.add(new SpawnPoint(1f, -6f, -3, 2));
		this.patternSet.addStep(wave_3);

		Wave wave_4 = new Wave(5, 2);
		// wave_4 and wave_5, and their copies wave_10 and wave_11, are the only waves that set
		// targetA, with y of +2 and -2 respectively, so the two steps are mirrored about y = 0.
		wave_4.targetA = new Vector2(0f, 2f);
		wave_4.entries.add(new SpawnPoint(-3.0f, -5f, -125, true));
		wave_4.entries.add(new SpawnPoint(1f, -5f, -0.0f, 3));
		this.patternSet.addStep(wave_4);

		Wave wave_5 = new Wave(5, 2);
		wave_5.targetA = new Vector2(0f, -2f);
		wave_5.entries.add(new SpawnPoint(-3.0f, -5f, -125, true));
		wave_5.entries.add(new SpawnPoint(1f, -5f, -0.0f, 3));
		this.patternSet.addStep(wave_5);

		Wave wave_6 = new Wave(3, 2);
		wave_6.entries.add(new SpawnPoint(-6.0f, -1f, -125, true));
		wave_6.entries.add(new SpawnPoint(-2.0f, -1f, -0.0f, 3));
		this.patternSet.addStep(wave_6);

		Wave wave_7 = new Wave(4, 2);
		wave_7.entries.add(new SpawnPoint(-4.0f, -4f, -125, true));
		wave_7.entries.add(new SpawnPoint(0.0f, -4f, -0.0f, 1));
		this.patternSet.addStep(wave_7);

		Wave wave_8 = new Wave(5, 2);
		wave_8.entries.add(new SpawnPoint(-3.0f, -5f, -125, true));
		wave_8.entries.add(new SpawnPoint(1f, -5f, -0.0f, 2));
		this.patternSet.addStep(wave_8);

		Wave wave_9 = new Wave(5, 2);
		wave_9.entries.add(new SpawnPoint(-3.0f, -6f, -128, true));
		wave_9.entries.add(new SpawnPoint(1f, -6f, -3, 2));
		this.patternSet.addStep(wave_9);

		Wave wave_10 = new Wave(5, 2);
		wave_10.targetA = new Vector2(0f, 2f);
		wave_10.entries.add(new SpawnPoint(-3.0f, -5f, -125, true));
		wave_10.entries.add(new SpawnPoint(1f, -5f, -0.0f, 3));
		this.patternSet.addStep(wave_10);

		Wave wave_11 = new Wave(5, 2);
		wave_11.targetA = new Vector2(0f, -2f);
		wave_11.entries.add(new SpawnPoint(-3.0f, -5f, -125, true));
		wave_11.entries.add(new SpawnPoint(1f, -5f, -0.0f, 3));
		this.patternSet.addStep(wave_11);

		// Indices 4 and 10 are six apart, the length of one half. If getStep counts in addStep
		// order, both copies of wave_4 get group 3 and the two halves stay alike.
		this.patternSet.getStep(4).group = 3;
		this.patternSet.getStep(10).group = 3;
	}

	@Override
	public final void apply(Unit target) {
		// A fresh SkillStats is built and added on every call rather than an existing entry being
		// updated; only patternSet is shared between the entries.
		SkillStats stats = new SkillStats(currentLevel.getValue(), SwingAttack.getInstance());
		stats.owner = patternSet;
		stats.setPowerOffset(shotCount, multiplierRange.getValue());
		target.statusList.add(stats);
	}

	@Override
	public final String describeLevel(int level) {
		// The row is chosen by level and the column by GameState.busyCount; case 0 returns that
		// text as stored.
		String passage = this.history.get(level)[GameState.busyCount];
		switch (level) {
			case 0: {
				break;
			}
			case 1: {
				passage = String.format(passage, (int) this.multiplierRange.getValue());
				break;
			}
			default: {
				passage = passage + " default skill.";
				break;
			}
		}

		return passage;
	}

}
