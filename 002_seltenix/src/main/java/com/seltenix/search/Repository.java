/*
 * Holds a snapshot of a security repository taken from a K2Repository. The constructor copies the
 * repository's identity fields and credential state, then turns each required and optional
 * credential key type into a display name. Each pair becomes a CredentialType in one of two
 * CredentialTypes lists and is also appended to a summary string. Nothing changes after
 * construction, so every getter reports the K2Repository's values at that moment, and the indexed
 * accessors read the two lists by 0-based position.
 */
package com.seltenix.search;

import com.seltenix.k2.security.K2Credential;
import com.seltenix.k2.security.K2CredentialConstants;
import com.seltenix.k2.security.K2Repository;

public class Repository {
    public static final short CredentialEmpty = 0; // credential never set
    public static final short CredentialDefault = 1; // credential set to default
    public static final short CredentialStored = 2; // a real credential (not default or empty)
    public static final short CredentialValid = 4;
    public static final short CredentialInvalid = 8; // a stored credential known to be invalid
    public static final short CredentialUnknown = 16; // a known-to-be-invalid cred has been updated

    String type;
    String name;
    String guid;
    short security_module_id;
    int repository_id;
    int credState;
    int[] credKeyTypes;
    public int reqCredCount;
    CredentialTypes reqCredTypes;
    int[] optionalCredKeyTypes;
    public int optCredCount;
    CredentialTypes optCredTypes;
    /**
     * Built by the constructor as [type:name] groups: the required ones first, then the literal "
     * optional ", then the optional ones. For required types 3 and 5 and no optional types it
     * reads "[3:a][5:b] optional ", where a and b are the resolved names.
     */
    StringBuffer repositoryCredTypes = new StringBuffer();

    Repository(K2Repository rep) {
        type = rep.getType();
        name = rep.getName();
        guid = rep.getGUID();
        security_module_id = rep.getSecurityModuleId();
        repository_id = rep.getRepositoryId();
        credState = (int) rep.getCredState();

        credKeyTypes = rep.getCredKeyTypes();
        optionalCredKeyTypes = rep.getOptionalCredKeyTypes();
        K2Credential[] reqVals = rep.getRequiredCredKeyValues();
        K2Credential[] optVals = rep.
                getOptionalCredKeyValues();

        // The counts are the array lengths, so they match the sizes of the two CredentialTypes
        // lists built below.
        reqCredCount = credKeyTypes.length;
        optCredCount = optionalCredKeyTypes.length;
        reqCredTypes = new CredentialTypes();
        optCredTypes = new CredentialTypes();
        K2CredentialConstants kctypes = new K2CredentialConstants();
        for (int i = 0; i < credKeyTypes.length; i++) {
            int j = credKeyTypes[i];
            // This local shadows the name field, which already holds the repository name set
            // above.
            String name;
            // key type 13 carries its own extended key name
            if ((j == 13) && reqVals != null && reqVals.length == credKeyTypes.length)
                name = reqVals[i].getExKey();
            else
                name = kctypes.prettyNames[credKeyTypes[i]];
            reqCredTypes.addElement(new CredentialType(j, name));
            repositoryCredTypes.append("[" + j + ":");
            repositoryCredTypes.append(name + "]");
        }
        repositoryCredTypes.append(" optional ");
        for (int i = 0; i < optionalCredKeyTypes.length; i++) {
            int j = optionalCredKeyTypes[i];
            String name;
            // The extended key is read only when the value array lines up one-for-one with the key
            // types, so optVals[i] belongs to optionalCredKeyTypes[i]; otherwise the name comes
            // from the prettyNames table.
            if ((j == 13) && optVals != null && optVals.length == optionalCredKeyTypes.length)
                name = optVals[i].getExKey();
            else
                name = kctypes.prettyNames[optionalCredKeyTypes[i]];
            optCredTypes.addElement(new CredentialType(j, name));
            repositoryCredTypes.append("[" + j + ":");
            repositoryCredTypes.append(name + "]");
        }
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getGUID() {
        return guid;
    }

    public short getSecurityModuleId() {
        return security_module_id;
    }

    public int getRepositoryId() {
        return repository_id;
    }

    public int getCredState() {
        return credState;
    }

    public String getRepositoryCredTypes() {
        return repositoryCredTypes.toString();
    }

    public CredentialTypes requiredCredentials() {
        return reqCredTypes;
    }

    public CredentialTypes optionalCredentials() {
        return optCredTypes;
    }

    CredentialType reqCredTypeAt(int i) {
        return (CredentialType) reqCredTypes.elementAt(i);
    }

    CredentialType optCredTypeAt(int i) {
        return (CredentialType) optCredTypes.elementAt(i);
    }

    /**
     * Positions are 0-based, as in Vector.elementAt, so an index outside 0..reqCredCount-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String reqCredNameAt(int i) {
        return (((CredentialType) reqCredTypes.elementAt(i)).getCredentialName());
    }

    public int reqCredValueAt(int i) {
        return (((CredentialType) reqCredTypes.elementAt(i)).getCredentialValue());
    }

    public String optCredNameAt(int i) {
        return (((CredentialType) optCredTypes.elementAt(i)).getCredentialName());
    }

    public int optCredValueAt(int i) {
        return (((CredentialType) optCredTypes.elementAt(i)).getCredentialValue());
    }

} /* Repository */
