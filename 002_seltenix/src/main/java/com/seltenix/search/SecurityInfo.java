package com.seltenix.search;

/**
 * Security settings of a VSearch; the code keeps one but reads nothing from it.
 */
class SecurityInfo
{
	VSearch vs;

	/**
	 * Keeps a reference to vs itself, not a copy of its settings.
	 */
	SecurityInfo(VSearch vs)
	{
		this.vs = vs;
	}
}
