/*
 * Checks that interpretStateMsg copies the list of counts onto the board and reads the move and
 * turn fields. Also checks that malformed START and CHANGE lines throw InvalidMessageException.
 */
package DorneLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ProtocolTest {

	@Test
	public void stateIsNorthThenSouthEachWithStoreLast() throws Exception {
		Board board = new Board(7, 7);
		Protocol.MoveTurn turn = Protocol.interpretStateMsg("CHANGE;3;1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16;OPP\n",
				board);
		assertEquals(3, turn.move);
		assertFalse(turn.again);
		// Counts 1 to 16 map to North's holes (1 to 7) and store (8), then South's holes (9 to 15)
		// and store (16).
		for (int hole = 1; hole <= 7; hole++) {
			assertEquals(hole, board.getSeeds(Side.NORTH, hole));
			assertEquals(8 + hole, board.getSeeds(Side.SOUTH, hole));
		}
		assertEquals(8, board.getSeedsInStore(Side.NORTH));
		assertEquals(16, board.getSeedsInStore(Side.SOUTH));
	}

	@Test
	public void swapIsMinusOneAndTurnWords() throws Exception {
		String state = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
		Protocol.MoveTurn turn = Protocol.interpretStateMsg("CHANGE;SWAP;" + state + ";YOU\n", new Board(7, 7));
		assertEquals(-1, turn.move);
		assertTrue(turn.again);
		// END as the turn word parses without error, but it does not give us the move.
		assertFalse(Protocol.interpretStateMsg("CHANGE;1;" + state + ";END\n", new Board(7, 7)).again);
	}

	@Test
	public void malformedMessagesAreRejected() {
		String state = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
		// The bad cases are a missing turn field, only two counts, a move that is not a number, an
		// unknown turn word, an unknown message type and an unknown side.
		for (String msg : new String[] { "CHANGE;1;" + state + "\n", "CHANGE;1;0,0;YOU\n",
				"CHANGE;x;" + state + ";YOU\n", "CHANGE;1;" + state + ";THEM\n", "HELLO\n", "START;East\n" }) {
			try {
				// HELLO already fails in getMessageType. START lines go on to interpretStartMsg
				// and all others to interpretStateMsg.
				if (Protocol.getMessageType(msg) == MsgType.START) {
					Protocol.interpretStartMsg(msg);
				} else {
					Protocol.interpretStateMsg(msg, new Board(7, 7));
				}
				fail(msg);
			} catch (InvalidMessageException e) {
				// expected
			}
		}
	}
}
