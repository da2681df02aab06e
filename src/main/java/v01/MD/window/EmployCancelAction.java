/*
 * Cancel action of the employment dialog. It re-enables input on the loading view and starts
 * closing the dialog without employing the candidate.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

/** 雇用を中止した場合のアクション
 */
final class EmployCancelAction
    extends ClickAction
{
    final EmploymentDialog owner;

    /** 雇用を中止した場合のアクション
     */
    EmployCancelAction(EmploymentDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void perform()
    {
        SceneManager.getLoadingView().enableInput();
        owner.startClose();
    }
}
