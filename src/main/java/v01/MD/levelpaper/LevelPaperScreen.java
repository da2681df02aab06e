package v01.MD.levelpaper;

import v01.MD.R;
import app.text.draw.SpriteLayer;
import app.stagelabel.StageMap;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OkButton;
import app.util.Vector2;
import v01.MD.window.LevelSelectPaper;

/**
 * Paper that lets the player pick one of the bonus floors.
 * It holds an ok button, a close button and a floor selector.
 * */
public class LevelPaperScreen extends LevelSelectPaper
{
    FloorSelector floorSelector;

    public LevelPaperScreen(SpriteLayer spriteLayer)
    {
        // BackClickListener and FloorSelector pass the same 9999 as the scene id.
        super(spriteLayer, 9999);

        //ok button to play the floor
        touchButtons = new OkButton(spriteLayer, new BackClickListener(this), playerIndex);

        //close button to close this window
        closeButton = new ChainButton(spriteLayer, new ExitClickListener(this), null, 1,
                new Vector2(590, 370), new Vector2(), R.drawable.button_close);

        // Starts one floor past nextLevel(currentFloor); for example, 4 gives floor 5.
        // FloorSelector clamps it to the stage count.
        floorSelector = new FloorSelector(spriteLayer, StageMap.nextLevel(StageMap.currentFloor) + 1,
                new Vector2(482, 150),
                scrollPos, this);

    }


    @Override
    public final void update()
    {
        updateScroll();
        applyMode();
        updatePositions();

        textBuilder.update();
        floorSelector.updateLayout();
    }

    @Override
    public final boolean onTouch(TouchPoint touch)
    {
        // Short-circuits in order: a touch taken by the ok button never reaches the close button
        // or the selector. isInside keeps touches inside the paper even when no control takes
        // them.
        return touchButtons.handleTouch(touch) || closeButton.handleTouch(touch) || floorSelector.onTouch(touch) || isInside(touch);
    }

    @Override
    public final void draw()
    {
        // -1 means no level is set yet, so nothing is drawn until one is.
        if (levelNo != -1)
        {
            clearModeIfDone();
            floorSelector.draw();
        }
    }

}
