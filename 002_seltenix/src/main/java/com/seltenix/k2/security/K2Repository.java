/*
 * Wraps the base repository and keeps the credential state twice: once narrowed into the inherited
 * field, and once at full int width for getCredState.
 */
package com.seltenix.k2.security;

/**
 * A repository of the legacy K2 calls: {@link com.seltenix.security.k2.K2Repository} plus the
 * credential state and getters.
 */
public class K2Repository extends com.seltenix.security.k2.K2Repository
{
	private int credStateInt;

	public K2Repository(String type, String name, String guid, short securityModuleId,
		int repositoryId, int credState, int[] credKeyTypes, int[] optionalCredKeyTypes,
		K2Credential[] requiredCredKeyValues, K2Credential[] optionalCredKeyValues)
	{
		super(type, name, guid, securityModuleId, repositoryId, credKeyTypes, optionalCredKeyTypes,
			requiredCredKeyValues, optionalCredKeyValues);
		// The cast to short wraps large values; for example, 70000 is stored as 4464 in the
		// inherited field, while credStateInt below still holds 70000.
		this.credState = (short) credState;
		this.credStateInt = credState;
	}

	public int getCredState() { return credStateInt; }
	public int[] getCredKeyTypes() { return credKeyTypes; }
	public int[] getOptionalCredKeyTypes() { return optionalCredKeyTypes; }
	/**
	 * The cast succeeds only if the stored array's runtime type is K2Credential[]; any other type
	 * throws ClassCastException.
	 */
	public K2Credential[] getRequiredCredKeyValues() { return (K2Credential[]) requiredCredKeyArray; }
	public K2Credential[] getOptionalCredKeyValues() { return (K2Credential[]) optionalCredKeyArray; }
}
