/*
 * On tap, sets the owning TowerButtons to selector 1, which it maps to internal mode 3, and passes
 * 1 to pushState.
 */
package shop;

import v01.MD.input.ClickAction;

final class Tower1SelectListener extends ClickAction {
    final TowerButtons owner;

    Tower1SelectListener(TowerButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.setMode(1);
        this.owner.stage.pushState(1);
    }
}
