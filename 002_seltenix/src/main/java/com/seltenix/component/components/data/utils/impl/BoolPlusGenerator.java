/*
 * Reuses SimpleGenerator's bracketed-operator rendering unchanged, only passing the charset
 * through.
 */
package com.seltenix.component.components.data.utils.impl;

public class BoolPlusGenerator extends SimpleGenerator {

	public BoolPlusGenerator(String charset) {
		super(charset);
	}
}
