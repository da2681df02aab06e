/*
 * Lowers the floor by 1, but only when checkFloor accepts the resulting number.
 */
package v01.MD.input;

final class DecOnesAction extends ClickAction
{
	final FloorSelector owner;
	DecOnesAction(FloorSelector owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform() {
		if(owner.checkFloor(owner.getFloorNo()-1))
		{
			owner.setFloorNo(owner.getFloorNo()-1);
		}
	}
}
