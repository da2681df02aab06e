/*
 * One card on the stone board, built from a SoulOrb frame, an upper label for the stone's name, a
 * lower label for its effect text and a HoverIndicator badge. All four are placed relative to one
 * base position. StoneBoard creates the card and moves it with setOffset. StoneBoard also fills it
 * through setStone or clearLabels and redraws it through reset each tick.
 */
package soul;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.game.task.LabelView;
import app.game.task.SwipeScroller;
import v01.MD.hud.HoverIndicator;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchPoint;
import ui.fusion.Enhancement;
import app.util.Renderable;
import app.util.Vector2;

public final class StoneView {
   private SoulOrb frame;
   private LabelView upperBar;
   private LabelView lowerBar;
   private SoulStone stone;
   private SoulPanel container;
   HoverIndicator badge;

   /**
    * Offsets from the base position are frame (55, 23), upper label (100, 22), lower label (100,
    * -7) and badge (20, -10). setOffset repeats these y values, so a change here must be matched
    * there.
    */
   public StoneView(SpriteLayer layer, int id, Vector2 position, SwipeScroller parent, SoulPanel cont) {
      this.frame = new SoulOrb(layer, R.drawable.soul_frame_256, true, true);
      this.frame.layer = 2;
      this.frame.updateCollider();
      this.frame.setStatBonus(parent);
      this.frame.position.set(position);
      this.frame.position.add(55.0F, 23.0F);
      this.frame.shrinkCollider();
      this.upperBar = new LabelView(layer);
      this.upperBar.position.set(position);
      this.upperBar.position.add(100.0F, 22.0F);
      this.upperBar.fontSize = 24;
      this.upperBar.depth = 2;
      this.upperBar.setScroller(parent);
      this.upperBar.visible = true;
      this.lowerBar = new LabelView(layer);
      this.lowerBar.position.set(position);
      this.lowerBar.position.add(100.0F, -7.0F);
      this.lowerBar.fontSize = 22;
      this.lowerBar.depth = 2;
      this.lowerBar.setScroller(parent);
      this.lowerBar.color.copyFrom(Enhancement.highlightColor);
      this.lowerBar.setScale(240.0F);
      this.container = cont;
      this.badge = new HoverIndicator(layer, 1);
      this.badge.scale(1.4F);
      this.badge.setColor(255);
      this.badge.position.set(20.0F, -10.0F);
      this.badge.position.add(position);
      this.badge.setOffsetSource(parent);
   }

   public final void draw(ClickAction callback) {
      this.frame.setListener(callback);
   }

   public final void update(Renderable parent) {
      this.frame.setParent(parent);
      this.upperBar.setVisibilityProvider(parent);
      this.lowerBar.setVisibilityProvider(parent);
      this.badge.setAnchor(parent);
   }

   /**
    * Sets absolute y values from the offset, keeping each part's fixed vertical spacing and
    * leaving x as the constructor set it. For offset 70, the frame is at 93, the labels at 92 and
    * 63, and the badge at 60.
    */
   public final void setOffset(float offset) {
      this.frame.position.y = 23.0F + offset;
      this.upperBar.position.y = 22.0F + offset;
      this.lowerBar.position.y = -7.0F + offset;
      this.badge.position.y = -10.0F + offset;
   }

   public final void layout() {
      this.frame.resetFade();
      this.upperBar.setOffsetRange(50, 400);
      this.lowerBar.setOffsetRange(30, 380);
      this.badge.angle();
   }

   /**
    * Touch testing uses only the frame, the same part that receives the click action in draw.
    */
   public final boolean hitTest(TouchPoint touch) {
      return this.frame.handleTouch(touch);
   }

   public final void reset() {
      this.frame.draw();
      this.upperBar.draw(Vector2.ZERO);
      this.lowerBar.draw(Vector2.ZERO);
      this.badge.draw();
   }

   /**
    * Puts dash-like placeholder text in both labels and removes the skill from the frame;
    * StoneBoard.reset does this before any card is filled.
    */
   public final void clearLabels() {
      this.upperBar.setTextAndRefresh("-");
      this.lowerBar.setTextAndRefresh("ー");
      this.frame.clearSkill();
   }

   /**
    * The name and describe text come from the stone. Both labels get 280 here, replacing the lower
    * label's 240 from the constructor.
    */
   public final void setStone(SoulStone cell) {
      this.frame.setSkill(cell);
      this.stone = cell;
      this.upperBar.setText(this.stone.getName());
      this.upperBar.setScale(280.0F);
      this.lowerBar.setText(this.stone.describe());
      this.lowerBar.setScale(280.0F);
   }
}
