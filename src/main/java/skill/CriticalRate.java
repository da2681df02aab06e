/*
 * Raises the chance of a critical hit by writing one level-scaled value into either a weapon's
 * bonuses or a tower's stats. Its level cap comes from SkillTable.stoneYellow2 indexed by tier,
 * and its allow-lists admit six weapon slots and no towers. getPercentAt rounds the same value to
 * a whole percent for the localized text returned by describe, getDescription and getName.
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

// Enhancement
// クリティカル発動率
public final class CriticalRate extends Enhancement {
/**
 * Set to 0.4 times baseValue, evaluated per instance right after super(...) returns and before the
 * constructor body sets maxLevelBase.
 */
private EncryptedFloat scale = new EncryptedFloat(
    CriticalRate.baseValue.getValue() * 0.4f
);

    public CriticalRate(Rarity rarity) {
        super(25, rarity);
      // tier is read only after super(25, rarity) has run; a tier outside the table's bounds would
      // throw ArrayIndexOutOfBoundsException here.
      this.maxLevelBase = SkillTable.stoneYellow2[this.tier];
      this.weaponAllowed = new boolean[] { true, true, false, true, true, true, true };
      this.towerAllowed = new boolean[] { false,  false, false, false, false, false };
    }

    @Override
    public final void applyEffect(Weapon2 w) {
      super.applyEffect(w);
      UnitStats stats = w.bonuses;
      currentBase();
      stats.setCriticalRate(
              scaledValue(scale.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
      super.applyEffect(t);
      UnitStats stats = t.stats;
      currentBase();
      stats.setCriticalRate(
              scaledValue(scale.getValue(), getLevel()));
    }

  @Override
    public final String describe() {
          String description = "";
        if (GameState.busyCount == 0) {
            description = "クリティカル率";
        } else if (GameState.busyCount == 1) {
            description = "Critical Rate";
        } else if (GameState.busyCount == 2) {
            description = "크리티컬율";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("クリティカルが出る確率を");
            data.add("増加させます。");
        } else if (GameState.busyCount == 1) {
            data.add("CriticalRate rised.");
            data.add("");
        } else if (GameState.busyCount == 2) {
            data.add("크리티컬이 발생할 확률을");
            data.add("증가시킵니다.");
        }
        // This line is appended for every busyCount, so an unrecognized value still returns a list
        // with this one percent line.
        data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%]", getPercentAt(getLevel())));
        return data;
    }
  
    // Current value, followed by the next level's value or "(MAX)".
    @Override
    public final String getName() {
    	String name = "";
    	name = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d%%", getPercentAt(getLevel()));
        if (this.canLevelUp()) {
        	name = name + " → ";
        	name = name + getPercentAt(getLevel() + 1);
        	name = name + '%';
        } else {
            name = name + "(MAX)";
        }
        return name;
    }  
  
  /**
   * Example: a scaled 0.625 becomes 62.5, and Math.rint rounds that half to even, giving 62.
   */
  @Override
    public final long getPercentAt(int level) {
        currentBase();
        return (int)Math.rint(
          scaledValue(scale.getValue(), level) * 100f);
    }
}
