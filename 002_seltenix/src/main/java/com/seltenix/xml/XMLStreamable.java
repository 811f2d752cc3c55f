/*
 * Declares a one-method contract whose implementers return their own String representation from
 * toXML.
 */
package com.seltenix.xml;

public interface XMLStreamable {
	String toXML();
}
