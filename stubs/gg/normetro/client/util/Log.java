/*
 * Stand-in for the host client: the plug-in framework's log, printed to standard output.
 */
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}
