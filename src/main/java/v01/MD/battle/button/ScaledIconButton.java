/*
 * A battle item button that draws a back image, a type frame, and then either a soul frame or the
 * item's icon. On each draw the parent's position and tint are folded into shared static scratch
 * values, and the pressed state chooses a zoom for the item kind. The item icon itself is scaled
 * by the per-type iconScale set in the constructor.
 */
package v01.MD.battle.button;

import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.scene.Scene;
import soul.SoulStone;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.Vector2;

/**
 * Item button that draws its icon at a scale chosen by the item type
 */
public final class ScaledIconButton extends BattleItem
{
    /**
     * Set per instance by the constructor, so drawItemIcon uses the scale of this button's item
     * type (2 for a weapon, 1.2 for a tower, 0.4 for a soul).
     */
    private float iconScale;
    /**
     * Static scratch shared by every instance; draw resets both before use, so they only hold the
     * values of the button drawn last.
     */
    private static Vector2 offset = new Vector2();
    private static Color tint = new Color();

    // ************** constructors **************************************************************
    public ScaledIconButton( SpriteLayer renderer, int imageActive, Weapon2 weapon, Scene scene )
    {
        super( renderer, imageActive, weapon, scene );

        iconScale = 2f;
    }


    public ScaledIconButton( SpriteLayer renderer, int imageActive, Tower tower, Scene scene )
    {
        super( renderer, imageActive, tower, scene );

        iconScale = 1.2f;
    }


    public ScaledIconButton( SpriteLayer renderer, int imageActive, SoulStone soul, Scene scene )
    {
        super( renderer, imageActive, soul, scene, new Vector2() );

        iconScale = 0.4f;
    }


    // ************** functions ******************************************************************

    /**
     * Draw method
     */
    @Override
    public final void draw()
    {
        if( !visible ||
                ( parent != null && !parent.isVisible() ) )
        {
            return;
        }

        // update offset & tint
        offset.set( Vector2.ZERO );
        tint.copyFrom( Color.WHITE );

        if( parent != null )
        {
            offset.set( parent.getPosition2() );
            tint.multiply( parent.getDrawable() );
        }

        // For each kind the pressed zoom is larger than the idle one: kind 2 goes from 1.2 to 1.6,
        // kind 1 from 2 to 2.8, kind 10 from 0.4 to 0.5, and any other kind from 0.8 to about 0.9.
        if( pressed )
        {
            if( itemKind == 2 )
            {
                zoom = 1.6f;
            }
            else if( itemKind == 1 )
            {
                zoom = 2.8f;
            }
            else if( itemKind == 10 )
            {
                zoom = 0.5f;
            }
            else
            {
                zoom = 0.90000004f;
            }
        }
        else
        {
            if( itemKind == 2 )
            {
                zoom = 1.2f;
            }
            else if( itemKind == 1 )
            {
                zoom = 2f;
            }
            else if( itemKind == 10 )
            {
                zoom = 0.4f;
            }
            else
            {
                zoom = 0.8f;
            }
        }

        drawBack();

        drawTypeFrame();

        // Kinds 10 and 11 show a soul frame instead of the icon; renderOffset is set 60 units left
        // and up from position plus the parent offset, e.g. position (200,300) with no parent
        // gives (140,240).
        if( itemKind == 11 ||
                itemKind == 10 )
        {
            renderOffset.set( position );
            renderOffset.add( offset );
            renderOffset.add( -60f, -60f );

            drawSoulFrame();
        }
        else
        {
            drawIcon();
        }
    }


    @Override
    public final void drawTypeFrame()
    {
        // The type frame uses a fixed 0.8 scale around imageCenter, independent of zoom and
        // iconScale.
        renderer.addSpriteTransformed(
                getTypeIconId(),
                null,
                layer,
                ( position.x + offset.x ),
                ( position.y + offset.y ),
                tint,
                0.8f, 0.8f,
                0f, imageCenter.x, imageCenter.y );
    }


    @Override
    public final void drawIcon()
    {
        // get frame containing this sprite
        FloatRect frame = TextureManager.getTexture( spriteId ).region;

        // The pivot is the centre of the texture region, so iconScale scales the icon about
        // position plus the parent offset.
        renderer.addSpriteTransformed(
                spriteId,
                frame,
                layer,
                ( position.x + offset.x ),
                ( position.y + offset.y ),
                tint,
                iconScale, iconScale,
                0f, ( frame.width / 2f ), ( frame.height / 2f ) );
    }
}
