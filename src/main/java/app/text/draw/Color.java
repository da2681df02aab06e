/*
 * Mutable RGBA color with float channels, normally 0 to 1, plus shared preset constants. Int
 * values are read with red in the top byte and alpha in the low byte, and apply converts to the
 * 0–255 ARGB order that Android's Paint takes.
 */
package app.text.draw;

import android.graphics.Paint;

public final class Color {
	/**
	 * Presets are ordinary mutable objects shared by all users; the labels copy them with new
	 * Color(...) before use, since changing a preset would change it everywhere.
	 */
	public static final Color TRANSPARENT=new Color(0x00000000);
	public static final Color TRANSLUCENT_WHITE=new Color(0xffffff88);
	public static final Color WHITE_80=new Color(1.0f,1.0f,1.0f,0.8f);
	public static final Color WHITE_20=new Color(1.0f,1.0f,1.0f,0.2f);

    // 標準色定義
    public static final Color WHITE = new Color(0xffffffff);
    public static final Color BLACK = new Color(0x000000ff);
    public static final Color RED = new Color(0xff0000ff);
    public static final Color GREEN = new Color(0x00ff00ff);
    public static final Color BLUE = new Color(0x0000ffff);
    public static final Color YELLOW = new Color(0xffff00ff);
    public static final Color GOLD = new Color(0xffd700ff);
    public static final Color PURPLE = new Color(0x800080ff);
    public static final Color NAVY = new Color(0x000080ff);
    public static final Color SALMON = new Color(0xfa8072ff);
    public static final Color MAGENTA = new Color(0xff00ffff);
    public static final Color SKY_BLUE = new Color(0x87ceebff);
    public static final Color INDIGO = new Color(0x4b0082ff);
    public static final Color DARK_GREEN = new Color(0x006400ff);
    public static final Color CYAN = new Color(0x00ffffff);
    /** Half-transparent black for drop shadows. */
    public static final Color SHADOW = new Color(0x00000080);

    public static final Color PINK = new Color(0xffc0cbff);
    public static final Color PALE_TURQUOISE=new Color(0xafeeeeff);
    public static final Color ORANGE=new Color(0xffa500ff);

    public static final Color DARK_GRAY = new Color(0x444444ff);

    public static final Color LAVENDER=new Color(0.53333336f, 0.45882353f, 1.0f);
    
    public static final Color RED_SOFT=new Color(1.0f,0.2f,0.2f,1.0f);	// #FF3333
    public static final Color DARK_TEAL=new Color(0.0f,0.2f,0.2f,1.0f);	// #003333

    public float red;			//!< 赤成分
    public float green;			//!< 緑成分
    public float blue;				//!< 青成分
    public float alpha;				//!< アルファ成分

    /** アルファ値1.0、白で生成 */
	public Color() {
		setRgba(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/*  RGBA指定で生成 */
	public Color(float r,float g,float b,float a) {
		setRgba(r,g,b,a);
    }

	/*  アルファ値1.0 で生成 */
	public Color(float r,float g,float b) {
		setRgba(r,g,b, 1.0f);
    }
	
    /**
     * Decoded by setArgb, e.g. -1 (0xffffffff) gives 1.0 for every channel.
     */
    public Color(int value) {
        setArgb(value);
    }

    /**
    * @brief  色オブジェクトをコピー
    * @param[in]  other   コピー元の色オブジェクト
    */
    public Color(Color other) {
    	copyFrom(other);
    }

    /** RGBA直接指定 */
    public final void setRgba(float r,float g,float b,float a) {
		red=r;
		green=g;
		blue=b;
		alpha=a;
	}

    /** 0xRRGGBBAA形式で色指定 */
	public final void setArgb(int value) {
        // Despite the name, the top byte is red and the low byte alpha: 0xff000080 gives red 1.0,
        // green 0, blue 0 and alpha 128/255, about 0.502.
        setRgba((value >> 24 & 0xff) / 255.0f,
                (value >> 16 & 0xff) / 255.0f,
                (value >> 8 & 0xff) / 255.0f,
                (value >> 0 & 0xff) / 255.0f);
    }

    /** 他の色オブジェクトの内容をコピー */
    public final void copyFrom(Color other) {
    	red=other.red;
    	green=other.green;
    	blue=other.blue;
    	alpha=other.alpha;
	}

    /** 他の色オブジェクトの内容を掛け合わせ */
	public final void multiply(Color other) {
		// Channel-wise product: multiplying by white leaves the color unchanged, and multiplying
		// by an alpha-0.5 color halves the opacity.
		red*=other.red;
		green*=other.green;
		blue*=other.blue;
		alpha*=other.alpha;
	}

	/** 8bit/channelのARGBの形でPaintに適用 */
	final public void apply(Paint p) {
		// The casts truncate, e.g. 0.5 becomes 127, and channels outside 0 to 1 are passed on
		// unclamped.
		p.setARGB(
				(int)(alpha*255),
				(int)(red*255),
				(int)(green*255),
				(int)(blue*255)
				);
	}
}
