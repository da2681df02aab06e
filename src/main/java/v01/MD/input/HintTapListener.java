/*
 * Opens the owning HUD's survival hint controller when the survive button is tapped.
 */
package v01.MD.input;

final class HintTapListener extends ClickAction
{
    final BattleScene owner;

    HintTapListener(final BattleScene owner)
    {
        this.owner = owner;
    }

    @Override
    public final void perform()
    {
    	this.owner.hintController.show();
    }
}
