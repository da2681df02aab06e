/*
 * Models one upgradable skill: its stat effects, rarity and level, from which it builds display
 * lines and money amounts. Subclass constructors set the type, element, rarity, name and icon,
 * fill effects through addEffect, and then call refreshDescriptionLines, which reads each effect's
 * value at the current level. Both the upgrade cost and the credited amount depend on rarity and
 * level. The cost tables hold ten entries, so the level must stay between 1 and 10.
 */
package v01.MD.d.battle;

import java.util.ArrayList;
import java.util.Arrays;

import app.core.GameTypes;
import v01.MD.dungeon.Element;
import v01.MD.d.battle.SkillFactory.SkillType;
import app.game.task.ValueFormatter;
import v01.MD.game.GameState;
import v01.MD.stats.names.StatNameTable;
import v01.MD.s.text.UnitStats;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public class Skill {
    // Upgrade cost per rarity, indexed by level - 1
    private static final long[] legendaryCosts = {5000, 6000, 7000, 8000, 9000, 10000, 12000, 15000, 20000, 50000};
    private static final long[] ultimateCosts = {500000, 600000, 700000, 800000, 900000, 1000000, 1500000, 2000000, 3000000, 5000000};
    /**
     * Long literals are needed because the later entries, such as 10000000000L, exceed the int
     * range.
     */
    private static final long[] godCosts = {1000000000L, 2000000000L, 3000000000L, 4000000000L, 5000000000L, 6000000000L, 7000000000L, 8000000000L, 10000000000L, 20000000000L};
    public static EncryptedFloat sharedGauge = new EncryptedFloat();
    public int iconRes;
    public ArrayList<UnitStats> effects;
    /**
     * Set to -1 by the constructor and by payUpgradeCost, which treat -1 as the cleared state.
     */
    public EncryptedInt slot = new EncryptedInt();
    public SkillType type;
    public GameTypes.Rarity rarity;
    public EncryptedInt level = new EncryptedInt();
    public EncryptedFloat baseValues = new EncryptedFloat();
    public EncryptedInt count = new EncryptedInt();
    public ArrayList<Float> multipliers = new ArrayList<>(Arrays.asList(
            0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F
    ));
    protected String displayName;
    protected Element element;
    protected ArrayList<String> descriptions;
    protected ArrayList<String> descriptionLines;

    /**
     * Base defaults are NORMAL rarity, level 1 and slot -1; each fire subclass then overwrites the
     * rarity.
     */
    public Skill() {
        slot.setValue(-1);
        rarity = GameTypes.Rarity.NORMAL;
        level.setValue(1);
        effects = new ArrayList<>();
        descriptions = new ArrayList<>();
        descriptionLines = new ArrayList<>();
    }

    public final String getName() {return displayName;}

    /**
     * The text is computed from the level at call time, so this must run again after the level or
     * effects change; each effect yields one line such as "[name : value]", in the same order as
     * effects.
     */
    public final void refreshDescriptionLines() {
        descriptionLines.clear();

        for (int i = 0; i < effects.size(); i++) {
            UnitStats stats = effects.get(i);

            String statName = StatNameTable.getStatName(stats.getPoints());

            String values = ValueFormatter.formatValue(
                    UnitStats.categoryOf(stats.getPoints()),
                    getEffectValue(stats)
            );

            descriptionLines.add("[" + statName + " : " + values + "]");
        }
    }

    /**
     * Reads the effect's value at the current level, so a level change alters the result without
     * touching the effect.
     */
    public final float getEffectValue(UnitStats effect) {
        int currLvl = level.getValue();
        return effect.getValueAt(currLvl);
    }

    public final ArrayList<String> getDescriptions() {return descriptions;}

    public final ArrayList<String> getDescriptionLines() {return descriptionLines;}

    /**
     * Empty in the base class; subclasses override it to fill descriptions from string resources.
     */
    public void loadDescriptions() {

    }

    /**
     * Builds a new UnitStats from the stat id and its value list and appends it. The order of the
     * calls sets the order of the description lines.
     */
    protected final void addEffect(int stat, ArrayList<EncryptedFloat> values) {
        UnitStats effect = new UnitStats();
        effect.addPoints(stat);
        effect.setItems(values);
        effects.add(effect);
    }

    /**
     * Any level of 10 or more counts as maximum, which matches the ten-entry cost tables.
     */
    public final boolean isMaxLevel() {
        return 10 <= level.getValue();
    }

    /**
     * The table entry is level - 1. For example, LEGENDARY at level 3 reads legendaryCosts[2] =
     * 7000. A level of 0 or above 10 falls outside the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    public final long getUpgradeCost() {
        long cost;
        switch (rarity) {
            case LEGENDARY:
                cost = legendaryCosts[level.getValue() - 1];
                break;
            case ULTIMATE:
                cost = ultimateCosts[level.getValue() - 1];
                break;
            case GOD:
                cost = godCosts[level.getValue() - 1];
                break;
            default:
                cost = ultimateCosts[level.getValue() - 1];
        }

        return cost;
    }

    // Clears the slot and credits the item's value
    public final void payUpgradeCost() {
        slot.setValue(-1);
        // The credited amount uses the current level; for example, ULTIMATE at level 2 credits
        // 200000.
        GameState.addMoney(getRequiredCost());
    }

    /**
     * A flat base per rarity is multiplied by the level, so GOD at level 3 gives 3000000. Rarities
     * not listed, such as NORMAL, keep the base of 0 and give 0.
     */
    public final long getRequiredCost() {
        long cost = 0;
        switch (rarity) {
            case LEGENDARY:
                cost = 10000;
                break;
            case ULTIMATE:
                cost = 100000;
                break;
            case GOD:
                cost = 1000000;
                break;
        }

        return cost * level.getValue();
    }

    public final Element getElement() {return element;}


}
