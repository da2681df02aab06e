/*
 * Raises critical-hit damage through two applyEffect overloads: one writes to a weapon's bonuses
 * and the other to a tower's stats, and both store the same scaledValue result. The allow-lists
 * admit six of seven weapon slots and no tower slot. getPercentAt turns that result into a whole
 * percent for getDescription and getName, whose language follows GameState.busyCount.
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
//クリティカルダメージ
public final class CriticalDamage extends Enhancement {
/**
 * Set to 1.5 times baseValue, read once when the object is built, after the superclass constructor
 * has run.
 */
private EncryptedFloat scale = new EncryptedFloat(
    CriticalDamage.baseValue.getValue() * 1.5f
);

    public CriticalDamage(Rarity rarity) {
        super(26, rarity);
        // There are seven weapon flags and six tower flags; index 2 is the only weapon slot left
        // out, and every tower flag is false.
        this.weaponAllowed = new boolean[] { true, true, false, true, true, true, true };
        this.towerAllowed = new boolean[] { false,  false, false, false, false, false };
    }

    @Override
    public final void applyEffect(Weapon2 w) {
      super.applyEffect(w);
      UnitStats stats = w.bonuses;
      currentBase();
      stats.setCriticalDamage(
        scaledValue(scale.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
      super.applyEffect(t);
      UnitStats stats = t.stats;
      currentBase();
      stats.setCriticalDamage(
        scaledValue(scale.getValue(), getLevel()));
    }

  @Override
    public final String describe() {
          String description = "";
        if (GameState.busyCount == 0) {
            description = "クリティカルダメージ";
        } else if (GameState.busyCount == 1) {
            description = "Critical Damage";
        } else if (GameState.busyCount == 2) {
            description = "크리티컬 데미지";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("クリティカル攻撃を強くします。");
            data.add("");
        } else if (GameState.busyCount == 1) {
            data.add("Critical Damage rised.");
            data.add("");
        } else if (GameState.busyCount == 2) {
            data.add("크리티컬 공격을 강화합니다.");
            data.add("");
        }
        data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%]", getPercentAt(getLevel())));
        return data;
    }
  
    // Current value, followed by the next level's value or "(MAX)".
    @Override
    public final String getName() {
    	String name = "";
    	name = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d%%", getPercentAt(getLevel()));
        // canLevelUp chooses between showing the next level's value and the (MAX) suffix;
        // getPercentAt is called for level + 1 only in the first case.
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
   * This casts without Math.rint, so the fraction is dropped: a scaled 0.129 gives 12.9 and shows
   * 12, not 13.
   */
  @Override
    public final long getPercentAt(int level) {
      currentBase();
      return (int)(
        scaledValue(scale.getValue(), level) * 100f);
    }
}
