package com.seltenix.coll;

import com.seltenix.context.Context;
import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.search.K2SearchService;
import com.seltenix.services.search.xmit.K2AuthRepositoryArg;
import com.seltenix.services.search.xmit.K2AuthRepositoryOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/*
 This class is the repository class for VGKMS
*/

public class VRepository {
    private K2Repository _internal;
    private Context _ctx;
    private String[] _requiredKeys;
    private String[] _optionalKeys;

    // static constants used for managing credentials
    //
    /**
     * The credential state is empty
     */
    public static final short CredentialEmpty = 0;
    /**
     * This repository has default credentials and can be authenticated automatically
     */
    public static final short CredentialDefault = 1;
    /**
     * This repository has stored credentials
     */
    public static final short CredentialStored = 2;
    /**
     * These credentials were determined valid during the last authentication attempt
     */
    public static final short CredentialValid = 4;
    /**
     * These credentials were determined invalid during the last authentication attempt
     */
    public static final short CredentialInvalid = 8;
    /**
     * This repository has credentials and has not yet been authenticated
     */
    public static final short CredentialUnknown = 16;

    /**
     * A null internal repository is replaced by a fresh K2Repository, so every accessor can
     * dereference _internal without a null check.
     */
    VRepository(Context ctx, K2Repository internal) {
        _ctx = ctx;
        if (internal != null) {
            _internal = internal;
        } else {
            _internal = new K2Repository();
        }
    }

    /**
     * Maps each numeric key type to its name by using it as an index into
     * VRepositoryAuthenticationProperties.names; a type outside that array's range throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setupKeys() {
        int[] reqKeys = _internal.credKeyTypes;
        int[] optKeys = _internal.optionalCredKeyTypes;

        // A null key-type array yields an empty name array, so _requiredKeys is never null once
        // this has run.
        if (reqKeys != null) {
            _requiredKeys = new String[reqKeys.length];
            for (int i = 0; i < reqKeys.length; i++) {
                _requiredKeys[i] = VRepositoryAuthenticationProperties.names[reqKeys[i]];
            }
        } else {
            _requiredKeys = new String[0];
        }
        // Same rule for optional keys: null becomes a zero-length array.
        if (optKeys != null) {
            _optionalKeys = new String[optKeys.length];
            for (int i = 0; i < optKeys.length; i++) {
                _optionalKeys[i] = VRepositoryAuthenticationProperties.names[optKeys[i]];
            }
        } else {
            _optionalKeys = new String[0];
        }
    } // setupKeys

    /**
     * The getName method returns the value of a <code>VRepository</code>'s name.
     * @return    a <code>String</code> containing the name
     */
    public String getName() {
        return _internal.name;
    }

    public String getType() {
        return _internal.type;
    }

    /**
     * The getCredState method retrieves the state of the credentials
     * associated with this <code>VRepository</code>.
     * @return    a <code>short</code> value describing the credential state;
     *            the value is either one of the given constants (e.g.,
     *            <code>CredentialValid</code>, <code>CredentialInvalid</code>,
     *            etc.) or a combination of them (e.g.,
     *            <code>CredentialDefault | CredentialStored</code>)
     */
    public short getCredState() {
        // The value may combine the flag constants, so test bits with a mask rather than comparing
        // for equality, e.g. 1 | 2 gives 3.
        return _internal.credState;
    }

    /**
     * The getRepositoryId method returns the integer assigned to this repository
     * @return    an int value with the id for the repository
     */
    public int getRepositoryId() {
        return _internal.getRepositoryId();
    }

    /**
     * Returns the security_module_id of the underlying K2 repository
     * @return short security module id
     */
    public short getSecurityModuleId() {
        return _internal.security_module_id;
    }

    /**
     * Authenticates this repository with the K2 search service using the
     * required and optional credential keys taken from the given properties
     */
    public void authenticate(VRepositoryAuthenticationProperties props)
        throws RemoteException, VRepositoryAuthenticationException {
        // get the k2 search service
        K2SearchService search = ServiceManager.getK2SearchService(_ctx);

        // create the credential array
        K2AuthRepositoryArg arg = new K2AuthRepositoryArg();
        // Encryption is always requested for the credentials sent by this call.
        arg._encryptionOn = true;
        arg._repository = _internal;

        // Required key types follow setupKeys: a null array is treated as empty.
        K2Credential[] credentials =
            new K2Credential[_internal.credKeyTypes == null ? 0 : _internal.credKeyTypes.length];
        for (int i = 0; i < credentials.length; i++) {
            int keyType = _internal.credKeyTypes[i];
            // The int key type is cast to short to look up its value; the credential itself keeps
            // the int type.
            String value = props.getKey((short) keyType);
            credentials[i] = new K2Credential(keyType, value);
        }
        // Optional key types follow the same rule.
        K2Credential[] optionals =
            new K2Credential[_internal.optionalCredKeyTypes == null ? 0 : _internal.optionalCredKeyTypes.length];
        for (int i = 0; i < optionals.length; i++) {
            int keyType = _internal.optionalCredKeyTypes[i];
            String value = props.getKey((short) keyType);
            optionals[i] = new K2Credential(keyType, value);
        }
        arg._required = credentials;
        arg._optional = optionals;

        try {
            K2AuthRepositoryOut out = search.authenticateRepository(arg);
            // Any nonzero error code from the service counts as a failed authentication.
            if (out._errorCode != 0) {
                throw new VRepositoryAuthenticationException(
                    out._errorCode,
                    "Repository not authenticated.");
            }
        } catch (ServerException e) {
            // Server failures are rethrown as authentication failures carrying the server's code
            // and message; RemoteException still propagates unchanged.
            throw new VRepositoryAuthenticationException(e.getCode(), e.getMessage());
        }
    } // authenticate

} // VRepository
