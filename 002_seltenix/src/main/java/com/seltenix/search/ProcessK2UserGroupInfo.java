package com.seltenix.search;

import com.seltenix.k2.K2Exception;

import java.io.IOException;

/**
 * Asks for the groups of the ticket's user (569); no group or repository name is given.
 */
class ProcessK2UserGroupInfo extends ProcessK2Operation {

	private UserGroups groups;

	ProcessK2UserGroupInfo(VSearch av) {
		super(av);
	}

	public void processNormal() throws IOException, K2Exception {
		// No group or repository name is given; the request carries only the user.
		groups = new UserGroups(conn.k2conn.userGroupGetInfo(vs.k2User, null, null));
	}

	public void finalWord() throws IOException, K2Exception {
	}

	UserGroups getResult() {
		return groups;
	}
}
