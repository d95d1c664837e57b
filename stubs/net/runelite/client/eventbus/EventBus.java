/*
 * Stand-in for the host client: the event bus. register finds an object's @Subscribe methods; post
 * calls, in the order they were registered, those whose parameter type fits the event. An exception
 * in one subscriber is logged and the others still run.
 */
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object[]> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		// Only public ones; RuneLite also finds private ones and throws on bad arity.
		for (Method method : subscriber.getClass().getMethods())
		{
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
			{
				subscribers.add(new Object[]{subscriber, method});
			}
		}
	}

	public void unregister(Object subscriber)
	{
		subscribers.removeIf(entry -> entry[0] == subscriber);
	}

	public void post(Object event)
	{
		for (Object[] entry : List.copyOf(subscribers))
		{
			Method method = (Method) entry[1];
			if (!method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				method.invoke(entry[0], event);
			}
			catch (InvocationTargetException e)
			{
				Log.info("Exception in " + method.getDeclaringClass().getSimpleName() + "." + method.getName() + ": " + e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
