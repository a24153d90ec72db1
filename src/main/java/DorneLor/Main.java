/*
 * Runs the agent's message loop: reads newline-terminated messages from standard input, dispatches
 * on their type through Protocol and prints move or swap replies until END arrives. A single Kalah
 * board is kept for the whole game and updated by Protocol.interpretStateMsg. mySide and doSwap
 * carry the side and the pending swap between messages, and moves come from Agent.getBestMove.
 */
package DorneLor;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Entry point for your Kalah Agent.
 */
public class Main {

	/**
	 * Buffered reader for reading from standard input.
	 */
	private static Reader input = new BufferedReader(new InputStreamReader(System.in));

	/**
	 * Print a message.
	 * 
	 * @param msg
	 *            message string to be sent
	 */
	public static void sendMsg(String msg) {
		System.out.print(msg);
		System.out.flush();
	}

	/**
	 * Receive a message.
	 * 
	 * @return message string received
	 * @throws IOException
	 */
	public static String recvMsg() throws IOException {
		StringBuilder message = new StringBuilder();
		int newCharacter;
		do {
			// read() returns -1 at end of input; the resulting EOFException is an IOException,
			// which main catches to print an error and stop.
			newCharacter = input.read();
			if (newCharacter == -1) {
				throw new EOFException("Input ended unexpectedly.");
			}
			message.append((char) newCharacter);
		} while (newCharacter != '\n');
		// The returned text includes the trailing newline.
		return message.toString();
	}

	/**
	 * Main method.
	 * 
	 * @param args
	 *            command-line arguments
	 * @throws CloneNotSupportedException 
	 * @throws FileNotFoundException 
	 */
	public static void main(String[] args) throws FileNotFoundException, CloneNotSupportedException {
		Side mySide = null;
		boolean doSwap = false;
		Kalah kalah = new Kalah(new Board(7, 7));
		try {
			while (true) {
				String message = recvMsg();
				try {
					MsgType type = Protocol.getMessageType(message);
					switch (type) {
					case START:
						// A true result makes us SOUTH, which replies with a move at once;
						// otherwise we are NORTH and a swap is pending for our first turn.
						if (Protocol.interpretStartMsg(message)) {
							mySide = Side.SOUTH;
						} else {
							mySide = Side.NORTH;
							doSwap = true;
						}
						if(mySide == Side.SOUTH){
							int bestMove = Agent.getBestMove(kalah.getBoard(), mySide);
							message = Protocol.createMoveMsg(bestMove);
							System.out.print(message);
						}
						break;
					case STATE:
						Protocol.MoveTurn turn = Protocol.interpretStateMsg(message, kalah.getBoard());
						if (turn.again) {
							// When the reported move is -1, mySide is flipped before searching.
							if (turn.move == -1) {
								mySide = mySide.opposite();
							}
							int move = Agent.getBestMove(kalah.getBoard(), mySide);
							// On the first turn as NORTH, the swap message goes out instead of the
							// computed move, and mySide flips to match.
							if (doSwap) {
								message = Protocol.createSwapMsg();
								mySide = mySide.opposite();
								doSwap = false;
							} else {
								message = Protocol.createMoveMsg(move);
							}
							System.out.print(message);
						}
						break;
					case END:
						return;
					}
				} catch (InvalidMessageException e) {
					// A bad message is logged and the loop waits for the next one.
					System.err.println("Invalid message");
				}
			}
		} catch (IOException e) {
			System.err.println("Error");
			return;
		}
	}
}
