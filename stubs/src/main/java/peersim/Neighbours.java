/*
 * Part of the stand-in for PeerSim's runner, written for this project: a Linkable holding
 * <prefix>.degree random other nodes, which peersim.Simulator wires in.
 */
package peersim;

import java.util.ArrayList;
import java.util.List;

import peersim.config.Configuration;
import peersim.core.CommonState;
import peersim.core.Linkable;
import peersim.core.Node;

public class Neighbours implements Linkable
{
	private final int wanted;
	private List<Node> neighbours = new ArrayList<Node>();

	public Neighbours(String prefix) { wanted = Configuration.getInt(prefix + ".degree"); }

	/** Links this clone, held by nodes[self], to random distinct other nodes. */
	void wire(Node[] nodes, int self)
	{
		List<Node> others = new ArrayList<Node>();
		for (int i = 0; i < nodes.length; i++) if (i != self) others.add(nodes[i]);
		neighbours = new ArrayList<Node>();
		while (neighbours.size() < wanted && !others.isEmpty())
			neighbours.add(others.remove(CommonState.r.nextInt(others.size())));
	}

	public int degree() { return neighbours.size(); }

	public Node getNeighbor(int i) { return neighbours.get(i); }

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
