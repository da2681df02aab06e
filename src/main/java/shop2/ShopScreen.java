/*
 * Window for buying one item: an ItemDetailView and one centred label row per choice text. The OK
 * button carries ShopBackListener, which buys and closes; the cancel button carries
 * ShopOkListener. showItem() must be called before the window draws.
 */
package shop2;

import java.util.ArrayList;

import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.ClickAction;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public final class ShopScreen extends BaseWindow {
  private SpriteLayer screen;
  /**
   * Used as the depth of the detail view, the OK button and every choice row.
   */
  private int columns;
  private ArrayList<BitmapLabel> rows;
  ItemDetailView detailView;

  public ShopScreen(SpriteLayer screen) {
    super(screen, 2, 0, 500, 480, 1.0F, false);
    this.screen = screen;
    this.columns = 2;
    this.rows = new ArrayList<>();
    this.addOkButton(new ShopBackListener(this));
    this.addCancelButton(new ShopOkListener(this));
    this.detailView = new ItemDetailView(this.screen, this.columns);
  }

  @Override
  public final void addOkButton(ClickAction action) {
    this.okButton = new ChainButton(this.screen, action, null, this.columns, new Vector2(), new Vector2(), R.drawable.intermission_ok);
    this.okButton.setParent(this);
    this.okButton.setPressSound(R.raw.se_mm_cursor33);
    if (this.cancelButton == null) {
      // E.g. with a 500 wide window and a 120 wide button: alone it sits at 190; with a cancel
      // button, OK sits at 65 and cancel at 315.
      this.okButton.position.x = (this.getWidth() - this.okButton.getWidth()) / 2.0F;
    } else {
      // each button is centred in its half of the window
      this.okButton.position.x = (this.getWidth() / 2.0F - this.okButton.getWidth()) / 2.0F;
      this.cancelButton.position.x = (this.getWidth() / 2.0F - this.cancelButton.getWidth()) / 2.0F + this.getWidth() / 2.0F;
    }

    this.okButton.position.y = 10.0F;
  }

  public final void showItem(ShopItem item) {
    this.detailView.setItem(item);
    this.rows.clear();
    for (String choice : this.detailView.getItem().choices) {
      BitmapLabel row = new BitmapLabel(this.screen);
      row.depth = this.columns;
      row.fontSize = 28;
      row.bold = true;
      row.alignCenter = true;
      row.setVisibilityProvider(this);
      row.position.x = this.getWidth() / 2.0F;
      row.setTextAndRefresh(choice);
      row.setScale(this.getWidth() - 40.0F);
      this.rows.add(row);
      // keep the rows vertically centred around y = 160
      float top = 160.0F + (this.rows.size() - 1) * 38.0F / 2.0F;
      for (int i = 0; i < this.rows.size(); i++) {
        this.rows.get(i).position.y = top - i * 38.0F;
      }
    }
  }

  @Override
  public final void drawMessages() {
    // The detail view is re-placed from the window's position and tint on every draw, so it
    // follows both; a 500 wide window shifts it 60 along x.
    this.detailView.position.set(this.position);
    this.detailView.position.x += (this.getWidth() - 380.0F) / 2.0F;
    this.detailView.position.y += this.getHeight() - 190.0F - 50.0F;
    this.detailView.color.copyFrom(this.tint);
    this.detailView.draw();
    for (BitmapLabel row : this.rows) {
      row.draw(Vector2.ZERO);
    }

  }
}
