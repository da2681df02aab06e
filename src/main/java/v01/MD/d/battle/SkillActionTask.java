/*
 * A click action that opens the icon of the ItemEntry it was built with.
 */
package v01.MD.d.battle;

import v01.MD.input.ClickAction;

final class SkillActionTask extends ClickAction {

  final ItemEntry owner;

  SkillActionTask(ItemEntry entry) {
    owner = entry;
  }

  @Override
  public final void perform() {
    owner.icon.open();
  }
}
