/*
 * Coupon-entry panel shown as one tab of TabController. It draws a title, a label showing the last
 * entered code and a dark tappable strip; tapping the strip opens an Android AlertDialog with a
 * text box. TabController calls update() when this tab is selected, which starts a background
 * HandlerThread, and calls release() when another tab is chosen, which quits that thread.
 * onInput() also advances the labels and the cursor fade. show() runs from the controller's
 * update() and hide() from its draw(). The dialog's OK button calls submitCode(), which shows the
 * text and passes it to CouponRedeemer.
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
import app.text.draw.SpriteLayer;
import app.util.FadeAnimator;
import app.util.Vector2;
import coupon.CouponRedeemer;
import v01.MD.R;
import v01.MD.battle.button.ChainButton;
import v01.MD.input.TouchPoint;

public final class CouponDialog extends DialogPanel {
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
    private BitmapLabel codeLabel;
    private ChainButton backButton;
    private ChainButton submitButton;
    private int layer;
    EditText codeInput;
    TabController tabController;
    /**
     * The dark strip drawn at 0.6 alpha. It is the widget that opens the input dialog when tapped.
     */
    private ChainButton overlayButton;

    public CouponDialog(TabController tabController, SpriteLayer renderer) {
        this.renderer = renderer;
        this.layer = 0;
        this.tabController = tabController;
        // Its action selects tab 0 of the controller. busyCount picks the image variant.
        this.backButton = new ChainButton(renderer, new CouponTabAction(this), null, 0, new Vector2(500.0f, 34.0f), new Vector2(), ImageResources.configVolumeButtons[GameState.busyCount]);
        this.backButton.setScale(0.7f, 0.7f);
        this.titleLabel = new BitmapLabel(this.renderer, Messages.getText(UiMessage.INTER_CONFIG_COUPON), 40, true, true, this.layer, new Vector2(360.0f, 380.0f));
        this.titleLabel.alignCenter = true;
        this.codeLabel = new BitmapLabel(this.renderer, "", 30, true, true, this.layer + 1, new Vector2(360.0f, 213.0f));
        this.codeLabel.alignCenter = true;
        this.overlayButton = new ChainButton(renderer, new CouponSubmitAction(this), null, this.layer, new Vector2(0.0f, 0.0f), new Vector2(0.0f, 0.0f), R.drawable.blackscreen);
        this.overlayButton.position.x = 232.0f;
        this.overlayButton.position.y = 205.0f;
        this.overlayButton.scaleY = 0.25f;
        this.overlayButton.color.alpha = 0.6f;
        // Drawn over the same spot as overlayButton with a no-op action. It is never checked for
        // touches; it only shows the animated highlight.
        this.submitButton = new ChainButton(renderer, new CouponEmptyAction(this), null, this.layer + 1, new Vector2(0.0f, 0.0f), new Vector2(0.0f, 0.0f), R.drawable.button_mercenary_overlay);
        this.submitButton.position.x = 232.0f;
        this.submitButton.position.y = 205.0f;
        this.submitButton.scaleX = 2.0f;
        this.submitButton.scaleY = 0.5f;
        // The cursor animates the highlight's colour on a loop. It is advanced in onInput().
        this.cursor = new FadeAnimator(this.submitButton.color);
        this.cursor.looping = true;
        this.cursor.setRange(0.02f, 0.12f, 0.1f);
        this.cursor.startCycle();
        this.cursor.restart();
    }

    /**
     * Each call starts a new thread and builds dialogHandler on its looper. showInputDialog()
     * needs this to have run first, because dialogHandler starts out null.
     */
    @Override
    public final void update() {
        this.dialogThread = new HandlerThread("CouponDialogThread");
        this.dialogThread.start();
        this.dialogHandler = new Handler(this.dialogThread.getLooper());
    }

    @Override
    public final void release() {
        // Quits the looper created in update(), which ends that thread. It needs update() to have
        // run first.
        this.dialogHandler.getLooper().quit();
    }

    /**
     * The back button gets the touch first, then the input strip. The labels and cursor advance on
     * every call, whether or not the touch is claimed.
     */
    @Override
    public final boolean onInput(TouchPoint touchPoint) {
        this.titleLabel.update();
        this.codeLabel.update();
        this.cursor.update();
        if (this.backButton.handleTouch(touchPoint) || this.overlayButton.handleTouch(touchPoint)) {
            return true;
        }
        return false;
    }

    /**
     * TabController calls this from its update(), so here it only advances the back button.
     */
    @Override
    public final void show() {
        this.backButton.update();
    }

    /**
     * TabController calls this from its draw(). The highlight is drawn last, so it sits over the
     * dark strip.
     */
    @Override
    public final void hide() {
        this.titleLabel.draw(Vector2.ZERO);
        this.codeLabel.draw(Vector2.ZERO);
        this.backButton.draw();
        this.overlayButton.draw();
        this.submitButton.draw();
    }

    /**
     * The runnable builds and shows the AlertDialog on the background thread, not on the caller's
     * thread.
     */
    public final void showInputDialog() {
        this.dialogHandler.post(new CouponInputRunnable(this));
    }

    /**
     * Called by the dialog's OK listener, after the runnable has stored codeInput.
     */
    public final void submitCode() {
        this.codeText = this.codeInput.getText().toString();
        // Empty input changes nothing: the label keeps its old text and no redemption is tried.
        if (this.codeText != null && !this.codeText.equals("")) {
            int max = this.codeText.length();
            // substring(0, length) returns the whole text, so "ABC12" is shown and redeemed as
            // "ABC12".
            this.codeText = this.codeText.substring(0, max);
            this.codeLabel.setTextAndRefresh(this.codeText);
            // A save is flagged only when the redeemer returns true. A failed redemption still
            // leaves the typed text on the label.
            if (new CouponRedeemer().redeem(this.codeText)) {
                GameState.needSave = true;
            }
        }
    }
}
