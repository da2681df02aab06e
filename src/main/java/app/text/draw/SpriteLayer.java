/*
 * Collects quads for one frame and turns them into vertex, texture-coordinate, color,
 * texture-index and mode arrays. The add methods fill a fixed pool of SpriteEntry objects and
 * append each to a per-slot chain linked by indices. flush walks the slots from 0 upward, so lower
 * slots come first in the arrays; it transforms and culls each entry, writes the surviving quads
 * into QuadBuffers and empties every slot. Entries must be added again for each frame, and each
 * flush overwrites the buffers returned by getBuffers.
 */
package app.text.draw;

import android.util.Log;

import java.util.ArrayList;

import app.core.GlobalState;
import v01.MD.core.Settings;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.draw.TextureManager;

final public class SpriteLayer {

	/**
	 * Number of pool entries used since the last reset, which is also the index the next add
	 * writes to.
	 */
	private int entryCount;
	/**
	 * Entries placed in drawOrder by the last flush, counted before culling.
	 */
	private int visibleCount;
	private SpriteEntry[] entries;
	private SpriteSlot[] slots;
    /**
     * Entry indices in slot order, filled by flush; sized like the pool, so it cannot overflow.
     */
    private int[] drawOrder;
    
    /**
     * When true, the unrotated path multiplies coordinates by GlobalState.scaleX/scaleY. The
     * constructor sets it true and nothing in this class changes it.
     */
    private boolean scaleToScreen;
    private QuadBuffers buffers;
    
    public int layerId;
    public boolean enabled=true;
    public boolean noClip;	// スプライトをカリングせず、すべてを無条件に描画する
    /**
     * When true, flush subtracts the saved MapCamera pan and multiplies by its zoom.
     */
    public boolean scaled;
    /** A locked layer keeps its last built arrays: DrawManager.flush skips it. */
    public boolean locked;

    // flush時の状態を格納するワーク変数ら
	static FloatRect currentRegion;
    /**
     * Scratch values for flush. They are static and so shared by every SpriteLayer, so flush calls
     * on different layers must not run at the same time.
     */
    static SpriteInfo currentSprite;
    static int currentOffset;
    static float drawX1;
    static float drawY1;
    static float drawX2;
    static float drawY2;
    static float scale;
    static float offsetX;
    static float offsetY;
    static float u0;
    static float v0;
    static float u1;
    static float v1;

    // 回転処理用にポリゴンの四頂点を保持
    private static ArrayList<Vector2> cornerPoints=new ArrayList<Vector2>();
    static Vector2 pivot;
    static {
        // Fills the four reusable corners for the rotated path, used in the order
        // (x1,y1),(x2,y1),(x1,y2),(x2,y2) to match the unrotated vertex order so the same UVs
        // apply.
        cornerPoints.clear();
        for (int i = 0; i < 4; i++) {
            cornerPoints.add(new Vector2());
        }
        pivot = new Vector2();
    }
    
    /**
     * maxEntries caps how many quads can be queued between flushes, and extra adds are dropped
     * without notice; QuadBuffers is allocated for the same count.
     */
    public SpriteLayer(int maxEntries, int slotCount) {
        entries = new SpriteEntry[maxEntries];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new SpriteEntry();
        }
        
        slots = new SpriteSlot[slotCount];
        for (int i = 0; i < slots.length; i++) {
            slots[i]=new SpriteSlot();
        }
        
        drawOrder = new int[maxEntries];
        resetSlots();
        scaleToScreen=true;
        scaled=false;
        buffers=new QuadBuffers();
        buffers.allocate(maxEntries);
        noClip=false;
    }

	/** バッファクリア*/
	private void resetSlots() {
    	// すべてのスロットで最終項目を無しに設定
        entryCount=0;
        // The SpriteEntry objects are kept and overwritten by later adds; only the count and the
        // chain ends are reset.
        for (int i=0; i<slots.length; i++) {
            slots[i].firstEntry=-1;
            slots[i].lastEntry=-1;
        }
    }

    /**   スプライト追加 */
	public final void addSprite(int resId, FloatRect regionRect, int slot,
			float targetX, float targetY, Color tint) {
    	addSpriteTransformed(
			resId,
            regionRect,
            slot,
            targetX,
            targetY,
            tint,
            1.0f,
            1.0f,
            0.0f,
            0.0f,
            0.0f
        );
        return;
    }

    /**   スプライト スケール指定で追加 */
    public final void addSpriteScaled(int resId, FloatRect regionRect, int slot,
        float targetX, float targetY, Color tint, float scale) {
        addSpriteTransformed(resId,regionRect,slot,targetX,targetY,tint,scale,scale,0.0f,0.0f,0.0f);
    }

    /** スプライト回転＋拡大・スケール・色指定で追加 */
	public final void addSpriteTransformed(int resId, FloatRect regionRect, int slot,
			float targetX, float targetY, Color tint, float scaleX, float scaleY,
			float deg, float regionPivotX, float regionPivotY) {
    	// A missing texture is logged with its resource name, and then addEntry drops the sprite
    	// because it is null.
    	SpriteInfo sprite = TextureManager.getTexture(resId);
    	if (sprite==null)
    		Log.e("SpriteLayer.entrySprite",GlobalState.activity.getResources().getResourceName(resId) + " のテクスチャが読みこまれていません。");
    	addEntry(sprite,regionRect,slot,targetX,targetY,tint,scaleX,scaleY,deg,regionPivotX,regionPivotY,SpriteEntry.MODE_NORMAL);
    }

    /**
     * Same as addSpriteTransformed, but lets the caller choose the render mode stored for the
     * quad.
     */
    public final void addSpriteWithMode(int resId, FloatRect regionRect, int slot,
                                        float targetX, float targetY, Color tint, float scaleX, float scaleY,
                                        float deg, float regionPivotX, float regionPivotY, short renderMode) {
        SpriteInfo sprite = TextureManager.getTexture(resId);
        if(sprite==null)
            Log.e("SpriteLayer.entrySprite",GlobalState.activity.getResources().getResourceName(resId) + " のテクスチャが読みこまれていません。");
        addEntry(sprite,regionRect,slot,targetX,targetY,tint,scaleX,scaleY,deg,regionPivotX,regionPivotY,renderMode);
    }

    /** スプライト スケール・色指定で追加 */
	public final void addSpriteUniform(int resId, FloatRect regionRect, int slot,
			float targetX, float targetY, Color tint, float scale) {
    	addEntry(TextureManager.getTexture(resId),regionRect,slot,targetX,targetY,tint,scale,scale,0.0f,0.0f,0.0f,SpriteEntry.MODE_NORMAL);
    }
	
	
    /**  spriteIdに対応する領域を描画 */
	public final void addSpriteNoRegion(int resId, int slot, float targetX,
			float targetY, Color tint, float scaleX, float scaleY) {
    	addEntry(TextureManager.getTexture(resId),null,slot,targetX,targetY,tint,scaleX,scaleY,0.0f,0.0f,0.0f,SpriteEntry.MODE_NORMAL);
    }


    /** 指定されたスロットにスプライト項目を追加 */
	final public void addSpriteSized(int resId, FloatRect regionRect, int slot,
			float targetX, float targetY, Color tint, float scaleX, float scaleY) {
    	addEntry(TextureManager.getTexture(resId),regionRect,slot,targetX,targetY,tint,scaleX,scaleY,0.0f,0.0f,0.0f,SpriteEntry.MODE_NORMAL);
    }


    /** エントリー追加処理の下請け関数 */
	private void addEntry(SpriteInfo sprite, FloatRect regionRect, int slot, float targetX,
			float targetY, Color tint, float scaleX, float scaleY, float rotationDeg,
			float regionPivotX, float regionPivotY, short renderMode) {

        // Drops the sprite silently when it is fully transparent, when the texture is missing,
        // when the pool is full or when slot is out of range. x and y are moved so the pivot lands
        // on the target: target 100, pivot 10 and scale 2 give x 80. The tint is copied, so
        // callers may reuse a pooled Color right after the call; a null tint means white.
        if (tint!=null && tint.alpha<=0.0f) return;
    	
    	// 基本エラーチェック
    	if (sprite==null || entries==null || entryCount>=entries.length) return;
    	if (slot<0 || slot >= slots.length) return;
    	
    	SpriteEntry entry=entries[entryCount];
        if (entry==null) {
	        DebugLog.logError("SpriteLayer", "sprite=null");
	        return;
        }
    	
        // 各種の設定を行う
        if (regionRect==null) {
            // A null region means the whole texture area held in the SpriteInfo.
            entry.region = sprite.region;
        } else {
            entry.region=regionRect;
        }
        entry.sprite=sprite;
        entry.x = targetX - regionPivotX * scaleX;
        entry.y = targetY - regionPivotY * scaleY;
        if (tint!=null)
            entry.tint.copyFrom(tint);
        else
            entry.tint.copyFrom(Color.WHITE);

        entry.scaleX=scaleX;
        entry.scaleY=scaleY;
        entry.rotation = rotationDeg;
        entry.pivotX = regionPivotX;
        entry.pivotY = regionPivotY;
        entry.mode = renderMode;
        entry.nextIndex=-1;
        entry.skewX = 0.0f;
        entry.skewY = 0.0f; 
        
        // Appends at the tail: the first entry becomes the head and later ones are linked from the
        // old tail, so a slot keeps insertion order.
        if (slots[slot].firstEntry<0)
            slots[slot].firstEntry=entryCount;
        
        // すでにアイテムが存在したら、最終項目を、自分につなぐ
        if (slots[slot].lastEntry>=0)
        	entries[slots[slot].lastEntry].nextIndex=entryCount;
        
        slots[slot].lastEntry=entryCount;
        entryCount++;
    }

    
   // 歪みを乗せたバージョン
    public final void addEntryWithOffset(SpriteInfo sprite, FloatRect regionRect, int slot, float targetX,
                            float targetY, Color tint, float scaleX, float scaleY, float pivotX, float pivotY,
                            short renderMode, float offsetX, float offsetY) {

        // Like addEntry, but with rotation fixed at 0. In flush, offsetX is added to the x of the
        // (x1,y2) corner and offsetY to the x of the (x2,y2) corner, shearing the quad
        // horizontally.
        if (tint!=null && tint.alpha<=0.0f) return;

        // 基本エラーチェック
        if (sprite==null || entries==null || entryCount>=entries.length) return;
        if (slot<0 || slot >= slots.length) return;

        SpriteEntry entry=entries[entryCount];
        if (entry==null) {
            DebugLog.logError("SpriteLayer", "sprite=null");
            return;
        }

        // 各種の設定を行う
        if (regionRect==null) {
            entry.region = sprite.region;
        } else {
            entry.region=regionRect;
        }
        entry.sprite=sprite;
        entry.x = targetX - pivotX * scaleX;
        entry.y = targetY - pivotY * scaleY;
        if (tint!=null)
            entry.tint.copyFrom(tint);
        else
            entry.tint.copyFrom(Color.WHITE);

        entry.scaleX=scaleX;
        entry.scaleY=scaleY;
        entry.rotation = 0.0f;
        entry.pivotX = pivotX;
        entry.pivotY = pivotY;
        entry.mode = renderMode;
        entry.nextIndex=-1;
        entry.skewX = offsetX;
        entry.skewY = offsetY;

        if (slots[slot].firstEntry<0)
            slots[slot].firstEntry=entryCount;

        // すでにアイテムが存在したら、最終項目を、自分につなぐ
        if (slots[slot].lastEntry>=0)
            entries[slots[slot].lastEntry].nextIndex=entryCount;

        slots[slot].lastEntry=entryCount;
        entryCount++;
    }



    /** 画面外スプライトかどうかを判別、画面外ならtrue */
    private boolean isCulled(float left, float top, float right, float bottom) {
        // Coordinates are in design units, checked before screen scaling. A quad is culled only
        // when it is wholly outside, so touching an edge still draws; noClip turns culling off.
        if (noClip==true) return false;
        if ((left>GlobalState.designWidth) || (right<0)) return true;
        return (top>GlobalState.designHeight) || (bottom<0);
    }


    /** 全てのスロットで保持されたエントリをレンダできるようにする */
	public final void flush() {
        // vertex/color/uv配列のカウンタをリセット
        buffers.resetCounts();

        // 各スロットの先頭から順番に描画順を作る
        int count=0;
        int ptr;
        // Follows each slot's chain from its head, slot 0 first; an entry's place in drawOrder is
        // its order in the output arrays.
        for (int i=0; i<slots.length; i++) {
            ptr=slots[i].firstEntry;
            while (ptr>=0) {
                drawOrder[count++]=ptr;
                ptr=entries[ptr].nextIndex;
            }
        }
        visibleCount=count;

        // scaledならカメラのズーム・パンを適用する
        scale=scaled? MapCamera.getSavedZoom() : 1.0f;
        // With scaled set, a point maps to (x - panX) * zoom, e.g. x 100, pan 20 and zoom 2 give
        // 160; otherwise it is unchanged.
        offsetX=scaled? -MapCamera.getSavedPanX() : 0.0f;
        offsetY=scaled? -MapCamera.getSavedPanY() : 0.0f;

        // スプライト情報を作成
        for (int i=0; i<visibleCount; i++) {
            SpriteEntry entry=entries[drawOrder[i]];
            currentRegion=entry.region;
            drawX1=(entry.x+offsetX)*scale;
            drawY1=(entry.y+offsetY)*scale;
            drawX2=(entry.x + offsetX + currentRegion.width * entry.scaleX) * scale;
            drawY2=(entry.y + offsetY + currentRegion.height * entry.scaleY) * scale;
            currentSprite = entry.sprite;
            // Vertex index of this quad's first corner, at two floats per vertex.
            currentOffset=buffers.vertexCount/2;

            // Corners are rotated by entry.rotation about the pivot, which is the target point
            // from addEntry in the same camera space, and then culled by their bounding box. These
            // vertices are multiplied by GlobalState.scaleX/scaleY regardless of scaleToScreen.
            if (entry.rotation!=0.0f) {
            	// 回転処理を適用
            	pivot.set(entry.x + entry.pivotX * entry.scaleX + offsetX, entry.y + entry.pivotY * entry.scaleY + offsetY);
                pivot.scale(scale);

                // 四角形の頂点をVector2に格納　1 / 2
                //		3 / 4
                for (int j=0; j<4; j++ ) {
                	Vector2 vec=cornerPoints.get(j);
                    switch (j) {
                        case 0: vec.set(drawX1, drawY1); break;
                        case 1: vec.set(drawX2, drawY1); break;
                        case 2: vec.set(drawX1, drawY2); break;
                        default: vec.set(drawX2, drawY2); break;
                    }
                }

                // 回転処理
                for (Vector2 point: cornerPoints) {
                	point.subtract(pivot);
                	point.rotate(entry.rotation);
                	point.add(pivot);
                }

                // 回転処理後矩形を画面範囲外カリング
                float minX=cornerPoints.get(0).x;
            	float minY=cornerPoints.get(0).y;
            	float maxX=cornerPoints.get(0).x;
                float maxY=cornerPoints.get(0).y;
            	for(int j=1; j<cornerPoints.size(); j++) {
            		if (minX>cornerPoints.get(j).x)	minX=cornerPoints.get(j).x;
            		if (minY>cornerPoints.get(j).y)	minY=cornerPoints.get(j).y;
            		if (maxX<cornerPoints.get(j).x)	maxX=cornerPoints.get(j).x;
            		if (maxY<cornerPoints.get(j).y)	maxY=cornerPoints.get(j).y;
            	}

                if (isCulled(minX, minY, maxX, maxY) == true) continue;

                // 回転処理後の頂点座標を入れ込む
                for (Vector2 point : cornerPoints) {
                	buffers.vertexBuffer.put(buffers.vertexCount++,(point.x * GlobalState.scaleX));
                	buffers.vertexBuffer.put(buffers.vertexCount++,(point.y * GlobalState.scaleY));
                }
            } else {
                // 画面外カリング(画面外スプライトかどうかを判別、画面外ならtrue)
                if (isCulled(drawX1, drawY1, drawX2, drawY2)==true) continue;

                // 画面サイズにスケーリング
                if (scaleToScreen) {
                    drawX1 *= GlobalState.scaleX;
                    drawY1 *= GlobalState.scaleY;
                    drawX2 *= GlobalState.scaleX;
                    drawY2 *= GlobalState.scaleY;
                }

                // Corner order is (x1,y1),(x2,y1),(x1,y2),(x2,y2). skewX shifts the third corner's
                // x and skewY the fourth's; both are zero except for entries from
                // addEntryWithOffset.
                buffers.vertexBuffer.put(buffers.vertexCount++,drawX1);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawY1);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawX2);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawY1);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawX1 + entry.skewX);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawY2);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawX2 + entry.skewY);
                buffers.vertexBuffer.put(buffers.vertexCount++,drawY2);
            }

            // テクスチャ番号を格納
            if (Settings.useIndexBuffer) {
                // One texture index per quad, taken from the entry's SpriteInfo;
                // Settings.useIndexBuffer picks the buffer or the plain array.
                buffers.indexBuffer.put(buffers.quadCount++, currentSprite.index);
            } else {
                buffers.indexArray[buffers.quadCount++] = currentSprite.index;
            }

            // UV座標を格納（0.5px内側に寄せる）
            v0 = (currentRegion.top + 0.5f) / currentSprite.textureHeight;
            // Samples half a texel inside each edge so neighbouring regions do not bleed in, e.g.
            // top 0 and bottom 32 on a 256-high texture give v0 0.5/256 and v1 31.5/256.
            v1 = (currentRegion.bottom - 0.5f) / currentSprite.textureHeight;
            // 左右反転時は内側に寄せる向きを逆にする
            if (currentRegion.left < currentRegion.right) {
                u0 = (currentRegion.left + 0.5f) / currentSprite.textureWidth;
                u1 = (currentRegion.right - 0.5f) / currentSprite.textureWidth;
            } else {
                // A region with left greater than right is drawn mirrored, so the inset moves the
                // other way to still point inward.
                u0 = (currentRegion.left - 0.5f) / currentSprite.textureWidth;
                u1 = (currentRegion.right + 0.5f) / currentSprite.textureWidth;
            }

            // The quad's y1 corners take v1 (from region.bottom) and its y2 corners take v0 (from
            // region.top).
            buffers.texCoordBuffer.put(buffers.texCoordCount++, u0);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, v1);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, u1);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, v1);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, u0);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, v0);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, u1);
            buffers.texCoordBuffer.put(buffers.texCoordCount++, v0);

            // 色データの格納
            // スプライトの色成分を、画像四角形の角について格納
             if(entry.tint!=null) {
                // The same tint goes on all four corners, four floats each, so a quad has no color
                // gradient.
                for(int j = 0; j < 4; ++j) {
                    buffers.colorBuffer.put(buffers.colorCount++,entry.tint.red);
                    buffers.colorBuffer.put(buffers.colorCount++,entry.tint.green);
                    buffers.colorBuffer.put(buffers.colorCount++,entry.tint.blue);
                    buffers.colorBuffer.put(buffers.colorCount++,entry.tint.alpha);
                }
            }

            // 描画モードを格納
            buffers.shortIndexBuffer.put(buffers.textCount++, entry.mode);
        }

        // 次の登録に備えてスロットをリセット
        resetSlots();
    }

   
    /**  スロット数を取得　*/
    public final int getSlotCount() { return slots.length; }
    

    /**  描画先最終スロットを取得 */
    public final int getLastSlot() { return slots.length-1; }
	

    /** バッファを取得 */
	public final QuadBuffers getBuffers() { return buffers; }
}
