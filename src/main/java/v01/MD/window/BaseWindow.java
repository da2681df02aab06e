/*
 * Provides a fading on-screen panel whose background is one image, a generated frame texture, or a
 * grid of tiles cut from a frame image so it can stretch to any size. Callers open() it, then call
 * update() and draw() each frame. update moves the tint alpha up toward the target alpha or down
 * to zero, and draw renders the background, the optional close, OK and cancel buttons and the
 * child lists, but only while the window is active. Touches enter through handleTouch, which
 * offers them to the buttons, then to the attached widgets, then to the onUnhandledTouch hook,
 * while trackTouch claims touches that land in the hit box. Subclasses plug in through onUpdate,
 * drawMessages, onUnhandledTouch, onOpened and onClosed.
 */
package v01.MD.window;

import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.MapCamera;
import app.text.draw.SpriteInfo;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureManager;
import app.text.draw.WindowFrame;
import v01.MD.input.ClickAction;
import v01.MD.input.HitBox;
import v01.MD.input.PositionProvider;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.UiWidget;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;

public class BaseWindow
  implements Renderable, PositionProvider
{
  /**
   * Alpha added or removed on each update() call while opening or closing. With 0.3, a fade to 1.0
   * takes four calls (0.3, 0.6, 0.9, then 1.2 clamped to 1.0).
   */
  public float fadeSpeed;
  public float scale;
  /**
   * Horizontal and vertical draw scale. Only the single-image and generated-texture backgrounds
   * use it; tiled cells are drawn at their own size.
   */
  private float scaleX;
  private float scaleY;
  public boolean stayOnScreen;
  public boolean dirty;
  /**
   * Sprite layer that every background sprite is queued on; it is also the hit box's camera.
   */
  public SpriteLayer renderer;
  public int layer;
  /**
   * Target opacity where the fade-in stops; the live opacity is tint.alpha.
   */
  public float alpha;
  public Vector2 position;
  /**
   * Colour passed with every background sprite. Its alpha is the animated opacity, and getDrawable
   * hands this same object out.
   */
  public Color tint;
  /**
   * Handle of the generated WindowFrame texture, or -1 when the background comes from an image.
   */
  protected int textureId;
  /**
   * Image resource for single-image and tiled backgrounds, or -1 when a generated frame texture is
   * used.
   */
  protected int imageId;
  /**
   * Chooses the single-image draw path when there are no cells. Only the image constructor sets
   * it, so the frame constructor leaves it false and draws textureId.
   */
  private boolean plainRect;
  /**
   * Children drawn every frame. sprites and effects are also updated, and inputHandlers also
   * receive touches in list order.
   */
  public ArrayList<TextLabel> sprites;
  public ArrayList<BitmapLabel> effects;
  public ArrayList<BaseSprite> nodes;
  public ArrayList<UiWidget> inputHandlers;
  public boolean active;
  /**
   * Fade-in and fade-out in progress; open and startClose each set one flag and clear the other.
   */
  private boolean opening;
  private boolean closing;
  /**
   * Touch being dragged through this window. trackTouch clears it and re-enables map dragging once
   * that touch is released.
   */
  public TouchPoint dragTarget;
  /**
   * Frame size, taken from the texture region or the constructor arguments, and used for tiling,
   * button layout and clamping.
   */
  protected float width;
  protected float height;
  /**
   * Touch area sized to the frame and anchored to this window; trackTouch tests touches against
   * it.
   */
  public HitBox hitBox;
  public ChainButton okButton;
  public ChainButton cancelButton;
  public ChainButton closeButton;
  /**
   * Tile grid of source rectangles into imageId. Row 0 is drawn highest and columns run left to
   * right. It is null for untiled backgrounds, which sends draw down another path.
   */
  protected FloatRect[][] cells;

  /**
   * Builds a window the size of one image, which is drawn whole and scaled.
   */
  public BaseWindow(SpriteLayer renderer, int layer, int imageId)
  {
    this.fadeSpeed = 0.3F;
    this.scale = 1.0F;
    this.scaleX = 1.0F;
    this.scaleY = 1.0F;
    this.stayOnScreen = false;
    this.dirty = false;
    this.renderer = renderer;
    this.layer = layer;
    this.alpha = 1.0F;
    this.position = new Vector2();
    this.tint = new Color(1.0F, 1.0F, 1.0F, this.alpha);
    this.textureId = -1;
    this.imageId = imageId;
    this.plainRect = true;
    // Loaded here because getTexture below reads the size from this image's region.
    TextureManager.load(this.imageId);
    this.sprites = new ArrayList();
    this.effects = new ArrayList();
    this.nodes = new ArrayList();
    this.inputHandlers = new ArrayList();
    this.active = false;
    this.opening = false;
    this.closing = false;
    SpriteInfo info = TextureManager.getTexture(this.imageId);
    this.width = info.region.width;
    this.height = info.region.height;
    this.hitBox = new HitBox();
    this.hitBox.width = this.width;
    this.hitBox.height = this.height;
    this.hitBox.anchor = this;
    this.hitBox.camera = renderer;
  }

  /**
   * Builds a window of a given frame size. Frame type 2, and any value outside 0 to 5, gets a
   * generated WindowFrame texture; types 0, 1, 3, 4 and 5 get a tiled frame image. closable adds a
   * close button.
   */
  public BaseWindow(SpriteLayer renderer, int layer, int frameType, int frameWidth, int frameHeight, float alpha, boolean closable)
  {
    this.fadeSpeed = 0.3F;
    this.scale = 1.0F;
    this.scaleX = 1.0F;
    this.scaleY = 1.0F;
    this.stayOnScreen = false;
    this.dirty = false;
    this.renderer = renderer;
    this.layer = layer;
    this.alpha = alpha;
    this.position = new Vector2();
    this.tint = new Color(1.0F, 1.0F, 1.0F, this.alpha);
    this.width = frameWidth;
    this.height = frameHeight;
    this.hitBox = new HitBox();
    this.hitBox.width = frameWidth;
    this.hitBox.height = frameHeight;
    this.hitBox.anchor = this;
    this.hitBox.camera = renderer;
    // Every listed case except 2 sets tiled; an unlisted frameType falls through with tiled still
    // false.
    boolean tiled = false;
    switch (frameType)
    {
    case 0:
      tiled = true;
      break;
    case 1:
      tiled = true;
      break;
    case 2:
      tiled = false;
      break;
    case 3:
      tiled = true;
      break;
    case 4:
      tiled = true;
      break;
    case 5:
      tiled = true;
    }

    if (!tiled)
    {
      // The generated texture already matches the frame size, so no tiling is needed; imageId -1
      // marks the image paths as unused.
      this.textureId = TextureManager.register(new WindowFrame(frameType, frameWidth, frameHeight));
      TextureManager.bind(this.textureId);
      this.imageId = -1;
    }
    else
    {
      switch (frameType)
      {
      case 0:
        this.imageId = R.drawable.window_01_512x512;
        break;
      case 1:
        this.imageId = R.drawable.window_02_512x512;
        break;
      case 2:
        this.imageId = R.drawable.window_03_512x512;
        break;
      case 3:
        this.imageId = R.drawable.window_02_02_512x512;
        break;
      case 4:
        this.imageId = R.drawable.window_02_512x512_deep;
        break;
      case 5:
        this.imageId = R.drawable.window_04_512x512;
      }

      TextureManager.load(this.imageId);
      // The frame texture is cut into tiles of at most 400px so the window can be stretched to any size
      int cols = (int)Math.max((frameWidth - 800.0F + 400.0F) / 400.0F, 0.0F) + 2;
      int rows = (int)Math.max((frameHeight - 800.0F + 400.0F) / 400.0F, 0.0F) + 2;
      // Width left over for middle columns after the two 400px edge columns; with width 1000 it is
      // 200.
      float restWidth = cols > 2 ? frameWidth - 800.0F : 0.0F;
      float restHeight = rows > 2 ? frameHeight - 800.0F : 0.0F;
      SpriteInfo info = TextureManager.getTexture(this.imageId);
      float texWidth = info.region.width;
      float texHeight = info.region.height;
      this.cells = new FloatRect[rows][];
      // rowRestWidth restarts for each row while restHeight carries across rows, so middle columns
      // shrink from left to right and middle rows shrink from top to bottom.
      for (int k = 0; k < this.cells.length; k++)
      {
        this.cells[k] = new FloatRect[cols];
        float rowRestWidth = restWidth;
        for (int m = 0; m < this.cells[k].length; m++)
        {
          float cellHeight;
          float srcY;
          if (k == 0)
          {
            // With only two rows, each row is half the frame height, taken from the texture's top
            // and bottom edges; height 500 gives two 250px rows.
            if (rows <= 2)
            {
              cellHeight = this.height / 2.0F;
              srcY = 0.0F;
            }
            else
            {
              cellHeight = 400.0F;
              srcY = 0.0F;
            }
          }
          else if (k < rows - 1)
          {
            // Middle rows sample 400px from the texture's vertical centre, cut to the height still
            // left, so the last middle row may be shorter.
            cellHeight = Math.min(restHeight, 400.0F);
            srcY = (texHeight - 400.0F) / 2.0F;
            // a row's height is used up once its last cell is built
            if (m == cols - 1)
              restHeight -= 400.0F;
          }
          else
          {
            if (rows <= 2)
              cellHeight = this.height / 2.0F;
            else
              cellHeight = 400.0F;
            // The bottom row is read from the texture's bottom edge.
            srcY = texHeight - cellHeight;
          }
          float cellWidth;
          float srcX;
          if (m == 0)
          {
            if (cols <= 2)
            {
              cellWidth = this.width / 2.0F;
              srcX = 0.0F;
            }
            else
            {
              cellWidth = 400.0F;
              srcX = 0.0F;
            }
          }
          else if (m < cols - 1)
          {
            // Middle columns sample the texture's horizontal centre. Width 1300 gives 4 columns
            // whose middle cells are 400 and 100 wide, adding up to 1300 with the two 400px edges.
            cellWidth = Math.min(rowRestWidth, 400.0F);
            rowRestWidth -= 400.0F;
            srcX = (texWidth - 400.0F) / 2.0F;
          }
          else
          {
            if (cols <= 2)
              cellWidth = this.width / 2.0F;
            else
              cellWidth = 400.0F;
            // The right column is read from the texture's right edge, so its border lines up with
            // the frame's right side.
            srcX = texWidth - cellWidth;
          }
          // Values are truncated to int, so an odd width loses a pixel: width 601 gives two 300px
          // cells.
          this.cells[k][m] = new FloatRect((int)srcX, (int)srcY, (int)cellWidth, (int)cellHeight, false);
        }
      }
    }
    TextureManager.load(R.drawable.button_close);
    SpriteInfo closeInfo = TextureManager.getTexture(R.drawable.button_close);
    if (closable)
    {
      // Placed at frame size minus button size, so the button's far edges meet the frame's corner
      // at (frameWidth, frameHeight).
      this.closeButton = new ChainButton(this.renderer, new BaseCloseListener(this), null, this.layer, new Vector2(frameWidth - closeInfo.region.width, frameHeight - closeInfo.region.height), null, R.drawable.button_close);
      this.closeButton.setParent(this);
      this.closeButton.setPressSound(-1);
    }
    this.sprites = new ArrayList();
    this.effects = new ArrayList();
    this.nodes = new ArrayList();
    this.inputHandlers = new ArrayList();
    this.active = false;
    this.opening = false;
    this.closing = false;
  }

  /**
   * Creates the OK button. On its own it is centred; next to a cancel button it is centred in the
   * left half and the cancel button is moved to the centre of the right half. With width 600 and
   * 200px buttons, x is 200 alone, or 50 and 350 as a pair. Both add methods reposition both
   * buttons, so the order of adding does not matter.
   */
  public void addOkButton(ClickAction action)
  {
    this.okButton = new ChainButton(this.renderer, action, null, this.layer, new Vector2(), new Vector2(), R.drawable.intermission_ok);
    this.okButton.setParent(this);
    this.okButton.setPressSound(R.raw.se_maoudamashii_system40);
    if (this.cancelButton == null)
    {
      this.okButton.position.x = ((this.width - this.okButton.getWidth()) / 2.0F);
    }
    else
    {
      this.okButton.position.x = ((this.width / 2.0F - this.okButton.getWidth()) / 2.0F);
      this.cancelButton.position.x = ((this.width / 2.0F - this.cancelButton.getWidth()) / 2.0F + this.width / 2.0F);
    }
    this.okButton.position.y = 10.0F;
    this.okButton.setPressSound(R.raw.se_mm_cursor33);
  }

  /**
   * Mirror of addOkButton for the cancel button, using the same half-width layout.
   */
  public final void addCancelButton(ClickAction action)
  {
    this.cancelButton = new ChainButton(this.renderer, action, null, this.layer, new Vector2(), new Vector2(), R.drawable.intermission_cancel);
    this.cancelButton.setParent(this);
    this.cancelButton.setPressSound(R.raw.se_mm_cursor01);
    if (this.okButton == null)
    {
      this.cancelButton.position.x = ((this.width - this.cancelButton.getWidth()) / 2.0F);
    }
    else
    {
      this.okButton.position.x = ((this.width / 2.0F - this.okButton.getWidth()) / 2.0F);
      this.cancelButton.position.x = ((this.width / 2.0F - this.cancelButton.getWidth()) / 2.0F + this.width / 2.0F);
    }
    this.cancelButton.position.y = 10.0F;
    this.cancelButton.setPressSound(R.raw.se_mm_cursor01);
  }

  /**
   * Does nothing while the window is inactive or closing. The first to accept the touch wins, in
   * this order: close, OK, cancel, then each attached widget in list order. Each widget is updated
   * just before it is asked. If nothing accepts, onUnhandledTouch decides the result.
   */
  public final boolean handleTouch(TouchPoint touch)
  {
    boolean handled = false;
    if ((this.active) && (!this.closing))
    {
      if ((this.closeButton != null) && (this.closeButton.handleTouch(touch)))
      {
        handled = true;
      }
      else if ((this.okButton != null) && (this.okButton.handleTouch(touch)))
      {
        handled = true;
      }
      else if ((this.cancelButton != null) && (this.cancelButton.handleTouch(touch)))
      {
        handled = true;
      }
      else
      {
        for (UiWidget widget : this.inputHandlers)
        {
          widget.update();
          if (widget.handleTouch(touch))
          {
            handled = true;
            break;
          }
        }
        if (!handled)
          handled = onUnhandledTouch(touch);
      }
    }
    return handled;
  }

  /**
   * Hook for subclasses; the base window leaves leftover touches unhandled.
   */
  public boolean onUnhandledTouch(TouchPoint touch)
  {
    return false;
  }

  /**
   * Returns true when the touch belongs to this window. That is either the release of dragTarget,
   * or a touch inside the hit box that nothing has consumed yet; the second case is marked
   * consumed so later handlers skip it. An inactive window, or one without a hit box, returns
   * false.
   */
  public final boolean trackTouch(TouchPoint touch)
  {
    boolean handled = true;
    if ((this.active) && (this.hitBox != null))
    {
      // releasing the dragged point gives dragging back to the map
      if ((touch == this.dragTarget) && (!this.dragTarget.down))
      {
        this.dragTarget = null;
        MapCamera.suppressDrag = false;
      }
      else if ((this.hitBox.isTouched(touch)) && (!touch.consumed))
      {
        touch.consumed = true;
      }
      else
      {
        handled = false;
      }
    }
    else
    {
      handled = false;
    }
    return handled;
  }

  /**
   * Advances the fades, updates sprites and effects, then calls onUpdate. It runs whether or not
   * the window is active.
   */
  public final void update()
  {
    // Each call steps the fade-in toward alpha and clamps any overshoot; onOpened fires on the
    // call that reaches the target.
    if ((this.opening) && (this.tint.alpha < this.alpha))
    {
      this.tint.alpha += this.fadeSpeed;
      if (this.tint.alpha >= this.alpha)
      {
        this.tint.alpha = this.alpha;
        this.opening = false;
        onOpened();
      }
    }
    // Also runs when alpha is already 0 but the window is still active. So startClose on a fully
    // faded window still deactivates it and fires onClosed on the next call.
    if ((this.closing) && ((0.0F < this.tint.alpha) || (this.active)))
    {
      this.tint.alpha -= this.fadeSpeed;
      if (this.tint.alpha <= 0.0F)
      {
        this.tint.alpha = 0.0F;
        this.closing = false;
        this.active = false;
        onClosed();
      }
    }
    Iterator iterator = this.sprites.iterator();
    Object item;
    while (iterator.hasNext())
    {
      item = (TextLabel)iterator.next();
      ((TextLabel)item).update();
    }
    iterator = this.effects.iterator();
    while (iterator.hasNext())
    {
      item = (BitmapLabel)iterator.next();
      ((BitmapLabel)item).update();
    }
    onUpdate();
  }

  public void onUpdate()
  {
  }

  /**
   * Draws nothing while inactive. The background comes first, from cells, the generated texture or
   * the scaled image. Then come drawMessages, the three buttons, and the child lists in field
   * order.
   */
  public final void draw()
  {
    if (this.active)
    {
      if (this.active)
      {
        if (this.cells != null)
        {
          // Rows are placed downward from the top edge: each row sits at the previous y minus its
          // own height, and cells step rightward by their widths.
          float rowY = this.position.y + this.height;
          for (int i = 0; i < this.cells.length; i++)
          {
            rowY -= this.cells[i][0].height;
            float cellX = this.position.x;
            for (int j = 0; j < this.cells[i].length; j++)
            {
              this.renderer.addSprite(this.imageId, this.cells[i][j], this.layer, cellX, rowY, this.tint);
              cellX += this.cells[i][j].width;
            }
          }
        }
        else if (!this.plainRect)
        {
          this.renderer.addSpriteNoRegion(this.textureId, this.layer, this.position.x, this.position.y, this.tint, this.scaleX, this.scaleY);
        }
        else
        {
          this.renderer.addSpriteTransformed(this.imageId, null, this.layer, this.position.x, this.position.y, this.tint, this.scaleX, this.scaleY, 0.0F, 0.0F, 0.0F);
        }
      }
      // This subclass hook runs after the background and before the buttons and children.
      drawMessages();
      if (this.closeButton != null)
        this.closeButton.draw();
      if (this.okButton != null)
        this.okButton.draw();
      if (this.cancelButton != null)
        this.cancelButton.draw();
      Iterator iterator = this.sprites.iterator();
      Object item;
      while (iterator.hasNext())
      {
        item = (TextLabel)iterator.next();
        ((TextLabel)item).draw(Vector2.ZERO);
      }
      iterator = this.effects.iterator();
      while (iterator.hasNext())
      {
        item = (BitmapLabel)iterator.next();
        ((BitmapLabel)item).draw(Vector2.ZERO);
      }
      iterator = this.nodes.iterator();
      while (iterator.hasNext())
      {
        item = (BaseSprite)iterator.next();
        ((BaseSprite)item).draw();
      }
      iterator = this.inputHandlers.iterator();
      while (iterator.hasNext())
      {
        item = (UiWidget)iterator.next();
        ((UiWidget)item).draw();
      }
    }
  }

  public void drawMessages()
  {
  }

  /**
   * Starts a fade-in from fully transparent; it also cancels a running close.
   */
  public void open()
  {
    this.active = true;
    this.tint.alpha = 0.0F;
    this.opening = true;
    this.closing = false;
  }

  /**
   * Starts the fade-out; update finishes it by deactivating the window and calling onClosed.
   */
  public void startClose()
  {
    this.opening = false;
    this.closing = true;
  }

  public void onOpened()
  {
  }

  public final boolean isOpening()
  {
    return this.opening;
  }

  /**
   * Called by update once the fade-out ends; the base version deactivates the window again.
   */
  public void onClosed()
  {
    this.active = false;
  }

  public final float getWidth()
  {
    return this.width;
  }

  public final float getHeight()
  {
    return this.height;
  }

  /**
   * Keeps the whole window inside the design area. With designWidth 1000 and width 600, an x of
   * 450 becomes 400. A negative x is set to 0 before the right edge is checked.
   */
  public final void clampPosition()
  {
    if (this.position.x < 0.0F)
      this.position.x = 0.0F;
    else if (this.position.x > GlobalState.designWidth - this.width)
      this.position.x = (GlobalState.designWidth - this.width);
    if (this.position.y < 0.0F)
      this.position.y = 0.0F;
    else if (this.position.y > GlobalState.designHeight - this.height)
      this.position.y = (GlobalState.designHeight - this.height);
  }

  @Override
  public final Color getDrawable()
  {
    return this.tint;
  }

  /**
   * True only for windows flagged stayOnScreen that still have some opacity, unlike isVisible,
   * which reports active.
   */
  public final boolean isVisible2()
  {
    return (this.stayOnScreen) && (0.0F < this.tint.alpha);
  }

  @Override
  public final Vector2 getPosition2()
  {
    return this.position;
  }

  @Override
  public final boolean isVisible()
  {
    return this.active;
  }

  public final boolean isClosing()
  {
    return this.closing;
  }

  /**
   * The add methods only append. The attach methods also make this window the child's parent or
   * visibility provider.
   */
  public final void addEffect(BitmapLabel label)
  {
    this.effects.add(label);
  }

  public final void addNode(BaseSprite sprite)
  {
    this.nodes.add(sprite);
  }

  public final void addInputHandler(UiWidget widget)
  {
    this.inputHandlers.add(widget);
  }

  public final void attachEffect(BitmapLabel label)
  {
    label.setVisibilityProvider(this);
    this.effects.add(label);
  }

  public final void attachNode(BaseSprite sprite)
  {
    sprite.setParent(this);
    this.nodes.add(sprite);
  }

  public final void attachInputHandler(UiWidget widget)
  {
    widget.setParent(this);
    this.inputHandlers.add(widget);
  }

  public final void setActive(boolean active)
  {
    this.active = active;
  }

  @Override
  public final Vector2 getPosition()
  {
    return this.position;
  }

  /**
   * Replaces the image used for drawing and tiling. Existing cells keep the previous image's
   * rectangles until buildCells runs.
   */
  public final void setLayer(int imageId)
  {
    this.imageId = imageId;
  }

  public ChainButton getOkButton()
  {
    return this.okButton;
  }

  /**
   * Restores only the draw scale; hitBox keeps whatever size shrinkScale gave it.
   */
  public final void resetScale()
  {
    this.scale = 1.0F;
    this.scaleX = 1.0F;
    this.scaleY = 1.0F;
  }

  /**
   * Scales the hit box by the ratio of new scale to current scale, so a second call leaves it
   * unchanged. From scale 1, a 600x500 box becomes 300x200; calling again multiplies by 0.5/0.5
   * and 0.4/0.4.
   */
  public final void shrinkScale()
  {
    this.scale = 0.5F;
    this.hitBox.width *= 0.5F / this.scaleX;
    this.hitBox.height *= 0.4F / this.scaleY;
    this.scaleX = 0.5F;
    this.scaleY = 0.4F;
  }

  /**
   * Recomputes the tile grid from the current width, height and imageId, using the same rules as
   * the frame constructor. It reads imageId's texture region, so imageId must already name a frame
   * image.
   */
  protected final void buildCells()
  {
    int cols = (int)Math.max((this.width - 800.0F + 400.0F) / 400.0F, 0.0F) + 2;
    int rows = (int)Math.max((this.height - 800.0F + 400.0F) / 400.0F, 0.0F) + 2;
    float restWidth = cols > 2 ? this.width - 800.0F : 0.0F;
    float restHeight = rows > 2 ? this.height - 800.0F : 0.0F;
    SpriteInfo info = TextureManager.getTexture(this.imageId);
    float texWidth = info.region.width;
    float texHeight = info.region.height;
    this.cells = new FloatRect[rows][];
    for (int k = 0; k < this.cells.length; k++)
    {
      this.cells[k] = new FloatRect[cols];
      float rowRestWidth = restWidth;
      for (int m = 0; m < this.cells[k].length; m++)
      {
        float cellHeight;
        float srcY;
        if (k == 0)
        {
          if (rows <= 2)
          {
            cellHeight = this.height / 2.0F;
            srcY = 0.0F;
          }
          else
          {
            cellHeight = 400.0F;
            srcY = 0.0F;
          }
        }
        else if (k < rows - 1)
        {
          cellHeight = Math.min(restHeight, 400.0F);
          srcY = (texHeight - 400.0F) / 2.0F;
          // a row's height is used up once its last cell is built
          if (m == cols - 1)
            restHeight -= 400.0F;
        }
        else
        {
          if (rows <= 2)
            cellHeight = this.height / 2.0F;
          else
            cellHeight = 400.0F;
          srcY = texHeight - cellHeight;
        }
        float cellWidth;
        float srcX;
        if (m == 0)
        {
          if (cols <= 2)
          {
            cellWidth = this.width / 2.0F;
            srcX = 0.0F;
          }
          else
          {
            cellWidth = 400.0F;
            srcX = 0.0F;
          }
        }
        else if (m < cols - 1)
        {
          cellWidth = Math.min(rowRestWidth, 400.0F);
          rowRestWidth -= 400.0F;
          srcX = (texWidth - 400.0F) / 2.0F;
        }
        else
        {
          if (cols <= 2)
            cellWidth = this.width / 2.0F;
          else
            cellWidth = 400.0F;
          srcX = texWidth - cellWidth;
        }
        this.cells[k][m] = new FloatRect((int)srcX, (int)srcY, (int)cellWidth, (int)cellHeight, false);
      }
    }
  }
}
