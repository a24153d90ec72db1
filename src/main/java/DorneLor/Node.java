/*
 * Holds one position in Agent's search tree: the board after parentHole was played from parent,
 * the side to move next, the alpha-beta bounds and the cached minimax score. heuristicValue is
 * meaningful only once hasScore is true.
 */
package DorneLor;

import java.util.ArrayList;

public class Node {
	public ArrayList<Node> children;
	public Node parent;
	public Board board;
	/**
	 * The bounds start at the int limits, stored as doubles.
	 */
	public double alpha = Integer.MIN_VALUE;
	public double beta = Integer.MAX_VALUE;
	public Side nextTurn;
	public int depth;
	public int heuristicValue;
	public int parentHole;
	public boolean hasScore;
	public Node(Node parent, Board board, Side nextTurn, int parentHole, int depth) {
		this.parent = parent;
		this.board = board;
		this.nextTurn = nextTurn;
		this.depth = depth;
		this.children = new ArrayList<Node>();
		this.parentHole = parentHole;
	}

	public void addChild(Node child) {
		children.add(child);
	}

}
