/*
 * The three tables: AdaptiveModel's and MaSModel's phase response curves, and Species' draw.
 */
package pacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import peersim.core.CommonState;

/**
 * Runs the main methods of AdaptiveModel, MaSModel and Species, captures the tables they print,
 * and checks chosen rows against known values. It also calls MaSModel's PRC and its inverse
 * directly. The shared random source is seeded before Species runs so that its printed draw can be
 * predicted.
 */
public class TablesTest
{
	/** The PRC column of the first row that starts with row and whose x is the given x. */
	private static double prc(String table, String row, double x)
	{
		for (String line : table.split("\n"))
		{
			// Rows are matched by prefix and by an x within 1e-9, so a printed x need not equal
			// the double exactly.
			if (line.startsWith(row) && Math.abs(Double.parseDouble(line.split("x=")[1].split(" ")[0]) - x) < 1e-9)
				return Double.parseDouble(line.split("PRC=")[1].trim());
		}
		throw new AssertionError("no row " + row + " at x=" + x);
	}

	@Test
	public void adaptiveTableWeighsBothHalvesOfTheSine() throws Exception
	{
		String table = Printed.by(() -> AdaptiveModel.main(new String[0]));
		assertEquals(3.979e-5, prc(table, "x=", 0.25), 1e-8);
		assertEquals(-2.653e-5, prc(table, "x=", 0.75), 1e-8);
		assertEquals(0.0, prc(table, "x=", -0.1), 0);
	}

	@Test
	public void masTableFollowsTheLogCurveClampedToOne() throws Exception
	{
		String table = Printed.by(() -> MaSModel.main(new String[0]));
		// The trailing space in "b=1 " keeps the prefix from matching a row whose b only starts
		// with 1.
		assertEquals(Math.log(1 + 0.5 * (Math.E - 1)), prc(table, "b=1 ", 0.5), 1e-12);
		assertEquals(1.0, prc(table, "b=2 ", 1.5), 0);
		assertTrue(table.contains("x=0.991 bug:"));
	}

	@Test
	public void masInverseUndoesThePrcWithinItsClamps()
	{
		// Solving ln(1+(e-1)x)=0.5 gives x=(e^0.5-1)/(e-1)≈0.6487/1.7183≈0.377541.
		assertEquals(0.377541, MaSModel.eval_inverse_PRC(0.5, 1), 1e-6);
		assertEquals(0.72, MaSModel.eval_PRC(MaSModel.eval_inverse_PRC(0.72, 3), 3), 1e-12);
		assertEquals(0.0, MaSModel.eval_inverse_PRC(-0.2, 1), 0);
		assertEquals(1.0, MaSModel.eval_inverse_PRC(1.3, 1), 0);
		assertEquals(0.0, MaSModel.eval_PRC(-0.1, 1), 0);
		assertEquals(0.3, MaSModel.eval_PRC(0.3, 0), 0);
		assertEquals(0.3, MaSModel.eval_inverse_PRC(0.3, 0), 0);
	}

	@Test
	public void speciesDrawsFromTheSharedRandomSource() throws Exception
	{
		CommonState.r.setSeed(42);
		String printed = Printed.by(() -> Species.main(new String[0]));
		// Species draws first from CommonState.r after the seed, so its value matches the first
		// nextLong(1150000) of a fresh Random(42).
		assertTrue(printed.contains("d= 1150000 nextLong=" + new Random(42).nextLong(1150000)));
	}
}
