/*
 * A click action bound to one EmploymentScene. When performed, it loads the scene's newly hired
 * unit into the scene's change-unit window and opens that window.
 */
package v01.MD.scene;

import v01.MD.input.ClickAction;

//採用したユニットを表示する
final class EmploymentConfirmListener extends ClickAction {
	
	final EmploymentScene employmentScene;
	
	EmploymentConfirmListener(EmploymentScene scene){
		this.employmentScene = scene;
	}
	
	@Override
	public final void perform(){
		this.employmentScene.employmentPanel.setUnit(this.employmentScene.selectedEmployee);
		this.employmentScene.employmentPanel.open();
	}
}
