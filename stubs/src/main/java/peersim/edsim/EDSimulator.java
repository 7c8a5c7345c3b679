/*
 * Stand-in for PeerSim's event-driven engine, written for this project: a queue of events run in
 * time order, ties in the order added, with the controls run every step in between.
 */
package peersim.edsim;

import java.util.PriorityQueue;

import peersim.core.CommonState;
import peersim.core.Control;
import peersim.core.Node;

public class EDSimulator
{
	private static class Event
	{
		final long time, order;
		final Object event;
		final Node node;
		final int pid;

		Event(long time, long order, Object event, Node node, int pid)
		{
			this.time = time;
			this.order = order;
			this.event = event;
			this.node = node;
			this.pid = pid;
		}
	}

	private static final PriorityQueue<Event> queue = new PriorityQueue<Event>((a, b) ->
		a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.order, b.order));
	private static long added;

	/** Delivers event to protocol pid of node after delay; an event for no node is dropped. */
	public static void add(long delay, Object event, Node node, int pid)
	{
		if (node != null) queue.add(new Event(CommonState.getTime() + delay, added++, event, node, pid));
	}

	/** Empties the queue and sets the time back to 0. */
	public static void reset()
	{
		queue.clear();
		CommonState.setTime(0);
	}

	/** Runs the events up to endtime, and controls[i] at 0, steps[i], 2*steps[i] and so on. */
	public static void run(long endtime, Control[] controls, long[] steps)
	{
		long[] due = new long[controls.length];
		while (true)
		{
			Event next = queue.peek();
			long time = (next == null || next.time > endtime) ? endtime + 1 : next.time;
			for (int i = 0; i < controls.length; i++)
			{
				for (; due[i] < time && due[i] <= endtime; due[i] += steps[i])
				{
					CommonState.setTime(due[i]);
					controls[i].execute();
				}
			}
			if (time > endtime) return;
			queue.poll();
			CommonState.setTime(next.time);
			CommonState.setNode(next.node);
			CommonState.setPid(next.pid);
			((EDProtocol) next.node.getProtocol(next.pid)).processEvent(next.node, next.pid, next.event);
		}
	}
}
