package DorneLor;

/**
 * The kinds of message the engine sends.
 */
public enum MsgType {
	START, STATE, END
}
