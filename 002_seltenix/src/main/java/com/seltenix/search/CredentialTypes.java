/*
 * Lists CredentialType values, which are read back by index with at.
 */
package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/** list of CredentialType */
public class CredentialTypes extends CEnumVariant
{
	public CredentialType at(int i) { return (CredentialType) elementAt(i); }
}
