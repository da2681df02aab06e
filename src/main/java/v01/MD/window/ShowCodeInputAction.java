/*
 * Click action for the code button that makes the input window post its code dialog task.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class ShowCodeInputAction
    extends ClickAction
{
    final InputDialog owner;

    ShowCodeInputAction(InputDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void perform()
    {
        owner.showCodeInput();
    }
}
