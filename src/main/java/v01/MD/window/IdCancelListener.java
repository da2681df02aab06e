/*
 * Listener for the cancel button of the ID dialog. A click does nothing, so the window keeps its
 * previously confirmed ID.
 */
package v01.MD.window;

import android.content.DialogInterface;

/** Cancel処理を行うリスナー
 */
final class IdCancelListener
    implements DialogInterface.OnClickListener
{
    final ShowIdDialogTask owner;

    /** Cancel処理を行うリスナー
     */
    IdCancelListener(ShowIdDialogTask owner)
    {
        this.owner = owner;
    }
    
    /** Cancel処理
     */
    public void onClick(DialogInterface arg0, int arg1)
    {
        // キャンセル時は特に無し
    }
}
