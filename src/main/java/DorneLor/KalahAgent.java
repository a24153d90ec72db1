/*
 * Chooses a Kalah move with the same tree search and heuristic as Agent, working on NodeTree
 * nodes. getBestMove sets the static ourSide, builds the tree with a fixed limit of depth 8,
 * scores it with miniMax and returns the parentHole of the first root child whose value equals the
 * root score. buildTreeRec clones the board for each legal hole. miniMax walks the tree with
 * alpha-beta cut-offs and caches child scores through assignScore.
 */
package DorneLor;

public class KalahAgent {

	public static Side ourSide;

	public static int getBestMove(Board board, Side side)
			throws CloneNotSupportedException {

		ourSide = side;

		NodeTree tree = new NodeTree(null, board, ourSide, 0, 1);
		buildTreeRec(tree, 1);
		int score = miniMax(tree);
		// Ties go to the lowest hole; 0 comes back when no child matches or there are no legal
		// moves.
		for (int i = 0; i < tree.children.size(); i++) {
			if (tree.children.get(i).heuristicValue == score) {
				return tree.children.get(i).parentHole;
			}
		}
		return 0;
	}

	public static void buildTreeRec(NodeTree tree, int depth)
			throws CloneNotSupportedException {
		if (depth < 8) {
			for (int i = 1; i <= tree.board.getNoOfHoles(); i++) {
				Move move = new Move(tree.nextTurn, i);
				// A fresh clone per move keeps each sibling and the parent board independent.
				Kalah kalah = new Kalah(tree.board.clone());
				if (kalah.isLegalMove(move)) {
					// The returned side may repeat the mover; it decides whether the child
					// maximizes or minimizes.
					Side nextSide = Kalah.makeMove(kalah.getBoard(), move);
					// The depth stored is the caller's depth, so the root and its first-level
					// children both hold 1.
					NodeTree child = new NodeTree(tree, kalah.getBoard(), nextSide, i,
							depth);
					tree.addChild(child);
					buildTreeRec(child, depth + 1);
				}
			}
			// The game ended before the depth limit: score the final board.
			if (tree.children.isEmpty()) {
				tree.heuristicValue = heuristics(tree.board);
				tree.hasScore = true;
			}
		} else {
			// Nodes at depth 8 are scored here.
			tree.heuristicValue = heuristics(tree.board);
			tree.hasScore = true;
		}
	}

	private static int miniMax(NodeTree tree) {
		if (!tree.children.isEmpty()) {
			if (tree.nextTurn == ourSide) {
				// Maximize
				int score = Integer.MIN_VALUE;
				for (int i = 0; i < tree.children.size(); i++) {
					if (!tree.children.get(i).hasScore) {
						assignScore(tree, i);
					}
					score = Math.max(score, tree.children.get(i).heuristicValue);
					tree.alpha = Math.max(score, tree.alpha);
					// Exceeding this node's beta stops the scan, leaving later children unscored.
					if (tree.beta < score) {
						// Beta Cut
						break;
					}
				}
				return score;

			} else if (tree.nextTurn == ourSide.opposite()) {
				// Minimize
				int score = Integer.MAX_VALUE;
				for (int i = 0; i < tree.children.size(); i++) {
					if (!tree.children.get(i).hasScore) {
						assignScore(tree, i);
					}
					score = Math.min(score, tree.children.get(i).heuristicValue);
					tree.beta = Math.min(score, tree.beta);
					// A minimum below this node's alpha stops the scan.
					if (tree.alpha > score) {
						// Alpha Cut
						break;
					}
				}
				return score;

			}
		}
		return tree.heuristicValue;
	}

	/**
	 * The child is searched first and receives the parent's bounds only afterwards, so its own
	 * search runs with the bounds it already had, which are the defaults for a new node.
	 */
	public static void assignScore(NodeTree tree, int i) {
		tree.children.get(i).heuristicValue = miniMax(tree.children.get(i));
		tree.children.get(i).alpha = tree.alpha;
		tree.children.get(i).beta = tree.beta;
		tree.children.get(i).hasScore = true;
	}

	/**
	 * True when a lower hole i on side holds exactly hole - i seeds; hole 5 matches hole 2 with 3
	 * seeds, and hole 1 is always false.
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
		
		// Truncating division: differences from -3 to 3 add 0 and 9 adds 2.
		int seedScore = ((ourSeedsSum - opsSeedsSum) / 4);

		int multipleMoveScore = 0;
		int stealMoveScore = 0;

		int goToStoreScore = 0;

		for (int i = 1; i <= board.getNoOfHoles(); i++) {
			int maxCnt = board.getNoOfHoles() - i + 1;
			// Counts holes whose seeds equal the holes from i to the last, inclusive: with 7
			// holes, hole 4 needs 4 seeds.
			if (board.getSeeds(ourSide, i) == (maxCnt)) {
				multipleMoveScore++;
			}
			if (placeSeed(board, ourSide.opposite(), i)
					&& board.getSeeds(ourSide.opposite(), i) == 0) {
				stealMoveScore -= board.getSeedsOp(ourSide.opposite(), i);
			}
			// Each of our empty holes that placeSeed matches adds getSeedsOp for it.
			if (placeSeed(board, ourSide, i) && board.getSeeds(ourSide, i) == 0) {
				goToStoreScore += board.getSeedsOp(ourSide, i);
			}

		}

		// Store difference and multiple-move count weigh double; the halved terms truncate toward
		// zero.
		return ((storeScore * 2) + (seedScore) + (2 * multipleMoveScore ) + (stealMoveScore/2 )+ ( goToStoreScore/2));
	}

}
