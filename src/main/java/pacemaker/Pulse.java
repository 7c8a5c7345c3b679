/*
 * Message a flashing firefly sends to a neighbor; it holds the sending node and the protocol
 * instance that sent it.
 */
package pacemaker;

import peersim.core.Node;
import peersim.core.Protocol;

/**
 * Pulse message, carrying the emitting node and its protocol.
 */

class Pulse
{
    Node src;
    Protocol sender;

    Pulse(Node src, Protocol sender)
    {
	this.src=src;
	this.sender=sender;
    }

    void set(Node src, Protocol sender)
    {
	this.src=src;
	this.sender=sender;
    }
}
