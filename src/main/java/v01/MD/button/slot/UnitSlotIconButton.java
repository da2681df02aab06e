/*
 * A unit panel button that shows a unit from GameState.allUnits as a live actor on a rarity frame,
 * with a level badge and an upgrade alert, and routes touches to the EquipmentScreen's accessory
 * selection and drag calls. setUnitIndex builds a new Unit carrying the original's class and
 * battle target and spawns a friend actor from it. update advances that actor's pattern every
 * frame, and draw places and renders it, at half alpha when GameState reports the unit as ready.
 * An index of -1 refuses touches and skips the actor, but draw still shows the frame and the level
 * badge state.
 */
package v01.MD.button.slot;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.FriendUnitFactory;
import v01.MD.actor.UnitManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.UiWidget;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.core.Settings;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.battle.state.TargetFlashRenderer;
import shop.EquipmentScreen;
import app.util.BaseSprite;
import app.util.ScoreDisplay;
import app.util.Vector2;

/**
 * Button to show unit icon/etc
 */
public final class UnitSlotIconButton extends UiWidget
{
    /**
     * Static scratch shared by all instances; draw resets both before use.
     */
    private static Vector2 tmpOffset = new Vector2();

    public Actor battleUnit;

    Unit unitSubject;

    private static Color tmpColor = new Color();
    // cutting table frame for rarity icon (if enhanced)
    public FloatRect rarityIcon = TextureCuttingTable.tile48.regions[ 1 ][ 0 ];
    private Vector2 iconOffset = new Vector2();

        /**
         * Scale for actors whose classId is not 0; class 0 actors use selectedScale.
         */
        private final float normalScale = 1.5f;
    private final float selectedScale = 1.2f;

    /**
     * -1 disables touch; draw still runs but skips the actor and the alert.
     */
    public int unitIndex;
    public EquipmentScreen unitSlotOwner;
    public int slotPosition;

    // level label
    public ScoreDisplay levelLabel;
    private BaseSprite upgradeIcon;


    // ************** constructor **************************************************************

    public UnitSlotIconButton( SpriteLayer renderer, EquipmentScreen slotOwner, int unitIndex, Vector2 outPos, int slotPos )
    {
        super( renderer,
                R.drawable.win_96x96,
                R.drawable.battle_button_overlay );

        // The index is stored without a range check; any value other than -1 is looked up in
        // allUnits by refreshLevel, setUnitIndex and draw.
        this.unitIndex = unitIndex;
        layer = 3;

        // allocate
        position = new Vector2( outPos );
        // set owner panel & slot
        unitSlotOwner = slotOwner;
        slotPosition = slotPos;

        // *****************************************************************************************
        // create labels
        // *****************************************************************************************

        // level
        levelLabel = new ScoreDisplay( this.renderer,
                                       layer + 2,
                                       R.drawable.itemicon_numbers,
                                       21,
                                       TextureCuttingTable.tile32);

        levelLabel.addPrefix( R.drawable.itemicon_lv );

        // update text labels
        refreshLevel();
        // refreshLevel has already run, and setUnitIndex calls it again; with -1 no actor is
        // created and battleUnit stays null.
        if(unitIndex != -1){
        setUnitIndex( unitIndex );
        }
        // The alert sprite uses fixed layer 4, one above the button's layer 3.
        upgradeIcon = new BaseSprite( R.drawable.upgrade_point_remain_up, renderer, 4 );

        // make visible
        color.alpha = 1f;
    }


    // ************** functions ******************************************************************

    /**
     * Update method
     */
    @Override
    public final void update()
    {
        // After the base update, any existing actor's pattern is advanced every frame, even after
        // the index has been set back to -1.
        super.update();

        // remove the actor from its pattern
        if( battleUnit != null )
        {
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
        if( unitIndex == -1 )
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
    public final boolean onPress( TouchPoint touch )
    {
        // disabled button
        if( unitIndex == -1 )
        {
            return false;
        }



        // The touch is recorded only for a button with a unit, just before the base press.
        this.touch = touch;

        return super.onPress( touch );
    }


    /**
     * Update (touch disabled)
     *
     * @param touch
     */
    @Override
    public final void onTouching( TouchPoint touch )
    {
        // disabled button
        if( unitIndex == -1 )
        {
            return;
        }



        // The touch is updated first; accessory selection starts only for a visible button.
        this.touch = touch;

        // check visible
        if( !visible )
        {
            return;
        }

        // start dragging
        unitSlotOwner.selectAccessory( this );
    }


    /**
     * Handle cancel press
     * @param touch
     */
    @Override
    public final void onTouchCancel( TouchPoint touch )
    {
        super.onTouchCancel( touch );

        // Only while ads are enabled does a cancel register the button as pending, mark it pressed
        // and cancel the drag; otherwise just the base cancel runs.
        if( GlobalState.adsEnabled )
        {
            // register dragging
            unitSlotOwner.setPendingAccessory( this );

            // press ourself
            pressed = true;

            // just cancel the dragging
            unitSlotOwner.dragController.cancel();
        }
    }


    /**
     * Handle button release & fire (touch disabled)
     *
     * @return true if clicked
     */
    @Override
    public final boolean onRelease( TouchPoint touch )
    {


        // clean pending
        unitSlotOwner.dropPendingAccessory();

        // release
        super.onRelease( touch );



        // There is no -1 check here: the pending accessory is always dropped and true is always
        // returned.
        return true;
    }


    /**
     * Draw method
     */
    @Override
    public final void draw()
    {
        // update image index
        if( unitIndex != -1 )
        {
            // Copies the real unit's current battle target onto the actor so the display follows
            // later changes.
            Unit unit = GameState.allUnits.get( unitIndex );

            if(battleUnit.unit.battleTarget !=unit.battleTarget )
            {
                battleUnit.unit.battleTarget = unit.battleTarget;

            }

        }

        int imageActive;

        // A unit without a battle target, or no unit, uses the NORMAL frame.
        if( unitIndex == -1 || GameState.allUnits.get( unitIndex ).battleTarget == null )
        {
            imageActive = rarityIconFor( GameTypes.Rarity.NORMAL );
        }
        else
        {
            Unit unit = GameState.allUnits.get( unitIndex );
            imageActive = rarityIconFor( unit.battleTarget.rarity );
        }

        imageId = imageActive;



        // get selected unit
        boolean attached = GameState.isUnitReady( unitIndex );

        // Both branches place the actor the same way, at the centre shifted 4 right minus half its
        // animation size plus drift, and differ only in alpha (1 when not ready, 0.5 when ready);
        // e.g. a 96x96 button at (100,200) with a 48x64 animation and zero drift gives (128,216).
        if( !attached )
        {
            // draw background
            drawFront();

            if( unitIndex != -1 )
            {
                battleUnit.position.set( position );
                battleUnit.position.add( getWidth() / 2f, getHeight() / 2f );
                battleUnit.position.x += 4f;
                battleUnit.color.alpha = 1f;


                Vector2 tmp = GlobalState.unlockManager.obtain();

                tmp.set( battleUnit.animation.width / 2f, battleUnit.animation.height / 2f );

                tmp.subtract( battleUnit.drift );

                battleUnit.position.subtract( tmp );

                GlobalState.unlockManager.release( tmp );


                // The view and slot are set on every frame, putting the actor in mapLayer7 at
                // layer + 1.
                battleUnit.view = DrawManager.mapLayer7;
                battleUnit.assignedSlot = layer + 1;

                battleUnit.stateMachine.render();

            }

        }
        else
        {
            drawFront();

            if( unitIndex != -1 )
            {
                battleUnit.position.set( position );
                battleUnit.position.add( getWidth() / 2f, getHeight() / 2f );
                battleUnit.position.x += 4f;
                battleUnit.color.alpha = 0.5f;


                Vector2 tmp = GlobalState.unlockManager.obtain();

                tmp.set( battleUnit.animation.width / 2f, battleUnit.animation.height / 2f );

                tmp.subtract( battleUnit.drift );

                battleUnit.position.subtract( tmp );

                GlobalState.unlockManager.release( tmp );

                battleUnit.view = DrawManager.mapLayer7;
                battleUnit.assignedSlot = layer + 1;

                battleUnit.stateMachine.render();

            }
        }


        // update offset & tint
        tmpOffset.set( Vector2.ZERO );
        // This tint is only applied to the level label.
        tmpColor.copyFrom( color );

        if( parent != null )
        {
            tmpOffset.set( parent.getPosition2() );
            tmpColor.multiply( parent.getDrawable() );
        }




        if( unitSlotOwner != null )
        {
            levelLabel.position.set( position );
            // E.g. width 96 and totalHeight 40 put the label 53 right and 5 down from position,
            // before the parent offset is added.
            levelLabel.position.add( ( getWidth() +  levelLabel.totalHeight) / 2f + -15, 5 );
            levelLabel.position.add( tmpOffset);
            levelLabel.setParent( tmpColor );
            levelLabel.draw();
        }


        if(unitIndex!=-1) {
            unitSubject = GameState.allUnits.get(unitIndex);
            // The alert shows whenever levelPoints are below skillPoints, at 60,72 from position
            // without the parent offset.
            if (unitSubject.levelPoints.getValue() < unitSubject.skillPoints.getValue()) {
                upgradeIcon.position.set( position );
                upgradeIcon.position.add( 60, 72 );
                upgradeIcon.draw();
            }
        }

        // draw overlay
        drawBack();
    }


    /**
     * Set unit for a this button
     * @param index
     */
    public final void setUnitIndex( int index )
    {
        // set weapon
        unitIndex = index;

        // Any index other than -1 is used as given, so it has to be a valid allUnits index.
        if( unitIndex != -1 )
        {
            // compute bonus icon & quantity text offsets
            rarityIcon = TextureCuttingTable.getTileFor( ( getUnit() ).gridX );

            // Places the rarity tile by its full size inside half the image: a 96x96 image with a
            // 48x48 tile gives (0,0), and a 32x32 tile gives (16,16).
            iconOffset.x = image.width / 2f - rarityIcon.width / 1f;
            iconOffset.y = image.height / 2f - rarityIcon.height / 1f;

            Unit orgUnit = GameState.allUnits.get( index );
            // Only the class id and battle target come from the original unit; the other
            // constructor arguments are fixed values.
            Unit myUnit = new Unit( 0, orgUnit.classId.getValue(), 0, 1, 0.0 );
            myUnit.battleTarget = orgUnit.battleTarget;


            // remove old actor
            UnitManager.releaseUnit( battleUnit );

             // The old actor was released just before this; on the first call a null battleUnit is
             // passed to releaseUnit.
             battleUnit = FriendUnitFactory.createFriendUnit( myUnit, new Vector2(), renderer );

            battleUnit.stateMachine.setRenderer( TargetFlashRenderer.getInstance() );


            battleUnit.color.copyFrom( color );
            // The actor draws at layer + 1, between the button and its level label.
            battleUnit.assignedSlot = layer + 1;

            if(battleUnit.unit.classId.getValue() == 0) {
                battleUnit.setUniformScale(selectedScale);
            }
            else{
            battleUnit.setUniformScale(normalScale);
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

        // update level label
        refreshLevel();
    }


    public static void fillLevelLabel()
    {

    }


    /**
     * Returns null when no unit is set.
     */
    public final Unit getUnit()
    {
        if( unitIndex != -1 )
        {
            return GameState.allUnits.get( unitIndex );
        }

        return null;
    }


    public final void refreshLevel()
    {
        // The badge is hidden for -1; otherwise it shows the unit's current level.
        if( unitIndex != -1 )
        {
            levelLabel.setValue( GameState.allUnits.get( unitIndex ).level.getValue(), 1f );
            levelLabel.visible = true;
        }
        else
        {
            levelLabel.visible = false;
        }
    }


    /**
     * Maps a rarity to its 96x96 frame; NORMAL and any rarity without its own case get the plain
     * frame, and a null rarity makes the enum switch throw NullPointerException.
     */
    public static int rarityIconFor( GameTypes.Rarity rarity )
    {
        int id;

        switch( rarity )
        {
            case DEVIL:
                id = R.drawable.win_96x96_devil;
                break;
            case GOD:
                id = R.drawable.win_96x96_god;
                break;
            case ULTIMATE:
                id = R.drawable.win_96x96_ult;
                break;
            case LEGENDARY:
                id = R.drawable.win_96x96_legendary;
                break;
            case RARE:
                id = R.drawable.win_96x96_rare;
                break;
            default:
                id = R.drawable.win_96x96;
                break;
        }

        return id;
    }


}
