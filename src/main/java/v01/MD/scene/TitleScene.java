/*
 * Runs the title screen and starts play. onReload builds the draw layers, sounds and textures, the
 * start button with its pulse effects, two gauge emitters and the terms screen, and sets up game
 * data when storage is writable. update feeds the first touch point to the terms screen and, until
 * a game starts, to the start button; it also turns the gauges into alpha values, which draw then
 * renders. touchNewGame checks the storage permission and mount state, then initialises data and
 * picks the next scene unless beginExit has already run. Setting newGameStarted stops start-button
 * input and switches on the three glow effects.
 */
package v01.MD.scene;

import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import v01.MD.R;
import app.core.GlobalState;
import app.core.MessageQueue;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteEntry;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.dungeon.PulseEffect;
import misc.flags.Toggle;
import v01.MD.game.GameState;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.StartButton;
import v01.MD.mission.MissionManager;
import v01.MD.save.SaveData;
import v01.MD.util.DebugLog;
import app.util.GrowthCurves;
import v01.MD.game.anim.Emitter;
import v01.MD.game.anim.Animation.EaseKind;
import v01.MD.game.anim.Animation.PlayModeKind;
import v01.MD.game.sound.SoundManager;
import v01.MD.ad.tutorial.TutorialManager;
import v01.MD.terms.TermsScreen;

public class TitleScene extends Scene {

    private Emitter leftGauge;
    private Emitter rightGauge;
    private int titleImage;
    private int unusedCount;
    private int unusedIndex;
    private PulseEffect glowBack;
    private PulseEffect glowFront;
    private PulseEffect glowOverlay;
    private boolean sceneEnded;
    private PulseEffect startPulse;
    private StartButton startButton;
    private TermsScreen termsScreen;
    private boolean newGameStarted;

    public TitleScene() {
        titleImage = R.drawable.title;
        unusedCount = 0;
        unusedIndex = 0;
        newGameStarted = false;
    }

    @Override
    public final void onReload() {
        GrowthCurves.warmUp();
        // The layers must exist before the button and effects below are built on them.
        initDrawManager();
        SoundManager.loadTitleSounds();
        TextureManager.load(titleImage);
        startButton = new StartButton(DrawManager.mapLayer1);
        Toggle.disable();
        startButton.position.x = 550.0F;
        startButton.position.y = 60.0F;
        startPulse = new PulseEffect(R.drawable.title_start_white, DrawManager.mapLayer2, 1);
        startPulse.position.set(startButton.position.x, startButton.position.y);
        sceneEnded = false;
        Toggle.disable();
        // 0 is PERMISSION_GRANTED; data is initialised and saved only when storage is mounted and
        // write access is granted.
        boolean writeGranted = ContextCompat.checkSelfPermission(GlobalState.activity,
                "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if (!isStorageUnmounted() && writeGranted) {
            initDatas();
            SaveData.save();
        }
        leftGauge = new Emitter();
        rightGauge = new Emitter();
        // Both gauges loop channel A linearly from 1.0 to 0.0 over 90. Each is then stopped, given
        // its scale and speed, and rewound; update later reads their channel A widths as alpha
        // values.
        leftGauge.startChannelA(EaseKind.LINEAR, PlayModeKind.LOOP, 1.0F, 0.0F, 90);
        leftGauge.stopAll();
        leftGauge.setAllScale(10.0F);
        leftGauge.setAllSpeed(10.0F);
        leftGauge.rewindChannelA();
        rightGauge.startChannelA(EaseKind.LINEAR, PlayModeKind.LOOP, 1.0F, 0.0F, 90);
        rightGauge.stopAll();
        rightGauge.setAllScale(0.0F);
        rightGauge.setAllSpeed(20.0F);
        rightGauge.rewindChannelA();
        termsScreen = new TermsScreen(GlobalState.activity, DrawManager.mapLayer1);
        Toggle.disable();
        float sx = startButton.position.x;
        float sy = startButton.position.y;
        // Three glow layers sit on the start button; they update and draw only after
        // newGameStarted is set.
        glowBack = new PulseEffect(R.drawable.title_start, DrawManager.mapLayer2, 0);
        glowBack.position.set(sx, sy);
        glowBack.baseScale = 1.0F;
        glowBack.pulseAmount = 1.2F;
        glowBack.setLongPulse();
        glowFront = new PulseEffect(R.drawable.title_start_white, DrawManager.mapLayer2, 1);
        glowFront.position.set(sx, sy);
        glowFront.baseScale = 1.0F;
        glowFront.pulseAmount = 0.25F;
        glowFront.setLongPulse();
        TextureManager.load(R.drawable.title_start_white);
        glowOverlay = new PulseEffect(R.drawable.title_start, DrawManager.mapLayer2, 2);
        glowOverlay.position.set(sx, sy);
        glowOverlay.baseScale = 1.0F;
        glowOverlay.pulseAmount = 0.3F;
        glowOverlay.setLongPulse();
        TextureManager.load(R.drawable.title_start);
    }

    @Override
    public final void update() {
        TouchInput.processEvents();
        termsScreen.onTouch(TouchInput.points[0]);
        // Any exception in the frame is logged and the rest of the frame is skipped; a failure
        // while logging is swallowed as well.
        try {
            // Once a new game has started, the button takes no more touches, so it cannot trigger
            // twice.
            if (!newGameStarted) {
                startButton.handleTouch(TouchInput.points[0]);
            }
            leftGauge.advanceAll();
            rightGauge.advanceAll();
            startButton.color.alpha = leftGauge.getChannelAWidth();
            // The pulse alpha is a fifth of the right gauge's width, so a width of 0.5 gives 0.1.
            startPulse.color.alpha = 0.2F * rightGauge.getChannelAWidth();
            if (newGameStarted) {
                glowBack.update();
                glowBack.fader.update();
                glowFront.update();
                glowFront.fader.update();
                glowOverlay.update();
                glowOverlay.fader.update();
            }
        } catch (Exception error) {
            try {
                DebugLog.trace("TITLE update", error.getMessage());
            } catch (Exception ignored) {}
        }
    }

    @Override
    public final void draw() {
        Toggle.disable();
        // The title image goes into layer 1 at the origin every frame, with a white tint.
        DrawManager.mapLayer1.addSprite(titleImage, null, 0, 0.0F, 0.0F, Color.WHITE);
        startButton.draw();
        startPulse.drawFrame(SpriteEntry.MODE_ALIGNED);
        // The terms screen is advanced from draw, not from update.
        termsScreen.update();
        if (newGameStarted) {
            glowBack.draw();
            glowFront.draw();
            glowOverlay.drawFrame(SpriteEntry.MODE_ALIGNED);
        }
    }

    public final void touchNewGame() {
        DebugLog.log("TITLE", "touchNewGame mSceneEnd = " + sceneEnded);
        Toggle.disable();
        int writePermission = ContextCompat.checkSelfPermission(GlobalState.activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        DebugLog.log("TITLE", "touchNewGame write_ex_storage_permission = " + writePermission);
        // Without write permission, it only asks for it with request code 111, which returns
        // through the activity's permission callback. Nothing else happens, so a later tap must
        // try again.
        if (writePermission != 0) {
            try {
                android.support.v4.app.ActivityCompat.requestPermissions(GlobalState.activity,
                        new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 111);
            } catch (Exception error) {
                DebugLog.log(error.getMessage());
            }
        } else if (isStorageUnmounted()) {
            MessageQueue.addTimedMessage(
                    GlobalState.activity.getString(R.string.alert_need_storage_permission), 240);
        } else {
            SoundManager.playSound(R.raw.se_title);
            initDatas();
            // sceneEnded is set by beginExit. After a pause, no scene change happens here, but
            // newGameStarted is still set.
            if (!sceneEnded) {
                // Players who have not yet reached the end of stage 1 start a new game
                if (!GlobalState.adsEnabled && GlobalState.startStage.ordinal()
                        < TutorialManager.TutorialStep.stage1_result_all_get1.ordinal()) {
                    // Both conditions must hold; with adsEnabled set, the tutorial step is ignored
                    // and IntermissionScene follows.
                    GlobalState.saveData.goTo(TutorialManager.TutorialStep.stage1_employ1);
                    Answers.getInstance()
                            .logCustom(new CustomEvent("UserProgress").putCustomAttribute("progress", "NewGame"));
                    SceneManager.setScene(new NewGameScene(0, 0));
                } else {
                    SceneManager.setScene(new IntermissionScene());
                }
            }
            // From here on, update stops passing touches to the start button and animates the glow
            // effects.
            newGameStarted = true;
        }
    }

    @Override
    public final void beginExit() {
        sceneEnded = true;
    }

    @Override
    public final void onBack() {
        // Back on the title screen finishes the activity.
        GlobalState.activity.finish();
    }

    @Override
    public final void initDrawManager() {
        // Assigns fresh SpriteLayer instances to the shared DrawManager fields, and later scenes
        // that draw through these fields use them.
        DrawManager.mapLayer1 = new SpriteLayer(650, 6);
        DrawManager.mapLayer2 = new SpriteLayer(1050, 30);
        DrawManager.mapLayer4 = new SpriteLayer(100, 3);
        DrawManager.mapLayer5 = new SpriteLayer(70, 3);
        DrawManager.mapLayer6 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer7 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer8 = new SpriteLayer(2024, 12);
    }

    /**
     * Static so that onReload and touchNewGame can share it. Across calls, the MissionManager is
     * created and started only once, then reloaded whenever MissionManager.isNewDay reports a new
     * day.
     */
    public static void initDatas() {
        DebugLog.trace("Mercenaries", "initDatas");
        GameState.initGame();
        if (GlobalState.billingClient == null) {
            GlobalState.billingClient = new MissionManager();
            GlobalState.billingClient.start();
        }
        if (MissionManager.isNewDay()) {
            GlobalState.billingClient.reload();
        }
        DebugLog.trace("TutorialManager", "INIT_TUTORIAL");
        // The tutorial starts only when ads are disabled and save data is present.
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.startTutorial();
        }
    }

    /**
     * Any state other than "mounted" counts as unmounted, including the read-only "mounted_ro".
     */
    private static boolean isStorageUnmounted() {
        return !"mounted".equals(Environment.getExternalStorageState());
    }
}
