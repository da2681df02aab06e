/*
 * Draws one line of text from a cached bitmap. setText has TextureManager build a texture entry
 * from the text and style, keeps its id and the TextRenderer that cut it, and measures the
 * unscaled size. draw queues each cut piece into the SpriteLayer, shifted for alignment, the
 * optional Renderable and the caller's offset. update advances the FadeAnimator built on this
 * label's color. An entry is released on the next setText, releaseBitmap or finalize, and loaded
 * keeps it to one release per allocation.
 */
package app.text.draw;

import app.core.GlobalState;
import v01.MD.util.DebugLog;
import app.util.FadeAnimator;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.draw.TextureManager;
import v01.MD.draw.TextureCuttingTable;

public class BitmapLabel {
	public Vector2 position;
	public Vector2 offset = new Vector2();
	public int depth;
	public boolean visible=true;
    public Color color;
    public int fontSize;
    public boolean bold;
    public boolean alignRight=false;
    public boolean alignCenter=false;
    public float scaleX;
    public float scaleY;
    public float spacing;
    public boolean italic;
    public Color outlineColor;
    public Color shadowColor;

    protected SpriteLayer renderer;
    protected int entryId;
    protected TextRenderer bitmapCreator;
    protected Renderable visibilityProvider;
    public boolean loaded;

    public FadeAnimator animator;

    private float baseWidth;
    private float baseHeight;

    /**
     * Shared by every BitmapLabel and ScrollLabel; draw overwrites it on each call, so it carries
     * nothing between calls.
     */
    static Vector2 scratchTransform=new Vector2();

    public BitmapLabel() {
    	initDefaults(null);
    }


    /**
     * Leaves entryId at -1 and no TextRenderer, so draw returns early until setText allocates an
     * entry.
     */
    public final void initDefaults(SpriteLayer r) {
		renderer = r;
		spacing = 3.0f;
		fontSize = 64;
		color = new Color(Color.WHITE);
		position = new Vector2();
		loaded = false;
		outlineColor = new Color(Color.WHITE);
		shadowColor = new Color(Color.BLACK);
		entryId = -1;
		animator = new FadeAnimator(color);
		scaleX = 1.0f;
		scaleY = 1.0f;
    }

    
    public BitmapLabel(SpriteLayer r) {
    	initDefaults(r);
    }

    public BitmapLabel(SpriteLayer r, String text, int size, boolean boldFlag, boolean italicFlag) {
    	init(r, text, size, boldFlag, italicFlag, 0, null);
    }

    public BitmapLabel(SpriteLayer r, String text, int size, boolean boldFlag, boolean italicFlag, int drawDepth, Vector2 initialPos) {
    	init(r, text, size, boldFlag, italicFlag, drawDepth, initialPos);
    }

    
    /**
     * bitmapCreator is only assigned in setText, so the final setTextAndRefresh call is what makes
     * draw usable. Because loaded is already true there, it releases the entry allocated above and
     * allocates a fresh one.
     */
    private void init(SpriteLayer r, String text, int size, boolean boldFlag, boolean italicFlag, int drawDepth, Vector2 initialPos) {
    	renderer = r;
		fontSize = size;
		bold = boldFlag;
		italic = italicFlag;
		spacing = 3.0f;
	
		color = new Color(Color.WHITE);
		outlineColor = new Color(Color.WHITE);
		shadowColor = new Color(Color.BLACK);
	
		entryId = TextureManager.allocate(text, fontSize, bold, italic, outlineColor, shadowColor);
	
		position = new Vector2();
		if (initialPos != null) {
			position.set(initialPos);
		}
	
		depth = drawDepth;
		visibilityProvider = null;
		loaded = true;
	
		measure(text);
	
		animator = new FadeAnimator(color);
		scaleX = 1.0f;
		scaleY = 1.0f;
	
		setTextAndRefresh(text);
	}


	public final void setRenderer(SpriteLayer r) {
    	renderer=r;
    }


    
	/**
	 * Results depend on fontSize, bold and italic at call time, so changing those fields alone
	 * does not update getWidth or getHeight until the next setText.
	 */
	private void measure(String text) {
	    baseWidth = TextRenderer.measureTextWidth(fontSize, text, bold, italic);
	    baseHeight = TextRenderer.measureTextHeight(fontSize, bold, italic);
    }


    /**
     * The style fields (fontSize, bold, italic, outline and shadow colors) are read only here, at
     * allocation, so a style change shows on screen after the next setText.
     */
    public final void setText(String text) {
    	// 既存のテクスチャがあれば一旦リリース
    	if (loaded) {
            releaseBitmap();
        }
        entryId=TextureManager.allocate(text, fontSize, bold, italic, outlineColor, shadowColor);
        bitmapCreator=(TextRenderer)TextureManager.getBitmapCreator(entryId);
        loaded=true;
        if (bitmapCreator==null) {
        	DebugLog.log("labelMD2", "mBitmapCreater==null");
        }
        measure(text);
    }

    public final void setTextAndRefresh(String text) {
        setText(text);
        animator.fadeIn();
    }
    
    public final void setTextVisible(String text) {
        setText(text);
        visible=true;
        animator.fadeIn();
    }
    
    /**
     * Returns without queueing when hidden, when the provider reports not visible, or when no
     * entry is allocated; nothing appears until the SpriteLayer is flushed.
     */
    public void draw(Vector2 drawOffset) {    	
    	if (!visible) return;
    	if ((visibilityProvider != null) && (!visibilityProvider.isVisible())) return;
    	if (entryId<0) return;

        // 右寄せ/中央寄せで計算
    	SpriteInfo texture=TextureManager.getTexture(entryId);
    	float totalWidth = 0.0f;
        // Shifts the start left by the full scaled texture width, e.g. width 120 at scaleX 0.5
        // gives -60, so the text ends at position.x. With a null texture the shift is skipped and
        // drawing goes on.
        if (alignRight) {
        	if (texture!=null) {
                totalWidth += -texture.region.width*scaleX;
        	}
        } else if (alignCenter) {
        	// Half width for centering. A null texture or region throws here, and the catch logs
        	// it and skips this frame's drawing.
        	try {
            	totalWidth += -texture.region.width*scaleX/2.0f;        		
        	} catch (Exception e) {
        		if (texture==null) {
        			DebugLog.logError("LabelMD2 entrySpriteUseParentPosition", "texture null po");
        			return;
        		}
        		if (texture.region==null) {
        			DebugLog.logError("LabelMD2 entrySpriteUseParentPosition", "texture.textureCutting null po");
        		}
        		return;
        	}
        }

        // 表示・Tweenオブジェクトの位置に従った描画を実現
        scratchTransform.set(Vector2.ZERO);

        // Pooled scratch color, released at the end; this works because addEntry copies the tint
        // into each SpriteEntry.
        Color drawColor=(Color)GlobalState.scoreManager.obtain();
        drawColor.copyFrom(color);

        // The provider's position is added to the label's, and its color scales this one channel
        // by channel, so a fading provider fades the text too.
        if (visibilityProvider!=null) {
            scratchTransform.set(visibilityProvider.getPosition2());
            drawColor.multiply(visibilityProvider.getDrawable());
        }
        
        if (bitmapCreator==null) {
        	DebugLog.log("labelMD2", "mBitmapCreater==null");
        }

        TextureCuttingTable tuple=bitmapCreator.getCuttingTable();
        // Each piece is placed at the same y, and column j moves right by tuple.width*j*scaleX,
        // e.g. width 256, j=2, scaleX 0.5 gives +256.
        for (int i=0; i<tuple.regions.length; i++) {
            for (int j=0; j<tuple.regions[i].length; j++) {
            	renderer.addSpriteSized(entryId,
                    tuple.regions[i][j],
                    depth,
                    position.x+drawOffset.x+scratchTransform.x+totalWidth + tuple.width*j*scaleX,
                    position.y+drawOffset.y+scratchTransform.y+-1.0f,
                    drawColor,
                    scaleX,
                    scaleY
                );
            }
        }

        GlobalState.scoreManager.release(drawColor);
    }

    /**  テキストを指定座標に表示 */
    final public void setPosition(float screenX,float screenY) {
    	position.x = screenX;
    	position.y = screenY;
    }
    
    /**
     * When fadeOut clears animator.backward, the label turns itself invisible, so a fade-out ends
     * hidden; animator.update runs on every call, visible or not.
     */
    public void update() {
        // フェードイン/アウト状態を進める
        if (visible==true) {
        	if (animator.forward) {
	            animator.fadeIn();
	        } else if (animator.backward) {
	            animator.fadeOut();
	            if (animator.backward==false) visible=false;
	        }
        }
        animator.update();
    }


    public final void setVisibilityProvider(Renderable renderable) {
        visibilityProvider=renderable;
    }


    public final void releaseBitmap() {
        if (loaded) {
        	TextureManager.release(entryId);
            loaded=false;
        }
    }


    public final float getWidth() {
    	return baseWidth*scaleX;
    }


    public final float getHeight() {
    	return baseHeight*scaleY;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        releaseBitmap();
    }

    /**
     * Shrinks only scaleX so the text fits maxWidth and never enlarges it. For example, baseWidth
     * 200 with maxWidth 150 gives 0.75 and getWidth 150, while maxWidth 250 gives 1.0. scaleY is
     * untouched.
     */
    public final void setScale(float maxWidth) {
        if (maxWidth<baseWidth) {
            scaleX=(float)(maxWidth/baseWidth);
        } else {
        	scaleX=1.0f;
        }
    }

    public final SpriteInfo getEntry() {
        return TextureManager.getTexture(entryId);
    }
}
