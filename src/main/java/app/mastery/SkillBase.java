/*
 * Abstract base holding a skill's level state and its list of SkillEffect objects, plus shared
 * three-entry label and format tables indexed by GameState.busyCount. Subclasses supply apply and
 * describeLevel, while describeCurrent and describeNext join each effect's text after a label,
 * passing currentLevel. getValue reads levelValues at currentLevel, and setMaxLevel rebuilds that
 * array, so per-level values must be written after setMaxLevel.
 */
package app.mastery;

import java.util.ArrayList;

import app.core.GameState;
import app.core.UiMessage;
import v01.MD.draw.TextureManager;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;
import game.fighter.frames.Unit;

/**
 * スキルオブジェクトクラス
 */
public abstract class SkillBase
{
    /**
     * Each of these tables has three entries, so GameState.busyCount must be 0, 1 or 2 wherever
     * they are indexed.
     */
    public static final String[] currentPercentFormats = {
            "現在:[%d%%]",
            "Current:[%d%%]",
            "현재:[%d%%]"
    };
    public static final String[] nextPercentFormats = {
            "→[%d%%]",
            "→[%d%%]",
            "→[%d%%]"
    };
    public static final String[] currentFormats = {
            "現在:[%d]",
            "Current:[%d]",
            "현재:[%d]"
    };
    public static final String[] nextFormats = {
            "→[%d]",
            "→[%d]",
            "→[%d]"
    };
    public static final String[] nextLabels = {
            "次:",
            "Next:",
            "Next:"
    };
    public static final String[] currentLabels = {
            "現在:",
            "Current:",
            "현재:"
    };
    public static final EncryptedFloat unitValue = new EncryptedFloat(1f);
    public UiMessage target;
    /**選択インデックス*/
    public int selectedIndex;
    /**スキルレベル*/
    public final EncryptedInt level = new EncryptedInt();
    /**スキル最大値*/
    public final EncryptedInt maxLevel = new EncryptedInt();
    /**スキルレベル毎の値*/
    public EncryptedInt[] levelValues = {
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
            new EncryptedInt(0),
    };
    public final EncryptedFloat multiplierRange = new EncryptedFloat();
    /**基本値*/
    public final EncryptedInt baseValue = new EncryptedInt();
    /**現在のスキルレベル*/
    public final EncryptedInt currentLevel = new EncryptedInt();
    /**スキルのラベル*/
    public String[] labels =
            {
                    "",
                    "",
                    ""
            };
    /**履歴情報*/
    public ArrayList<String[]> history = new ArrayList<>();
    /**スキル効果*/
    protected ArrayList<SkillEffect> effects = new ArrayList<>();
    /**有効かどうか*/
    public boolean enabled = false;
    /**パッシブスキルかどうか*/
    public boolean passive = false;

    public abstract void apply(Unit actor_);

    /**
     * 現在の効果値を文字列化する
     *
     * @return String
     */
    public final String describeCurrent()
    {
        // Effects are appended in list order, with a space before every one but the first; with no
        // effects only the label is returned. Example with busyCount 1 and two effects:
        // "Current:[Attack 10] [Range 3]".
        String text = SkillBase.currentLabels[GameState.busyCount];
        for (int i = 0, size = this.effects.size(); i < size; ++i)
        {
            if (i != 0)
            {
                text += " ";
            }
            text += this.effects.get(i).describe(this.currentLevel.getValue());
        }
        return text;
    }

    /**
     * 次の効果値を文字列化する
     *
     * @return String
     */
    public final String describeNext()
    {
        String text = SkillBase.nextLabels[GameState.busyCount];
        for (int i = 0, size = this.effects.size(); i < size; ++i)
        {
            if (i != 0)
            {
                text += " ";
            }
            // Same joining as describeCurrent, but each effect shows its value at the current
            // level and at the level above.
            text += this.effects.get(i).describeUpgrade(this.currentLevel.getValue());
        }
        return text;
    }

    /**
     * レベルによる効果値の説明を実装する
     *
     * @return String
     */
    public abstract String describeLevel(int level_);

    /**
     * 選択インデックスのセッタ
     */
    public final void setSelectedIndex(int value_)
    {
        this.selectedIndex = value_;
        // Writing selectedIndex directly, as EmptySkill's constructor does, skips this texture
        // load.
        TextureManager.load(this.selectedIndex);
    }

    /**
     * 効果値を取得する
     *
     * @return int
     */
    public final int getValue()
    {
        // A currentLevel at or past the array length yields 0 instead of throwing; for example,
        // after setMaxLevel(5), levels 0 to 4 read their entries and level 5 returns 0.
        if (this.levelValues.length <= this.currentLevel.getValue())
        {
            return 0;
        }
        else
        {
            return this.levelValues[this.currentLevel.getValue()].getValue();
        }
    }

    /**
     * 最大レベルを設定する
     */
    public final void setMaxLevel(int maxLevel)
    {
        this.maxLevel.setValue(maxLevel);
        // Previous per-level values are discarded and each new slot starts at 0. A maxLevel of 0
        // leaves an empty array, so getValue then always returns 0, and a negative one throws
        // NegativeArraySizeException.
        this.levelValues = new EncryptedInt[maxLevel];
        for (int i = 0, size = maxLevel; i < size; ++i)
        {
            this.levelValues[i] = new EncryptedInt(0);
        }
    }
}
