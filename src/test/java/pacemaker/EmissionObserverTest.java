/*
 * EmissionObserver's grouping of flashes into bursts and its from/until window.
 */
package pacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

import peersim.config.Configuration;

public class EmissionObserverTest
{
	@Test
	public void gapsOfTheThresholdCloseBurstsPrintedWithinTheWindow() throws Exception
	{
		Properties settings = new Properties();
		settings.setProperty("obs.threshold", "100");
		settings.setProperty("obs.from", "1000");
		settings.setProperty("obs.until", "3000");
		Configuration.setConfig(settings);
		new EmissionObserver("obs");
		String printed = Printed.by(() -> {
			// 500 closes the burst 0-20 before the window; 1000 joins the one-flash burst at 500;
			// 2000 closes 500-1050 inside it; 3000 closes 2000-2010 at the window's end.
			for (long time : new long[] { 0, 10, 20, 500, 1000, 1050, 2000, 2010, 3000, 4000 })
				EmissionObserver.addFlash(time, 7);
		});
		assertEquals(1, printed.split("\n").length);
		assertTrue(printed, printed.startsWith("obs: FLASH 1 START 500 LEN 550 TOTPER 1500 AVGPER 3 "));
	}
}
