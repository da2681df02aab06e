/*
 * Inventory button for one skill: it shows the skill's rarity frame and icon and can pulse a white
 * highlight over itself. EquipManager sets the skill, the scroller and a layout offset. detach
 * turns that offset into a screen position by subtracting the scroller's position, and draw
 * renders the frame, the highlight one layer above it, and the skill icon.
 */
package v01.MD.d.battle;

import app.game.task.PagedSwipeScroller;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.battle.button.ChainButton;
import v01.MD.rarity.RarityStyle;

public class EquipItem extends ChainButton
{
  /**
   * Scroller whose position shifts this item horizontally; while it is null, detach leaves the
   * position alone.
   */
  PagedSwipeScroller attribute;
  public Skill owner;
  Vector2 offset = new Vector2();
  public boolean highlighted = false;
  private int pulseTimer = 0;
  private final int riseFrames = 22;
  private final int fallFrames = 18;
  private final int cycleFrames = 36;
  private final float overlayAlpha = 0.5F;
  private Color tint;

  /**
   * Starts at the origin at 0.6 scale with a fully transparent white tint; the overlay texture is
   * loaded here so draw can use it.
   */
  public EquipItem(SpriteLayer paramSpriteLayer, int paramInt)
  {
    super(paramSpriteLayer, null, null, paramInt, new Vector2(), new Vector2(), R.drawable.win_128x128);
    TextureManager.load(R.drawable.win_128x128_white_overlay);
    setScale(0.6F, 0.6F);
    this.tint = new Color(1.0F, 1.0F, 1.0F, 0.0F);
  }

  public final void setOwner(Skill paramSkill)
  {
    this.owner = paramSkill;
    this.imageId = RarityStyle.iconOf(this.owner.rarity);
  }

  public final void detach()
  {
    if (this.attribute != null)
    {
      // place the item at its offset, shifted by the current scroll position
      this.position.set(this.offset);
      Vector2 localVector2 = this.position;
      localVector2.x -= (float)this.attribute.getPosition4();
    }
  }

  public final void draw()
  {
    super.draw();
    if (this.visible)
    {
      if (this.highlighted)
      {
        this.pulseTimer += 1;
        this.pulseTimer %= 76;
        // The timer cycles through 0..75: alpha rises to 1 by 22, falls back to 0 by 40, then
        // stays 0. For example, 31 gives 1 - 9/18 = 0.5, which the scaling below turns into 0.25.
        if (this.pulseTimer <= 22)
          this.tint.alpha = (this.pulseTimer / 22.0F);
        else if (this.pulseTimer <= 40)
          this.tint.alpha = (1.0F - (float)(this.pulseTimer - 22) / 18.0F);
        else if (this.pulseTimer <= 76)
          this.tint.alpha = 0.0F;
        Color localColor = this.tint;
        float f = this.tint.alpha;
        localColor.alpha = (0.5F * f);
        this.renderer.addSpriteTransformed(R.drawable.win_128x128_white_overlay, this.image, this.layer + 1, this.position.x, this.position.y, this.tint, this.scaleX, this.scaleY, 0.0F, this.imageCenter.x, this.imageCenter.y);
      }
      if (this.owner != null)
        drawOverlay();
    }
  }

  public void drawOverlay()
  {
    // The icon is centred on the item at three times the item's scale, which is 1.8 at the default
    // 0.6.
    this.renderer.addSpriteTransformed(this.owner.iconRes, TextureManager.getTexture(this.owner.iconRes).region, this.layer, this.position.x + getWidth() / 2.0F, this.position.y + getHeight() / 2.0F, Color.WHITE, this.scaleX * 3.0F, this.scaleY * 3.0F, 0.0F, TextureManager.getTexture(this.owner.iconRes).region.width / 2.0F, TextureManager.getTexture(this.owner.iconRes).region.height / 2.0F);
  }

  public final void startPulse()
  {
    this.highlighted = true;
    this.pulseTimer = 0;
  }
}
