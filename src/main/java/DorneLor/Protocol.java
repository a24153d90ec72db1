package DorneLor;

/**
 * The engine's line protocol; every message is one line ending in a newline.
 */
public class Protocol {

	/**
	 * What a CHANGE message tells: the hole last played (-1 for a swap), and whether we move next.
	 */
	public static class MoveTurn {
		public int move;
		public boolean again;
	}

	public static String createMoveMsg(int hole) {
		return "MOVE;" + hole + "\n";
	}

	public static String createSwapMsg() {
		return "SWAP\n";
	}

	public static MsgType getMessageType(String msg) throws InvalidMessageException {
		if (msg.startsWith("START;")) {
			return MsgType.START;
		}
		if (msg.startsWith("CHANGE;")) {
			return MsgType.STATE;
		}
		if (msg.trim().equals("END")) {
			return MsgType.END;
		}
		throw new InvalidMessageException("Unknown message type.");
	}

	/**
	 * @return true when we are South, false when North
	 */
	public static boolean interpretStartMsg(String msg) throws InvalidMessageException {
		switch (msg.trim()) {
		case "START;South":
			return true;
		case "START;North":
			return false;
		default:
			throw new InvalidMessageException("Unknown side.");
		}
	}

	/**
	 * Reads CHANGE;move;state;turn, where state is North's holes, North's store, South's holes
	 * and South's store, and writes the state into the board.
	 */
	public static MoveTurn interpretStateMsg(String msg, Board board) throws InvalidMessageException {
		String[] parts = msg.trim().split(";", -1);
		int holes = board.getNoOfHoles();
		String[] counts = parts.length == 4 ? parts[2].split(",", -1) : new String[0];
		if (counts.length != 2 * holes + 2) {
			throw new InvalidMessageException("Wrong number of fields or counts.");
		}
		MoveTurn turn = new MoveTurn();
		int[] seeds = new int[counts.length];
		try {
			turn.move = parts[1].equals("SWAP") ? -1 : Integer.parseInt(parts[1]);
			for (int i = 0; i < counts.length; i++) {
				seeds[i] = Integer.parseInt(counts[i]);
			}
		} catch (NumberFormatException e) {
			throw new InvalidMessageException("A field is not a number.");
		}
		switch (parts[3]) {
		case "YOU":
			turn.again = true;
			break;
		case "OPP":
		case "END":
			break;
		default:
			throw new InvalidMessageException("Unknown turn.");
		}
		for (int hole = 1; hole <= holes; hole++) {
			board.setSeeds(Side.NORTH, hole, seeds[hole - 1]);
			board.setSeeds(Side.SOUTH, hole, seeds[holes + hole]);
		}
		board.setSeedsInStore(Side.NORTH, seeds[holes]);
		board.setSeedsInStore(Side.SOUTH, seeds[2 * holes + 1]);
		return turn;
	}
}
