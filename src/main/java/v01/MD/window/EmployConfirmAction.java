/*
 * Confirm action of the employment dialog. It asks the loading view to employ a unit at the
 * selected candidate's level, then starts closing the dialog.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;
import v01.MD.scene.SceneManager;

/** 雇用確認を受けた場合のアクション
 */
final class EmployConfirmAction
    extends ClickAction
{
    final EmploymentDialog owner;

    /** 雇用確認を受けた場合のアクション
     */
    EmployConfirmAction(EmploymentDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void perform()
    {
        // candidate is set by setCandidate, so that call has to happen before this action runs.
        SceneManager.getLoadingView().confirmEmployment(owner.candidate.getLevel());
        owner.startClose();
    }
}
