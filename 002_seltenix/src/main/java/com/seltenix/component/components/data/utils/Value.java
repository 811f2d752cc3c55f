/*
 * Holds a name string, empty by default, and an optional alias; the alias getter returns the name
 * whenever no alias has been set.
 */
package com.seltenix.component.components.data.utils;

import com.seltenix.component.framework.XMLHandler;

import java.io.Serializable;

public class Value implements XMLHandler, Serializable {
	private String _value = "";
	public static final String XML_NAME = "Value";
	private String _alias;

	public Value() {
	}

	public java.lang.String getName() {
		return this._value;
	}

	public void setName(java.lang.String name) {
		this._value = name;
	}

	/**
	 * Setting the alias back to null restores that fallback.
	 */
	public java.lang.String getAlias() {
		if (this._alias == null)
			return this._value;

		return this._alias;
	}

	public void setAlias(java.lang.String alias) {
		this._alias = alias;
	}
}
