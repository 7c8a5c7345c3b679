/*
 * Stand-in for PeerSim's IllegalParameterException, written for this project: a setting that is
 * missing or out of its range.
 */
package peersim.config;

public class IllegalParameterException extends RuntimeException
{
	public IllegalParameterException(String name, String message)
	{
		super("Parameter \"" + name + "\": " + message);
	}
}
