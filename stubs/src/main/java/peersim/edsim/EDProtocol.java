/*
 * Stand-in for PeerSim's EDProtocol, written for this project: a protocol that is handed its events.
 */
package peersim.edsim;

import peersim.core.Node;
import peersim.core.Protocol;

public interface EDProtocol extends Protocol
{
	void processEvent(Node node, int pid, Object event);
}
