package DorneLor;

/**
 * A side playing one of its holes, numbered 1..n.
 */
public class Move {
	public final Side side;
	public final int hole;

	public Move(Side side, int hole) {
		this.side = side;
		this.hole = hole;
	}
}
