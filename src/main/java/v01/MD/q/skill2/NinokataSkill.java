/*
 * Builds a twenty-level skill that attaches a SkillStats status to a unit when applied. The status
 * carries a 24-step MovePattern that the constructor assembles from single-SpawnPoint Waves. After
 * all steps exist, the constructor assigns group numbers to chosen steps by index. apply combines
 * the current level, the SwingAttack instance, this pattern and the hit count into a new status.
 * Every status made by one skill instance shares the same pattern object.
 */
package v01.MD.q.skill2;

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
import v01.MD.q.h.swing.SwingAttack;

public final class NinokataSkill extends SkillBase
{
   /**
    * Built once in the constructor and set as owner of each status that apply creates.
    */
   private MovePattern animation;
   /**
    * Passed with multiplierRange to setPowerOffset on each applied status.
    */
   private int hitCount = 5;

   public NinokataSkill()
   {
      level.setValue(8004);
      setMaxLevel(20);

      // The values rise by 10 to reach 10, then by 20 per level up to 370 at index 19, giving one
      // entry per level up to maxLevel 20.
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
      setSelectedIndex(SkillFactory.getIcon(7, 2));
      multiplierRange.setValue(1f);

      labels = new String[] { "二ノ型", "NINOKATA", "니노카타" };

      String[] ss = { "数回に一度、追加攻撃をするようになります。", "Additional Attack , once to several times.",
            "일정확률로 추가 공격을 합니다." };
      history.add(ss);

      // Shows multiplierRange as a percentage, so 1f gives 100. getDisplayValue only reads
      // multiplierRange, which was already set above.
      effects.add(new SkillEffect((int) getDisplayValue(), SkillEffect.damage, true, ""));


      // @formatter:off
      animation = new MovePattern();
      animation.looping = false;

      // Steps are appended in order, so each step's index is the order of its addStep call. The
      // trailing number comments record that index, and the group assignments at the end depend on
      // it.
      Wave subwave = new Wave(3, 5);
      subwave.timer = 0.1f;
      subwave.entries.add(new SpawnPoint(-4, 6, -170, true));
      animation.addStep(subwave);                                   //0

      // Step 1 is the only step that sets count, to 80. Steps 1 to 3 are flagged done, as are
      // their repeats 8 to 10 and step 15.
      subwave = new Wave(3, 3);
      subwave.done = true;
      subwave.count = 80;
      subwave.entries.add(new SpawnPoint(-4, 6, -170, true));
      animation.addStep(subwave);                                   //1

      subwave = new Wave(3, 3);
      subwave.done = true;
      subwave.entries.add(new SpawnPoint(-4, 6, -210, true));
      animation.addStep(subwave);                                   //2

      subwave = new Wave(4, 3);
      subwave.done = true;
      subwave.entries.add(new SpawnPoint(-3, -2, -270, true));
      animation.addStep(subwave);                                   //3

      subwave = new Wave(4, 3);
      subwave.entries.add(new SpawnPoint(-9, -9, -330, true));
      animation.addStep(subwave);                                   //4
 
      subwave = new Wave(5, 3);
      subwave.entries.add(new SpawnPoint(-9, -9, -30, true));
      animation.addStep(subwave);                                   //5

      subwave = new Wave(4, 3);
      subwave.entries.add(new SpawnPoint(-3, -2, -90, true));
      animation.addStep(subwave);                                   //6

      subwave = new Wave(4, 3);
      subwave.entries.add(new SpawnPoint(-4, 6, -150, true));
      animation.addStep(subwave);                                   //7


      // Steps 8 to 14 repeat steps 1 to 7 with the same Wave arguments and spawn points. The
      // difference is that step 8 leaves count unset.
      subwave = new Wave(3, 3);
      subwave.done = true;
      subwave.entries.add(new SpawnPoint(-4, 6, -170, true));
      animation.addStep(subwave);                                   //8

      subwave = new Wave(3, 3);
      subwave.done = true;
      subwave.entries.add(new SpawnPoint(-4, 6, -210, true));
      animation.addStep(subwave);                                   //9

      subwave = new Wave(4, 3);
      subwave.done = true;
      subwave.entries.add(new SpawnPoint(-3, -2, -270, true));
      animation.addStep(subwave);                                   //10

      subwave = new Wave(4, 3);
      subwave.entries.add(new SpawnPoint(-9, -9, -330, true));
      animation.addStep(subwave);                                   //11

      subwave = new Wave(5, 3);
      subwave.entries.add(new SpawnPoint(-9, -9, -30, true));
      animation.addStep(subwave);                                   //12

      subwave = new Wave(4, 3);
      subwave.entries.add(new SpawnPoint(-3, -2, -90, true));
      animation.addStep(subwave);                                   //13

      subwave = new Wave(4, 3);
      subwave.entries.add(new SpawnPoint(-4, 6, -150, true));
      animation.addStep(subwave);                                   //14


      // In the closing run, the last SpawnPoint argument moves from -170 at step 15 to -226 at
      // step 20. Steps 17 to 20 use a timer of -0.5, and step 20 also has a second Wave argument
      // of 10.
      subwave = new Wave(3, 3);
      subwave.done = true;
      subwave.entries.add(new SpawnPoint(-4, 6, -170, true));
      animation.addStep(subwave);                                   //15

      subwave = new Wave(3, 3);
      subwave.entries.add(new SpawnPoint(-4, 6, -190, true));
      animation.addStep(subwave);                                   //16

      subwave = new Wave(3, 3);
      subwave.timer = -.5f;
      subwave.entries.add(new SpawnPoint(-4, 6, -194, true));
      animation.addStep(subwave);                                //17

      subwave = new Wave(3, 3);
      subwave.timer = -.5f;
      subwave.entries.add(new SpawnPoint(-4, 6, -218, true));
      animation.addStep(subwave);                                //18

      subwave = new Wave(3, 3);
      subwave.timer = -.5f;
      subwave.entries.add(new SpawnPoint(-4, 6, -222, true));
      animation.addStep(subwave);                                //19

      subwave = new Wave(3, 10);
      subwave.timer = -.5f;
      subwave.entries.add(new SpawnPoint(-4, 6, -226, true));
      animation.addStep(subwave);                                //20

      // Steps 21 to 23 end the pattern with spawn values -135, -90 and -30 and timers 0, 0.2 and
      // 0.2. Step 23 has a second Wave argument of 20.
      subwave = new Wave(3, 2);
      subwave.timer = 0f;
      subwave.entries.add(new SpawnPoint(-4, 6, -135, true));
      animation.addStep(subwave);                                //21

      subwave = new Wave(4, 2);
      subwave.timer = .2f;
      subwave.entries.add(new SpawnPoint(-3, -2, -90, true));
      animation.addStep(subwave);                                   //22

      subwave = new Wave(5, 20);
      subwave.timer = .2f;
      subwave.entries.add(new SpawnPoint(-9, -9, -30, true));
      animation.addStep(subwave);                                   //23
      // @formatter:on

      animation.getStep(4).group = 1;
      // Groups are set by index after all 24 steps exist, so getStep(21) depends on every step
      // above being added first. Steps 4 and 11 get group 1, steps 6, 13 and 21 get group 3, and
      // all other steps keep the Wave default.
      animation.getStep(11).group = 1;
      animation.getStep(6).group = 3;
      animation.getStep(13).group = 3;
      animation.getStep(21).group = 3;
   }

   @Override
   public final void apply(Unit unit)
   {
      // A new SkillStats is created and appended on every call, so calling apply twice on one unit
      // leaves two statuses in its statusList.
      SkillStats statuseffect = new SkillStats(currentLevel.getValue(), SwingAttack.getInstance());
      statuseffect.owner = animation;
      // With hitCount 5 and multiplierRange 1f, this receives (5, 1.0).
      statuseffect.setPowerOffset(hitCount, multiplierRange.getValue());
      unit.statusList.add(statuseffect);
   }

   private float getDisplayValue()
   {
      return multiplierRange.getValue() * 100;
   }

   @Override
   public final String describeLevel(int level)
   {
      // Only one description row exists, so only level 0 has a row to read. busyCount picks the
      // localized entry.
      String s = history.get(level)[GameState.busyCount];

      switch (level)
      {
      case 0:
         break;
      case 1:
         s = String.format(s, (int) getDisplayValue());
         break;
      default:
         s = s + " default skill.";
         break;
      }
      return s;
   }

}
