/*
 * Keeps, per string key, two copies of each configured handler: a gzip-compressed serialized blob
 * and one deserialized instance. onLoadConfig rebuilds both maps only when the configuration
 * timestamp changes. Callers then choose between the shared instance from getCachedHandler and an
 * independent copy from getFreshCopyHandler, which deserializes the blob again on every call.
 */
package com.seltenix.component.framework;

import com.seltenix.component.handlers.Handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HandlersCache
{
	/**
	 * One cache per key, created on first request and kept for as long as the class is loaded.
	 */
	private static Hashtable _instances = new Hashtable();
	/**
	 * Starts at 0, so a first load that reports timestamp 0 caches nothing.
	 */
	private long _lastModifiedConfig = 0;
	private Hashtable _serializedHandlers = new Hashtable();
	private Hashtable _unserializedHandlers = new Hashtable();
	
	private HandlersCache()
	{
		// instances are obtained per key through getInstance
	}

	public static HandlersCache getInstance(String theKey)
	{
		HandlersCache retVal = (HandlersCache) _instances.get(theKey);
		
		if (retVal == null)
		{
			retVal = new HandlersCache();

			_instances.put(theKey, retVal);
		}
		
		return retVal;
	}
	
	public void onLoadConfig(Hashtable theHandlers, long theLastModified) throws ComponentException
	{
		// This unsynchronized check skips the lock when the configuration is unchanged;
		// cacheHandlers repeats it under the lock so that two concurrent loads rebuild only once.
		if (_lastModifiedConfig != theLastModified)
			cacheHandlers(theHandlers, theLastModified);
	}
	
	private synchronized void cacheHandlers(Hashtable theHandlers, long theLastModified) throws ComponentException
	{
		if (_lastModifiedConfig != theLastModified)
		{
			_serializedHandlers.clear();
			_unserializedHandlers.clear();
		
			Enumeration keys = theHandlers.keys();
		
			while (keys.hasMoreElements())
			{
				Handler handler = (Handler) theHandlers.get((String) keys.nextElement());
				
				byte[] handlerBlob = getHandlerBlob(handler);
				
				// Even the shared instance is a deserialized copy, not the object passed in; a
				// handler that cannot be serialized fails here with a ComponentException.
				Handler cacheHandler = getHandlerFromBlob(handlerBlob);
				
				// Entries are keyed by the handler's own name, not by the hashtable key it arrived
				// under.
				_serializedHandlers.put(cacheHandler.getName(), handlerBlob);
				_unserializedHandlers.put(cacheHandler.getName(), cacheHandler);
			}
			
   		_lastModifiedConfig = theLastModified;
		}
	}
	
	// serialize handlers for a "fresh copy each time" cache
	private byte[] getHandlerBlob(Handler theHandler) throws ComponentException
	{
		try
		{
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			GZIPOutputStream unGZipOut = new GZIPOutputStream(bytesOut);
			ObjectOutputStream outputStream = new ObjectOutputStream(unGZipOut);
			
			outputStream.writeObject(theHandler);
			// finish writes the gzip trailer, so the array is a complete gzip stream that
			// getHandlerFromBlob can read.
			unGZipOut.finish();
			outputStream.flush();

			return bytesOut.toByteArray();
		}
		catch (IOException ioe)
		{
			throw new ComponentException(ioe);
		}
	}
	
	private Handler getHandlerFromBlob(byte[] theData) throws ComponentException
	{
		try
		{
			ByteArrayInputStream bytesIn = new ByteArrayInputStream(theData);
			GZIPInputStream unGZipIn = new GZIPInputStream(bytesIn);
			ObjectInputStream inputStream = new ObjectInputStream(unGZipIn);

			Object retVal = inputStream.readObject();

			return (Handler) retVal;
		}
		catch (IOException ioe)
		{
			throw new ComponentException(ioe);
		}
		catch (ClassNotFoundException cne)
		{
			throw new ComponentException(cne);
		}		
	}
	
	public Handler getCachedHandler(String theName)
	{
		return (Handler) _unserializedHandlers.get(theName);
	}
	
	public Handler getFreshCopyHandler(String theName) throws ComponentException
	{
		Handler retVal = null;
		
		byte[] cloneBlob = (byte[]) _serializedHandlers.get(theName);
		
		// Unknown names give null rather than an exception.
		if (cloneBlob != null)
			retVal = getHandlerFromBlob(cloneBlob);
		
		return retVal;
	}
}
