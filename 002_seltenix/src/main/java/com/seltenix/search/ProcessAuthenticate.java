/*
 * Authenticates the VSearch user against one repository: submit() opens the connection and runs
 * processNormal, which turns vs.argAuthRepos into credential arrays and a K2Repository and keeps
 * the returned code for getResult.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.security.K2Credential;
import com.seltenix.k2.security.K2Repository;

import java.io.IOException;

class ProcessAuthenticate extends ProcessK2Operation {

	int authError;

	ProcessAuthenticate(VSearch av) {
		super(av);
	}

	/**
	 * authenticate the user against the repository given in the arguments
	 */
	public void processNormal() throws IOException, K2Exception {
		// create the K2 objects
		Object k2AccessControl = null;

		// Each array is sized from its vector just before copyInto, which needs an array at least
		// as long as the vector.
		K2Credential[] creds = new K2Credential[vs.argAuthRepos.vK2Creds.size()];
		K2Credential[] optCreds = new K2Credential[vs.argAuthRepos.vOptK2Creds
				.size()];
		vs.argAuthRepos.vK2Creds.copyInto(creds);
		vs.argAuthRepos.vOptK2Creds.copyInto(optCreds);

		AuthRepositoryArguments arg = vs.argAuthRepos;

		K2Repository k2AuthRepos = new K2Repository(arg.getType(),
				arg.getName(), arg.getGUID(), arg.getSecurityModuleId(),
				arg.getRepositoryId(), arg.getCredState(), null, null, null,
				null);

		// conn is assigned only by submit(), so this needs submit() to have run first.
		authError = conn.k2conn.authenticate(vs.k2User, k2AuthRepos, creds,
				optCreds, vs.locale, vs.charMap);

	}

	/**
	 * finish up the last bits
	 */
	public void finalWord() throws IOException, K2Exception {
	}

	/**
	 * returns the authentication result
	 */

	public AuthenticationResult getResult() {
		// authError stays 0 until processNormal succeeds.
		return new AuthenticationResult(authError);
	}
}
