/*
 * A mutable per-level record pairing a level with an Action and a MovePattern owner; its numeric
 * fields are set through paired setters and read back scaled by level.
 */
package app.mastery;

import v01.MD.actor.MovePattern;
import v01.MD.action.Action;

public final class SkillStats
{
    public MovePattern owner;
    /**スキルレベル*/
    public int level = 0;
    /**X軸オフセット*/
    public float offsetX = 0.f;
    /**Y軸オフセット*/
    public float offsetY = 0.f;
    /**上限係数*/
    private int multiplier = 0;
    public int slots = 0;

    /**威力*/
    public float power = 0.f;
    /**倍率*/
    public float scale = 0.f;

    public Action stats;

    // -------------------------------------------------
    // コンストラクタ
    // -------------------------------------------------
    public SkillStats(
            int level_,
            Action stats_
    )
    {
        this.level = level_;
        this.stats = stats_;
    }

    /**
     * 座標セッタ
     */
    public final void setOffset(float x_, float y_)
    {
        this.offsetX = x_;
        this.offsetY = y_;
    }

    /**
     * 威力セッタ + Y軸オフセットセッタ
     */
    public final void setPowerOffset(float power_, float y_)
    {
        this.power = power_;
        this.offsetY = y_;
    }

    /**
     * 威力セッタ + 上限係数セッタ
     */
    public final void setPowerMultiplier(int power_, int multiplier_)
    {
        // power_ arrives as an int and is stored widened to float.
        this.power = power_;
        this.multiplier = multiplier_;
    }

    /**
     * レベル補正されたY軸オフセットを取得する
     *
     * @return float
     */
    public final float getScaledOffset()
    {
        // Linear in level: offsetY 1.5 at level 4 gives 6.0, and level 0 gives 0.
        return this.offsetY * this.level;
    }

    /**
     * レベル適応された上限係数を取得する
     *
     * @return float
     */
    public final float getMultiplier()
    {
        // multiplier × level + 1, so level 0 or an unset multiplier gives 1, and multiplier 2 at
        // level 3 gives 7. The product is computed in int arithmetic before widening to float.
        return (this.multiplier * this.level) + 1;
    }
}
