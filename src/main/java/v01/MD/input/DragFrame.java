/*
 * Draws a two-layer frame marker: first a back layer whose alpha pulses over a 60-frame cycle,
 * then an opaque front layer on top. highlighted picks the second column of both texture regions.
 * The sprite is drawn 16 times scale left of and below position.
 */
package v01.MD.input;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import app.util.Vector2;

public final class DragFrame
{
	private SpriteLayer sp;
	private TextureCuttingTable cuttingTable;
	private Color color;
	public boolean highlighted;
	public Vector2 position;
	public float scale;
	public int frameIndex;
	
	public DragFrame(SpriteLayer sp)
	{
		TextureManager.load(R.drawable.drag_frame);
		this.sp = sp;
		this.cuttingTable = TextureCuttingTable.tile128;
		this.color = new Color(Color.WHITE);
		highlighted = false;
		position = new Vector2();
		scale = 1;
		frameIndex = 0;
	}

	public final void draw()
	{
		// Triangle wave: m from 0 to 29 raises alpha and m from 30 to 59 lowers it. For example, m
		// 15 gives 0.5, which the next line maps to 0.625, so alpha stays between 0.25 and 1.
		int m = GlobalState.frameCount % 60;
		if(m < 30)
			this.color.alpha = m/30.0f;
		else
			this.color.alpha = (60-m)/30.0f;
		color.alpha = color.alpha*0.75f + 0.25f;
		
		int protectColor = 0;
		if(highlighted)
			protectColor = 1;
		
		float x = position.x - 16*scale;
		float y = position.y - 16*scale;
		
		sp.addSpriteScaled(R.drawable.drag_frame,
				cuttingTable.regions[1][protectColor],
				frameIndex,
				x,
				y,
				color,
				scale);
		sp.addSpriteScaled(R.drawable.drag_frame,
				cuttingTable.regions[0][protectColor],
				frameIndex,
				x,
				y,
				Color.WHITE,
				scale);
	}
}
