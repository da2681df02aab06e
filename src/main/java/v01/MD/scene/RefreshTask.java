/*
 * Click action that, when performed, re-enables input on the EmploymentScene it was created for.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

final class RefreshTask extends ClickAction {

    final EmploymentScene owner;

    RefreshTask(EmploymentScene owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        this.owner.enableInput();
    }
}
