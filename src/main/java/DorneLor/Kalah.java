package DorneLor;

/**
 * The rules of the game: which moves are legal and what a move does to a board.
 */
public class Kalah {

	private final Board board;

	public Kalah(Board board) {
		this.board = board;
	}

	public Board getBoard() {
		return board;
	}

	public boolean isLegalMove(Move move) {
		return move.hole >= 1 && move.hole <= board.getNoOfHoles()
				&& board.getSeeds(move.side, move.hole) > 0;
	}

	/**
	 * Plays a legal move on the board.
	 * 
	 * @return the side that moves next
	 */
	public static Side makeMove(Board board, Move move) {
		Side side = move.side;
		Side other = side.opposite();
		int holes = board.getNoOfHoles();
		int seeds = board.getSeeds(side, move.hole);
		board.setSeeds(side, move.hole, 0);
		// Positions 1..n are the mover's holes, n+1 its store, n+2..2n+1 the other side's holes.
		int pos = move.hole;
		for (; seeds > 0; seeds--) {
			pos = pos % (2 * holes + 1) + 1;
			if (pos <= holes) {
				board.setSeeds(side, pos, board.getSeeds(side, pos) + 1);
			} else if (pos == holes + 1) {
				board.setSeedsInStore(side, board.getSeedsInStore(side) + 1);
			} else {
				board.setSeeds(other, pos - holes - 1, board.getSeeds(other, pos - holes - 1) + 1);
			}
		}
		// Capture: the last seed fell in an empty hole of the mover's, facing seeds.
		if (pos <= holes && board.getSeeds(side, pos) == 1 && board.getSeedsOp(side, pos) > 0) {
			board.setSeedsInStore(side, board.getSeedsInStore(side) + 1 + board.getSeedsOp(side, pos));
			board.setSeeds(side, pos, 0);
			board.setSeeds(other, holes + 1 - pos, 0);
		}
		int[] left = new int[2];
		for (Side s : Side.values()) {
			for (int hole = 1; hole <= holes; hole++) {
				left[s.ordinal()] += board.getSeeds(s, hole);
			}
		}
		// Game over: each side's remaining seeds go to its own store.
		if (left[0] == 0 || left[1] == 0) {
			for (Side s : Side.values()) {
				board.setSeedsInStore(s, board.getSeedsInStore(s) + left[s.ordinal()]);
				for (int hole = 1; hole <= holes; hole++) {
					board.setSeeds(s, hole, 0);
				}
			}
		}
		return pos == holes + 1 ? side : other;
	}
}
