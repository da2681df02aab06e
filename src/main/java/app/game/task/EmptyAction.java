/*
 * Click action whose perform does nothing; showFusion installs it as the result button's slot
 * action.
 */
package app.game.task;

import v01.MD.input.ClickAction;

final class EmptyAction extends ClickAction {
    EmptyAction(ItemScreen screen) {
        owner = screen;
    }

    @Override
    public final void perform() {
        // Empty method body
    }

    final ItemScreen owner;
}
