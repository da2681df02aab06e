/*
 * Defines a cooldown reduction skill with a level cap of 5. apply adds the per-level rate, times
 * the current level, to the unit's moveStat. describeLevel takes its text from the history row for
 * the level, in the column chosen by GameState.busyCount.
 */
package v01.MD.q.b.support;

import app.core.GameState;
import app.core.UiMessage;
import game.fighter.frames.Unit;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;

public final class CoolDownSkill extends SkillBase {

   public CoolDownSkill() {
      super();
      this.level.setValue(2006);
      this.maxLevel.setValue(5);
      this.target = UiMessage.SKILL_1SUPER_STAR;
      // The per-level rate is a fifth of unitValue, so at currentLevel 3 apply adds 3 × 0.2 ×
      // unitValue to moveStat.
      this.multiplierRange.setValue(this.unitValue.getValue() * 0.2F);
      this.labels = new String[]{"スキルタイム短縮", "Skill cool down reduction.", "스킬 쿨타임 단축"};
      String[] description = new String[]{"スキル使用後に、", "Reduce the cool down of the skill.", "스킬 사용 후, 다시 사용하기까지"};
      this.history.add(description);
      String[] description2 = new String[]{"もう一度使えるまでの時間が減ります。", "", "시간이 감소합니다."};
      this.history.add(description2);
      this.effects.add(new SkillEffect((int)this.getDamageValue(), SkillEffect.cooldown, true, "+"));
   }

   @Override
   public final void apply(Unit hero) {
      hero.moveStat.addValue(this.currentLevel.getValue() * this.multiplierRange.getValue());
   }

   private float getDamageValue() {
      return this.multiplierRange.getValue() * 100.0F;
   }

   @Override
   public final String describeLevel(int level) {
      // busyCount picks one of the three entries each row holds (Japanese, English, Korean), so it
      // must stay between 0 and 2.
      String text = this.history.get(level)[GameState.busyCount];
      switch(level) {
         case 0:
            break;
         case 1:
            // getDamageValue is truncated to an int, so a rate of 0.257 is shown as 25.
            text = String.format(text, (int)this.getDamageValue());
            break;
         default:
            text = text + " default skill.";
      }

      return text;
   }
}
