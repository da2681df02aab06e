package v01.MD.scene;

import v01.MD.MDActivity;
import app.core.GameTypes;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import app.util.SideMenu;
import app.tower.BattleEntityFactory;
import app.tower.Weapon2;
import app.util.Vector2;
import v01.MD.actor.UnitManager;
import v01.MD.button.slot.UnitSlotIconButton;
import game.fighter.frames.Unit;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.GameState;
import v01.MD.input.TouchInput;
import shop.EquipmentScreen;
import shop2.ShopPanel;
import v01.MD.reward.RewardScreen;

/**
 * The hub between battles: the side menu switches its sub-screen (world map, shop, achievements,
 * fire equip) and its mercenary button slides the equipment screen over whichever one is shown.
 */
public class IntermissionScene extends Scene {

    /** While false (the equipment screen is open) the sub-screen is frozen. */
    public boolean started = true;

    private final IntermissionScene2 worldMap = new IntermissionScene2();
    private ShopScene shopScene;
    private StageScene achievementScene;
    private EquipScene equipScene;

    private Scene currentScene;
    private int mode = SideMenu.MenuMode.modeTwo;
    private SideMenu sideMenu;
    private EquipmentScreen equipmentScreen;
    private final NewBadges newBadges = new NewBadges();
    private final boolean carryOver;
    private boolean subResumePending;

    public IntermissionScene() {
        this.carryOver = false;
        this.currentScene = worldMap;
    }

    /** Entered for a carry-over: the carry-over screen opens once the hub is shown. */
    public IntermissionScene(byte carryOver) {
        this.carryOver = true;
        this.currentScene = worldMap;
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
        // The world map draws into these: the map scaled with the camera, its buttons, mission
        // marks and overlays fixed, and its papers and header over them.
        DrawManager.mapLayer = DrawManager.mapLayer2;
        DrawManager.uiLayer = DrawManager.mapLayer3;
        DrawManager.missionLayer = DrawManager.mapLayer3;
        DrawManager.overlayLayer = DrawManager.mapLayer4;
        DrawManager.dialogLayer = DrawManager.mapLayer6;
        DrawManager.headerLayer = DrawManager.mapLayer6;
    }

    /** Builds the hub and its current sub-screen; runs again after every sub-screen switch. */
    @Override
    public final void onReload() {
        // The mode's sub-screen becomes current here, as it is built: no frame is drawn from it unbuilt.
        currentScene = sceneFor(mode);
        initDrawManager();
        v01.MD.game.sound.SoundManager.loadMenuSounds();
        currentScene.initDrawManager();
        sideMenu = new SideMenu(DrawManager.mapLayer5);
        sideMenu.setMode(mode);
        // The money and gem bar the equipment screen shows and draws, as the results scene makes it.
        ShopPanel.create();
        EquipmentScreen.showShopPanel();
        // The screen is built anew each reload: the old one's unit figures go back to their pools.
        if (equipmentScreen != null) {
            for (UnitSlotIconButton slot : equipmentScreen.slotManager.unitSlots) {
                UnitManager.releaseUnit(slot.battleUnit);
            }
        }
        equipmentScreen = new EquipmentScreen(this, DrawManager.mapLayer7,
                new Vector2(0.0F, -GlobalState.designHeight), new Vector2(0.0F, -GlobalState.designHeight), new Vector2());
        started = true;
        currentScene.onReload();
        // The tutorial's window and arrows go on the hub's layers, as StageScene2 makes them.
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.startTutorial();
        }
        // SceneManager updates a scene while it fades in, before its resume: the sub-screen
        // starts (resume) before its first update instead.
        subResumePending = true;
    }

    @Override
    public final void update() {
        if (subResumePending) {
            subResumePending = false;
            currentScene.resume();
        }
        int requested = sideMenu.consumePendingMode();
        // The mercenary button's request, the "Edit" button the tutorial points at (870, 130).
        if (started && requested == SideMenu.MenuMode.modeThree) {
            // "My father has returned, let's go see him!" (stage2_inter_add_builder1): pressed then,
            // the father, the engineer, joins the knights with a weapon of his class as the starting
            // pair got theirs, and the screen opens on him (stage2_inter_view_builder1).
            if (!GlobalState.adsEnabled && GlobalState.saveData.current.isCategory(TutorialStep.stage2_inter_add_builder1)) {
                Unit father = new Unit(GameState.allUnits.size(), 2, -1, 1, 0.0);
                Weapon2 weapon = BattleEntityFactory.createWeaponEntity(2, 0, GameTypes.Rarity.NORMAL, 1);
                // Listed as a box's weapon is (GachaBox): the screen's open below rebuilds its card list.
                GameState.addCard(weapon);
                equipmentScreen.needsReloadC = true;
                father.attachTo(weapon, true);
                GameState.addUnitAndNotify(father);
                father.label = Messages.getText(UiMessage.UNIT_NAME_STEPHABO);
                // He knows his first skill, as the archer does (GameState.addNewGameUnits): the
                // third battle tells to use it (stage3_build_tower_3wave3_2).
                father.buffSlots.get(0).currentLevel.setValue(1);
                father.levelPoints.addValue(1);
                father.resetEffects();
                GlobalState.saveData.checkStep(TutorialStep.stage2_inter_add_builder1);
            }
            // As the battle's mercenary button opens it (EquipTapListener): the screen slides in, its
            // tabs and close button with it.
            equipmentScreen.dragLayer.setMode(1);
            // Its drops are read through the camera (Vector2.toWorldCenter): the camera it gets back on
            // close, unpanned, as the world map may have left it panned.
            setupCamera();
            equipmentScreen.open();
        }
        if (started && requested != mode && sceneFor(requested) != null) {
            switchTo(requested);
            return;
        }
        sideMenu.animate();
        equipmentScreen.tick();
        equipmentScreen.update();
        if (started) {
            currentScene.update();
        }
        TouchInput.processEvents();
        // The tutorial's step runs a tick; one that no handler moves on ends at a tap. As in the
        // battle, it runs before the handlers: a tap that ends a text step and presses the button
        // the next step waits for (stage3_inter_buy_gold_sensi3_3's OK, whose window calls
        // checkStep(stage3_inter_buy_gold_sensi3_4) as it is pressed) moves both on.
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.showCurrentHint();
            GlobalState.saveData.checkTap();
        }
        if (started) {
            // The side menu gets this tick's touches before the sub-screen's input consumes them.
            sideMenu.updateHover();
            // "Select stage 3! If you can't, swipe the map" (stage2_inter_go_stage3_1_2): the world
            // map takes a drag and a tap on the third stage's node only (touchThirdLevel), which
            // opens its sheet and moves the step on. The reward list the equipment screen's close
            // opens over the map (getTutorialPanel) takes the touches first, as the map's own input
            // gives them to it: under it the map's sheet neither slides in nor takes its OK.
            if (!GlobalState.adsEnabled && currentScene == worldMap && !worldMap.tutorialMessage.active
                    && GlobalState.saveData.current.isCategory(TutorialStep.stage2_inter_go_stage3_1_2)) {
                if (worldMap.touchThirdLevel()) {
                    GlobalState.saveData.checkStep(TutorialStep.stage2_inter_go_stage3_1_2);
                }
            } else {
                currentScene.handleInput();
            }
        } else {
            equipmentScreen.touch();
        }
    }

    @Override
    public final void draw() {
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.hideCurrentHint();
        }
        currentScene.draw();
        sideMenu.draw();
        if (equipmentScreen.isOpen) {
            equipmentScreen.draw();
        }
        EquipmentScreen.drawFade();
    }

    @Override
    public final void beginExit() {
        currentScene.beginExit();
    }

    @Override
    public final void release() {
        currentScene.release();
    }

    @Override
    public final void resume() {
        syncMusic();
        if (carryOver) {
            GlobalState.fontManager.openScene();
        }
    }

    @Override
    public final void onBack() {
        if (equipmentScreen.isOpen) {
            equipmentScreen.close();
        } else {
            currentScene.onBack();
        }
    }

    /**
     * Leaves the current sub-screen and reloads the hub with the one the mode names; the
     * renderer builds it in onReload, which makes it current, and it resumes on the next update
     * after loading.
     */
    private void switchTo(int newMode) {
        currentScene.beginExit();
        // As in SceneManager's swap, the renderer lock keeps drawing from seeing the old
        // sub-screen half released.
        synchronized (MDActivity.renderer) {
            currentScene.release();
            mode = newMode;
            subResumePending = true;
            MDActivity.engine.getEngineCore().releaseResources();
            MDActivity.engine.getEngineCore().prepareResources();
        }
    }

    /** The sub-screen of a side-menu mode, created on first use; null for modes with none. */
    private Scene sceneFor(int m) {
        switch (m) {
            case SideMenu.MenuMode.modeTwo:
                return worldMap;
            case SideMenu.MenuMode.modeFour:
                if (shopScene == null) {
                    shopScene = new ShopScene();
                }
                return shopScene;
            case SideMenu.MenuMode.modeSix:
                if (achievementScene == null) {
                    achievementScene = new StageScene();
                }
                return achievementScene;
            case SideMenu.MenuMode.modeEight:
                if (equipScene == null) {
                    equipScene = new EquipScene();
                }
                return equipScene;
            default:
                return null;
        }
    }

    /** Keeps the hub music playing, e.g. after an achievement jingle. */
    public final void syncMusic() {
        worldMap.resumeIntermissionMusic();
    }

    /** Gives the camera back the world map's bounds after the equipment screen closes. */
    public static void setupCamera() {
        MapCamera.initCamera(0, 2220, 1020, 2);
    }

    public final Scene getCurrentScene() {
        return currentScene;
    }

    public final IntermissionScene2 getBattleState() {
        return worldMap;
    }

    public final SideMenu getCurrentView() {
        return sideMenu;
    }

    public final EquipmentScreen getEquipmentScreen() {
        return equipmentScreen;
    }

    /** The world map's panel that the equipment tutorial opens when the screen closes. */
    public final RewardScreen getTutorialPanel() {
        return worldMap.tutorialMessage;
    }

    public final NewBadges getNewBadges() {
        return newBadges;
    }
}
