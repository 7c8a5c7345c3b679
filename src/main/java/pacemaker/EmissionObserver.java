/*
 * Groups the flash times reported by fireflies into bursts and prints one line per burst. The
 * constructor reads the gap threshold and the reporting window and stores the instance in a static
 * field, and the static addFlash forwards each report to it. A flash within the threshold of the
 * previous one extends the current burst. A larger gap closes the burst, prints its start, length,
 * total span and interval statistics, and opens a new burst. execute does nothing, so output comes
 * only from addFlash calls.
 */
package pacemaker;

import peersim.config.Configuration;
import peersim.core.Control;
import peersim.util.IncrementalStats;

/**
 * Control that does nothing when executed but prints flash information.
 */
public class EmissionObserver implements Control
{

	/*
	 * ------------------------------------------------------------------------ Parameters
	 * ------------------------------------------------------------------------
	 */

	/**
	 * The minimum interval between the end of an agility period and the start of the next one
	 * for counting it as a new flash.
	 */
	private static final String PAR_THRESHOLD = "threshold";

	/**
	 * The simulation time from which agility periods should be counted. Default is zero.
	 */
	private static final String PAR_FROM = "from";

	/**
	 * The simulation time after which no more agility periods should be counted.
	 */
	private static final String PAR_UNTIL = "until";

	/*
	 * ------------------------------------------------------------------------ Fields
	 * ------------------------------------------------------------------------
	 */

	private static EmissionObserver singleton = null;

	/**
	 * The prefix for configuration.
	 */
	private final String prefix;

	/**
	 * Copy of the configuration property.
	 */
	private final long threshold;

	/**
	 * The time of the last flash.
	 */
	private long lasttime;

	/**
	 * The time of the first flash after the last gap for this run or -1 if no flash has
	 * happened since the last gap. Used in determining whether a new gap happened.
	 */
	private long starttime;

	/**
	 * The number of flashes we have seen.
	 */
	private int count;

	/**
	 * The simulation time from which agility periods should be counted. Default is zero.
	 */
	private long from;

	/**
	 * No agility periods after this time are printed. Default is <code>Long.MAX_VALUE</code>.
	 */
	private long until;

	/**
	 * Holds the timeLast values of the current burst; it is reset when a burst closes, so the
	 * printed AVGPER covers only that burst.
	 */
	private IncrementalStats stats;

	/*
	 * ------------------------------------------------------------------------ Constructor
	 * ------------------------------------------------------------------------
	 */

	public EmissionObserver(String prefix) {
		// The most recently constructed instance receives every addFlash call.
		singleton = this;

		this.prefix = prefix;
		this.threshold = Configuration.getInt(prefix + "." + PAR_THRESHOLD);
		this.from = Configuration.getLong(prefix + "." + PAR_FROM, 0);
		this.until = Configuration.getLong(prefix + "." + PAR_UNTIL, Long.MAX_VALUE);
		starttime = -1;
		count = 0;
		stats = new IncrementalStats();
	}

	/*
	 * ------------------------------------------------------------------------ Public methods
	 * ------------------------------------------------------------------------
	 */

	public static void addFlash(long timeNow, long timeLast) {
		singleton.add(timeNow, timeLast);
	}

	private void add(long timeNow, long timeLast) {
		/*
		 * Initialize start time: We are in the first gap, or no flash has happened so far.
		 */
		if (starttime < 0) {
			starttime = timeNow;
			lasttime = timeNow;
			stats.add(timeLast);
		} // new gap
		else if (timeNow - lasttime >= threshold && lasttime - starttime != 0) {
			/*
			 * Print flash information
			 */
			if (timeNow >= from && timeNow < until) {
				// Example with threshold 100: flashes at 0, 10 and 20 form one burst, and a flash
				// at 500 prints START 0 LEN 20 TOTPER 500 and opens a new burst at 500. A burst of
				// a single flash is not closed by a large gap, because its start and last times
				// are equal; the next flash joins it. Whether a line is printed depends only on
				// the closing flash time lying in [from, until).
				System.out.println(prefix + ": FLASH " + count + " START " + starttime
						+ " LEN " + (lasttime - starttime) + " TOTPER "
						+ (timeNow - starttime) + " AVGPER " + stats);
			}
			starttime = timeNow;
			lasttime = timeNow;
			count++;
			stats.reset();
			stats.add(timeLast);
		} // same gap
		else {
			lasttime = timeNow;
			stats.add(timeLast);
		}
	}

	// --------------------------------------------------------------------

	public boolean execute() {
		// NOP
		return false;
	}

}
