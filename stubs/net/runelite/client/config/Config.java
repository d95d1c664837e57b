/*
 * Stand-in for the host client: the type every plug-in configuration interface extends.
 */
package net.runelite.client.config;

public interface Config
{
}
