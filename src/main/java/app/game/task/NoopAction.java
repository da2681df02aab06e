/*
 * Click action that does nothing; select puts it on the result button for reward items.
 */
package app.game.task;

import v01.MD.input.ClickAction;

final class NoopAction extends ClickAction {
    NoopAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        // Empty method body
    }

    final ItemScreen owner;
}
