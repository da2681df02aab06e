/*
 * Click action for the ID button that makes the input window post its ID dialog task.
 */
package v01.MD.window;

import v01.MD.input.ClickAction;

final class ShowIdInputAction
    extends ClickAction
{
    final InputDialog owner;

    ShowIdInputAction(InputDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void perform()
    {
        owner.showIdInput();
    }
}
