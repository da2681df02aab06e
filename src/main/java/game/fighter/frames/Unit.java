/*
 * Holds one battle unit's stats and derives its effective values from three layers. The base
 * fields are filled from a Tower by loadFromMonster, or by UnitTypeSetup for class units. The
 * transient bonus fields are added by the SkillBase objects in buffSlots, or by a master unit's
 * skills in applyBuffs. The attached Weapon2 (battleTarget) adds to or scales most derived values.
 * resetTransientStats must run before skills are reapplied, which resetEffects and applyBuffs both
 * do, or the bonuses stack. Several getters share the scratch field cachedBonus and add the
 * largest contribution from the units behind pendingTargets.
 */
package game.fighter.frames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import v01.MD.R;
import v01.MD.achievement.MedalEvents;
import v01.MD.action.Action;
import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.UnitManager;
import v01.MD.battle.button.UnitButton;
import app.ui.challenge.ButtonKeys;
import app.core.GameState;
import app.core.GameTypes.Direction;
import static app.core.GlobalState.unlockManager;
import app.text.draw.FloatRect;
import v01.MD.battle.CrystalIndicator;
import v01.MD.battle.Collider;
import v01.MD.logic.TileState;
import unit.behavior.Behavior;
import steering.Steering;
import app.map.Cell;
import app.map.MapBattle;
import v01.MD.result.BattleStats;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import app.mastery.SkillBase;
import app.mastery.SkillFactory;
import app.mastery.SkillStats;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.EncryptedDouble;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import app.util.GrowthCurves;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;

public final class Unit {
    /**
     * Receives findTargets through notifyTile; loadFromMonster copies it from the tower's
     * behavior.
     */
    public Behavior listener;
    public boolean selected;
    public CrystalIndicator indicator;
    public Actor tile;
    public float offsetX;
    public float offsetY;
    /**
     * Scratch total that getSumBonus overwrites on every call, so it holds only the latest result.
     */
    float sumBonus;
    /**
     * Recomputed from scratch by each getMoveCount call.
     */
    int moveCount;
    public Cell destinationCell;
    public Actor boss;
    /**
     * Tower this unit stands for. canAct requires it, and the body-size getters, getMaxHpValue and
     * tryAttack dereference it. canMove, isTargetable and isInteractable treat null as a unit
     * without a tower.
     */
    public Tower entity;
    public boolean idle;
    /**
     * Unit whose buffSlots and aggregate extra fields applyBuffs applies to this one; it must be
     * non-null before applyBuffs runs. getSpeed and getWidth fall to zero when both this and
     * battleTarget are null.
     */
    public Unit master;
    public Action animation;
    public MovePattern actionPattern;
    public MovePattern basePattern;
    /** The bat tower's one-step opening pattern; customPatterns marks a unit that has its own patterns. */
    public MovePattern openingPattern;
    public boolean customPatterns;
    /** Blocking box of a barricade tower. */
    public Collider movement;
    /**
     * Dropped to null by resetTransientStats on every skill reapply.
     */
    public SkillStats skill;
    /** The wait before the skill state (animation) can be used again; see addSkillGauge. */
    public final SkillCooldown cooldown = new SkillCooldown(this);
    public int gridX;
    public int gridY;
    public boolean facingRight;
    public String label = "";
    public LinkedList<Cell> effects = new LinkedList<>();
    public LinkedList<Actor> enemies = new LinkedList<>();
    public LinkedList<Actor> targets = new LinkedList<>();
    public LinkedList<Integer> targetSerials = new LinkedList<>();
    public LinkedList<Vector2> targetPositions = new LinkedList<>();
    public Vector2 skillSlot = new Vector2();
    public LinkedList<Cell> secondaryCells = new LinkedList<>();
    public LinkedList<Actor> secondaryTargets = new LinkedList<>();
    public LinkedList<Actor> buffsD = new LinkedList<>();
    public LinkedList<Integer> buffIdsB = new LinkedList<>();
    public LinkedList<Vector2> skillsB = new LinkedList<>();
    public Steering combat = new Steering();
    /**
     * Set only by inheritFrom when the source's equipment has subCategory 1. While true, the
     * body-size getters halve the tower's base value, and getBodyWidth ignores bodyWidthStat.
     */
    private boolean rangedStance = false;
    public boolean dead = false;
    /**
     * Skill objects whose apply is called in list order by resetEffects (and by another unit's
     * applyBuffs when this unit is its master). The constructor fills six per class; equipBuffs
     * needs at least two.
     */
    public ArrayList<SkillBase> buffSlots = new ArrayList<>();
    public boolean hasMoved = false;
    public float moveScale = 1.0F;
    public ArrayList<SkillStats> statusList = new ArrayList<>();
    public LinkedList<SkillStats> statusQueue = new LinkedList<>();
    public int comboCount = 0;
    /**
     * Scratch maximum shared by getMaxHp, getAttack, getMagicPower and getAccuracy. Each resets it
     * to zero before scanning pendingTargets, so a getter's result never depends on an earlier
     * call. The recursive calls on target units write their own copy, not this one.
     */
    private float cachedBonus = 0.0F;
    int attackCounter = 0;
    /**
     * Equipment attached to this unit. attachTo keeps it paired with that equipment's effects
     * field, so each Weapon2 points back at at most the one unit holding it.
     */
    public Weapon2 battleTarget;
    /**
     * While non-null, hasSummon is true and canMove refuses movement.
     */
    public Tower summon;
    public Vector2 anchor;
    public FloatRect zone;
    public MovePattern boxA;
    public MovePattern boxB;
    public MovePattern boxC;
    /** What Actor.syncState gives the unit's actor: a jump of jumpPower when jumpRequested, else movePattern. */
    public boolean jumpRequested;
    public float jumpPower;
    public MovePattern movePattern;
    public boolean marked;
    public boolean flagD;
    /**
     * Actors whose units feed the max-over-targets bonuses in the HP, attack, magic and accuracy
     * getters. When the list is empty, those bonuses are zero.
     */
    public LinkedList<Actor> pendingTargets;
    public ArrayList<Vector2> skillList;
    public BattleStats path;
    public HashMap<Tower, BattleStats> pathMap;
    public Vector2 pendingSkill;
    public ArrayList<Actor> targetList;
    public List<Direction> effectList;
    public List<Direction> effectListB;
    /**
     * levelUp stops raising it at 435.
     */
    public final EncryptedInt level = new EncryptedInt();
    public final EncryptedDouble growth = new EncryptedDouble();
    /**
     * Code matched against UnitButton.unitIndex and passed to UnitManager.findByCode in levelUp.
     */
    public final EncryptedInt unitId = new EncryptedInt();
    /**
     * Row index into SkillFactory.idTable; a negative value leaves buffSlots empty. Values 2 and
     * 10 make isSpecialClass true, which lifts the floor of 1 on getMagicPower.
     */
    public final EncryptedInt classId = new EncryptedInt();
    /**
     * Index into the battle scene's unitSlots in levelUp; canAwaken needs it to be -1.
     */
    public final EncryptedInt nameId = new EncryptedInt();
    /**
     * Index into Weapon2.weaponInstances, used by getActiveStats when no equipment is attached.
     */
    public final EncryptedInt factionId = new EncryptedInt();
    private final EncryptedFloat baseHp = new EncryptedFloat();
    private final EncryptedFloat baseAttack = new EncryptedFloat();
    private final EncryptedFloat baseDefense = new EncryptedFloat();
    private final EncryptedFloat baseMagic = new EncryptedFloat();
    private final EncryptedInt baseRange = new EncryptedInt();
    private final EncryptedFloat baseCritical = new EncryptedFloat();
    private final EncryptedFloat baseAccuracy = new EncryptedFloat();
    private final EncryptedFloat baseSpeed = new EncryptedFloat();
    private final EncryptedFloat baseWidth = new EncryptedFloat();
    private final EncryptedFloat baseReach = new EncryptedFloat();
    private final EncryptedFloat baseKnockback = new EncryptedFloat();
    private final EncryptedFloat baseDamageB = new EncryptedFloat();
    public final EncryptedFloat attackBonus = new EncryptedFloat();
    public final EncryptedFloat moveSpeed = new EncryptedFloat();
    private final EncryptedFloat baseCost = new EncryptedFloat();
    private final EncryptedFloat extraCj = new EncryptedFloat();
    /**
     * Set from the tower's capacity or by applyMassBuff; it is the base of getMaxHpInt and
     * getMaxHpFloat.
     */
    private final EncryptedFloat baseMass = new EncryptedFloat();
    /**
     * Memo pair for getCachedDistance: distanceKey is the accuracy last seen, and distanceCache is
     * its square root.
     */
    private final EncryptedFloat distanceCache = new EncryptedFloat();
    private final EncryptedFloat distanceKey = new EncryptedFloat();
    public final EncryptedInt kills = new EncryptedInt();
    public final EncryptedFloat damageMultiplier = new EncryptedFloat();
    public final EncryptedFloat speedMultiplier = new EncryptedFloat();
    public final EncryptedFloat hpBonus = new EncryptedFloat();
    public final EncryptedFloat attackPercent = new EncryptedFloat();
    public final EncryptedFloat defensePercent = new EncryptedFloat();
    public final EncryptedFloat magicBonus = new EncryptedFloat();
    public final EncryptedInt moveBonus = new EncryptedInt();
    public final EncryptedFloat rangeBonus = new EncryptedFloat();
    public final EncryptedFloat magicPercent = new EncryptedFloat();
    public final EncryptedFloat speedBonus = new EncryptedFloat();
    public final EncryptedFloat widthBonus = new EncryptedFloat();
    public final EncryptedFloat reachPercent = new EncryptedFloat();
    public final EncryptedFloat knockbackBonus = new EncryptedFloat();
    public final EncryptedFloat damageBonusA = new EncryptedFloat();
    public final EncryptedFloat attackBonusB = new EncryptedFloat();
    public final EncryptedFloat hpBonusB = new EncryptedFloat();
    public final EncryptedFloat costBonus = new EncryptedFloat();
    public final EncryptedFloat extraE = new EncryptedFloat();
    public final EncryptedFloat pointBonus = new EncryptedFloat();
    public final EncryptedFloat extraG = new EncryptedFloat();
    public final EncryptedFloat moveStat = new EncryptedFloat();
    public final EncryptedFloat extraI = new EncryptedFloat();
    public final EncryptedFloat widthStat = new EncryptedFloat();
    public final EncryptedFloat pierceBonus = new EncryptedFloat();
    public final EncryptedFloat extraL = new EncryptedFloat();
    public final EncryptedInt extraM = new EncryptedInt();
    public final EncryptedFloat extraN = new EncryptedFloat();
    public final EncryptedFloat extraO = new EncryptedFloat();
    public final EncryptedFloat extraP = new EncryptedFloat();
    public final EncryptedInt buffQueue = new EncryptedInt();
    public final EncryptedFloat extraR = new EncryptedFloat();
    public final EncryptedFloat extraS = new EncryptedFloat();
    public final EncryptedFloat extraT = new EncryptedFloat();
    public final EncryptedFloat speedStat = new EncryptedFloat();
    public final EncryptedFloat powerStat = new EncryptedFloat();
    public final EncryptedFloat bodyWidthStat = new EncryptedFloat();
    public final EncryptedFloat bodyHeightStat = new EncryptedFloat();
    public final EncryptedFloat extraY = new EncryptedFloat();
    public final EncryptedFloat extraZ = new EncryptedFloat();
    public final EncryptedFloat extraAa = new EncryptedFloat();
    public final EncryptedFloat clampStat = new EncryptedFloat();
    public final EncryptedFloat powerValue = new EncryptedFloat();
    public final EncryptedFloat extraAd = new EncryptedFloat();
    public final EncryptedFloat extraAe = new EncryptedFloat();
    public final EncryptedFloat extraAf = new EncryptedFloat();
    public final EncryptedFloat extraAg = new EncryptedFloat();
    public final EncryptedFloat extraAh = new EncryptedFloat();
    public final EncryptedFloat extraAi = new EncryptedFloat();
    public final EncryptedFloat drainBonus = new EncryptedFloat();
    public final EncryptedFloat magicBase = new EncryptedFloat();
    public final EncryptedFloat equipBonus = new EncryptedFloat();
    public final EncryptedInt hpFlat = new EncryptedInt();
    public final EncryptedFloat extraAn = new EncryptedFloat();
    public final EncryptedFloat extraAo = new EncryptedFloat();
    public final EncryptedFloat extraAp = new EncryptedFloat();
    public final EncryptedFloat extraAq = new EncryptedFloat();
    public final EncryptedFloat extraAr = new EncryptedFloat();
    public final EncryptedFloat extraAs = new EncryptedFloat();
    public final EncryptedFloat extraAt = new EncryptedFloat();
    public final EncryptedFloat extraAu = new EncryptedFloat();
    public final EncryptedFloat extraAv = new EncryptedFloat();
    public final EncryptedFloat extraAw = new EncryptedFloat();
    public final EncryptedFloat extraAx = new EncryptedFloat();
    public final EncryptedFloat extraAy = new EncryptedFloat();
    public final EncryptedFloat extraAz = new EncryptedFloat();
    public final EncryptedFloat widthAdjust = new EncryptedFloat();
    public final EncryptedFloat heightAdjust = new EncryptedFloat();
    public final EncryptedFloat depthAdjust = new EncryptedFloat();
    public final EncryptedFloat lengthAdjust = new EncryptedFloat();
    /**
     * Starts at 1 and resetStats puts it back to 1, unlike the other adjustments, which return to
     * zero.
     */
    public final EncryptedFloat scale = new EncryptedFloat(1.0F);
    public final EncryptedFloat extraAF = new EncryptedFloat();
    public final EncryptedFloat maxHpStat = new EncryptedFloat();
    /**
     * Overwritten (not accumulated) by applyDamage with the reduced amount of its last call.
     */
    public final EncryptedInt damageTaken = new EncryptedInt();
    private final EncryptedFloat baseDodge = new EncryptedFloat();
    public final EncryptedFloat dodgePercent = new EncryptedFloat();
    public final EncryptedFloat dodgeFlat = new EncryptedFloat();
    private final EncryptedFloat currentHp = new EncryptedFloat();
    /**
     * canAct treats the unit as spent once currentAction reaches actionLimit.
     */
    public final EncryptedFloat currentAction = new EncryptedFloat();
    public final EncryptedFloat actionLimit = new EncryptedFloat();
    public final EncryptedInt levelPoints = new EncryptedInt();
    /**
     * updateLevelPoints keeps it at level / 5 + 1.
     */
    public final EncryptedInt skillPoints = new EncryptedInt();
    public final EncryptedInt statPoints = new EncryptedInt();
    public final EncryptedFloat targetCount = new EncryptedFloat();
    /** Ninja shuriken skill: throw chance and power it adds (ShurikenSkill.apply); zeroed before the skills reapply. */
    public final EncryptedFloat shurikenChance = new EncryptedFloat();
    public final EncryptedFloat shurikenPower = new EncryptedFloat();
    /** Hero aura skill: attack-speed bonus and range of the aura (HeroAuraSkill.apply); zeroed before the skills reapply. */
    public final EncryptedFloat auraAttackSpeed = new EncryptedFloat();
    public final EncryptedFloat auraRange = new EncryptedFloat();
    /**
     * One row per unit name index and one column per language. getUnitName picks the column with
     * GameState.busyCount, so that value must lie in 0 to 2.
     */
    public static String[][] unitNames = new String[][]{{"騎士", "Knight", "기사"}, {"精鋭弓兵", "Elite Archer", "정예 궁병"}, {"精鋭工兵", "Elite Engineer", "정예 공병"}, {"精鋭バット兵", "Elite Batter", "정예 둔기병"}, {"精鋭砲兵", "Elite Artillery", "정예 포병"}, {"忍者", "Elite Ninja", "닌자"}, {"銃兵", "Elite Gunner", "총병"}, {"精鋭戦士", "Elite Fighter", "정예 전사"}, {"戦士", "Fighter", "전사"}, {"弓兵", "Archer", "궁병"}, {"工兵", "Engineer", "공병"}, {"バット兵", "Batter", "둔기병"}, {"砲兵", "Artillery", "포병"}, {"女獣人兵", "Therianthrope", "수인병"}};
    /**
     * Map cell the unit occupies; setCell disables it while held and re-enables it when released.
     */
    private Cell weapon;
    public Action cell;
    public Action pivot;
    public Iterator<Direction> effectIterator;
    private Actor lockedTarget;
    public Vector2 skillHolder;

    public Unit() {
    }

    /**
     * The order of steps matters. classId must be set before the skill slots are filled from its
     * idTable row, and the level must be set before updateLevelPoints. UnitTypeSetup and
     * MoveFrameSetup then receive a unit that already has its slots, level and patterns. For
     * example, a startLevel of 12 gives skillPoints 12 / 5 + 1 = 3.
     */
    public Unit(int unitCode, int classType, int nameIndex, int startLevel, double startGrowth) {
        this.maxHpStat.setValue(1000.0F);
        this.battleTarget = null;
        this.classId.setValue(classType);
        this.summon = null;
        this.anchor = new Vector2();
        this.zone = new FloatRect(0, 0, 0, 0, false);
        this.nameId.setValue(nameIndex);
        this.unitId.setValue(unitCode);
        this.growth.setValue(startGrowth);
        this.growth.setValue(startGrowth);
        this.level.setValue(startLevel);
        this.updateLevelPoints(startLevel);
        this.boxA = new MovePattern();
        this.boxA.looping = true;
        // A unit's actor falls back to its standing frames (Actor.syncState).
        this.movePattern = this.boxA;
        this.boxB = new MovePattern();
        this.boxB.looping = true;
        this.boxC = new MovePattern();
        this.marked = false;
        this.pendingTargets = new LinkedList<>();
        this.skillList = new ArrayList<>();
        // Fill the six skill slots of the unit's class.
        if (this.classId.getValue() >= 0) {
            for (int slot = 0; slot < 6; slot++) {
                // Each idTable row used here must hold at least six ids.
                SkillBase slotSkill = SkillFactory.createSkill(SkillFactory.idTable[this.classId.getValue()][slot]);
                this.buffSlots.add(slotSkill);
            }
        }
        UnitTypeSetup.applyUnitType(this);
        MoveFrameSetup.loadMoveFrames(this);
        this.path = new BattleStats();
        this.pathMap = new HashMap<>();
        this.pendingSkill = new Vector2();
        this.targetList = new ArrayList<>();
        this.effectList = new LinkedList<>();
        this.effectListB = new LinkedList<>();
        this.skillHolder = new Vector2();
        this.combat.reset();
    }

    /**
     * Keeps the unit and the equipment linked one to one. For example, say A holds W1 and B holds
     * W2, and A.attachTo(W2) is called. W1.effects becomes null, A.battleTarget becomes W2,
     * B.battleTarget becomes null, and W2.effects becomes A. Passing null detaches; its sound
     * plays only if something was attached. A non-null call plays its sound even when re-attaching
     * the same equipment.
     */
    public final void attachTo(Weapon2 equipment, boolean playSound) {
        if (equipment != null) {
            // Free the old equipment before replacing it, so it does not still point at this unit.
            if (this.battleTarget != null && this.battleTarget != equipment) {
                this.battleTarget.effects = null;
            }
            this.battleTarget = equipment;
            // Take the equipment away from its previous holder, so that unit no longer reports
            // stats from it.
            if (this.battleTarget.effects != null && this.battleTarget.effects != this) {
                this.battleTarget.effects.battleTarget = null;
            }
            this.battleTarget.effects = this;
            if (playSound) {
                SoundManager.playSound(R.raw.se_mm_chari15_a);
            }
        } else {
            if (this.battleTarget != null) {
                this.battleTarget.effects = null;
                if (playSound) {
                    SoundManager.playSound(R.raw.se_mm_kachi40);
                }
            }

            this.battleTarget = null;
        }

    }

    /**
     * Copies the tower's stats into the unit's base fields. Several getters feed fields whose
     * names differ from theirs (for example, getAttackRate goes into the base defense and getRange
     * into currentHp). Keep the pairing, because the derived getters read these fields. combat is
     * reset, and the unit faces right only when the tower's type is 1.
     */
    public final void loadFromMonster(Tower monster) {
        float value = monster.getCapacity();
        this.baseMass.setValue(value);
        this.setBaseAttack(monster.getDamage());
        this.setBaseDefense(monster.getAttackRate());
        this.setBaseCritical(monster.getSplash());
        this.setBaseMagic(monster.getArmor());
        this.setBaseRange(monster.getTargetCount());
        this.listener = monster.behavior;
        this.cell = monster.attack;
        this.currentHp.setValue(monster.getRange());
        this.setBaseReach(monster.getLoot());
        this.setBaseAccuracy(monster.getCooldown());
        value = monster.getSlowPower();
        this.attackBonus.setValue(value);
        value = monster.getCritCount();
        this.baseWidth.setValue(value);
        value = monster.getPoison();
        this.baseSpeed.setValue(value);
        this.setBaseDamageB(monster.getAuraRange());
        this.setBaseKnockback(monster.getAura());
        this.moveSpeed.setValue(monster.getSpeedBonus());
        this.combat.reset();
        this.idle = false;
        if (monster.type.getValue() == 1) {
            this.facingRight = true;
        } else {
            this.facingRight = false;
        }

    }

    public final boolean isSpecialClass() {
        return this.classId.getValue() == 2 || this.classId.getValue() == 10;
    }

    /**
     * Equality with actionLimit already counts as spent, and a unit without a tower can never act.
     */
    public final boolean canAct() {
        return this.entity != null && !(this.currentAction.getValue() >= this.actionLimit.getValue());
    }

    public final void notifyTile(Actor tile) {
        if (this.listener != null) {
            this.listener.findTargets(tile);
        }
    }

    public final boolean hasSummon() {
        return this.summon != null;
    }

    /**
     * Movable only without a tower or summon. While battleState is 1, the unit must also have
     * non-zero max HP; that call also rewrites cachedBonus.
     */
    public final boolean canMove() {
        return this.entity == null && !this.hasSummon() && (SceneManager.getGameScene().battleState != 1 || this.getMaxHp() != 0.0F);
    }

    /**
     * Whether an enemy may pick this blocking unit as its target: a castle (no entity) always, a
     * tower (a barricade) only while it has HP left.
     */
    public final boolean isTargetable() {
        // Mirrors isInteractable, except that any tower here needs HP left, not only a barricade.
        return this.entity == null || this.getCurrentHp() > 0.0F;
    }

    /**
     * Does nothing at level 435. Otherwise it raises the level and recomputes skill points. It
     * then reruns the class setup, clears growth, and reapplies the skills on the fresh base
     * stats, in that order, so skill bonuses land on the new values. The battle UI refresh runs
     * only when the current scene is a BattleScene.
     */
    public final void levelUp() {
        if (this.level.getValue() < 435) {
            this.level.addValue(1);
            this.updateLevelPoints(this.level.getValue());
            UnitTypeSetup.applyUnitType(this);
            this.growth.setValue(0.0D);
            this.resetEffects();
            if (SceneManager.getCurrent().getClass() == BattleScene.class) {
                Iterator<UnitButton> buttonIterator = SceneManager.getGameScene().battleField.getUnitButtons().iterator();

                // Stops at the first button for this unit, so only one button refreshes.
                while (buttonIterator.hasNext()) {
                    UnitButton playerButton = buttonIterator.next();
                    if (playerButton.unitIndex == this.unitId.getValue()) {
                        playerButton.refreshLevel();
                        break;
                    }
                }

                Actor unitTile = UnitManager.findByCode(this.unitId.getValue());
                // No level-up effect in challenge modes, or when the unit has no actor on the
                // field.
                if (unitTile != null && !ButtonKeys.isChallengeKey(MapBattle.mode)) {
                    SceneManager.getGameScene();
                    BattleScene.spawnDamageEffect(unitTile);
                }

                // nameId must be a valid unitSlots index whenever a level-up happens during
                // battle.
                SceneManager.getGameScene().stageLayer.slotManager.unitSlots.get(this.nameId.getValue()).refreshLevel();
            }

            // The medal report and level-up sound are also skipped in challenge modes.
            if (!ButtonKeys.isChallengeKey(MapBattle.mode)) {
                MedalEvents.reportCombo(this.level.getValue());
                SoundManager.playSound(R.raw.se_buy_levelup);
            }

        }
    }

    /**
     * Integer division gives one extra point every five levels. Level 4 gives 1, level 5 gives 2,
     * and the cap of 435 gives 88.
     */
    private void updateLevelPoints(int level) {
        this.skillPoints.setValue(level / 5);
        this.skillPoints.addValue(1);
    }

    /**
     * Zeroes the transient bonuses, then lets each slot skill add its share in list order. Calling
     * it twice gives the same result as calling it once.
     */
    public final void resetEffects() {
        this.resetTransientStats();
        Iterator<SkillBase> iter = this.buffSlots.iterator();

        while (iter.hasNext()) {
            SkillBase effect = iter.next();
            effect.apply(this);
        }

    }

    /**
     * Applies the master's skills to this unit, then turns the master's aggregate fields into
     * bonuses that depend on this unit's tower kind. entity is dereferenced only when one of those
     * master fields is positive. Example: with master extraS 0.2, an aura tower with baseSpeed 10
     * gains speedBonus 2, and attackPercent and magicPercent each rise by 0.2.
     */
    public final void applyBuffs() {
        this.resetTransientStats();
        Iterator<SkillBase> iterator = this.master.buffSlots.iterator();

        SkillBase buffIter;
        float boostA;
        while (iterator.hasNext()) {
            buffIter = iterator.next();
            buffIter.apply(this);
        }

        if (this.master.extraS.getValue() > 0.0F) {
            boostA = this.master.extraS.getValue();
            if (this.entity.isAura() || this.entity.isBox()) {
                this.attackPercent.addValue(boostA);
                this.magicPercent.addValue(boostA);
                this.bodyHeightStat.addValue(this.entity.getCrit() * boostA);
                this.bodyWidthStat.addValue(this.entity.getAuraBoost() * boostA);
                this.speedBonus.addValue(this.baseSpeed.getValue() * boostA);
                this.widthBonus.addValue(boostA * this.baseWidth.getValue());
            }
        }

        if (this.master.extraAa.getValue() > 0.0F) {
            boostA = this.master.extraAa.getValue();
            if (this.entity.isBarricade()) {
                // currentHp grows by the whole hpBonusB, including anything the skills just added
                // to it. Example: currentHp 500 and extraAa 0.1 give hpBonusB 50 and currentHp
                // 550.
                this.hpBonusB.addValue(boostA * this.currentHp.getValue());
                this.setCurrentHp(this.currentHp.getValue() + this.hpBonusB.getValue());
            }
        }

        if (this.master.clampStat.getValue() > 0.0F) {
            boostA = this.master.clampStat.getValue();
            if (this.entity.isBarricade()) {
                this.extraAe.setValue(boostA);
            }
        }

        if (this.master.powerValue.getValue() > 0.0F) {
            boostA = this.master.powerValue.getValue();
            if (this.entity.isBarricade()) {
                // Runs after the extraAa step, so it uses the already raised currentHp.
                this.extraAf.setValue(boostA * this.currentHp.getValue() * 0.5F);
            }
        }

        if (this.master.extraAd.getValue() > 0.0F) {
            boostA = this.currentHp.getValue() * this.master.extraAd.getValue();
            if (this.entity.isBarricade()) {
                this.extraAg.setValue(boostA);
            }
        }

        if (this.master.extraT.getValue() > 0.0F) {
            boostA = this.master.extraT.getValue();
            // setValue replaces the value rather than adding to it, so attackPercent ends as
            // extraT alone, dropping the skill and extraS additions.
            this.attackPercent.setValue(boostA);
        }

    }

    /**
     * Folds a source unit's derived stats into this unit's base stats: it multiplies attack,
     * defense and accuracy, adds 20% of width and speed, and adds the rest outright. The source
     * must have equipment, since its battleTarget is dereferenced. Calls compound, so a second
     * call multiplies again. Example: a source width of 50 adds 10.
     */
    public final void inheritFrom(Unit source) {
        this.baseAttack.multiplyValue(source.getAttack());
        this.baseDefense.multiplyValue(source.getDefense());
        this.baseAccuracy.multiplyValue(source.getAccuracy());
        this.baseMagic.addValue(source.battleTarget.getDefenseStat());
        this.baseWidth.addValue(source.getWidth() * 0.2F);
        this.baseSpeed.addValue(source.getSpeed() * 0.2F);
        this.baseDamageB.addValue(source.getDamageB());
        this.baseKnockback.addValue(source.getKnockback());
        // Equipment subCategory 1 halves width, speed and currentHp and sets rangedStance, which
        // also halves the body-size getters.
        if (source.battleTarget.subCategory.getValue() == 1) {
            this.baseWidth.multiplyValue(0.5F);
            this.baseSpeed.multiplyValue(0.5F);
            this.currentHp.multiplyValue(0.5F);
            this.rangedStance = true;
        }

    }

    /**
     * The floor at zero is applied before the target bonus, so that bonus is never cancelled by a
     * negative total. Example: baseHp 100 and hpBonus -150 clamp to 0, and a pending target whose
     * body width is 30 then gives 30. The bonus is the largest body width among the targets, not
     * their sum.
     */
    public final float getMaxHp() {
        float hp = this.baseHp.getValue() + this.hpBonus.getValue() + this.extraAi.getValue();
        if (this.battleTarget != null) {
            hp += this.battleTarget.getHpBonus();
        }

        if (hp < 0.0F) {
            hp = 0.0F;
        }

        this.cachedBonus = 0.0F;
        Iterator<Actor> iter = this.pendingTargets.iterator();

        while (iter.hasNext()) {
            Actor target = iter.next();
            this.cachedBonus = Math.max(this.cachedBonus, target.unit.getBodyWidth());
        }

        hp += this.cachedBonus;
        return hp;
    }

    public final float getBaseHp() {
        return this.baseHp.getValue();
    }

    /**
     * The steps are: base × (1 + attackPercent); × the equipment attackStat; plus attackStat² ×
     * pierceBonus; plus the largest target attack and drainBonus; then × (1 + damageMultiplier).
     * Example: 100 × 1.5 = 150, × 2 = 300, + 4 × 0.1 = 300.4. With no targets and a
     * damageMultiplier of 0.2, the result is 360.48. The target calls recurse into their own
     * pendingTargets.
     */
    public final float getAttack() {
        float result = this.baseAttack.getValue() * (1.0F + this.attackPercent.getValue());
        Iterator<Actor> iterator;
        Actor target;
        if (this.battleTarget != null) {
            result *= this.battleTarget.getAttackStat();
            if (this.pierceBonus.getValue() > 0.0F) {
                result = (float) ((double) result + Math.pow(this.battleTarget.getAttackStat(), 2.0D) * (double) this.pierceBonus.getValue());
            }
        }

        this.cachedBonus = 0.0F;
        iterator = this.pendingTargets.iterator();

        float attack;
        while (iterator.hasNext()) {
            target = iterator.next();

            if (this.pendingTargets.size() >= 2) {
                target.unit.getAttack();
            }

            attack = target.unit.getAttack();
            this.cachedBonus = Math.max(this.cachedBonus, attack);
        }

        result = this.cachedBonus + result + this.drainBonus.getValue();
        result += this.damageMultiplier.getValue() * result;
        return result;
    }

    public final float getBaseAttack() {
        return this.baseAttack.getValue();
    }

    /**
     * Example: base 10 with defensePercent 0.5 gives 15. An equipment speedStat of 2 makes it 30,
     * and magicBase 5 makes it 35. speedMultiplier 0.2 makes it 42, and targetCount 0.5 makes it
     * 63. targetCount scales only when positive, and clearTargets zeroes it.
     */
    public final float getDefense() {
        float defense = this.baseDefense.getValue() * (1.0F + this.defensePercent.getValue());
        if (this.battleTarget != null) {
            defense *= this.battleTarget.getSpeedStat();
        }

        defense += this.magicBase.getValue();
        defense += this.speedMultiplier.getValue() * defense;

        if (this.targetCount.getValue() > 0.0F) {
            defense += this.targetCount.getValue() * defense;
        }

        if (this.classId.getValue() == 1) {
            ++this.attackCounter;
        }

        return defense;
    }

    public final float getBaseDefense() {
        return this.baseDefense.getValue();
    }

    /**
     * With equipment, its defense stat joins the sum before the equipment's rating 49 scales the
     * whole. The sum is then multiplied by one plus the tallest target body height, and equipBonus
     * is added. Example: (10 + 5) × (1 + 0.2) = 18, then × (1 + 0) + 2 = 20.
     */
    public final float getMagicPower() {
        float base;
        if (this.battleTarget != null) {
            base = this.baseMagic.getValue() + this.magicBonus.getValue() + this.battleTarget.getDefenseStat();
            float boostRate = this.battleTarget.skillStats.sumRating(49);
            base += boostRate * base;
        } else {
            base = this.baseMagic.getValue() + this.magicBonus.getValue();
        }

        this.cachedBonus = 0.0F;

        Actor target;
        for (Iterator<Actor> iterator = this.pendingTargets.iterator(); iterator.hasNext(); this.cachedBonus = Math.max(this.cachedBonus, target.unit.getBodyHeight())) {
            target = iterator.next();
        }

        base = (this.cachedBonus + 1.0F) * base + this.equipBonus.getValue();
        // Classes 2 and 10 skip this floor, so their magic power can be zero or negative.
        if (!this.isSpecialClass() && base <= 0) {
            base = 1;
        }

        return base;
    }

    public final float getBaseMagic() {
        return this.baseMagic.getValue();
    }

    public final int getMoveRange() {
        int moveRange = this.baseRange.getValue();
        moveRange += this.moveBonus.getValue();
        if (this.battleTarget != null) {
            moveRange += this.battleTarget.getHpStat();
        }

        // Plain integer sum of the base, skill, equipment and flat parts.
        return moveRange += this.hpFlat.getValue();
    }

    public final int getBaseRange() {
        return this.baseRange.getValue();
    }

    /**
     * extraAn is added before the equipment multiplier, so the multiplier scales it too.
     */
    public final float getCritical() {
        float critical = this.baseCritical.getValue() + this.rangeBonus.getValue();
        critical += this.extraAn.getValue();
        if (this.battleTarget != null) {
            critical *= this.battleTarget.getRangeStat();
        }

        return critical;
    }

    /**
     * extraAo and the best target accuracy are added after the equipment multipliers, so neither
     * is scaled. Each target's getAccuracy recurses into that unit's own targets.
     */
    public final float getAccuracy() {
        float accuracy = this.baseAccuracy.getValue() * (1.0F + this.magicPercent.getValue());
        if (this.battleTarget != null) {
            accuracy *= this.battleTarget.getCritStat();
            accuracy *= this.battleTarget.getPushMultiplier();
        }

        accuracy += this.extraAo.getValue();
        this.cachedBonus = 0.0F;

        Actor target;
        for (Iterator<Actor> iterator = this.pendingTargets.iterator(); iterator.hasNext(); this.cachedBonus = Math.max(this.cachedBonus, target.unit.getAccuracy())) {
            target = iterator.next();
        }

        accuracy += this.cachedBonus;
        return accuracy;
    }

    public final float getBaseAccuracy() {
        return this.baseAccuracy.getValue();
    }

    /**
     * Without equipment the factor is 1. With equipment, extraAu is added before getBonusN
     * multiplies, so getBonusN scales it.
     */
    public final float getReach() {
        float reach = this.attackBonus.getValue() + this.attackBonusB.getValue();
        if (this.battleTarget != null) {
            reach = (reach * this.battleTarget.getLuckStat() + this.extraAu.getValue()) * this.battleTarget.getBonusN();
        } else {
            reach = reach * 1.0F + this.extraAu.getValue();
        }

        return reach;
    }

    public final float getDodge() {
        float avoid = this.baseDodge.getValue() * (1.0F + this.dodgePercent.getValue());
        if (this.battleTarget != null) {
            avoid *= this.battleTarget.getDodgeBonus();
        }

        avoid += this.dodgeFlat.getValue();
        return avoid;
    }

    public final float getBaseDodge() {
        return this.baseDodge.getValue();
    }

    /**
     * Negative totals are floored at zero, so callers never get a negative radius.
     */
    public final float getSplashRadius() {
        float counter = this.baseReach.getValue() * (1.0F + this.reachPercent.getValue());
        counter += this.extraAr.getValue();
        if (this.battleTarget != null) {
            counter += this.battleTarget.getMoveStat();
            counter *= this.battleTarget.getSplashMultiplier();
        }

        if (counter < 0.0F) {
            counter = 0.0F;
        }

        return counter;
    }

    public final float getBaseCounter() {
        return this.baseReach.getValue();
    }

    /**
     * With neither equipment nor master the sum is zeroed. extraAp is still added afterwards, so
     * the result can be non-zero.
     */
    public final float getSpeed() {
        float speed = this.baseSpeed.getValue() + this.speedBonus.getValue();
        if (this.battleTarget != null) {
            speed += this.battleTarget.getDamageBonus();
            speed *= this.battleTarget.getStunMultiplier();
        } else if (this.master == null) {
            speed = 0.0F;
        }

        speed += this.extraAp.getValue();
        return speed;
    }

    public final float getBaseSpeed() {
        return this.baseSpeed.getValue();
    }

    /**
     * Same pattern as getSpeed: zero without equipment or master, then extraAq is added.
     */
    public final float getWidth() {
        float width = this.baseWidth.getValue() + this.widthBonus.getValue();
        if (this.battleTarget != null) {
            width += this.battleTarget.getDamageBonusB();
            width *= this.battleTarget.getSlowMultiplier();
        } else if (this.master == null) {
            width = 0.0F;
        }

        width += this.extraAq.getValue();
        return width;
    }

    public final float getBaseWidth() {
        return this.baseWidth.getValue();
    }

    // Square root of the accuracy, recomputed only when the accuracy changes.
    public final float getCachedDistance() {
        // A miss calls getAccuracy twice, which also rewrites cachedBonus. The cache key is an
        // exact float match. A negative accuracy gives NaN, which never equals the key, so it is
        // recomputed on every call.
        float result;
        if (this.distanceKey.getValue() == this.getAccuracy()) {
            result = this.distanceCache.getValue();
        } else {
            this.distanceKey.setValue(this.getAccuracy());
            this.distanceCache.setValue((float) Math.sqrt((double) this.distanceKey.getValue()));
            result = this.distanceCache.getValue();
        }

        return result;
    }

    /**
     * For equipment categories 4 and 5, subCategory 8 picks index 1 and 9 picks index 2; every
     * other case uses index 0. Example: category 5 with subCategory 9 returns skillList.get(2).
     * skillList starts empty and must hold the chosen index by the time this runs.
     */
    public final Vector2 getActiveSkill() {
        ArrayList<Vector2> list = this.skillList;
        Weapon2 source = this.getActiveStats();
        int selectedIndex = 0;

        switch (source.category.getValue()) {
            case 4:
                if (source.subCategory.getValue() == 8) {
                    selectedIndex = 1;
                } else if (source.subCategory.getValue() == 9) {
                    selectedIndex = 2;
                }
                break;
            case 5:
                if (source.subCategory.getValue() == 8) {
                    selectedIndex = 1;
                } else if (source.subCategory.getValue() == 9) {
                    selectedIndex = 2;
                }
        }

        return list.get(selectedIndex);
    }

    /**
     * Falls back to the faction's default weapon, so callers always get stats even without
     * equipment.
     */
    public final Weapon2 getActiveStats() {
        return this.battleTarget != null ? this.battleTarget : Weapon2.weaponInstances[this.factionId.getValue()];
    }

    public static String getUnitName(int index) {
        return unitNames[index][GameState.busyCount];
    }

    public final void setBaseHp(float value) {
        this.baseHp.setValue(value);
    }

    public final void setBaseAttack(float value) {
        this.baseAttack.setValue(value);
    }

    public final void setBaseDefense(float value) {
        this.baseDefense.setValue(value);
    }

    public final void setBaseMagic(float value) {
        this.baseMagic.setValue(value);
    }

    public final void setBaseRange(int value) {
        this.baseRange.setValue(value);
    }

    public final void setBaseCritical(float value) {
        this.baseCritical.setValue(value);
    }

    public final void setBaseAccuracy(float value) {
        this.baseAccuracy.setValue(value);
    }

    public final void setBaseReach(float value) {
        this.baseReach.setValue(value);
    }

    public final void setBaseDodge(float value) {
        this.baseDodge.setValue(value);
    }

    public final float getCurrentHp() {
        return this.currentHp.getValue();
    }

    public final void setCurrentHp(float value) {
        this.currentHp.setValue(value);
    }

    /**
     * Requires a tower. Its range plus hpBonusB is the cap that clampCurrentHp enforces.
     */
    public final float getMaxHpValue() {
        float maxHp = (float) this.entity.getRange();
        maxHp += this.hpBonusB.getValue();
        return maxHp;
    }

    /**
     * Adds the extraAg regeneration first and caps afterwards. Example: a cap of 500, current 480
     * and extraAg 40 give 520, which is cut to 500.
     */
    public final void clampCurrentHp() {
        this.currentHp.addValue(this.extraAg.getValue());
        if (this.getMaxHpValue() < this.currentHp.getValue()) {
            this.currentHp.setValue(this.getMaxHpValue());
        }

    }

    public final float getBodyWidth() {
        // The stance halves only the tower's base value. widthAdjust is added in full, and
        // bodyWidthStat counts only outside the stance.
        float result = this.rangedStance ? (float) this.entity.getAuraBoost() / 2.0F : (float) this.entity.getAuraBoost();
        result += this.widthAdjust.getValue();
        if (!this.rangedStance) {
            result += this.bodyWidthStat.getValue();
        }

        return result;
    }

    public final float getBodyHeight() {
        // Unlike width, bodyHeightStat is added in either stance.
        float result = this.rangedStance ? (float) this.entity.getCrit() / 2.0F : (float) this.entity.getCrit();
        result += this.heightAdjust.getValue();
        result += this.bodyHeightStat.getValue();
        return result;
    }

    public final float getBodyLength() {
        float result = this.rangedStance ? (float) this.entity.getAttackRange() / 2.0F : (float) this.entity.getAttackRange();
        result += this.lengthAdjust.getValue();
        return result;
    }

    public final float getBodyDepth() {
        float result = this.rangedStance ? (float) this.entity.getCritDamage() / 2.0F : (float) this.entity.getCritDamage();
        result += this.depthAdjust.getValue();
        return result;
    }

    /**
     * The equipment's cost is a fraction added to one. Example: 100 + 20 = 120, and a cost of 0.25
     * gives 150.
     */
    public final float getCostTotal() {
        float cost = this.baseCost.getValue() + this.costBonus.getValue();
        if (this.battleTarget != null) {
            cost *= 1.0F + this.battleTarget.bonuses.getCost();
        }

        return cost;
    }

    public final float getBaseCost() {
        return this.baseCost.getValue();
    }

    public final float getRangeBonus() {
        float result = this.pointBonus.getValue();
        if (this.battleTarget != null) {
            result += this.battleTarget.getExtraDamage();
        }

        return result;
    }

    /**
     * Hands each stored position back to unlockManager before clearing, so a second call finds an
     * empty list and does nothing.
     */
    public final void releaseEffects() {
        Iterator<Vector2> iter = this.targetPositions.iterator();

        while (iter.hasNext()) {
            Vector2 effect = iter.next();
            unlockManager.release(effect);
        }

        this.targetPositions.clear();
    }

    /**
     * These three setters overwrite rather than add. They use the level's value on the growth
     * curve with a factor of 1.
     */
    public final void applyAttackBuff(float value, int level) {
        this.baseAttack.setValue(GrowthCurves.scaledCostWithFactor(level, value, 1.0f));
    }

    public final void applyAccuracyBuff(float value, int level) {
        this.baseAccuracy.setValue(GrowthCurves.scaledCostWithFactor(level, value, 1.0f));
    }

    public final void applyAttackBonus(float value, int level) {
        this.attackBonus.setValue(GrowthCurves.scaledCostWithFactor(level, value, 1.0f));
    }

    public final float getKnockback() {
        float knockback = this.baseKnockback.getValue() + this.knockbackBonus.getValue();
        if (this.battleTarget != null) {
            knockback += this.battleTarget.getBonusA();
            knockback *= this.battleTarget.getBonusJ();
        }

        return knockback + this.extraAs.getValue();
    }

    public final float getBaseKnockback() {
        return this.baseKnockback.getValue();
    }

    public final void setBaseKnockback(float value) {
        this.baseKnockback.setValue(value);
    }

    public final float getDamageB() {
        float damage = this.baseDamageB.getValue() + this.damageBonusA.getValue();
        if (this.battleTarget != null) {
            damage += this.battleTarget.getBonusB();
            damage *= this.battleTarget.getBonusK();
        }

        return damage + this.extraAt.getValue();
    }

    public final float getBaseDamageB() {
        return this.baseDamageB.getValue();
    }

    public final void setBaseDamageB(float value) {
        this.baseDamageB.setValue(value);
    }

    /**
     * Example: attack 100 and defense 2 give 100 × 2 × 60 / 1000 = 12. getDefense is called, so
     * its side effects apply here too.
     */
    public final float getDps() {
        return this.getAttack() * this.getDefense() * 60.0F / 1000.0F;
    }

    /**
     * Same sum as getMaxHpFloat, truncated toward zero by the int cast.
     */
    public final int getMaxHpInt() {
        float hp = this.baseMass.getValue();
        hp += this.extraAh.getValue();
        if (this.battleTarget != null) {
            hp += (float) this.battleTarget.getBonusG();
        }

        return (int) hp;
    }

    public final float getMaxHpFloat() {
        float result = this.baseMass.getValue();
        result += this.extraAh.getValue();
        if (this.battleTarget != null) {
            result += (float) this.battleTarget.getBonusG();
        }

        return result;
    }

    public final void applyMassBuff(float value, int level) {
        this.baseMass.setValue(GrowthCurves.linearGrowth(value, level));
    }

    public final float getBaseMass() {
        return this.baseMass.getValue();
    }

    /**
     * Without equipment only extraAy remains, because the multiplier applies to the equipment part
     * alone.
     */
    public final float getExtraDamage() {
        float result = 0.0F;
        if (this.battleTarget != null) {
            result += this.battleTarget.getBonusH();
            result *= this.battleTarget.getRangeScale();
        }

        return result + this.extraAy.getValue();
    }

    public final float getMoveSpeed() {
        float speed = this.moveSpeed.getValue();
        if (this.battleTarget != null) {
            speed += this.battleTarget.getBonusI();
            speed *= this.battleTarget.getBonusQ();
        }

        return speed;
    }

    /**
     * Weapon2.capCritRate bounds the sum. applyDamage uses the result as a reduction fraction.
     */
    public final float getClampedHeight() {
        float height = this.moveStat.getValue();
        if (this.battleTarget != null) {
            height += this.battleTarget.getBonusC();
        }

        return Weapon2.capCritRate(height);
    }

    public final float getPowerValue() {
        float value = this.powerStat.getValue();
        if (this.battleTarget != null) {
            value += this.battleTarget.getCritChance();
        }

        return value + this.extraAz.getValue();
    }

    public final float getCriticalRate() {
        float value = this.speedStat.getValue();
        if (this.battleTarget != null) {
            value += this.battleTarget.getCritRate();
        }

        return value;
    }

    /**
     * Recomputed on every call from the equipment's rating 40; zero without equipment.
     */
    public final float getSumBonus() {
        this.sumBonus = 0.0F;
        if (this.battleTarget != null) {
            this.sumBonus += this.battleTarget.skillStats.sumRating(40);
        }

        return this.sumBonus;
    }

    /**
     * Only a barricade tower at zero HP or below is excluded; other towers and units without a
     * tower always qualify.
     */
    public final boolean isInteractable() {
        return this.entity == null || !this.entity.isBarricade() || !(this.currentHp.getValue() <= 0.0F);
    }

    /** The skill state was used: its power (ticks), less the cooldown reduction, is the wait before the next use. */
    public final void addSkillGauge(int ticks) {
        applyDamage(ticks);
    }

    /**
     * Zeroes the extra, adjustment and flat groups that resetTransientStats leaves alone, and puts
     * scale back to 1.
     */
    public final void resetStats() {
        this.extraAi.setValue(0.0F);
        this.drainBonus.setValue(0.0F);
        this.magicBase.setValue(0.0F);
        this.equipBonus.setValue(0.0F);
        this.hpFlat.setValue(0);
        this.extraAn.setValue(0.0F);
        this.extraAo.setValue(0.0F);
        this.extraAp.setValue(0.0F);
        this.extraAq.setValue(0.0F);
        this.extraAr.setValue(0.0F);
        this.extraAs.setValue(0.0F);
        this.extraAt.setValue(0.0F);
        this.extraAu.setValue(0.0F);
        this.extraAv.setValue(0.0F);
        this.extraAw.setValue(0.0F);
        this.extraAx.setValue(0.0F);
        this.dodgeFlat.setValue(0.0F);
        this.widthAdjust.setValue(0.0F);
        this.heightAdjust.setValue(0.0F);
        this.depthAdjust.setValue(0.0F);
        this.lengthAdjust.setValue(0.0F);
        this.extraAz.setValue(0.0F);
        this.scale.setValue(1.0F);
        this.extraAy.setValue(0.0F);
    }

    /**
     * Also drops skill and statusList. Any bonus field that skills add to must be zeroed here, or
     * reapplying the skills would stack it.
     */
    private void resetTransientStats() {
        this.hpBonus.setValue(0.0F);
        this.attackPercent.setValue(0.0F);
        this.defensePercent.setValue(0.0F);
        this.magicBonus.setValue(0.0F);
        this.moveBonus.setValue(0);
        this.rangeBonus.setValue(0.0F);
        this.magicPercent.setValue(0.0F);
        this.speedBonus.setValue(0.0F);
        this.widthBonus.setValue(0.0F);
        this.reachPercent.setValue(0.0F);
        this.knockbackBonus.setValue(0.0F);
        this.damageBonusA.setValue(0.0F);
        this.attackBonusB.setValue(0.0F);
        this.hpBonusB.setValue(0.0F);
        this.costBonus.setValue(0.0F);
        this.extraE.setValue(0.0F);
        this.pointBonus.setValue(0.0F);
        this.extraG.setValue(0.0F);
        this.moveStat.setValue(0.0F);
        this.extraI.setValue(0.0F);
        this.widthStat.setValue(0.0F);
        this.pierceBonus.setValue(0.0F);
        this.extraL.setValue(0.0F);
        this.extraM.setValue(0);
        this.extraN.setValue(0.0F);
        this.speedStat.setValue(0.0F);
        this.powerStat.setValue(0.0F);
        this.extraS.setValue(0.0F);
        this.extraT.setValue(0.0F);
        this.extraAa.setValue(0.0F);
        this.clampStat.setValue(0.0F);
        this.powerValue.setValue(0.0F);
        this.extraAd.setValue(0.0F);
        this.bodyWidthStat.setValue(0.0F);
        this.bodyHeightStat.setValue(0.0F);
        this.extraY.setValue(0.0F);
        this.extraZ.setValue(0.0F);
        this.extraAe.setValue(0.0F);
        this.extraAf.setValue(0.0F);
        this.extraAg.setValue(0.0F);
        this.buffQueue.setValue(0);
        this.extraP.setValue(0.0F);
        this.extraR.setValue(0.0F);
        this.extraAh.setValue(0.0F);
        this.shurikenChance.setValue(0.0F);
        this.shurikenPower.setValue(0.0F);
        this.auraAttackSpeed.setValue(0.0F);
        this.auraRange.setValue(0.0F);
        this.skill = null;
        this.statusList.clear();
    }

    /**
     * Emptying the list drops the target maxima to zero in the HP, attack, magic and accuracy
     * getters. Zeroing targetCount stops getDefense's extra scaling.
     */
    public final void clearTargets() {
        this.pendingTargets.clear();
        this.targetCount.setValue(0.0F);
    }

    /**
     * Example: a raw amount of 100 with a clamped height of 0.3 stores (int)(100 × 0.7) = 70. The
     * cast truncates, and each call replaces the previous value.
     */
    public final void applyDamage(int rawDamage) {
        float reduced = 1.0F - this.getClampedHeight();
        this.damageTaken.setValue((int) ((float) rawDamage * reduced));
    }

    public final boolean hasBuffQueue() {
        return this.buffQueue.getValue() > 0;
    }

    /**
     * Example: extraP 2 with accuracy 10 gives 5.
     */
    public final float getDrainPower() {
        return (float) this.extraP.getValue() * this.getAccuracy() / 4.0F;
    }

    public final float getDoubleMagic() {
        return this.getMagicPower() * 2.0F;
    }

    public final Cell getWeapon() {
        return this.weapon;
    }

    /**
     * Re-enables the previously held cell before disabling the new one, so only the held cell is
     * disabled. Passing null just frees the old cell.
     */
    public final void setCell(Cell weapon) {
        if (this.weapon != null) {
            this.weapon.enabled = true;
        }

        this.weapon = weapon;
        if (this.weapon != null) {
            this.weapon.enabled = false;
        }

    }

    public final Actor getLockedTarget() {
        return this.lockedTarget;
    }

    public final void setLockedTarget(Actor actor) {
        this.lockedTarget = actor;
    }

    /**
     * True for any class other than 0 whose nameId is -1.
     */
    public final boolean canAwaken() {
        return this.classId.getValue() != 0 && this.nameId.getValue() == -1;
    }

    public final void tryAttack(Actor attacker, Actor target) {
        // Passes currentHp and the tower's range to the steering force, so a tower is required.
        this.combat.applyScaledForce(attacker, target, this.currentHp.getValue(), this.entity.getRange());
    }

    /**
     * Raises the first two slots to level 1 and reapplies every skill. It needs at least two
     * slots, which a negative classId does not provide.
     */
    public final void equipBuffs() {
        this.buffSlots.get(0).currentLevel.setValue(1);
        this.buffSlots.get(1).currentLevel.setValue(1);
        this.resetEffects();
    }

    /**
     * Zero without equipment; otherwise the equipment's rating for the given index.
     */
    public final float getEquipBonus(int index) {
        return this.battleTarget == null ? 0.0f : this.battleTarget.skillStats.sumRating(index);
    }

    /**
     * Starts at 1 and, when the active stats have the special flag, adds rating 46 and truncates.
     * Example: a rating of 2.7 gives (int)3.7 = 3.
     */
    public final int getMoveCount() {
        this.moveCount = 1;
        if (this.getActiveStats().skillStats.hasSpecial()) {
            this.moveCount = (int) (this.getActiveStats().skillStats.sumRating(46) + (float) this.moveCount);
        }

        return this.moveCount;
    }

}
