/*
 * Shortens skill cooldowns by writing one level-scaled value into a weapon's bonuses or a tower's
 * stats. The value is stored as positive, and only the text adds a minus sign. Every tower flag is
 * false, weapon flags keep the superclass defaults, and the level cap comes from
 * SkillTable.stoneGreen indexed by tier. getPercentAt rounds the value to a whole percent for the
 * localized lines.
 */
package skill;

import java.util.ArrayList;

import app.util.EncryptedFloat;
import battle.effects.UnitStats;
import app.tower.Tower;
import app.tower.Weapon2;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;

//Enhancement
// スキル待ち時間減少
public final class SkillCooldownReduction extends Enhancement {
/**
 * Set to 0.8 times baseValue, read per instance once super(...) has returned.
 */
private EncryptedFloat scale = new EncryptedFloat(
    SkillCooldownReduction.baseValue.getValue() * 0.8f
);

    public SkillCooldownReduction(Rarity rarity) {
        super(35, rarity);
        this.maxLevelBase = SkillTable.stoneGreen[this.tier];
        this.towerAllowed = new boolean[] { false, false, false, false, false, false };
    }

    @Override
    public final void applyEffect(Weapon2 w) {
      super.applyEffect(w);
      UnitStats stats = w.bonuses;
      currentBase();
      stats.setCooldownReduction(
              scaledValue(scale.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
      super.applyEffect(t);
      UnitStats stats = t.stats;
      currentBase();
      stats.setCooldownReduction(
              scaledValue(scale.getValue(), getLevel()));
    }

  @Override
    public final String describe() {
          String description = "";
        if (GameState.busyCount == 0) {
            description = "スキル待ち時間減少";
        } else if (GameState.busyCount == 1) {
            description = "CD Reduction";
        } else if (GameState.busyCount == 2) {
            description = "스킬 대기 시간 감소";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("スキルの待ち時間が少なくなります。");
            // The total cap this line states is not computed in this class; applyEffect passes the
            // uncapped scaled value.
            data.add("(ユニット合計で、Max-60%まで)");
        } else if (GameState.busyCount == 1) {
            data.add("Skill CD decreased.");
            data.add("");
        } else if (GameState.busyCount == 2) {
            data.add("스킬의 대기 시간이 감소합니다.");
            data.add("(유닛 합계 Max-60%까지)");
        }
        // The minus is literal pattern text; %d receives the positive percent.
        data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " -%d%%]", getPercentAt(getLevel())));
        return data;
    }
  
    // Current value, followed by the next level's value or "(MAX)".
    @Override
    public final String getName() {
    	String name = "";
    	name = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] -%d%%", getPercentAt(getLevel()));
        if (this.canLevelUp()) {
        	name = name + " → ";
        	// Adds the minus that the format pattern gave the current value, e.g. "[name] -8% →
        	// -10%".
        	name = name + '-';
        	name = name + getPercentAt(getLevel() + 1);
        	name = name + '%';
        } else {
            name = name + "(MAX)";
        }
        return name;
    }  
  
  /**
   * Example: a scaled 0.075 becomes 7.5, and Math.rint gives 8.
   */
  @Override
    public final long getPercentAt(int level) {
      currentBase();
      return (int)Math.rint(
        scaledValue(scale.getValue(), level) * 100f);
    }
}
