/*
 * Runs a scripted tutorial as a chain of steps. At construction it builds one TutorialData per
 * TutorialStep, in the enum's declaration order, so a step's ordinal is also its index into the
 * data list. The step in progress lives in a TutorialPlayer built from that data and from the
 * shared TutorialOverlay. Other code reports events through checkStep, while checkTap and
 * checkProgress let a tap move a talking step on once its player has run more than 30 frames.
 * advanceTutorial locks the finished step, saves when that step is a marked save point, and starts
 * the step one ordinal higher; it stops at tutorial_end_last, where it sets
 * GlobalState.adsEnabled.
 */
package v01.MD.ad.tutorial;

import java.util.ArrayList;
import java.util.EnumSet;

import v01.MD.R;
import app.core.GameTypes;
import app.core.GlobalState;
import v01.MD.draw.TextureManager;
import v01.MD.game.GameState;
import v01.MD.util.DebugLog;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchInput;
import v01.MD.save.SaveData;
import ui.fusion.SkillTable;
import shop.ShopController;
import v01.MD.scene.SceneManager;

/**
 * One instance holds the whole script. Every method except stepAt and preloadArrowImages works on
 * the current player, and those that read current.getCategory() need a step to have been started
 * first.
 */
public final class TutorialManager {
    /**
     * Only the no-argument startTutorial logs under this tag; the other log calls use "Tutorial".
     */
    private static final String TAG = "TutorialManager";

    /**
     * False from the constructor until startTutorial() sets it; nothing in this class sets it back
     * to false.
     */
    public boolean active;
    /**
     * Stays null until startTutorial(no), goTo or advance builds a player. showCurrentHint and
     * hideCurrentHint check for null, but advance, advanceTutorial, checkStep, checkProgress,
     * checkTap and draw dereference it directly.
     */
    public TutorialPlayer current;

    /**
     * Null until startTutorial() creates it, and every player built afterwards is given this same
     * overlay. checkProgress calls hideHint on it directly, so the no-argument startTutorial has
     * to run before a step reaches its 31st frame.
     */
    private TutorialOverlay listener;
    /**
     * Save points: when advanceTutorial finishes a step found in this list, it stores that step as
     * GlobalState.startStage and calls SaveData.save(). The order of entries does not matter,
     * because the loop compares every entry.
     */
    private ArrayList<TutorialStep> markedStages = new ArrayList<>();

    /**
     * 450 and 310 are the same start point that most steps pass to setStart.
     */
    private final int originX = 450;
    private final int originY = 310;
    private final int panelWidth = 360;
    private final int panelHeight = 250;

    /**
     * Indexed by TutorialStep ordinal. buildSteps adds exactly one entry per enum constant, in
     * declaration order, so steps.get(no.ordinal()) returns the data for no. Inserting a constant
     * means inserting its data at the matching position, or every later step reads its neighbour's
     * data.
     */
    private ArrayList<TutorialData> steps = new ArrayList<>();

    /**
     * チュートリアルを実行するマネージャ
     */
    public TutorialManager(){
        // Must run before any startTutorial(no), which indexes the list this call fills.
        buildSteps();
        active = false;
    }

    private void buildSteps() {
        // One variable is reused for every step. Each block creates new data, configures it and
        // adds it, so once a block has passed steps.add, changing t no longer touches that entry.
        TutorialData t;

        // Ordinal 0, the step a fresh game is sent to. setArrows is called on four steps in all
        // (this one, stage1_inter_equip_item4, stage3_build_tower4 and
        // stage3_inter_enchant_equip7), and each of the four is in handledSteps, so a tap alone
        // never moves it on.
        t = new TutorialData(TutorialStep.stage1_employ1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(145, 130);
        t.setArrows(160, 90, 310, 200);
        // Each addText call adds one row in three languages: Japanese, English, Korean.
        t.addText("魔物が攻めて来たわお兄ちゃん！！", "The monsters are attacking!","몬스터가 공격해 오고 있어요");
        t.addText("すぐに出撃をお願い！！", "You have to start fighting back!","자 이제 출격할 시간이에요!");
        t.addText("矢印の通りにスワイプして", "Try changing your position","화살표대로 드래그 해보세요!");
        t.addText("自分を配置してみて！！", "by swiping in the direction of the arrows.","저희 오빠 캐릭터를 배치해 보세요!");
        steps.add(t);
        // The first save point. Once this step is finished, startStage becomes stage1_employ1
        // itself, and that is the step a later no-argument startTutorial passes to saveData.goTo.
        markedStages.add(t.category);

        // Not in handledSteps, so checkTap lets a tap after the 30-frame delay move it on.
        t = new TutorialData(TutorialStep.stage1_employ2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("ナイスよお兄ちゃん！！", "Nicely done!","잘했어요!");
        steps.add(t);

        // In handledSteps: a tap never ends it, and it waits for checkStep or advanceTutorial to
        // be called for stage1_move1.
        t = new TutorialData(TutorialStep.stage1_move1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(330, 280);
        t.addText("次はいろいろなところに移動してみて！", "Now try moving around to various places.","다음은 여기저기로 이동시켜 보세요!");
        t.addText("スワイプで移動できるわ！", "You can move by swiping.","드래그 해서 이동시킬 수 있어요!");
        t.addText("最後は矢印の下に戻ってきてね！！", "Lastly, come back to the spot below the arrow.","마지막은 화살표 아래로 돌아와 주세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_move2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("オッケー！", "Okay!","좋았어요!");
        t.addText("これで移動のやりかたは大丈夫ね！", "Now you know how to move!","이걸로 이동 방법을 익혔어요!");
        steps.add(t);

        // stage1_move2_2 to stage1_move2_5 share start (350, 310) and obstacle (740, 280) and
        // split one explanation over four steps. None of them is in handledSteps, so each one
        // gives way to a tap after 30 frames.
        t = new TutorialData(TutorialStep.stage1_move2_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(350, 310);
        t.addObstacle(740, 280);
        t.addText("お兄ちゃんには、これからこのお城を", "Now I want you to","그럼 지금부터 이 성을");
        t.addText("モンスターから守ってもらいたいの。", "to protect this castle from monsters.","몬스터로부터 지켜주세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_move2_3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(350, 310);
        t.addObstacle(740, 280);
        t.addText("モンスターはお城を目指して", "The monsters walk down the path","몬스터는 성을 노리고");
        t.addText("道を歩いてくるから、", "coming for the castle,","접근해 올테니까");
        t.addText("お兄ちゃんは、道の周りで", "so take down the monsters","길목에서 몬스터를");
        t.addText("モンスターを倒して！！", "around the path.","물리쳐 주세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_move2_4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(350, 310);
        t.addObstacle(740, 280);
        t.addText("お城はしっかりしてるけど、", "The castle is strong,","성은 튼튼하지만");
        t.addText("あんまり攻撃されると壊れてしまうわ。", "but if it's attacked too much it will be destroyed.","공격이 계속되면 무너져 버릴거예요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_move2_5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(350, 310);
        t.addObstacle(740, 280);
        t.addText("お城が壊れてしまったら", "If the castle is destroyed,","성이 무너지면");
        t.addText("「ゲームオーバー」だから", "it's Game Over,","게임오버가 되니");
        t.addText("気をつけてね！", "so be careful!","조심해야 되어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_move2_6);
        t.setType(TutorialData.Kind.SIX);
        // Its start x of 20 sets it apart from the neighbouring steps;
        // stage1_inter_reiforce_weapon4 and its _2 follow-up use the same (20, 310).
        t.setStart(20, 310);
        t.addWaypoint(468, 350);
        t.addText("バリケードの方は、壊れちゃっても", "It's okay if barricades get destroyed", "바리케이트 쪽은 무너져도");
        t.addText("大丈夫だから気にしないでいいわ。", "so don't worry about them.", "괜찮으니까 신경쓰지 않아도 되어요");
        steps.add(t);

        // The obstacle point (840, 490) recurs on stage1_wave_start3, stage2_wave_start1,
        // stage3_build_tower6, stage3_build_tower8 and stage3_build_tower_3wave3_2. The text of
        // each of these asks to start a wave or the battle.
        t = new TutorialData(TutorialStep.stage1_wave_start1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(350, 310);
        t.addObstacle(840, 490);
        t.addText("じゃあ少しだけ敵を呼んでみましょう。", "Okay, now I'm going to call in a few enemies.","그럼 적을 조금만 불러 볼게요");
        t.addText("右上の剣が重なったボタンを押してみて！", "Tap the button on the top right with the sword on it.","오른쪽 위의 쌍검 버튼을 눌러보세요!");
        steps.add(t);

        // Not in handledSteps, unlike stage1_wave_start1 and stage1_wave_start3 on either side of
        // it, so it is the one of the three that a tap ends.
        t = new TutorialData(TutorialStep.stage1_wave_start2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("さあ敵が来るわ。", "Enemies are coming!","적이 오고 있어요!");
        t.addText("お兄ちゃんは、近くのモンスター", "You can only attack the monster","가까이에 있는 몬스터");
        t.addText("しか攻撃できないから、近くに", "closest to you","만을 공격할 수 있어요");
        t.addText("動かしてみてね！", "so try moving closer.","좀 더 가까이 이동시켜 보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_wave_start3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(350, 310);
        t.addObstacle(840, 490);
        t.addText("Waveクリアね！", "You took out this wave of enemies!","웨이브를 막아 냈어요!");
        t.addText("次はちょっと敵が多いみたい。", "It looks like even more are coming.","이번에는 적이 조금 많은 것 같아요!");
        t.addText("準備できたら右上のボタンを押して！", "When you're ready, tap the button on the top right.","준비되면 오른쪽 위의 버튼을 눌러 보세요!");
        steps.add(t);

        // In handledSteps, so it has no tap exit.
        t = new TutorialData(TutorialStep.stage1_use_skill1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        // The only setTimeLimit call in the script. checkTap tests current.isTimeUp() before
        // anything else, so this step ends when its time runs out.
        t.setTimeLimit();
        t.addText("さあ敵が来るわ。", "Enemies are coming!","적이 오고 있어요!");
        t.addText("頑張って！", "You can do it!","힘내세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_use_skill2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(330, 280);
        // show() is called on the data of three steps only: this one, stage1_use_skill2_3 and
        // stage1_use_skill3.
        t.show();
        t.addText("ピンチよお兄ちゃん！！", "Oh man, you're in a pinch now!","이런, 위험한 순간이네요!");
        t.addText("お兄ちゃんをここに", "Try moving","오빠를 이쪽으로");
        t.addText("移動させて！！", "over here.","이동시켜 보세요.");
        steps.add(t);

        // Has no text and is not in handledSteps, so a tap after 30 frames moves it on. It keeps
        // the waypoint (330, 280) of the steps on either side.
        t = new TutorialData(TutorialStep.stage1_use_skill2_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(330, 280);
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_use_skill2_3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(330, 280);
        t.show();
        t.addText("スキルを使いましょう！！", "Let's use your skills!","스킬을 사용해보아요");
        t.addText("お兄ちゃんをタッチしてみて！！", "Tap on your character.","저희 오빠를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_use_skill3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(325, 210);
        t.show();
        t.addText("出てきたスキルボタンを", "Now push the skill button","나타난 스킬 버튼을");
        t.addText("おしてみて！！", "that shows up.","눌러 보세요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_use_skill4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("これがお兄ちゃんのスキルよ！！", "This is your skill!","이게 오빠의 스킬이에요.");
        t.addText("一度使うと少しの間だけ", "Once you use it","한 번 사용하면 잠시동안");
        t.addText("使えなくなっちゃうから気をつけて！", "you can't use it again for a bit, so be careful!","사용할 수 없게 되니까 조심하세요!");
        steps.add(t);

        // In handledSteps although it only talks, so a tap alone does not end it.
        t = new TutorialData(TutorialStep.stage1_result_maesetu);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("おめでとう！！", "Congratulations!","축하해요!");
        t.addText("無事にクリアね！！", "You cleared it!","무사히 클리어 했어요!");
        steps.add(t);

        // ----------------------------------------------------------------------------------------
        // アイテムゲット見本
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage1_result_get_item1);
        // All nine stage1_result_get_item steps, including the ones that only talk, are in
        // handledSteps. A tap moves them on only after advance() has restarted them.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(203, 360);
        t.addText("アイテムをゲットしましょう！", "Let's get an item!","아이템을 얻는 법을 알려줄게요.");
        t.addText("このアイテムをタッチしてみて！", "Try selecting the item!","이 아이템을 터치해봐요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(678, 120);
        t.addText("「ゲット」ボタンを押してみて！", "Now press the Get button!","‘획득'버튼을 눌러봐요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("オッケー！", "There you go!","좋아요!");
        t.addText("これでアイテムをゲットできたわ！", "This is how you receive items!","이제 아이템을 얻을 수 있게 되었어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        // Two waypoints here, one for each button. The World Map lines (get_item5, get_item7)
        // reuse (64, 400), and the Get All lines (get_item6, get_item8, all_get1,
        // stage2_result_go_worldmap2) reuse (64, 220).
        t.addWaypoint(64, 400);
        t.addWaypoint(64, 220);
        t.addText("この左の２つのボタンの", "Now I'll explain these two","이제 왼쪽에 보이는");
        t.addText("説明をするわ。", "buttons to the left.","2개 버튼에 대해서 설명을 할게요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(64, 400);
        t.addText("上の「WorldMap」ボタンは", "The World Map button","위의 ‘월드맵' 버튼을 누르면");
        t.addText("ゲットしなかったアイテムは、", "will sell all of the items you didn't","선택 하지 않는 아이템을 모두 매각 후");
        t.addText("全て売却してから", "get and end the stage.","스테이지를 클리어하게 되어요.");
        // The English and Korean strings on this row are empty; their wording is carried in the
        // earlier rows.
        t.addText("このステージを終了するわ。", "","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item6);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(64, 220);
        t.addText("下の「全てゲット」ボタンは", "The Get All button","아래의 '모두 획득' 버튼을 누르면");
        t.addText("全てのアイテムをゲットして", "will get every item and","모든 아이템을 획득한 다음,");
        t.addText("このステージを終了するわ。", "end the stage.","스테이지를 클리어하게 되어요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item7);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(64, 400);
        t.addText("ほしいものだけゲットして、", "Use World Map when","원하는 아이템만");
        t.addText("いらないものは全部", "you only want certain items","얻고 필요없는 것은");
        t.addText("売ってしまいたい時は、", "and don't mind selling the","팔아버리고 싶을 때는");
        t.addText("「WorldMap」(ワールドマップ)。", "ones you don't need.","‘월드맵' 버튼을 누르세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item8);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(64, 220);
        t.addText("とりあえず、全部ゲットしたい時は", "Use Get All to","전부 획득하고 싶을 때는");
        t.addText("「全てゲット」。", "receive everything.","모두 획득'을 누르세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_get_item9);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("と、覚えておいて！", "Don't forget!","잘 기억해 주세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_result_all_get1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(64, 220);
        t.addText("ということで、今回は", "Now then, this time press the","그럼, '모두 획득' 버튼을");
        t.addText("「全てゲット」ボタンを押して終了しましょう！", "Get All button to end the stage.","눌러서 스테이지를 완료해봐요.");
        steps.add(t);

        // No text and hideHint. It is in handledSteps and is the step where play leaves the first
        // result screen.
        t = new TutorialData(TutorialStep.stage1_result_all_get1_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);
        // Finishing this step stores the step itself, not the next one, as startStage. So a
        // resumed game hands saveData.goTo stage1_result_all_get1_2.
        markedStages.add(t.category);

        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure1);
        t.setType(TutorialData.Kind.SIX);
        // From here the start point is (360, 310) rather than (450, 310).
        t.setStart(360, 310);
        t.addText("ここはワールドマップよ。", "This is the world map.","여기는 월드맵이에요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("ここでステージを選んだり、", "Here you can select stages,","여기에서 스테이지를 선택하거나,");
        t.addText("ショップに行ったり、", "go to the shop,","상점을 가거나 정비를 할 수 있어요.");
        t.addText("装備を整えたりできるわ。", "and organize your equipment.","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(288, 310);
        t.addText("ステージをクリアすると、", "Sometimes, you'll find treasure chests","스테이지를 클리어 하면");
        t.addText("宝箱を見つけることがあるわ。", "after clearing a stage.","보물상자를 발견할 수가 있어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(288, 310);
        t.addText("タッチして開けてみましょう！", "Tap it to see what's inside!","터치해서 열어보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("中身はジェム50個ね！", "There are 50 gems inside!","상자안에 젬 50개가 있네요.");
        steps.add(t);

        // ----------------------------------------------------------------------------------------
        // jemについて
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure6);
        // Gem explanation, split over two steps that a tap moves on.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("ジェムは、貴重なものを買うことが", "Gems are like money for buying","젬은 귀중한 것을 구입하는 것이");
        t.addText("できるお金みたいなもので、", "special items. You can receive","가능해서 골드처럼 쓸 수 있어요.");
        t.addText("お城を攻撃されずにステージを", "50 when you clear a stage without","성을 공격당하지 않고 스테이지를");
        t.addText("クリアした時にも、50個もらえるの。", "your castle getting attacked.","클리어하면, 추가로 50개를 받을 수 있어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_get_maptreasure7);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("敵をやっつけた時に出る", "But careful! Gems are not the same","적을 물리쳤을 때 나오는");
        t.addText("ゴールドとは別だから気をつけて。", "as gold, which you get from defeating enemies.","골드와는 다르니까 주의해야 돼요.");
        steps.add(t);

        // ----------------------------------------------------------------------------------------
        // メダルを見に行きましょう！！
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage1_inter_view_medal1);
        // stage1_inter_view_medal1 to stage1_inter_view_medal3 are not in handledSteps, so each
        // gives way to a tap after 30 frames, including medal2 whose text asks for a button press.
        // stage1_inter_view_medal4 is in handledSteps.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("次はメダルを見に行きましょう！", "Next let's go see the Medals!","다음은 메달을 보러 가보죠!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_view_medal2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(310, 310);
        // The obstacle x of 790 is shared by the other right-hand button steps:
        // stage1_inter_buy_gacha2 and stage3_inter_buy_gold_sensi2 at y 390, and
        // stage1_inter_go_stage2_3 at y 475.
        t.addObstacle(790, 305);
        t.addText("右の方にあるメダルボタンを押してみて！", "Press the Medal button on the right!", "오른쪽에 있는 메달 버튼을 눌러 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_view_medal3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("ここではいろいろなメダルの", "Here you can see information","여기에서는 여러가지");
        t.addText("情報を見ることができるの。", "about various medals.","메달의 정보를 볼 수가 있어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_view_medal4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(95, 440);
        t.addText("クリアって書いてあるメダルを", "Tap the medal with", "클리어'라고 적여있는");
        t.addText("タッチしてみて！", "clear written on it!","메달을 터치해보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_view_medal5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("ジェムをゲットね！", "You got a gem!", "젬을 얻었어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_view_medal6);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("クリアしたメダルをタッチすると",  "You can get gems from cleared", "클리어 한 메달을 터치하면");
        t.addText("ジェムをゲットできるから", "medals, so be sure to check", "젬을 얻을 수 있으니까");
        t.addText("たまに見に来てみてね。", "here once in a while, okay?.", "가끔 보러 오면 좋아요!");
        steps.add(t);

        // ----------------------------------------------------------------------------------------
        // 宝箱を買いましょう
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha1);
        // The gacha section opens on a save point, so a resume after this step starts the shop
        // walkthrough from here.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("ジェムが少したまったし、", "You've gathered a few gems,","젬은 어느정도 모았으니까");
        t.addText("次はショップに行って", "so let's head to the shop and","다음은 상점에 가서");
        t.addText("宝箱を買いましょう！", "buy a treasure chest!", "보물상자를 구입해 보아요!");
        steps.add(t);
        // Marks this opening step of the shop section as a save point.
        markedStages.add(t.category);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(310, 310);
        t.addObstacle(790, 390);
        t.addText("右のショップボタンを押してみて！", "Press the Shop button on the right.","오른쪽의 상점 버튼을 눌러보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("ここがショップよ。", "Here is the shop.","여기가 상점이에요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 250);
        t.addObstacle(350, 500);
        t.addText("いろいろなものが買えるんだけど、", "There are a lot of things to buy here,","여러가지 물건을 살 수 있지만,");
        t.addText("今回はショップ２に行きましょう！", "but for now head over to Shop 2.","이번에는 상점2에 가봐요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        // In handledSteps, as is stage1_inter_buy_gacha8; the steps in between are not.
        t.addWaypoint(112, 340);
        t.addText("武器宝箱をタッチして買ってみて！", "Select the Weapon Treasure Chest to buy it.","무기 보물상자를 터치해서 구입해보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha6);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("「OK」をタッチして！", "Press OK!","OK를 터치해 보세요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha7);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 250);
        t.addObstacle(610, 500);
        t.addText("買った宝箱を開けましょう！", "Let's see what's inside!","구입한 보물상자를 열어봐요!");
        t.addText("右上の宝箱部屋をタッチして！", "Select the Treasure Room in the upper right.","오른쪽 위의 보물상자 방을 눌러보세요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha8);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(129, 350);
        t.addText("宝箱をタッチしてみて！", "Now tap the treasure chest.","보물상자를 터치해 보세요");
        steps.add(t);

        // ---------------------------------------------------------------------
        // 何が出たかな
        // ---------------------------------------------------------------------
        markedStages.add(TutorialStep.stage1_inter_buy_gacha9);
        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha9);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("何が出たかしら？", "I wonder what was inside?","어떤 것이 나왔나요.?");
        t.addText("欲しいものだったら", "I hope it was something","마음에 드는 아이템이");
        t.addText("いいのだけど。", "you wanted.", "나왔으면 좋겠네요.");
        steps.add(t);
        markedStages.add(t.category);

        // ----------------------------------------------------------------------------------------
        // 宝箱からアイテムを出して、装着してみましょう！
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage1_inter_buy_gacha10);
        // Waypoint (870, 130) also appears on stage2_inter_add_builder1,
        // stage3_inter_buy_gold_sensi5 and stage3_inter_enchant_equip1. The text of each sends the
        // player to a button.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(870, 130);
        t.addText("それじゃあ次はアイテムを装備しましょう！",
                "Now let's try equipping items!","그럼 다음에는 아이템을 장비해보아요!");
        t.addText("編成ボタンを押してみて！",
                "Press the Edit button.","편성 버튼을 눌러 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_equip_item1);
        // The first step of Kind SEVEN. The script stays SEVEN through stage1_inter_go_stage2_6,
        // returns to SIX for stage2, and is SEVEN again from stage3_inter_get_mastery1 onward,
        // apart from stage3_inter_enchant_equip2 and the lose steps.
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("武器を装備してみましょう！",
                "Let's try equipping a weapon!", "무기를 장비해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_equip_item2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(224, 400);
        t.addText("武器をタッチして、武器の強さを見てみて。",
                "Tap the weapon to check its power.","무기를 터치해서, 성능을 확인해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_equip_item3);
        t.setType(TutorialData.Kind.SEVEN);
        // Start (550, 180) and obstacle (630, 489) are set only on this step.
        t.setStart(550, 180);
        t.addObstacle(630, 489);
        t.addText("強さを見終わったら、",
                "After you're done looking at the","성능을 확인했으면");
        t.addText("「×」ボタンをタッチして",
                "weapon's power, close the weapon window",
                "X버튼을 터치해서 무기창을 닫아보세요!");
        t.addText("武器ウィンドウを消してみて。",
                "by pressing the X button.","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_equip_item4);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(224, 400);
        // Together with the waypoint (224, 400) that stage1_inter_equip_item2 also uses, this is
        // one of the four setArrows steps. It is in handledSteps.
        t.setArrows(224, 330, 150, 50);
        t.addText("次はお兄ちゃんに新しい武器を",
                "Next, swipe the weapon onto","다음은 제 오빠에게 새로운 무기를");
        t.addText("スワイプで装備させて！",
                "my brother to equip it.","드래그해서 장비시켜 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_equip_item5);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("オッケー！",
                "There!","좋아요!");
        t.addText("カッコよくなったわお兄ちゃん！",
                "He looks cooler now!","제 오빠가 정말 멋있어졌네요 !");
        steps.add(t);

        // ----------------------------------------------------------------------------------------
        // 装着した武器を一度強化しましょう！
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon1);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("それじゃあ、装備した武器を",
                "Now let's try upgrading","그럼, 장비한 무기를 한 번 강화시켜 보아요");
        t.addText("一度だけ強化してみましょう！",
                "the weapon.","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        // Waypoint (148, 110) returns on stage3_inter_enchant_equip2, whose text also asks to
        // select the brother.
        t.addWaypoint(148, 110);
        t.addText("お兄ちゃんをタッチしてみて。",
                "Select my brother.","저희 오빠를 터치해보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon3);
        t.setType(TutorialData.Kind.SEVEN);
        // In handledSteps, and as the handledSteps doc explains, taps start counting only after
        // advance() rebuilds it. Its obstacle (345, 362) returns on stage3_inter_enchant_equip3.
        t.setStart(500, 210);
        t.addObstacle(345, 362);
        t.addText("お兄ちゃんが装備してる武器を",
                "Now select the","오빠가 장비하고 있는 무기를 터치해 보세요!");
        t.addText("タッチして。",
                "equipped weapon.","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon4);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 310);
        t.addWaypoint(898, 310);
        t.addText("武器の方に出ている「強化」",
                "Press the upgrade button,","무기 쪽에 나와있는 강화 버튼을 눌러 보세요");
        t.addText("ボタンをタッチして",
                "then press OK.","그 다음 OK를 누르면 되어요!");
        t.addText("その後、「OK」を押して。",
                "","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon4_2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 310);
        t.addWaypoint(898, 310);
        t.addText("「OK」を押して。",
                "Press OK.","OK를 누르면 되어요!");
        steps.add(t);
        // Marks stage1_inter_go_stage2_3 ahead of its data, in the same way as the gacha9 entry;
        // the comparison loop does not depend on position.
        markedStages.add(TutorialStep.stage1_inter_go_stage2_3);

        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon5);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("オッケー！",
                "Great!","좋아요! 이걸로 무기가 강화되었어요!");
        t.addText("これで武器が強化されたわ！",
                "Now the weapon is stronger!","");
        steps.add(t);

        // Not in handledSteps, so a tap moves it on like the other closing lines of the upgrade
        // section.
        t = new TutorialData(TutorialStep.stage1_inter_reiforce_weapon6);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("今回は私が代わりに",
                "I paid for it this time,","이번에는 제가 대신 지불했지만,");
        t.addText("払っておいたけど、次からは",
                "but from now on you'll","다음부터는 돈이 드니까 조심해야 되어요!");
        t.addText("お金がかかるから気をつけて。",
                "have to pay gold for upgrading equipment.","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_go_stage2_1);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("じゃあ次のステージに進みましょう！",
                "Now let's head to the next stage!","그럼 다음 스테이지를 진행해 볼까요?");
        t.addText("次は私も戦うからね！",
                "I'll fight too!","다음 번엔 저도 같이 싸울게요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_go_stage2_2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addObstacle(828, 489);
        t.addText("「×」ボタンをタッチして！",
                "Press the X button!","X버튼을 터치해봐요!");
        steps.add(t);

        // A save point. Once this step is finished, a resume returns to the map step rather than
        // to the equipment screen.
        t = new TutorialData(TutorialStep.stage1_inter_go_stage2_3);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(360, 310);
        t.addObstacle(790, 475);
        t.addText("次は右上の「マップ」をタッチして！",
                "Now press map in the upper right.","다음은 오른쪽 위의 맵을 터치해 보세요!");
        steps.add(t);
        markedStages.add(t.category);

        t = new TutorialData(TutorialStep.stage1_inter_go_stage2_4);
        t.setType(TutorialData.Kind.SEVEN);
        // A start y of 20 appears only here and on stage2_inter_go_stage3_1_2, the two steps where
        // a stage is picked on the map.
        t.setStart(360, 20);
        t.addText("次のステージをタッチしてみて！",
                "Select the next stage!","다음 스테이지를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_go_stage2_5);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(360, 310);
        t.addText("右下の「OK」をタッチして出撃よ！",
                "Press OK in the bottom right to start!","오른쪽 아래의 OK를 터치해서 출격 시키세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage1_inter_go_stage2_6);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(360, 310);
        t.addText("行きましょう！",
                "Let's go!","자! 그럼 출동!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_employ1);
        // Kind returns to SIX for stage2. stage2_employ1 and stage2_employ2 are in handledSteps;
        // stage2_employ3 to stage2_employ6 are not, so taps step through the explanation.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(145, 130);
        t.addText("お兄ちゃんをスワイプで出撃させてみて！",
                "Send my brother to the field by swiping him!","저희 오빠를 드래그 해서 출격시켜 봐요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_employ2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(241, 130);
        t.addText("今回は私も出撃させてね！",
                "Send me to the field too!","이번에는 저도 출격시켜 주세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_employ3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("左下の数字が「０」になると",
                "When the number in the","왼쪽 아래의 숫자가 0이 되면");
        t.addText("出撃できなくなっちゃうから",
                "bottom left reaches 0, you","출격할 수 없게 되어버려요.");
        t.addText("今回は大丈夫だけど人数が増え",
                "can't dispatch any more units. You're fine","이번에는 괜찮지만 인원 수가");
        t.addText("てきたら気をつけて！",
                "for now, but be cautious once you get more units.","늘어나게면 조심해야 되어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_employ4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("出撃出来る人数は、Waveが",
                "The number of units you can dispatch","출격 할 수 있는 인원수는 웨이브가");
        t.addText("進むごとに1つずつ増えていくわ。",
                "will increase by 1 every wave.","진행될 때 마다 1씩 늘어나게 되어요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_employ5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("それと、私もスキルを使えるから",
                "I can also use a skill, so","저도 스킬을 사용할 수 있으니까");
        t.addText("使ってみてね！",
                "try it out!","한번 시도해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_employ6);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("私のスキルの場合、スキルボタンを",
                "In order to use my skill,","제 스킬을 사용하려면,");
        t.addText("押した後に、スキルを発射したい",
                "you must press the skill","스킬 버튼을 누른 다음에");
        t.addText("場所をもう一度タップする必要が",
                "button and then tap the area","스킬을 발사하고 싶은 장소를");
        t.addText("あるから気をつけてね！",
                "you want the skill to hit.","한번 더 탭 해야 해요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_wave_start1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addObstacle(840, 490);
        t.addText("じゃあ敵を呼びましょう！",
                "Now to call forth some enemies!","그럼 적들을 한번 불러볼까요?");
        t.addText("戦闘中もスワイプで私達を",
                "You can move us around the field",
                "전투중에도 드래그 해서 우리들을");
        t.addText("動かせるからやってみてね！",
                "by swiping. Try it out!",
                "움직일 수 있으니까 한 번 시도해 보세요!");
        steps.add(t);

        // No text and hideHint. It is in handledSteps and covers the whole wave fought without
        // guidance.
        t = new TutorialData(TutorialStep.stage2_wave_start2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);

        // ----------------------------------------------------------------------------------------
        // クリアー
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage2_result_go_worldmap1);
        // In handledSteps even though it only talks, so the result screen decides when it ends.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("クリアね！！",
                "You did it!","클리어 성공!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_result_go_worldmap2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(64, 220);
        t.addText("今回も、サッと全てゲットして終わりにしましょう！", "Press Get All and let's finish this!",
                "모두 얻기'를 눌러서 게임을 끝내보세요!");
        steps.add(t);

        // A hidden, handled step that is also a save point, so clearing stage2 stores this step as
        // startStage.
        t = new TutorialData(TutorialStep.stage2_result_go_worldmap2_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);
        markedStages.add(t.category);

        // ----------------------------------------------------------------------------------------
        // お父さんのチュートリアル
        // ----------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage2_inter_add_builder1);
        // In handledSteps. The builder section that follows is tap-driven except
        // stage2_inter_equip_tower3 and stage2_inter_equip_tower4.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(870, 130);
        t.addText("お父さんが帰ってきたみたい！",
                "My father has returned!","아버지께서 돌아오신 모양이에요!");
        t.addText("ちょっと見に行きましょう！",
                "Let's go see him!","한번 만나 보실래요?");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_view_builder1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(340, 110);
        t.addText("お父さんが騎士団に入ったわね！",
                "My father entered the Order!","아버지께서 기사단에 들어오셨어요!");
        t.addText("これでタワーを建てられるようになったわ！",
                "Now you can construct towers!","이걸로 타워를 건설할 수 있게 되었어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_equip_tower1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("タワーを２つ装備しておきましょう！",
                "Equip two towers!","타워를 2개 장착해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_equip_tower2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(45, 420);
        t.addText("「タワー」タブをタッチしてみて！",
                "Press the Tower tab.","타워 탭을 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_equip_tower3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("このタワーを下の８個の枠に",
                "Equip the tower by swiping it to","이 타워를 아래 8개의 슬롯에");
        t.addText("スワイプして装備してみて！",
                "one of the eight slots below!","드래그해서 장착해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_equip_tower4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("もうひとつ装備してみて！",
                "Now equip another one!","한 개 더 장착해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_equip_tower5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        // Obstacle (828, 489) also appears on stage1_inter_go_stage2_2, whose text asks for the X
        // button.
        t.addObstacle(828, 489);
        t.addText("オッケー！",
                "All set!","좋았어요!");
        // A row of single spaces in all three languages, placed between the two spoken rows.
        t.addText(" ",
                " ", " ");
        t.addText("これで次のステージに行きましょう！",
                "Now let's head to the next stage!","이제 다음 스테이지로 진행해 보아요.");
        steps.add(t);
        // A save point, reached once both towers are equipped.
        markedStages.add(t.category);

        // A hidden step in handledSteps, so something other than a tap must report
        // stage2_inter_go_stage3_1_1 before the map text appears.
        t = new TutorialData(TutorialStep.stage2_inter_go_stage3_1_1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_go_stage3_1_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 20);
        t.addText("ステージ３を選んで！",
                "Select Stage 3!","스테이지 3을 선택해 보세요!");
        t.addText("選べなかったら、マップをスワイプしてみてね！",
                "Swipe the map i f you have trouble selecting it.","선택할 수 없으면 맵을 드래그해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage2_inter_go_stage3_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("「OK」をタッチして、行きましょう！",
                "Let's head out! Press OK!","그럼 출발~ OK를 터치해 주세요");
        steps.add(t);

        // Hidden like the step above, but not in handledSteps, so a tap after 30 frames moves it
        // on. checkProgress also calls listener.hideHint when the frame count passes 30.
        t = new TutorialData(TutorialStep.stage2_inter_go_stage3_3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);

        // stage3_employ_all1 to stage3_build_tower3_6 are tap-driven: none of them is in
        // handledSteps.
        t = new TutorialData(TutorialStep.stage3_employ_all1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("戦闘に入ったわね！",
                "Into the battle!","전투가 시작 되었어요!");
        t.addText("今回の敵は手強いわ！",
                "The enemies are tougher this time.","이번의 적은 만만치 않을거 같아요!");
        t.addText("何回か負けちゃうかも",
                "You might lose a few times,","몇 번 패배할지도 모르겠지만 힘내세요!");
        t.addText("知れないけど、頑張ってね！",
                "but give it your all!","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_employ_all2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("それじゃあ全員を出撃させてみて！",
                "Send everyone to the field!","그럼 전원 출격시켜 보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_employ_all3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("オッケー！",
                "Okay!","좋았어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("それじゃあタワーを建ててみましょう！",
                "Now let's try constructing a tower!","그럼 타워를 건설해 볼까요?");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("出撃したお父さんをタッチしてみて！",
                "Select my father.","출격시킨 아버지를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("下にタワーが出てきたと思うの！",
                "A tower appeared below, right?","아래에 타워가 세워졌네요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower3_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        // Waypoint (49, 130) is shared by the cost lines here and by the stage2_employ3 to
        // stage2_employ6 unit-count lines.
        t.addWaypoint(49, 130);
        t.addText("タワーは建てるたびにコストを使ってしまうの。",
                "Towers use cost when built.","타워는 세울 때마다 코스트를 사용해요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower3_3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("タワーコストの分、", "The tower cost is the amount",
                "타워에 들어가는 코스트 만큼,");
        t.addText("お父さんが持っているコストから", "taken from father's cost supply.",
                "아버지가 보유한 코스트가 깎이게 되어요!");
        // Only the Japanese string has text; the other two languages finish the sentence on
        // earlier rows.
        t.addText("引かれていくんだけど、","","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower3_4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("お父さんの持っているコストが", "So once he runs out, you can't",
                "아버지가 보유한 코스트가 부족해지면");
        t.addText("足りなくなると、タワーを建てられなく", "construct any more towers!",
                "타워을 세울 수 없게 되니까 조심해야 되어요!");
        t.addText("なっちゃうから気をつけて！","","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower3_5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(49, 130);
        t.addText("コストが無くなっちゃっても、", "But don't worry! As long as father",
                "코스트가 없어져도, 아버지가 출격해 있으면");
        t.addText("お父さんが出撃していれば", "is on the field, he'll get more",
                "웨이브마다 코스트가 회복 되니 걱정마세요!");
        t.addText("Wave毎にコストが増えていくから","cost every wave!","");
        t.addText("心配しないで！","","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower3_6);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("あと、同じタワーを建てれば建てるほど","Also, keep in mind that the more",
                "또, 같은 타워를 세우면 세울수록");
        t.addText("使うコストが増えちゃうから、","you construct the same tower,",
                "사용하는 코스트가 늘어나니까");
        t.addText("それも注意してね！","the higher the cost will get.",
                "그것도 주의해야 되구요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower4);
        // Handled, and one of the four setArrows steps. Its waypoint (241, 130) is the same one
        // stage2_employ2 uses.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(241, 130);
        t.setArrows(250, 100, 300, 340);
        t.addText("それじゃあこのタワーを", "Now try swiping the tower",
                "그럼 이 타워를 이 근처에 드래그 해보세요.");
        t.addText("この辺りにスワイプしてみて！", "into this area.",
                "가까운 곳이라면 어디든지 괜찮으니까요.");
        t.addText("近くならどこでもいいからね！", "Anywhere nearby is fine!",
                "");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("オッケー！",
                "Great!","좋았어요!");
        t.addText("お父さんがタワーを建て始めたわ！",
                "Father has started constructing the tower!","아버지가 타워를 만들기 시작했네요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower6);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addObstacle(840, 490);
        t.addText("それじゃあ戦闘を開始しましょう！",
                "Now let's start the battle!","그럼 전투를 시작해보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower7);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("戦闘中だけ、お父さんはタワーの建設を",
                "Father can only do work on","아버지는 전투 중에만 타워를 만들 수 있어요.");
        t.addText("進められるの。", "the towers during battle.",
                "");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower8);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addObstacle(840, 490);
        t.addText("じゃあ、次のWaveに進めましょう！",
                "Now let's move on to the next wave!","그럼 다음 웨이브를 진행해 보아요!");
        t.addText("自由にタワーを建ててみてね！",
                "Try placing towers wherever you want!","자유롭게 타워를 만들어 보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower9);
        // Hidden and handled: the wave it covers is played without a panel until the next step is
        // started.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower_3wave1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("次が最後のWaveね、、、", "This next wave is the last....","다음이 마지막 웨이브 인거 같아요.");
        t.addText("結構モンスターの数が多いみたい。", "It looks like there will be plenty of monsters.",
                "꽤 몬스터 수가 많은 모양이에요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower_3wave2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        // Waypoint (610, 280) is set only here.
        t.addWaypoint(610, 280);
        t.addText("怖いから、この辺りにバリケードを", "Just in case, why don't you",
                "이 근처에 바리케이트를");
        t.addText("建てておいたらどうかしら？","try building a barricade?",
                "만드는 것은 어떨까요?");
        t.addText("お兄ちゃんが思うように", "You can do it however", "원하는 곳에 만들어도 되어요.");
        t.addText("やってみて！","you want.","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower_3wave3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("タワーの建て方は、", "Remember, construct towers by selecting",
                "타워를 세우는 방법은, 아버지를 터치한 후에");
        t.addText("お父さんをタッチしたあと", "Father and then swiping a tower",
                "아래에 있는 타워를 드래그 하면 되어요.");
        t.addText("下のタワーをスワイプだからね。", "from below.",
                "");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower_3wave3_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addObstacle(840, 490);
        t.addText("お父さんのスキルは、攻撃タワーが",
                "Father 's skill makes attack towers",
                "아버지의 스킬은 타워가 맹공을 퍼붇게");
        t.addText("すごくたくさん攻撃するスキルよ！","unleash a devastating attack.",
                "해주는 스킬이에요. 잊지말고 시도해보세요.");
        t.addText("忘れずに使ってみてね！！","Don't forget to try it out!",
                "");
        t.addText("良かったらWaveを開始しましょう！","Start the wave when you're ready.",
                "준비가 되었으면 웨이브를 시작해 볼까요?");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_build_tower_3wave4);
        // Hidden and handled, like stage3_build_tower9, for the last wave.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);

        // Handled although it only talks.
        t = new TutorialData(TutorialStep.stage3_build_tower_3wave5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("クリアね！","You cleared it!","클리어에 성공 했어요!");
        t.addText("さすがお兄ちゃん！","I expected nothing less from my brother.",
                "해내실 줄 알았답니다!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_result_1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        // The two waypoints of stage1_result_get_item4 return here, since either button on the
        // left ends the result screen.
        t.addWaypoint(64, 400);
        t.addWaypoint(64, 220);
        t.addText("今回は自由にやってみて！",
                "This time pick what you want!","원하는 것을 골라 보세요");
        t.addText("最後は左の２つのボタンのどちらか",
                "Press one of the buttons on the left",
                "왼쪽 2개의 버튼 중 하나를");
        t.addText("をタッチすれば先に進むからね！",
                "to move on.",
                "터치하면 월드맵으로 나갈 수 있어요!");
        steps.add(t);

        // A hidden, handled save point that closes the stage3 result.
        t = new TutorialData(TutorialStep.stage3_result_1_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.hideHint();
        steps.add(t);
        markedStages.add(t.category);

        // The stage3 hub section from here to stage3_inter_buy_gold_sensi2 is tap-driven.
        t = new TutorialData(TutorialStep.stage3_inter_bunki_setumei1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("道が２つに別れたわね！",
                "There's a split in the path!!","길이 2개로 갈라졌어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_bunki_setumei2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("下の道はサブストーリーだから",
                "The lower path is a substory.","아래의 길은 서브스토리이니까");
        t.addText("必ずしも行く必要はないけど、",
                "You don't' have to clear it, but you","반드시 갈 필요는 없지만");
        t.addText("最後までクリアすれば何かもらえるみたいよ。",
                "could get something nice if you do.",
                "마지막까지 클리어 하면 보상이 있어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_bunki_setumei3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("サブストーリーは、ちょっと難しいみたいだから",
                "The substory looks a little tough.","서브스토리는 조금 어려우니까");
        t.addText("しっかり準備してから向かってね！",
                "Come back to it when you're well prepared.","확실히 준비한 다음에 가는게 좋아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi1);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("今回は新しい兵士さんをやといましょう！",
                "Let's recruit a new soldier!","이번에는 새로운 병사를 고용해보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addObstacle(790, 390);
        t.addText("ショップへ行ってみて！",
                "Go to the shop!","상점을 가보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        // In handledSteps. Waypoint (112, 170) sits at the same x as stage1_inter_buy_gacha5's
        // (112, 340).
        t.addWaypoint(112, 170);
        t.addText("戦士さんをタップして、やとってみて！",
                "Select the warrior and recruit him!","전사를 탭해서 고용해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi3_2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("「OK」をタッチして！",
                "Press OK.","OK를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi3_3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("名前を決めたかったら、名前変更をタッチ、",
                "Press change name if you want to.","이름을 정한 다음 '이름 변경'을 터치.");
        t.addText("必要なかったら「OK」をタッチしてね！",
                "Otherwise just press OK!","그럴 필요가 없다면 OK를 터치해 보세요!");
        steps.add(t);

        // Hidden and handled while the recruit is confirmed.
        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi3_4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.hideHint();
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi3_5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("成功ね！",
                "Success!","성공 했어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi4);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addText("戦士さんはとても重要な兵士で、",
                "Warriors are very important units.","전사는 매우 중요한 병사랍니다.");
        t.addText("道に置くと、モンスターを",
                "They can be placed on the road to","길에 배치하면 몬스터 진로를 방해할수 있어요!");
        t.addText("じゃますることができるの！",
                "block monsters!","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_buy_gold_sensi5);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(360, 310);
        t.addWaypoint(870, 130);
        t.addText("でも、「ロードディフェンダー」マスタリーを",
                "However, they cannot do this without",
                "하지만 '로드 디펜더' 마스터리를 획득하기 전에는");
        t.addText("取らないと道には置けるようにならないから",
                "the Road Defender mastery. Let's go",
                "길에는 배치할 수 없어요. 획득하러 가볼까요?");
        t.addText("さっそく取りに行きましょう！",
                "get it!","");
        steps.add(t);

        // ====================================================================================================
        // マスタリー説明
        // ====================================================================================================
        t = new TutorialData(TutorialStep.stage3_inter_get_mastery1);
        // From here Kind is SEVEN again. Of the mastery steps, only stage3_inter_get_mastery1 is
        // in handledSteps, so stage3_inter_get_mastery2 onward move on by tap.
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(435, 110);
        t.addText("戦士さんをタッチしてみて！",
                "Select the warrior.","전사를 터치해 보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(418, 215);
        t.addText("「マスタリー」をタッチして！",
                "Now select mastery.","마스터리를 터치해 보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery3);
        t.setType(TutorialData.Kind.SEVEN);
        // Start (20, 20) is used by the mastery steps 3, 4 and 6 to 13_2.
        t.setStart(20, 20);
        t.addText("戦士さんのマスタリーが出てきたわ！",
                "Here are the warrior's masteries!","전사의 마스터리가 나왔어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery4);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addWaypoint(661, 475);
        t.addText("そのオレンジの三角ボタンをタッチして、",
                "Now press the orange triangle","그 오렌지색 삼각 버튼을 터치해서");
        t.addText("「ロードディフェンダー」",
                "to obtain the Road Defender","로드 디펜더 마스터를 얻어 보아요.");
        t.addText("マスタリーを取ってみて！",
                "mastery!","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery5);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        // The only step that both calls hideHint and adds text.
        t.hideHint();
        t.addText("「OK」をタッチして！",
                "Select OK.","OK를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery6);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addText("オッケー！",
                "Great!","좋았어요!");
        // A spacer row of single spaces in all three languages.
        t.addText(" ",
                " ", " ");
        t.addText("これで戦士さんを道に置けるようになったわ！",
                "Now you can place warriors on the road.!","이걸로 병사를 길에 배치할 수 있게 되었어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery7);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addText("他の３人のマスタリーも取っておきましょう！",
                "Let's get masteries for the other three units too.","다른 3명의 마스터리를 얻어보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery8);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addWaypoint(50, 480);
        // Two waypoints, one for each of the two buttons named in the text.
        t.addWaypoint(200, 480);
        t.addText("左上の「Prev」「Next」ボタンで",
                "You can see the masteries of", "왼쪽 위의 [Prev], [Next]");
        t.addText("他の兵士のマスタリーを見ることができるから",
                "other units by pressing the Prev", "버튼으로 다른 병사의 마스터리를");
        t.addText("タッチしてみて！",
                "and Next buttons on the upper-left.", "볼 수 있으니까 터치해 보세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery9);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addText("オッケー！",
                "There!","좋았어요!");
        t.addText("他の兵士に移動できたわね！",
                "You moved to another unit!", "다른 병사로 이동했어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery10);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addText("オススメのマスタリーは",
                "I recommend the mastery", "빨간색 목재 테두리에 스킬이라고");
        t.addText("スキルを使えるようになる",
                "in the red wooden frame with", "쓰여있는 마스터리를 추천해요!");
        t.addText("赤い木の枠で「スキル」と",
                "Skill written on it. It allows",
                "그게 스킬 사용 가능 마스터리예요");
        t.addText("書いてあるやつね。", "you to use skills.", "");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery11);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addText("スキルを取ると、お兄ちゃんみたいに",
                "With that mastery, units can use",
                "스킬을 얻으면 저희 오빠처럼");
        t.addText("戦闘中にスキルを使えるようになるから",
                "skills during battle, like my brother.",
                "전투중에 스킬을 사용할 수 있게 되니");
        t.addText("まずはスキルを取ってね！",
                "Get the Skill Mastery as soon as you can!",
                "먼저 스킬을 얻는 것이 좋아요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery12);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addText("スキルを持ってない兵士も",
                "But remember, there are units",
                "스킬을 가지고 있지 않은 병사도");
        t.addText("いるから気をつけてね！",
                "that don't have a skill.",
                "있으니까 잘 살펴 보고 고르세요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_get_mastery13);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        // Obstacle (835, 489) is shared with stage3_inter_get_mastery13_2, the hidden step that
        // follows.
        t.addObstacle(835, 489);
        t.addText("じゃあ自由にマスタリーを取ってみて！",
                "Now feel free to get more masteries on",
                "그럼 자유롭게 마스터리를 얻어보아요!");
        t.addText("終わったら、ワールドマップに戻ってきてね！",
                "your own. When you're done, press the X",
                "끝나면 월드맵으로 돌아가 보아요.");
        t.addText(" "," ", " ");
        t.addText("終わりにするのは右上の「×」ボタンだからね！",
                "in the upper right and return to the World Map.",
                "오른쪽 위의 X 버튼을 누르면 되어요!");
        steps.add(t);

        // A hidden save point outside handledSteps: a tap after 30 frames finishes it, which
        // stores it as startStage.
        t = new TutorialData(TutorialStep.stage3_inter_get_mastery13_2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(20, 20);
        t.addObstacle(835, 489);
        t.hideHint();
        steps.add(t);
        markedStages.add(t.category);

        // ====================================================================================================
        // チュートリアルもう少し
        // ====================================================================================================
        t = new TutorialData(TutorialStep.stage3_inter_tutorial_mousukosi1);
        // Not in handledSteps, so a tap moves it on.
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(360, 310);
        t.addText("もう少しでチュートリアルが終わるわ！",
                "The tutorial is almost over!","튜토리얼도 이제 얼마 안 남았어요!");
        t.addText("頑張ってね！お兄ちゃん！",
                "Hang in there, brother!","힘내세요!");
        steps.add(t);

        // ====================================================================================================
        // エンチャント付け外し
        // ====================================================================================================
        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip1);
        // stage3_inter_enchant_equip1, 2, 3, 5_2 and 7 are in handledSteps;
        // stage3_inter_enchant_equip4, 5, 6, 8 and 9 move on by tap.
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(360, 310);
        t.addWaypoint(870, 130);
        t.addText("次は武器のエンチャントの付け外しをしてみましょう！",
                "Now let's try attaching enchantments", "다음은 무기에 인챈트를 부여하고 제거해 볼까요?");
        t.addText("もう一度、「編成」をタッチしてみて！",
                "to a weapon! Select Edit.","한번 더 편성을 터치해보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip2);
        // Kind SIX in the middle of a run of SEVEN steps.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addWaypoint(148, 110);
        t.addText("お兄ちゃんをタッチしてみて！",
                "Select my brother!","저희 오빠를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip3);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addObstacle(345, 362);
        t.addText("次はお兄ちゃんの武器をタッチして！",
                "Now select his weapon.","다음은 오빠의 무기를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip4);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(898, 110);
        t.addText("右下に、「エンチャント付け外し」って",
                "Do you see the Add/Remove Enchantment", "오른쪽 아래에 ‘인챈트’라고 쓰인");
        t.addText("あるのが分かるかしら？タッチしてみて！",
                "button on the bottom right? Press it!", "버튼이 보여요? 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip5);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("ここでエンチャントを付け外しできるわ！",
                "Here you can attach and remove Enchantments!","여기에서 인챈트를 부여하고 제거할 수 있어요.");
        t.addText("エンチャントは、付けた武器を",
                "Enchantments fortify the weapons they're attached to.",
                "인챈트를 부여하면 무기를 강하게 만들 수 있어요.");
        // Only Japanese text on this row; English and Korean say all of it on the row above.
        t.addText("強くすることができるのだけど","","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip5_2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        // Two waypoints, matching the two taps the text asks for.
        t.addWaypoint(104, 270);
        t.addWaypoint(230, 120);
        t.addText("今回は、練習で外してみましょう！",
                "Let's practice removing one!",
                "이번에는 연습 삼아 인챈트를 제거해보아요!");
        t.addText("エンチャントをタッチで選んで、",
                "Select the enchantment, then",
                "인챈트를 터치해서 골라본 다음,");
        t.addText("「外す」をタッチしてみて！",
                "press Remove.","’제거’ 버튼을 눌러주세요");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip6);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("オッケー！",
                "Okay!","좋았어요!");
        t.addText("エンチャントが外れたわ！",
                "You've removed the enchantment!","인챈트를 성공적으로 제거했어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip7);
        t.setType(TutorialData.Kind.SEVEN);
        // Start (540, 20) and waypoint (540, 420) return on stage3_inter_enchant_fusion7. This
        // step also sets arrows and is in handledSteps.
        t.setStart(540, 20);
        t.addWaypoint(540, 420);
        t.setArrows(500, 350, 240, 240);
        t.addText("それじゃあ右に外したエンチャントを",
                "Now try swiping the removed","그럼 오른쪽에 제거한 인챈트를");
        t.addText("左のウィンドウにスワイプしてみて！",
                "enchantment over to the left window.", "왼쪽 윈도우에 드래그 해보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip8);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("エンチャントを武器に付けられたわね！",
                "You've attached it again!","인챈트를 무기에 부여했어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_equip9);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("いらない武器からエンチャントを外して",
                "Remove enchantments from weapons you don't need","필요없는 무기에서 인챈트를 제거하고");
        t.addText("強い武器につけると、強い武器がもっと",
                "and attach them to strong weapons to make them","강한 무기에 부여하면, 강한 무기가 좀 더");
        t.addText("強くなるからやってみてね！",
                "even stronger. Give it a try!", "강해지니까 한 번 해 보세요!");
        steps.add(t);

        // stage3_inter_enchant_fusion1 to stage3_inter_enchant_fusion4 move on by tap, which is
        // how advanceTutorial reaches fusion4.
        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion1);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("最後にエンチャントの合成をやってみましょう！",
                "Finally, let's try fusing enchantments.",
                "마지막으로 인챈트 합성을 해보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addObstacle(360, 480);
        t.addText("エンチャントのウィンドウを閉じてみて！",
                "Close the enchantment window!","인챈트 창을 닫아 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion3);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(48, 250);
        t.addText("左の「エンチャント」タブをタッチしてみて！",
                "Press the enchantment tab.","왼쪽의 인챈트 탭을 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion4);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        // The text says enchantments were added. advanceTutorial adds the two Legendary
        // enchantments when it starts this step, but only when it gets here by advancing from
        // fusion3; goTo and startTutorial(no) add nothing.
        t.addText("今、私が持っていたエンチャントを",
                "Here are some enchantments.","지금 제가 가지고 있는 인챈트를");
        t.addText("追加しておいたから、合成してみましょう！",
                "Let's try fusing them!","추가해뒀으니까 한번 합성해보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion5);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        // In handledSteps, as is stage3_inter_enchant_fusion7; fusion6, 8, 9, 10 and 11 are not.
        t.addWaypoint(224, 400);
        t.addText("エンチャントをタッチしてみて！",
                "Select an enchantment!","인챈트를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion6);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(705, 310);
        t.addText("「強化」をタッチしてみて！",
                "Now press Upgrade!","강화를 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion7);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(540, 20);
        t.addWaypoint(540, 420);
        t.addText("ここでエンチャントを合成できるの！",
                "Here you can fuse enchantments!","여기에서 인챈트를 합성할 수 있어요!");
        t.addText("右側に素材となるエンチャントが",
                "The other enchantment required is","오른쪽에 소재로 쓰이는 인챈트가");
        t.addText("あるから、タッチしてみて！",
                "on the right side. Select it!","있으니까 터치해 보세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion8);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addWaypoint(230, 130);
        t.addText("これで左下の「合成する」を",
                "Now press the Fuse button below.","이제 왼쪽 아래의");
        t.addText("タッチしてみて！",
                "The enchantment on the right","‘합성’ 버튼을 터치해 보세요!");
        t.addText("右側の素材は無くなっちゃうけど、",
                "side will be gone, but don't worry","오른쪽의 소재는 사라지겠지만");
        t.addText("今回は我慢してね。",
                "about that.","걱정하지 마세요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion9);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("エンチャントが合成されて、",
                "The enchantment were fused","인챈트가 합성되어서 더 강해졌어요.");
        t.addText("強くなったわ！",
                "and became more powerful!","");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion10);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("合成は、エンチャントがレジェンダリー以上の",
                "You can only fuse enchantments","합성은 인챈트가 레전더리 이상의");
        t.addText("レア度じゃないとできないから、",
                "that are rarity Legendary or higher.","레어도가 아니면 할 수 없어요.");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_inter_enchant_fusion11);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("どうしても勝てなかったり",
                "Try fusing when you have a lot of","아무리 해도 이길 수 없다든지,");
        t.addText("エンチャントが余ったりしたときに、",
                "enchantments taking up space, or","인챈트가 남을 경우에는 합성을 시도해 보세요");
        t.addText("合成してみてね！",
                "you're having trouble winning battles.","");
        steps.add(t);

        // ====================================================================================================
        //  チュートリアル終了
        // ====================================================================================================
        t = new TutorialData(TutorialStep.tutorial_end1);
        // The closing steps tutorial_end1 to tutorial_end4 are not in handledSteps, so each gives
        // way to a tap.
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("これでチュートリアルは終わり！！",
                "That's all for this tutorial.","이걸로 튜토리얼이 끝났어요!");
        t.addText("ご苦労様でした！",
                "Good Work!","수고했어요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.tutorial_end2);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("他にも便利機能なんかの紹介動画があるから",
                "Be sure to check out the Google Play store","그 외에도 여러 기능에 관한 소개 영상이 있으니까");
        t.addText("Google Playストアからぜひ見てみてね！！",
                "for other videos about useful features!","구글 플레이 스토어를 확인해 보아요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.tutorial_end3);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("それじゃあ「Defenders Saga」を楽しんでね！！",
                "I hope you enjoy Defenders Saga!","그럼 디펜더스사가를 재밌게 즐겨 주세요!");
        steps.add(t);

        t = new TutorialData(TutorialStep.tutorial_end4);
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("バイバイ！！",
                "Bye bye!","그럼 바이바이!");
        steps.add(t);

        t = new TutorialData(TutorialStep.tutorial_end_last);
        // The last step of the normal flow, and its text repeats tutorial_end4.
        t.setType(TutorialData.Kind.SEVEN);
        t.setStart(450, 310);
        t.addText("バイバイ！！",
                "Bye bye!","그럼 바이바이!");
        steps.add(t);
        // Marked, so finishing it saves startStage as tutorial_end_last. advanceTutorial runs the
        // save loop before its end check, so the save happens even though no next step is started.
        markedStages.add(t.category);


        // ====================================================================================================
        // 以下敗北した時
        // ====================================================================================================

        // ---------------------------------------------------------------------------------------------------
        // stage2 lose
        // ---------------------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage2_lose1);
        // The lose steps follow tutorial_end_last in the enum. advanceTutorial returns at
        // tutorial_end_last, so advancing by ordinal never enters them, and checkTap runs no tap
        // check for ordinals above tutorial_end_last.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("最初だし、仕方ないわ！",
                "Well,  you are new to this.","처음이니까 어쩔 수 없지..");
        t.addText("お兄ちゃんと私をモンスターの",
                "Move me and my brother", "오빠랑 나를 몬스터 가까이로 이동시켜줘여");
        t.addText("近くに動かしてみてね！！",
                "close to the monsters!","");
        steps.add(t);

        // Same text as stage2_lose1.
        t = new TutorialData(TutorialStep.stage2_lose2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("最初だし、仕方ないわ！",
                "Well,  you are new to this.","처음이니까 어쩔 수 없지..");
        t.addText("お兄ちゃんと私をモンスターの",
                "Move me and my brother", "오빠랑 나를 몬스터 가까이로 이동시켜줘여");
        t.addText("近くに動かしてみてね！！",
                "close to the monsters!","");
        steps.add(t);

        // No text and no hideHint. Advancing from it by ordinal would start stage3_lose1, the next
        // constant.
        t = new TutorialData(TutorialStep.stage2_lose3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        steps.add(t);

        // ---------------------------------------------------------------------------------------------------
        // stage3 lose
        // ---------------------------------------------------------------------------------------------------
        t = new TutorialData(TutorialStep.stage3_lose1);
        // Mirrors stage2_lose1 to stage2_lose3 for stage3.
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("危なくなったらお兄ちゃんの",
                "If you're in a pinch,","위험해지면 저희 오빠의 스킬을 사용하는 것을 잊지마세요!");
        t.addText("スキルを忘れずにね！",
                "remember my brother's skill!",
                "");
        steps.add(t);

        t = new TutorialData(TutorialStep.stage3_lose2);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        t.addText("危なくなったらお兄ちゃんの",
                "If you're in a pinch,","위험해지면 저희 오빠의 스킬을 사용하는 것을 잊지마세요!");
        t.addText("スキルを忘れずにね！",
                "remember my brother's skill!",
                "");
        steps.add(t);

        // The data for the last enum constant. stepAt clamps to it, so advancing from here
        // rebuilds this same step.
        t = new TutorialData(TutorialStep.stage3_lose3);
        t.setType(TutorialData.Kind.SIX);
        t.setStart(450, 310);
        steps.add(t);
    }

    /**
     * Creates the overlay that every later player receives, passes the step to begin at to
     * GlobalState.saveData.goTo, and sets active. It does not assign current itself.
     */
    public final void startTutorial() {
        DebugLog.debug(TAG, "initManager");
        // Fewer than 2 units is treated as a fresh game. In that case the starting units are added
        // and the saved tutorial step is reset to stage1_employ1, the first step built. With 2 or
        // more units, the saved step is resumed.
        if(GameState.allUnits.size() < 2){
            // Runs only in the fresh-game branch, so a resumed game never adds the starting units
            // again.
            GameState.addNewGameUnits();
            listener = new TutorialOverlay();
            GlobalState.saveData.goTo(TutorialStep.stage1_employ1);
        }else{
            listener =  new TutorialOverlay();
            // A returning player resumes at the step the save holds; a scene that makes its own
            // overlay (the battle, the results, the hub) goes on with a step already past it, now
            // drawn on that scene's layers.
            GlobalState.saveData.goTo(current != null && current.getCategory().ordinal() > GlobalState.startStage.ordinal()
                    ? current.getCategory() : GlobalState.startStage);
        }
        // Set on both branches, after goTo has been called.
        active = true;
    }

    /**
     * Static, so the two drawables can be loaded through TextureManager before any manager exists.
     */
    public static void preloadArrowImages() {
        TextureManager.load(R.drawable.tutorial_yazirushi80x80);
        TextureManager.load(R.drawable.battle_yajirushi);
    }

    /**
     * A no-op once adsEnabled is set, which advanceTutorial does on finishing tutorial_end_last,
     * or while no player exists.
     */
    public final void showCurrentHint(){
        if(GlobalState.adsEnabled)
            return;
        if(current == null)
            return;
        current.show();
    }

    /**
     * Has the same two guards as showCurrentHint, in the same order.
     */
    public final void hideCurrentHint(){
        if(GlobalState.adsEnabled)
            return;
        if(current == null){
            return;
        }
        current.hide();
    }

	/**
	 * Replaces current with a fresh player for no, with no lock, save or enchantment grant. For
	 * example, stage1_move1 has ordinal 2, so steps.get(2) returns the move1 data.
	 */
	public final void startTutorial(final TutorialStep no) {
		DebugLog.log("Tutorial", "createTutorialExe no.ordinal" + no.ordinal());
		current = new TutorialPlayer(steps.get(no.ordinal()), listener);
	}

	/**
	 * Rebuilds the player for the step already running, so the step starts over from a new
	 * TutorialPlayer.
	 */
	public final void advance() {
		DebugLog.log("Tutorial",
				"createTutorialExeCurrent no.ordinal"
						+ current.getCategory().ordinal());
		current = new TutorialPlayer(steps.get(current.getCategory()
				.ordinal()), listener);
		// Records this exact object. checkTap compares by identity, so taps count only until
		// another startTutorial or advance replaces current.
		restarted = current;
	}

	/** The player advance() last built: its step's handler has run, so a tap may move it on. */
	private TutorialPlayer restarted;

	/**
	 * 一つクリアするごとに、次のチュートリアルを設定
	 */
	public final void advanceTutorial() {
		// The lock is what lets the step through at the isLocked test below. If the player is not
		// locked, the save still happens but no next step starts.
		if (current.isCategory(current.getCategory())) {
			current.lock();
		}
		// There is no break, so every entry is compared with the finished step.
		for (final TutorialStep s : markedStages) {
			if (s == current.getCategory()) {
				// Stores the finished step itself, not the one after it.
				GlobalState.startStage = s;
				SaveData.save();
			}
		}

		// The end check comes after the save loop, so the tutorial_end_last save point is written
		// before the method returns.
		if (current.getCategory() == TutorialStep.tutorial_end_last) {
			// The tutorial is over: the flag the rest of the game reads as "tutorial done".
			GlobalState.adsEnabled = true;
			return;
		}
		if (current.isLocked()) {
			// Moves to the next ordinal. For example, from stage3_inter_enchant_fusion3 this
			// starts fusion4, and from the last constant stepAt returns that same constant.
			startTutorial(stepAt(current.getCategory().ordinal() + 1));
			// "Here are some enchantments": the two that fusion5..8 fuse, Legendary as fusion10 says.
			if (current.getCategory() == TutorialStep.stage3_inter_enchant_fusion4) {
				GameState.addEnhancement(SkillTable.createSkill(0, GameTypes.Rarity.LEGENDARY));
				GameState.addEnhancement(SkillTable.createSkill(0, GameTypes.Rarity.LEGENDARY));
				// Runs after both additions, so loadStockItems is called with the two new
				// enchantments already added.
				ShopController.loadStockItems(SceneManager.getLoadingScene().getEquipmentScreen());
			}
		}
	}

	/**
	 * The same as startTutorial(no): it skips the lock, the save and the grant that
	 * advanceTutorial performs.
	 */
	public final void goTo(final TutorialStep no) {
		startTutorial(no);
	}

	// Out-of-range ordinals resolve to the last step
	public static TutorialStep stepAt(final int ordinal) {
		// This local array of enum constants hides the field of the same name, which holds the
		// step data.
		final TutorialStep[] steps = TutorialStep.values();
		// Only the upper end is clamped: ordinal values().length returns the last constant,
		// stage3_lose3, while a negative ordinal throws ArrayIndexOutOfBoundsException.
		if (steps.length <= ordinal) {
			return steps[steps.length - 1];
		}
		return steps[ordinal];
	}

	/**
	 * Events for any other step are ignored. For example, a report of stage1_move1 while current
	 * is stage1_move2 does nothing.
	 */
	public final void checkStep(final TutorialStep no) {
		if (no == current.getCategory()) {
			advanceTutorial();
		}
	}

	// After 30 frames the hint is hidden once, and a tap advances the tutorial
	public final void checkProgress() {
		// The comparison is strict, so frame 31 is the first that qualifies. Both blocks can fire
		// in the same call, hiding the hint and then advancing.
		if (30 < current.getFrame()
				&& !current.finished) {
			// The flag is set before hideHint, so the overlay is hidden once per player object.
			current.finished = true;
			listener.hideHint();
		}

		if (30 < current.getFrame()
				&& TouchInput.isJustPressed()) {
			// May replace current, so callers must read current again after this call.
			advanceTutorial();
		}
	}

	/**
	 * The steps that something other than a tap moves on: a deploy, a move, the wave button, the
	 * last wave's turn or the clear (BattleScene), the results (StageScene2), the world map, a
	 * medal, a purchase, a box, the hub's mercenary button, the equipment screen and its windows,
	 * or (stage1_use_skill1) the step's time limit.
	 * stage1_inter_reiforce_weapon3 waits for its weapon's choice (ItemScreen.selectWeapon gives
	 * the gold and restarts the step by advance()); a tap after that restart moves it on.
	 */
	private static final EnumSet<TutorialStep> handledSteps = EnumSet.of(
			TutorialStep.stage1_employ1, TutorialStep.stage1_move1,
			TutorialStep.stage1_wave_start1, TutorialStep.stage1_wave_start3,
			TutorialStep.stage1_use_skill1, TutorialStep.stage1_use_skill4,
			TutorialStep.stage1_result_maesetu, TutorialStep.stage1_result_get_item1,
			TutorialStep.stage1_result_get_item2, TutorialStep.stage1_result_get_item3,
			TutorialStep.stage1_result_get_item4, TutorialStep.stage1_result_get_item5,
			TutorialStep.stage1_result_get_item6, TutorialStep.stage1_result_get_item7,
			TutorialStep.stage1_result_get_item8, TutorialStep.stage1_result_get_item9,
			TutorialStep.stage1_result_all_get1, TutorialStep.stage1_result_all_get1_2,
			TutorialStep.stage1_inter_view_medal4, TutorialStep.stage1_inter_buy_gacha5,
			TutorialStep.stage1_inter_buy_gacha8, TutorialStep.stage1_inter_equip_item2,
			TutorialStep.stage1_inter_equip_item4, TutorialStep.stage1_inter_reiforce_weapon2,
			TutorialStep.stage1_inter_reiforce_weapon3, TutorialStep.stage1_inter_reiforce_weapon4,
			TutorialStep.stage1_inter_reiforce_weapon4_2, TutorialStep.stage2_employ1,
			TutorialStep.stage2_employ2, TutorialStep.stage2_wave_start1,
			TutorialStep.stage2_wave_start2, TutorialStep.stage2_result_go_worldmap1,
			TutorialStep.stage2_result_go_worldmap2, TutorialStep.stage2_result_go_worldmap2_2,
			TutorialStep.stage2_inter_add_builder1,
			TutorialStep.stage2_inter_equip_tower3, TutorialStep.stage2_inter_equip_tower4,
			TutorialStep.stage2_inter_go_stage3_1_1,
			TutorialStep.stage2_inter_go_stage3_1_2, TutorialStep.stage3_build_tower4,
			TutorialStep.stage3_build_tower9, TutorialStep.stage3_build_tower_3wave4,
			TutorialStep.stage3_build_tower_3wave5, TutorialStep.stage3_result_1,
			TutorialStep.stage3_result_1_2, TutorialStep.stage3_inter_buy_gold_sensi3,
			TutorialStep.stage3_inter_buy_gold_sensi3_4, TutorialStep.stage3_inter_get_mastery1,
			TutorialStep.stage3_inter_enchant_equip1, TutorialStep.stage3_inter_enchant_equip2,
			TutorialStep.stage3_inter_enchant_equip3, TutorialStep.stage3_inter_enchant_equip5_2,
			TutorialStep.stage3_inter_enchant_equip7, TutorialStep.stage3_inter_enchant_fusion5,
			TutorialStep.stage3_inter_enchant_fusion7);

	/**
	 * Runs from the battle and the hub each tick: a step with a time limit ends when it is up, and
	 * a step of the normal flow that no handler moves on ends at a tap after its delay.
	 */
	public final void checkTap() {
		// Tested before the tap path, and in the script only stage1_use_skill1 has a time limit.
		if (current.isTimeUp()) {
			advanceTutorial();
		} else if (current.getCategory().ordinal() <= TutorialStep.tutorial_end_last.ordinal()
				&& (!handledSteps.contains(current.getCategory()) || current == restarted)) {
			checkProgress();
		}
	}

	/**
	 * Passes the caller's position and layer to the current player's addArrow.
	 */
	public final void draw(final float x, final float y, final SpriteLayer l) {
		current.addArrow(x, y, true, l);
	}

	/**
	 * The order of the constants is the script's order. Ordinals index the data list, ordinal + 1
	 * is the next step, and startTutorial() and checkTap compare ordinals, so each constant must
	 * stay aligned with its block in buildSteps.
	 */
	public static enum TutorialStep {
		// STAGE 1
		// first time
		stage1_employ1,
		// フォーメーションが出て、
		stage1_employ2,
		// 移動
		stage1_move1,
		stage1_move2,
		stage1_move2_2,
		stage1_move2_3,
		stage1_move2_4,
		stage1_move2_5,
		stage1_move2_6,
		// Start 1st wave.
		stage1_wave_start1,
		stage1_wave_start2,
		stage1_wave_start3,
		// スキルを見つける
		stage1_use_skill1,
		stage1_use_skill2,
		stage1_use_skill2_2,
		stage1_use_skill2_3,
		// 使う
		stage1_use_skill3,
		stage1_use_skill4,
		// ミッションの結果
		stage1_result_maesetu,
		// 結果画面
		stage1_result_get_item1,
		stage1_result_get_item2,
		stage1_result_get_item3,
		stage1_result_get_item4,
		stage1_result_get_item5,
		stage1_result_get_item6,
		stage1_result_get_item7,
		stage1_result_get_item8,
		stage1_result_get_item9,
		// 結果画面
		stage1_result_all_get1,
		stage1_result_all_get1_2,
		// マップ画面で
		stage1_inter_get_maptreasure1,
		stage1_inter_get_maptreasure2,
		stage1_inter_get_maptreasure3,
		stage1_inter_get_maptreasure4,
		stage1_inter_get_maptreasure5,
		stage1_inter_get_maptreasure6,
		stage1_inter_get_maptreasure7,
		// 図鑑で
		stage1_inter_view_medal1,
		stage1_inter_view_medal2,
		stage1_inter_view_medal3,
		stage1_inter_view_medal4,
		stage1_inter_view_medal5,
		stage1_inter_view_medal6,
		// ガチャ引けって誘導
		stage1_inter_buy_gacha1,
		stage1_inter_buy_gacha2,
		stage1_inter_buy_gacha3,
		stage1_inter_buy_gacha4,
		stage1_inter_buy_gacha5,
		stage1_inter_buy_gacha6,
		stage1_inter_buy_gacha7,
		stage1_inter_buy_gacha8,
		/**
		 * Finishing this step saves it as startStage.
		 */
		stage1_inter_buy_gacha9,
		stage1_inter_buy_gacha10,
		// 装備したほうがよいんじゃない？ってMapとこ導。
		stage1_inter_equip_item1,
		stage1_inter_equip_item2,
		stage1_inter_equip_item3,
		stage1_inter_equip_item4,
		stage1_inter_equip_item5,
		// 強化進化の説明
		stage1_inter_reiforce_weapon1,
		stage1_inter_reiforce_weapon2,
		/**
		 * Starts over through advance() after its weapon choice, as the handledSteps doc
		 * describes.
		 */
		stage1_inter_reiforce_weapon3,
		stage1_inter_reiforce_weapon4,
		stage1_inter_reiforce_weapon4_2,
		stage1_inter_reiforce_weapon5,
		stage1_inter_reiforce_weapon6,
		// stage2へ
		stage1_inter_go_stage2_1,
		stage1_inter_go_stage2_2,
		stage1_inter_go_stage2_3,
		stage1_inter_go_stage2_4,
		stage1_inter_go_stage2_5,
		stage1_inter_go_stage2_6,

		// STAGE2開始
		// まず配置しようね
		stage2_employ1,
		// 真ん中のタワーの説明
		stage2_employ2,
		stage2_employ3,
		stage2_employ4,

		stage2_employ5,
		stage2_employ6,
		// wave説明
		stage2_wave_start1,
		stage2_wave_start2,
		// リザルト
		stage2_result_go_worldmap1,
		stage2_result_go_worldmap2,
		stage2_result_go_worldmap2_2,
		// ユニットの追加
		// ユニットの配置
		stage2_inter_add_builder1,
		// ユニットの表示
		stage2_inter_view_builder1,
		// EquipTowerの説明
		stage2_inter_equip_tower1,
		stage2_inter_equip_tower2,
		stage2_inter_equip_tower3,
		stage2_inter_equip_tower4,
		stage2_inter_equip_tower5,
		// ステージへ
		stage2_inter_go_stage3_1_1,
		stage2_inter_go_stage3_1_2,

		stage2_inter_go_stage3_2,
		stage2_inter_go_stage3_3,
		// STAGE３（＝ステージ１ EXTRAのこと）
		// 配置（と時短）
		stage3_employ_all1,
		stage3_employ_all2,
		stage3_employ_all3,
		// TOWERを建設させる。
		stage3_build_tower1,
		stage3_build_tower2,
		stage3_build_tower3,
		stage3_build_tower3_2,
		stage3_build_tower3_3,
		stage3_build_tower3_4,
		stage3_build_tower3_5,
		stage3_build_tower3_6,
		stage3_build_tower4,
		stage3_build_tower5,
		stage3_build_tower6,
		stage3_build_tower7,
		stage3_build_tower8,
		stage3_build_tower9,
		stage3_build_tower_3wave1,
		stage3_build_tower_3wave2,

		stage3_build_tower_3wave3,
		stage3_build_tower_3wave3_2,
		stage3_build_tower_3wave4,
		stage3_build_tower_3wave5,
		// リザルト２
		stage3_result_1,
		stage3_result_1_2,
		// ショートカット
		// 1・ヘルプ
		stage3_inter_bunki_setumei1,
		stage3_inter_bunki_setumei2,
		stage3_inter_bunki_setumei3,
		// ▼ヘルプ2　（ゴールドとか、マスタリ・サクションとか説明）
		// 2・ヘルプ
		stage3_inter_buy_gold_sensi1,
		stage3_inter_buy_gold_sensi2,
		stage3_inter_buy_gold_sensi3,
		stage3_inter_buy_gold_sensi3_2,
		stage3_inter_buy_gold_sensi3_3,
		stage3_inter_buy_gold_sensi3_4,
		stage3_inter_buy_gold_sensi3_5,
		stage3_inter_buy_gold_sensi4,
		stage3_inter_buy_gold_sensi5,
		// マスタリヘルプ
		stage3_inter_get_mastery1,
		stage3_inter_get_mastery2,
		stage3_inter_get_mastery3,
		stage3_inter_get_mastery4,
		stage3_inter_get_mastery5,
		stage3_inter_get_mastery6,
		stage3_inter_get_mastery7,
		stage3_inter_get_mastery8,
		stage3_inter_get_mastery9,
		stage3_inter_get_mastery10,
		stage3_inter_get_mastery11,
		stage3_inter_get_mastery12,
		stage3_inter_get_mastery13,
		stage3_inter_get_mastery13_2,
		// チュートリアル終わっちゃうの？？
		stage3_inter_tutorial_mousukosi1,
		// ▼装備強化,進化
		// 装備強化
		stage3_inter_enchant_equip1,
		stage3_inter_enchant_equip2,
		stage3_inter_enchant_equip3,
		// 他武器ドラッグ
		stage3_inter_enchant_equip4,
		stage3_inter_enchant_equip5,
		stage3_inter_enchant_equip5_2,
		// アイテム使って強化しようね
		stage3_inter_enchant_equip6,
		// 強化に進化があるから使わないと最上位にいけないよー
		stage3_inter_enchant_equip7,
		// 強化ラスト。アイテムは買ってねー
		stage3_inter_enchant_equip8,
		// ▼合成進化チュートリアル
		stage3_inter_enchant_equip9,
		// 合成強化
		stage3_inter_enchant_fusion1,
		stage3_inter_enchant_fusion2,
		stage3_inter_enchant_fusion3,
		/**
		 * Starting this step through advanceTutorial adds two Legendary enchantments.
		 */
		stage3_inter_enchant_fusion4,
		// ベース武器に強化をして、
		stage3_inter_enchant_fusion5,
		// 合成武器を選ぶと、
		stage3_inter_enchant_fusion6,
		// ベース武器（強化できる武器。今回は、４即死読影を強化）を選択し、
		stage3_inter_enchant_fusion7,
		// 合成武器スロットを一つ消費して、
		stage3_inter_enchant_fusion8,
		// 合成できます。
		stage3_inter_enchant_fusion9,
		// 説明終了
		stage3_inter_enchant_fusion10,
		stage3_inter_enchant_fusion11,

		// ヘルプ終了
		tutorial_end1,
		tutorial_end2,
		tutorial_end3,
		tutorial_end4,

		/**
		 * The normal flow ends here: advanceTutorial sets adsEnabled and starts nothing after it,
		 * and checkTap runs no tap check past this ordinal.
		 */
		tutorial_end_last,

		// STAGE2 死んだらここへ
		stage2_lose1,
		/**
		 * Reachable from the shown code only by goTo or startTutorial(no); advancing from
		 * tutorial_end_last never enters it.
		 */
		stage2_lose2,
		stage2_lose3,
		// STAGE3（＝ステージ1 EXTRA）死んだらここへ
		stage3_lose1,
		stage3_lose2,
		/**
		 * The last constant, which stepAt returns for any ordinal that is too large.
		 */
		stage3_lose3,

	}
}
