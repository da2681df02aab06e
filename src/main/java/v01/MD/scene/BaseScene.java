package v01.MD.scene;

import app.util.Renderable;
import v01.MD.game.anim.Follower;

/**
 * Base scene holding a Follower root that subclasses give their items as camera.
 */
public abstract class BaseScene extends Scene {

	protected boolean ready;
	private Renderable sceneRoot;
	private boolean paused;
	
	public BaseScene() {
		sceneRoot = new Follower();

	}
	public final Renderable getSceneRoot() {
		return sceneRoot;
	}
	
	public final void pause() {
		paused = true;
	}
	public final void resume() {
		paused = false;
	}
	/** Shows this page again; ShopScene calls it when the page becomes the current one. */
	public abstract void start();
	/** Rebuilds the page from its model. */
	public void refresh() {
	}
	public void relayout() {		
	}
	public final boolean isReady() {
		return ready;
	}
	
}
