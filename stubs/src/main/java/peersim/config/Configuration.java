/*
 * Stand-in for PeerSim's Configuration, written for this project: reads the "key value" settings
 * that peersim.Simulator loaded. A key read without a default must be set.
 */
package peersim.config;

import java.util.Properties;
import java.util.TreeSet;

public class Configuration
{
	private static Properties config = new Properties();

	/** Makes these settings the ones every reader below sees. */
	public static void setConfig(Properties settings) { config = settings; }

	public static String getString(String name, String def)
	{
		String value = config.getProperty(name);
		return value == null ? def : value.trim();
	}

	public static String getString(String name)
	{
		String value = getString(name, null);
		if (value == null) throw new IllegalParameterException(name, "missing");
		return value;
	}

	public static int getInt(String name, int def)
	{
		String value = getString(name, null);
		return value == null ? def : Integer.parseInt(value);
	}

	public static int getInt(String name) { return Integer.parseInt(getString(name)); }

	public static long getLong(String name, long def)
	{
		String value = getString(name, null);
		return value == null ? def : Long.parseLong(value);
	}

	public static double getDouble(String name, double def)
	{
		String value = getString(name, null);
		return value == null ? def : Double.parseDouble(value);
	}

	public static double getDouble(String name) { return Double.parseDouble(getString(name)); }

	/** The sorted names X of the keys "prefix.X" that hold no further dot. */
	public static String[] getNames(String prefix)
	{
		TreeSet<String> names = new TreeSet<String>();
		for (String key : config.stringPropertyNames())
		{
			String name = key.startsWith(prefix + ".") ? key.substring(prefix.length() + 1) : "";
			if (!name.isEmpty() && name.indexOf('.') < 0) names.add(name);
		}
		return names.toArray(new String[0]);
	}
}
