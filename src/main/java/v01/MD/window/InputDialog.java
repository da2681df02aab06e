/*
 * A window where the player enters an ID and a numeric code. Each of its two buttons posts a task
 * to a background handler thread, and that task builds an Android text-entry dialog. The OK
 * listeners of those dialogs copy the typed text into idInput or codeInput and onto the matching
 * label. The window's own OK button then passes both strings to the callback through
 * ConfirmInputAction. inputField is shared by both dialogs, and each task replaces it, so a
 * confirm reads the field created by the most recent task.
 */
package v01.MD.window;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import v01.MD.R;
import app.core.GameState;
import app.core.ImageResources;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.ad.ikou.IkouManager;

/** IDコード入力ウィンドウ
 */
public final class InputDialog
    extends BaseWindow
{
    public InputDialog(SpriteLayer renderer, IkouManager callback)
    {
        super(renderer, 3, 0, 500, 480, 1f, true);
        this.callback = callback;
        addOkButton(new ConfirmInputAction(this));
        
        idText = new BitmapLabel(renderer);
        idText.depth = 3;
        idText.fontSize = 38;
        idText.position.y = 420;
        idText.setVisibilityProvider(this);
        
        codeText = new BitmapLabel(renderer);
        codeText.depth = 3;
        codeText.fontSize = 38;
        codeText.position.y = 270;
        codeText.setVisibilityProvider(this);

        // The y values are written as 650 minus an offset: 370 for the ID button and 160 for the
        // code button.
        idButton = new ChainButton(renderer, new ShowIdInputAction(this),
                null, 3, new Vector2(100, 650 - 280), new Vector2(),
				ImageResources.modeEasyButtons[GameState.busyCount]);
        codeButton = new ChainButton(renderer, new ShowCodeInputAction(this),
                null, 3, new Vector2(100, 650 - 490), new Vector2(),
				ImageResources.modeFlatButtons[GameState.busyCount]);
        
        // TEXTボックスの背景表示用スプライト
        idBackground = new BaseSprite(R.drawable.blackscreen, renderer, 3);
        idBackground.position = new Vector2(80, 300);
        codeBackground = new BaseSprite(R.drawable.blackscreen, renderer, 3);
        codeBackground.position = new Vector2(80, 300);
        
        // The handler thread is static and is created once under the class lock, so every
        // InputDialog shares one thread and later constructions reuse it.
        synchronized (InputDialog.class)
        {
            if(inputThread == null)
            {
                inputThread = new HandlerThread("InputThread");
                inputThread.start();
            }
        }
        // Each instance gets its own Handler on the shared looper, so the dialog tasks it posts
        // run on that thread in the order they were posted.
        inputHandler = new Handler(inputThread.getLooper());
    }
    
    @Override
    public final boolean onUnhandledTouch(TouchPoint touch)
    {
        // Touches the base window left unhandled go to the ID button first; the code button sees a
        // touch only when the ID button returns false.
        return idButton.handleTouch(touch) || codeButton.handleTouch(touch);
    }

    @Override
    public final void drawMessages()
    {
        // The labels are re-centred every frame because their width changes with their text; for
        // example, a label 120 wide in a window 500 wide gets x = 190.
        idText.position.x = (getWidth() - idText.getWidth()) / 2;
        idText.position.y = getHeight() - 180;
        idText.draw(Vector2.ZERO);
        codeText.position.x = (getWidth() - codeText.getWidth()) / 2;
        codeText.position.y = getHeight() - 380;
        codeText.draw(Vector2.ZERO);
        
        idButton.draw();
        codeButton.draw();
    }
    
    public void showIdInput()
    {
        inputHandler.post(new ShowIdDialogTask(this));
    }
    
    public void confirmIdInput()
    {
        // Called by the ID dialog's OK listener, and reads the field that the latest dialog task
        // created.
        idInput = inputField.getText().toString();
        if(idInput== null)
        {
            idInput = "";
        }
        // An empty entry is stored as a single space, so the label and the callback receive a
        // space instead of an empty string.
        if("".equals(idInput))
        {
            idInput = " ";
        }

        // The label is refreshed immediately so the new ID is drawn on the next frame.
        idText.setTextAndRefresh(idInput);
        DebugLog.log("window input id=" + idInput);
        // Only a masked placeholder is logged for the code, never the code itself.
        DebugLog.log("window input code=***");
    }
    
    public void showCodeInput()
    {
        inputHandler.post(new ShowCodeDialogTask(this));
    }
    
    public void confirmCodeInput()
    {
        // Called by the code dialog's OK listener; it handles empty input the same way
        // confirmIdInput does.
        codeInput = inputField.getText().toString();
        if(codeInput== null)
        {
            codeInput = "";
        }
        if("".equals(codeInput))
        {
            codeInput = " ";
        }
        
        codeText.setTextAndRefresh(codeInput);
        DebugLog.log("window input id=" + idInput);
        DebugLog.log("window input code=***");
    }
    
    /**
     * Replaced by each dialog task; null until the first dialog has been shown.
     */
    EditText inputField;
    /**
     * Null until the matching dialog is confirmed; the dialog tasks prefill their field with these
     * values.
     */
    String idInput, codeInput;
    AlertDialog.Builder dialogBuilder;
    private static HandlerThread inputThread;
    private Handler inputHandler;
    IkouManager callback;
    BitmapLabel idText, codeText;
    ChainButton idButton, codeButton;
    BaseSprite idBackground, codeBackground;
}
