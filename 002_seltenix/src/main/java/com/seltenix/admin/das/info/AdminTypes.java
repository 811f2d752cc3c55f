package com.seltenix.admin.das.info;

/**
 * AdminTypes: kinds of admin service.
 */
public interface AdminTypes {
	/**
	 * Kinds of admin service.
	 */
	public static final short	AdminType_Unknown	= 0;  
	public static final short	AdminType_Master	= 1;  
	public static final short	AdminType_Server	= 2;  
}
