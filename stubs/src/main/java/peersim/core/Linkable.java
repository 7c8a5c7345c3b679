/*
 * Stand-in for PeerSim's Linkable, written for this project: a node's neighbours.
 */
package peersim.core;

public interface Linkable extends Protocol
{
	int degree();

	Node getNeighbor(int i);
}
