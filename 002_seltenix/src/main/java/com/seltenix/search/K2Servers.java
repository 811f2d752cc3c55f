package com.seltenix.search;

import com.seltenix.com.CEnumVariant;
import com.seltenix.k2.K2ServerInfo;

/** list of K2ServerInfo, one per server reported */
public class K2Servers extends CEnumVariant
{
	K2Servers(K2ServerInfo[] kinfos)
	{
		// The array is handed to CEnumVariant as it is.
		super(kinfos);
	}
}
