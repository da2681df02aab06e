/*
 * A scene whose update and draw do nothing.
 */
package v01.MD.scene;

public final class IdleScene extends Scene {
	
    @Override
    public final void update() {
    }
	
	@Override
	public final void draw() {
	}
}
