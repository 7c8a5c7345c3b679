/*
 * Stand-in for PeerSim's Protocol, written for this project: a prototype cloned into each node.
 */
package peersim.core;

public interface Protocol extends Cloneable
{
	Object clone();
}
