/*
 * A unit icon button that shows a unit from GameState.allUnits as a live animated actor on a
 * rarity-coloured frame, with a level label and an upgrade alert. setUnitIndex builds a fresh Unit
 * carrying the original's class and battle target and spawns a friend actor from it; draw then
 * keeps its battle target in step, positions it and renders it. When an EquipmentScreen listener
 * is given, drawing and touch are cut off outside a vertical band, and touch events feed the
 * screen's select, pending and drop calls. An index of -1 disables drawing and input.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory;
import v01.MD.actor.UnitManager;
import v01.MD.input.TouchPoint;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.battle.state.TargetFlashRenderer;
import shop.EquipmentScreen;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.ScoreDisplay;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;

/**
 * Sub unit icon button
 */
public class SubUnitIconButton extends UiWidget
{
    /**
     * Created by setUnitIndex and replaced each time a valid index is set; an invalid index leaves
     * the previous actor in place.
     */
    public Actor battleUnit;

    public FloatRect texture;
    Unit unitSubject;


    /**
     * -1 means no unit: draw returns early and every touch handler refuses the input.
     */
    public int unitIndex = -1;

    /**
     * With designHeight - 120 this bounds the y range in which a button inside the equipment
     * screen is drawn and accepts touches.
     */
    private final int minY = -10;

    private final int labelY = -15;
    /**
     * Actor scale for units whose classId is not 0; class 0 units get scaleSmall.
     */
    private final float scaleBig = 1.6f;
    private final float scaleSmall = 1.2f;

    private EquipmentScreen dragListener;
    public ScoreDisplay levelLabel;
    private BaseSprite upUpgradeAlert;


    // ************** constructors **************************************************************

    public SubUnitIconButton( SpriteLayer renderer, EquipmentScreen listener, Vector2 outPos,int unitIndex )
    {
        super( renderer,
                R.drawable.win_128x128,
                R.drawable.button_subitemicon_overlay );

        layer = 3;

        color = new Color( Color.WHITE );
        grayColor = new Color( Color.WHITE );

        dragListener = listener;

        // verify
        if( unitIndex < GameState.allUnits.size() && unitIndex >= 0 )
        {
            this.unitIndex = unitIndex;
        }
        else
        {
            this.unitIndex = -1;
        }

        // The label at layer + 3 and the alert at layer + 4 sit above the button's own layer 3.
        levelLabel =new ScoreDisplay( this.renderer,
                layer + 3,
                R.drawable.itemicon_numbers,
                21,
                TextureCuttingTable.tile32);

        levelLabel.addPrefix( R.drawable.itemicon_lv );
        upUpgradeAlert = new BaseSprite( R.drawable.upgrade_point_remain_up, this.renderer, layer + 4 );



        // Repeats the range check and is what creates battleUnit; it has to come after levelLabel
        // is built because it sets the label's value.
        setUnitIndex( unitIndex );

        offScreen = new Vector2( outPos );
    }


    // ************** functions ******************************************************************

    /**
     * Draw button
     */
    @Override
    public void draw()
    {
        // check max position
        if( dragListener != null && position.y < minY )
        {
            // Inside the equipment screen, rows scrolled above y = -10 or past designHeight - 120
            // are not drawn; e.g. with designHeight 1280 the allowed band is -10 to 1160.
            return;
        }
        else if( dragListener != null && position.y > GlobalState.designHeight - 120f )
        {
            return;
        }

        if( unitIndex == -1 )
        {
            return;
        }

        // update image index
        if( unitIndex != -1 )
        {
            Unit unit = GameState.allUnits.get( unitIndex );

            // The battle target is copied again each frame because the real unit's target can
            // change after setUnitIndex copied it.
            if(battleUnit.unit.battleTarget !=unit.battleTarget )
            {
                battleUnit.unit.battleTarget = unit.battleTarget;

            }

        }

        int imageActive;

        // A unit without a battle target gets the NORMAL rarity frame.
        if( unitIndex == -1 || GameState.allUnits.get( unitIndex ).battleTarget == null )
        {
            imageActive = RarityStyle.iconOf( GameTypes.Rarity.NORMAL );
        }
        else
        {
            Unit unit = GameState.allUnits.get( unitIndex );
            imageActive = RarityStyle.iconOf( unit.battleTarget.rarity );
        }

        imageId = imageActive;

        // The actor goes to the button centre shifted 10 left and 15 up, then back by half its
        // animation size less its drift; e.g. a 100x100 button at (0,0) with a 40x60 animation and
        // zero drift ends at (20,5).
        battleUnit.position.set( position );
        battleUnit.position.add( getWidth() / 2f, getHeight() / 2f );
        battleUnit.position.x += -10f;
        battleUnit.position.y += -15f;


        // Borrowed from unlockManager and released as soon as the centring offset has been
        // applied.
        Vector2 tmp = GlobalState.unlockManager.obtain();

        tmp.set( battleUnit.animation.width / 2f, battleUnit.animation.height / 2f );

        tmp.subtract( battleUnit.drift );

        battleUnit.position.subtract( tmp );

        GlobalState.unlockManager.release( tmp );


        battleUnit.stateMachine.render();


        Vector2 off = Vector2.ZERO;

        if( parent != null )
        {

            off = parent.getPosition2();

        }

        // The frame is drawn at 0.8 scale at position plus the parent's position.
        renderer.addSpriteScaled( imageId,
                null,
                layer,
                ( position.x + off.x ),
                ( position.y + off.y ),
                color,  0.8f);

        if( dragListener != null )
        {

                levelLabel.position.set(position);
                // The label's x is half of the width plus totalHeight, minus 28, and its y is 5
                // below position, then offsetScratch is added.
                levelLabel.position.add( ( getWidth() + levelLabel.totalHeight) / 2f + -28f, 5 );
                levelLabel.position.add( offsetScratch );
                levelLabel.draw();


        }

        if(unitIndex!=-1){
            // The alert only shows while y is above 20 and the unit's levelPoints are fewer than
            // its skillPoints, placed 60,72 from the button's position.
            if(position.y>20) {
                unitSubject = GameState.allUnits.get(unitIndex);
                if (unitSubject.levelPoints.getValue() < unitSubject.skillPoints.getValue()) {
                    upUpgradeAlert.position.set(position);
                    upUpgradeAlert.position.add(60, 72);
                    upUpgradeAlert.draw();
                }
            }


        }
    }


    /**
     * Remove actor from battle
     */
    public final void removeUnit()
    {
        // Advances the actor's current pattern with the actor itself; does nothing without a unit.
        if( unitIndex != -1 )
        {
            // remove from battle
            battleUnit.getPattern().advance( battleUnit );
        }

    }


    /**
     * Check if we are touching a given point
     * @param touch
     * @return boolean
     */
    @Override
    public final boolean handleTouch( TouchPoint touch )
    {
        // Uses the same vertical band as draw, so rows that are not drawn also ignore touches
        // before the base hit test.
        if( unitIndex == -1 )
        {
            return false;
        }
        else if( dragListener != null && position.y < minY )
        {
            return false;
        }
        else if( dragListener != null && position.y > GlobalState.designHeight - 120f )
        {
            return false;
        }

        return super.handleTouch( touch );
    }


    /**
     * Called when we touch the button
     * @param touch
     */
    @Override
    public boolean onPress( TouchPoint touch )
    {
        // disabled button
        if( unitIndex == -1 )
        {
            return false;
        }

        return super.onPress( touch );
    }


    /**
     * Update (touch disabled)
     *
     * @param touch
     */
    @Override
    public void onTouching( TouchPoint touch )
    {
        // disabled button
        if( unitIndex == -1 )
        {
            return;
        }

        // The touch is stored before the visibility check, so a hidden button still records it but
        // does not start a selection.
        this.touch = touch;

        // check visible
        if( !visible )
        {
            return;
        }

        // start dragging
        if( dragListener != null )
        {
            dragListener.selectUnit( this );
        }
    }


    /**
     * Handle cancel press
     * @param touch
     */
    @Override
    public final void onTouchCancel( TouchPoint touch )
    {
        // The base cancel runs first; the button then sets pressed back to true and registers
        // itself as the screen's pending unit.
        super.onTouchCancel( touch );

        // disabled button
        if( unitIndex == -1 )
        {
            return;
        }

        // press ourself
        pressed = true;

        // register dragging
        if( dragListener != null )
        {
            dragListener.setPendingUnit( this );
        }
    }


    /**
     * Handle button release & fire (touch disabled)
     * @return true if clicked
     */
    @Override
    public boolean onRelease( TouchPoint touch )
    {
        // disabled button
        if( unitIndex == -1 )
        {
            return false;
        }


        DebugLog.log( "ButtonSubUnitIcon onRelease", "start" );

        // The pending unit is dropped before the base release and pressed is set to true
        // afterwards, so the button stays pressed; true is returned whatever the base returns.
        if( dragListener != null )
        {
            // clean pending
            dragListener.dropPendingUnit();
        }

        // release
        super.onRelease( touch );

        // press ourself
        pressed = true;


        
        return true;
    }



    /**
     * Set unit for this button
     * @param index
     */
    public final void setUnitIndex( int index )
    {
        // check index
        if( index < GameState.allUnits.size() && index >= 0 )
        {
            this.unitIndex = index;

            // getUnit works here because unitIndex was set on the line above; the tile is chosen
            // by the unit's gridX.
            texture = TextureCuttingTable.getTileFor( ( getUnit() ).gridX );

            Unit org = GameState.allUnits.get( index );
            // Only the class id and battle target come from the original unit; the other
            // constructor arguments are fixed values.
            Unit myUnit = new Unit( 0, org.classId.getValue(), 0, 1, 0.0 );
            myUnit.battleTarget = org.battleTarget;

            // replace the displayed actor
            UnitManager.releaseUnit( battleUnit );
            // The previous actor was released just before this; on the first call battleUnit is
            // still null when it is passed to releaseUnit.
            battleUnit = FriendUnitFactory.createFriendUnit( myUnit, new Vector2(), renderer );

            battleUnit.stateMachine.setRenderer( TargetFlashRenderer.getInstance() );


            battleUnit.color.copyFrom( color );
            // The actor draws at layer + 3, the same depth as the level label.
            battleUnit.assignedSlot = layer + 3;

            if(battleUnit.unit.classId.getValue() == 0) {
                battleUnit.setUniformScale(scaleSmall);
            }
            else{
                battleUnit.setUniformScale(scaleBig);
            }

            // With skipIntro the actor syncs its state directly; otherwise it starts on the unit's
            // boxA pattern.
            if( Settings.skipIntro )
            {
                battleUnit.syncState();
            }
            else
            {
                battleUnit.setPattern( battleUnit.unit.boxA );
            }

        }
        else
        {
            this.unitIndex = -1;
        }
        // The label is only updated for a valid index, so after an invalid one it keeps its old
        // value.
        if( unitIndex!=-1 ) {
            levelLabel.setValue( GameState.allUnits.get( unitIndex ).level.getValue(), 1f );
        }
    }

    // get unit of this button
    public final Unit getUnit()
    {
        // Returns null when no unit is set.
        if( unitIndex != -1 )
        {
            return GameState.allUnits.get( unitIndex );
        }

        return null;
    }

}
