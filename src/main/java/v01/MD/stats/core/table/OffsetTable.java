/*
 * Supplies per-index display adjustments, an X offset and a scale, each falling back to a default
 * for unlisted indices.
 */
package v01.MD.stats.core.table;

/**
 * ステータスのインデックスごとに表示位置の補正値を返すテーブルクラス。
 *
 * <p>インデックスごとにX座標オフセットとスケール値を返します。</p>
 */
public final class OffsetTable
{
    /**
     * 指定インデックスに対応するX座標オフセットを返します。
     *
     * @param index ステータスインデックス
     * @return X座標オフセット値
     */
    public static float getOffset(final int index)
	{
        switch(index)
		{
            case 3:  return -3.0F;
            case 5:  return -1.0F;
            case 0:  return 8.0F;
            case 11: return -3.0F;
            case 9:  return -5.0F;
			case 1: return -5.0F;
        }
        // Any index not listed gets 0.0; for example, getOffset(2) returns 0.0 while getOffset(0)
        // returns 8.0.
        return 0.0F;
    }

    /** デフォルトのスケール値。 */
    public static float defaultRatio = 0.5F;

    /**
     * 指定インデックスに対応するスケール値を返します。
     *
     * @param index ステータスインデックス
     * @return スケール値
     */
    public static float getRatio(final int index)
	{
        switch(index)
		{
            case 0:  return 0.8F;
        }
        // defaultRatio is public and mutable, so changing it alters the result for every index
        // except 0.
        return defaultRatio;
    }
}
