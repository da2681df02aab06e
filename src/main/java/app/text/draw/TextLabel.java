/*
 * Draws text glyph by glyph from shared glyph sheets. setText looks up each character's sheet
 * region, advance and sheet id into three parallel lists. draw walks the lists together and queues
 * one scaled sprite per character into the SpriteLayer. The FadeAnimator works on this label's
 * color and is advanced by update.
 */
package app.text.draw;

import java.util.Iterator;
import java.util.LinkedList;

import app.core.GlobalState;
import app.util.FadeAnimator;
import app.util.Renderable;
import app.util.Vector2;

public class TextLabel {
	static Vector2 scratchTransform=new Vector2();
	public Vector2 offset;
	public int depth;
	public boolean visible=true;
    public int fontSize;
    public Color color;
    public float spacing;
    public boolean bold;
    public boolean alignRight=false;
    public boolean alignCenter=false;
    public Color shadowColor;
    public FadeAnimator animator;

	protected SpriteLayer renderer;
	protected LinkedList<FloatRect> glyphs;
	protected LinkedList<Integer> advances;
	protected LinkedList<Integer> glyphIds;
	protected Renderable visibilityProvider;

	public TextLabel() {
		init(null, "");
	}
    public TextLabel(SpriteLayer r) {
    	init(r, "");
    }
    
    /**
     * The lists must exist before setText runs; offset is created after it, which works because
     * setText does not read offset.
     */
    private void init(SpriteLayer r,String text) {
		glyphs=new LinkedList<FloatRect>();
		advances=new LinkedList<Integer>();
		glyphIds=new LinkedList<Integer>();

		renderer=r;
    	fontSize=64;
    	spacing=3.0f;
    	color=new Color(Color.WHITE);
    	setText(text);
    	offset=new Vector2();
    	depth=0;
    	shadowColor=new Color(Color.BLACK);
    	bold=false;
    	visibilityProvider=null;
    	animator=new FadeAnimator(color);
    }


    /**
     * bold is read here for the sheet id, so changing bold takes effect only after another
     * setText. The three lists stay the same length, which draw relies on.
     */
    public final void setText(String text) {
        glyphs.clear();
        advances.clear();
        glyphIds.clear();
        for (int i=0; i<text.length(); i++) {
            glyphs.add(StringBitmapManager.getGlyphRect(text.charAt(i)));
            advances.add(StringBitmapManager.getCharWidth(text.charAt(i)));
            glyphIds.add(StringBitmapManager.getGlyphSheetId(text.charAt(i), bold));
        }
    }


    public void draw(Vector2 drawOffset) {
    	float totalWidth = 0.0f;
    	
    	if (!visible) return;
    	if ((visibilityProvider != null) && (!visibilityProvider.isVisible())) return;
    	    	
        // Glyph metrics are taken at size 64 and scaled, e.g. fontSize 32 gives 0.5.
        float scale = fontSize / 64.0f;

        // 右寄せ/中央寄せで計算
        if (alignRight) {
        	// Each glyph adds (advance + spacing) * scale. With advances 10 and 20, spacing 3 and
        	// scale 1, right alignment starts at -36 and centering at -18.
        	for (Integer n : advances) {
        		totalWidth -= (n+spacing)*scale;
        	}
        } else if (alignCenter) {
        	float sum=0;
        	for (Integer n : advances) {
        		sum += (n+spacing)*scale;
        	}
        	totalWidth -= sum/2.0f;
        }

        // 表示・Tweenオブジェクトの位置に従った描画を実現
        scratchTransform.set(Vector2.ZERO);
        
        Color drawColor=(Color)GlobalState.scoreManager.obtain();
        drawColor.copyFrom(color);
        
        if (visibilityProvider!=null) {
            scratchTransform.set(visibilityProvider.getPosition2());
            drawColor.multiply(visibilityProvider.getDrawable());
        }
                
		Iterator<Integer> strIt=advances.iterator();
		Iterator<Integer> gidIt=glyphIds.iterator();
		for(FloatRect r:glyphs) {
			float x = offset.x+totalWidth + drawOffset.x + scratchTransform.x;
			float y = offset.y + drawOffset.y + scratchTransform.y;

			int gid = gidIt.next();
			renderer.addSpriteUniform(gid, r, depth, x, y, drawColor, scale);

			// Advances after placing the glyph, so the first glyph sits at the aligned start.
			totalWidth+=(strIt.next()+spacing)*scale;
		}

        GlobalState.scoreManager.release(drawColor);
    }

    /**
     * A hidden label keeps calling fadeOut on every update.
     */
    public final void update() {
        // フェードイン/アウト状態を進める
    	if (visible) {
	        if (animator.forward) {
	            animator.fadeIn();
	        } else if (animator.backward) {
	            animator.fadeOut();
	        }
        } else {
            animator.fadeOut();
        }
        animator.update();
    }

	/**
	 * Sum of raw advances without spacing or the fontSize scale, so it differs from the width draw
	 * uses.
	 */
	public final int getTextWidth() {
		int w=0;
		for(int n:advances) {
			w+=n;
		}
		return w;
	}
    
    
    public final void setVisibilityProvider(Renderable renderable) {
        visibilityProvider=renderable;
    }

    public final void setRenderer(SpriteLayer r) {
        renderer=r;
    }
}
