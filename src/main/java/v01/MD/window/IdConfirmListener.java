/*
 * Listener for the OK button of the ID dialog. It reaches the InputDialog through the task's owner
 * and has it read the ID that was typed into the shared field.
 */
package v01.MD.window;

import android.content.DialogInterface;

/** ID確定時の処理を行うリスナー
 */
final class IdConfirmListener
    implements DialogInterface.OnClickListener
{
    final ShowIdDialogTask owner;

    /** ID確定時の処理を行うリスナー
     */
    IdConfirmListener(ShowIdDialogTask owner)
    {
        this.owner = owner;
    }
    
    /** 確定したIDの処理
     */
    public void onClick(DialogInterface arg0, int arg1)
    {
        owner.owner.confirmIdInput();
    }
}
