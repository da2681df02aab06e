package v01.MD.wave;

import v01.MD.scene.BattleScene;
import v01.MD.scene.SceneManager;

/** The battle's wave clock that the time button stops and starts again (BattleButton2). */
public final class WaveSpawner {
    /** Set by the time button together with pause and resume. */
    public boolean paused;

    private final BattleScene scene;

    public WaveSpawner(BattleScene scene) {
        this.scene = scene;
        this.paused = false;
    }

    /** Stops the waves: the battle stands still until resume; the HUD still takes touches. */
    public final void pause() {
        scene.pause();
    }

    /** Lets the waves run on from where pause stopped them. */
    public final void resume() {
        scene.resume();
    }
}
