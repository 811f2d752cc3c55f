/*
 * Extends Handler with setters for a serial id and an arbitrary object, and returns
 * VProfileQueryHit results.
 */
package com.seltenix.component.handlers;

public interface VProfilerHandler extends Handler {

	public void setSerialId(long id);
	public void setObject(Object value);
	public com.seltenix.profiler.VProfileQueryHit[] getProfileResults() throws com.seltenix.component.framework.ComponentException;
}
