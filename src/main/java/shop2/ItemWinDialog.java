/*
 * Builds a pressable shop tile for one item in its constructor: the texture is loaded, the picture
 * is centred in the dialog, the name is placed at the dialog height less its own height and 8 and
 * shrinks to the dialog width less 20, and the price and kind icon are laid out. Pressing the tile
 * hands the item to the loading panel's select() before the base press handling runs.
 * updatePriceLabel() can be called again to re-lay out and re-format the price.
 */
package shop2;

import v01.MD.R;
import app.core.GameState;
import app.text.draw.BitmapLabel;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import v01.MD.scene.SceneManager;
import app.util.BaseSprite;
import app.util.Vector2;

public final class ItemWinDialog extends UiWidget {
  private ShopItem item;
  private BaseSprite frame;
  private BitmapLabel nameLabel;
  private BitmapLabel priceLabel;
  private Vector2 icon;
  private BaseSprite kindIcon;

  public ItemWinDialog(SpriteLayer renderer, ShopItem item) {
    super(renderer, R.drawable.shop_icon_win2, 0);
    this.renderer = renderer;
    this.item = item;
    this.layer = 0;
    // Loading comes before getTexture() so the fallback region below can be read when the item
    // carries no texture of its own.
    TextureManager.load(item.imageId);
    FloatRect texture = this.item.texture;
    FloatRect image = texture == null ? TextureManager.getTexture(this.item.imageId).region : texture;
    this.frame = new BaseSprite(item.imageId, this.renderer, this.layer);
    this.frame.image = image;
    this.frame.baseScale = this.item.scale;
    // Centres the picture in the dialog, e.g. a 200 wide dialog with an 80 wide picture puts it at
    // x = 60.
    this.frame.position.set((this.getWidth() - this.frame.getWidth()) / 2.0F, (this.getHeight() - this.frame.getHeight()) / 2.0F);
    this.frame.setParent(this);
    this.nameLabel = new BitmapLabel(this.renderer);
    this.nameLabel.fontSize = 24;
    this.nameLabel.bold = true;
    this.nameLabel.italic = true;
    this.nameLabel.alignCenter = true;
    this.nameLabel.setTextAndRefresh(this.item.name);
    this.nameLabel.position.set(this.getWidth() / 2.0F, this.getHeight() - this.nameLabel.getHeight() - 8.0F);
    this.nameLabel.setVisibilityProvider(this);
    // shrink names that are wider than the dialog
    float maxWidth = this.getWidth() - 20.0F;
    if (this.nameLabel.getWidth() > maxWidth) {
      this.nameLabel.scaleX = maxWidth / this.nameLabel.getWidth();
      this.nameLabel.scaleY = maxWidth / this.nameLabel.getWidth();
    }

    this.priceLabel = new BitmapLabel(this.renderer);
    this.priceLabel.fontSize = 30;
    this.priceLabel.bold = true;
    this.priceLabel.setVisibilityProvider(this);
    this.updatePriceLabel();
    // Blue gems get an icon here as well; cash and unknown kinds leave kindIcon null.
    switch (item.kind) {
      case ShopItem.ItemKind.GOLD:
        this.kindIcon = new BaseSprite(R.drawable.gold, this.renderer, this.layer);
        this.kindIcon.baseScale = 0.8F;
        break;
      case ShopItem.ItemKind.GEM:
        this.kindIcon = new BaseSprite(R.drawable.gem, this.renderer, this.layer);
        break;
      case ShopItem.ItemKind.BLUE_GEM:
        this.kindIcon = new BaseSprite(R.drawable.blue_gem, this.renderer, this.layer);
        break;
      case ShopItem.ItemKind.CASH:
        this.kindIcon = null;
        break;
      default:
        break;
    }

    if (this.kindIcon != null) {
      this.kindIcon.position.set(0.0F, 5.0F);
      this.kindIcon.setParent(this);
      if (item.kind == ShopItem.ItemKind.GOLD) {
        this.kindIcon.position.y += 3.0F;
        // A gold price is narrowed to 0.9 on x and fitted to the dialog width less 60.
        this.priceLabel.scaleX = 0.9F;
        this.priceLabel.setScale(this.getWidth() - 60.0F);
      }
    }

    this.icon = new Vector2();
    this.setPressSound(R.raw.se_maoudamashii_system40);
  }

  @Override
  public final boolean onPress(TouchPoint touch) {
    SceneManager.getLoadingPanel().select(this.item);
    return super.onPress(touch);
  }

  @Override
  public final void drawFront() {
    super.drawFront();
    this.frame.draw();
    this.nameLabel.draw(Vector2.ZERO);
    this.priceLabel.draw(Vector2.ZERO);
    if (this.kindIcon != null) {
      this.kindIcon.draw();
    }
  }

  public final ShopItem getItem() {
    return this.item;
  }

  @Override
  public final Vector2 getPosition2() {
    // Returns one shared vector that is overwritten on each call: the dialog's position plus its
    // parent's absolute position, so a caller must copy it to keep it. There is no null check, so
    // a parent must be set.
    this.icon.set(this.position);
    this.icon.add(this.getParent().getPosition2());
    return this.icon;
  }

  /**
   * Non-cash prices are right-aligned 15 in from the right edge; cash prices are centred and
   * formatted by GameState.busyCount: 0 and 2 add a suffix, and any other value prints dollars
   * with .00.
   */
  public final void updatePriceLabel() {
    if (this.item.kind != ShopItem.ItemKind.CASH) {
      this.priceLabel.alignRight = true;
      this.priceLabel.position.set(this.getWidth() - 15.0F, 4.0F);
      this.priceLabel.setTextAndRefresh(Long.toString(this.item.getPrice()));
    } else {
      this.priceLabel.alignCenter = true;
      this.priceLabel.position.set(this.getWidth() / 2.0F, 4.0F);
      if (GameState.busyCount == 0) {
        this.priceLabel.setTextAndRefresh(String.format("%d\u5186", this.item.getPrice()));
      } else if (GameState.busyCount == 2) {
        // won prices are shown at 11 times the base price
        this.priceLabel.setTextAndRefresh(String.format("%d\uc6d0", this.item.getPrice() * 11));
      } else {
        this.priceLabel.setTextAndRefresh(String.format("$%d.00", this.item.getPrice()));
      }
    }

  }
}
