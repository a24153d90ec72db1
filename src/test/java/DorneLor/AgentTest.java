package DorneLor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AgentTest {

	@Test
	public void bothSearchesTakeTheBigCapture() throws Exception {
		// South's hole 1 sows one seed into its empty hole 2, which faces North's 20 seeds.
		Board board = new Board(7, 0);
		board.setSeeds(Side.SOUTH, 1, 1);
		board.setSeeds(Side.SOUTH, 4, 2);
		board.setSeeds(Side.SOUTH, 5, 2);
		board.setSeeds(Side.NORTH, 1, 1);
		board.setSeeds(Side.NORTH, 3, 2);
		board.setSeeds(Side.NORTH, 6, 20);
		assertEquals(1, Agent.getBestMove(board, Side.SOUTH));
		assertEquals(1, KalahAgent.getBestMove(board, Side.SOUTH));
		assertEquals(20, board.getSeeds(Side.NORTH, 6));
		// With North's other seeds gone, the capture also ends the game, 25 to 0.
		board.setSeeds(Side.NORTH, 1, 0);
		board.setSeeds(Side.NORTH, 3, 0);
		assertEquals(1, Agent.getBestMove(board, Side.SOUTH));
		assertEquals(1, KalahAgent.getBestMove(board, Side.SOUTH));
	}
}
