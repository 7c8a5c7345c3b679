/*
 * The host's part, a stand-in for PeerSim's runner written for this project: loads a "key value"
 * config file, builds network.size nodes with one clone of each protocol.<name> and the controls
 * control.<name>, then runs the events up to simulation.endtime.
 */
package peersim;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Control;
import peersim.core.Node;
import peersim.core.Protocol;
import peersim.edsim.EDSimulator;

public class Simulator
{
	public static void main(String[] args) throws Exception
	{
		Properties settings = new Properties();
		try (Reader in = new FileReader(args[0]))
		{
			settings.load(in);
		}
		Configuration.setConfig(settings);
		EDSimulator.reset();
		CommonState.r.setSeed(Configuration.getLong("random.seed", System.currentTimeMillis()));

		Node[] nodes = new Node[Configuration.getInt("network.size")];
		String[] protocols = Configuration.getNames("protocol");
		Protocol[][] held = new Protocol[nodes.length][protocols.length];
		for (int i = 0; i < nodes.length; i++) nodes[i] = new Node(held[i]);
		for (int pid = 0; pid < protocols.length; pid++)
		{
			CommonState.setPid(pid);
			CommonState.setNode(null);
			Protocol prototype = (Protocol) build("protocol." + protocols[pid]);
			for (int i = 0; i < nodes.length; i++)
			{
				CommonState.setNode(nodes[i]);
				held[i][pid] = (Protocol) prototype.clone();
				if (held[i][pid] instanceof Neighbours) ((Neighbours) held[i][pid]).wire(nodes, i);
			}
		}

		String[] names = Configuration.getNames("control");
		Control[] controls = new Control[names.length];
		long[] steps = new long[names.length];
		for (int i = 0; i < names.length; i++)
		{
			controls[i] = (Control) build("control." + names[i]);
			steps[i] = Configuration.getInt("control." + names[i] + ".step");
		}
		EDSimulator.run(Long.parseLong(Configuration.getString("simulation.endtime")), controls, steps);
	}

	/** Builds the class that the key prefix names with its (String prefix) constructor. */
	private static Object build(String prefix) throws Exception
	{
		try
		{
			return Class.forName(Configuration.getString(prefix)).getConstructor(String.class).newInstance(prefix);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			throw e;
		}
	}
}
