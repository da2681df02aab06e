/*
 * Base tab panel whose hooks do nothing. TabController calls update on select, release on leave,
 * show from update and hide from draw.
 */
package app.ui.menus;

import v01.MD.input.TouchPoint;

public class DialogPanel {
    public void update() {
    }

    public void release() {
    }

    public boolean onInput(TouchPoint touchPoint) {
        return false;
    }

    public void show() {
    }

    public void hide() {
    }
}
