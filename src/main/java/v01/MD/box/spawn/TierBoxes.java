/*
 * Appends a fixed set of fifteen GachaBox objects for one tier to GameState.menuPanel.boxes: one
 * GOD, then three ULTIMATE, then eleven LEGENDARY. All are in TRIPLE mode with a null last
 * argument.
 */
package v01.MD.box.spawn;

import v01.MD.box.rate.GachaBox;
import app.core.GameTypes.Rarity;
import v01.MD.game.GameState;

/**
 * ティアごとの箱セットを生成し、{@code GameState.menuPanel.boxes} に追加するユーティリティクラスです。
 */
public final class TierBoxes {

    /**
     * 指定されたティアの箱を、ゴッド1個・アルティメット3個・レジェンダリー11個まとめて追加します。
     *
     * @param tierLevel 生成する箱のティア
     */
    private static void addBoxes(int tierLevel) {
        // 1. 「ゴッド」レアリティの箱を1つ追加します。
        GachaBox box = new GachaBox(tierLevel, Rarity.GOD, GachaBox.BoxMode.TRIPLE, null);
        GameState.menuPanel.boxes.add(box);

        // 2. 3つの「アルティメット」レアリティの箱を追加します。
        for (int i = 0; i < 3; ++i) {
            box = new GachaBox(tierLevel, Rarity.ULTIMATE, GachaBox.BoxMode.TRIPLE, null);
            GameState.menuPanel.boxes.add(box);
        }

        // 3. 11個の「レジェンダリー」レアリティの箱を追加します。
        for (int i = 0; i < 11; ++i) {
            box = new GachaBox(tierLevel, Rarity.LEGENDARY, GachaBox.BoxMode.TRIPLE, null);
            GameState.menuPanel.boxes.add(box);
        }
    }


    /**
     * ティアレベル1の箱セットを追加します。
     */
    public static void addTierOneBoxes() {
        // Each call appends another fifteen boxes, and nothing checks for boxes already added, so
        // calling twice gives thirty tier-1 boxes.
        addBoxes(1);
    }

    /**
     * ティアレベル2の箱セットを追加します。
     */
    public static void addTierTwoBoxes() {
        addBoxes(2);
    }

}
