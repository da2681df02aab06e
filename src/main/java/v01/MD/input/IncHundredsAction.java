/*
 * Raises the floor by 100, but only when checkFloor accepts the resulting number.
 */
package v01.MD.input;

final class IncHundredsAction extends ClickAction
{
	final FloorSelector owner;
	IncHundredsAction(FloorSelector owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform() {
		if(owner.checkFloor(owner.getFloorNo()+100))
		{
			owner.setFloorNo(owner.getFloorNo()+100);
		}
	}
}
