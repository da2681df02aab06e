/*
 * Returns a display name for a numeric stat index in one of three text sets chosen by
 * GameState.busyCount. A value of 1 selects the first string of each entry, 2 the second, and any
 * other value the third. The switch covers a scattered set of indices between 0 and 49, and each
 * case only picks among its three literals. The result therefore depends on both the argument and
 * the global busyCount at the moment of the call, and no state is kept between calls.
 */
package v01.MD.stats.names;

import app.core.GameState;

public final class StatNameTable
{
    public static String getStatName(final int index)
	{
        // This value is returned unchanged for any index without a case, such as 2, 5, 7 or 38, so
        // callers get the literal "a" rather than null or an exception.
        String v = "a";
        // Case order does not matter because each case assigns and breaks. Adding an index means
        // adding one case with its three strings in the same order: busyCount 1, busyCount 2, then
        // any other value.
        switch (index)
		{
            case 0:
                // Example: getStatName(0) gives "Attack" when busyCount is 1, the escaped second
                // string when it is 2, and "攻撃力" when it is 0, 3 or any other value.
                v = ((GameState.busyCount == 1) ? "Attack" : ((GameState.busyCount == 2) ? "\uacf5\uaca9" : "攻撃力"));
                break;
            case 3:
                v = ((GameState.busyCount == 1) ? "HeavyAttack" : ((GameState.busyCount == 2) ? "HeavyAttack" : "重攻撃"));
                break;
            case 30:
                v = ((GameState.busyCount == 1) ? "AddSlot" : ((GameState.busyCount == 2) ? "AddSlot" : "追加スロット"));
                break;
            case 28:
                v = ((GameState.busyCount == 1) ? "aaa" : ((GameState.busyCount == 2) ? "aaaa" : "経験"));
                break;
            case 1:
                v = ((GameState.busyCount == 1) ? "AttackSpeed" : ((GameState.busyCount == 2) ? "\uacf5\uaca9 \uc18d\ub3c4" : "攻撃速度"));
                break;
            case 42:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "CD吸収"));
                break;
            case 6:
                v = ((GameState.busyCount == 1) ? "Slow" : ((GameState.busyCount == 2) ? "\uc2ac\ub85c\uc6b0" : "スロウ"));
                break;
            case 8:
                v = ((GameState.busyCount == 1) ? "Stun" : ((GameState.busyCount == 2) ? "\uc2a4\ud134" : "スタン"));
                break;
            case 4:
                v = ((GameState.busyCount == 1) ? "Push" : ((GameState.busyCount == 2) ? "\ud478\uc26c" : "プッシュ"));
                break;
            case 35:
                v = ((GameState.busyCount == 1) ? "CoolDown" : ((GameState.busyCount == 2) ? "\uc2a4\ud0ac" : "スキル待ち"));
                break;
            case 18:
                v = ((GameState.busyCount == 1) ? "Cost" : ((GameState.busyCount == 2) ? "\ucf54\uc2a4\ud2b8" : "コスト"));
                break;
            case 45:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "スキル無し"));
                break;
            case 31:
                v = ((GameState.busyCount == 1) ? "AdditionalDamage" : ((GameState.busyCount == 2) ? "\ucd94\uac00 \ubb3c\ub9ac" : "追加物理"));
                break;
            case 46:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "ユニットコスト"));
                break;
            case 47:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "強さ"));
                break;
            case 39:
                // Here busyCount 1 and the fallback branch return the same text, so only busyCount
                // 2 changes the result; case 40 works the same way.
                v = ((GameState.busyCount == 1) ? "炎の力" : ((GameState.busyCount == 2) ? "aaaa" : "炎の力"));
                break;
            case 19:
                v = ((GameState.busyCount == 1) ? "FireDamage" : ((GameState.busyCount == 2) ? "\ubd88\uc18d\uc131 \uacf5\uaca9" : "炎攻撃"));
                break;
            case 48:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "全体スキル"));
                break;
            case 29:
                v = ((GameState.busyCount == 1) ? "Drop" : ((GameState.busyCount == 2) ? "Drop" : "ドロップ"));
                break;
            case 17:
                v = ((GameState.busyCount == 1) ? "AntiBoss" : ((GameState.busyCount == 2) ? "\uc548\ud2f0 \ubcf4\uc2a4" : "対ボス"));
                break;
            case 12:
                v = ((GameState.busyCount == 1) ? "AntiAir" : ((GameState.busyCount == 2) ? "\uc548\ud2f0 \uc5d0\uc5b4" : "対空"));
                break;
            case 14:
                v = ((GameState.busyCount == 1) ? "AntiArmor" : ((GameState.busyCount == 2) ? "\uc548\ud2f0 \uc544\uba38" : "対アーマー"));
                break;
            case 16:
                v = ((GameState.busyCount == 1) ? "AntiSlime" : ((GameState.busyCount == 2) ? "\uc548\ud2f0 \uc2ac\ub77c\uc784" : "対スライム"));
                break;
            case 40:
                v = ((GameState.busyCount == 1) ? "幸運" : ((GameState.busyCount == 2) ? "aaaa" : "幸運"));
                break;
            case 33:
                // All three branches return "HP", so this index gives the same result whatever
                // busyCount holds.
                v = ((GameState.busyCount == 1) ? "HP" : ((GameState.busyCount == 2) ? "HP" : "HP"));
                break;
            case 23:
                v = ((GameState.busyCount == 1) ? "MoveUp" : ((GameState.busyCount == 2) ? "\uc774\ub3d9 \uc5c5" : "移動速度"));
                break;
            case 11:
                v = ((GameState.busyCount == 1) ? "BlowRate" : ((GameState.busyCount == 2) ? "BlowRate" : "打ち上げ強化"));
                break;
            case 32:
                v = ((GameState.busyCount == 1) ? "Splash" : ((GameState.busyCount == 2) ? "\uc2a4\ud50c\ub798\uc26c" : "スプラッシュ"));
                break;
            case 21:
                v = ((GameState.busyCount == 1) ? "Range" : ((GameState.busyCount == 2) ? "\ubc94\uc704" : "範囲"));
                break;
            case 25:
                v = ((GameState.busyCount == 1) ? "CriticalRate" : ((GameState.busyCount == 2) ? "\ud06c\ub9ac\ud2f0\uceec\uc728" : "クリ率アップ"));
                break;
            case 26:
                v = ((GameState.busyCount == 1) ? "CriticalDamage" : ((GameState.busyCount == 2) ? "\ud06c\ub9ac\ud2f0\uceec \ub370\ubbf8\uc9c0" : "クリダメ上昇"));
                break;
            case 10:
                v = ((GameState.busyCount == 1) ? "Blow" : ((GameState.busyCount == 2) ? "\ube14\ub85c\uc6b0" : "打ち上げ"));
                break;
            case 34:
                // Unlike the neighbouring cases, the second string is written directly rather than
                // as Unicode escapes; both forms produce an ordinary String, so the choice has no
                // effect on the result.
                v = ((GameState.busyCount == 1) ? "コストダウン" : ((GameState.busyCount == 2) ? "비용 감소" : "コストダウン"));
                break;
            case 43:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "スキル時間"));
                break;
            case 36:
                v = ((GameState.busyCount == 1) ? "BuildSpeed" : ((GameState.busyCount == 2) ? "\uac74\uc124\uc2dc\uac04" : "建設速度"));
                break;
            case 37:
                v = ((GameState.busyCount == 1) ? "Slow Stun" : ((GameState.busyCount == 2) ? "\uc2ac\ub85c\uc6b0 \uc2a4\ud134" : "スタン・スロウ"));
                break;
            case 49:
                v = ((GameState.busyCount == 1) ? "aaaa" : ((GameState.busyCount == 2) ? "aaaa" : "範囲(％)"));
                break;
        }
        // The returned string is always one of this method's literals and never null, because v
        // starts as "a" and each case assigns a non-null literal.
        return v;
    }
}
