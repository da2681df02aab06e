/*
 * Scrolling list window: a closable 600x500 tiled frame whose labels, icons and sections are
 * placed by row index below a top line and shifted by a SwipeScroller's offset. Each add method
 * turns a row number into a y coordinate, and adding a label recomputes the content height that is
 * fed to the scroller. Each update advances the scroller and fades entries linearly over 30px as
 * they leave the visible band. Touches the base window leaves unhandled go to the scroller and
 * then to section buttons.
 */
package v01.MD.window;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.draw.ScrollLabel;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.DraggableButton;
import app.util.ShiftedSprite;
import app.util.Vector2;
import app.game.task.SwipeScroller;

public class ScrollableMenu extends BaseWindow
{
  /**
   * Visible band set by setLayout; entries shifted outside it fade out. The defaults give maxY 420
   * and minY 30.
   */
  private int minY;
  private int maxY;
  public int marginX;
  public int rowHeight;
  public int iconIndent;
  public int labelIndent;
  public int fontSize;
  public int bottomPadding;
  public boolean listOpen;
  /**
   * Makes the content height count sections instead of labels.
   */
  public boolean sectionMode;
  float contentHeight;
  public ArrayList<ScrollLabel> labels;
  public ArrayList<ShiftedSprite> icons;
  public ArrayList<Section> sections;
  private SwipeScroller scroller;

  public ScrollableMenu(SpriteLayer renderer)
  {
    // Frame type 0 at 600x500 gives a 2x2 tile grid of 300x250 cells, plus a close button.
    super(renderer, 0, 0, 600, 500, 1.0F, true);
    this.marginX = 50;
    this.rowHeight = 35;
    this.iconIndent = 20;
    this.labelIndent = 120;
    this.fontSize = 30;
    this.bottomPadding = 90;
    this.listOpen = false;
    this.sectionMode = false;
    this.contentHeight = 0.0F;
    this.labels = new ArrayList();
    this.icons = new ArrayList();
    this.sections = new ArrayList();
    this.scroller = new SwipeScroller(renderer, 1);
    this.scroller.scrollTo(600, 500, 0.0F, 0.0F);
    // The defaults give maxY 420, minY 30, scroller buttons at (10, 480) and a step of 310.
    setLayout(500, 0, 600, this.bottomPadding);
    this.position.set(60.0F, 20.0F);
    // Gives the close button a MenuCloseListener through setLeftLink, which calls startClose on
    // this menu.
    this.closeButton.setLeftLink(new MenuCloseListener(this));
  }

  /**
   * The band ends 80px below top and 30px above bottom, and the scroller step is half of span plus
   * 10. Entries already added keep the y they were given, since each add reads maxY at that
   * moment.
   */
  public final void setLayout(int top, int bottom, int span, int bottomPadding)
  {
    this.maxY = (top - 80);
    this.minY = (bottom + 30);
    this.scroller.setButtonPositions(10, top - 20);
    this.scroller.setStepSize(span / 2 + 10);
    this.bottomPadding = bottomPadding;
  }

  public final void addLabel(String text, int row)
  {
    // Row r sits at y = maxY - rowHeight*r and x = marginX + labelIndent; with the defaults, row 2
    // is at (170, 350).
    ScrollLabel label = new ScrollLabel(this.renderer, text, this.fontSize, this.layer + 1, new Vector2(this.marginX + this.labelIndent + 0.0F, this.maxY - this.rowHeight * row + 0.0F));
    label.setVisibilityProvider(this);
    label.setScale(getWidth() - 60.0F);
    this.labels.add(label);
    updateContentHeight();
  }

  public final void addSectionLabel(Section section, String text, int row, float offsetY, int size)
  {
    // Uses the same row rule as addLabel, plus offsetY and its own text size, and stores the label
    // in the section instead of labels.
    ScrollLabel label = new ScrollLabel(this.renderer, text, size, this.layer + 1, new Vector2(this.marginX + this.labelIndent + 0.0F, this.maxY - this.rowHeight * row + offsetY));
    label.setVisibilityProvider(this);
    label.setScale(getWidth() - 60.0F);
    section.labelList.add(label);
    updateContentHeight();
  }

  public final void addSectionIcon(Section section, ShiftedSprite icon, int row)
  {
    // Icons sit 15px above the row line at x 125 with the defaults.
    icon.position = new Vector2(this.marginX + this.iconIndent + 55.0F, this.maxY - this.rowHeight * row + 15.0F);
    icon.setParent(this);
    section.iconList.add(icon);
  }

  public final void addSectionButton(Section section, DraggableButton button, int row)
  {
    // Buttons sit 30px below the row line at x 70 with the defaults.
    button.position = new Vector2(this.marginX + this.iconIndent + 0.0F, this.maxY - this.rowHeight * row + -30.0F);
    button.setParent(this);
    section.buttonList.add(button);
  }

  public final void addSection(Section section, int row)
  {
    // The anchor's y is the row line that applySectionFade measures the whole section from. This
    // method does not refresh the content height; the next label add does.
    section.anchor = new Vector2(0.0F, this.maxY - this.rowHeight * row + 0.0F);
    this.sections.add(section);
  }

  /**
   * Rows times rowHeight, minus the window height, plus 100 and bottomPadding. 20 labels give 700
   * - 500 + 100 + 90 = 390; 8 labels or fewer give a negative value, which is passed on unchanged.
   */
  private void updateContentHeight()
  {
    if (!this.sectionMode)
      this.contentHeight = (this.labels.size() * this.rowHeight - getHeight() + 100.0F + this.bottomPadding);
    else
      this.contentHeight = (this.sections.size() * this.rowHeight - getHeight() + 100.0F + this.bottomPadding);
    this.scroller.setMaximum((int)this.contentHeight);
  }

  @Override
  public void onUpdate()
  {
    this.scroller.advance();
    // entries fade out over 30px when scrolled past the visible band
    for (ScrollLabel label : this.labels)
    {
      label.update();
      if (this.scroller != null)
      {
        // With minY 30, a label shifted to y 15 gets alpha 0.5, and one at y 0 or lower is clamped
        // to 0.
        float y = label.position.y + this.scroller.getPosition3();
        if (y < this.minY)
          label.color.alpha = (1.0F - (this.minY - y) / 30.0F);
        else if (this.maxY < y)
          label.color.alpha = (1.0F - (y - this.maxY) / 30.0F);
        else
          label.color.alpha = 1.0F;
        if (label.color.alpha < 0.0F)
          label.color.alpha = 0.0F;
        if (1.0F < label.color.alpha)
          label.color.alpha = 1.0F;
      }
    }
    for (ShiftedSprite icon : this.icons)
      if (this.scroller != null)
      {
        float y = icon.position.y + this.scroller.getPosition3();
        if (y < this.minY)
          icon.color.alpha = (1.0F - (this.minY - y) / 30.0F);
        else if (this.maxY < y)
          icon.color.alpha = (1.0F - (y - this.maxY) / 30.0F);
        else
          icon.color.alpha = 1.0F;
        if (icon.color.alpha < 0.0F)
          icon.color.alpha = 0.0F;
        if (1.0F < icon.color.alpha)
          icon.color.alpha = 1.0F;
      }
    for (Section section : this.sections)
      applySectionFade(section);
  }

  /**
   * The scroller sees the touch first. Then, in each section, the first button whose handleDrag
   * accepts it stops that section's loop, but later sections are still tried. Returning false
   * leaves the base window reporting the touch as unhandled.
   */
  @Override
  public final boolean onUnhandledTouch(TouchPoint touch)
  {
    this.scroller.handleTouch(touch);
    Iterator sectionIterator = this.sections.iterator();
    Iterator buttonIterator;
    while (sectionIterator.hasNext())
    {
      Section section = (Section)sectionIterator.next();
      float offset = this.scroller.getPosition3();
      for (buttonIterator = section.buttonList.iterator(); buttonIterator.hasNext(); )
      {
        DraggableButton button = (DraggableButton)buttonIterator.next();
        if (button.handleDrag(touch, offset))
          break;
      }
    }
    return false;
  }

  /**
   * Draws every entry at the current scroll offset, truncating it to int for section entries, lets
   * section buttons apply their fade, and draws the scroller last. The base draw calls this before
   * drawing the close button.
   */
  @Override
  public final void drawMessages()
  {
    for (ScrollLabel label : this.labels)
      label.draw(this.scroller.getPosition3());
    for (ShiftedSprite icon : this.icons)
      icon.draw(this.scroller.getPosition3());
    for (Section section : this.sections)
    {
      float offset = this.scroller.getPosition3();
      for (ScrollLabel label : section.labelList)
        label.draw((int)offset);
      for (ShiftedSprite icon : section.iconList)
        icon.draw((int)offset);
      for (DraggableButton button : section.buttonList)
        button.applyFade(offset);
    }
    this.scroller.draw();
  }

  /**
   * Computes one fade value per section from its anchor and applies it to all of the section's
   * labels, icons and buttons; stuck caps it at 0.5. An anchor at y 440 with no scroll is 20px
   * above maxY 420 and gets 1 - 20/30 ≈ 0.33.
   */
  protected final void applySectionFade(Section section)
  {
    float fade = 1.0F;
    if (this.scroller != null)
    {
      float y = section.anchor.y + this.scroller.getPosition3();
      if (y < this.minY)
        fade = 1.0F - (this.minY - y) / 30.0F;
      else if (this.maxY < y)
        fade = 1.0F - (y - this.maxY) / 30.0F;
      else
        fade = 1.0F;
      if ((section.stuck) && (0.5F < fade))
        fade = 0.5F;
      if (fade < 0.0F)
        fade = 0.0F;
      if (1.0F < fade)
        fade = 1.0F;
      Iterator labelIterator = section.labelList.iterator();
      while (labelIterator.hasNext())
      {
        ScrollLabel label = (ScrollLabel)labelIterator.next();
        label.color.alpha = fade;
      }
      Iterator iconIterator = section.iconList.iterator();
      while (iconIterator.hasNext())
      {
        ShiftedSprite icon = (ShiftedSprite)iconIterator.next();
        icon.color.alpha = fade;
      }
      Iterator buttonIterator = section.buttonList.iterator();
      while (buttonIterator.hasNext())
      {
        DraggableButton button = (DraggableButton)buttonIterator.next();
        button.color.alpha = fade;
      }
    }
  }

  /**
   * Opens the window with a fade-in and sets listOpen; onClosed clears it.
   */
  public final void startCloseList()
  {
    open();
    this.listOpen = true;
  }

  @Override
  public final void onClosed()
  {
    super.onClosed();
    this.listOpen = false;
  }

  /**
   * Inner non-static class, so instances are created from a menu, as menu.new Section(). It must
   * be passed to addSection before it is updated, drawn or given touches.
   */
  public final class Section
  {
    Vector2 anchor = new Vector2();
    public ArrayList<ScrollLabel> labelList = new ArrayList();
    public ArrayList<ShiftedSprite> iconList = new ArrayList();
    public ArrayList<DraggableButton> buttonList = new ArrayList();
    public boolean stuck = false;

    public Section()
    {
    }
  }
}
