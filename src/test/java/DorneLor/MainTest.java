/*
 * Starts Main as a child java process, pipes protocol lines into its standard input and checks its
 * output, error stream and exit status. It covers the opening move, the swap, turn handling,
 * invalid lines and exit.
 */
package DorneLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs the real Main as a child java process, the way the engine starts it.
 */
public class MainTest {

	/**
	 * The opening state: seven holes of seven seeds on each side, North first, with both stores at
	 * zero.
	 */
	private static final String START = "7,7,7,7,7,7,7,0,7,7,7,7,7,7,7,0";

	/** Pipes the lines in and returns {standard output, standard error, exit status}. */
	private static String[] run(String lines) throws Exception {
		// Uses the running JVM's java binary and classpath, so the child loads the same compiled
		// classes.
		Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator
				+ "java", "-cp", System.getProperty("java.class.path"), "DorneLor.Main").start();
		// Closing standard input after writing lets the child reach end of input.
		try (OutputStream in = p.getOutputStream()) {
			in.write(lines.getBytes(StandardCharsets.UTF_8));
		}
		// Standard output is read to its end before standard error, and waitFor runs only after
		// both reads return.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		String err = new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue("agent did not exit", p.waitFor(60, TimeUnit.SECONDS));
		return new String[] { out, err, String.valueOf(p.exitValue()) };
	}

	@Test
	public void southMovesAtOnce() throws Exception {
		assertTrue(run("START;South\nEND\n")[0].matches("MOVE;[1-7]\n"));
	}

	@Test
	public void northSwapsThenPlaysSouth() throws Exception {
		// South's only seeds are in hole 6; North's in holes 1 and 2.
		assertEquals("SWAP\nMOVE;6\n", run("START;North\nCHANGE;1;0,8,8,8,8,8,8,1,7,7,7,7,7,7,7,0;YOU\n"
				+ "CHANGE;SWAP;0,8,8,8,8,8,8,1,7,7,7,7,7,7,7,0;OPP\n"
				+ "CHANGE;2;5,5,0,0,0,0,0,40,0,0,0,0,0,9,0,39;YOU\nEND\n")[0]);
	}

	@Test
	public void swapMakesUsNorth() throws Exception {
		// North's only seeds are in hole 4; South's in holes 1 and 2.
		String out = run("START;South\nCHANGE;SWAP;0,0,0,5,0,0,0,0,3,3,0,0,0,0,0,0;YOU\nEND\n")[0];
		// The first MOVE answers START;South. The last MOVE is played as North after the swap.
		assertTrue(out, out.endsWith("\nMOVE;4\n"));
	}

	@Test
	public void movesOnTheLatestStateOnlyWhenItIsOurTurn() throws Exception {
		// The OPP line must print nothing. After the YOU line, South's only seeds are in hole 7,
		// so the move must be 7.
		String out = run("START;South\nCHANGE;3;" + START + ";OPP\n"
				+ "CHANGE;5;7,7,7,7,7,7,7,0,0,0,0,0,0,0,9,0;YOU\nEND\n")[0];
		assertTrue(out, out.matches("MOVE;[1-7]\nMOVE;7\n"));
	}

	@Test
	public void reportsInvalidLinesAndGoesOn() throws Exception {
		// Dropping START's first character makes the first count x. With HELLO and the empty line,
		// that gives three invalid lines.
		String[] r = run("HELLO\n\nCHANGE;1;x" + START.substring(1) + ";YOU\nSTART;South\nEND\n");
		assertEquals("Invalid message\nInvalid message\nInvalid message\n", r[1]);
		assertTrue(r[0].matches("MOVE;[1-7]\n"));
	}

	@Test
	public void exitsOnEndOrWhenInputEnds() throws Exception {
		String[] r = run("END\n");
		assertEquals("", r[0] + r[1]);
		assertEquals("0", r[2]);
		// Input that ends with no END line prints Error to standard error.
		assertEquals("Error\n", run("")[1]);
	}
}
