/*
 * A Runnable posted to InputDialog's handler thread that builds and shows an Android dialog for
 * entering the numeric code. It replaces the owner's shared inputField and dialogBuilder. Its OK
 * listener calls confirmCodeInput, which reads the same field, so no other dialog task may replace
 * that field before the player confirms.
 */
package v01.MD.window;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;

/** Code入力ダイアログを非同期で表示するタスク
 */
final class ShowCodeDialogTask
    implements Runnable
{
    final InputDialog owner;

    /** Code入力ダイアログを非同期で表示するタスク
     */
    ShowCodeDialogTask(InputDialog owner)
    {
        this.owner = owner;
    }
    
    /** ダイアログの構築と表示を行う
     */
    public void run()
    {
        owner.inputField = new EditText(GlobalState.activity);
        // Numeric keyboard only; the ID dialog uses the same input type.
        owner.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        owner.dialogBuilder = new AlertDialog.Builder(GlobalState.activity);
        owner.dialogBuilder.setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(Messages.getText(
                        UiMessage.INTERMISSION_IKOU_CODE_NYUURYOKU))
                        .setView(owner.inputField)
                        .setPositiveButton(
                                Messages.getText(UiMessage.SYSTEM_OK),
                                new CodeConfirmListener(this))
                        .setNegativeButton(
                                Messages.getText(UiMessage.SYSTEM_CANCEL),
                                new CodeCancelListener(this));

        // Prefills the field with the last confirmed code, so reopening the dialog shows it again.
        owner.inputField.setText(owner.codeInput);

        owner.dialogBuilder.show();
    }
}
