/*
 * Collection of HTTPAuthentication entries kept in CEnumVariant's element storage; add wraps four
 * strings in a new entry, and getCount reports the stored size.
 */
package com.seltenix.index;

import com.seltenix.com.CEnumVariant;

public class HTTPAuthentications extends CEnumVariant{
	public HTTPAuthentications() {
		super();
	}

	public HTTPAuthentications(HTTPAuthentication[] inAuthentications) {
		super();

		for(int i = 0; i < inAuthentications.length ; i ++) { 
			this.addElement(inAuthentications[i]);
		}
	}

	public void add(String hostName,
							String path,
							String userName,
							String password) {
		this.addElement(
			new HTTPAuthentication(hostName, path, userName, password));	  
	}

	public void removeAll() {
		this.removeAllElements();
	}

	public int getCount() { 
		return size();
	}

	/**
	 * Neither add nor removeAll updates this field; getCount reads size() instead.
	 */
	public int count = 0;
}
