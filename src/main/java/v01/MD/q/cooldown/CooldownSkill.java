/*
 * Defines an upgradable skill that shortens cooldowns. The constructor sets the levels, a
 * per-level factor and the localized text. apply writes the combined reduction for the unit's
 * current level into its moveStat, and describeLevel builds a description line for a level index.
 */
package v01.MD.q.cooldown;

import app.core.GameState;
import app.core.UiMessage;
import app.mastery.SkillBase;
import app.mastery.SkillEffect;
import game.fighter.frames.Unit;

public final class CooldownSkill extends SkillBase 
{
   public CooldownSkill() 
   {
      level.setValue(1006);
      maxLevel.setValue(5);
      target = UiMessage.SKILL_1SUPER_STAR;
      setMaxLevel(5); 
      // The per-level factor is a fifth of unitValue.
      multiplierRange.setValue(unitValue.getValue() * 0.2f);      
            
      // Each text array holds one entry per language, in Japanese, English and Korean order;
      // describeLevel picks the entry by GameState.busyCount.
      String[] name = {"スキルタイム短縮", 
                       "Skill cooldown reduction.",
                       "스킬 쿨타임 단축"};
      labels = name;
      
      String[] p = {  "スキル使用後に、もう一度使えるまでの",
                      "Reduce the cooldown of the skill.",
                      "스킬 사용 후, 다시 사용하기까지"
                   }; 
      history.add(p);        
      
      String[] s = {"時間が減ります。", 
                    "",
                    "시간이 감소합니다."};
      history.add(s);       
      // The percentage is computed once here, so later changes to multiplierRange do not change
      // this effect's value.
      effects.add(new SkillEffect((int) getReductionPercent(), SkillEffect.cooldown, true, "-"));
   }  
   
   @Override
   public final void apply(Unit st) 
   {
      // The levels compound rather than add: with factor 0.2, level 2 gives 1 − 0.8² = 0.36, level
      // 3 gives 1 − 0.8³ = 0.488, and level 0 gives 0.
      st.moveStat.setValue(1.0f - (float) Math.pow(1.0f - multiplierRange.getValue(), currentLevel.getValue()));
   }
   
   private float getReductionPercent()
   {
      return multiplierRange.getValue() * 100.0f;
   }
   
   @Override
   public final String describeLevel(int i)
   {
      // i picks an entry in history, so it must be below the number of entries added, which is two
      // here.
      String s = history.get(i)[GameState.busyCount];
      
      switch (i)
      {
         case 0:
         break;
         
         case 1:
         // Index 1 is passed through String.format with the whole percentage; text that has no
         // format specifiers comes back unchanged.
         s = String.format(s, (int) getReductionPercent());
         break;
         
         default:
         s += " default skill.";
         break;  
      }     
      
      return s;
   }
   
}
