/*
 * Bold, non-italic BitmapLabel whose draw takes a vertical scroll offset instead of a vector
 * offset. It queues the same cut texture pieces as the parent, with the same alignment and
 * provider handling.
 */
package app.text.draw;

import app.core.GlobalState;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.draw.TextureManager;
import v01.MD.draw.TextureCuttingTable;

final public class ScrollLabel extends BitmapLabel {
    public ScrollLabel(SpriteLayer r, String text, int size, int drawDepth, Vector2 initialPos) {
        super(r, text, size, true, false, drawDepth, initialPos);
    }

    // スクロール座標指定付きの描画
    public final void draw(int scrollOffsetY) {
    	// scrollOffsetY is added to y only; x comes from position, the provider and alignment
    	// alone.
    	if (!visible) return;
    	if ((visibilityProvider != null) && (!visibilityProvider.isVisible())) return;
    	if (entryId<0) return;

		// 右寄せ/中央寄せで計算
    	SpriteInfo texture=TextureManager.getTexture(entryId);
    	float totalWidth = 0.0f;
    	if (alignRight) {
            totalWidth += -texture.region.width*scaleX;
        } else if (alignCenter) {
            totalWidth += -texture.region.width*scaleX/2.0f;
        }

        // 表示・Tweenオブジェクトの位置に従った描画を実現
        scratchTransform.set(Vector2.ZERO);

        // Pooled color released at the end; each queued entry keeps its own copy of the tint.
        Color drawColor=(Color)GlobalState.scoreManager.obtain();
        drawColor.copyFrom(color);

        if (visibilityProvider!=null) {
            scratchTransform.set(visibilityProvider.getPosition2());
            drawColor.multiply(visibilityProvider.getDrawable());
        }
        
        if (bitmapCreator==null) {
        	DebugLog.log("labelMD2_scroll", "mBitmapCreater==null");
        }

        TextureCuttingTable tuple=bitmapCreator.getCuttingTable();
        // Column j shifts x by tuple.width*j*scaleX, and every row uses the same y: position.y +
        // scrollOffsetY - 1 plus the provider's y.
        for (int i=0; i<tuple.regions.length; i++) {
            for (int j=0; j<tuple.regions[i].length; j++) {
            	renderer.addSpriteSized(entryId,
                    tuple.regions[i][j],
                    depth,
                    position.x+scratchTransform.x+totalWidth + tuple.width*j*scaleX,
                    position.y+scrollOffsetY + scratchTransform.y+-1.0f,
                    drawColor,
                    scaleX,
                    scaleY
                );
            }
        }

        GlobalState.scoreManager.release(drawColor);
	}
}
