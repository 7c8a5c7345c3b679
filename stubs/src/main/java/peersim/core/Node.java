/*
 * Stand-in for PeerSim's Node, written for this project: holds one protocol per protocol id.
 */
package peersim.core;

public class Node
{
	private final Protocol[] protocols;

	/** The node reads the array as it is filled later. */
	public Node(Protocol[] protocols) { this.protocols = protocols; }

	public Protocol getProtocol(int pid) { return protocols[pid]; }
}
