/*
 * Friend-code panel shown as one tab of TabController. It draws a title, a description, the last
 * entered code, a tappable input strip with an animated highlight, and a hint label above a number
 * taken from GameState.elapsedFrames. When selected, update() refreshes that number, starts a
 * background HandlerThread and sends a FriendCodeInvitorApi request; release() quits the thread
 * when another tab is chosen. Tapping the strip goes through SubmitCodeAction, which may open an
 * AlertDialog through InputDialogRunnable. That dialog's OK button calls submitCode(), which
 * passes the text to FriendCodeInputApi. As with the other panels, show() runs from the
 * controller's update() and hide() from its draw().
 */
package app.ui.menus;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import app.core.GameState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.FadeAnimator;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.api.FriendCodeInputApi;
import v01.MD.api.FriendCodeInvitorApi;
import v01.MD.battle.button.ChainButton;
import v01.MD.input.TouchPoint;

public final class FriendCodeDialog extends DialogPanel {
    public FadeAnimator cursor;
    /**
     * Keeps the last submitted text. Each new input dialog is prefilled with it.
     */
    String codeText = "";
    AlertDialog.Builder inputDialogBuilder;
    private SpriteLayer renderer;
    private Handler dialogHandler;
    private HandlerThread dialogThread;
    private BitmapLabel titleLabel;
    private BitmapLabel descLabel;
    /**
     * Shows GameState.elapsedFrames as decimal text. It is set in the constructor and again on
     * each tab selection, not every frame.
     */
    private BitmapLabel codeDisplay;
    private BitmapLabel codeLabel;
    private BitmapLabel hintLabel;
    private ChainButton backButton;
    /**
     * The dark strip at 0.6 alpha. Its action decides whether the input dialog opens.
     */
    private ChainButton submitButton;
    /**
     * A highlight drawn over the strip with a no-op action. It is never checked for touches.
     */
    private ChainButton cancelButton;
    private int layer;
    EditText codeInput;
    TabController tabController;

    public FriendCodeDialog(TabController tabController, SpriteLayer renderer) {
        this.renderer = renderer;
        this.layer = 0;
        this.tabController = tabController;
        this.backButton = new ChainButton(renderer, new SelectTabAction(this), null, 0, new Vector2(500.0f, 34.0f), new Vector2(), ImageResources.configVolumeButtons[GameState.busyCount]);
        this.backButton.setScale(0.7f, 0.7f);
        this.titleLabel = new BitmapLabel(renderer, Messages.getText(UiMessage.INTER_CONFIG_FRIEND_CODE_TITLE), 41, true, true, this.layer, new Vector2(360.0f, 380.0f));
        this.titleLabel.alignCenter = true;
        this.descLabel = new BitmapLabel(renderer, Messages.getText(UiMessage.INTER_CONFIG_FRIEND_CODE_DETAIL), 20, true, true, this.layer, new Vector2(360.0f, 320.0f));
        this.descLabel.alignCenter = true;
        this.descLabel.color = Color.PINK;
        // Starts empty and changes only when a non-empty code is submitted.
        this.codeLabel = new BitmapLabel(renderer, "", 30, true, true, this.layer + 1, new Vector2(360.0f, 220.0f));
        this.codeLabel.alignCenter = true;
        this.submitButton = new ChainButton(renderer, new SubmitCodeAction(this), null, this.layer, new Vector2(0.0f, 0.0f), new Vector2(0.0f, 0.0f), R.drawable.blackscreen);
        this.submitButton.position.x = 232.0f;
        this.submitButton.position.y = 210.0f;
        this.submitButton.scaleY = 0.25f;
        this.submitButton.color.alpha = 0.6f;
        this.cancelButton = new ChainButton(renderer, new EmptyAction(this), null, this.layer + 1, new Vector2(0.0f, 0.0f), new Vector2(0.0f, 0.0f), R.drawable.button_mercenary_overlay);
        this.cancelButton.position.x = 232.0f;
        this.cancelButton.position.y = 210.0f;
        this.cancelButton.scaleX = 2.0f;
        this.cancelButton.scaleY = 0.5f;
        // The cursor animates the highlight's colour on a loop. It is advanced in onInput().
        this.cursor = new FadeAnimator(this.cancelButton.color);
        this.cursor.looping = true;
        this.cursor.setRange(0.02f, 0.12f, 0.1f);
        this.cursor.startCycle();
        this.cursor.restart();
        this.hintLabel = new BitmapLabel(renderer, Messages.getText(UiMessage.INTER_CONFIG_FRIEND_CODE_DISPLAY), 25, true, true, this.layer, new Vector2(80.0f, 60.0f));
        this.codeDisplay = new BitmapLabel(renderer, new StringBuilder(String.valueOf(GameState.elapsedFrames)).toString(), 25, true, true, this.layer, new Vector2(80.0f, 30.0f));
    }

    /**
     * Runs on each selection of this tab. It starts a new thread, builds dialogHandler on that
     * thread's looper and fires a new invitor request. showInputDialog() depends on the handler
     * existing, because dialogHandler starts out null.
     */
    @Override
    public final void update() {
        this.codeDisplay.setTextAndRefresh(new StringBuilder(String.valueOf(GameState.elapsedFrames)).toString());
        this.dialogThread = new HandlerThread("DialogThread");
        this.dialogThread.start();
        this.dialogHandler = new Handler(this.dialogThread.getLooper());
        new FriendCodeInvitorApi().requestInvitorGems();
    }

    @Override
    public final void release() {
        // Quits the looper created in update(), which ends that thread. It needs update() to have
        // run first.
        this.dialogHandler.getLooper().quit();
    }

    /**
     * Returns true when the back button or the input strip claims the touch. The hint and number
     * labels advance only when neither does, and then the method returns false.
     */
    @Override
    public final boolean onInput(TouchPoint touchPoint) {
        boolean isProcess = true;
        this.titleLabel.update();
        this.descLabel.update();
        this.codeLabel.update();
        this.cursor.update();
        if (!this.backButton.handleTouch(touchPoint)) {
            if (!this.submitButton.handleTouch(touchPoint)) {
                this.hintLabel.update();
                this.codeDisplay.update();
                isProcess = false;
            }
        }
        return isProcess;
    }

    /**
     * TabController calls this from its update(), so here it only advances the back button.
     */
    @Override
    public final void show() {
        this.backButton.update();
    }

    /**
     * TabController calls this from its draw(). The highlight is drawn right after the strip, so
     * it sits over it.
     */
    @Override
    public final void hide() {
        this.titleLabel.draw(Vector2.ZERO);
        this.descLabel.draw(Vector2.ZERO);
        this.codeLabel.draw(Vector2.ZERO);
        this.backButton.draw();
        this.submitButton.draw();
        this.cancelButton.draw();
        this.hintLabel.draw(Vector2.ZERO);
        this.codeDisplay.draw(Vector2.ZERO);
    }

    public final void showInputDialog() {
        // The runnable builds and shows the AlertDialog on the background thread.
        this.dialogHandler.post(new InputDialogRunnable(this));
    }

    /**
     * Called by the dialog's OK listener, after the runnable has stored codeInput.
     */
    public final void submitCode() {
        this.codeText = this.codeInput.getText().toString();
        // Empty input changes nothing: the label keeps its old text and the API is not called.
        if (this.codeText != null && !this.codeText.equals("")) {
            int max = this.codeText.length();
            // substring(0, length) returns the whole text, so "7F3K" is shown and sent as "7F3K".
            this.codeText = this.codeText.substring(0, max);
            this.codeLabel.setTextAndRefresh(this.codeText);
            // A save is flagged only when useFriendCode returns true.
            if (new FriendCodeInputApi().useFriendCode(this.codeText)) {
                GameState.needSave = true;
            }
        }
    }
}
