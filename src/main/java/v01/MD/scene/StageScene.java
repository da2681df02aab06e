/*
 * Achievement screen that lays medal boxes out in a five-column grid over a two-image wallpaper
 * and shows the chosen medal in a MedalScreen panel beside a ScrollBar. initDrawManager creates
 * the three sprite layers that onReload then fills. Touch input goes first to the panel, then to
 * the boxes, and to the map camera only when neither takes it. The finished flag, set by beginExit
 * and cleared by resume, stops input while the scene is leaving.
 */
package v01.MD.scene;

import java.util.ArrayList;

import v01.MD.R;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchInput;
import v01.MD.achievement.MedalBoxSprite;
import v01.MD.achievement.MedalBoxes;
import v01.MD.achievement.MedalScreen;
import app.util.SideMenu;
import app.util.Vector2;
import v01.MD.game.tile.TileGroup;
import shop2.ScrollBar;

public final class StageScene extends Scene {
    private static final int[] wallpapers = new int[]{R.drawable.wallpaper_0, R.drawable.wallpaper_1};
    private final int columns = 5;
    public final int firstSlot = 0;
    public final int secondSlot = 1;
    private final int rows = 2;
    private final int capacity2 = 100;
    public final int thirdSlot = 0;
    public final int fourthSlot = 1;
    private final int layerDepth = 2;
    private final int capacity4 = 50;
    public final int fifthSlot = 0;
    public final int sixthSlot = 1;
    private final int seventhSlot = 2;
    private final float viewWidth = 910.0F;
    private final int gridColumns = 5;
    private final float cellWidth = 130.0F;
    private final float cellHeight = 160.0F;
    private final float originX = 35.0F;
    private final float originY = 650.0F;
    private final float heroX = 766.0F;
    private final float heroMin = 30.0F;
    private final float heroMax = 410.0F;
    /**
     * While true, update stops advancing the scroll bar; resume clears it.
     */
    private boolean locked = false;
    private boolean finished;
    private TileGroup animator;
    MedalScreen board;
    ScrollBar hero;
    private ArrayList<MedalBoxSprite> tiles;

    public StageScene() {
    }

    @Override
    public final void onReload() {
        initDrawing();
        this.animator = new TileGroup(DrawManager.mapLayer1, 0, wallpapers, 1.0546875F, 2);
        MedalBoxes.initBoxes();
        MedalBoxes.refreshBoxes();
        this.tiles = MedalBoxes.getBoxes();

        // Lay the boxes out in a grid of five columns.
        for (int index = 0; index < this.tiles.size(); ++index) {
            MedalBoxSprite box = this.tiles.get(index);
            // Index 7 lands in column 2, row 1: x = 35 + 2 * 130 = 295 and y = 650 - 1 * 160 =
            // 490. Rows go down the screen as the index grows, and position2 is the box position
            // shifted by (12, 32).
            box.position.x = this.originX + (float) (index % 5) * this.cellWidth;
            box.position.y = this.originY - (float) (index / 5) * this.cellHeight;
            box.position2.set(box.position);
            box.position2.add(12.0F, 32.0F);
        }


        // Uses the same camera setup as initDrawing, so the view starts at its lower limit.
        MapCamera.initCamera(0, (int) GlobalState.designWidth, 910, 3);
        MapCamera.snapToLowerLimit();
        this.board = new MedalScreen(DrawManager.mapLayer4);
        this.hero = new ScrollBar(DrawManager.mapLayer4);
        // The scroll bar moves between 30 and 410 at a fixed x of 766.
        this.hero.setRange(this.heroMin, this.heroMax);
        this.hero.position.x = this.heroX;
        this.hero.update();
    }


    @Override
    public final void resume() {
        // Re-applies layer scaling and the camera, since these are static DrawManager and
        // MapCamera state that other code can change.
        this.locked = false;
        initDrawing();
        SceneManager.getLoadingScene();
        Messages.getText(UiMessage.INTERMISSION_TITLE_ACHIEVEMENT);
        this.finished = false;
    }

    @Override
    public final void beginExit() {
        this.finished = true;
    }

    private static void initDrawing() {
        MapCamera.initCamera(0, (int) GlobalState.designWidth, 910, 3);
        MapCamera.snapToLowerLimit();
        DrawManager.mapLayer1.scaled = false;
        DrawManager.mapLayer2.scaled = true;
        DrawManager.mapLayer4.scaled = false;
    }

    @Override
    public final void initDrawManager() {
        // Layer capacities are 5 for the wallpaper and 100 and 50 for the others; only layer 2
        // draws scaled.
        DrawManager.mapLayer1 = new SpriteLayer(5, 2);
        DrawManager.mapLayer1.scaled = false;
        DrawManager.mapLayer2 = new SpriteLayer(100, 2);
        DrawManager.mapLayer2.scaled = true;
        DrawManager.mapLayer4 = new SpriteLayer(50, 2);
        DrawManager.mapLayer4.scaled = false;
    }

    @Override
    public final void update() {
        this.board.update();
        if (!this.locked) {
            this.hero.update();
        }

    }

    @Override
    public final void handleInput() {
        if (!this.finished) {
            TouchInput.processEvents();
            // Only the first touch point is used. The panel gets it first, and a box that consumes
            // it ends handling so the camera does not also pan.
            if (!this.board.handleTouch(TouchInput.points[0])) {
                for (MedalBoxSprite box : this.tiles) {
                    if (box.handleTouch(TouchInput.points[0])) {
                        return;
                    }
                }

                MapCamera.update();

            }
        }
    }

    public final void selectTile(MedalBoxSprite box) {
        // Picking the medal that is already shown does nothing.
        if (this.board.getCurrentMedal() != box.medal) {
            // A pooled vector holds the target position and is released at the end.
            Vector2 pos = GlobalState.unlockManager.obtain();
            // The panel is centred within the width left after a 180-unit strip and centred
            // vertically. It is then kept between x = 0 and 780 minus its width, so a 300-wide
            // panel ends with x at most 480.
            pos.x = (GlobalState.designWidth - 180.0F) / 2.0F - this.board.getWidth() / 2.0F;
            pos.y = GlobalState.designHeight / 2.0F - this.board.getHeight() / 2.0F;
            this.board.onMedalChanged(box.medal);
            this.board.position.set(pos);
            this.board.clampPosition();
            float maxX = 780.0F - this.board.getWidth();
            if (this.board.position.x < 0.0F) {
                this.board.position.x = 0.0F;
            }

            if (this.board.position.x > maxX) {
                this.board.position.x = maxX;
            }

            GlobalState.unlockManager.release(pos);
        }
    }

    @Override
    public final void draw() {
        // Draw order puts the wallpaper first and the scroll bar last, on top.
        this.animator.updateAll();

        for (MedalBoxSprite aTile : this.tiles) {
            aTile.draw();

        }

        this.board.draw();
        this.hero.draw();
    }

    public final void updateTiles() {
        for (MedalBoxSprite box : this.tiles) {
            box.refreshIcon();
        }
    }


    @Override
    public final void onBack() {
        SceneManager.getLoadingScene().getCurrentView().setMode(SideMenu.MenuMode.modeTwo);
    }

    /**
     * Works like handleInput but does not process events or move the camera. The panel's result
     * also does not stop the boxes from being checked.
     */
    public final void checkHover() {
        this.board.handleTouch(TouchInput.points[0]);

        for (MedalBoxSprite aTile : this.tiles) {
            if (aTile.handleTouch(TouchInput.points[0])) {
                return;
            }
        }

    }
}
