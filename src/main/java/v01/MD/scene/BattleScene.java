package v01.MD.scene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.core.GlobalState;
import app.map.MapBattle;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.text.draw.SpriteLayer;
import app.tower.Tower;
import app.util.Vector2;
import game.fighter.frames.Unit;
import shop.EquipmentScreen;
import survival.weekly.StageController;
import survival.weekly.WaveSpawner;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.battle.BattleEmployManager;
import v01.MD.battle.CostManager;
import v01.MD.battle.TowerUsageFlags;
import v01.MD.battle.UnitUsageFlags;
import v01.MD.R;
import v01.MD.draw.DrawManager;
import v01.MD.draw.TextureManager;
import v01.MD.draw.effect.EffectManager;
import v01.MD.game.GameState;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.result.ResultData;
import v01.MD.ui.BattleField;

/**
 * One battle: loads the stage through MapBattle, builds the board, the HUD and the employ cursor,
 * spawns each wave's enemies on their timings, and ends in the results or the game-over panel.
 */
public class BattleScene extends Scene {

    /** battleState values. */
    static final int STATE_PREPARE = 1;
    static final int STATE_WAVE = 2;
    static final int STATE_WON = 3;
    static final int STATE_LOST = 4;
    static final int STATE_LEAVING = 6;
    static final int STATE_PAUSED = 7;

    public final int mode;
    private final int level;

    public int battleState;
    /** 2 while the battle is in play: the wave and time buttons act only then. */
    public int type;
    public int stageType;
    public int waveIndex;
    public boolean waveStarted;
    /** Ticks since the current wave started; its entries spawn at their tick. */
    public int waveTick;
    /** Ticks that kills have moved the wave clock on since the last update. */
    private int killTicks;
    /** The tick after which a wave whose entries have all spawned ends even with enemies left. */
    public int waveTimeout;
    public StageTotals currentWave;
    private int skillCountdown;
    private int battleTicks;
    private int pausedState;
    private Actor skillCaster;

    public long score;
    public int order;
    public int playerState;
    public int gameOverDelay = 60;
    public boolean updatesEnabled = true;
    public boolean specialMode;
    public boolean fastMode;
    public boolean disabled;
    public boolean bonusUnlocked;

    public v01.MD.input.BattleScene battleScene;
    public BattleField battleField;
    public EquipmentScreen stageLayer;
    public ResultData levelResult;
    public CostManager costManager;
    public final CostCounter coinCounter = new CostCounter();
    /**
     * The deploy budget, which the unit row's cost button shows (getCoins); coinCounter, which the
     * tower row's button shows and a tower's drag checks, is the building cost the engineers on the
     * field bring, less the towers built (costManager).
     */
    private int coins;
    public final Resources resources = new Resources();
    public final UnitUsageFlags unitUsage = new UnitUsageFlags();
    public final TowerUsageFlags towerUsage = new TowerUsageFlags();
    public final StatRecorder statRecorder = new StatRecorder();
    public final UnitGroup unitGroup = new UnitGroup();
    public final BattleController battleController = new BattleController();
    /** The generated waves of the endless (weekly) mode. */
    public WaveSpawner endlessController;
    /** The wave clock the time button (BattleButton2) stops and starts. */
    public final v01.MD.wave.WaveSpawner spawner = new v01.MD.wave.WaveSpawner(this);
    /** Runs the generated waves in the weekly mode (11); null in the other modes. */
    private StageController endless;

    public BattleScene(int level, int mode) {
        this.level = level;
        this.mode = mode;
    }

    @Override
    public final void initDrawManager() {
        DrawManager.mapLayer1 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer2 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer3 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer4 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer5 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer6 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer7 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer8 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer1.scaled = true;
        DrawManager.mapLayer2.scaled = true;
    }

    /** Loads the stage and builds everything the battle draws (GL thread, while loading). */
    @Override
    public final void onReload() {
        initDrawManager();
        MapBattle.loadLevel(level, mode, mode);
        // The battle camera spans the stage's map, at the zoom levels of the player's settings.
        app.text.draw.MapCamera.initCamera(0, MapBattle.mapPixelWidth, MapBattle.mapPixelHeight, 0);
        MapBattle.loadMapTextures();
        MapBattle.loadEnemyTextures();
        GameState.loadSprites();
        GameState.resetUnitsForBattle();
        UnitManager.clearAll();
        // Battle textures that the board's renderers and the HUD read when they are set.
        TextureManager.load(R.drawable.battle_base_hp_gauge);
        TextureManager.load(R.drawable.battle_direction_crystal);
        battle.effects.EffectSpec.loadAll();
        v01.MD.game.sound.SoundManager.loadBattleSounds();
        UnitManager.initBoard();
        MapBattle.level.scaleEnemies(mode);
        UnitManager.spawnNpcTowers(mode);
        stageType = mode;
        // The gold-up switch of the world map raises this battle's kill gold.
        bonusUnlocked = GameState.isTurnActive();
        levelResult = new ResultData(mode, MapBattle.level);
        costManager = new CostManager();
        coins = MapBattle.level.getMaxCost();
        battleScene = new v01.MD.input.BattleScene(DrawManager.mapLayer4);
        battleField = new BattleField(battleScene);
        battleField.prepare();
        // The money and gem bar the equipment screen shows when the mercenary button opens it.
        shop2.ShopPanel.create();
        EquipmentScreen.showShopPanel();
        stageLayer = new EquipmentScreen(this, DrawManager.mapLayer7,
                new Vector2(0.0F, -GlobalState.designHeight), new Vector2(0.0F, -GlobalState.designHeight), new Vector2());
        BattleEmployManager.init();
        endlessController = new WaveSpawner(1);
        waveIndex = 0;
        waveTick = 0;
        if (mode == 11) {
            endless = new StageController(this);
            endless.setFloor(level);
            endless.reset();
        }
        waveStarted = false;
        battleScene.selectWave(waveIndex);
        battleState = STATE_PREPARE;
        type = 2;
        // The tutorial's window and arrows go on this battle's layers, as StageScene2 makes them.
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.startTutorial();
        }
    }

    @Override
    public final void update() {
        TouchInput.processEvents();
        coinCounter.amount = costManager.getTotalCost();
        // The tutorial's step runs a tick; one that no handler moves on ends at a tap.
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.showCurrentHint();
            GlobalState.saveData.checkTap();
            // The hidden step after "Try placing towers wherever you want!" lasts until the last
            // wave is next ("This next wave is the last", stage3_build_tower_3wave1).
            if (waveIndex == MapBattle.level.enemyGroups.size() - 1) {
                GlobalState.saveData.checkStep(TutorialStep.stage3_build_tower9);
            }
        }
        if (!updatesEnabled) {
            // The equipment screen is open over the frozen battle.
            stageLayer.tick();
            stageLayer.update();
            stageLayer.touch();
            return;
        }
        battleScene.update();
        if (battleState == STATE_PAUSED) {
            battleScene.isPrimaryPressed();
            return;
        }
        // A touch on the field first goes to an aiming skill, which goes off there, then to the
        // unit or tower under it, whose touch state selects it.
        if (!battleScene.isAnyButtonPressed() && !v01.MD.effect.handler.SkillAim.apply(TouchInput.points[0])
                && !touchActors(TouchInput.points[0])) {
            BattleEmployManager.updateCursor();
        }
        // The camera eases to the chosen zoom level and follows a drag on the field.
        app.text.draw.MapCamera.update();
        if (skillCountdown > 0) {
            skillCountdown--;
        }
        // Fast mode (the mode button) runs the battle two steps per tick.
        for (int step = fastMode ? 2 : 1; step > 0; step--) {
            switch (battleState) {
                case STATE_PREPARE:
                    if (waveStarted) {
                        startWave();
                    }
                    break;
                case STATE_WAVE:
                    runWave();
                    break;
                default:
                    break;
            }
            UnitManager.updateAll();
            // Actors that ended this tick (dead enemies, landed arrows) leave their lists.
            UnitManager.removeDeadUnits();
            EffectManager.updateAll();
            // The damage numbers (AttackResolver's) age and, once faded, go back to their pools.
            v01.MD.battle.EffectManager.updateAll();
            battleTicks++;
            checkEnd();
        }
        stageLayer.tick();
    }

    @Override
    public final void draw() {
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.hideCurrentHint();
        }
        UnitManager.renderAll();
        BattleEmployManager.draw();
        battleScene.draw();
        if (stageLayer.isOpen) {
            stageLayer.draw();
        }
        EquipmentScreen.drawFade();
        EffectManager.drawAll();
        v01.MD.battle.EffectManager.drawAll();
    }

    @Override
    public final void release() {
        UnitManager.clearAll();
    }

    /** The fade-in has ended or a pause was closed: the battle runs again. */
    @Override
    public final void resume() {
        if (battleState == STATE_PAUSED) {
            battleState = pausedState;
        }
    }

    @Override
    public final void onBack() {
        if (stageLayer.isOpen) {
            stageLayer.close();
        } else if (battleState != STATE_PAUSED) {
            pause();
        }
    }

    private void startWave() {
        waveStarted = false;
        waveTick = 0;
        killTicks = 0;
        waveTimeout = 7200;
        currentWave = endless == null ? MapBattle.level.enemyGroups.get(waveIndex) : null;
        battleState = STATE_WAVE;
        // The wave's buttons (skill, fast mode) come in; the next-wave and mercenary buttons leave.
        battleScene.hideHud();
        battleField.markWave(waveIndex);
    }

    /** Spawns the entries of the current wave whose time has come. */
    private void runWave() {
        // The ticks that kills moved the clock on (tickWaveTimer) come first, each with its spawns.
        for (; killTicks > 0; killTicks--) {
            waveTick++;
            if (endless != null) {
                endless.begin();
            } else {
                spawnDue();
            }
        }
        if (endless != null) {
            // The weekly mode's waves follow each other until a castle falls.
            waveTick++;
            endless.begin();
            if (endless.isIdle()) {
                endless.startWave();
            }
            return;
        }
        waveTick++;
        boolean finished = spawnDue();
        if (finished && (UnitManager.enemyUnits.isEmpty() || waveTick > waveTimeout)) {
            waveIndex++;
            if (waveIndex < MapBattle.level.enemyGroups.size()) {
                // An engineer on the field brings his building cost again each wave.
                for (Actor actor : UnitManager.playerUnits) {
                    addBuildingCost(waveIndex, actor.unit);
                }
                battleScene.selectWave(waveIndex);
                battleState = STATE_PREPARE;
                battleScene.showHud();
            } else {
                waveIndex = MapBattle.level.enemyGroups.size() - 1;
                battleState = STATE_WON;
                // The clear ends the last wave's steps, its hidden one or a text not yet tapped
                // through: "You cleared it!" (stage3_build_tower_3wave5), which the results move on.
                // The first battle, won before its skill was used, goes on as after it
                // (stage1_use_skill4), or its results would wait at a skill step.
                if (!GlobalState.adsEnabled) {
                    int step = GlobalState.saveData.current.getCategory().ordinal();
                    if (step >= TutorialStep.stage3_build_tower9.ordinal()
                            && step <= TutorialStep.stage3_build_tower_3wave4.ordinal()) {
                        GlobalState.saveData.goTo(TutorialStep.stage3_build_tower_3wave5);
                    } else if (step >= TutorialStep.stage1_use_skill1.ordinal()
                            && step < TutorialStep.stage1_use_skill4.ordinal()) {
                        GlobalState.saveData.goTo(TutorialStep.stage1_use_skill4);
                    }
                }
            }
        }
    }

    /** Spawns the entries due at this tick; true when every entry of the wave has spawned. */
    private boolean spawnDue() {
        boolean finished = true;
        for (StageProgress2 entry : currentWave.progresses) {
            while (entry.matchNext(waveTick)) {
                UnitManager.spawnEnemy(entry.getCounterC(), entry.getCounterF(), entry.getCounterB(),
                        entry.getCounterD(), entry.getCounterG(), entry.getCounterH(), mode, entry);
            }
            if (!entry.isFinished()) {
                finished = false;
            }
        }
        return finished;
    }

    /** Hands a touch to the units and towers on the field; true when one of them took it. */
    private static boolean touchActors(TouchPoint touch) {
        for (List<Actor> actors : Arrays.asList(UnitManager.playerUnits, UnitManager.summonedUnits, UnitManager.npcTowers)) {
            for (Actor actor : actors) {
                if (actor.handleTouch(touch)) {
                    // A unit held under the finger keeps the camera from following the drag.
                    app.text.draw.MapCamera.suppressDrag = touch.down;
                    return true;
                }
            }
        }
        return false;
    }

    /** A dead castle loses the battle; clearing the last wave wins it. */
    private void checkEnd() {
        if (battleState == STATE_WAVE || battleState == STATE_PREPARE) {
            for (Actor castle : UnitManager.castleSprites) {
                if (castle.behavior != null && castle.behavior.isDead()) {
                    battleState = STATE_LOST;
                    levelResult.defeat = true;
                    type = 0;
                    battleScene.getGameOverPanel().show();
                    return;
                }
            }
        }
        if (battleState == STATE_WON) {
            battleState = STATE_LEAVING;
            type = 0;
            levelResult.victory = true;
            // The castles' remaining HP gives the stars, which the cleared node records.
            levelResult.tallyUnits(UnitManager.castleSprites);
            StageProgress node = clearedNode();
            if (node != null) {
                node.clearLevel(mode, level, battleTicks / 60.0F, levelResult);
            }
            // The clear medals count stages by difficulty, which is the mode here (0 normal, 1 hard, 2 flat).
            v01.MD.achievement.MedalEvents.reportMapClear(level, mode);
            // The daily missions count the clear by the map stage won (-1 off the map), the most units
            // on the field, the one unit and tower type used (-1 for several) and the restarts (none kept).
            for (v01.MD.mission.Mission mission : GlobalState.billingClient.missions) {
                mission.configure(mode <= 2 ? level : -1, unitUsage.maxUnitCount, unitUsage.onlyType(),
                        towerUsage.onlyType(), 0);
            }
            SceneManager.setScene(new StageScene2(levelResult), gameOverDelay, 60);
        }
    }

    /** The world-map node a won battle counts for: the dungeon, bonus floor or stage node. */
    private StageProgress clearedNode() {
        switch (mode) {
            case 10:
                return StageMap.getStartNode();
            case 9999:
                return StageMap.getSpecialNode();
            case 11:
            case 12:
                return null;
            default:
                return StageMap.getNode(level);
        }
    }

    public final boolean isWaveRunning() {
        return battleState == STATE_WAVE;
    }

    /**
     * True while the battle is in play (type 2): engineers build their towers then (the units do
     * not update while the battle is paused), and walking units keep off the enemies' lanes.
     */
    public final boolean onPause() {
        return type == 2;
    }

    public final void pause() {
        if (battleState != STATE_PAUSED) {
            pausedState = battleState;
            battleState = STATE_PAUSED;
        }
    }

    /** Loads the same stage again from the start. */
    public final void restart() {
        SceneManager.setScene(new BattleScene(level, mode), 30, 30);
        battleState = STATE_LEAVING;
    }

    /** Leaves the battle for the hub. */
    public static void returnToWorldmap() {
        SceneManager.setScene(new IntermissionScene(), 30, 30);
    }

    public final int getCoins() {
        return coins;
    }

    public final void addResource(int amount) {
        coins += amount;
    }

    public final Actor getSelectedUnit() {
        return battleField.selection.getSelected();
    }

    /**
     * The direction button: turns the selected unit around, facing 1 (right) and 3 (left) swap and
     * its angle turns to match.
     */
    public final void changeDirection() {
        Actor actor = getSelectedUnit();
        if (actor == null) {
            return;
        }
        actor.facing = actor.facing == 1 ? 3 : 1;
        actor.angle = actor.facing == 1 ? 0.0f : (float) Math.PI;
    }

    public final void resetInput() {
        battleField.clearSelection();
    }

    /** Drops the selection and closes the unit's info and skill widgets. */
    public final void resetSelection() {
        resetInput();
        battleScene.refreshLayout();
    }

    /** Leaves a pending skill aim before another skill is tried. */
    public final void resetGameOver() {
        skillCaster = null;
    }

    /** True when the interval since the last skill has passed. */
    public final boolean refreshLayout() {
        return skillCountdown <= 0;
    }

    public final void setCountdown(int duration) {
        skillCountdown = duration;
    }

    /** A skill's caster starts aiming; the next skill waits until it is done. */
    public final void addActor(Actor caster) {
        skillCaster = caster;
        v01.MD.effect.handler.SkillAim.begin(caster);
    }

    public final void restartTutorialStep() {
        GlobalState.saveData.goTo(GlobalState.saveData.current.getCategory());
    }

    /** Puts the selected unit back on the bench and gives back its cost. */
    public final void refundTower() {
        Actor actor = getSelectedUnit();
        if (actor == null) {
            return;
        }
        addResource(actor.unit.getMoveCount());
        resetSelection();
        UnitManager.playerUnits.remove(actor);
        UnitManager.releaseUnit(actor);
        battleScene.refreshSlots();
    }

    public final void notifyTowerRemoved(Tower tower) {
        costManager.removeTower(tower);
    }

    public final void refresh() {
        costManager.recalculateTotal();
        battleScene.refreshSlots();
    }

    /**
     * A kill advances the wave's spawn clock by one tick, which the next update runs with its
     * spawns (the entries match their tick exactly, so no tick may be passed over).
     */
    public final void tickWaveTimer() {
        killTicks++;
    }

    /** Drops the units that died in the last wave before the next one. */
    public static void syncUnitState() {
        UnitManager.removeDeadUnits();
    }

    /** Clears the effects of the last wave. */
    public static void refreshEffects() {
        EffectManager.clearAll();
    }

    /** Shows the level-up effect over a unit's actor, following it (Unit.levelUp). */
    public static void spawnDamageEffect(Actor actor) {
        UnitManager.addItem(v01.MD.game.anim.EffectFactory.createLevelUpEffect(DrawManager.mapLayer2,
                actor.position, 0, actor));
    }

    /** An engineer's building cost (his hammer cost) is what his towers are paid from. */
    final void addBuildingCost(int wave, Unit unit) {
        if (unit.isSpecialClass()) {
            costManager.addUnit(wave, unit, unit.getMaxHpInt());
        }
    }

    /** The deploy cost the player has to spend. */
    public static final class CostCounter {
        public float amount;

        public final int get() {
            return (int) amount;
        }

        public final int getDisplayValue() {
            return (int) amount;
        }
    }

    /** Experience gathered in this battle. */
    public static final class Resources {
        public double amount;
    }

    /** The units deployed in this battle, in deploy order. */
    public static final class UnitGroup {
        public final ArrayList<Unit> units = new ArrayList<>();
    }

    /** Employs and towers of the battle, kept for its result. */
    public static final class StatRecorder {
        private final ArrayList<Unit> employed = new ArrayList<>();
        private final ArrayList<Tower> towers = new ArrayList<>();

        public final void recordEmploy(int wave, Unit unit, int type) {
            employed.add(unit);
            SceneManager.getGameScene().addBuildingCost(wave, unit);
        }

        public final void recordTower(Tower tower) {
            towers.add(tower);
            SceneManager.getGameScene().costManager.addTower(tower);
        }

        /** Hands the recorded employs over to the result's unit list. */
        public final void flush() {
            Iterator<Unit> it = employed.iterator();
            while (it.hasNext()) {
                Unit unit = it.next();
                if (!SceneManager.getGameScene().levelResult.unitViews.contains(unit)) {
                    SceneManager.getGameScene().levelResult.unitViews.add(unit);
                }
                it.remove();
            }
        }
    }

    /** Reacts to defeated units. */
    public static final class BattleController {
        public final DeathHandler deathHandler = new DeathHandler();
    }

    public static final class DeathHandler {
        /** An enemy that left its route alive has reached a castle: its remaining HP hits it. */
        public final void onUnitDefeated(Actor enemy) {
            for (Actor castle : UnitManager.castleSprites) {
                if (castle.behavior != null && !castle.behavior.isDead()) {
                    castle.behavior.damage((float) enemy.world.getHp());
                    return;
                }
            }
        }
    }
}
