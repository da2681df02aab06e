/*
 * Holds one shared skill state whose private constructor builds two movement patterns once. On
 * entry it puts an actor on the ambient pattern, adds the actor to the game scene and shows a
 * banner. Each tick it clears the actor's state-machine slot E while the actor runs either of its
 * unit's two box patterns.
 */
package v01.MD.q.e.training;

import v01.MD.actor.Actor;
import v01.MD.actor.MovePattern;
import v01.MD.actor.SpawnPoint;
import v01.MD.actor.Wave;
import app.core.UiMessage;
import battle.skill.BaseSkillState;
import v01.MD.input.BattleScene;
import v01.MD.scene.SceneManager;

public final class TrainingStage extends BaseSkillState {

  public MovePattern ambientPattern;
  public MovePattern wavePattern;
  private static int musicId = 3900;
  public static TrainingStage INSTANCE = new TrainingStage();

  public static TrainingStage getInstance() {
    return INSTANCE;
  }

  private TrainingStage() {
    ambientPattern = new MovePattern();

    // A one-step pattern with a single spawn point at x 6, y -27.
    Wave startWave = new Wave(3, 600000);
    startWave.entries.add(new SpawnPoint(6.0f, -27.0f, 0.0f, true));
    ambientPattern.addStep(startWave);

    wavePattern = new MovePattern();
    boolean direction = false;
    final int COUNT = 6;
    // Sweep the spawn x from 6 up to 13 and back down to 6.
    for (int i = 0; ; ) {
      final float DISTANCE = 7.0f;
      // DISTANCE is a float, so the division is not integer: i = 1 gives x = 6 + 7/6, about 7.17,
      // and i = 6 gives 13.
      float xx = 6.0f + (DISTANCE * i) / COUNT;
      Wave loop0 = new Wave(3, 1);
      loop0.entries.add(new SpawnPoint(xx, -27.0f, 0.0f, true));
      wavePattern.addStep(loop0);

      if (!direction) {
        i++;
      } else {
        i--;
      }

      // i is still 6 when the flag flips, so x 13 is added once; i then falls 5..0, giving 13
      // steps in all, and i reaching -1 ends the loop.
      if (i >= COUNT) {
        direction = true;
      }

      if (i < 0) {
        break;
      }
    }

    Wave endWave = new Wave(3, 30);
    endWave.entries.add(new SpawnPoint(6.0f, -27.0f, 0.0f, true));
    wavePattern.addStep(endWave);
    // Only step 0, the first x 6 wave, gets group 3.
    wavePattern.getStep(0).group = 3;

    // Stores musicId, 3900, in the inherited power field.
    power = musicId;
  }

  @Override
  public final void onEnter(Actor t) {
    super.onEnter(t);

    t.setPattern(ambientPattern);
    SceneManager.getGameScene().addActor(t);
    BattleScene battleScene = SceneManager.getGameScene().battleScene;
    battleScene.showBanner(UiMessage.BATTLE_TOAST_DECIDE_SKILL);
  }

  @Override
  public final void onTick(Actor t) {
    // Compares by reference, so only the exact box pattern objects held by the actor's unit match.
    if (t.getPattern() == t.unit.boxB || t.getPattern() == t.unit.boxA) {
      t.stateMachine.setSlotE(null);
    }
  }
}
