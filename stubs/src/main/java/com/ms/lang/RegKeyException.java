/*
 * Stand-in (stubs/) for the Microsoft JVM's registry exception: raised when a registry key
 * cannot be opened or read.
 */
package com.ms.lang;

public class RegKeyException extends Exception {
	public RegKeyException(String message) {
		super(message);
	}
}
