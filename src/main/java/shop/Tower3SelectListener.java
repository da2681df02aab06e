/*
 * On tap, sets the owning TowerButtons to selector 3, which it maps to internal mode 1, and passes
 * 3 to pushState.
 */
package shop;

import v01.MD.input.ClickAction;

final class Tower3SelectListener extends ClickAction {
    final TowerButtons owner;

    Tower3SelectListener(TowerButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.setMode(3);
        this.owner.stage.pushState(3);
    }
}
