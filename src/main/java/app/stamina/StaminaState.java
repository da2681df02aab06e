/*
 * Holds the shared current and maximum stamina as static CheckedEncryptedInt values, with the
 * maximum starting at 5.
 */
package app.stamina;

import app.util.CheckedEncryptedInt;

public final class StaminaState
{	
	public static CheckedEncryptedInt currentStamina;
	public static CheckedEncryptedInt maxStamina;
	
	static
	{
		maxStamina = new CheckedEncryptedInt();
		currentStamina = new CheckedEncryptedInt();
		maxStamina.setValue(5);		
	}
}
