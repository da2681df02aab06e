/*
 * A 480×500 popup that either lists stacked text labels or, when a WindowHandler is set, hands
 * touch, update and draw over to that handler. showInfoMode and showChoiceMode choose the info or
 * choice handler, centre the popup on the design screen and open it. onClosed drops the handler
 * and blanks the labels, so an open without a mode falls back to the message list. addMessage
 * re-stacks every label around the vertical centre each time one is added.
 */
package v01.MD.window;

import java.util.ArrayList;

import v01.MD.box.rate.BoxRateScreen;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.input.TouchPoint;
import shop.EquipmentScreen;
import app.util.Vector2;
import v01.MD.fusion.FusionMenu;

/** メッセージ単体を表示する
 */
public final class MessagePopup
    extends BaseWindow
{
    public MessagePopup(SpriteLayer renderer, EquipmentScreen uiManager)
    {
        super(renderer, 5, 0, 480, 500, 1f, true);
        fadeSpeed=0.3f;
        resetScale();
        
        // Both handlers are created once here and reused every time the popup is opened in a mode.
        infoHandler = new FusionMenu(renderer, uiManager,
                this);
        choiceHandler = new BoxRateScreen(this);
    }
        
    /** メッセージ表示を消す
     */
    public void clearMessages()
    {
        messages.clear();
    }
    
    /** メッセージを追加
     */
    public void addMessage(String message, int fontSize)
    {
        BitmapLabel label = new BitmapLabel(renderer);
        label.depth = this.layer;
        label.fontSize = fontSize;
        label.alignCenter = true;
        label.outlineColor.copyFrom(Color.WHITE);
        label.setVisibilityProvider(this);
        
        label.setText(message);
        label.setScale(getWidth() - 20f);
        
        // A message that BattleMessageWindow recognises as highlighted gets the enhancement
        // highlight colour instead of the default.
        if(BattleMessageWindow.containsHighlight(message))
        {
            label.color.copyFrom(Enhancement.highlightColor);
        }

        messages.add(label);
        
        // 再スクロール
        label.position.x = getWidth() / 2f;
        // Centre of the topmost label. With height 500, labelHeight 30 and gap 10, first = 255 +
        // (n - 1) * 20; for three labels this gives 295, 255 and 215, so the middle label sits at
        // 255.
        float first = getHeight() / 2f + 20f - labelHeight / 2f
                + (messages.size() - 1)
                * (labelHeight + gap) / 2f;
        // Every label is repositioned, not just the new one, so the block stays centred as it
        // grows.
        for(int i = 0; i < messages.size(); i++)
        {
            BitmapLabel l = messages.get(i);
            l.position.y = first - i * (labelHeight + gap);
        }
    }
    
    @Override
    public final boolean onUnhandledTouch(TouchPoint touch)
    {
        // In list mode touches are not consumed, so they fall through to other handlers.
        if(hasNoHandler())
        {
            return false;
        }
        return handler.onTouch(touch);
    }

    @Override
    public final void onUpdate()
    {
        if(hasNoHandler())
        {
            for(BitmapLabel msg : messages)
            {
                msg.update();
            }
        }
        else
        {
            // While a handler is set, the frame update is forwarded as the handler's show call and
            // the labels are not updated.
            handler.show();
        }
    }
    
    @Override
    public final void drawMessages()
    {
        if(hasNoHandler())
        {
            for(BitmapLabel msg : messages)
            {
                msg.draw(Vector2.ZERO);
            }
        }
        else
        {
            // While a handler is set, the draw pass calls the handler's update instead of drawing
            // the labels.
            handler.update();
        }
    }
    
    @Override
    public void open()
    {
        super.open();
        // opened is reset after the base open, so a plain open leaves it false; open2 sets it to
        // true afterwards.
        opened = false;
        if(!hasNoHandler())
        {
            handler.render();
        }
    }

    public void open2()
    {
        open();
        opened = true;
    }
    
    @Override
    public void onClosed()
    {
        active = false;
        opened = false;
        if(!hasNoHandler())
        {
            handler.hide();
        }
        // The handler is cleared after hide, so the next open shows the message list unless a mode
        // method sets a handler again.
        handler = null;
        for(BitmapLabel l : messages)
        {
            // The labels are blanked but kept in the list; clearMessages is the call that removes
            // them.
            l.setTextAndRefresh("");
        }
    }

    /** Infoモードとして開く
     */
    public void showInfoMode()
    {
        handler = infoHandler;
        
        // サイズ、位置を設定
        position.x = (GlobalState.designWidth - 480f) / 2f;
        position.y = (GlobalState.designHeight - 500f) / 2f;

        open();
    }

    /** Choiceモードとして開く
     */
    public void showChoiceMode()
    {
        handler = choiceHandler;
        
        // サイズ、位置を設定
        position.x = (GlobalState.designWidth - 480f) / 2f;
        position.y = (GlobalState.designHeight - 500f) / 2f;

        open2();
    }

    private boolean hasNoHandler()
    {
        return handler == null;
    }

    private FusionMenu infoHandler;
    private BoxRateScreen choiceHandler;

    /**
     * True only after open2, which showChoiceMode uses; every open and every close resets it to
     * false.
     */
    public boolean opened = false;

    private WindowHandler handler;
    private ArrayList<BitmapLabel> messages =
            new ArrayList<BitmapLabel>();
    /**
     * With these defaults, stacked labels are 40 apart; gap is public, so other code can change
     * the spacing.
     */
    private int labelHeight = 30;
    public float gap = 10f;
}
