/*
 * Checked exception type whose constructors pass message, cause and the suppression and
 * stack-trace flags straight to Exception; the four-argument form is protected.
 */
package vman.exception;

public class VmanException extends Exception {

	public VmanException() {
		super();
	}

	public VmanException(String detailMessage) {
		super(detailMessage);
	}

	public VmanException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public VmanException(Exception throwable) {
		super(throwable);
	}

	protected VmanException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
