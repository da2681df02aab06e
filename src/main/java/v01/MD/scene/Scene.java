package v01.MD.scene;

/**
 * A game screen driven by SceneManager: onReload registers its textures and builds it (GL thread,
 * while loading), update runs each game tick, draw queues its sprites into the layers before
 * they are flushed, beginExit starts its fade-out, release ends it, resume follows its fade-in.
 */
public abstract class Scene {

    /** Called while the renderer reloads textures for this scene. */
    public void onReload() {
    }

    /** One game tick. */
    public abstract void update();

    /** Queues this scene's sprites into the DrawManager layers. */
    public abstract void draw();

    /** The scene starts fading out because another scene is next. */
    public void beginExit() {
    }

    /** The scene has been replaced. */
    public void release() {
    }

    /** The fade-in has finished. */
    public void resume() {
    }

    /** Handles this tick's touches; parent scenes call it on the sub-scene they show. */
    public void handleInput() {
    }

    /** The back key was pressed. */
    public void onBack() {
    }

    /** Replaces the DrawManager layers with the ones this scene draws into. */
    public void initDrawManager() {
    }
}
