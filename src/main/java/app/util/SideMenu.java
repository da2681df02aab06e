/*
 * Side panel made of stacked background pieces, a group of three option buttons, a separate
 * mercenary button and an optional gem icon. Button clicks write a requested mode into pendingMode
 * through the listener classes; consumePendingMode reads it and resets it to modeOne, while
 * setMode pushes a mode in and moves the group's selection. The menu is passed to its buttons as
 * parent and background and, as a Renderable, supplies origin (780, 0), a white tint and an
 * always-visible state.
 */
package app.util;

import v01.MD.R;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OptionButton;
import v01.MD.battle.button.OptionGroup;

public final class SideMenu
  implements Renderable
{
  /**
   * Integer constants for menu modes 1 to 8; values() returns a copy so callers can't alter
   * allModes.
   */
  public static final class MenuMode
  {
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int modeFour = 4;
    public static final int modeFive = 5;
    public static final int modeSix = 6;
    public static final int modeSeven = 7;
    public static final int modeEight = 8;
    private static final int[] allModes = { modeOne, modeTwo, modeThree, modeFour, modeFive, modeSix, modeSeven, modeEight };

    public static int[] values() {
      return allModes.clone();
    }

    protected MenuMode() {
    }
  }

  private static final int[] sideBgIds = { R.drawable.side_bg_0, R.drawable.side_bg_1, R.drawable.side_bg_2 };

  /**
   * Every one of these arrays is indexed by GameState.busyCount, so that value must be a valid
   * index into all of them.
   */
  private static final int[] buttonIdsA = ImageResources.sideWorldMapOnButtons;
  private static final int[] buttonIdsB = ImageResources.sideWorldMapButtons;
  private static final int[] buttonIdsC = ImageResources.sideShopOnButtons;
  private static final int[] buttonIdsD = ImageResources.sideShopOffButtons;
  private static final int[] buttonIdsE = ImageResources.sideAchieveOnButtons;
  private static final int[] buttonIdsF = ImageResources.sideAchieveOffButtons;
  private static final int[] buttonIdsG = ImageResources.mercenaryButtons;
  private OptionGroup group; 
  private ChainButton mercenaryButton; 
  private LineSprite gemIcon;
  private final int panelSize = 240; private SpriteLayer renderer; private Vector2 origin;
  /**
   * selectedMode is the mode the menu shows; pendingMode is a request waiting for
   * consumePendingMode, with modeOne meaning none.
   */
  int selectedMode; int pendingMode; public boolean showGem = false;

  public SideMenu(SpriteLayer renderer) {
    for (int i : sideBgIds) {
      TextureManager.load(i);
    }
    this.renderer = renderer;
    this.group = new OptionGroup();
    // Buttons join the group in this order, giving indices 0, 1 and 2 that setMode and the hover
    // checks rely on; their listeners select modes 2, 4 and 6.
    new OptionButton(this.renderer, 1, buttonIdsA[GameState.busyCount], buttonIdsB[GameState.busyCount], this.group, new SelectModeBListener(this));
    new OptionButton(this.renderer, 1, buttonIdsC[GameState.busyCount], buttonIdsD[GameState.busyCount], this.group, new SelectModeDListener(this));
    new OptionButton(this.renderer, 1, buttonIdsE[GameState.busyCount], buttonIdsF[GameState.busyCount], this.group, new SelectModeFListener(this));

    for (int i = 0; i < this.group.size(); i++) {
      OptionButton button = this.group.getButton(i);
      button.position.x = 13.0F;
      // Stacks buttons downward from the top with 25-unit gaps; example: designHeight 480 and
      // button height 50 give y 395 for index 0 and 320 for index 1.
      button.position.y = (GlobalState.designHeight - 
        ((i + 1) * (button.getHeight() + 25.0F) + 10.0F));
      // The touch area grows by the gap height and is recentred, so touches in the gaps between
      // buttons still register.
      button.collider.offsetY = 12.5F;
      button.collider.height += 25.0F;
    }
    this.group.playCursorSound();

    this.mercenaryButton = new ChainButton(this.renderer, new SelectModeCListener(this), null, 1, new Vector2(0.0F, 0.0F), null, buttonIdsG[GameState.busyCount]);
    // Centres the mercenary button horizontally in a 180-wide strip.
    this.mercenaryButton.position.x = ((180.0F - this.mercenaryButton.getWidth()) / 2.0F);
    this.mercenaryButton.position.y = 10.0F;
    this.mercenaryButton.setGrayImageId(R.drawable.button_mercenary_overlay);
    this.mercenaryButton.grayColor.copyFrom(Color.WHITE);
    this.mercenaryButton.grayColor.alpha = 0.4F;
    this.mercenaryButton.setParent(this);

    this.pendingMode = MenuMode.modeOne; 
    this.group.setSelected(0);
    this.group.setBackground(this);

    this.origin = new Vector2(780.0F, 0.0F);
    this.gemIcon = new LineSprite(R.drawable.gem, this.renderer, 1);
    this.gemIcon.position.set(this.origin);
    // Needs button 2 already laid out by the loop above; the gem position is computed once and
    // doesn't follow later button moves.
    this.gemIcon.position.add(this.group.getButton(2).position);
    this.gemIcon.position.add(115.0F, 8.0F);
    this.gemIcon.setEndpoints(new Vector2(0.0F, 8.5F), new Vector2(0.0F, 0.7F));
    this.gemIcon.setOffset(0.68F, 0.88F);
    this.gemIcon.setThickness(240);
  }

  public final void animate() {
    this.gemIcon.update();
  }

  public final void updateHover() {
    this.group.dispatchTouch(TouchInput.points[0]);
    this.mercenaryButton.handleTouch(TouchInput.points[0]);
  }

  public final void draw() {
    float f = GlobalState.designHeight;
    // Each background piece goes just below the previous one because its height is subtracted
    // before drawing; example: three 160-high pieces under a 480 design height land at 320, 160
    // and 0.
    for (int i = 0; i < sideBgIds.length; i++) {
      f -= TextureManager.getTexture(sideBgIds[i]).height;
      this.renderer.addSprite(sideBgIds[i], null, 0, this.origin.x, f, Color.WHITE);
    }
    this.group.draw();
    this.mercenaryButton.draw();
    if (this.showGem)
      this.gemIcon.draw();
  }

  /**
   * Returns the pending request once and resets it, so a second call without a new click returns
   * modeOne.
   */
  public final int consumePendingMode()
  {
    int i = this.pendingMode; 
    this.pendingMode = MenuMode.modeOne;
    return i;
  }

  public final void setMode(int mode) {
    // The mode must be 1 to 8 or the table lookup throws; modes 2, 4, 6 and 7 select group entries
    // 0 to 3, and other modes leave the selection as it was.
    this.selectedMode = (this.pendingMode = mode);

    switch (ModeSwitchMap.modeOrdinalMap[mode - 1]) {
      case 1:
        this.group.setSelected(0);
        break;
      case 2:
        this.group.setSelected(1);
        break;
      case 3:
        this.group.setSelected(2);
        break;
      case 4:
        this.group.setSelected(3);
        break;
      default:
        break;
    }
  }

  @Override
  public final Vector2 getPosition2() {
    return this.origin;
  }

  @Override
  public final Color getDrawable() {
    return Color.WHITE;
  }

  @Override
  public final boolean isVisible() {
    return true;
  }

  public final boolean isButton2Hovered() {
    // Each hover check passes the first touch point to its button and returns whatever handleTouch
    // reports.
    return this.group.getButton(2).handleTouch(TouchInput.points[0]);
  }

  public final boolean isButton1Hovered() {
    return this.group.getButton(1).handleTouch(TouchInput.points[0]);
  }

  public final boolean isMercenaryHovered() {
    return this.mercenaryButton.handleTouch(TouchInput.points[0]);
  }

  public final boolean isButton0Hovered() {
    return this.group.getButton(0).handleTouch(TouchInput.points[0]);
  }

  public final void hideMercenaryButton() {
    // Only clears the pressed flag; draw still draws the mercenary button.
    this.mercenaryButton.pressed = false;
  }
}
