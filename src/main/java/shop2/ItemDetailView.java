/*
 * Lays out one shop item's details when setItem() is called and draws them each frame: the picture
 * centred in a 180 by 190 box, a name that shrinks to 160 wide, a price formatted by item kind and
 * GameState.busyCount, and a gold or gem icon. setItem() must run before drawFront(), because the
 * picture and both labels are only created there. Presses are ignored.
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
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.game.tile.TileGroup;

public final class ItemDetailView extends UiWidget {
  private static int[] iconIds = new int[]{R.drawable.shop_icon2_win2_0, R.drawable.shop_icon2_win2_1};
  private ShopItem item;
  private BaseSprite frame;
  private BitmapLabel nameLabel;
  private BitmapLabel priceLabel;
  private BaseSprite kindIcon;
  private TileGroup animation;

  /**
   * The base widget and the tile animation both use the iconIds images; the layer passed in
   * becomes the depth of every sprite and label built later.
   */
  public ItemDetailView(SpriteLayer renderer, int layer) {
    super(renderer, iconIds[0], 0);
    this.renderer = renderer;
    this.layer = layer;
    this.animation = new TileGroup(renderer, layer, iconIds, 1.0F, 2, 256, 256);
  }

  public final void setItem(ShopItem item) {
    this.item = item;
    FloatRect image = this.item.texture;
    if (image == null) {
      image = TextureManager.getTexture(this.item.imageId).region;
    }

    this.frame = new BaseSprite(item.imageId, this.renderer, this.layer);
    this.frame.image = image;
    this.frame.baseScale = this.item.scale;
    // Centres the scaled picture in the 180 by 190 box, e.g. a 100 wide picture at scale 1 sits at
    // x = 40.
    this.frame.position.set((180.0F - image.width * this.item.scale) / 2.0F, (190.0F - image.height * this.item.scale) / 2.0F);
    this.frame.setParent(this);
    this.nameLabel = new BitmapLabel(this.renderer, this.item.name, 26, true, true);
    this.nameLabel.alignCenter = true;
    this.nameLabel.position.set(270.0F, 190.0F - this.nameLabel.getHeight() - 50.0F);
    this.nameLabel.depth = this.layer;
    this.nameLabel.setVisibilityProvider(this);
    // shrink names wider than 160
    if (this.nameLabel.getWidth() > 160.0F) {
      // Both axes get the same factor so the name keeps its proportions, e.g. a 200 wide name is
      // scaled by 0.8.
      this.nameLabel.scaleX = 160.0F / this.nameLabel.getWidth();
      this.nameLabel.scaleY = 160.0F / this.nameLabel.getWidth();
    }

    this.priceLabel = new BitmapLabel(this.renderer);
    this.priceLabel.depth = this.layer;
    this.priceLabel.fontSize = 36;
    this.priceLabel.bold = true;
    this.priceLabel.setVisibilityProvider(this);
    // Gold and gem prices are a right-aligned plain number; cash prices are centred and formatted
    // by busyCount: 0 and 2 add a suffix, 2 also multiplying the price by 11, and any other value
    // prints a dollar amount ending in .00.
    if (this.item.kind != ShopItem.ItemKind.CASH) {
      this.priceLabel.alignRight = true;
      this.priceLabel.position.set(347.0F, 28.0F);
      this.priceLabel.setTextAndRefresh(Long.toString(this.item.getPrice()));
    } else {
      this.priceLabel.alignCenter = true;
      this.priceLabel.position.set(270.0F, 28.0F);
      if (GameState.busyCount == 0) {
        this.priceLabel.setTextAndRefresh(String.format("%d\u5186", this.item.getPrice()));
      } else if (GameState.busyCount == 2) {
        // won prices are shown at 11 times the base price
        this.priceLabel.setTextAndRefresh(String.format("%d\uc6d0", this.item.getPrice() * 11));
      } else {
        this.priceLabel.setTextAndRefresh(String.format("$%d.00", this.item.getPrice()));
      }
    }

    // Cash and unknown kinds set the icon to null, so a view reused for a cash item drops the
    // previous item's icon.
    switch (item.kind) {
      case ShopItem.ItemKind.GOLD:
        this.kindIcon = new BaseSprite(R.drawable.gold, this.renderer, this.layer);
        this.kindIcon.baseScale = 0.8F;
        break;
      case ShopItem.ItemKind.GEM:
        this.kindIcon = new BaseSprite(R.drawable.gem, this.renderer, this.layer);
        break;
      case ShopItem.ItemKind.CASH:
        this.kindIcon = null;
        break;
      default:
        this.kindIcon = null;
        break;
    }

    if (this.kindIcon != null) {
      this.kindIcon.position.set(180.0F, 32.0F);
      this.kindIcon.setParent(this);
      if (item.kind == ShopItem.ItemKind.GOLD) {
        // Gold moves 3 further along y, on top of its 0.8 scale.
        this.kindIcon.position.y += 3.0F;
      }
    }

    this.animation.applyFilter(this);
  }

  @Override
  public final boolean onPress(TouchPoint touch) {
    return false;
  }

  @Override
  public final void drawFront() {
    this.animation.updateAll();
    this.frame.draw();
    this.nameLabel.draw(Vector2.ZERO);
    if (this.kindIcon != null) {
      this.kindIcon.draw();
    }

    this.priceLabel.draw(Vector2.ZERO);
  }

  public final ShopItem getItem() {
    return this.item;
  }
}
