/*
 * Catch-all attribute store that Invoker uses when a component has no matching accessor.
 */
package com.seltenix.component.framework;

import com.seltenix.component.handlers.Handler;

public interface AnyParameter
{
	public void setAttribute(Handler theHandler, String theName, Object Value);
	public Object getAttribute(Handler theHandler, String theName);
}
