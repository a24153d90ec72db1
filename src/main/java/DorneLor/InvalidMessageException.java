package DorneLor;

/**
 * A line that is not a valid message.
 */
public class InvalidMessageException extends Exception {

	public InvalidMessageException(String message) {
		super(message);
	}
}
