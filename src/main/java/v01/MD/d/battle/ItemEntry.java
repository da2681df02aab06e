/*
 * Pairs a battle message window with a click action; its release action is a SkillActionTask that
 * the constructor creates with this entry.
 */
package v01.MD.d.battle;

import v01.MD.input.ClickAction;
import v01.MD.window.BattleMessageWindow;

public final class ItemEntry
{
  public ClickAction onClick;
  public ClickAction onRelease;
  public BattleMessageWindow icon;

  public ItemEntry(BattleMessageWindow paramBattleMessageWindow, ClickAction paramClickAction)
  {
	this.icon = paramBattleMessageWindow;
	this.onClick = paramClickAction;
    this.onRelease = new SkillActionTask(this);
  }
}
