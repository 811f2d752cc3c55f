/*
 * An XMLHandler that additionally accepts character data through setCharacterData.
 */
package com.seltenix.component.framework;

public interface XMLHandlerWithCharacterData extends XMLHandler {
	public void setCharacterData(String data);
}
