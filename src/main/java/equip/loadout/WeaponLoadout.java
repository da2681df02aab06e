/*
 * Holds rarity tables of weapon picks, each entry a pair of category index and sub-type ordinal,
 * and draws one entry uniformly at random. pickWeaponForTier maps a Rarity to its table, and
 * pickRandomEntry indexes that table with GlobalState.randomGenerator. setRandomCategory then
 * copies the chosen pair into the weapon's category and subCategory. Because every entry has the
 * same chance, a category's odds grow with its number of entries. Only the god, ultimate and
 * legendary tables contain category 6.
 */
package equip.loadout;

import app.core.GameTypes.Rarity;
import app.core.GlobalState;
import app.tower.AxeType;
import app.tower.BowType;
import app.tower.CannonType;
import app.tower.GunType;
import app.tower.HammerType;
import app.tower.MaceType;
import app.tower.SwordType;
import app.tower.Weapon2;

/**
 * Weapon loadout tables by rarity and random pick helpers.
 * Each entry is {category index, sub-type ordinal}.
 */
public final class WeaponLoadout {

    public static int[][] flagshipWeapons = {
            {0, SwordType.stephan.ordinal()},
            {1, BowType.diamond_dust.ordinal()},
            {2, HammerType.masterpiece.ordinal()},
            {3, MaceType.anti_gravity.ordinal()},
            {4, GunType.evil_storm.ordinal()},
            {5, CannonType.megaton.ordinal()},
            {6, AxeType.freya.ordinal()},
            {6, AxeType.modgzu.ordinal()},
    };

    /**
     * Fourteen entries: three each for categories 0 and 1, two each for 2, 3 and 6, and one each
     * for 4 and 5, so a GOD pick yields category 0 with odds of 3 in 14.
     */
    public static int[][] godWeapons = {
            {0, SwordType.stephan.ordinal()},
            {0, SwordType.oboro.ordinal()},
            {0, SwordType.amaterasu.ordinal()},
            {1, BowType.diamond_dust.ordinal()},
            {1, BowType.nishiki.ordinal()},
            {1, BowType.ame_no_hashidate.ordinal()},
            {2, HammerType.masterpiece.ordinal()},
            {2, HammerType.grenarudolf.ordinal()},
            {3, MaceType.anti_gravity.ordinal()},
            {3, MaceType.hyakki_goroshi.ordinal()},
            {4, GunType.evil_storm.ordinal()},
            {5, CannonType.megaton.ordinal()},
            {6, AxeType.freya.ordinal()},
            {6, AxeType.modgzu.ordinal()},
    };

    /**
     * Thirty-two entries; the entries for categories 0 through 5 match legendaryWeapons exactly,
     * and only its three category 6 entries differ from that table's two.
     */
    public static int[][] ultimateWeapons = {
            {0, SwordType.rapier.ordinal()},
            {0, SwordType.comet_sword.ordinal()},
            {0, SwordType.sunshine.ordinal()},
            {0, SwordType.dark_blood_sword.ordinal()},
            {0, SwordType.osafune.ordinal()},
            {0, SwordType.munetika.ordinal()},
            {0, SwordType.crusher.ordinal()},
            {1, BowType.wing_bow.ordinal()},
            {1, BowType.dragon_bow.ordinal()},
            {1, BowType.icicle_spreader.ordinal()},
            {1, BowType.poisonous_bow.ordinal()},
            {2, HammerType.dwarf_hammer.ordinal()},
            {2, HammerType.damascus_hammer.ordinal()},
            {2, HammerType.holy_hammer.ordinal()},
            {2, HammerType.volcano_hammer.ordinal()},
            {2, HammerType.demon_hammer.ordinal()},
            {2, HammerType.giant_hammer.ordinal()},
            {3, MaceType.demon_mace.ordinal()},
            {3, MaceType.noro_turtle.ordinal()},
            {3, MaceType.golden_bat.ordinal()},
            {3, MaceType.baal.ordinal()},
            {4, GunType.revolver.ordinal()},
            {4, GunType.Hedgehog.ordinal()},
            {4, GunType.granade_gun.ordinal()},
            {4, GunType.avalanche.ordinal()},
            {5, CannonType.volcano_cannon.ordinal()},
            {5, CannonType.long_cannon.ordinal()},
            {5, CannonType.ice_cannon.ordinal()},
            {5, CannonType.merching_tank.ordinal()},
            {6, AxeType.bull_fighter.ordinal()},
            {6, AxeType.angel_axe.ordinal()},
            {6, AxeType.bull_blue.ordinal()},
    };

    /**
     * Thirty-one entries; category 6 contributes battle_axe and golden_axe, each drawn with odds
     * of 1 in 31.
     */
    public static int[][] legendaryWeapons = {
            {0, SwordType.rapier.ordinal()},
            {0, SwordType.comet_sword.ordinal()},
            {0, SwordType.sunshine.ordinal()},
            {0, SwordType.dark_blood_sword.ordinal()},
            {0, SwordType.osafune.ordinal()},
            {0, SwordType.munetika.ordinal()},
            {0, SwordType.crusher.ordinal()},
            {1, BowType.wing_bow.ordinal()},
            {1, BowType.dragon_bow.ordinal()},
            {1, BowType.icicle_spreader.ordinal()},
            {1, BowType.poisonous_bow.ordinal()},
            {2, HammerType.dwarf_hammer.ordinal()},
            {2, HammerType.damascus_hammer.ordinal()},
            {2, HammerType.holy_hammer.ordinal()},
            {2, HammerType.volcano_hammer.ordinal()},
            {2, HammerType.demon_hammer.ordinal()},
            {2, HammerType.giant_hammer.ordinal()},
            {3, MaceType.demon_mace.ordinal()},
            {3, MaceType.noro_turtle.ordinal()},
            {3, MaceType.golden_bat.ordinal()},
            {3, MaceType.baal.ordinal()},
            {4, GunType.revolver.ordinal()},
            {4, GunType.Hedgehog.ordinal()},
            {4, GunType.granade_gun.ordinal()},
            {4, GunType.avalanche.ordinal()},
            {5, CannonType.volcano_cannon.ordinal()},
            {5, CannonType.long_cannon.ordinal()},
            {5, CannonType.ice_cannon.ordinal()},
            {5, CannonType.merching_tank.ordinal()},
            {6, AxeType.battle_axe.ordinal()},
            {6, AxeType.golden_axe.ordinal()},
    };

    /**
     * Seventeen entries spanning categories 0 through 5 only; category 2 has two entries while
     * each other category has three, so a hammer comes up 2 times in 17.
     */
    public static int[][] rareWeapons = {
            {0, SwordType.aqua_blade.ordinal()},
            {0, SwordType.long_sword.ordinal()},
            {0, SwordType.dragon_sword.ordinal()},
            {1, BowType.long_bow.ordinal()},
            {1, BowType.insect_bow.ordinal()},
            {1, BowType.thunder_bow.ordinal()},
            {2, HammerType.speed_hammer.ordinal()},
            {2, HammerType.iron_hammer.ordinal()},
            {3, MaceType.metal_bat.ordinal()},
            {3, MaceType.sting_mace.ordinal()},
            {3, MaceType.worrior_mace.ordinal()},
            {4, GunType.plasma_blaster.ordinal()},
            {4, GunType.golden_pistol.ordinal()},
            {4, GunType.lagging_shot.ordinal()},
            {5, CannonType.splendid.ordinal()},
            {5, CannonType.energy_cannon.ordinal()},
            {5, CannonType.holy_cannon.ordinal()},
    };

    /**
     * Eleven entries over categories 0 through 5; category 2 has a single entry, so a hammer comes
     * up 1 time in 11 while each other category comes up 2 times in 11.
     */
    public static int[][] normalWeapons = {
            {0, SwordType.wood_sword.ordinal()},
            {0, SwordType.iron_sword.ordinal()},
            {1, BowType.wood_bow.ordinal()},
            {1, BowType.iron_bow.ordinal()},
            {2, HammerType.wood_hammer.ordinal()},
            {3, MaceType.wood_bat.ordinal()},
            {3, MaceType.pipe.ordinal()},
            {4, GunType.handgun.ordinal()},
            {4, GunType.antique_rifle.ordinal()},
            {5, CannonType.wood_cannon.ordinal()},
            {5, CannonType.iron_cannon.ordinal()},
    };

    /**
     * nextInt(entries.length) yields an index from 0 to length minus 1, so each row is equally
     * likely. The row returned is the table's own array, so a caller writing into it would change
     * that entry for every later pick.
     */
    private static int[] pickRandomEntry(int[][] entries) {
        return entries[GlobalState.randomGenerator.nextInt(entries.length)];
    }

    /**
     * NORMAL and any rarity without its own case fall through to normalWeapons; a null rarity
     * throws NullPointerException at the switch, as switching on a null enum does.
     */
    public static int[] pickWeaponForTier(Rarity rarity) {
        switch (rarity) {
            case GOD:
                return pickRandomEntry(godWeapons);
            case ULTIMATE:
                return pickRandomEntry(ultimateWeapons);
            case LEGENDARY:
                return pickRandomEntry(legendaryWeapons);
            case RARE:
                return pickRandomEntry(rareWeapons);
            case NORMAL:
            default:
                return pickRandomEntry(normalWeapons);
        }
    }

    /**
     * Writes only the two indices; WeaponSetup and ArmorSetup switch on subCategory and look up
     * icons by both, so they need to run after this call to match the new pick.
     */
    public static void setRandomCategory(Weapon2 weapon, Rarity rarity) {
        int[] entry = pickWeaponForTier(rarity);
        // entry[0] is the category index and entry[1] the ordinal within that category's type
        // enum, e.g. {4, GunType.revolver.ordinal()} sets category 4.
        weapon.category.setValue(entry[0]);
        weapon.subCategory.setValue(entry[1]);
    }
}
