/*
 * Stand-in for PeerSim's Control, written for this project: run by peersim.Simulator every step.
 */
package peersim.core;

public interface Control
{
	boolean execute();
}
