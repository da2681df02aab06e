/*
 * Raises a weapon's cost: applyEffect(Weapon2) is the only effect override, and every tower flag
 * is false. compute, given currentBase(), the scale and the level, returns a float that getFloat
 * shows to one decimal place. Unlike the other enhancements here, the class is not final, so it
 * can be extended.
 */
package skill;

import java.util.ArrayList;

import app.util.EncryptedFloat;
import app.tower.Weapon2;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;

//Enhancement
// コスト・アップ

public class TowerCostIncrease extends Enhancement {
  /**
   * Set to half of baseValue, read per instance after super(...) returns.
   */
  private EncryptedFloat scale = new EncryptedFloat(
    TowerCostIncrease.baseValue.getValue() * 0.5f
  );


  public TowerCostIncrease(Rarity rarity) {
    super(18, rarity);
    this.maxLevelBase = SkillTable.stonePink[this.tier];
    this.towerAllowed = new boolean[] { false, false, false, false, false, false };
  }

  @Override
  public final void applyEffect(Weapon2 w) {
    super.applyEffect(w);
    w.bonuses.setTowerCostIncrease(
      compute(currentBase(), scale.getValue(), getLevel()));
  }

  
  @Override
  public final String describe() {
  	  String description = "";
      if (GameState.busyCount == 0) {
          description = "コスト・アップ";
      } else if (GameState.busyCount == 1) {
          description = "Cost Up";
      } else if (GameState.busyCount == 2) {
          description = "코스트 업";
      }
      return description;
  }
  
  @Override
  public final ArrayList<String> getDescription() {
      final ArrayList<String> data = new ArrayList<>();
      if (GameState.busyCount == 0) {
          data.add("武器のコストを");
          data.add("上昇させます。");
      } else if (GameState.busyCount == 1) {
          data.add("Tower Cost Up.");
          data.add("");
      } else if (GameState.busyCount == 2) {
          data.add("무기의 코스트를");
          data.add("상승시킵니다.");
      }
      data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%.1f]", getFloat(getLevel())));
      return data;
  }
  
  @Override
  public final String getName() {
  	String name = "";
  	name = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%.1f", getFloat(getLevel()));
      if (this.canLevelUp()) {
      	name = name + " → ";
      	// Only the next value lacks the plus sign, e.g. "[name] +1.5 → 2.0". String.format without
      	// a Locale uses the default one, so the decimal mark can be a comma.
      	name = name + String.format("%.1f", getFloat(getLevel()+1));
      } else {
          name = name + "(MAX)";
      }
      return name;
  } 

  @Override
  public final float getFloat(int level) {
    return compute(currentBase(), scale.getValue(), level);
  }


  /**
   * Returns the raw scale, with neither the level nor currentBase() applied.
   */
  public final float refreshModel() {
    return scale.getValue();
  }
}
