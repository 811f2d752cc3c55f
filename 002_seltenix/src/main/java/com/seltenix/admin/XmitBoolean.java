package com.seltenix.admin;

//--------------------------------------------------------------------------
//	XmitBoolean
//--------------------------------------------------------------------------
/**
 * XmitBoolean provides boolean values which will be
 * understood by XmitInputStream and XmitOutputStream.
 */

public class XmitBoolean extends XmitShort
{
	/**
	 * TRUE is a boolean true.
	 */

	public static final short TRUE = 1;

	/**
	 * FALSE is a boolean false.
	 */

	public static final short FALSE = 0;
	}
