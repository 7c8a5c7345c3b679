/*
 * Test helper: what a piece of the program prints to System.out.
 */
package pacemaker;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

class Printed
{
	interface Action { void run() throws Exception; }

	static String by(Action action) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString();
	}
}
