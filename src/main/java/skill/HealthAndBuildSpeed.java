/*
 * Pairs a tower health bonus with a build-speed value that the text describes as longer build
 * time. Both come from one baseValue, with factors 1 and 0.5. applyEffect writes the two
 * level-scaled values into the same tower stats object, and getPercentAt and getBuildPercentAt
 * round them to whole percents for display. Only the last of the six tower flags is true and no
 * weapon slot is allowed; the level cap comes from SkillTable.stoneOrangeDark indexed by tier.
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
// ユニット体力&建設速度
public final class HealthAndBuildSpeed extends Enhancement {
/**
 * Both scales are set per instance after super(...) returns; the build scale is half the health
 * scale, e.g. a baseValue of 0.2 gives 0.2 and 0.1.
 */
private EncryptedFloat healthScale = new EncryptedFloat(
    HealthAndBuildSpeed.baseValue.getValue() * 1f
);
private EncryptedFloat buildSpeedScale = new EncryptedFloat(
    HealthAndBuildSpeed.baseValue.getValue() * 0.5f
);
  
    private static final String[] costLabels = {
            "コスト", "Cost", "코스트"
        };
  
    /**
     * Indexed directly by GameState.busyCount in getName, so a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException there.
     */
    private static final String[] buildSpeedLabels = {
            "建設時間", "BuildSpeed", "건설시간"
        };


    public HealthAndBuildSpeed(Rarity rarity) {
        super(33, rarity);
        this.maxLevelBase = SkillTable.stoneOrangeDark[this.tier];
        this.weaponAllowed = new boolean[] { false, false, false, false, false, false, false };
        this.towerAllowed = new boolean[] { false,  false, false, false, false, true };
    }

    @Override
    public  final void applyEffect(Tower t) {
      super.applyEffect(t);
      UnitStats stats = t.stats;
      currentBase();
      stats.setHealthBonus(
        scaledValue(healthScale.getValue(), getLevel()));
      // Reassigns the same t.stats reference, so both setters write into one UnitStats.
      stats = t.stats;
      currentBase();
      stats.setBuildSpeedBonus(
        scaledValue(buildSpeedScale.getValue(), getLevel()));
    }

  @Override
    public final String describe() {
          String description = "";
        if (GameState.busyCount == 0) {
            description = "耐久力アップ";
        } else if (GameState.busyCount == 1) {
            description = "HP Up";
        } else if (GameState.busyCount == 2) {
            description = "내구력 업";
        }
        return description;
    }
  
    /**Provide a description of the effect. */
    @Override
    public final ArrayList<String> getDescription() {
        final ArrayList<String> data = new ArrayList<>();
        if (GameState.busyCount == 0) {
            data.add("バリケードのHPを増やす代わりに、");
            data.add("建設時間が増えます。");
            // Each language branch adds its own percent line, so an unmatched busyCount returns an
            // empty list.
            data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%] [建設時間 +%d%%]",
                    getPercentAt(getLevel()),
                    getBuildPercentAt(getLevel())
            ));
        } else if (GameState.busyCount == 1) {
            data.add("HP increased.");
            data.add("BuildTime increased.");
            data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%] [BuildSpeed +%d%%]",
                    getPercentAt(getLevel()),
                    getBuildPercentAt(getLevel())
            ));
        } else if (GameState.busyCount == 2) {
            data.add("바리케이트의 HP를 늘리는 대신");
            data.add("건설시간이 증가합니다.");
            data.add(String.format("[" + SkillTable.skillName(skillId.getValue()) + " +%d%%] [건설시간 +%d%%]",
                    getPercentAt(getLevel()),
                    getBuildPercentAt(getLevel())
            ));
        }
        return data;
    }
  
    // Current values, each followed by the next level's value or "(MAX)".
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
        
        // Appended with no separator, e.g. "[name] +20% → 25%[BuildSpeed] +10% → 13%"; each half
        // gets its own (MAX) at the cap.
        name = name +String.format("["+ buildSpeedLabels[GameState.busyCount] +"] +%d%%", getBuildPercentAt(getLevel()));
        if (this.canLevelUp()) {
        	name = name + " → ";
        	name = name + getBuildPercentAt(getLevel() + 1);
        	name = name + '%';
        } else {
            name = name + "(MAX)";
        }
        return name;
    }  
  
  @Override
    public final long getPercentAt(int level) {
        currentBase();
        return (int)Math.rint(
          scaledValue(healthScale.getValue(), level) * 100f);
    }

    /**
     * Rounds the build scale the same way getPercentAt rounds the health scale; it is a public
     * method of this class, not an override.
     */
    public final long getBuildPercentAt(int level) {
        currentBase();
        return (int)Math.rint(
          scaledValue(buildSpeedScale.getValue(), level) * 100f);
    }
}
