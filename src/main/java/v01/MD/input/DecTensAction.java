/*
 * Lowers the floor by 10, but only when checkFloor accepts the resulting number.
 */
package v01.MD.input;

final class DecTensAction extends ClickAction
{
	final FloorSelector owner;
	DecTensAction(FloorSelector owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform() {
		if(owner.checkFloor(owner.getFloorNo()-10))
		{
			owner.setFloorNo(owner.getFloorNo()-10);
		}
	}
}
