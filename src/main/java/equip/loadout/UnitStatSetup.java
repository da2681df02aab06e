/*
 * Turns a weapon's sub category (0 to 15) and rarity into its full loadout: base stats, default
 * skill, attribute sprite sheet, bonus stat entries, icon index and name. setupUnit is the entry
 * point and calls applyBaseStats, then picks a skill, then calls applyTypeBonuses, then sets the
 * icon and refreshes subtype and name. All three steps switch on the same subCategory value and
 * read w.rarity, so both must be set on the weapon before setupUnit runs. applyBaseStats and
 * applyTypeBonuses are also public and can be called alone, but setupUnit is the only code here
 * that also sets the skill, icon and name.
 */
package equip.loadout;

import app.balance.Spawner;
import app.core.GameTypes.Rarity;
import app.tower.Weapon2;
import battle.effects.Game.StatKind;
import v01.MD.d.attribute.DarkAttribute;
import v01.MD.d.attribute.EarthAttribute;
import v01.MD.d.attribute.FireAttribute;
import v01.MD.d.attribute.IronAttribute;
import v01.MD.d.attribute.LightAttribute;
import v01.MD.d.attribute.PlanetAttribute;
import v01.MD.d.attribute.ThunderAttribute;
import v01.MD.d.attribute.WaterAttribute;
import v01.MD.d.attribute.WindAttribute;
import ui.fusion.SkillTable;

/**
 * Sets up a weapon's base stats, default skill, attribute and rarity bonus entries
 * according to its sub category.
 */
public final class UnitStatSetup {

    /**
     * The level is only forwarded to applyBaseStats, where it feeds the LevelGrowth calls. A sub
     * category outside 0 to 15 gets no stats, skill or bonus entries, but the icon lookup below
     * still runs with that value.
     */
    public static void setupUnit(Weapon2 w, int level) {
        // Base stats come first. Some rarity branches in applyBaseStats read back values set
        // earlier in the same case (speedBonus, attackScale, comboBonus, attackBase), so those
        // reads depend on that case setting them first.
        applyBaseStats(w, level);

        // default skill per sub category
        switch (w.subCategory.getValue()) {
            case 0  -> w.setSkill(SkillTable.createSkill(4, w.rarity));
            case 1  -> w.setSkill(SkillTable.createSkill(1, w.rarity));
            case 2  -> w.setSkill(SkillTable.createSkill(6, w.rarity));
            case 3  -> w.setSkill(SkillTable.createSkill(0, w.rarity));
            case 4  -> w.setSkill(SkillTable.createSkill(0, w.rarity));
            case 5  -> w.setSkill(SkillTable.createSkill(12, w.rarity));
            case 6  -> w.setSkill(SkillTable.createSkill(1, w.rarity));
            case 7  -> w.setSkill(SkillTable.createSkill(4, w.rarity));
            case 8  -> w.setSkill(SkillTable.createSkill(8, w.rarity));
            case 9  -> w.setSkill(SkillTable.createSkill(25, w.rarity));
            case 10 -> w.setSkill(SkillTable.createSkill(25, w.rarity));
            case 11 -> w.setSkill(SkillTable.createSkill(35, w.rarity));
            case 12 -> w.setSkill(SkillTable.createSkill(0, w.rarity));
            case 13 -> w.setSkill(SkillTable.createSkill(0, w.rarity));
            case 14 -> w.setSkill(SkillTable.createSkill(25, w.rarity));
            case 15 -> w.setSkill(SkillTable.createSkill(26, w.rarity));
            // An unknown sub category makes no setSkill call, so the weapon keeps whatever skill
            // it already had.
            default -> {}
        }

        // Bonus entries are added after the skill and base stats. Each call adds entries again
        // through Spawner.addEntry, so calling setupUnit twice on one weapon makes twice as many
        // addEntry calls.
        applyTypeBonuses(w);

        // The icon table is indexed first by category and then by sub category. Java throws
        // ArrayIndexOutOfBoundsException if either value is outside the table's bounds, including
        // a sub category that fell to the default branches above.
        w.index = Weapon2.weaponIconIds[w.category.getValue()][w.subCategory.getValue()];

        // Subtype reset and name update run last, after stats, skill and icon index are all in
        // place.
        w.resetSubtype();
        w.updateName();
    }

    /**
     * Each case sets attackBase and powerBase from LevelGrowth.scaleByRarity, using the weapon's
     * rarity, the level and a factor for that sub category. It then sets fixed scale, speed, combo
     * and tier values and, in most cases, an attribute sprite sheet. Setters overwrite, so later
     * lines in a case win. Not every case sets every field: for example, 1 and 3 assign no sprite
     * sheet, 4 and 6 set no speed bonus, and 15 sets no tier. Those fields keep their earlier
     * values. Unknown sub categories change nothing.
     */
    public static void applyBaseStats(Weapon2 w, int level) {
        switch (w.subCategory.getValue()) {
            case 0 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.2f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.8f));
                w.setAttackScale(1.1f);
                w.setSpeedBonus(0f);
                w.setComboBonus(0.2f);
                w.setTier(1);
                w.spriteSheet = new EarthAttribute();
            }
            case 1 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.4f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.0f));
                w.setAttackScale(1.0f);
                w.setSpeedBonus(0f);
                w.setComboBonus(0f);
                w.setTier(1);
            }
            case 2 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.2f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.5f));
                w.setAttackScale(0.9f);
                w.setSpeedBonus(20f);
                w.setComboBonus(0.2f);
                w.setTier(1);
                w.spriteSheet = new WaterAttribute();
                // Sub category 2 is the only case here that sets bonus J.
                w.setBonusJ(2f);
                if (w.rarity == Rarity.RARE) { }
            }
            case 3 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 2.0f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.9f));
                w.setAttackScale(0.7f);
                w.setSpeedBonus(10f);
                w.setComboBonus(-0.2f);
                w.setTier(1);
                if (w.rarity == Rarity.RARE) { }
            }
            case 4 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.55f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.7f));
                w.setAttackScale(0.9f);
                w.setComboBonus(-0.3f);
                w.setTier(1);
                w.setBonusG(0.2f);
                w.spriteSheet = new FireAttribute();
                if (w.rarity == Rarity.RARE) { }
            }
            case 5 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.4f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.4f));
                w.setAttackScale(1.3f);
                w.setSpeedBonus(-10f);
                w.setComboBonus(0.8f);
                w.setTier(0);
                w.spriteSheet = new WindAttribute();
                // The ULTIMATE check below overwrites this, so bonus D is 0.5 for every rarity
                // except ULTIMATE, which ends at 0.6.
                w.setBonusD(0.5f);
                if (w.rarity == Rarity.LEGENDARY || w.rarity == Rarity.ULTIMATE) { }
                if (w.rarity == Rarity.ULTIMATE) {
                    w.setBonusD(0.6f);
                }
            }
            case 6 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.23f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.23f));
                w.setAttackScale(1.2f);
                w.setComboBonus(0.2f);
                w.setTier(1);
                w.spriteSheet = new PlanetAttribute();
                if (w.rarity == Rarity.LEGENDARY || w.rarity == Rarity.ULTIMATE) { }
            }
            case 7 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.2f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 2.0f));
                w.setAttackScale(1.0f);
                w.setSpeedBonus(60f);
                w.setComboBonus(0f);
                w.setTier(1);
                w.spriteSheet = new LightAttribute();
                // The rarity branches below start from these values. LEGENDARY ends with speed 60
                // + 40 = 100 and tier 2. ULTIMATE ends with speed 60 + 100 = 160, attack scale 1.0
                // + 0.2 = 1.2 before the multiplier round trip, combo 0 + 0.5 = 0.5 and tier 3.
                w.setBonusK(2.0f);
                if (w.rarity == Rarity.LEGENDARY) {
                    w.setSpeedBonus(w.speedBonus.getValue() + 40f);
                    // Attack scale ends as its value times powerMultiplier read before setTier,
                    // divided by powerMultiplier read after it. If setTier changes what
                    // powerMultiplier returns, the scale shifts by that ratio. If not, it comes
                    // back unchanged apart from float rounding. The same pattern is used in the
                    // ULTIMATE branch and in sub category 13.
                    w.setAttackScale(w.attackScale.getValue() * w.powerMultiplier());
                    w.setTier(2);
                    w.setAttackScale(w.attackScale.getValue() / w.powerMultiplier());
                }
                if (w.rarity == Rarity.ULTIMATE) {
                    w.setSpeedBonus(w.speedBonus.getValue() + 100f);
                    w.setAttackScale(w.attackScale.getValue() + 0.2f);
                    w.setAttackScale(w.attackScale.getValue() * w.powerMultiplier());
                    w.setTier(3);
                    w.setAttackScale(w.attackScale.getValue() / w.powerMultiplier());
                    w.setComboBonus(w.comboBonus.getValue() + 0.5f);
                }
            }
            case 8 -> {
                // Factors 2.9 and 3.0 are among the largest passed to scaleByRarity in this
                // method; only sub category 11 uses 3.0 for both.
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 2.9f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 3.0f));
                w.setAttackScale(0.7f);
                w.setSpeedBonus(10f);
                w.setComboBonus(-0.4f);
                w.setTier(0);
                w.setBonusF(0.5f);
                w.spriteSheet = new DarkAttribute();
                if (w.rarity == Rarity.LEGENDARY || w.rarity == Rarity.ULTIMATE) { }
                // ULTIMATE lowers both bases by 10% of what scaleByRarity returned. For example,
                // 100 becomes 90. Combo goes from -0.4 to -0.3, and bonuses A and B are rolled
                // through LevelGrowth.rollBonus with factor 1.0.
                if (w.rarity == Rarity.ULTIMATE) {
                    w.setAttackBase(w.attackBase.getValue() * (1f - 0.1f));
                    w.setPowerBase(w.powerBase.getValue() * (1f - 0.1f));
                    w.setComboBonus(w.comboBonus.getValue() + 0.1f);
                    w.setBonusB(LevelGrowth.rollBonus(w.rarity, level, 1.0f));
                    w.setBonusA(LevelGrowth.rollBonus(w.rarity, level, 1.0f));
                }
            }
            case 9 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.95f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.2f));
                w.setAttackScale(2.0f);
                w.setSpeedBonus(-10f);
                w.setComboBonus(1.0f);
                w.setTier(0);
                w.spriteSheet = new ThunderAttribute();
                w.setCritChance(0.1f);
                w.setCritDamage(0.5f);
                // ULTIMATE cuts attack base by 10% and replaces attack scale 2.0 with 2.2 and
                // combo 1.0 with 3. It also rolls bonus A with factor 0.5. Crit chance and crit
                // damage stay at 0.1 and 0.5.
                if (w.rarity == Rarity.ULTIMATE) {
                    w.setAttackBase(w.attackBase.getValue() * (1f - 0.1f));
                    w.setAttackScale(2.2f);
                    w.setComboBonus(3f);
                    w.setBonusA(LevelGrowth.rollBonus(w.rarity, level, 0.5f));
                }
                if (w.rarity == Rarity.LEGENDARY || w.rarity == Rarity.ULTIMATE) { }
            }
            case 10 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.9f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.2f));
                w.setAttackScale(1.5f);
                w.setSpeedBonus(0f);
                w.setComboBonus(1.0f);
                w.setTier(1);
                w.spriteSheet = new WindAttribute();
                w.setCritChance(0.1f);
                w.setCritDamage(0.5f);
                // Only ULTIMATE changes this case, replacing combo 1.0 with 2.0 and speed 0 with
                // 20. Attack values stay the same for every rarity.
                if (w.rarity == Rarity.ULTIMATE) {
                    w.setComboBonus(2.0f);
                    w.setSpeedBonus(20f);
                }
            }
            case 11 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 3.0f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 3.0f));
                w.setAttackScale(0.5f);
                w.setSpeedBonus(30f);
                w.setComboBonus(-0.6f);
                w.setTier(1);
                // Bonus C is set only in this case, at a flat 0.3 for every rarity.
                w.setBonusC(0.3f);
                w.spriteSheet = new IronAttribute();
                if (w.rarity == Rarity.LEGENDARY || w.rarity == Rarity.ULTIMATE) { }
            }
            case 12 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.65f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.65f));
                w.setAttackScale(1.0f);
                w.setSpeedBonus(30f);
                w.setComboBonus(0.2f);
                w.setTier(1);
                w.spriteSheet = new WaterAttribute();
                if (w.rarity == Rarity.LEGENDARY || w.rarity == Rarity.ULTIMATE) { }
            }
            case 13 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.65f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.65f));
                w.setAttackScale(1.0f);
                w.setSpeedBonus(40f);
                w.setComboBonus(0f);
                w.setTier(1);
                w.spriteSheet = new WaterAttribute();
                // LEGENDARY replaces speed 40 with 100 and combo 0 with 1.2, and moves to tier 3.
                // ULTIMATE keeps speed 40 and tier 1, raises combo from 0 to 0.2 and rolls bonus A
                // with factor 0.6. No rarity gets both branches.
                if (w.rarity == Rarity.LEGENDARY) {
                    w.setSpeedBonus(100f);
                    w.setComboBonus(1.2f);
                    w.setAttackScale(w.attackScale.getValue() * w.powerMultiplier());
                    w.setTier(3);
                    w.setAttackScale(w.attackScale.getValue() / w.powerMultiplier());
                }
                if (w.rarity == Rarity.ULTIMATE) {
                    w.setComboBonus(w.comboBonus.getValue() + 0.2f);
                    w.setBonusA(LevelGrowth.rollBonus(w.rarity, level, 0.6f));
                }
            }
            case 14 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.15f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.3f));
                w.setAttackScale(1.6f);
                w.setSpeedBonus(60f);
                w.setComboBonus(1.3f);
                w.setTier(2);
                w.setCritChance(0.15f);
                w.setCritDamage(0.6f);
                // Bonus A here is a flat 1.0 for every rarity. Sub categories 8, 9 and 13 instead
                // roll it through rollBonus, and only for ULTIMATE.
                w.setBonusA(1.0f);
                w.spriteSheet = new ThunderAttribute();
            }
            case 15 -> {
                w.setAttackBase(LevelGrowth.scaleByRarity(w.rarity, level, 1.35f));
                w.setPowerBase(LevelGrowth.scaleByRarity(w.rarity, level, 0.5f));
                w.setAttackScale(2.2f);
                w.setSpeedBonus(10f);
                w.setComboBonus(1.0f);
                w.setCritChance(0.15f);
                w.setCritDamage(0.75f);
                // Extra damage is written straight through the field's setValue rather than a
                // setter method. This is the only case that touches it.
                w.extraDamage.setValue(2.0f);
                w.spriteSheet = new FireAttribute();
            }
            default -> {}
        }
    }

    /** Adds the extra stat entries of a sub category, mostly only for the higher rarities. */
    public static void applyTypeBonuses(Weapon2 w) {
        // Entries go through Spawner.addEntry, once per listed stat kind, with amounts given as
        // fractions such as 0.03. Sub categories 0 and 1 add nothing. Sub categories 3 and 12 to
        // 15 add entries at every rarity, and 2 adds at every rarity with separate values for GOD.
        // Sub categories 4 to 11 add entries only for LEGENDARY and ULTIMATE, and other rarities
        // get none.
        switch (w.subCategory.getValue()) {
            case 2 -> {
                // GOD gets smaller attack and defense entries (0.006 each) than the else branch,
                // plus a COUNTER entry. Every other rarity, including LEGENDARY and ULTIMATE, gets
                // attack 0.02 and defense 0.03.
                if (w.rarity == Rarity.GOD) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.006f);
                    Spawner.addEntry(w, StatKind.DEFENSE, 0.006f);
                    Spawner.addEntry(w, StatKind.COUNTER, 0.01f);
                } else {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.02f);
                    Spawner.addEntry(w, StatKind.DEFENSE, 0.03f);
                }
            }
            case 3 -> {
                // There is no rarity check here, so every rarity of sub category 3 gets the same
                // attack 0.03 and speed 1.0 entries.
                Spawner.addEntry(w, StatKind.ATTACK, 0.03f);
                Spawner.addEntry(w, StatKind.SPEED, 1.0f);
            }
            case 4 -> {
                // ULTIMATE adds a CRIT entry that LEGENDARY lacks, and raises attack from 0.08 to
                // 0.09. Crit damage is 0.1 for both.
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                    Spawner.addEntry(w, StatKind.CRIT_DAMAGE, 0.1f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.09f);
                    Spawner.addEntry(w, StatKind.CRIT, 0.05f);
                    Spawner.addEntry(w, StatKind.CRIT_DAMAGE, 0.1f);
                }
            }
            case 5 -> {
                // ULTIMATE doubles the health entry (0.1 to 0.2) and raises attack and defense
                // from 0.03 to 0.04.
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.03f);
                    Spawner.addEntry(w, StatKind.HEALTH, 0.1f);
                    Spawner.addEntry(w, StatKind.DEFENSE, 0.03f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.04f);
                    Spawner.addEntry(w, StatKind.HEALTH, 0.2f);
                    Spawner.addEntry(w, StatKind.DEFENSE, 0.04f);
                }
            }
            case 6 -> {
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.03f);
                    Spawner.addEntry(w, StatKind.DEFENSE, 0.03f);
                    Spawner.addEntry(w, StatKind.DODGE, 0.01f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.04f);
                    Spawner.addEntry(w, StatKind.DEFENSE, 0.04f);
                    Spawner.addEntry(w, StatKind.DODGE, 0.02f);
                }
            }
            case 7 -> {
                // Both rarities get attack 0.03. ULTIMATE raises CRIT from 0.05 to 0.08 and SKILL
                // from 0.1 to 0.2.
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.03f);
                    Spawner.addEntry(w, StatKind.CRIT, 0.05f);
                    Spawner.addEntry(w, StatKind.SKILL, 0.1f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.03f);
                    Spawner.addEntry(w, StatKind.CRIT, 0.08f);
                    Spawner.addEntry(w, StatKind.SKILL, 0.2f);
                }
            }
            case 8 -> {
                // Attack stays at 0.08 for both rarities. ULTIMATE doubles SKILL and adds a CRIT
                // entry.
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                    Spawner.addEntry(w, StatKind.SKILL, 0.1f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                    Spawner.addEntry(w, StatKind.CRIT, 0.04f);
                    Spawner.addEntry(w, StatKind.SKILL, 0.2f);
                }
            }
            case 9 -> {
                // These three values match sub category 10 for the same rarity. Sub category 10
                // adds a SPEED entry on top.
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.05f);
                    Spawner.addEntry(w, StatKind.DODGE, 0.01f);
                    Spawner.addEntry(w, StatKind.ACCURACY, 0.02f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.06f);
                    Spawner.addEntry(w, StatKind.DODGE, 0.02f);
                    Spawner.addEntry(w, StatKind.ACCURACY, 0.05f);
                }
            }
            case 10 -> {
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.05f);
                    Spawner.addEntry(w, StatKind.DODGE, 0.01f);
                    Spawner.addEntry(w, StatKind.ACCURACY, 0.02f);
                    // SPEED entries here are 1.0 and 2.0, the same scale as sub category 3's flat
                    // speed entry rather than the fractional amounts used elsewhere.
                    Spawner.addEntry(w, StatKind.SPEED, 1.0f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.06f);
                    Spawner.addEntry(w, StatKind.DODGE, 0.02f);
                    Spawner.addEntry(w, StatKind.ACCURACY, 0.05f);
                    Spawner.addEntry(w, StatKind.SPEED, 2.0f);
                }
            }
            case 11 -> {
                // ULTIMATE keeps attack at 0.08, adds a CRIT entry and raises OTHER from 0.04 to
                // 0.06.
                if (w.rarity == Rarity.LEGENDARY) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                    Spawner.addEntry(w, StatKind.OTHER, 0.04f);
                } else if (w.rarity == Rarity.ULTIMATE) {
                    Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                    Spawner.addEntry(w, StatKind.CRIT, 0.04f);
                    Spawner.addEntry(w, StatKind.OTHER, 0.06f);
                }
            }
            case 12 -> { // all rarities
                Spawner.addEntry(w, StatKind.ATTACK, 0.10f);
                Spawner.addEntry(w, StatKind.CRIT_DAMAGE, 0.10f);
                Spawner.addEntry(w, StatKind.DODGE, 0.05f);
            }
            case 13 -> { // all rarities
                Spawner.addEntry(w, StatKind.ATTACK, 0.10f);
                Spawner.addEntry(w, StatKind.DEFENSE, 0.05f);
                Spawner.addEntry(w, StatKind.DODGE, 0.05f);
            }
            case 14 -> { // all rarities
                Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                Spawner.addEntry(w, StatKind.DEFENSE, 0.08f);
                Spawner.addEntry(w, StatKind.DODGE, 0.02f);
                Spawner.addEntry(w, StatKind.ACCURACY, 0.10f);
            }
            // Like 12 to 14, this case has no rarity check. Its four entries and amounts are the
            // same as sub category 14.
            case 15 -> {
                Spawner.addEntry(w, StatKind.ATTACK, 0.08f);
                Spawner.addEntry(w, StatKind.DEFENSE, 0.08f);
                Spawner.addEntry(w, StatKind.DODGE, 0.02f);
                Spawner.addEntry(w, StatKind.ACCURACY, 0.10f);
            }
            default -> {}
        }
    }
}
