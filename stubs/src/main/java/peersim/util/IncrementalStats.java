/*
 * Stand-in for PeerSim's IncrementalStats, written for this project: count, min, max, average and
 * variance of the values added since the last reset.
 */
package peersim.util;

public class IncrementalStats
{
	private int n;
	private double min, max, sum, sumsq;

	public IncrementalStats() { reset(); }

	public void reset()
	{
		n = 0;
		min = Double.POSITIVE_INFINITY;
		max = Double.NEGATIVE_INFINITY;
		sum = sumsq = 0;
	}

	public void add(double x)
	{
		n++;
		min = Math.min(min, x);
		max = Math.max(max, x);
		sum += x;
		sumsq += x * x;
	}

	public String toString()
	{
		double average = sum / n;
		return n + " " + min + " " + max + " " + average + " " + (sumsq / n - average * average);
	}
}
