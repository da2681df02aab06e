/*
 * A chain button on the button_base image with a caption drawn centered over it. The label is laid
 * out in the constructor and again on every draw, so it follows the button and its parent's
 * position and takes on the parent's color.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.ClickAction;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import app.util.Renderable;
import app.util.Vector2;

public final class LabelButton extends ChainButton {
	private BitmapLabel label;
	private String caption;
	
	public LabelButton(SpriteLayer spriteLayer, int depth, String text, ClickAction leftLink)
	//======================================================================
	{
		super(spriteLayer, leftLink,
			  //右リンクは存在しない
			  null, depth, new Vector2(), null,
			  R.drawable.button_base);

		//ボタンラベルのインスタンスを構築
		this.label = new BitmapLabel(spriteLayer);
		//親の深さ継承
		this.label.depth = depth;
		// The outline gets full alpha, and the caption is drawn at font size 32.
		this.label.outlineColor.alpha = 1.0f;
		this.label.fontSize = 32;
		this.caption = text;
		this.label.setText(this.caption);
		this.layoutLabel();
	}
	
private void
layoutLabel()
//======================================================================
{
	// Without a parent the offset stays zero and the label keeps its own color.
	Vector2 offset = Vector2.ZERO;
	
	//親から強制的にオーバライドされた色を取得
	Renderable parent = this.getParent();
	
	if (parent != null)
	{
		offset = parent.getPosition2();
		this.label.color.copyFrom(parent.getDrawable());
	}

	//ボタン中央に配置
	this.label.position.x = (position.x + ((getWidth() - label.getWidth()) / 2f) + offset.x);
	this.label.position.y = (position.y + ((getHeight() - label.getHeight()) / 2f) + offset.y);
}
 // end of layoutLabel()

//=======================================================================
public final void
wrapText()
//=======================================================================
{
	//ボタン幅から余白を引いた幅にテキスト領域を制限
	float wrapLimit = getWidth() - 20f;

	//テキストを折り返す
	label.setScale(wrapLimit);
}

@Override
 public final void
 draw()
 // ============================================================
 {
	//まずは裏面を描画
	super.draw();

	this.layoutLabel();
	// layoutLabel already put the label in screen position, so it is drawn with a zero offset.
	this.label.draw(Vector2.ZERO);
 }
 // end of draw()
 // ============================================================
}
