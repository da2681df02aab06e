/*
 * Builds a battle-only copy of the player's roster. load clones each unit in
 * GameState.activeUnits, with its six buff-slot levels and its weapon, then clones each tower in
 * GameState.towerSlots, then lowers any weapon or tower level above the given cap. The copies live
 * in the static lists battleUnits and challengeUnits, which findUnit and hasWeapon search
 * afterwards. Both lists are null until load runs, and each load call replaces them with new
 * lists.
 */
package battle.effects;

import java.util.ArrayList;
import java.util.Iterator;

import app.balance.KindDispatcher;
import app.balance.StateDispatcher;
import game.fighter.frames.Unit;
import v01.MD.game.GameState;
import v01.MD.util.DebugLog;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import ui.fusion.Enhancement;
import ui.fusion.SkillTable;
import v01.MD.serial.reserve.ReserveUpdater;
import app.tower.Tower;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;

public final class ChallengeBattle {
    public static ArrayList<Unit> battleUnits;
    public static ArrayList<Tower> challengeUnits;
    static int currentLevel = 0;

    /**
     * Linear search that returns the first unit whose unitId equals i, or null if none matches; it
     * throws NullPointerException if called before load has filled battleUnits.
     */
    public static Unit findUnit(int i) {
        Iterator<Unit> iterator = battleUnits.iterator();
        Unit unit;
        while (iterator.hasNext()) {
            unit = iterator.next();
            if (unit.unitId.getValue() == i) {
                return unit;
            }
        }
        unit = null;
        return unit;
    }

    // Copies the active units (with their weapons) and towers, then caps their levels at i.
    public static void load(int i) {
        // A new list is made on every call, so units from an earlier load are dropped rather than
        // merged.
        battleUnits = new ArrayList<>();
        for (Unit src : GameState.activeUnits) {
            int buffSlotIdx;
            // The clone is built from the source's id, class, name, level and growth values; the
            // fields set below are then copied one by one.
            Unit unit2 = new Unit(src.unitId.getValue(), src.classId.getValue(), src.nameId.getValue(), src.level.getValue(), src.growth.getValue());
            int sum = 0;
            // Copies slot levels 0 to 5 and totals them: levels 3, 0, 2, 0, 1, 0 give levelPoints
            // 6.
            for (buffSlotIdx = 0; buffSlotIdx < 6; buffSlotIdx++) {
                int skillLvl = src.buffSlots.get(buffSlotIdx).currentLevel.getValue();
                unit2.buffSlots.get(buffSlotIdx).currentLevel.setValue(skillLvl);
                sum += skillLvl;
            }
            unit2.levelPoints.setValue(sum);
            ReserveUpdater.applyReserve(unit2);
            unit2.label = src.label;
            // Units with no weapon keep a null battleTarget, which applyLevel skips.
            if (src.battleTarget != null) {
                Weapon2 w2 = src.battleTarget;
                Weapon2 copy = new Weapon2();
                copy.level.setValue(w2.level.getValue());
                copy.category.setValue(w2.category.getValue());
                copy.subCategory.setValue(w2.subCategory.getValue());
                // The icon id comes from weaponIconIds indexed by category then subCategory, so
                // both copied values must be valid indices into that table.
                copy.index = Weapon2.weaponIconIds[copy.category.getValue()][copy.subCategory.getValue()];
                copy.mainSprite = TextureManager.load(copy.index).region;
                // A fresh 32 by 32 FloatRect is added to the region of the texture loaded for that
                // icon id.
                copy.subSprite = new FloatRect(0, 0, 32, 32, true);
                TextureManager.load(copy.index).region.add(copy.subSprite);
                copy.setAttackBase(w2.attackBase.getValue());
                copy.setAttackScale(w2.attackScale.getValue());
                copy.setSpeedBonus(w2.speedBonus.getValue());
                copy.setTier(w2.tier.getValue());
                copy.setComboBonus(w2.comboBonus.getValue());
                copy.setPowerBase(w2.powerBase.getValue());
                copy.setSkillBase(w2.skillBase.getValue());
                copy.setExtraPower(w2.extraPower.getValue());
                copy.setEnhancePercent(w2.enhancePercent.getValue());
                copy.setBonusA(w2.bonusA.getValue());
                copy.setBonusB(w2.bonusB.getValue());
                copy.setBonusC(w2.bonusC.getValue());
                copy.setBonusD(w2.bonusD.getValue());
                copy.finalDamage.setValue(w2.finalDamage.getValue());
                copy.upgradeCount.setValue(w2.upgradeCount.getValue());
                copy.counter.setValue(w2.counter.getValue());
                copy.dirty = w2.dirty;
                copy.rarity = w2.rarity;
                copy.setBonusE(w2.bonusE.getValue());
                copy.setBonusF(w2.bonusF.getValue());
                copy.setBonusG(w2.bonusG.getValue());
                copy.setBonusH(w2.bonusH.getValue());
                copy.subtype.setValue(w2.subtype.getValue());
                copy.enhanceLevel.setValue(w2.enhanceLevel.getValue());
                // critMultiplier is carried into the copy through setBonusI, not a like-named
                // setter; keep that pairing when editing this list.
                copy.setBonusI(w2.critMultiplier.getValue());
                copy.rankBonus.setValue(w2.rankBonus.getValue());
                copy.rangeScale.setValue(w2.rangeScale.getValue());
                copy.damageBonus.setValue(w2.damageBonus.getValue());
                copy.valueN.setValue(w2.valueN.getValue());
                copy.valueO.setValue(w2.valueO.getValue());
                copy.valueP.setValue(w2.valueP.getValue());
                copy.valueQ.setValue(w2.valueQ.getValue());
                copy.valueR.setValue(w2.valueR.getValue());
                copy.valueS.setValue(w2.valueS.getValue());
                copy.valueT.setValue(w2.valueT.getValue());
                copy.valueU.setValue(w2.valueU.getValue());
                copy.valueV.setValue(w2.valueV.getValue());
                copy.valueW.setValue(w2.valueW.getValue());
                copy.critChance.setValue(w2.critChance.getValue());
                copy.critDamage.setValue(w2.critDamage.getValue());
                copy.extraDamage.setValue(w2.extraDamage.getValue());
                // Enhancements are rebuilt from skill id, rarity and level through
                // SkillTable.createSkill.
                copyEnhancements(w2, copy);
                // These four calls run only after every field is copied; LevelGrowth gets the
                // copied level, so growth is reapplied at the source's level before applyLevel may
                // lower it.
                KindDispatcher.dispatchByKind(copy);
                LevelGrowth.reapplyGrowth(copy, copy.level.getValue());
                copy.toSaveBytes();
                copy.updateName();
                unit2.battleTarget = copy;
            }
            battleUnits.add(unit2);
        }
        // Towers are rebuilt before applyLevel, which iterates both lists, so this order must
        // hold.
        rebuildChallengeUnits();
        applyLevel(i);
    }

    /**
     * Appends a copy of each card in src.listeners to dst.listeners, by index; each card is cast
     * to Enhancement, so a card of any other type throws ClassCastException.
     */
    private static void copyEnhancements(Weapon2 src, Weapon2 dst) {
        for (int i = 0; i < src.listeners.size(); i++) {
            dst.listeners.addCard(copyEnhancement((Enhancement) src.listeners.getCards().get(i)));
        }
    }

    /**
     * Replaces challengeUnits with clones of every tower in GameState.towerSlots, each built from
     * type, subtype and slot and then filled field by field.
     */
    private static void rebuildChallengeUnits() {
        challengeUnits = new ArrayList<>();
        for (Tower src : GameState.towerSlots) {
            Tower newTower = new Tower(src.type.getValue(), src.subtype.getValue(), src.slot.getValue());
            newTower.setRank(src.rank.getValue());
            newTower.level.setValue(src.level.getValue());
            newTower.setRangeBase(src.rangeBase.getValue());
            newTower.setSpeedBase(src.speedBase.getValue());
            newTower.setCritBase(src.critBase.getValue());
            newTower.setArmorBase(src.armorBase.getValue());
            newTower.setTargetCount(src.targetCount.getValue());
            newTower.setSplashBase(src.splashBase.getValue());
            newTower.setDamageBase(src.damageBase.getValue());
            newTower.setBonusC(src.bonusC.getValue());
            newTower.setCooldownBase(src.cooldownBase.getValue());
            newTower.setSlowBase(src.slowBase.getValue());
            newTower.setPoisonBase(src.poisonBase.getValue());
            newTower.setBonusA(src.bonusA.getValue());
            newTower.setBonusB(src.bonusB.getValue());
            // Several source values go into setters with other names: delayMultiplier to
            // setSlowPower, spreadMultiplier to setPoisonPower, rangeMultiplier to setBonusI,
            // bonusF to setBonusD, bonusG to setBonusE, bonusH to setStrikePower and bonusI to
            // setStrikeBase; keep these pairings when editing.
            newTower.setSlowPower(src.delayMultiplier.getValue());
            newTower.setPoisonPower(src.spreadMultiplier.getValue());
            newTower.setBonusI(src.rangeMultiplier.getValue());
            newTower.setBonusD(src.bonusF.getValue());
            newTower.setBonusE(src.bonusG.getValue());
            newTower.setStrikePower(src.bonusH.getValue());
            newTower.setStrikeBase(src.bonusI.getValue());
            newTower.targetValue.setValue(src.targetValue.getValue());
            newTower.ammo.setValue(src.ammo.getValue());
            newTower.ammoMax.setValue(src.ammoMax.getValue());
            newTower.upgraded = src.upgraded;
            newTower.rarity = src.rarity;
            newTower.modifiers.setValue(src.modifiers.getValue());
            newTower.setBonusH(src.costBase.getValue());
            newTower.costAccumulator.setValue(src.costAccumulator.getValue());
            newTower.goldAccumulator.setValue(src.goldAccumulator.getValue());
            newTower.setBonusL(src.burstBase.getValue());
            newTower.variantA.setValue(src.variantA.getValue());
            newTower.variantB.setValue(src.variantB.getValue());
            // buffs is assigned directly instead of being rebuilt like the enhancements.
            newTower.buffs = src.buffs;
            // updateStats runs once every base value above is set, before enhancements are copied
            // and before the state dispatch and serialize calls.
            newTower.updateStats();
            copyEnhancements(src, newTower);
            StateDispatcher.dispatchByState(newTower);
            newTower.serialize();
            challengeUnits.add(newTower);
        }
    }

    /**
     * Works like the weapon overload but on the tower's view cards; a card that is not an
     * Enhancement throws ClassCastException.
     */
    private static void copyEnhancements(Tower src, Tower dst) {
        for (int i = 0; i < src.view.size(); i++) {
            dst.view.addCard(copyEnhancement((Enhancement) src.view.getCards().get(i)));
        }
    }

    /**
     * Only the skill id, rarity and level carry over; the new skill comes from
     * SkillTable.createSkill.
     */
    private static Enhancement copyEnhancement(Enhancement src) {
        Enhancement skill = SkillTable.createSkill(src.skillId.getValue(), src.rarity);
        skill.setLevel(src.getLevel());
        return skill;
    }

    /**
     * Only lowers levels. With cap i = 10, a weapon at level 15 drops to 10, is reattached to its
     * unit and logged, while one at level 8 is untouched. Towers get the same cap but are neither
     * reattached nor logged.
     */
    private static void applyLevel(int i) {
        for (Unit unit : battleUnits) {
            if (unit.battleTarget != null && i < unit.battleTarget.level.getValue()) {
                unit.battleTarget.setLevel(i);
                unit.attachTo(unit.battleTarget, false);
                DebugLog.log("ChallengeBattleInit", "changeWeapon level = " + i);
            }
        }
        for (Tower tower : challengeUnits) {
            if (i < tower.level.getValue()) {
                tower.setLevel(i);
            }
        }
    }

    /**
     * Returns false for -1 without a lookup; otherwise it returns the matching unit's dead flag,
     * and throws NullPointerException when no unit has that id.
     */
    public static boolean hasWeapon(int i) {
        return i == -1 ? false : findUnit(i).dead;
    }
}
