/*
 * Raises experience gained by storing one level-scaled value on a weapon's bonuses or a tower's
 * stats, depending on which applyEffect overload is called. It sets no allow-lists or level cap of
 * its own. getPercentAt rounds the value to a whole percent, which getDescription and getName show
 * beside localized text picked by GameState.busyCount.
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
//経験値上昇
public final class ExpBonus extends Enhancement {
/**
 * A fixed 5f rather than a multiple of baseValue, so baseValue plays no part in this scale.
 */
private EncryptedFloat scale = new EncryptedFloat(
    5f
);

    public ExpBonus(Rarity rarity) {
        // Only the skill id and rarity are passed; weaponAllowed, towerAllowed and maxLevelBase
        // keep whatever the superclass gives them.
        super(28, rarity);
    }

    @Override
    public final void applyEffect(Weapon2 w) {
      super.applyEffect(w);
      UnitStats stats = w.bonuses;
      currentBase();
      stats.setExpBonus(
        scaledValue(scale.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
      super.applyEffect(t);
      UnitStats stats = t.stats;
      currentBase();
      stats.setExpBonus(
        scaledValue(scale.getValue(), getLevel()));
    }


  @Override
    public final String describe() {
          String description = "";
        if (GameState.busyCount == 0) {
            description = "経験値上昇";
        } else if (GameState.busyCount == 1) {
            description = "Exp Up";
        } else if (GameState.busyCount == 2) {
            description = "경험치 상승";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("取得経験値が上昇します。");
            data.add("");
        } else if (GameState.busyCount == 1) {
            data.add("Exp increased.");
            data.add("");
        } else if (GameState.busyCount == 2) {
            data.add("경험치 상승됩니다.");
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
   * Example: a scaled 0.05 becomes 5 after multiplying by 100 and Math.rint; the int cast is then
   * widened to the long return type.
   */
  @Override
    public final long getPercentAt(int level) {
        currentBase();
        return (int)Math.rint(scaledValue(scale.getValue(), level) * 100f);
    }
}
