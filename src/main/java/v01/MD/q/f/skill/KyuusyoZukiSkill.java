/*
 * Defines a skill with max level 80 that registers a "+" critical-damage effect and builds a
 * fifteen-step, non-looping movement chain in its constructor. apply does not change unit stats
 * directly. Instead it pushes a new SkillStats onto the unit's status list, tied to the shared
 * TrackingState instance and carrying the chain pattern. describeLevel returns one of two
 * description lines in the active language.
 */
package v01.MD.q.f.skill;

import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.util.Vector2;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import app.mastery.SkillFactory;
import app.mastery.SkillStats;
import v01.MD.q.f.burst.TrackingState;

public final class KyuusyoZukiSkill extends SkillBase {

  /**
   * Passed together with the multiplier to SkillStats.setOffset in apply.
   */
  private float damageRatio = 0.4f;
  /**
   * Built once per skill object and shared by reference with every SkillStats that apply creates.
   */
  private MovePattern chainPattern;

  public KyuusyoZukiSkill() {
    level.setValue(6005);
    setMaxLevel(80);
    target = UiMessage.SKILL_ATK_NUM_UP;
    setSelectedIndex(SkillFactory.getIcon(5, 2));
    // 0.7 feeds both the listed effect percent and the second setOffset argument.
    multiplierRange.setValue(0.7f);

    labels = new String[] {"急所突き", "Kyuusyo Zuki", "급소 돌격"};

    String[] strSkill = {
      // 0
      "40%の確率で、クリティカルダメージ",

      // 1
      "Add Critical damage , ",

      // 2
      "40퍼센트의 확률로 크리티컬 데미지"
    };
    history.add(strSkill);

    String[] strSkill1 = {
      // 0
      "が上昇する攻撃をします。",

      // 1
      "once to several times.",

      // 2
      "가 상승하는 공격을 합니다."
    };
    history.add(strSkill1);

    effects.add(
        new SkillEffect(
            (int) getEffectPercent(), SkillEffect.criticalDamage, true, "+"));

    chainPattern = new MovePattern();
    chainPattern.looping = false;

    // 0
    Wave startWave = new Wave(3, 3);
    startWave.entries.add(new SpawnPoint(1.0f, -8.0f, -135.0f, true));
    chainPattern.addStep(startWave);

    // Steps 0 to 4 share the spawn (1, -8, -135); only steps 1 and 3 set a speed, 0.5.
    Wave waveB = new Wave(3, 3);
    waveB.speed = 0.5f;
    waveB.entries.add(new SpawnPoint(1.0f, -8.0f, -135.0f, true));

    chainPattern.addStep(waveB);

    Wave waveC = new Wave(3, 3);
    waveC.entries.add(new SpawnPoint(1.0f, -8.0f, -135.0f, true));
    chainPattern.addStep(waveC);

    Wave waveD = new Wave(3, 3);
    waveD.speed = 0.5f;
    waveD.entries.add(new SpawnPoint(1.0f, -8.0f, -135.0f, true));

    chainPattern.addStep(waveD);

    Wave waveE = new Wave(3, 3);
    waveE.entries.add(new SpawnPoint(1.0f, -8.0f, -135.0f, true));
    chainPattern.addStep(waveE);

    // Steps 5 to 8 each set a target point and paused. Only this one also sets count 10, and the
    // spawn flag is false for steps 5 and 6.
    Wave waveF = new Wave(4, 2);
    waveF.speed = 0.8f;
    waveF.targetA = new Vector2(-10.0f, 0.0f);
    waveF.paused = true;
    waveF.count = 10;
    waveF.entries.add(new SpawnPoint(-11.0f, -1.0f, -160.0f, false));
    chainPattern.addStep(waveF);

    Wave waveG = new Wave(4, 3);
    waveG.speed = 0.8f;
    waveG.targetA = new Vector2(-15.0f, 0.0f);
    waveG.paused = true;
    waveG.entries.add(new SpawnPoint(-11.0f, -1.0f, -90.0f, false));
    chainPattern.addStep(waveG);

    Wave waveH = new Wave(5, 2);
    waveH.speed = 0.8f;
    waveH.targetA = new Vector2(-15.0f, 0.0f);
    waveH.paused = true;
    waveH.entries.add(new SpawnPoint(-3.0f, -4.0f, -10f, true));
    chainPattern.addStep(waveH);

    Wave waveI = new Wave(6, 2);
    waveI.speed = 0.8f;
    waveI.targetA = new Vector2(-10.0f, 0.0f);
    waveI.paused = true;
    waveI.entries.add(new SpawnPoint(8.0f, -7.0f, 100.0f, true));
    chainPattern.addStep(waveI);

    // Steps 9 to 14 spawn at (8, -7) and alternate speed: 0.8 for J, K, M and O, and 0.5 for L and
    // N.
    Wave waveJ = new Wave(6, 2);
    waveJ.speed = 0.8f;
    waveJ.entries.add(new SpawnPoint(8.0f, -7.0f, 110.0f, true));
    chainPattern.addStep(waveJ);

    Wave waveK = new Wave(6, 3);
    waveK.speed = 0.8f;
    waveK.entries.add(new SpawnPoint(8.0f, -7.0f, 100.0f, true));
    chainPattern.addStep(waveK);

    Wave waveL = new Wave(6, 3);
    waveL.speed = 0.5f;
    waveL.entries.add(new SpawnPoint(8.0f, -7.0f, 100.0f, true));
    chainPattern.addStep(waveL);

    Wave waveM = new Wave(6, 3);
    waveM.speed = 0.8f;
    waveM.entries.add(new SpawnPoint(8.0f, -7.0f, 100.0f, true));
    chainPattern.addStep(waveM);

    Wave waveN = new Wave(6, 3);
    waveN.speed = 0.5f;
    waveN.entries.add(new SpawnPoint(8.0f, -7.0f, 100.0f, true));
    chainPattern.addStep(waveN);

    Wave waveO = new Wave(6, 3);
    waveO.speed = 0.8f;
    waveO.entries.add(new SpawnPoint(8.0f, -7.0f, 100.0f, true));
    chainPattern.addStep(waveO);

    // Index 6 is waveG, the seventh step, counting startWave as 0.
    chainPattern.getStep(6).group = 3;
  }

  @Override
  public final void apply(Unit unit) {
    // A new SkillStats is made on each call, so calling apply twice adds two entries to the list.
    SkillStats stats = new SkillStats(currentLevel.getValue(), TrackingState.getInstance());
    stats.owner = this.chainPattern;
    stats.setOffset(damageRatio, multiplierRange.getValue());
    unit.statusList.add(stats);
  }

  private float getEffectPercent() {
    return (multiplierRange.getValue() * 100.0f);
  }

  @Override
  public final String describeLevel(int level) {
    // busyCount selects the language column of the line chosen by level.
    String string = history.get(level)[GameState.busyCount];

    switch (level) {
      case 0:
        break;
      // history.get(1) has no format specifier, so String.format returns it as is and ignores the
      // percent argument.
      case 1:
        string = String.format(string, (int) (getEffectPercent()));
        break;
      default:
        string = string + " default skill.";
        break;
    }

    return string;
  }
}
