/*
 * Stand-in for PeerSim's CommonState, written for this project: the time, node and protocol id of
 * the event being run, and the shared random source that peersim.Simulator seeds.
 */
package peersim.core;

import java.util.Random;

public class CommonState
{
	public static final Random r = new Random();

	private static long time;
	private static Node node;
	private static int pid;

	public static long getTime() { return time; }

	public static Node getNode() { return node; }

	public static int getPid() { return pid; }

	public static void setTime(long t) { time = t; }

	public static void setNode(Node n) { node = n; }

	public static void setPid(int p) { pid = p; }
}
