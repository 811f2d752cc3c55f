/*
 * Plain holder for credentials tied to a host and path; the no-argument constructor leaves all
 * four public fields null.
 */
package com.seltenix.index;

public class HTTPAuthentication { 
	public HTTPAuthentication(String inHostName,
								String inPath,
								String inUserName,
								String inPassword) {		
		hostName = inHostName;
		path = inPath;
		userName = inUserName;
		password = inPassword;
	}

	public HTTPAuthentication() {		
	}

	public String hostName;
	public String path;
	public String userName;
	public String password;
}
