/*
 * Chooses a Kalah move by building a game tree up to eight levels deep, scoring positions with a
 * board heuristic and running minimax with alpha-beta cut-offs. getBestMove stores the side in the
 * static ourSide, which heuristics and miniMax read, so it must be set before either runs.
 * buildTreeRec expands every legal move on a cloned board and scores the leaves. miniMax then
 * fills in heuristicValue upward through assignScore, and getBestMove returns the hole of the
 * first root child whose value equals the root's score.
 */
package DorneLor;

public class Agent {

	public static Side ourSide;

	public static int getBestMove(Board board, Side side)
			throws CloneNotSupportedException {

		ourSide = side;

		// The root has parentHole 0 and depth 1, and ourSide is the side to move.
		Node node = new Node(null, board, ourSide, 0, 1);
		buildTreeRec(node, 1, 8);
		int score = miniMax(node);
		// Children are in hole order, so a tie goes to the lowest hole; 0 comes back only when no
		// child matches, including when there are no legal moves.
		for (int i = 0; i < node.children.size(); i++) {
			if (node.children.get(i).heuristicValue == score) {
				return node.children.get(i).parentHole;
			}
		}
		return 0;
	}

	public static void buildTreeRec(Node node, int depth, int noOfLayers)
			throws CloneNotSupportedException {
		if (depth < noOfLayers) {
			for (int i = 1; i <= node.board.getNoOfHoles(); i++) {
				Move move = new Move(node.nextTurn, i);
				// Each move is tried on its own clone, so sibling moves never see each other's
				// sowing and the parent board is left unchanged.
				Kalah kalah = new Kalah(node.board.clone());
				if (kalah.isLegalMove(move)) {
					// makeMove returns the side to play next, which can be the same side again;
					// the child records it so miniMax knows whether to maximize or minimize there.
					Side nextSide = Kalah.makeMove(kalah.getBoard(), move);
					// The child's depth field gets the caller's depth, so the root and its
					// children both hold 1.
					Node child = new Node(node, kalah.getBoard(), nextSide, i,
							depth);
					node.addChild(child);
					buildTreeRec(child, depth + 1, noOfLayers);
				}
			}
			// The game ended before the depth limit: score the final board.
			if (node.children.isEmpty()) {
				node.heuristicValue = heuristics(node.board);
				node.hasScore = true;
			}
		} else {
			// Nodes at the depth limit are scored here.
			node.heuristicValue = heuristics(node.board);
			node.hasScore = true;
		}
	}

	private static int miniMax(Node node) {
		if (!node.children.isEmpty()) {
			// Nodes where ourSide moves next maximize, even after a repeated turn; nodes where the
			// opponent moves next minimize.
			if (node.nextTurn == ourSide) {
				// Maximize
				int score = Integer.MIN_VALUE;
				for (int i = 0; i < node.children.size(); i++) {
					if (!node.children.get(i).hasScore) {
						// Leaves already have hasScore set by buildTreeRec, so only inner nodes
						// recurse here.
						assignScore(node, i);
					}
					score = Math.max(score, node.children.get(i).heuristicValue);
					node.alpha = Math.max(score, node.alpha);
					// Once the maximum exceeds this node's beta, the remaining children are
					// skipped and keep hasScore false.
					if (node.beta < score) {
						// Beta Cut
						break;
					}
				}
				return score;

			} else if (node.nextTurn == ourSide.opposite()) {
				// Minimize
				int score = Integer.MAX_VALUE;
				for (int i = 0; i < node.children.size(); i++) {
					if (!node.children.get(i).hasScore) {
						assignScore(node, i);
					}
					score = Math.min(score, node.children.get(i).heuristicValue);
					node.beta = Math.min(score, node.beta);
					if (node.alpha > score) {
						// Alpha Cut
						break;
					}
				}
				return score;

			}
		}
		return node.heuristicValue;
	}

	/**
	 * Copies the parent's current bounds to the child before recursing, so the child's search can
	 * cut off against them, then caches the result on the child.
	 */
	public static void assignScore(Node node, int i) {
		node.children.get(i).alpha = node.alpha;
		node.children.get(i).beta = node.beta;
		node.children.get(i).heuristicValue = miniMax(node.children.get(i));
		node.children.get(i).hasScore = true;
	}

	/**
	 * True if some lower hole i on side holds exactly hole - i seeds; for hole 5, hole 3 with 2
	 * seeds matches. For hole 1 the loop is empty, so the result is false.
	 */
	public static boolean placeSeed(Board board, Side side, int hole) {
		for (int i = hole - 1; i >= 1; i--) {
			if (board.getSeeds(side, i) == hole - i) {
				return true;
			}
		}
		return false;
	}


	protected static int heuristics(Board board) {
		int storeScore = board.getSeedsInStore(ourSide)
				- board.getSeedsInStore(ourSide.opposite());

		int ourSeedsSum = 0;
		int opsSeedsSum = 0;

		for (int i = 1; i <= board.getNoOfHoles(); i++) {

			ourSeedsSum += board.getSeeds(ourSide, i);
			opsSeedsSum += board.getSeeds(ourSide.opposite(), i);

		}
		
		// Integer division truncates toward zero: a difference of -7 gives -1, and any difference
		// from -3 to 3 gives 0.
		int seedScore = ((ourSeedsSum - opsSeedsSum) / 4);

		int multipleMoveScore = 0;
		int stealMoveScore = 0;

		int goToStoreScore = 0;

		for (int i = 1; i <= board.getNoOfHoles(); i++) {
			int maxCnt = board.getNoOfHoles() - i + 1;
			// With 7 holes, hole 1 counts at 7 seeds and hole 7 counts at 1 seed.
			if (board.getSeeds(ourSide, i) == (maxCnt)) {
				multipleMoveScore++;
			}
			// Each empty opponent hole that placeSeed matches from a lower opponent hole subtracts
			// getSeedsOp for that hole.
			if (placeSeed(board, ourSide.opposite(), i)
					&& board.getSeeds(ourSide.opposite(), i) == 0) {
				stealMoveScore -= board.getSeedsOp(ourSide.opposite(), i);
			}
			if (placeSeed(board, ourSide, i) && board.getSeeds(ourSide, i) == 0) {
				goToStoreScore += board.getSeedsOp(ourSide, i);
			}

		}

		// The store difference and the multiple-move count are doubled; the halved terms truncate,
		// so a steal or store total of 1 adds nothing.
		return ((storeScore * 2) + (seedScore) + (2 * multipleMoveScore ) + (stealMoveScore/2 )+ ( goToStoreScore/2));
	}

}
