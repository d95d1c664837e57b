/*
 * Stand-in for the host client: a tile given by its 64x64 map region and its place in it, as the
 * game counts them: region id = (x >> 6) << 8 | (y >> 6), local x = x & 63, local y = y & 63.
 */
package net.unethicalite.api.coords;

import java.util.Objects;

import net.runelite.api.coords.WorldPoint;

public class RegionPoint
{
	private final int x;
	private final int y;
	private final int plane;
	private final int regionId;

	public RegionPoint(int x, int y, int plane, int regionId)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
		this.regionId = regionId;
	}

	public static RegionPoint fromWorld(WorldPoint point)
	{
		return new RegionPoint(point.getX() & 63, point.getY() & 63, point.getPlane(),
				(point.getX() >> 6) << 8 | (point.getY() >> 6));
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 255) << 6) + y, plane);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int distanceTo(RegionPoint other)
	{
		return toWorld().distanceTo(other.toWorld());
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof RegionPoint && toWorld().equals(((RegionPoint) o).toWorld());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane, regionId);
	}
}
