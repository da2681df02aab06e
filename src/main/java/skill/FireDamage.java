/*
 * Adds flat fire damage, which the description says ignores armor, to a weapon's bonuses or a
 * tower's stats. Unlike the percentage skills, it passes currentBase() straight into compute and
 * shows the result as a plain number with no % sign. Its level cap comes from
 * SkillTable.stoneRedFire indexed by tier, and six of seven weapon slots may take it.
 */
package skill;

import java.util.ArrayList;

import app.util.EncryptedFloat;
import app.tower.Tower;
import app.tower.Weapon2;
import app.core.GameState;
import app.core.GameTypes.Rarity;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;

//Enhancement
// 炎ダメージ
public final class FireDamage extends Enhancement {
/**
 * Set to twice baseValue, read when the instance is built, after super(...) returns.
 */
private EncryptedFloat scale = new EncryptedFloat(
    FireDamage.baseValue.getValue() * 2f
);

    public FireDamage(Rarity rarity) {
        super(19, rarity);
        this.maxLevelBase = SkillTable.stoneRedFire[this.tier];
        this.weaponAllowed = new boolean[] { true, true, false, true, true, true, true };
    }

    @Override
    public final void applyEffect(Weapon2 w) {
        super.applyEffect(w);
        // currentBase() is evaluated as compute's first argument, so its value is fetched again on
        // every application.
        w.bonuses.setFireDamage(
                compute(currentBase(), scale.getValue(), getLevel()));
    }

    @Override
    public final void applyEffect(Tower t) {
        super.applyEffect(t);
        t.stats.setFireDamage(
                compute(currentBase(), scale.getValue(), getLevel()));
    }

  @Override
    public final String describe() {
          String description = "";
        if (GameState.busyCount == 0) {
            description = "炎ダメージ";
        } else if (GameState.busyCount == 1) {
            description = "Fire Damage";
        } else if (GameState.busyCount == 2) {
            description = "불 데미지";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("炎による追加ダメージを与える。");
            data.add("炎は防御力を無視する。");
        } else if (GameState.busyCount == 1) {
            data.add("Additional fire damage.");
            data.add("Fire damages ignore armor.");
        } else if (GameState.busyCount == 2) {
            data.add("불에 의한 추가 데미지를 부여합니다.");
            data.add("불은 방어력을 무시합니다.");
        }
        data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d]", getPercentAt(getLevel())));
        return data;
    }
  
    // Current value, followed by the next level's value or "(MAX)".
    @Override
    public final String getName() {
    	String name = "";
    	name = String.format("[" + SkillTable.skillName(skillId.getValue()) + "] +%d", getPercentAt(getLevel()));
        // The next value has no sign or unit, e.g. "[name] +12 → 14", or "[name] +12(MAX)" at the
        // cap.
        if (this.canLevelUp()) {
        	name = name + " → ";
        	name = name + getPercentAt(getLevel()+1);
        } else {
            name = name + "(MAX)";
        }
        return name;
    }  
  
  /**
   * There is no multiplication by 100 because the value is already an amount: compute returning
   * 12.5 shows 12 and 13.5 shows 14, since Math.rint rounds halves to even.
   */
  @Override
    public final long getPercentAt(int level) {
        return (int)Math.rint(
                compute(currentBase(), scale.getValue(), level));
    }
}
