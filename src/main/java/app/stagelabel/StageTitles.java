/*
 * Turns a stage category code plus an index into a display title in one of three languages, and
 * builds the label for an area within a stage. Every table read uses GameState.busyCount as the
 * column, so it must be 0, 1 or 2 whenever a table is indexed. getTitle picks one of four title
 * tables by category. getSubStageTitle reads the sub-stage table, adds a darkness prefix to that
 * row, or formats a bonus level or dungeon floor number. Only the fallback branches reset a
 * too-large index to row 0; the named cases rely on the caller passing a valid row.
 */
package app.stagelabel;

import app.core.GameState;
import v01.MD.tables.Stage;

/**
 * All members are static, so callers use the tables and lookups through the class itself.
 */
public final class StageTitles {
    // Each row holds the Japanese, English and Korean title; GameState.busyCount selects the column.
    public static String[][] mainTitles = new String[][]{
        {"プロローグ", "Prologue", "프롤로그"},
        {"クモ発生", "The Spider Outbreak", "거미 발생"},
        {"オオカミの襲来", "Onslaught of the Wolves", "늑대의 습격"},
        {"鳥の脅威", "The Bird Menace", "새의 위협"},
        {"遭遇", "The Encounter", "조우"},
        {"スライムの森", "Slime Forest", "슬라임의 숲"},
        {"戦車隊の恐怖", "Dread of the Tank Corps", "전차부대의 공포"},
        {"ゴーレムの来襲", "Attack of the Golem", "골렘의 습격"},
        {"巨大な影", "The Giant Shadow", "거대한 그림자"},
        {"火山への道", "The Road to the Volcano", "화산으로 가는 길"},
        {"多方面", "All Around", "다방면"},
        {"ドヴェルク大火山 入り口", "Dverk Super Volcano Entrance", "도베르크 대화산 입구"},
        {"ドヴェルク大火山 中腹", "Dverk Super Volcano Midway", "도베르크 대화산 중턱"},
        {"ドヴェルク大火山 頂", "Dverk Super Volcano Summit", "도베르크 대화산 정상"},
        {"二方面作戦", "The Two-Front Campaign", "양방면 작전"},
        {"氷雪城", "The Castle of Snow and Water", "눈과 얼음의 성"},
        {"モンスターの王 討伐", "Hunt for the Monster King", "몬스터의 왕 토벌"},
        {"海岸の兵器", "The Coastal Weapon", "해안의 병기"},
        {"ヴェルナ島 奪還作戦", "Verna Island: Operation Recapture", "베르나섬 탈환작전"},
        {"中洲占領作戦", "Operation Occupy Eyot", "작은섬 점령 작전"},
        {"レーネ川 河口", "Mouth of the Lene River", "레네 강 하구"},
        {"フォルナ湿地", "Forna Marshlands", "포르나 습지"},
        {"背後の鳥", "The Bird Behind", "배후의 새 "},
        {"スーパーハイウェイ", "Super Highway", "슈퍼 고속도로"},
        {"削岩兵器", "The Rock Crushing Weapon", "암석 파쇄 병기"},
        {"迂回路", "Detour", "우회로"},
        {"挟撃の谷", "Pincer Valley", "협곡의 골짜기"},
        {"山間の攻防", "Battle in the Mountains", "산골짜기의 공방"},
        {"クリスタルの丘", "Crystal Hill", "크리스탈의 언덕"},
        {"ペンタロード", "Penta Road", "펜타 로드"},
        {"悪夢の攻城塔", "Nightmare Siege Tower", "악몽의 공성탑"},
        {"森の小道", "The Forest Path", "숲의 오솔길"},
        {"猛追", "Hot Pursuit", "맹추격전"},
        {"要害", "The Stronghold", "요새"},
        {"岩山の戦い", "Battle on the Crags", "바위산의 전투"}
    };
    /**
     * getTitle reads this table by stageId for stage types 1 and 21. It has 34 rows, so valid ids
     * run from 0 to 33.
     */
    private static String[][] extraTitles = new String[][]{
        {"新たなるプロローグ", "A New Prologue", "새로운 프롤로그"},
        {"赤クモ発生", "The Red Spider Outbreak", "빨간 거미 발생"},
        {"新種オオカミの襲来", "Onslaught of New Breed Wolves", "신종 늑대의 습격"},
        {"闇鳥の脅威", "The Dark Bird Menace", "암조의 위협"},
        {"闇の竜", "The Dragon of Darkness", "어둠의 용"},
        {"爆裂スライムの森", "Boom Slime Forest", "폭격! 슬라임의 숲"},
        {"軽戦車の襲来", "Light Tank bombing", "탱크의 습격"},
        {"襲撃！トリプル・ゴーレム", "aaa", "트래플 골렘의 습격"},
        {"迫りくる危機", "aaa", "다가오는 위기"},
        {"aaa1", "aaa", "aaa"},
        {"aaa2", "aaa", "aaa"},
        {"aaa3", "aaa", "aaa"},
        {"aaa4", "aaa", "aaa"},
        {"aaa5", "aaa", "aaa"},
        {"aaa6", "aaa", "aaa"},
        {"aaa7", "aaa", "aaa"},
        {"aaa8", "aaa", "aaa"},
        {"進化した兵器", "aaa", "진화 병기"},
        {"ヴェルナ島 防衛戦", "aaa", "베르나섬 방어 작전"},
        {"双子中洲占領作戦", "aaa", "aaa"},
        {"レーネ川河口・内陸", "aaa", "aaa"},
        {"フォルナ湿地帯・再調査", "aaa", "aaa"},
        {"aaa12", "aaa", "aaa"},
        {"aaa13", "aaa", "aaa"},
        {"aaa14", "aaa", "aaa"},
        {"aaa15", "aaa", "aaa"},
        {"aaa16", "aaa", "aaa"},
        {"aaa17", "aaa", "aaa"},
        {"aaa18", "aaa", "aaa"},
        {"aaa19", "aaa", "aaa"},
        {"aaa20", "aaa", "aaa"},
        {"aaa21", "aaa", "aaa"},
        {"aaa22", "aaa", "aaa"},
        {"aaa23", "aaa", "aaa"}
    };
    /**
     * getTitle reads this table by stageId for stage type 10. It has 13 rows. For the same type,
     * getSubStageTitle does not use it and builds floor names from numbers instead.
     */
    private static String[][] dungeonTitles = new String[][]{
        {"迷宮の始まり", "The Beginning of the Labyrinth", "미궁의 시작"},
        {"古代文明の石戦車", "The Ancient Stone Tank", "고대문명의 돌전차"},
        {"オオカミの通り道", "The Wolves’ Path", "늑대의 통로"},
        {"クモ・ガーディアンズ", "Spider Guardians", "스파이더 가디언즈"},
        {"磨かれしガーディアン", "The Polished Guardian", "빛나는 수호자"},
        {"スライム・キング", "Slime King", "슬라임 킹"},
        {"魔塔・攻略", "The Demon’s Tower and Siege", "마탑・공략"},
        {"ダンジョンバードの巣", "The Dungeon Bird’s Nest", "던전버드의 과일"},
        {"モンスター防衛線", "Monster Line of Defense", "몬스터 방어선"},
        {"古き竜", "The Ancient Dragon", "고대 용"},
        {"ゴブリンの巣・入り口", "aaa", "aaa"},
        {"前線確保", "aaa", "aaa"},
        {"ゴブリン隊列", "aaa", "aaa"}
    };
    /**
     * getTitle reads this table by stageId for stage type 9999. It has 20 rows.
     */
    private static String[][] roadTitles = new String[][]{
        {"T字路", "T” in the Road", "T자로"},
        {"十字路の戦い", "Battle of the Crossroads", "십자로 전투"},
        {"雪森城", "Castle of the Snowy Forest", "겨울숲의 성"},
        {"周回マラソン", "Circuit Marathon", "마라톤 일주"},
        {"川下り", "Downstream Rafting", "강 하류 급류타기"},
        {"マナエス火山帯", "Manaes Volcanic Zone", "마나에스 화산대"},
        {"森の中の戦い", "Battle in the Forest", "숲 속의 전투"},
        {"並木道", "The Avenue", "가로수길"},
        {"火山への道？", "The Road to the Volcano?", "화산으로 가는 길"},
        {"道の上城", "Castle Above the Road", "길 위의 성"},
        {"岩山の戦い", "Battle on the Crags", "바위 산의 전투"},
        {"ダンジョンのダム", "Dungeon Dam", "던전의 댐"},
        {"溶岩の海", "Lava sea", "용암의 바다"},
        {"十字路十字路", "Crossroad Crossroads", "사거리 교차로"},
        {"排水路", "The Drainage Channel", "배수로"},
        {"W", "W", "W"},
        {"忘れられた迷宮", "The Lost Maze", "The Lost Maze"},
        {"忘れられた迷宮 2", "The Lost Maze 2", "The Lost Maze 2"},
        {"東に向かう川", "The Lost Maze 2", "The Lost Maze 2"},
        {"東に向かう川 2", "The Lost Maze 2", "The Lost Maze 2"}
    };
    private static String[][] fieldTitles = new String[][]{
        {"ヴェローナ草原", "Verona Meadows", "베로나 초원"},
        {"グレイ岩石帯", "The Gray Stone Zone", "회색 암석대"},
        {"ゴート雪原", "Gote Snowfields", "고트 설원"},
        {"ヴェルナ島への旅路", "The Journey to Verna Island", "베르나 섬으로 가는 여정"},
        {"レーネ川流域調査", "Survey of the Lene River Basin", "레네 강 유역 조사"},
        {"ゴラント平原探索行", "Golant Plains Search Expedition", "골란트  평원 탐색 원정"},
        {"ダウナー山脈踏破行", "Downer Mountain Range Traversal Expedition", "다우너 산맥 공격 원정"},
        {"雪原大行進", "The Snow Field Procession", "설원대행진"},
        {"ダンジョン地下１階", "Dungeon B1", "던전 지하 1층"},
        {"闇・ヴェローナ草原", "Darkness, Verona Meadows", "암흑・베르나 초원"},
        {"オマケ", "Bonus", "보너스"}
    };
    /**
     * Indexed by areaId and holding 34 rows. Consecutive ids of one region can share a title: ids
     * 19, 20 and 21 all give the Lene River survey row.
     */
    public static String[][] subStageTitles = new String[][]{
        {"ヴェローナ草原 １", "Verona Meadows 1", "베로나 초원 1"},
        {"ヴェローナ草原 ２", "Verona Meadows 2", "베로나 초원 2"},
        {"ヴェローナ草原 ３", "Verona Meadows 3", "베로나 초원 3"},
        {"ヴェローナ草原 ４", "Verona Meadows 4", "베로나 초원 4"},
        {"ヴェローナ草原 ５", "Verona Meadows 5", "베로나 초원 5"},
        {"ヴェローナ草原 ６", "Verona Meadows 6", "베로나 초원 6"},
        {"ヴェローナ草原 ７", "Verona Meadows 7", "베로나 초원 7"},
        {"ヴェローナ草原 ８", "Verona Meadows 8", "베로나 초원 8"},
        {"ヴェローナ草原 ９", "Verona Meadows 9", "베로나 초원 9"},
        {"グレイ岩石帯 １", "The Gray Stone Zone 1", "회색 암석대 1"},
        {"グレイ岩石帯 ２", "The Gray Stone Zone 2", "회색 암석대 2"},
        {"グレイ岩石帯 ３", "The Gray Stone Zone 3", "회색 암석대 3"},
        {"グレイ岩石帯 ４", "The Gray Stone Zone 4", "회색 암석대 4"},
        {"グレイ岩石帯 ５", "The Gray Stone Zone 5", "회색 암석대 5"},
        {"ゴート雪原 １", "Gote Snowfields 1", "고트 설원 1"},
        {"ゴート雪原 ２", "Gote Snowfields 2", "고트 설원 2"},
        {"ゴート雪原 ３", "Gote Snowfields 3", "고트 설원 3"},
        {"ヴェルナ島への旅路", "The Journey to Verna Island", "베르나 섬으로 가는 여정"},
        {"ヴェルナ島への旅路", "The Journey to Verna Island", "베르나 섬으로 가는 여정"},
        {"レーネ川流域調査", "Survey of the Lene River Basin", "레네 강 유역 조사"},
        {"レーネ川流域調査", "Survey of the Lene River Basin", "레네 강 유역 조사"},
        {"レーネ川流域調査", "Survey of the Lene River Basin", "레네 강 유역 조사"},
        {"ゴラント平原探索行", "Golant Plains Search Expedition", "골란트  평원 탐색 원정"},
        {"ゴラント平原探索行", "Golant Plains Search Expedition", "골란트  평원 탐색 원정"},
        {"ゴラント平原探索行", "Golant Plains Search Expedition", "골란트  평원 탐색 원정"},
        {"ダウナー山脈踏破行", "Downer Mountain Range Traversal", "다우너 산맥 공격 원정"},
        {"ダウナー山脈踏破行", "Downer Mountain Range Traversal", "다우너 산맥 공격 원정"},
        {"ダウナー山脈踏破行", "Downer Mountain Range Traversal", "다우너 산맥 공격 원정"},
        {"ダウナー山脈踏破行", "Downer Mountain Range Traversal", "다우너 산맥 공격 원정"},
        {"雪原大行進", "The Snow Field Procession", "설원대행진"},
        {"雪原大行進", "The Snow Field Procession", "설원대행진"},
        {"雪原大行進", "The Snow Field Procession", "설원대행진"},
        {"ドヴェルク大火山・東", "Dverk Super Volcano East", "Dverk Super Volcano East"},
        {"ドヴェルク大火山・西", "Dverk Super Volcano West", "Dverk Super Volcano West"}
    };

    /**
     * stageType chooses the table and stageId the row, and busyCount then picks the language
     * column from that row.
     */
    public static String getTitle(int stageType, int stageId) {
        String fieldTitle = "";

        switch (stageType) {
            // The named cases index with no bounds check, so stageId must lie inside the chosen
            // table or an ArrayIndexOutOfBoundsException is thrown.
            case 0:
                fieldTitle = mainTitles[stageId][GameState.busyCount];
                break;
            // Types 1 and 21 fall through to the same table, so one stageId gives the same title
            // under either type.
            case 1:
            case 21:
                fieldTitle = extraTitles[stageId][GameState.busyCount];
                break;
            case 10:
                fieldTitle = dungeonTitles[stageId][GameState.busyCount];
                break;
            case 9999:
                fieldTitle = roadTitles[stageId][GameState.busyCount];
                break;
            // Any other type, negative ones included, falls back to the main table. A stageId of
            // 35 or more is reset to 0, so stageType 5 with stageId 40 returns the Prologue row. A
            // negative stageId is not reset.
            default:
                if (mainTitles.length <= stageId) {
                    stageId = 0;
                }
                fieldTitle = mainTitles[stageId][GameState.busyCount];
        }

        return fieldTitle;
    }

    /**
     * Builds the label for one area of a stage. Only type 9999 dereferences stageData, so callers
     * of the other types may pass null for it.
     */
    public static String getSubStageTitle(int stageType, int areaId, Stage stageData) {
        String areaTitle = "";

        switch (stageType) {
            // Types 0 and 1 index subStageTitles directly by areaId, with no reset, so areaId must
            // be below 34.
            case 0:
                areaTitle = subStageTitles[areaId][GameState.busyCount];
                break;
            // The sub-stage row is read before the prefix switch. A busyCount outside 0 to 2
            // therefore throws at the array read and never reaches the inner switch.
            case 1:
                areaTitle = subStageTitles[areaId][GameState.busyCount];
                // The prefix is written in the same language as the row, so the label reads as one
                // string, e.g. busyCount 1 and areaId 0 give Darkness, Verona Meadows 1.
                switch (GameState.busyCount) {
                    case 0:
                        areaTitle = "闇・" + areaTitle;
                        break;
                    case 1:
                        areaTitle = "Darkness, " + areaTitle;
                        break;
                    case 2:
                        areaTitle = "암흑・" + areaTitle;
                }
                break;
            // Type 9999 ignores areaId and shows the stage's startWave as a level: startWave 5
            // with busyCount 1 gives Bonus Lv:5. No table is read here, so a busyCount outside 0
            // to 2 leaves just the bare number.
            case 9999:
                areaTitle = stageData.startWave + "";
                switch (GameState.busyCount) {
                    case 0:
                        areaTitle = "オマケ レベル:" + areaTitle;
                        break;
                    case 1:
                        areaTitle = "Bonus Lv:" + areaTitle;
                        break;
                    case 2:
                        areaTitle = "보너스 Lv:" + areaTitle;
                }
                break;
            // Type 10 numbers floors from one rather than reading a table. With areaId 0,
            // busyCount 1 gives Dungeon B1 and busyCount 0 gives ダンジョン地下1階. As with the bonus
            // case, an unmatched busyCount leaves only the number.
            case 10:
                areaTitle = (areaId + 1) + "";
                switch (GameState.busyCount) {
                    case 0:
                        areaTitle = "ダンジョン地下" + areaTitle + "階";
                        break;
                    case 1:
                        areaTitle = "Dungeon B" + areaTitle;
                        break;
                    case 2:
                        areaTitle = "던전 지하" + areaTitle + "층";
                }
                break;
            // Other types read the sub-stage table, resetting an areaId of 34 or more to 0.
            // Negative ids are not reset.
            default:
                if (subStageTitles.length <= areaId) {
                    areaId = 0;
                }
                areaTitle = subStageTitles[areaId][GameState.busyCount];
        }

        return areaTitle;
    }
}
