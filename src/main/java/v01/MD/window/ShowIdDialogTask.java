/*
 * A Runnable posted to InputDialog's handler thread that builds and shows an Android dialog for
 * entering the ID. It replaces the owner's shared inputField and dialogBuilder, and its OK
 * listener calls confirmIdInput, which reads back that same field. For that reason, the ID and
 * code tasks must not both be pending at the same time.
 */
package v01.MD.window;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;

/** ID入力ダイアログを非同期で表示するタスク
 */
final class ShowIdDialogTask
    implements Runnable
{
    final InputDialog owner;

    /** ID入力ダイアログを非同期で表示するタスク
     */
    ShowIdDialogTask(InputDialog owner)
    {
        this.owner = owner;
    }
    
    /** ダイアログの構築と表示を行う
     */
    public void run()
    {
        owner.inputField = new EditText(GlobalState.activity);
        owner.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        owner.dialogBuilder = new AlertDialog.Builder(GlobalState.activity);
        owner.dialogBuilder.setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle(Messages.getText(
                                UiMessage.INTERMISSION_IKOU_ID_NYUURYOKU))
                        .setView(owner.inputField)
                        .setPositiveButton(Messages.getText(
                                UiMessage.SYSTEM_OK),
                                new IdConfirmListener(this))
                        .setNegativeButton(Messages.getText(
                                UiMessage.SYSTEM_CANCEL),
                                new IdCancelListener(this));
        
        // Prefills the field with the last confirmed ID, so reopening the dialog shows it again.
        owner.inputField.setText(owner.idInput);

        owner.dialogBuilder.show();
    }
}
