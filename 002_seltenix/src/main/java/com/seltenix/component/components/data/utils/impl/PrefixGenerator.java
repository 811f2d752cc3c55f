/*
 * Behaves exactly like SimpleGenerator, forwarding the charset to it.
 */
package com.seltenix.component.components.data.utils.impl;

public class PrefixGenerator extends SimpleGenerator {

	public PrefixGenerator(String charset) {
		super(charset);
	}
}
