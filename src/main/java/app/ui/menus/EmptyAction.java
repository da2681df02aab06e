/*
 * No-op click action given to the friend-code panel's highlight button, which is only ever drawn.
 */
package app.ui.menus;

import v01.MD.input.ClickAction;

final class EmptyAction extends ClickAction {
    final FriendCodeDialog owner;

    EmptyAction(FriendCodeDialog o) {
        this.owner = o;
    }

    @Override
    public final void perform() {
    }
}
