/*
 * Part of the stand-in for PeerSim's runner, written for this project: a Transport that delivers
 * each message after a random delay from <prefix>.mindelay to <prefix>.maxdelay.
 */
package peersim;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Node;
import peersim.edsim.EDSimulator;
import peersim.transport.Transport;

public class RandomDelay implements Transport
{
	private final long min, max;

	public RandomDelay(String prefix)
	{
		min = Configuration.getInt(prefix + ".mindelay");
		max = Configuration.getInt(prefix + ".maxdelay");
	}

	public void send(Node src, Node dest, Object msg, int pid)
	{
		EDSimulator.add(min + CommonState.r.nextLong(max - min + 1), msg, dest, pid);
	}

	/** Holds no state of a node, so every node shares this one. */
	public Object clone() { return this; }
}
