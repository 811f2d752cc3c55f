package com.seltenix.search.util;

import com.seltenix.VDispenser;

/**
 * Common settings of the connection dispensers.
 */
public abstract class Dispenser extends VDispenser
{
	/** The server spec used when none is set: the VERITY_K2_HOSTPORT property or environment variable. */
	public static final String DEFAULT_POOL_SPEC = K2Locator.getPortableEnvironment("VERITY_K2_HOSTPORT", "");
}
