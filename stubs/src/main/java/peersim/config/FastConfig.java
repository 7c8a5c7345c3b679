/*
 * Stand-in for PeerSim's FastConfig, written for this project: the protocol ids that the keys
 * protocol.<name>.linkable and protocol.<name>.transport name for protocol <name>.
 */
package peersim.config;

import java.util.Arrays;

public class FastConfig
{
	public static int getLinkable(int pid) { return lookup(pid, "linkable"); }

	public static int getTransport(int pid) { return lookup(pid, "transport"); }

	private static int lookup(int pid, String role)
	{
		String[] protocols = Configuration.getNames("protocol");
		String named = Configuration.getString("protocol." + protocols[pid] + "." + role);
		return Arrays.asList(protocols).indexOf(named);
	}
}
