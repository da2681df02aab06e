/*
 * On tap, sets the owning TowerButtons to selector 7, which it maps to internal mode 4, and passes
 * 7 to pushState.
 */
package shop;

import v01.MD.input.ClickAction;

final class Tower7SelectListener extends ClickAction {
    final TowerButtons owner;

    Tower7SelectListener(TowerButtons owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.setMode(7);
        this.owner.stage.pushState(7);
    }
}
