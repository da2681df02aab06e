/*
 * A slot in the unit panel that holds a Tower and draws its icon on a rarity frame, with a level
 * badge and a "+modifier" label; touch events go to the EquipmentScreen's drag controller and its
 * pending-weapon calls. setTower moves slot ownership: the old tower's slot value becomes -1, the
 * new one gets levelIndex, and then the frame, badge and label are refreshed. A null tower
 * disables input and draws only the front and back images.
 */
package v01.MD.button.slot;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.UiWidget;
import app.core.GameTypes;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureCuttingTable;
import shop.EquipmentScreen;
import app.tower.Tower;
import app.util.ScoreDisplay;
import app.util.Vector2;

/**
 * Slot in unit panel
 */
public final class UnitSlotButton extends UiWidget
{
    /**
     * Static scratch shared by all slots; draw overwrites these before each use.
     */
    private static Vector2 tmpOffset = new Vector2();
    static Vector2 tmpPosition = new Vector2();
    private static Color tmpColor = new Color();
    public Tower unit;
    /**
     * Slot number written into a tower's slot value while that tower sits here.
     */
    public int levelIndex;
    public EquipmentScreen unitSlotPanel;
    // level label
    public ScoreDisplay levelIcon;


    private TextLabel nameLabel;


    // ************** constructor **************************************************************

    public UnitSlotButton( SpriteLayer renderer, EquipmentScreen panel, Tower item, int levelIndex, Vector2 outPos )
    {
        super( renderer,
                R.drawable.win_96x96,
                R.drawable.battle_button_overlay );

        // Set before setTower runs, since setTower writes it into the tower's slot.
        this.levelIndex = levelIndex;

        unitSlotPanel = panel;
        layer = 3;

        // allocate
        position = new Vector2( outPos );


        levelIcon = new ScoreDisplay( this.renderer,
                layer + 2,
                R.drawable.itemicon_numbers,
                21,
                TextureCuttingTable.tile32);

        levelIcon.addPrefix( R.drawable.itemicon_lv );

        nameLabel = new TextLabel( this.renderer );

        nameLabel.depth = layer + 1;
        nameLabel.fontSize = 30;
        // The label is right-aligned at layer + 1 in the shared item text colour; setTower fills
        // in its text.
        nameLabel.color = BattleItem.textColor;
        nameLabel.alignRight = true;
        nameLabel.setText( "" );

        setTower( item );
    }


    // ************** functions ******************************************************************

    /**
     * Handle press
     * @param touch
     */
    @Override
    public final boolean onPress( TouchPoint touch )
    {
        // disabled button
        if( unit == null )
        {
            return false;
        }

        return super.onPress( touch );
    }


    /**
     * Update (touch disabled)
     * @param touch
     */
    @Override
    public final void onTouching( TouchPoint touch )
    {
        // disabled button
        if( unit == null )
        {
            return;
        }

        // The touch is stored even when the slot is hidden; only a visible slot shows the fusion
        // drag.
        this.touch = touch;

        // check visible
        if( !visible )
        {
            return;
        }

        // start dragging
        unitSlotPanel.dragController.showFusion( this );
    }


    /**
     * Handle cancel press
     * @param touch
     */
    @Override
    public final void onTouchCancel( TouchPoint touch )
    {
        // The base cancel runs first, then the slot marks itself pressed and becomes the pending
        // weapon.
        super.onTouchCancel( touch );

        // disabled button
        if( unit == null )
        {
            return;
        }

        // press ourself
        pressed = true;

        // register dragging
        unitSlotPanel.setPendingWeapon( this );
    }


    /**
     * Handle button release & fire (touch disabled)
     * @return true if clicked
     */
    @Override
    public final boolean onRelease( TouchPoint touch )
    {
        // disabled button
        if( unit == null )
        {
            return false;
        }

        // clean pending
        unitSlotPanel.dropPendingWeapon();

        // release
        super.onRelease( touch );

        // The pending weapon is dropped before the base release; true is returned regardless of
        // the base result.
        return true;
    }


    /**
     * Draw button
     */
    @Override
    public final void draw()
    {
        // draw
        drawFront();

        // update offset & tint
        tmpOffset.set( Vector2.ZERO );
        // This tint is this button's colour times the parent's drawable and is only applied to the
        // level badge; the unit icon is drawn in plain white.
        tmpColor.copyFrom( color );

        if( parent != null )
        {
            tmpOffset.set( parent.getPosition2() );
            tmpColor.multiply( parent.getDrawable() );
        }

        // check item
        if( unit == null )
        {
            drawBack();
            return;
        }


            // draw unit icon
            renderer.addSpriteScaled( unit.imageId,
                    null,
                    layer,
                    position.x+20,
                    position.y+16,
                    Color.WHITE, 1.2f );

        // in panel mode
        if( unitSlotPanel != null )
        {
            // draw item level

            levelIcon.position.set( position );
            // Badge x is half of width plus totalHeight, minus 15, and y is 5 below position, then
            // the parent offset is added; e.g. width 96 and totalHeight 32 give x + 49.
            levelIcon.position.add( ( getWidth() + levelIcon.totalHeight) / 2f + -15, 5 );
            levelIcon.position.add(  tmpOffset );
            levelIcon.setParent( tmpColor );
            levelIcon.draw();
        }


        // check modifier
        int mod = ( unit != null )? unit.modifiers.getValue() : 0;

        // Drawn only while modifiers are above zero, 92 right and 64 down from the slot plus the
        // parent position; the text is whatever refreshLabel last set, so refreshLabel has to be
        // called after the modifiers change.
        if( mod > 0 )
        {

            tmpPosition.x = 0f;
            tmpPosition.y = 0f;

            if( parent != null )
            {
                tmpPosition.set( parent.getPosition2() );
            }

            nameLabel.offset.x = position.x + tmpPosition.x + 92f;
            nameLabel.offset.y = position.y + tmpPosition.y + 64f;

            nameLabel.draw( Vector2.ZERO );
        }


        // The back image is drawn last, after the icon and labels.
        drawBack();

    }


    /**
     * Set item for this slot
     * @param item
     */
    public final void setTower( Tower item )
    {
        // set old item's slot
        if( unit != null )
        {
            // Clearing the old tower's slot first means replacing a tower marks the previous one
            // as no longer in any slot.
            unit.slot.setValue( -1 );
        }

        // set item
        unit = item;


        if( unit != null )
        {
            unit.slot.setValue( levelIndex );
        }

        // The rarity frame for the tower, or NORMAL for a null tower.
        imageId = unitColorIndex( item );


        // refreshLevel reads the slot value written above, so it must run after that assignment.
        refreshLevel();
        refreshLabel();

    }


    public final void refreshLevel()
    {
        // set item value
        if( unit != null && unit.slot.getValue() != -1 )
        {
            // The badge only shows when a tower is present and its slot value is not -1.
            levelIcon.setValue( unit.level.getValue(), 1f );
            levelIcon.visible = true;
        }
        else
        {
            levelIcon.visible = false;
        }
    }


    public final void refreshUnitIcon()
    {
        // Recomputes the frame from the tower's current rarity.
        imageId = unitColorIndex( unit );
    }


    public final void refreshLabel()
    {
        // set label
        int mod = ( unit != null )? unit.modifiers.getValue() : 0;

        // has modifiers
        if( mod > 0 )
        {
            // E.g. modifiers 3 gives "+3"; zero or a null tower gives an empty label.
            nameLabel.setText( "+" + mod );
        }
        else
        {
            nameLabel.setText( "" );
        }
    }


    private static int unitColorIndex( Tower item )
    {
        // Uses UnitSlotIconButton's rarity-to-frame mapping, so both kinds of slot share the same
        // frames.
        return ( item == null )? UnitSlotIconButton.rarityIconFor( GameTypes.Rarity.NORMAL ) : UnitSlotIconButton.rarityIconFor( item.rarity );
    }
}
