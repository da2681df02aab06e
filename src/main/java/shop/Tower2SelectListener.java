/*
 * On tap, sets the owning TowerButtons to selector 2, which it maps to internal mode 2, and passes
 * 2 to pushState.
 */
package shop;

import v01.MD.input.ClickAction;

final class Tower2SelectListener extends ClickAction {
    final TowerButtons owner;

    Tower2SelectListener(TowerButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.setMode(2);
        this.owner.stage.pushState(2);
    }
}
