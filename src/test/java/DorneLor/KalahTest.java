/*
 * Checks Kalah's sowing, extra turn, capture, game end and move legality on seven-hole boards.
 * Each test builds a board, runs makeMove or isLegalMove and reads the counts back.
 */
package DorneLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KalahTest {

	@Test
	public void sowingSkipsTheOtherStoreAndPassesTheTurn() {
		Board board = new Board(7, 7);
		// Nine seeds from hole 7 go one to South's store and seven to North's holes 1 to 7,
		// skipping North's store. The last one wraps round to South's hole 1.
		board.setSeeds(Side.SOUTH, 7, 9);
		assertEquals(Side.NORTH, Kalah.makeMove(board, new Move(Side.SOUTH, 7)));
		assertEquals(1, board.getSeedsInStore(Side.SOUTH));
		assertEquals(0, board.getSeedsInStore(Side.NORTH));
		assertEquals(8, board.getSeeds(Side.NORTH, 7));
		assertEquals(8, board.getSeeds(Side.SOUTH, 1));
		assertEquals(0, board.getSeeds(Side.SOUTH, 7));
	}

	@Test
	public void lastSeedInOwnStoreMovesAgain() {
		Board board = new Board(7, 7);
		// Seven seeds from hole 1 fill holes 2 to 7 and the last lands in South's store, so South
		// moves again.
		assertEquals(Side.SOUTH, Kalah.makeMove(board, new Move(Side.SOUTH, 1)));
		assertEquals(1, board.getSeedsInStore(Side.SOUTH));
	}

	@Test
	public void captureTakesFacingSeedsOnlyWhenThereAreSome() {
		Board board = new Board(7, 7);
		board.setSeeds(Side.SOUTH, 1, 2);
		board.setSeeds(Side.SOUTH, 3, 0);
		// Two seeds land in holes 2 and 3. Hole 3 was empty and faces North's hole 5, so South's
		// store gets 1 plus 7.
		assertEquals(Side.NORTH, Kalah.makeMove(board, new Move(Side.SOUTH, 1)));
		assertEquals(8, board.getSeedsInStore(Side.SOUTH));
		assertEquals(0, board.getSeeds(Side.SOUTH, 3));
		assertEquals(0, board.getSeeds(Side.NORTH, 5));

		board = new Board(7, 7);
		board.setSeeds(Side.SOUTH, 1, 2);
		board.setSeeds(Side.SOUTH, 3, 0);
		board.setSeeds(Side.NORTH, 5, 0);
		Kalah.makeMove(board, new Move(Side.SOUTH, 1));
		assertEquals(0, board.getSeedsInStore(Side.SOUTH));
		assertEquals(1, board.getSeeds(Side.SOUTH, 3));
	}

	@Test
	public void emptySideEndsTheGameAndSeedsGoHome() {
		Board board = new Board(7, 0);
		board.setSeeds(Side.SOUTH, 7, 1);
		board.setSeeds(Side.NORTH, 1, 3);
		board.setSeeds(Side.NORTH, 7, 2);
		// South's only seed goes to its store, which empties South's holes and ends the game, so
		// North's 5 seeds go to North's store.
		Kalah.makeMove(board, new Move(Side.SOUTH, 7));
		assertEquals(1, board.getSeedsInStore(Side.SOUTH));
		assertEquals(5, board.getSeedsInStore(Side.NORTH));
		assertEquals(0, board.getSeeds(Side.NORTH, 1));
	}

	@Test
	public void illegalMoves() {
		Board board = new Board(7, 7);
		board.setSeeds(Side.NORTH, 2, 0);
		Kalah kalah = new Kalah(board);
		// Hole 0 and hole 8 fall outside holes 1 to 7, and North's hole 2 is empty.
		assertFalse(kalah.isLegalMove(new Move(Side.NORTH, 0)));
		assertFalse(kalah.isLegalMove(new Move(Side.NORTH, 8)));
		assertFalse(kalah.isLegalMove(new Move(Side.NORTH, 2)));
		assertTrue(kalah.isLegalMove(new Move(Side.SOUTH, 2)));
	}
}
