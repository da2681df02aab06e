/*
 * On tap, sets the owning TowerButtons to selector 10, which it maps to internal mode 5, and
 * passes 10 to pushState.
 */
package shop;

import v01.MD.input.ClickAction;

final class Tower10SelectListener extends ClickAction {
    final TowerButtons owner;

    Tower10SelectListener(TowerButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.setMode(10);
        this.owner.stage.pushState(10);
    }
}
