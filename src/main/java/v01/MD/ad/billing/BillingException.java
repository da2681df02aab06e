package v01.MD.ad.billing;

/**
 * Thrown when a billing-related error is detected.
 */
public final class BillingException extends Exception {
	/**
	 * Creates a new {@code BillingException}.
	 */
	public BillingException() {
		
	}

	/**
	 * Creates a new {@code BillingException} with the given detail message.
	 *
	 * @param message the detail message for this exception
	 */
	public BillingException(String message) {
		// The message becomes the detail message returned by getMessage().
		super(message);
	}
}
