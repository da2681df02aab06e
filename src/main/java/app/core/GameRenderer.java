/*
 * Implements the GL surface renderer and keeps drawing in step with the game-loop thread.
 * onSurfaceCreated sets fixed GL state and wakes the loop. On each frame, onDrawFrame does one of
 * two things. While loading, it loads textures in small batches and draws a progress screen.
 * Otherwise it waits until the loop sets frameDone, queues the scene's sprites under the loop's
 * lock, draws them and clears frameDone. The shared flags are guarded by this object's monitor,
 * and notifyAll on it releases the game thread blocked in waitForSurface or in its isReady wait.
 */
package app.core;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import app.text.draw.MapCamera;
import app.text.draw.MapRenderer2;
import app.text.draw.QuadRenderer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureManager;
import v01.MD.input.ClickAction;
import app.map.MapBattle;
import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;
import v01.MD.util.DebugLog;
import app.util.Tips;
import app.util.Vector2;
import v01.MD.ad.timer.Countdown;
import v01.MD.core.Settings;

public final class GameRenderer implements GLSurfaceView.Renderer {

    /**
     * Source rectangles in the loading atlas; gaugeFill is resized on every loading draw to show
     * progress.
     */
    private static final FloatRect loadingIconLeft = new FloatRect(0, 0, 64, 32, false);
    private static final FloatRect loadingIconCenter = new FloatRect(0, 32, 128, 32, false);
    private static final FloatRect loadingIconRight = new FloatRect(64, 0, 32, 32, false);
    private static final FloatRect gaugeFrame = new FloatRect(0, 0, 128, 16, false);
    private static final FloatRect gaugeFill = new FloatRect(1, 1, 1, 1, false);

    private GameBootstrap bootstrap;
    private int screenWidth;
    private int screenHeight;
    float scrollX;
    float scrollY;
    /**
     * Volatile flags shared between the GL thread and the game thread; the loop only proceeds once
     * loading is false and surfaceCreated is true.
     */
    private volatile boolean surfaceReady;
    private volatile boolean loading;
    private volatile boolean surfaceCreated;
    /**
     * Set by prepareResources and consumed by the next loading frame, which rebuilds the texture
     * list before any batch loads.
     */
    private boolean reloadRequested;
    private Countdown fpsCounter;
    private LinkedList<ClickAction> pendingActions;
    private LinkedList<String> pendingNames;
    private BitmapLabel loadingText;
    private long startTime;
    /**
     * Total and loaded texture counts for the current load; they drive the gauge and the
     * "loaded/total" label.
     */
    private int totalLoadCount;
    private int loadedCount;
    private TextLabel progressLabel;
    /**
     * Five labels, created on reload, that show the names of pending textures.
     */
    private ArrayList<TextLabel> progressItems;
    public int loadCounter = 0;
    float frameCount = 0.0F;

    public GameRenderer(GameBootstrap bootstrap) {
        this.bootstrap = bootstrap;
        // The logical size starts at the 960x540 design size until updateScreenSize copies it from
        // GlobalState.
        screenWidth = 960;
        screenHeight = 540;
        scrollX = 0.0F;
        scrollY = 0.0F;
        surfaceReady = false;
        loading = false;
        surfaceCreated = false;
        reloadRequested = false;
        fpsCounter = new Countdown();
        pendingActions = new LinkedList();
        pendingNames = new LinkedList();
        loadingText = new BitmapLabel();
        loadingText.fontSize = 28;
        loadingText.position.set(20.0F, 100.0F);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        GlHolder.setGl(gl);
        GlobalState.gl = gl;
        gl.glHint(3152, 4353);
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        gl.glShadeModel(7424);
        gl.glDisable(2929);
        gl.glEnable(3553);
        gl.glDisable(3024);
        gl.glDisable(2896);
        gl.glTexEnvx(8960, 8704, 8448);
        gl.glClear(16640);
        String s = gl.glGetString(7939);
        String s1 = gl.glGetString(7938);
        String s2 = gl.glGetString(7937);
        // VBOs are used unless the software renderer or a plain GL 1.0 driver without the extension is present
        boolean supportsVbo = !s2.contains("PixelFlinger") && (!s1.contains("1.0") || s.contains("vertex_buffer_object"));
        // pendingReset below repeats the VBO test, so it holds the same value as supportsVbo.
        GlobalState.touchEnabled = s.contains("draw_texture");
        GlobalState.pendingReset = !s2.contains("PixelFlinger") && (!s1.contains("1.0") || s.contains("vertex_buffer_object"));
        GlobalState.soundEnabled = true;
        gl.glShadeModel(7424);
        gl.glEnable(3042);
        gl.glBlendFunc(770, 771);
        gl.glColor4x(65536, 65536, 65536, 65536);
        gl.glMatrixMode(5889);
        gl.glLoadIdentity();
        // An orthographic projection over the logical size, with the origin at the bottom-left and
        // y growing upward.
        gl.glOrthof(0.0F, screenWidth, 0.0F, screenHeight, 0.0F, 1.0F);
        DebugLog.log("onSurfaceCreated", "supportsVBOs" + supportsVbo);
        GameBootstrap.onSurfaceCreated();
        TextureManager.onSurfaceCreated();
        // Both flags are set and the waiters notified under this monitor, which wakes the game
        // thread in waitForSurface and in its isReady wait.
        synchronized (this) {
            surfaceReady = true;
            surfaceCreated = true;
            notifyAll();
        }
    }

    public final boolean isSurfaceReady() {
        return surfaceReady;
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GlHolder.setGl(gl);
        GlobalState.gl = gl;
        DebugLog.log("onSurfaceChanged", (new StringBuilder()).append("Surface Size Change: ").append(width).append(", ").append(height).toString());
        // The viewport uses the GlobalState screen size, not the width and height passed to this
        // callback.
        gl.glViewport(0, 0, (int) GlobalState.screenWidth, (int) GlobalState.screenHeight);
        // The frustum uses the logical aspect ratio; 960x540 gives about 1.78 horizontally against
        // 1 vertically.
        float f = (float) screenWidth / (float) screenHeight;
        gl.glMatrixMode(5889);
        gl.glLoadIdentity();
        gl.glFrustumf(-f, f, -1F, 1.0F, 1.0F, 10F);
        GameBootstrap.onSurfaceReady();
    }

    /**
     * Clearing surfaceReady makes the loop block in waitForSurface after its current pass, and
     * setting loading makes onDrawFrame run the texture load loop on the next frames.
     */
    public final void pause() {
        GameBootstrap.onSurfaceLostStatic();
        surfaceReady = false;
        surfaceCreated = false;
        loading = true;
        TextureManager.onSurfaceLost();
    }

    @Override
    public final void onDrawFrame(GL10 gl)
    {
        gl.glClear(16384);
        GlHolder.setGl(gl);
        GlobalState.gl = gl;
        synchronized (this) {
            // The loading work runs only while the loop has no finished update pending.
            if (loading && !bootstrap.getGameThread().frameDone) {
            	boolean mustDraw = false;
                // The first loading frame after prepareResources reloads the scene, gathers
                // texture names, builds the optional labels and draws the loading screen, then
                // returns without drawing the scene.
                if (reloadRequested) {
                    reloadRequested = false;
                    SceneManager.getCurrent().onReload();
                    TextureManager.prepareLoad();
                    TextureManager.collectNames(pendingNames);
                    float cameraX;
                    float f;
                    int i;
                    if (Settings.showLoadProgress) {
                        cameraX = GlobalState.designHeight;
                        progressLabel = new TextLabel(DrawManager.mapLayer2);
                        progressLabel.fontSize = 0x18;
                        // The labels stack downward from the top: with a design height of 540 the
                        // header sits at 516 and the five items at 492, 468, 444, 420 and 396.
                        f = cameraX - (float) progressLabel.fontSize;
                        progressLabel.offset.set(20F, f);
                        progressItems = new ArrayList();
                        for (i = 0; i < 5; i++) {
                            TextLabel label = new TextLabel(DrawManager.mapLayer2);
                            label.fontSize = 0x18;
                            f -= label.fontSize;
                            label.offset.set(20F, f);
                            progressItems.add(label);
                        }

                    }
                    i = TextureManager.getLoadCount();
                    totalLoadCount = i;
                    loadedCount = 0;
                    drawLoadingScreen();
                    startTime = System.currentTimeMillis();
                    return;
                }
                // Load up to five textures per frame
                for (int j = 0; j < 5; j++) {
                    mustDraw = TextureManager.loadNext();
                    if (mustDraw) {
                        loadedCount++;
                    }
                }

                // More textures remain, so only the progress screen is redrawn this frame.
                if (mustDraw) {
                    TextureManager.collectNames(pendingNames);
                    drawLoadingScreen();
                    return;
                }
                // Loading is done. Flipping the flags and calling notifyAll below releases the
                // game thread waiting on isReady.
                surfaceCreated = true;
                loading = false;
                if (SceneManager.getCurrent() instanceof BattleScene) {
                    MapBattle.drawMap();
                }
                long l = System.currentTimeMillis();
                // Logs the scene name, the number of textures loaded and the seconds elapsed since
                // loading began.
                Log.v("GameRendererHoshino", String.format("%s --- ロード枚数:%d ロード時間:%.2fsec", new Object[]{SceneManager.getCurrent().getClass().getSimpleName(), Integer.valueOf(totalLoadCount), Double.valueOf((l - startTime) / 1000D)}));
                notifyAll();
            }
        }
        // Queued actions run here on the GL thread, oldest first, each removed once it has run,
        // while the list's own lock is held.
        synchronized (pendingActions) {
            while (pendingActions.size() > 0) {
                pendingActions.get(0).perform();
                pendingActions.remove(0);
            }
        }
        // Waits for the loop to finish an update; GameThread sets frameDone and notifies under
        // this same monitor.
        synchronized (this) {
            while (!bootstrap.getGameThread().frameDone) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        if (!loading) {
            // Sprites are queued while holding the loop's lock, which GameThread also holds during
            // its scene update, so queueing never overlaps an update.
            synchronized (bootstrap.getGameThread()) {
                TextureManager.update();
                SceneManager.queueSprites();
                MessageQueue.drawMessages();
                MapCamera.saveState();
            }
            DrawManager.flush();
        }
        // Clearing frameDone after drawing makes the next frame wait for the next update.
        synchronized (this) {
            QuadRenderer.setOffset(screenWidth, screenHeight);
            frameCount++;
            SceneManager.draw();
            bootstrap.getGameThread().frameDone = false;
        }
    }

    public final synchronized void onSurfaceLost() {
    }

    /**
     * Copies the design size in as the logical size and locks layer 2, except during a loading
     * scene.
     */
    public final synchronized void updateScreenSize() {
        screenWidth = (int) GlobalState.designWidth;
        screenHeight = (int) GlobalState.designHeight;
        if (DrawManager.mapLayer2 != null && !SceneManager.isLoadingScene()) {
            DrawManager.mapLayer2.locked = true;
        }
    }

    public final synchronized void onSurfaceRestored() {
    }

    public final void releaseResources() {
        loading = true;
    }

    public final void prepareResources() {
        reloadRequested = true;
    }

    public final void resumeLoading() {
        loading = true;
    }

    /**
     * The game loop's gate: it advances only when loading is false and the surface exists.
     */
    public final boolean isReady() {
        return !loading && surfaceCreated;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final float getEnergy() {
        return fpsCounter.getValue();
    }

    /**
     * Does nothing on the title scene or before layer 2 and a current scene exist.
     */
    private void drawLoadingScreen()
    {
        float f;
        if (DrawManager.mapLayer2 == null || SceneManager.getCurrent() == null || SceneManager.getCurrent().getClass() == TitleScene.class) {
            return;
        }
        GL10 gl = GlHolder.getGl();
        DrawManager.mapLayer2.addSpriteScaled(R.drawable.system_loading, loadingIconLeft, 0, 72F, 20F, null, 1.5F);
        DrawManager.mapLayer2.addSpriteScaled(R.drawable.system_loading, loadingIconCenter, 0, 192F, 20F, null, 1.5F);
        DrawManager.mapLayer2.addSpriteScaled(R.drawable.system_loading, loadingIconRight, 0, 360F, 20F, null, 1.5F);
        // Gauge fill width follows the share of loaded textures
        f = (float) loadedCount / (float) totalLoadCount;
        gaugeFill.left = 0F;
        gaugeFill.top = 16F;
        gaugeFill.right = gaugeFill.width = (int) (f * 128F);
        gaugeFill.bottom = 32F;
        gaugeFill.height = 16F;
        DrawManager.mapLayer2.addSpriteScaled(R.drawable.system_loading_gauge, gaugeFrame, 0, 420F, 25F, null, 1.5F);
        DrawManager.mapLayer2.addSpriteScaled(R.drawable.system_loading_gauge, gaugeFill, 0, 420F, 25F, null, 1.5F);
        if (Settings.showLoadProgress) {
            // The layer is unlocked briefly so the labels can be added, flushed and drawn at once;
            // the saved lock state is then restored.
            boolean wasLocked = DrawManager.mapLayer2.locked;
            DrawManager.mapLayer2.locked = false;
            progressLabel.setText(String.format("%03d/%03d", new Object[] {
                Integer.valueOf(loadedCount), Integer.valueOf(totalLoadCount)
            }));
            progressLabel.draw(Vector2.ZERO);
            // Each pending name uses the progress label with the same index.
            for (int i = 0; i < pendingNames.size(); i++) {
                progressItems.get(i).setText(pendingNames.get(i));
                progressItems.get(i).draw(Vector2.ZERO);
            }

            DrawManager.flush();
            MapRenderer2.drawLayer(gl, DrawManager.mapLayer2);
            DrawManager.mapLayer2.locked = wasLocked;
        }
        boolean wasLocked = DrawManager.mapLayer2.locked;
        DrawManager.mapLayer2.locked = false;
        loadingText.setRenderer(DrawManager.mapLayer2);
        // The layer is flushed and drawn whenever the tip label has an entry, but the tip itself
        // is drawn only once that entry is loaded.
        if (loadingText.getEntry() != null)
        {
            if (loadingText.getEntry().loaded)
            {
                loadingText.draw(Vector2.ZERO);
            }
            DrawManager.flush();
            MapRenderer2.drawLayer(gl, DrawManager.mapLayer2);
        }
        DrawManager.mapLayer2.locked = wasLocked;
    }

    /**
     * Sets the tip for the next scene, prefixed with "-", on the loading text; the scale argument
     * is the design width minus 60, which is 900 at 960.
     */
    public final void requestRender()
    {
        String s = (new StringBuilder()).append("-").append(Tips.getTip(SceneManager.getNext())).toString();
        loadingText.setTextAndRefresh(s);
        loadingText.setScale(GlobalState.designWidth - 60F);
    }
}
