/*
 * A 500×480 window that asks whether to employ a candidate, with OK and cancel actions wired in
 * the constructor. setCandidate has to run before the window is drawn: it fills the two centred
 * labels with the unit name and a cost, and it builds the portrait sprite that drawMessages draws
 * each frame. The two actions read the candidate back from this window when the player chooses.
 */
package v01.MD.window;

import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import game.fighter.frames.Unit;
import v01.MD.battle.button.EmployeeButton;
import v01.MD.scene.SceneManager;
import app.util.BaseSprite;
import app.util.Vector2;

/** 雇用確認メッセージを表示し選択を受け付ける
 */
public final class EmploymentDialog
    extends BaseWindow
{
    /**
     * Null until setCandidate is called; the confirm action reads its level from here.
     */
    EmployeeButton candidate;
    
    public EmploymentDialog(SpriteLayer renderer)
    {
        super(renderer, 0, 0, 500, 480, 0.95f, false);
        
        addOkButton(new EmployConfirmAction(this));
        addCancelButton(new EmployCancelAction(this));
        
        confirmLabel = new BitmapLabel(this.renderer);
        confirmLabel.depth = 0;
        confirmLabel.fontSize = 36;
        confirmLabel.position.set(getWidth() / 2f, 240f);
        confirmLabel.outlineColor.copyFrom(Color.NAVY);
        confirmLabel.alignCenter = true;
        confirmLabel.setVisibilityProvider(this);
        
        costLabel = new BitmapLabel(this.renderer);
        costLabel.depth = 0;
        costLabel.fontSize = 36;
        costLabel.position.set(getWidth() / 2f, 194f);
        costLabel.outlineColor.copyFrom(Color.NAVY);
        costLabel.alignCenter = true;
        costLabel.setVisibilityProvider(this);
    }
    
    /** 雇用候補選択ボタンを変更
     */
    public void setCandidate(EmployeeButton candidate)
    {
        this.candidate = candidate;
        
        confirmLabel.setText(String.format(Messages.getText(
                UiMessage.EMPLOYMENT_CONFIRM_EMPLOY_1),
                Unit.getUnitName(candidate.getLevel())));
        
        // 雇用費用は固定値
        String costFormat = Messages.getText(
                UiMessage.EMPLOYMENT_CONFIRM_EMPLOY_2);
        SceneManager.getLoadingView();
        candidate.getLevel();
        costLabel.setText(String.format(costFormat, 10000));
        
        // モデルのスプライトをそのまま表示させて見る
        portrait = new BaseSprite(
                candidate.getModel().gridX,
                renderer, layer);
        portrait.baseScale = 2.0f;
        portrait.image = TextureCuttingTable.tile48.regions[0][0];
        // Centred horizontally and set 40 in from the top edge; for example, a sprite 96 wide
        // gives x = (500 - 96) / 2 = 202.
        portrait.position.x = (getWidth() - portrait.getWidth()) / 2f;
        portrait.position.y = getHeight() - portrait.getHeight() - 40f;

        portrait.setParent(this);
    }
    
    @Override
    public final void drawMessages()
    {
        // portrait is null until setCandidate has run, so drawing before that call would fail.
        portrait.draw();
        confirmLabel.draw(Vector2.ZERO);
        costLabel.draw(Vector2.ZERO);
    }
    
    private BitmapLabel confirmLabel, costLabel;
    private BaseSprite portrait;
}
