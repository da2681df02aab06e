/*
 * Builds and holds a static achievement table: a list of 26 medals with Japanese, English and
 * Korean text, plus shared arrays of float gauges, five-column cleared and claimed grids, and four
 * flag arrays. The static initializer allocates the arrays and then calls initAchievements. That
 * method first rebuilds every array through initArrays and then configures each Medal in turn. For
 * each medal it sets the texts and numbers, calls loadIcons and formatter.init, and for six medals
 * attaches a condition object. All state is held in public static fields, so other code reads and
 * writes the gauges and grids directly, and calling initAchievements again discards whatever they
 * held. loadMedals and clampGauge10 are separate entry points that load the five medal textures
 * and keep one gauge from dropping below zero.
 */
package v01.MD.achievement;

import java.util.ArrayList;

import v01.MD.R;
import app.util.EncryptedFloat;
import v01.MD.draw.TextureManager;

/**
 * Every member is static and the class is final, so there is one shared table for the whole
 * program and no per-instance state.
 */
public final class
        AchievementData extends Object
{
    /**
     * Suffixes appended to each count-based description, giving it a second %d after the target
     * amount; "Defeat %d enemies." plus the English suffix becomes "Defeat %d enemies.(Current:
     * %d)", with no space between the parts. Korean descriptions below take the English suffix,
     * since only these two exist.
     */
    private static String currentLabelJa = "(現在: %d)";
    private static String currentLabelEn = "(Current: %d)";

    /**
     * Sixty slots that this initializer leaves null; only initArrays puts an EncryptedFloat in
     * each. Any static access first runs the static block, and that block reaches initArrays, so
     * elements are filled before outside code can read them.
     */
    public static EncryptedFloat[] gauges = new EncryptedFloat[60];
    /**
     * Holds medals in the order their blocks run, not in id order: positions 0 to 12 hold ids 0 to
     * 12, position 13 holds id 23, position 15 holds id 13, and ids 15 to 22 sit at positions 18
     * to 25. A list index equals the medal id only for the first 13 entries.
     */
    public static ArrayList<Medal> achievements;

    /**
     * Sixty rows of five booleans; five is also the number of thresholds passed to every medal
     * below. initArrays replaces the whole grid with an all-false one.
     */
    public static boolean [][] cleared;
    /**
     * Same 60 by 5 shape as cleared and recreated in the same initArrays call, so the two grids
     * always have matching dimensions.
     */
    public static boolean [][] claimed;

    /**
     * Four separate five-element arrays; like the grids, they are recreated all false whenever
     * initArrays runs.
     */
    public static boolean [] stageFlags;
    public static boolean [] bonusFlags;
    public static boolean [] sideFlags;
    public static boolean [] hiddenFlags;

    /**
     * Runs once, on first use of the class. initAchievements, called at the end, replaces each of
     * these arrays through initArrays, so the arrays visible after loading are the ones initArrays
     * builds.
     */
    static
    {
        cleared = new boolean[60][5];
        claimed = new boolean[60][5];
        stageFlags = new boolean[5];
        bonusFlags = new boolean[5];
        sideFlags = new boolean[5];
        hiddenFlags = new boolean[5];

        // Builds the medal list and, through initArrays, gives gauges its 60 EncryptedFloat
        // objects; before this call every gauge slot is null.
        initAchievements();
    }

    // ================================================================
    // 実績画面の実績リスト初期化
    // ================================================================
    public static void
    initAchievements()
    {
        // A fresh list replaces the old one, and initArrays then rebuilds every progress array.
        // Calling this method again therefore drops all gauge values and all cleared, claimed and
        // flag state, not just the medal objects. Each block below builds one Medal and appends
        // it, so list position follows block order.
        achievements = new ArrayList<Medal>();
        initArrays();

        {
            // Each block follows one pattern. It constructs the medal with an id, then passes text
            // in Japanese, English, Korean argument order and sets five grade values and five
            // thresholds. It calls loadIcons and formatter.init only after those setters and adds
            // the medal to the list last.
            Medal tmp = new Medal(0);
                tmp.setTitles
                    ("敵撃破数", "DEFEAT ENEMIES", "적을 격파한 횟수");
                // Descriptions hold two placeholders, the target and the current value from the
                // suffix, while the amount formats set next hold only the target.
                tmp.setDescriptions
                    ("敵を %d 体撃破" + currentLabelJa, "Defeat %d enemies." + currentLabelEn, "적을 %d 마리 격파" + currentLabelEn);
                tmp.setAmountFormats
                    ("敵を %d 体撃破", "Defeat %d enemies.", "적을 %d 마리 격파");
                // Five ascending targets for one counter, rising from 10 to 100000 enemies.
                tmp.setGrades(10.0f, 1000.0f, 5000.0f, 20000.0f, 100000.0f);
                // Thresholds are set apart from grades and do not follow their scale: 10 to 80
                // here against grades reaching 100000.
                tmp.setThresholds(10, 20, 30, 50, 80);

                tmp.loadIcons();
                tmp.formatter.init();

            // The medal enters the shared list only after every setter and both init calls have
            // run.
            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(1);
                tmp.setTitles("クリア数", "Clear levels", "클리어 횟수");
                tmp.setDescriptions
                    ("ステージを %d 回クリア" + currentLabelJa, "Clear levels %d times." + currentLabelEn, "스테이지를 %d 회 클리어" + currentLabelEn);
                tmp.setAmountFormats
                    ("ステージを %d 回クリア", "Clear levels %d times.", "스테이지를 %d 회 클리어");
                // Same layout as medal 0 on a far smaller scale, 10 to 250 clears.
                tmp.setGrades(10.0f, 30.0f, 60.0f, 120.0f, 250.0f);
                tmp.setThresholds(10, 20, 30, 40, 50);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(2);
                tmp.setTitles
                    ("ドラゴン討伐数", "Defeat dragons", "드래곤 토벌수");
                tmp.setDescriptions
                    ("ドラゴンを %d 体撃破。" + currentLabelJa, "Defeat %d dragons." + currentLabelEn, "드래곤을 %d 마리 격파." + currentLabelEn);
                tmp.setAmountFormats
                    ("ドラゴンを %d 体撃破。", "Defeat %d dragons.", "드래곤을 %d 마리 격파.");
                tmp.setGrades(1.0f, 5.0f, 25.0f, 100.0f, 500.0f);
                tmp.setThresholds(10, 20, 30, 40, 50);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(3);
                tmp.setTitles
                    ("一撃の重さ", "HEAVY DAMAGE", "회심의 일격");
                tmp.setDescriptions
                    ("最大ダメージ %d を出す" + currentLabelJa, "MaxDamage %d." + currentLabelEn, "M최대 데미지 %d 를 낸다" + currentLabelEn);
                tmp.setAmountFormats
                    ("最大ダメージ %d を出す", "MaxDamage %d.", "최대 데미지 %d 를 낸다");
                // Each grade is ten times the one before, from 100 up to 1000000.
                tmp.setGrades(100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f);
                tmp.setThresholds(20, 30, 40, 50, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(4);
                tmp.setTitles
                    ("総ダメージ", "TOTAL DAMAGE", "총 데미지");
                tmp.setDescriptions
                    ("総ダメージ %d を与える" + currentLabelJa, "Deal %d damage." + currentLabelEn, "총 데미지 %d 를 부여한다." + currentLabelEn);
                tmp.setAmountFormats
                    ("総ダメージ %d を与える", "Deal %d damage.", "총 데미지 %d 를 부여한다.");
                // Largest grades in the table. Each power of ten up to 1000000000 is exact as a
                // float, because its odd factor, at most 5^9 = 1953125, fits in the 24-bit
                // mantissa.
                tmp.setGrades(100000.0f, 1000000.0f, 10000000.0f, 100000000.0f, 1000000000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(5);
                tmp.setTitles
                    ("押し返す", "PUSH!!", "푸쉬");
                tmp.setDescriptions
                    ("総プッシュ量 %d に到達" + currentLabelJa, "Push enemys. %d." + currentLabelEn, "총 푸쉬량 %d 에 도달." + currentLabelEn);
                tmp.setAmountFormats
                    ("総プッシュ量 %d に到達", "Push enemys. %d.", "총 푸쉬량 %d 에 도달.");
                tmp.setGrades(5000.0f, 50000.0f, 500000.0f, 5000000.0f, 50000000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(6);
                tmp.setTitles
                    ("バッティングセンター", "BATTING PRACTICE", "배팅 센터");
                tmp.setDescriptions
                    ("総ブロウ量 %d に到達" + currentLabelJa, "Blow enemys. %d." + currentLabelEn, "총 블로우 양 %d 에 도달" + currentLabelEn);
                tmp.setAmountFormats
                    ("総ブロウ量 %d に到達", "Blow enemys. %d.", "총 블로우 양 %d 에 도달");
                tmp.setGrades(2000.0f, 20000.0f, 200000.0f, 2000000.0f, 20000000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(7);
                tmp.setTitles
                    ("スロウワールド", "SLOW WORLD", "슬로우 월드");
                tmp.setDescriptions
                    ("総スロウ量 %d に到達" + currentLabelJa, "Deal %d Slow." + currentLabelEn, "총 슬로우 양 %d 에 도달" + currentLabelEn);
                tmp.setAmountFormats
                    ("総スロウ量 %d に到達", "Deal %d Slow.", "총 슬로우 양 %d 에 도달");
                tmp.setGrades(5000.0f, 50000.0f, 500000.0f, 5000000.0f, 50000000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(8);
                tmp.setTitles
                    ("ショック", "STUNNER", "쇼크");
                tmp.setDescriptions
                    ("総スタン量 %d に到達" + currentLabelJa, "Deal %d Stun." + currentLabelEn, "총 스턴 양 %d 에 도달" + currentLabelEn);
                tmp.setAmountFormats
                    ("総スタン量 %d に到達", "Deal %d Stun.", "총 스턴 양 %d 에 도달");
                tmp.setGrades(5000.0f, 50000.0f, 500000.0f, 5000000.0f, 50000000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(9);
                tmp.setTitles
                    ("レベリング", "LEVELING", "레벨링");
                tmp.setDescriptions
                    ("誰かが %dレベルになる" + currentLabelJa, "Level up %d." + currentLabelEn, "누군가가 %d레벨이 되다." + currentLabelEn);
                tmp.setAmountFormats
                    ("誰かが %dレベルになる", "Level up %d.", "누군가가 %d레벨이 되다.");
                tmp.setGrades(10.0f, 20.0f, 30.0f, 40.0f, 100.0f);
                // The last two thresholds are both 50, and medals 11 and 12 repeat values too, so
                // thresholds are not kept strictly increasing.
                tmp.setThresholds(10, 20, 30, 50, 50);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(10);
                tmp.setTitles
                    ("ゴールドマン", "GOLDMAN", "골드맨");
                tmp.setDescriptions
                    ("ゴールドを %d ゲット" + currentLabelJa, "Earn %d golds." + currentLabelEn, "골드를 %d 얻는다." + currentLabelEn);
                tmp.setAmountFormats
                    ("ゴールドを %d ゲット", "Earn %d golds.", "골드를 %d 얻는다.");
                tmp.setGrades(20000.0f, 200000.0f, 2000000.0f, 20000000.0f, 100000000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(11);
                tmp.setTitles
                    ("鍛冶屋", "BLACKSMITH", "대장장이");
                tmp.setDescriptions
                    ("一つの武器を %d回 強化" + currentLabelJa, "Reinforce a weapon %d times." + currentLabelEn, "한 개의 무기를 %d회 강화" + currentLabelEn);
                tmp.setAmountFormats
                    ("一つの武器を %d回 強化", "Reinforce a weapon %d times.", "한 개의 무기를 %d회 강화");
                tmp.setGrades(1.0f, 5.0f, 15.0f, 25.0f, 50.0f);
                tmp.setThresholds(10, 10, 20, 20, 50);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(12);
                tmp.setTitles
                    ("建築家", "BUILDER", "건축가");
                tmp.setDescriptions
                    ("一つのタワーを %d回 強化" + currentLabelJa, "Reinforce a tower %d times." + currentLabelEn, "하나의 타워를 %d회 강화" + currentLabelEn);
                tmp.setAmountFormats
                    ("一つのタワーを %d回 強化", "Reinforce a tower %d times.", "하나의 타워를 %d회 강화");
                tmp.setGrades(1.0f, 5.0f, 15.0f, 25.0f, 50.0f);
                tmp.setThresholds(10, 10, 20, 20, 50);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            // Id 23 is built here, between ids 12 and 13, so the pickup medals fill list positions
            // 13 to 17 in the id order 23, 24, 13, 14, 25.
            Medal tmp = new Medal(23);
                tmp.setTitles
                    ("たくさんの拾い物", "PICKER", "수집가");
                tmp.setDescriptions
                    ("アイテムを %d 個ゲット" + currentLabelJa, "Get %d items." + currentLabelEn, "아이템을 %d 개 얻는다." + currentLabelEn);
                tmp.setAmountFormats
                    ("アイテムを %d 個ゲット", "Get %d items.", "아이템을 %d 개 얻는다.");
                tmp.setGrades(100.0f, 250.0f, 1000.0f, 2500.0f, 5000.0f);
                tmp.setThresholds(10, 20, 30, 40, 100);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(24);
                tmp.setTitles
                    ("ちょっといい拾い物", "RARE PICKER", "괜찮은 수집가.");
                tmp.setDescriptions
                    ("レアアイテムを %d 個ゲット" + currentLabelJa, "Get %d Rare items." + currentLabelEn, "레어 아이템을 %d 개 얻는다." + currentLabelEn);
                tmp.setAmountFormats
                    ("レアアイテムを %d 個ゲット", "Get %d Rare items.", "레어 아이템을 %d 개 얻는다.");
                tmp.setGrades(20.0f, 50.0f, 150.0f, 400.0f, 5000.0f);
                tmp.setThresholds(10, 15, 25, 50, 500);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(13);
                tmp.setTitles
                    ("伝説の拾い物", "GOLD PICKER", "전설의 수집가");
                tmp.setDescriptions
                    ("レジェンダリーアイテムを %d 個ゲット" + currentLabelJa, "Get %d Gold items." + currentLabelEn, "레전더리 아이템을 %d 개 얻는다." + currentLabelEn);
                tmp.setAmountFormats
                    ("レジェンダリーアイテムを %d 個ゲット", "Get %d Gold items.", "레전더리 아이템을 %d 개 얻는다.");
                tmp.setGrades(10.0f, 50.0f, 200.0f, 350.0f, 800.0f);
                tmp.setThresholds(50, 80, 150, 200, 500);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(14);
                tmp.setTitles
                    ("究極の拾い物", "RUBY PICKER", "궁극의 수집가");
                tmp.setDescriptions
                    ("アルティメットアイテムを %d 個ゲット" + currentLabelJa, "Get %d Ruby items." + currentLabelEn, "얼티미트 아이템을 %d 개 얻는다." + currentLabelEn);
                tmp.setAmountFormats
                    ("アルティメットアイテムを %d 個ゲット", "Get %d Ruby items.", "얼티미트 아이템을 %d 개 얻는다.");
                tmp.setGrades(1.0f, 10.0f, 30.0f, 60.0f, 100.0f);
                tmp.setThresholds(100, 150, 200, 300, 500);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(25);
                tmp.setTitles
                    ("神の落とし物", "DIAMOND PICKER", "신의 수집가");
                tmp.setDescriptions
                    ("ゴッドアイテムを %d 個ゲット" + currentLabelJa, "Get %d Diamond items." + currentLabelEn, "신의 아이템을 %d개 얻는다." + currentLabelEn);
                tmp.setAmountFormats
                    ("ゴッドアイテムを %d 個ゲット", "Get %d Diamond items.", "신의 아이템을 %d개 얻는다.");
                tmp.setGrades(1.0f, 3.0f, 6.0f, 10.0f, 20.0f);
                tmp.setThresholds(200, 300, 400, 500, 1000);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            // Medals 15 to 19 describe stages rather than counts. They set hasFormatMark, leave
            // out the current-value suffix, and each receive five threshold labels and their own
            // condition object.
            Medal tmp = new Medal(15);
                tmp.setTitles
                    ("ノーマル制覇", "NORMAL LEVELS", "노멀 제패");
                // The Japanese and Korean texts take %s while the English one takes %d, so
                // whatever fills them must suit each language's placeholder.
                tmp.setDescriptions
                    ("ノーマルモード %s をクリア",
                     "Clear %d level in Normal Difficulty",
                     "노멀 모드 %s 을(를) 클리어");
                tmp.setAmountFormats
                    ("ノーマルモード %s をクリア",
                     "Clear %d level in Normal Difficulty",
                     "노멀 모드 %s 을(를) 클리어");
                tmp.hasFormatMark = true;
                tmp.setGrades(5.0f, 9.0f, 12.0f, 14.0f, 17.0f);
                // Five label rows in Japanese, English, Korean order, as many as the grades and
                // thresholds. The first two rows name Verona Meadows 5 and 9, the same numbers as
                // the grades 5 and 9 in those positions.
                tmp.setThresholdLabels
                    (
                            new String [] {"ヴェローナ草原 ５", "Verona Meadows 5", "베로나 초원 5"},
                            new String [] {"ヴェローナ草原 ９", "Verona Meadows 9", "베로나 초원 9"},
                            new String [] {"グレイ岩石帯 ３", "The Gray Stone Zone 3", "회색 암석대 3"},
                            new String [] {"グレイ岩石帯 ５", "The Gray Stone Zone 5", "회색 암석대 5"},
                            new String [] {"ゴート雪原 ３", "Gote Snowfields 3", "고트 설원 3"}
                    )
                ;
                tmp.setThresholds(25, 25, 25, 25, 50);

                tmp.loadIcons();
                tmp.formatter.init();
                // The condition is attached after formatter.init, as the last configuration step;
                // medals 15 to 19 each get a different ProgressEqualCondition class at this point.
                tmp.setCondition(new ProgressEqualCondition());


            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(16);
                tmp.setTitles
                    ("ナイトメア制覇", "NIGHTMARE LEVELS", "나이트메어 제패");
                tmp.setDescriptions
                    ("ナイトメアモード %s をクリア",
                     "Clear %d level in Nightmare Difficulty",
                     "나이트메어 모드 %s 을(를) 클리어");
                tmp.setAmountFormats
                    ("ナイトメアモード %s をクリア",
                     "Clear %d level in Nightmare Difficulty",
                     "나이트메어 모드 %s 을(를) 클리어");
                tmp.hasFormatMark = true;
                tmp.setGrades(5.0f, 9.0f, 12.0f, 14.0f, 17.0f);
                tmp.setThresholdLabels
                        (
                                new String [] {"ヴェローナ草原 ５", "Verona Meadows 5", "베로나 초원 5"},
                                new String [] {"ヴェローナ草原 ９", "Verona Meadows 9", "베로나 초원 9"},
                                new String [] {"グレイ岩石帯 ３", "The Gray Stone Zone 3", "회색 암석대 3"},
                                new String [] {"グレイ岩石帯 ５", "The Gray Stone Zone 5", "회색 암석대 5"},
                                new String [] {"ゴート雪原 ３", "Gote Snowfields 3", "고트 설원 3"}
                        )
                ;
                tmp.setThresholds(25, 25, 25, 25, 50);

                tmp.loadIcons();
                tmp.formatter.init();
                // Grades, labels and thresholds are the same as medal 15; the condition class,
                // ProgressEqualCondition2, is what sets this medal apart.
                tmp.setCondition(new ProgressEqualCondition2());


            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(17);
                tmp.setTitles
                    ("完全試合", "PERFECT GAME", "완벽한 게임");
                tmp.setDescriptions
                    ("城を攻撃されずに %s をクリア",
                     "Clear [ level %d] without castle damage.",
                     "성이 공격받지 않고 %s 클리어");
                tmp.setAmountFormats
                    ("城を攻撃されずに %s をクリア",
                     "Clear [ level %d] without castle damage.",
                     "성이 공격받지 않고 %s 클리어");
                tmp.hasFormatMark = true;
                tmp.setGrades(5.0f, 9.0f, 12.0f, 14.0f, 17.0f);
                tmp.setThresholdLabels
                        (
                                new String [] {"ヴェローナ草原 ５", "Verona Meadows 5", "베로나 초원 5"},
                                new String [] {"ヴェローナ草原 ９", "Verona Meadows 9", "베로나 초원 9"},
                                new String [] {"グレイ岩石帯 ３", "The Gray Stone Zone 3", "회색 암석대 3"},
                                new String [] {"グレイ岩石帯 ５", "The Gray Stone Zone 5", "회색 암석대 5"},
                                new String [] {"ゴート雪原 ３", "Gote Snowfields 3", "고트 설원 3"}
                        )
                ;
                // All five thresholds are 25 here, while medals 15 and 16 end with 50.
                tmp.setThresholds(25, 25, 25, 25, 25);

                tmp.loadIcons();
                tmp.formatter.init();
                tmp.setCondition(new ProgressEqualCondition3());


            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(18);
                tmp.setTitles
                    ("タワー無し", "NO TOWER", "타워 없음");
                tmp.setDescriptions
                    ("タワーを建設しないで %s をクリア",
                     "Clear [ level %d ] do not build a tower.",
                     "타워를 건설하지 않고 %s 을(를) 클리어");
                tmp.setAmountFormats
                    ("タワーを建設しないで %s をクリア",
                     "Clear [ level %d ] do not build a tower.",
                     "타워를 건설하지 않고 %s 을(를) 클리어");
                tmp.hasFormatMark = true;
                tmp.setGrades(5.0f, 9.0f, 12.0f, 14.0f, 17.0f);
                tmp.setThresholdLabels
                        (
                                new String [] {"ヴェローナ草原 ５", "Verona Meadows 5", "베로나 초원 5"},
                                new String [] {"ヴェローナ草原 ９", "Verona Meadows 9", "베로나 초원 9"},
                                new String [] {"グレイ岩石帯 ３", "The Gray Stone Zone 3", "회색 암석대 3"},
                                new String [] {"グレイ岩石帯 ５", "The Gray Stone Zone 5", "회색 암석대 5"},
                                new String [] {"ゴート雪原 ３", "Gote Snowfields 3", "고트 설원 3"}
                        )
                ;
                tmp.setThresholds(25, 25, 25, 25, 25);

                tmp.loadIcons();
                tmp.formatter.init();
                tmp.setCondition(new ProgressEqualCondition4());


            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(19);
                tmp.setTitles
                    ("ユニット無し", "NO UNITS", "유닛 없음");
                // Unlike medals 15 to 18, all three texts here use %s, English included.
                tmp.setDescriptions
                    ("工兵とタワーだけで %s をクリア",
                     "Clear [ %s ] without a unit.",
                     "공병과 타워만으로 %s 을(를) 클리어");
                tmp.setAmountFormats
                        ("工兵とタワーだけで %s をクリア",
                         "Clear [ %s ] without a unit.",
                         "공병과 타워만으로 %s 을(를) 클리어");
                tmp.hasFormatMark = true;
                tmp.setGrades(5.0f, 9.0f, 12.0f, 14.0f, 17.0f);
                tmp.setThresholdLabels
                        (
                                new String [] {"ヴェローナ草原 ５", "Verona Meadows 5", "베로나 초원 5"},
                                new String [] {"ヴェローナ草原 ９", "Verona Meadows 9", "베로나 초원 9"},
                                new String [] {"グレイ岩石帯 ３", "The Gray Stone Zone 3", "회색 암석대 3"},
                                new String [] {"グレイ岩石帯 ５", "The Gray Stone Zone 5", "회색 암석대 5"},
                                new String [] {"ゴート雪原 ３", "Gote Snowfields 3", "고트 설원 3"}
                        )
                ;
                tmp.setThresholds(25, 25, 25, 25, 25);

                tmp.loadIcons();
                tmp.formatter.init();
                tmp.setCondition(new ProgressEqualCondition5());


            achievements.add(tmp);
        }

        {
            // Dungeon medals keep %d in every language and set hasFormatMark without threshold
            // labels or a condition. Grades 10 to 50 cover the first half, and medal 21 continues
            // with 60 to 100.
            Medal tmp = new Medal(20);
                tmp.setTitles
                        ("ダンジョン踏破 前半", "DUNGEON LEVELS FIRST HALF", "던전 원정 전반");
                tmp.setDescriptions
                        ("ダンジョン %d 階をクリア",
                                "Clear floor %d in Dungeon.",
                                "던전 %d 층을 클리어"
                        )
                ;
                tmp.setAmountFormats
                        ("ダンジョン %d 階をクリア",
                                "Clear floor %d in Dungeon.",
                                "던전 %d 층을 클리어"
                        )
                ;
                tmp.hasFormatMark = true;
                tmp.setGrades(10.0f, 20.0f, 30.0f, 40.0f, 50.0f);
                // Five equal thresholds of 300; medal 21 starts at the same 300 and rises to 1000.
                tmp.setThresholds(300, 300, 300, 300, 300);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            Medal tmp = new Medal(21);
                tmp.setTitles
                        ("ダンジョン踏破 後半", "DUNGEON LEVELS SECOND HALF", "던전 원정 후반");
                tmp.setDescriptions
                        ("ダンジョン %d 階をクリア",
                                "Clear floor %d in Dungeon.",
                                "던전 %d 층을 클리어"
                        )
                ;
                tmp.setAmountFormats
                        ("ダンジョン %d 階をクリア",
                                "Clear floor %d in Dungeon.",
                                "던전 %d 층을 클리어"
                        )
                ;
                tmp.hasFormatMark = true;
                tmp.setGrades(60.0f, 70.0f, 80.0f, 90.0f, 100.0f);
                tmp.setThresholds(300, 300, 400, 500, 1000);

                tmp.loadIcons();
                tmp.formatter.init();

            achievements.add(tmp);
        }

        {
            // Medal 22 is the only block with no setGrades call; it still gets five threshold
            // labels, five thresholds and a condition.
            Medal tmp = new Medal(22);
                tmp.setTitles
                        ("ダンジョン[極]", "DUNGEON MASTER", "던전[극]");
                tmp.setDescriptions
                        ("ダンジョン[100階] %s クリア",
                                "Clear Dungeon[100floor] at %s.",
                                "던전[100층] %s 클리어"
                        )
                ;
                tmp.setAmountFormats
                        ("ダンジョン[100階] %s クリア",
                                "Clear Dungeon[100floor] at %s.",
                                "던전[100층] %s 클리어"
                        )
                ;
                tmp.hasFormatMark = true;
                // These labels name play restrictions rather than stages and fill the %s in all
                // three languages; if the second row fills the English text, it reads "Clear
                // Dungeon[100floor] at no tower."
                tmp.setThresholdLabels
                        (
                                new String [] {"城を攻撃されずに", "no damage", "성이 공격받지 않고"},
                                new String [] {"タワー無しで", "no tower", "타워 없이"},
                                new String [] {"工兵とタワーだけで", "no unit", "공병과 타워만으로"},
                                new String [] {"敵強化５回以上で", "reinforce enemys 5 times", "적강화 5회 이상으로"},
                                new String [] {"敵強化１０回以上で", "reinforce enemys 10 times", "적강화 10회 이상으로"}
                        )
                ;
                // Highest thresholds in the table, 1000 to 3000 in steps of 500.
                tmp.setThresholds(1000, 1500, 2000, 2500, 3000);

                tmp.loadIcons();
                tmp.formatter.init();
                // The only medal with FlagCondition, and the last of the six that receive a
                // condition.
                tmp.setCondition(new FlagCondition());


            achievements.add(tmp);
        }
    }

    private static void
    initArrays()
    {
        // Each array is rebuilt instead of cleared in place, so a reference taken before this call
        // still points at the old array and no longer sees updates made through these fields.
        gauges = new EncryptedFloat[60];
        for(int i = 0; i < gauges.length; i++)
        {
            // Each slot needs its own object; one shared instance would make all 60 gauges change
            // together.
            gauges[i] = new EncryptedFloat();
        }

        // New boolean arrays start all false, so after this no cell is cleared or claimed and
        // every flag is off.
        cleared = new boolean[60][5];
        claimed = new boolean[60][5];
        stageFlags = new boolean[5];
        bonusFlags = new boolean[5];
        sideFlags = new boolean[5];
        hiddenFlags = new boolean[5];
    }

    public static void
    loadMedals()
    {
        // Loads the five medal textures, bronze through diamond, through TextureManager;
        // initAchievements does not call this and only calls loadIcons on each medal.
        TextureManager.load(R.drawable.achievement_medal_1bronze);
        TextureManager.load(R.drawable.achievement_medal_2silver);
        TextureManager.load(R.drawable.achievement_medal_3gold);
        TextureManager.load(R.drawable.achievement_medal_4platinum);
        TextureManager.load(R.drawable.achievement_medal_5diamond);
    }

    // Keeps the gauge at index 10 from going negative.
    public static void clampGauge10()
    {
        // Relies on gauges[10] being non-null, which initArrays provides during class
        // initialization. Only values below 0.0 are replaced, so -3.5 becomes 0.0 while 2.0 and
        // 0.0 stay. A NaN value also fails the test and is kept.
        if(gauges[10].getValue() < 0.0f)
        {
            gauges[10].setValue(0.0f);
        }
    }
}
