package DorneLor;

/**
 * Holes 1..n and a store for each side; a side's store is kept at index 0 of its row.
 */
public class Board implements Cloneable {

	private int[][] seeds;

	public Board(int holes, int seeds) {
		this.seeds = new int[2][holes + 1];
		for (int hole = 1; hole <= holes; hole++) {
			this.seeds[0][hole] = seeds;
			this.seeds[1][hole] = seeds;
		}
	}

	public int getNoOfHoles() {
		return seeds[0].length - 1;
	}

	public int getSeeds(Side side, int hole) {
		return seeds[side.ordinal()][hole];
	}

	public void setSeeds(Side side, int hole, int seeds) {
		this.seeds[side.ordinal()][hole] = seeds;
	}

	public int getSeedsInStore(Side side) {
		return seeds[side.ordinal()][0];
	}

	public void setSeedsInStore(Side side, int seeds) {
		this.seeds[side.ordinal()][0] = seeds;
	}

	/**
	 * Seeds in the hole facing the given one across the board.
	 */
	public int getSeedsOp(Side side, int hole) {
		return getSeeds(side.opposite(), getNoOfHoles() + 1 - hole);
	}

	@Override
	public Board clone() throws CloneNotSupportedException {
		Board board = (Board) super.clone();
		board.seeds = new int[][] { seeds[0].clone(), seeds[1].clone() };
		return board;
	}
}
