/*
 * Queries and updates host licences through LicenseHelper on an AdminStandIn server that holds no
 * valid licence. The queries report one uninstalled entry with no licence, false checks, no hosts
 * and an empty key. Both update paths fail: the helper raises LicenseException, and the DAS call
 * raises AdminException with the server's error code unchanged.
 */
package com.seltenix.api.administration.license;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.api.administration.AdminStandIn;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;

/** Licence information and update, which the server refuses; the client passes both on unchanged. */
class LicenseHelperTest {

	@Test
	void noValidLicenceAndUpdatesRefused() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			LicenseInformation[] info = LicenseHelper.getHostLicenseInformation(s.admin, "hostA",
					LicenseHelper.LICENCETYPE_SERVICE, LicenseHelper.LICENCEQUERYSTATE_ANY, "org");
			assertEquals(1, info.length);
			assertEquals(LicenseHelper.LICENCESTATE_NONE, info[0].getLicenseState());
			assertEquals(LicenseHelper.INSTALLSTATE_UNINSTALLED, info[0].getInstallState());
			// LICENCESTATES is indexed by the state code, so the code returned maps to the name
			// "none".
			assertEquals("none", LicenseHelper.LICENCESTATES[info[0].getLicenseState()]);
			assertFalse(LicenseHelper.checkHostLicense(s.admin, "hostA", "k2server"));
			assertEquals(0, LicenseHelper.getLicenseHostList(s.admin, "k2spider").length);
			// Without a licence the key comes back as the empty string, not null.
			assertEquals("", LicenseHelper.retrieveHostLicense(s.admin, "hostA").getLicenseKey());

			License lic = new License();
			lic.setLicenseKey("KEY-1234");
			lic.setOrganization("org");
			assertThrows(LicenseException.class, () -> LicenseHelper.setHostLicense(s.admin, "hostA", lic));
			// Going to the DAS directly shows the raw refusal, with its error code -125 untouched.
			DAS das = VA_VAdminHelper.getDas(s.admin);
			AdminException refused = assertThrows(AdminException.class, () -> das.updateLicenseInfo("k2server", true));
			assertEquals(-125, refused.getErrorCode());
		}
	}
}
