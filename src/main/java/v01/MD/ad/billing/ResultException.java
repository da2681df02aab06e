package v01.MD.ad.billing;

import com.billing.BillingResult;

/**
 * Thrown when a billing operation fails; carries the {@link BillingResult}
 * describing the failure.
 */
public final class ResultException extends Exception {
	BillingResult result;
	
	private ResultException(BillingResult r) {
		this(r, null);
	}

	/**
	 * The public constructors build the BillingResult; the private ones take an existing one.
	 */
	public ResultException(int response, String message) {
		this(new BillingResult(response, message));
	}

	private ResultException(BillingResult r, Exception cause) {
		// The BillingResult's message becomes the exception message; cause may be null.
		super(r.message, cause);
		result = r;
	}

	public ResultException(int response, String message, Exception cause) {
		this(new BillingResult(response, message), cause);
	}
}
