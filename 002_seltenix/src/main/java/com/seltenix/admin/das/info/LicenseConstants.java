package com.seltenix.admin.das.info;

/**
 * Textual descriptions of the license types, license states and install states,
 * indexed by the codes the license module sends (see LicenseHelper).
 */
public interface LicenseConstants
{
    // indexed by the license type: unknown, service, gateway, application, locale
    public static final String[] licenseTypes =
        { "unknown", "service", "gateway", "application", "locale" };

    // indexed by the license state: unknown, none, invalid, valid, trial, expired, exceeded
    public static final String[] licenseStates =
        { "unknown", "none", "invalid", "valid", "trial", "expired", "exceeded" };

    // indexed by the install state: unknown, installed, uninstalled
    public static final String[] installStates =
        { "unknown", "installed", "uninstalled" };
}
