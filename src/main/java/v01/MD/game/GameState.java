/*
 * Holds the player's whole game state as static fields: the unit roster, towers, cards split by
 * category, enhancements, soul stones, currencies, stamina and drop counters. initGame must run
 * before the other methods, because its first call allocates the lists and comparators they use;
 * resetAll clears the initialized flag, so the next initGame builds them again. Units and towers
 * live in two layers. allUnits and parties hold everything owned, while activeUnits and towerSlots
 * hold the deck. Each deck member's nameId or slot equals its deck position, or -1 when out, and
 * each unit's unitId equals its index in allUnits; the add, swap, remove and sort methods renumber
 * these together.
 */
package v01.MD.game;

import app.stagelabel.StageMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import v01.MD.MDActivity;
import v01.MD.R;
import v01.MD.achievement.MedalEvents;
import v01.MD.api.AddFriendCodeApi;
import v01.MD.api.MdConnection;
import v01.MD.box.rate.GachaBoxSet;
import v01.MD.box.rate.GachaBoxes;
import app.core.GameTypes;
import app.core.GlobalState;
import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import misc.flags.Toggle;
import ui.fusion.Enhancement;
import v01.MD.fusion.control.EnchantLevelComparator;
import game.fighter.frames.Unit;
import v01.MD.reward.RewardList;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import app.mastery.SkillStats;
import soul.SoulInventory;
import soul.SoulSlot;
import soul.SoulStone;
import app.tower.BattleEntityFactory;
import app.tower.Tower;
import app.tower.Weapon2;
import equip.loadout.LevelGrowth;
import app.util.CheckedEncryptedInt;
import v01.MD.util.DebugLog;
import app.util.EncryptedFloat;
import app.util.EncryptedLong;
import v01.MD.ad.comparators.AmountComparator;
import v01.MD.ad.comparators.CountComparator;
import v01.MD.ad.gem.GemUseList;
import v01.MD.ad.gem.GemUseLog;
import v01.MD.ad.gem.PurchaseTracker;
import v01.MD.game.sound.SoundManager;
import v01.MD.ad.tutorial.TutorialManager;

public final class GameState {

    public static GachaBoxSet menuState;

    public static GachaBoxes menuPanel;

    /**
     * Orders each card list; set once in the first initGame and used by sortCards.
     */
    private static CountComparator rarityCardSorter;

    /**
     * Orders parties in sortSquads; null until the first initGame.
     */
    private static AmountComparator partySorter;

    /**
     * Keeps pendingEvents ordered; addEnhancement and removeEnhancement re-sort with it after
     * every change.
     */
    private static EnchantLevelComparator eventSorter;

    /**
     * The deck roster in position order: element i has nameId i, and addActiveUnit, setDeckUnit
     * and removeFromDeck keep that true.
     */
    public static ArrayList<Unit> activeUnits;

    /**
     * Every owned unit, with unitId equal to its index; sortUnits and removeUnit renumber after
     * reordering, and methods such as removeFromDeck look units up here by that id.
     */
    public static ArrayList<Unit> allUnits;

    /**
     * The tower deck; each tower's slot equals its index here, while towers outside the deck keep
     * slot -1 in parties.
     */
    public static ArrayList<Tower> towerSlots;

    /**
     * The card lists are filled by category: addCard puts category 0 here, 1 in uncommonCards and
     * so on up to 6 in legendaryCards.
     */
    public static ArrayList<Weapon2> commonCards;

    public static ArrayList<Weapon2> uncommonCards;

    public static ArrayList<Weapon2> rareCards;

    public static ArrayList<Weapon2> epicCards;

    public static ArrayList<Weapon2> legendCards;

    public static ArrayList<Weapon2> mythicCards;

    public static ArrayList<Weapon2> legendaryCards;

    /**
     * Every owned tower, in or out of the deck; countFreeSquads counts those with slot -1.
     */
    public static ArrayList<Tower> parties;

    public static ArrayList<Enhancement> pendingEvents;

    public static SoulInventory eventLog;

    public static boolean hasSaveData;

    /**
     * Public flag with no reader or writer in this class.
     */
    public static boolean dirtyFlag;

    public static String lastMessage = "";

    /**
     * Private, so money changes go through addMoney, which enforces the upper cap, or setMoney,
     * which does not.
     */
    private static final EncryptedLong gold = new EncryptedLong();

    public static final CheckedEncryptedInt redGems = new CheckedEncryptedInt();

    public static final CheckedEncryptedInt greenGems = new CheckedEncryptedInt();

    public static final CheckedEncryptedInt blueGems = new CheckedEncryptedInt();

    public static final RewardList recordCounter = new RewardList();

    public static boolean isReady = false;

    public static boolean battleEnded = false;

    public static boolean bonusChecked = false;

    public static boolean initialized = false;
    /** Set once the player has agreed to the terms and the privacy policy. */
    public static boolean termsAccepted = false;

    public static boolean saveLoaded = false;

    /**
     * Cleared by resetAll; not otherwise read here.
     */
    public static CheckedEncryptedInt coins = new CheckedEncryptedInt();

    /**
     * Stamina is the sum of this and staminaBonus; tickTurn drains the bonus part first.
     */
    private static CheckedEncryptedInt staminaBase = new CheckedEncryptedInt();

    private static CheckedEncryptedInt staminaBonus = new CheckedEncryptedInt();

    /**
     * -1 before the first toggle, 1 while a turn runs (isTurnActive), 0 once stopped by toggleTurn
     * or empty stamina.
     */
    public static int turnState = -1;

    /**
     * Base card capacity, set to 30 by initGame; getCapacityA adds 5 per bonusB point.
     */
    private static CheckedEncryptedInt capacityBaseA = new CheckedEncryptedInt();

    /**
     * Base squad capacity, set to 20 by initGame; getCapacityB adds 5 per bonusC point.
     */
    private static CheckedEncryptedInt capacityBaseB = new CheckedEncryptedInt();

    public static CheckedEncryptedInt bonusA = new CheckedEncryptedInt();

    public static CheckedEncryptedInt bonusB = new CheckedEncryptedInt();

    public static CheckedEncryptedInt bonusC = new CheckedEncryptedInt();

    public static int selectedIndex = 0;

    public static int lastIndex = 0;

    /**
     * Highest getCostTotal among the deck units, refreshed only by updatePeakPower.
     */
    public static final EncryptedFloat peakPower = new EncryptedFloat();

    public static final EncryptedFloat reservePower = new EncryptedFloat();

    /**
     * Gem grants with balances; recordGemTransaction consumes from it and getTotalGems sums it
     * with red and green gems.
     */
    public static GemUseList gemLedger = new GemUseList();

    /**
     * Receives one UseEntry per recordGemTransaction call.
     */
    public static GemUseLog transactionLog = new GemUseLog();

    public static GemUseLog spareLog = new GemUseLog();

    /**
     * Threshold for counterQ, set to 100 in initGame, so tryUseDevilBonusKind10 is true on every
     * 100th call.
     */
    public static final CheckedEncryptedInt blueGemLimit = new CheckedEncryptedInt();

    /**
     * Threshold for counterR, counterU and counterV, set to 30 in initGame.
     */
    public static final CheckedEncryptedInt requirementO = new CheckedEncryptedInt();

    /**
     * Threshold for counterS, counterW and counterX, set to 10 in initGame.
     */
    public static final CheckedEncryptedInt requirementP = new CheckedEncryptedInt();

    /**
     * The counters Q to X, Z and T each count calls of one tryUse method or shouldForceUltimate
     * and return to 0 when their threshold is met.
     */
    public static CheckedEncryptedInt counterQ = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterR = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterS = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterT = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterU = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterV = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterW = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterX = new CheckedEncryptedInt();

    /**
     * Threshold shared by counterZ and counterT, set to 1500 in initGame.
     */
    public static final CheckedEncryptedInt maxLimit = new CheckedEncryptedInt();

    public static CheckedEncryptedInt counterZ = new CheckedEncryptedInt();

    /**
     * Cache written by computeMaxLevel; 0 when there are no units.
     */
    static int maxLevel = 0;

    /**
     * Resets the thresholds and capacity bases on every call. The first call, or the first after
     * resetAll, also allocates all lists and comparators, initializes StageMap and may create an
     * account. Later calls only log a warning and rebuild menuState. The sorts at the end need the
     * comparators, so they would fail if no first-call branch had ever run.
     */
    public static void initGame() {
        blueGemLimit.setValue(100);
        requirementO.setValue(30);
        requirementP.setValue(10);
        Toggle.disable();
        maxLimit.setValue(1500);
        capacityBaseA.setValue(30);
        capacityBaseB.setValue(20);
        if (!initialized) {
            parties = new ArrayList<>();
            towerSlots = new ArrayList<>();
            commonCards = new ArrayList<>();
            uncommonCards = new ArrayList<>();
            rareCards = new ArrayList<>();
            epicCards = new ArrayList<>();
            legendCards = new ArrayList<>();
            mythicCards = new ArrayList<>();
            legendaryCards = new ArrayList<>();
            allUnits = new ArrayList<>();
            activeUnits = new ArrayList<>();
            pendingEvents = new ArrayList<>();
            StageMap.init();
            eventLog = new SoulInventory();
            menuState = new GachaBoxSet();
            menuPanel = new GachaBoxes();
            rarityCardSorter = new CountComparator();
            partySorter = new AmountComparator();
            eventSorter = new EnchantLevelComparator();
            SaveData.setLoaded(false);
            // Account creation is only attempted while pendingCount in app.core.GameState is 0.
            if (app.core.GameState.pendingCount == 0) {
                MdConnection.createAccount();
            }
            if (app.core.GameState.elapsedFrames == 0L) {
                Toggle.disable();
            }
            // initialized is set after the transaction restore, so an exception before it leaves
            // the next call taking this branch again.
            MDActivity.restoreTransactions();
            initialized = true;
        } else {
            DebugLog.warn("Mercenaries", "load\u3057\u3066\u306a\u3044\u3088");
            menuState = new GachaBoxSet();
        }
        sortCards();
        sortSquads();
        sortEvents();
    }

    /**
     * Works in two passes. The first loads a texture for every unit, tower, card, bow string,
     * weapon instance and soul stone id. The second looks the loaded textures up with getTexture
     * and wires each card and weapon instance to them. The loads must come first, because the
     * second pass reads the textures' regions. Each call adds a new 32x32 sub-rect to every card's
     * texture region.
     */
    public static void loadSprites() {
        for (Unit u : allUnits) {
            TextureManager.load(u.gridX);
            TextureManager.load(u.gridY);
        }
        for (Tower s : parties) {
            TextureManager.load(s.imageId);
            TextureManager.load(s.largeImageId);
        }
        for (Weapon2 t : commonCards) {
            TextureManager.load(t.index);
        }
        for (Weapon2 t : uncommonCards) {
            TextureManager.load(t.index);
        }
        for (Weapon2 t : rareCards) {
            TextureManager.load(t.index);
        }
        for (Weapon2 t : epicCards) {
            TextureManager.load(t.index);
        }
        for (Weapon2 t : legendCards) {
            TextureManager.load(t.index);
        }
        for (Weapon2 t : mythicCards) {
            TextureManager.load(t.index);
        }
        for (Weapon2 t : legendaryCards) {
            TextureManager.load(t.index);
        }
        int[] bowStringIds = Weapon2.bowStringIds;
        for (int id : bowStringIds) {
            TextureManager.load(id);
        }
        Weapon2[] weaponInstances = Weapon2.weaponInstances;
        for (Weapon2 w : weaponInstances) {
            TextureManager.load(w.index);
        }
        // For soul slots, the stone's level is what gets passed as the texture id.
        for (SoulSlot i : eventLog.slots) {
            TextureManager.load(i.getStone().getLevel());
        }
        // Each card keeps the texture's region as mainSprite and registers its own 32x32 sub-rect
        // in that region as subSprite, the same wiring addCard does for single cards.
        for (Weapon2 k : commonCards) {
            k.mainSprite = TextureManager.getTexture(k.index).region;
            k.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(k.index).region.add(k.subSprite);
        }
        for (Weapon2 t2 : uncommonCards) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
        for (Weapon2 t2 : rareCards) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
        for (Weapon2 t2 : epicCards) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
        for (Weapon2 t2 : legendCards) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
        for (Weapon2 t2 : mythicCards) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
        for (Weapon2 t2 : legendaryCards) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
        for (Weapon2 t2 : Weapon2.weaponInstances) {
            t2.mainSprite = TextureManager.getTexture(t2.index).region;
            t2.subSprite = new FloatRect(0, 0, 32, 32, true);
            TextureManager.getTexture(t2.index).region.add(t2.subSprite);
        }
    }

    /**
     * Sets up a fresh game. It sets the turn counter to one less than the save's stage, creates
     * the two starter units, sets both volumes to full, zeroes the counters Q to X, and installs a
     * new TutorialManager before starting it at its first employ step. counterZ, counterT and the
     * money and gem values are left as they are.
     */
    public static void loadNewGame() {
        DebugLog.info("Mercenaries", "loadNewGame");
        app.core.GameState.turnCount = SaveData.stage - 1;
        addNewGameUnits();
        SoundManager.musicVolume = 1f;
        SoundManager.sfxVolume = 1f;
        PurchaseTracker.encodeKey();
        if (app.core.GameState.pendingCount == 0) {
            MdConnection.createAccount();
        }
        // The friend code is only added when no frames have elapsed, the same condition initGame
        // uses for the toggle.
        if (app.core.GameState.elapsedFrames == 0L) {
            new AddFriendCodeApi().addFriendCode();
        }
        counterQ.setValue(0);
        counterR.setValue(0);
        counterS.setValue(0);
        counterT.setValue(0);
        counterU.setValue(0);
        counterV.setValue(0);
        counterW.setValue(0);
        counterX.setValue(0);
        GlobalState.saveData = new TutorialManager();
        GlobalState.adsEnabled = false;
        GlobalState.saveData.startTutorial();
        GlobalState.saveData.startTutorial(TutorialManager.TutorialStep.stage1_employ1);
    }

    /**
     * Rebuilds allUnits and activeUnits with two starter units. Using allUnits.size() as the id
     * while appending gives them unitIds 0 and 1, matching their indexes, and nameIds 0 and 1
     * match their roster positions. Each gets a NORMAL starter weapon filed in commonCards or
     * uncommonCards and attached to it. Only the second unit gets its first buff slot set to level
     * 1 and one level point before its effects are reset.
     */
    public static void addNewGameUnits() {
        DebugLog.info("Mercenaries", "newGameUnitsAdd");
        allUnits = new ArrayList<>();
        allUnits.add(new Unit(allUnits.size(), 0, -1, 1, 0.0));
        allUnits.add(new Unit(allUnits.size(), 1, -1, 1, 0.0));
        activeUnits = new ArrayList<>();
        allUnits.get(0).nameId.setValue(0);
        allUnits.get(0).label = Messages.getText(UiMessage.UNIT_NAME_STEPHAN);
        activeUnits.add(allUnits.get(0));
        allUnits.get(1).nameId.setValue(1);
        allUnits.get(1).label = Messages.getText(UiMessage.UNIT_NAME_STEPHANY);
        activeUnits.add(allUnits.get(1));
        Weapon2 w = BattleEntityFactory.createWeaponEntity(0, 0, GameTypes.Rarity.NORMAL, 1);
        commonCards.add(w);
        Weapon2 w2 = BattleEntityFactory.createWeaponEntity(1, 0, GameTypes.Rarity.NORMAL, 1);
        uncommonCards.add(w2);
        allUnits.get(0).attachTo(w, true);
        allUnits.get(1).attachTo(w2, true);
        allUnits.get(0).equipBuffs();
        Unit u2 = allUnits.get(1);
        u2.buffSlots.get(0).currentLevel.setValue(1);
        u2.levelPoints.addValue(1);
        u2.resetEffects();
    }

    /**
     * Creates a category 6 LEGENDARY weapon, filed in legendaryCards as addCard would, and grows
     * it to level 1. A unit with class 13 gets that weapon attached. The unit's id is
     * allUnits.size() taken before the append, so it equals its index; it is not added to the deck
     * roster.
     */
    public static void addBonusUnit() {
        Weapon2 w = new Weapon2();
        w.category.setValue(6);
        w.subCategory.setValue(0);
        w.rarity = GameTypes.Rarity.LEGENDARY;
        LevelGrowth.applyGrowth(w, 1);
        legendaryCards.add(w);
        Unit u = new Unit(allUnits.size(), 13, -1, 1, 0.0);
        u.label = "チロル";
        u.attachTo(w, true);
        allUnits.add(u);
    }

    /**
     * Clears per-battle state on every owned unit: the dead flag, enemies, effects, targets,
     * summon, stats, damage taken and cooldown. The battle target's power goes back to 1. All
     * owned towers return to targetMode 0.
     */
    public static void resetUnitsForBattle() {
        for (Unit u : allUnits) {
            u.dead = false;
            u.enemies.clear();
            u.effects.clear();
            u.clearTargets();
            u.summon = null;
            u.resetStats();
            if (u.battleTarget != null) {
                u.battleTarget.powerValue = 1f;
            }
            u.damageTaken.setValue(0);
            u.cooldown.reset();
        }
        for (Tower s : parties) {
            s.targetMode.setValue(0);
        }
    }

    public static void resetUnits() {
        for (Unit s : allUnits) {
            s.resetStats();
        }
    }

    /**
     * The unit's nameId becomes its roster position, which is the current roster size; unitId must
     * be a valid index into allUnits.
     */
    public static void addActiveUnit(int unitId) {
        allUnits.get(unitId).nameId.setValue(activeUnits.size());
        activeUnits.add(allUnits.get(unitId));
    }

    // Wraps the index around the active roster in both directions.
    public static Unit getActiveUnit(int index) {
        // Only one wrap is applied each way, e.g. with 5 units -1 gives 4 and 7 gives 2, but -6
        // stays negative and get throws.
        if (index < 0) {
            index += activeUnits.size();
        }
        if (activeUnits.size() <= index) {
            index -= activeUnits.size();
        }
        return activeUnits.get(index);
    }

    /**
     * Appends the tower to the deck, with its slot equal to the index it lands at.
     */
    public static void addDeckTower(Tower u) {
        u.slot.setValue(towerSlots.size());
        towerSlots.add(u);
    }

    /**
     * Swaps the roster positions unitIndex and slotIndex and updates both nameIds to match. With
     * roster [a,b,c], setDeckUnit(0,2) gives a nameId 2 and c nameId 0, and the roster becomes
     * [c,b,a]. Both units are fetched through allUnits by unitId, so ids must match indexes.
     * Negative indexes pass the check; out-of-range upper indexes only log a warning.
     */
    public static void setDeckUnit(int unitIndex, int slotIndex) {
        if (unitIndex < activeUnits.size() && slotIndex < activeUnits.size()) {
            int s = activeUnits.get(unitIndex).unitId.getValue();
            int t = activeUnits.get(slotIndex).unitId.getValue();
            allUnits.get(s).nameId.setValue(slotIndex);
            allUnits.get(t).nameId.setValue(unitIndex);
            activeUnits.set(unitIndex, allUnits.get(t));
            activeUnits.set(slotIndex, allUnits.get(s));
        } else {
            DebugLog.warn("Mercenaries.swapSutamenUnit", "引数のスタメンNoが範囲外");
        }
    }

    /**
     * Swaps tower s with the tower now at squadIndex. The displaced tower first takes s's old
     * slot, then s takes squadIndex, and each is stored at its new slot. The old slot must be read
     * before s.slot is overwritten. Example: with [A,B,C], setDeckTower(0,C) sets A's slot to 2
     * and C's to 0, giving [C,B,A].
     */
    public static void setDeckTower(int squadIndex, Tower s) {
        if (squadIndex < towerSlots.size() && s.slot.getValue() < towerSlots.size()) {
            Tower s2 = towerSlots.get(squadIndex);
            s2.slot.setValue(s.slot.getValue());
            s.slot.setValue(squadIndex);
            towerSlots.set(squadIndex, s);
            towerSlots.set(s2.slot.getValue(), s2);
        } else {
            DebugLog.warn("Mercenaries.swapSutamenUnit", "引数のスタメンNoが範囲外");
        }
    }

    /**
     * Takes the unit at unitIndex out of the roster with nameId -1 and moves every later unit's
     * nameId down by one. With [a,b,c,d], removing 1 leaves [a,c,d] with c at 1 and d at 2.
     */
    public static void removeFromDeck(int unitIndex) {
        activeUnits.get(unitIndex).nameId.setValue(-1);
        activeUnits.remove(unitIndex);
        if (unitIndex < activeUnits.size()) {
            int j = unitIndex;
            while (j < activeUnits.size()) {
                allUnits.get(activeUnits.get(j).unitId.getValue()).nameId.addValue(-1);
                j++;
            }
        }
    }

    /**
     * Removes the tower from the deck by identity, sets its slot to -1 and shifts every later
     * tower's slot down by one, so slots keep matching indexes.
     */
    public static void removeDeckTower(Tower u) {
        int s = u.slot.getValue();
        u.slot.setValue(-1);
        towerSlots.remove(u);
        if (s < towerSlots.size()) {
            int j = s;
            while (j < towerSlots.size()) {
                towerSlots.get(j).slot.addValue(-1);
                j++;
            }
        }
    }

    /**
     * Wires the card to its texture the same way loadSprites does, so the texture must already be
     * loaded. It then files the card by category 0 to 6; any other category leaves it wired but in
     * no list.
     */
    public static void addCard(Weapon2 w) {
        w.mainSprite = TextureManager.getTexture(w.index).region;
        w.subSprite = new FloatRect(0, 0, 32, 32, true);
        TextureManager.getTexture(w.index).region.add(w.subSprite);
        if (w.category.getValue() == 0) {
            commonCards.add(w);
        } else if (w.category.getValue() == 1) {
            uncommonCards.add(w);
        } else if (w.category.getValue() == 2) {
            rareCards.add(w);
        } else if (w.category.getValue() == 3) {
            epicCards.add(w);
        } else if (w.category.getValue() == 4) {
            legendCards.add(w);
        } else if (w.category.getValue() == 5) {
            mythicCards.add(w);
        } else if (w.category.getValue() == 6) {
            legendaryCards.add(w);
        }
    }

    /**
     * Re-sorts after each add, so getEvent(i) always reads the eventSorter order.
     */
    public static void addEnhancement(Enhancement e) {
        pendingEvents.add(e);
        Collections.sort(pendingEvents, eventSorter);
    }

    public static void removeEnhancement(Enhancement e) {
        pendingEvents.remove(e);
        Collections.sort(pendingEvents, eventSorter);
    }

    /**
     * Delegates to the soul inventory held in eventLog.
     */
    public static void removeStone(SoulStone action) {
        eventLog.removeStone(action);
    }

    public static Enhancement getEvent(int i) {
        return pendingEvents.get(i);
    }

    public static ArrayList<Enhancement> getEvents() {
        return pendingEvents;
    }

    /**
     * Returns the unit's dead flag, and false for id -1 without looking it up.
     */
    public static boolean isUnitReady(int unitId) {
        if (unitId == -1) {
            return false;
        }
        return allUnits.get(unitId).dead;
    }

    /**
     * Collects the cards with no effects from all seven category lists, in category order; the
     * default case never runs, since i stays between 0 and 6.
     */
    public static ArrayList<Weapon2> getIdleCards() {
        ArrayList<Weapon2> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ArrayList<Weapon2> baseList;
            switch (i) {
                case 0:
                    baseList = commonCards;
                    break;
                case 1:
                    baseList = uncommonCards;
                    break;
                case 2:
                    baseList = rareCards;
                    break;
                case 3:
                    baseList = epicCards;
                    break;
                case 4:
                    baseList = legendCards;
                    break;
                case 5:
                    baseList = mythicCards;
                    break;
                case 6:
                    baseList = legendaryCards;
                    break;
                default:
                    baseList = commonCards;
                    break;
            }
            for (Weapon2 c : baseList) {
                if (c.effects == null) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /**
     * Same walk as getIdleCards, but counts instead of building a list.
     */
    public static int countIdleCards() {
        int result = 0;
        for (int i = 0; i < 7; i++) {
            ArrayList<Weapon2> baseList;
            switch (i) {
                case 0:
                    baseList = commonCards;
                    break;
                case 1:
                    baseList = uncommonCards;
                    break;
                case 2:
                    baseList = rareCards;
                    break;
                case 3:
                    baseList = epicCards;
                    break;
                case 4:
                    baseList = legendCards;
                    break;
                case 5:
                    baseList = mythicCards;
                    break;
                case 6:
                    baseList = legendaryCards;
                    break;
                default:
                    baseList = commonCards;
                    break;
            }
            for (Weapon2 c : baseList) {
                result = (c.effects == null) ? (result + 1) : result;
            }
        }
        return result;
    }

    /**
     * Each countIdle method counts the cards of one category list whose effects are null.
     */
    public static int countIdleCommon() {
        int result = 0;
        for (Weapon2 c : GameState.commonCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    public static int countIdleUncommon() {
        int result = 0;
        for (Weapon2 c : uncommonCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    public static int countIdleRare() {
        int result = 0;
        for (Weapon2 c : rareCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    public static int countIdleEpic() {
        int result = 0;
        for (Weapon2 c : epicCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    public static int countIdleLegend() {
        int result = 0;
        for (Weapon2 c : legendCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    public static int countIdleMythic() {
        int result = 0;
        for (Weapon2 c : mythicCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    public static int countIdleLegendary() {
        int result = 0;
        for (Weapon2 c : legendaryCards) {
            result = ((c.effects == null) ? (result + 1) : result);
        }
        return result;
    }

    /**
     * Counts owned towers whose slot is -1, meaning towers not placed in the deck.
     */
    public static int countFreeSquads() {
        int result = 0;
        for (Tower t : parties) {
            result = ((t.slot.getValue() == -1) ? (result + 1) : result);
        }
        return result;
    }

    /**
     * Counts owned units whose nameId is -1, meaning units not on the deck roster.
     */
    public static int ownedUnitCount() {
        int result = 0;
        for (Unit s : allUnits) {
            result = ((s.nameId.getValue() == -1) ? (result + 1) : result);
        }
        return result;
    }

    public static int totalCardCount() {
        return commonCards.size()
                + uncommonCards.size()
                + rareCards.size()
                + epicCards.size()
                + legendCards.size()
                + mythicCards.size()
                + legendaryCards.size();
    }

    public static int ownedTowerCount() {
        return parties.size();
    }

    /**
     * Soul slots held in eventLog; each is one cell of the equipment list.
     */
    public static int ownedSoulCount() {
        return eventLog.slots.size();
    }

    /**
     * The leader is the unit at the head of the active roster (nameId 0). It is never taken out.
     */
    public static boolean isLeader(int unitId) {
        return allUnits.get(unitId).nameId.getValue() == 0;
    }

    /**
     * Orders allUnits by level, highest first, then renumbers unitId to the new index as
     * removeUnit does, so allUnits.get(unitId) stays valid.
     */
    public static void sortUnits() {
        // Subtracting levels gives a descending order; equal levels compare as 0 and keep their
        // relative order, since Collections.sort is stable.
        Collections.sort(allUnits, new Comparator<Unit>() {
            @Override
            public int compare(Unit a, Unit b) {
                return b.level.getValue() - a.level.getValue();
            }
        });
        for (int i = 0; i < allUnits.size(); i++) {
            allUnits.get(i).unitId.setValue(i);
        }
    }

    /**
     * Size of pendingEvents.
     */
    public static int eventCount() {
        return pendingEvents.size();
    }

    /**
     * True only when the idle card count is above getCapacityA, e.g. 31 idle cards with capacity
     * 30.
     */
    public static boolean hasRoomForCards() {
        return getCapacityA() < countIdleCards();
    }

    /**
     * True only when the towers outside the deck outnumber getCapacityB.
     */
    public static boolean hasRoomForSquads() {
        return getCapacityB() < countFreeSquads();
    }

    /**
     * Each category list is sorted separately; cards never move between lists.
     */
    public static void sortCards() {
        Collections.sort(commonCards, rarityCardSorter);
        Collections.sort(uncommonCards, rarityCardSorter);
        Collections.sort(rareCards, rarityCardSorter);
        Collections.sort(epicCards, rarityCardSorter);
        Collections.sort(legendCards, rarityCardSorter);
        Collections.sort(mythicCards, rarityCardSorter);
        Collections.sort(legendaryCards, rarityCardSorter);
    }

    public static void sortSquads() {
        Collections.sort(parties, partySorter);
    }

    public static void sortEvents() {
        Collections.sort(pendingEvents, eventSorter);
    }

    /**
     * Delegates to the soul inventory's own sortSlots.
     */
    public static void resetAllUnitsLog() {
        eventLog.sortSlots();
    }

    /**
     * Empties each unit's path and gives it a new pathMap.
     */
    public static void resetUnitCaches() {
        for (Unit u : allUnits) {
            u.path.clear();
            u.pathMap = new HashMap<>();
        }
    }

    /**
     * Zeroes each unit's kills, the scale and slot count of every status entry, the status queue,
     * and the damage and speed multipliers.
     */
    public static void resetUnitStats() {
        for (Unit u : GameState.allUnits) {
            u.kills.setValue(0);
            for (SkillStats j : u.statusList) {
                j.scale = 0f;
                j.slots = 0;
            }
            u.statusQueue.clear();
            u.damageMultiplier.setValue(0f);
            u.speedMultiplier.setValue(0f);
        }
    }

    /**
     * Keeps the largest getCostTotal over the deck roster; an empty roster stores 0.
     */
    public static void updatePeakPower() {
        float result = 0f;
        for (Unit u : activeUnits) {
            result = ((result < u.getCostTotal()) ? u.getCostTotal() : result);
        }
        peakPower.setValue(result);
    }

    public static float getPeakPower() {
        return peakPower.getValue();
    }

    /**
     * Red gems plus ledger balance plus green gems. This sum calls sumBalance(), while
     * getTotalGemsWithBonus reads the ledger's totalBalance field directly.
     */
    public static int getTotalGems() {
        return redGems.getValue() + gemLedger.sumBalance() + greenGems.getValue();
    }

    public static int getTotalGemsWithBonus() {
        return redGems.getValue() + gemLedger.totalBalance + greenGems.getValue();
    }

    public static int getBlueGemCount() {
        return blueGems.getValue();
    }

    /**
     * A negative n subtracts without any message or sound; only positive amounts are announced.
     */
    public static void addRedGems(int n) {
        redGems.addValue(n);
        if (n > 0) {
            MessageQueue.addFlaggedMessage(Messages.getText(UiMessage.GEM) + "＋" + n, true);
            SoundManager.playSound(R.raw.se_mm_cursor33);
        }
    }

    /**
     * Records a grant in the ledger, then calls PurchaseTracker.encodeKey.
     */
    public static void addGemHistory(int n, long date, String orderNo) {
        gemLedger.addGrant(n, date, orderNo);
        PurchaseTracker.encodeKey();
    }

    public static void addBlueGems(int n) {
        blueGems.addValue(n);
        if (n > 0) {
            MessageQueue.addGemMessage(GlobalState.activity.getString(R.string.blue_gem) + "＋" + n);
            SoundManager.playSound(R.raw.se_mm_cursor33);
        }
    }

    /**
     * Spends n from the ledger, which reports how much it actually used; red gems drop by that
     * amount. The log entry is written after the subtraction, so it holds the balances left after
     * spending. The timestamp is epoch milliseconds, which do not depend on the Japan locale of
     * the calendar.
     */
    public static void recordGemTransaction(int n) {
        Toggle.disable();
        int used = gemLedger.consume(n);
        if (used > 0) {
            redGems.subtractValue(used);
        }
        GemUseLog log = transactionLog;
        log.entries.add(log.new UseEntry(
                n,
                redGems.getValue(),
                gemLedger.sumBalance(),
                Calendar.getInstance(Locale.JAPAN).getTimeInMillis()));
    }

    /**
     * Subtracts with no floor check.
     */
    public static void removeBlueGems(int n) {
        blueGems.subtractValue(n);
    }

    public static long getMoney() {
        return gold.getValue();
    }

    // Money is capped at 999,999,999,999.
    public static void addMoney(long d) {
        // Any sum above the cap is clamped, e.g. 999,999,999,000 plus 5,000 stores
        // 999,999,999,999; negative d lowers the money with no floor check.
        if (999999999999L < gold.getValue() + d) {
            gold.setValue(999999999999L);
        } else {
            gold.setValue(gold.getValue() + d);
        }
        // Only gains are reported to the medal events, and the reported figure is d even when the
        // cap cut the stored amount.
        if (0L < d) {
            MedalEvents.reportTotal(d);
        }
    }

    public static void setMoney(long d) {
        gold.setValue(d);
    }

    /**
     * Base 30 plus 5 per bonusB point, e.g. bonusB 2 gives 40.
     */
    public static int getCapacityA() {
        return capacityBaseA.getValue() + bonusB.getValue() * 5;
    }

    /**
     * Base 20 plus 5 per bonusC point, e.g. bonusC 3 gives 35.
     */
    public static int getCapacityB() {
        return capacityBaseB.getValue() + bonusC.getValue() * 5;
    }

    /**
     * Renumbers unitId for every remaining unit so ids keep matching indexes, then detaches the
     * removed unit's weapon. The deck roster and nameIds are not touched.
     */
    public static void removeUnit(Unit unit) {
        allUnits.remove(unit);
        for (int i = 0; i < allUnits.size(); i++) {
            allUnits.get(i).unitId.setValue(i);
        }
        unit.attachTo(null, true);
    }

    /**
     * Each tryUse method adds one to its own counter and returns true when the counter reaches its
     * threshold, resetting it to 0. With blueGemLimit at 100, calls 1 to 99 return false and call
     * 100 returns true.
     */
    public static boolean tryUseDevilBonusKind10() {
        counterQ.addValue(1);
        if (blueGemLimit.getValue() <= counterQ.getValue()) {
            counterQ.setValue(0);
            return true;
        }
        return false;
    }

    /**
     * With requirementO at 30, every 30th call returns true.
     */
    public static boolean tryUseGodBonusKind1() {
        counterR.addValue(1);
        if (meetsRequirementO(counterR)) {
            counterR.setValue(0);
            return true;
        }
        return false;
    }

    /**
     * With requirementP at 10, every 10th call returns true.
     */
    public static boolean tryUseUltimateBonusKind1() {
        counterS.addValue(1);
        if (meetsRequirementP(counterS)) {
            counterS.setValue(0);
            return true;
        }
        return false;
    }

    public static boolean tryUseGodBonusKind2() {
        counterU.addValue(1);
        if (meetsRequirementO(counterU)) {
            counterU.setValue(0);
            return true;
        }
        return false;
    }

    public static boolean tryUseGodBonusKind10() {
        counterV.addValue(1);
        if (meetsRequirementO(counterV)) {
            counterV.setValue(0);
            return true;
        }
        return false;
    }

    public static boolean tryUseUltimateBonusKind2() {
        counterW.addValue(1);
        if (meetsRequirementP(counterW)) {
            counterW.setValue(0);
            return true;
        }
        return false;
    }

    public static boolean tryUseUltimateBonusKind10() {
        counterX.addValue(1);
        if (meetsRequirementP(counterX)) {
            counterX.setValue(0);
            return true;
        }
        return false;
    }

    /**
     * Counts with counterZ against maxLimit, so with 1500 every 1500th call returns true.
     */
    public static boolean tryUseCounterY() {
        counterZ.addValue(1);
        if (maxLimit.getValue() <= counterZ.getValue()) {
            counterZ.setValue(0);
            return true;
        }
        return false;
    }

    /**
     * The tower drop's forced ULTIMATE: counts with counterT against maxLimit, as tryUseCounterY
     * does for weapon drops, so every 1500th tower drop returns true.
     */
    public static boolean shouldForceUltimate() {
        counterT.addValue(1);
        if (maxLimit.getValue() <= counterT.getValue()) {
            counterT.setValue(0);
            return true;
        }
        return false;
    }

    /**
     * True once the counter has reached requirementO.
     */
    private static boolean meetsRequirementO(CheckedEncryptedInt n) {
        return requirementO.getValue() <= n.getValue();
    }

    /**
     * True once the counter has reached requirementP.
     */
    private static boolean meetsRequirementP(CheckedEncryptedInt n) {
        return requirementP.getValue() <= n.getValue();
    }

    // Adds the unit to the active roster too while it has fewer than 8 members.
    public static void addUnitAndNotify(Unit add) {
        // The label comes from the unit's class. The view is flagged for reload either way.
        // addActiveUnit indexes allUnits by add.unitId, so that id must equal the unit's new
        // position in allUnits.
        add.label = Unit.getUnitName(add.classId.getValue());
        allUnits.add(add);
        SceneManager.getCurrentView().needsReloadA = true;
        if (activeUnits.size() != 8) {
            addActiveUnit(add.unitId.getValue());
            SceneManager.getCurrentView().refreshUnitSlots();
        }
    }

    /**
     * Recomputes from scratch into the static maxLevel and returns it.
     */
    public static int computeMaxLevel() {
        maxLevel = 0;
        for (Unit a : allUnits) {
            maxLevel = Math.max(maxLevel, a.level.getValue());
        }
        return maxLevel;
    }

    public static int getStaminaTotal() {
        return staminaBase.getValue() + staminaBonus.getValue();
    }

    public static void setStaminaBase(int amount) {
        staminaBase.setValue(amount);
    }

    public static void setStaminaBonus(int amount) {
        staminaBonus.setValue(amount);
    }

    /**
     * Adds amount to base stamina as given; no sign or range check is made.
     */
    public static void reduceStamina(int amount) {
        staminaBase.addValue(amount);
    }

    /**
     * Adds 10 to bonus stamina each call.
     */
    public static void refillBonusStamina() {
        staminaBonus.addValue(10);
    }

    // Bonus stamina is spent before base stamina.
    public static void tickTurn() {
        // Does nothing unless a turn is running. Example: bonus 1 and base 2 drop to bonus 0, then
        // base 1, then base 0; at total 0 turnState becomes 0.
        if (isTurnActive()) {
            if (staminaBonus.getValue() > 0) {
                staminaBonus.subtractValue(1);
            } else {
                staminaBase.subtractValue(1);
            }
            if (isStaminaEmpty() && isTurnActive()) {
                turnState = 0;
            }
        }
    }

    public static boolean isTurnActive() {
        return turnState == 1;
    }

    /**
     * Empty stamina forces the stopped state. Otherwise -1 or 0 starts a turn, and 1 stops it.
     */
    public static void toggleTurn() {
        if (isStaminaEmpty()) {
            turnState = 0;
        } else if (turnState <= 0) {
            turnState = 1;
        } else {
            turnState = 0;
        }
    }

    public static void endTurnIfNoStamina() {
        if (isStaminaEmpty()) {
            turnState = 0;
        }
    }

    private static boolean isStaminaEmpty() {
        return GameState.getStaminaTotal() <= 0;
    }

    /**
     * Empties every list and zeroes money, red gems, coins, stamina, bonuses and indexes. It
     * rebuilds the menu and gem objects and clears initialized, so the next initGame allocates
     * again. eventLog, blue and green gems, spareLog and the counters Q, R, S and T keep their
     * values.
     */
    public static void resetAll() {
        activeUnits.clear();
        allUnits.clear();
        towerSlots.clear();
        commonCards.clear();
        uncommonCards.clear();
        rareCards.clear();
        epicCards.clear();
        legendCards.clear();
        mythicCards.clear();
        legendaryCards.clear();
        parties.clear();
        pendingEvents.clear();
        gold.setValue(0L);
        redGems.setValue(0);
        battleEnded = false;
        bonusChecked = false;
        initialized = false;
        saveLoaded = false;
        coins.setValue(0);
        staminaBase.setValue(0);
        staminaBonus.setValue(0);
        bonusA.setValue(0);
        bonusB.setValue(0);
        bonusC.setValue(0);
        selectedIndex = 0;
        lastIndex = 0;
        menuState = new GachaBoxSet();
        menuPanel = new GachaBoxes();
        gemLedger = new GemUseList();
        transactionLog = new GemUseLog();
        counterU.setValue(0);
        counterV.setValue(0);
        counterW.setValue(0);
        counterX.setValue(0);
        counterZ.setValue(0);
    }
}
