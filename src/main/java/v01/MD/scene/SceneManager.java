/*
 * Runs a static scene switcher: setScene queues a Scene, and update, called once per tick, moves
 * through a four-step state machine. It fades the old scene out, then swaps in the new one under
 * the renderer's lock, then waits for the engine to finish loading, then fades the new scene in.
 * queueSprites and draw read the same state, so the scene is neither updated nor drawn while
 * loading. draw lays a white quad over the screen, with its alpha worked out from the ticks
 * elapsed. The typed getters cast without checking, so they require the active scene to be of that
 * type.
 */
package v01.MD.scene;

import javax.microedition.khronos.opengles.GL10;

import v01.MD.MDActivity;
import v01.MD.R;
import app.core.GlHolder;
import app.core.GlobalState;
import v01.MD.core.Settings;
import v01.MD.draw.DrawManager;
import app.text.draw.MapRenderer2;
import app.text.draw.QuadRenderer;
import app.text.draw.SpriteInfo;
import v01.MD.draw.TextureManager;
import v01.MD.draw.effect.EffectManager;
import v01.MD.game.GameState;
import v01.MD.save.SaveData;
import shop.EquipmentScreen;

public final class SceneManager
{
    /**
     * Starts as an IdleScene so that update, queueSprites and onBackKey have a non-null scene
     * before any scene is set.
     */
    private static Scene current = new IdleScene();
    private static Scene next = null;

    private static int fadeOutTime;
    private static int fadeInTime;

    // 0 = idle, 1 = fading out, 2 = loading the next scene, 3 = fading in
    private static int state = 0;
    /**
     * Counts update calls within the current fade and is reset to 0 when a fade begins.
     */
    private static int elapsed;

    public static Scene getCurrent()
    {
        return current;
    }

    public static Scene getNext()
    {
        return next;
    }

    /**
     * Unchecked cast; isGameScene tells whether this is valid.
     */
    public static BattleScene getGameScene()
    {
        return (BattleScene) current;
    }

    public static TitleScene getMenuScene()
    {
        return (TitleScene) current;
    }

    public static IntermissionScene getLoadingScene()
    {
        return (IntermissionScene) current;
    }

    public static StageScene2 getSplashScene()
    {
        return (StageScene2) current;
    }

    public static boolean isGameScene()
    {
        return current.getClass() == BattleScene.class;
    }

    public static boolean isLoadingScene()
    {
        return current.getClass() == IntermissionScene.class;
    }

    /**
     * This getter and the ones below it require current to be an IntermissionScene whose inner
     * scene or page has the cast type.
     */
    public static StageScene getHud()
    {
        return (StageScene) ((IntermissionScene) current).getCurrentScene();
    }

    public static EmploymentScene getLoadingView()
    {
        return (EmploymentScene) ((IntermissionScene) current).getCurrentScene();
    }

    public static IntermissionScene2 getResultView()
    {
        return (IntermissionScene2) ((IntermissionScene) current).getBattleState();
    }

    public static ShopScene getLoadingPanel()
    {
        return (ShopScene) ((IntermissionScene) current).getCurrentScene();
    }

    public static PageScene getPanelButton()
    {
        return (PageScene) ((ShopScene) ((IntermissionScene) current).getCurrentScene()).getCurrentPage();
    }

    public static ListScene getPanelLabel()
    {
        return (ListScene) ((ShopScene) ((IntermissionScene) current).getCurrentScene()).getCurrentPage();
    }

    public static EquipmentScreen getCurrentView()
    {
        // Returns null when the active scene is neither a battle nor an intermission.
        return current.getClass() == BattleScene.class ? ((BattleScene) current).stageLayer : (current.getClass() == IntermissionScene.class ? ((IntermissionScene) current).getEquipmentScreen() : null);
    }

    public static void setScene(Scene scene)
    {
        setScene(scene, 20, 20);
    }

    /**
     * Saves first, unless GameState is not yet initialized or the scene being left is the title. A
     * second call before update starts the fade replaces the pending scene.
     */
    public static void setScene(Scene scene, int fadeOut, int fadeIn)
    {
        if (GameState.initialized && current.getClass() != TitleScene.class)
        {
            SaveData.save();
        }

        SceneManager.next = scene;
        SceneManager.fadeOutTime = fadeOut;
        SceneManager.fadeInTime = fadeIn;
        MDActivity.engine.getEngineCore().requestRender();

    }

    public static void update()
    {
        switch (state)
        {
            case 0:
                if (next != null)
                {
                    current.beginExit();
                    elapsed = 0;
                    state = 1;
                    // Recursing runs the first fade-out tick right away, so elapsed is already 1
                    // after this call.
                    update();
                    return;
                }
                else
                {
                    break;
                }
            case 1:
                elapsed++;

                // With the default of 20, the swap happens on the tick where elapsed reaches 21.
                if (elapsed > fadeOutTime)
                {
                    // Holding the renderer's lock keeps a frame from being drawn while the draw
                    // lists, resources and current scene are being replaced.
                    synchronized (MDActivity.renderer)
                    {
                        DrawManager.clear();

                        MDActivity.engine.getEngineCore().releaseResources();
                        MDActivity.engine.getEngineCore().prepareResources();

                        EffectManager.clearAll();

                        state = 2;
                        current.release();
                        current = next;
                        next = null;
                    }
                }
                break;

            case 2:
                if (!MDActivity.engine.getEngineCore().isLoading())
                {
                    elapsed = 0;
                    state = 3;
                    // Recursing starts the fade-in in the same tick that loading finishes.
                    update();
                    return;
                }
                else
                {
                    break;
                }
            case 3:
                elapsed++;

                if (elapsed > fadeInTime)
                {
                    state = 0;
                    // The new scene is resumed only after its fade-in completes.
                    current.resume();
                }
                break;
        }

        // While resources load in state 2, the scene is neither updated nor drawn.
        if (state != 2)
        {
            current.update();
        }
    }

    public static void queueSprites()
    {
        if (state != 2)
        {
            current.draw();
        }
    }

    public static void onBackKey()
    {
        current.onBack();
    }

    public static void draw()
    {
        if (Settings.useDrawManager)
        {
            DrawManager.drawAll();
        }
        else
        {
            MapRenderer2.drawAll();
        }

        float alpha = 0;

        switch (state)
        {
            case 1:
                // For example, with fadeOutTime 20 and elapsed 10, alpha is 0.5, and it rises to 1
                // at elapsed 20.
                alpha = (float) elapsed / fadeOutTime;
                break;

            case 3:
                // With fadeInTime 20, elapsed 1 gives 0.95 and elapsed 20 gives 0.
                alpha = (float) (fadeInTime - elapsed) / fadeInTime;
                break;
        }

        // States 0 and 2 leave alpha at 0, so no overlay is drawn in them.
        if (alpha > 0)
        {
            GL10 gl = GlHolder.getGl();

            SpriteInfo spriteInfo = TextureManager.getTexture(R.drawable.whitescreen);
            // Stretches the white texture over the whole screen at the computed alpha.
            QuadRenderer.drawQuad(gl, GlobalState.screenWidth, GlobalState.screenHeight, spriteInfo.index, GlobalState.designWidth / spriteInfo.width, GlobalState.designHeight / spriteInfo.height, alpha);
        }
    }
}
