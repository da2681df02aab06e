/*
 * Defines a twenty-level skill that gives a unit a SkillStats entry tied to the LegendaryBurst
 * pattern and to a fourteen-step hit pattern built in the constructor. chance 0.33 and
 * multiplierRange 1.0 are set as the entry's offsets. The constructor also sets the per-level
 * table, icon, labels, three description entries and one blow effect. describeLevel returns the
 * first three entries unchanged and adds a fallback suffix for any higher ref.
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
import v01.MD.boss.pattern.LegendaryBurst;
import app.util.Vector2;

public final class HardHittingSkill extends SkillBase {

	/**
	 * Passed with multiplierRange to setOffset in apply. The same 33 is written into the Japanese
	 * and Korean description text, so changing this value leaves those strings as they are.
	 */
	private float chance = 0.33f;
	/**
	 * Shared by all SkillStats entries this skill creates.
	 */
	private MovePattern hitPattern;

	public HardHittingSkill() {
		super();

		level.setValue(4006);
		setMaxLevel(20);

		// After level 0, each entry is 20 more than the last, so entry i equals 20 × i − 10: entry
		// 1 is 10 and entry 19 is 370. The twenty entries match setMaxLevel(20).
		levelValues[0].setValue(0);
		levelValues[1].setValue(10);
		levelValues[2].setValue(30);
		levelValues[3].setValue(50);
		levelValues[4].setValue(70);
		levelValues[5].setValue(90);
		levelValues[6].setValue(110);
		levelValues[7].setValue(130);
		levelValues[8].setValue(150);
		levelValues[9].setValue(170);
		levelValues[10].setValue(190);
		levelValues[11].setValue(210);
		levelValues[12].setValue(230);
		levelValues[13].setValue(250);
		levelValues[14].setValue(270);
		levelValues[15].setValue(290);
		levelValues[16].setValue(310);
		levelValues[17].setValue(330);
		levelValues[18].setValue(350);
		levelValues[19].setValue(370);

		target = UiMessage.SKILL_ATK_SPD_UP;
		setSelectedIndex(SkillFactory.getIcon(3, 3));
		multiplierRange.setValue(1.0f);

		labels = new String[] { //
		"強打者", //
				"Hard-hitting", //
				"강타", //
		};

		String[] t1 = new String[] { //
		"33％の確率で、[ブロウ]上昇攻撃を", //
				"Additional [Blow] Attack , ", //
				"33%의 확률로 [블로우]상승 공격을" //
		};
		history.add(t1);

		// The three history entries read as one description split across lines; entries 1 and 2
		// carry the same English text.
		String[] t2 = new String[] { //
		"するようになります。", //
				"once to several times.", //
				"할 수 있게 됩니다.", //
		};
		history.add(t2);

		String[] t3 = new String[] { //
		"[ブロウ]により、[攻撃力]も上昇します。", //
				"once to several times.", //
				"[블로우]에 따라 [공격력]도 상승합니다.", //
		};
		history.add(t3);

		// 1.0 × 100 gives 100, shown as a percentage with no sign prefix.
		effects.add(new SkillEffect((int) (multiplierRange.getValue() * 100f), SkillEffect.blow, true, ""));

		hitPattern = new MovePattern();
		hitPattern.looping = false;
		Wave wave = null;

		// //////// step 0
		wave = new Wave(3, 3);
		// Steps 0 to 6 set timer explicitly, rising from 0.01 to 0.1 and then falling to 0.04.
		// Step 7 sets 0, and later steps keep the Wave default.
		wave.timer = 0.01f;
		wave.entries.add(new SpawnPoint(11f, 3f, -50f, true));
		// targetA is set only on steps 0, 1, 2, 5 and 6.
		wave.targetA = new Vector2(1f, 0f);
		hitPattern.addStep(wave);

		// //////// step 1
		wave = new Wave(3, 3);
		wave.timer = 0.02f;
		wave.entries.add(new SpawnPoint(10f, 3f, -40f, true));
		wave.targetA = new Vector2(2f, 0f);
		hitPattern.addStep(wave);

		// //////// step 2
		wave = new Wave(3, 3);
		wave.timer = 0.03f;
		wave.entries.add(new SpawnPoint(9f, 3f, -34f, true));
		wave.targetA = new Vector2(1f, 0f);
		hitPattern.addStep(wave);

		// //////// step 3
		wave = new Wave(3, 3);
		wave.timer = 0.06f;
		wave.entries.add(new SpawnPoint(9f, 3f, -29f, true));
		hitPattern.addStep(wave);

		// //////// step 4
		wave = new Wave(3, 3);
		wave.timer = 0.1f;
		// Step 4 alone overrides count, setting it to 10.
		wave.count = 10;
		wave.entries.add(new SpawnPoint(9f, 3f, -25f, true));
		hitPattern.addStep(wave);

		// //////// step 5
		wave = new Wave(3, 2);
		wave.timer = 0.06f;
		wave.entries.add(new SpawnPoint(10f, 3f, -40f, true));
		hitPattern.addStep(wave);
		// Here targetA is assigned after addStep, on the same wave object that was just added.
		wave.targetA = new Vector2(-2f, 0f);

		// //////// step 6
		wave = new Wave(3, 2);
		wave.timer = 0.04f;
		wave.entries.add(new SpawnPoint(11f, 3f, -90f, true));
		hitPattern.addStep(wave);
		wave.targetA = new Vector2(-3f, 0f);

		// //////// step 7
		wave = new Wave(4, 2);
		wave.timer = 0f;
		wave.entries.add(new SpawnPoint(-10f, -14f, 150f, true));
		hitPattern.addStep(wave);

		// //////// step 8
		wave = new Wave(4, 6);
		wave.entries.add(new SpawnPoint(-10f, -14f, 105f, true));
		hitPattern.addStep(wave);

		// //////// step 9
		wave = new Wave(4, 2);
		wave.entries.add(new SpawnPoint(-10f, -14f, 60f, true));
		hitPattern.addStep(wave);

		// /////// step 10
		wave = new Wave(5, 2);
		// Steps 10 to 13 pass false as the last SpawnPoint argument, unlike every earlier step.
		wave.entries.add(new SpawnPoint(-14f, -5f, 0f, false));
		hitPattern.addStep(wave);

		// /////// step 11
		wave = new Wave(5, 2);
		wave.entries.add(new SpawnPoint(-5f, 5f, -105f, false));
		hitPattern.addStep(wave);

		// /////// step 12
		wave = new Wave(5, 2);
		wave.entries.add(new SpawnPoint(-5f, 5f, -110f, false));
		hitPattern.addStep(wave);

		// /////// step 13
		wave = new Wave(5, 15);
		wave.entries.add(new SpawnPoint(-5f, 5f, -115f, false));
		hitPattern.addStep(wave);
		// Set after all fourteen steps exist; index 8 is the Wave(4, 6) step.
		hitPattern.getStep(8).group = 2;
	}

	@Override
	public final void apply(Unit u) {

		SkillStats stats = new SkillStats(currentLevel.getValue(), LegendaryBurst.getInstance());
		stats.owner = hitPattern;
		stats.setOffset(chance, multiplierRange.getValue());

		// Each call appends another entry to statusList without removing earlier ones.
		u.statusList.add(stats);
	}

	@Override
	public final String describeLevel(int ref) {
		// description line in the current language
		String result = history.get(ref)[GameState.busyCount];

		// Refs 0, 1 and 2 cover the three history entries, and no value is formatted into any of
		// them.
		switch (ref) {

		case 0:
		case 1:
		case 2:
			break;

		default:
			result += " default skill.";
			break;
		}
		return result;
	}
}
