/*
 * Lowers the cost of building towers by a level-scaled amount. The class overrides applyEffect
 * only for Tower, and all seven weapon flags are false. getPercentAt turns the same scaledValue
 * result into a rounded whole percent. That percent feeds describe, getDescription and getName,
 * whose language is chosen by GameState.busyCount.
 */
package skill;

import java.util.ArrayList;

import app.util.EncryptedFloat;
import battle.effects.UnitStats;
import app.tower.Tower;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;

//Enhancement
// ビルドコスト
public final class BuildCostReduction extends Enhancement {
/**
 * This instance initializer runs after super(...) returns, so baseValue is read once per object at
 * that point; a later change to baseValue does not alter this scale.
 */
private EncryptedFloat scale = new EncryptedFloat(
    BuildCostReduction.baseValue.getValue() * 0.25f
);

    public BuildCostReduction(Rarity rarity) {
        super(34, rarity);
        this.maxLevelBase = SkillTable.stonePearlPink[this.tier];
        this.weaponAllowed = new boolean[] { false, false, false, false, false, false, false };
    }

    @Override
    public final void applyEffect(Tower t) {
      super.applyEffect(t);
      UnitStats stats = t.stats;
      currentBase();
      stats.setBuildCostReduction(
              scaledValue(scale.getValue(), getLevel()));
    }

  @Override
    public final String describe() {
          String description = "";
        // busyCount 0, 1 and 2 select Japanese, English and Korean text; any other value leaves
        // the empty string.
        if (GameState.busyCount == 0) {
            description = "コスト・ダウン";
        } else if (GameState.busyCount == 1) {
            description = "Cost";
        } else if (GameState.busyCount == 2) {
            description = "코스트 다운";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("タワーを建てるためのコストを");
            data.add("減少させます。");
        } else if (GameState.busyCount == 1) {
            data.add("Cost will decrease.");
            data.add("");
        } else if (GameState.busyCount == 2) {
            data.add("타워를 건설하기 위한 비용을");
            data.add("감소시킵니다.");
        }
        data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%]", getPercentAt(getLevel())));
        return data;
    }
  
    // Current value, followed by the next level's value or "(MAX)".
    @Override
    public final String getName() {
    	String name = "";
    	// Example: at 25 now and 30 next this yields "[name] +25% → 30%"; at the cap it yields
    	// "[name] +25%(MAX)", with no space before the suffix.
    	name = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d%%", getPercentAt(getLevel()));
        if (this.canLevelUp()) {
        	name = name + " → ";
        	name = name + getPercentAt(getLevel()+1);
        	name = name + '%';
        } else {
            name = name + "(MAX)";
        }
        return name;
    }  
  
  /**
   * Math.rint rounds halves to even: a scaled 0.125 becomes 12.5 and shows 12, while 0.375 becomes
   * 37.5 and shows 38.
   */
  @Override
    public final long getPercentAt(int level) {
       currentBase();
       return (int)Math.rint(
        scaledValue(scale.getValue(), level) * 100f);
    }
}
