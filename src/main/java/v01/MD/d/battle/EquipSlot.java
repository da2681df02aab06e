/*
 * One equip slot button: it holds at most one skill, keeps that skill's slot value equal to its
 * own index, and refreshes the registry bonuses whenever its content changes. draw renders the
 * frame, an optional pulsing white highlight one layer up, and the equipped skill's icon at three
 * times the slot's scale.
 */
package v01.MD.d.battle;

import app.core.GameTypes.Rarity;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.util.Vector2;
import v01.MD.R;
import v01.MD.battle.button.ChainButton;
import v01.MD.rarity.RarityStyle;

public final class EquipSlot extends ChainButton
{
  /**
   * This slot's position in EquipPanel.slots, written into a skill's slot value on equip.
   */
  public int index;
  public Skill equipped;
  public boolean highlighted = false;
  private int pulseTimer = 0;
  private final int riseFrames = 18;
  private final int fallFrames = 13;
  private final int holdFrames = 32;
  private final float overlayAlpha = 0.4F;
  private Color tint;

  public EquipSlot(SpriteLayer paramSpriteLayer, int paramInt1, Vector2 paramVector2, int paramInt2)
  {
    super(paramSpriteLayer, null, null, paramInt1, paramVector2, new Vector2(), R.drawable.win_128x128);
    TextureManager.load(R.drawable.win_128x128_white_overlay);
    this.index = paramInt2;
    this.tint = new Color(1.0F, 1.0F, 1.0F, 0.0F);
  }

  public final void setRenderer(Skill paramSkill)
  {
    // The previous skill is released first; its slot value is set to -1 so the recompute leaves it
    // out.
    if (this.equipped != null)
    {
      this.equipped.slot.setValue(-1);
      EquipmentRegistry.recomputeBonuses(this.equipped.getElement());
    }
    // The argument must not be null, since it is dereferenced right away.
    this.equipped = paramSkill;
    this.equipped.slot.setValue(this.index);
    this.imageId = RarityStyle.iconOf(this.equipped.rarity);
    // Bonuses are recomputed for the previous skill's element above and for the new skill's element here.
    EquipmentRegistry.recomputeBonuses(this.equipped.getElement());
  }

  public final void unequip()
  {
    if (this.equipped != null)
    {
      this.equipped.slot.setValue(-1);
      EquipmentRegistry.recomputeBonuses(this.equipped.getElement());
      this.equipped = null;
      // An empty slot shows the NORMAL rarity frame.
      this.imageId = RarityStyle.iconOf(Rarity.NORMAL);
    }
  }

  public final void startPulse()
  {
    this.highlighted = true;
    // Resetting to 0 starts each pulse from a transparent overlay.
    this.pulseTimer = 0;
  }

  public final void draw()
  {
    super.draw();
    if (this.highlighted)
    {
      // fade the white overlay in, out, then pause before the next pulse
      this.pulseTimer += 1;
      this.pulseTimer %= 63;
      // The timer runs 0..62: alpha rises to 1 at 18, falls to 0 by 31, then holds at 0. For
      // example, 18 gives 1.0, which is drawn at 0.4 after scaling.
      if (this.pulseTimer <= 18)
        this.tint.alpha = (this.pulseTimer / 18.0F);
      else if (this.pulseTimer <= 31)
        this.tint.alpha = (1.0F - (float)(this.pulseTimer - 18) / 13.0F);
      else if (this.pulseTimer <= 63)
        this.tint.alpha = 0.0F;
      Color localColor = this.tint;
      float f = this.tint.alpha;
      localColor.alpha = (0.4F * f);
      this.renderer.addSpriteTransformed(R.drawable.win_128x128_white_overlay, this.image, this.layer + 1, this.position.x, this.position.y, this.tint, this.scaleX, this.scaleY, 0.0F, this.imageCenter.x, this.imageCenter.y);
    }
    if (this.equipped != null)
    {
      this.renderer.addSpriteTransformed(this.equipped.iconRes, TextureManager.getTexture(this.equipped.iconRes).region, this.layer, this.position.x + getWidth() / 2.0F, this.position.y + getHeight() / 2.0F, Color.WHITE, this.scaleX * 3.0F, this.scaleY * 3.0F, 0.0F, TextureManager.getTexture(this.equipped.iconRes).region.width / 2.0F, TextureManager.getTexture(this.equipped.iconRes).region.height / 2.0F);
    }
  }
}
