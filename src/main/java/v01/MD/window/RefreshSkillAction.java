/*
 * Cancel handler for the reset dialog: it only closes the confirm dialog and leaves every skill
 * value unchanged.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class RefreshSkillAction extends ClickAction{

	final SkillResetPanel owner;

	RefreshSkillAction(SkillResetPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void perform(){
		owner.uiContext.confirmDialog.startClose();
	}
}
