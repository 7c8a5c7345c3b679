/*
 * Runs of peersim.Simulator on config/fireflies.txt, one a model, and Firefly's parameter rules.
 */
package pacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import peersim.Simulator;
import peersim.config.IllegalParameterException;

/**
 * Runs peersim.Simulator on config/fireflies.txt with lines appended, then checks one of three
 * things: the burst lines it prints, the static parameters Firefly is left with, or the exception
 * a bad setting raises. The synchrony checks parse a LEN from every printed line, so those runs
 * must print burst lines only.
 */
public class SimulationTest
{
	/** Three fireflies, each the neighbour of the other two. */
	private static final String[] SMALL = { "network.size 3", "protocol.link.degree 2" };

	/** Runs config/fireflies.txt with lines appended (a later key wins). */
	private static void simulate(String... lines) throws Exception
	{
		// The shipped file is reread on each call, so lines added for one run never carry into the
		// next.
		List<String> config = new ArrayList<String>(Files.readAllLines(Paths.get("config/fireflies.txt")));
		config.addAll(Arrays.asList(lines));
		Path file = Files.createTempFile("fireflies", ".txt");
		Files.write(file, config);
		Simulator.main(new String[] { file.toString() });
	}

	/** The first burst spans over a hundredth of the period and each of the last five less. */
	private static void assertSynchronises(int period, String... lines) throws Exception
	{
		List<Long> lengths = new ArrayList<Long>();
		// For a line holding "LEN 550 TOTPER" this takes 550; a line without " LEN " makes it
		// throw.
		for (String line : Printed.by(() -> simulate(lines)).split("\n")) lengths.add(Long.parseLong(line.split(" LEN ")[1].split(" ")[0]));
		// With a period of 1000000 the integer bound is 10000; fewer than five burst lines makes
		// subList below throw.
		assertTrue(lengths.get(0) > period / 100);
		for (long length : lengths.subList(lengths.size() - 5, lengths.size())) assertTrue(length < period / 100);
	}

	private static String[] with(String[] lines, String... more)
	{
		List<String> all = new ArrayList<String>(Arrays.asList(lines));
		all.addAll(Arrays.asList(more));
		return all.toArray(new String[0]);
	}

	@Test
	public void adaptiveSwarmOfTheShippedConfigSynchronises() throws Exception
	{
		assertSynchronises(1000000);
	}

	@Test
	public void advanceFlashesOnPulsesIntoSynchrony() throws Exception
	{
		// The period passed here only scales the bound, to 60000.
		assertSynchronises(6000000, with(SMALL, "protocol.firefly.species PYRALIS", "simulation.endtime 600000000"));
	}

	@Test
	public void delayRestartsOnPulsesIntoSynchrony() throws Exception
	{
		assertSynchronises(1000000, with(SMALL, "protocol.firefly.species CRIBELLATA", "protocol.firefly.prep 0"));
	}

	@Test
	public void masAdvancesOnPulsesIntoSynchrony() throws Exception
	{
		assertSynchronises(1000000, with(SMALL, "protocol.firefly.species PUPILLA", "protocol.firefly.prep 0", "protocol.firefly.inert 0"));
	}

	@Test
	public void fanoutPicksAmongMoreThanTwoHundredNeighbours() throws Exception
	{
		// Degree 201 on 202 nodes links each node to all 201 others; the check is that the run
		// ends without an exception.
		simulate("network.size 202", "protocol.link.degree 201", "protocol.firefly.fanout 1", "simulation.endtime 3000000");
	}

	@Test
	public void speciesGivesDefaultsThatConfiguredKeysOverride() throws Exception
	{
		// The asserts read static fields of Firefly, which keep the values of the last run.
		simulate("simulation.endtime 0");
		assertEquals(1000000, Firefly.period);
		assertEquals(1150000, Firefly.max);
		assertEquals(0.01, Firefly.relaxation, 0);
		simulate("simulation.endtime 0", "protocol.firefly.species pyralis", "protocol.firefly.period 900000");
		assertEquals("ADVANCE", Firefly.model);
		assertEquals(900000, Firefly.period);
	}

	/** The run stops with an IllegalParameterException naming the parameter. */
	private static void assertStops(String parameter, String... lines) throws Exception
	{
		try
		{
			simulate(lines);
			fail("no IllegalParameterException for " + parameter);
		}
		catch (IllegalParameterException e)
		{
			// The message quotes the name the exception was built with, so the name must match
			// exactly, whether a full key or a short one.
			assertTrue(e.getMessage(), e.getMessage().contains("\"" + parameter + "\""));
		}
	}

	@Test
	public void badOrMissingParametersStopTheRun() throws Exception
	{
		assertStops("model", "protocol.firefly.model SLOW");
		assertStops("max", "protocol.firefly.max 900000");
		assertStops("epsilon", "protocol.firefly.species PUPILLA", "protocol.firefly.prep 0", "protocol.firefly.inert 0", "protocol.firefly.epsilon 1.5");
		assertStops("protocol.firefly.prep", "protocol.firefly.species PUPILLA");
		// Printed.by captures the error line printed before the run stops.
		String printed = Printed.by(() -> assertStops("protocol.firefly.period", "protocol.firefly.species nosuch"));
		assertTrue(printed.contains("ERROR: Inexistant species name: NOSUCH"));
	}
}
