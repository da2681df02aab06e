/*
 * Listener for the cancel button of the numeric code dialog. A click does nothing, so the window
 * keeps its previously confirmed code.
 */
package v01.MD.window;

import android.content.DialogInterface;

/** Codeキャンセル時の処理を行うリスナー
 */
final class CodeCancelListener
    implements DialogInterface.OnClickListener
{
    final ShowCodeDialogTask owner;

    /** Codeキャンセル時の処理を行うリスナー
     */
    CodeCancelListener(ShowCodeDialogTask owner)
    {
        this.owner = owner;
    }
    
    /** Codeキャンセルの処理
     */
    public void onClick(DialogInterface arg0, int arg1)
    {
        // キャンセル時は特に無し
    }
}
