/*
 * An empty package-private class with no fields or methods.
 */
package com.seltenix.xmit.k2;

class K2ServerError$1 {}
