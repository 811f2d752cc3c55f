/*
 * Serializes a repository authentication request: locale, character set, a fixed API version
 * short, an encryption flag, the repository, then the required and optional credentials merged
 * into one credential array. Callers fill the public fields and call setCharSet before the
 * transport invokes sendViaXmit; getMethod and getTicketSpec return fixed values the transport
 * reads alongside the body.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2AuthRepositoryArg
    <p>
    Do repository authentication
    </p>
 */
public class K2AuthRepositoryArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
    implements
        Internationalizable
{
    public K2AuthRepositoryArg ()
    {
    }

    public String  _locale;
    /**
     * Defaults to on; the same flag is written to the stream as 1 or 0 and is also passed to the
     * credential array, so both carry the same setting.
     */
    public boolean _encryptionOn = true;
    private String _charSet;
    public K2Repository _repository;
    public K2Credential[]  _required;
    public K2Credential[]  _optional;

    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        xos.writeString  (_locale);
        xos.writeString  (_charSet);
        xos.writeShort ((short )1);   // API class V1
	xos.writeInt (_encryptionOn ? 1 : 0);
        // A null repository is replaced by a default-constructed one, so the stream always carries
        // a repository object at this position.
        xos.writeObject(_repository == null ? new K2Repository(): _repository);
        K2CredentialsArray credArr = new K2CredentialsArray();
        credArr.enableEncryption(_encryptionOn);
        
        // make all arrays not null (empty instead)
        if (_required == null)
            _required =new K2Credential[0] ;
        // The null arrays are replaced in the fields themselves, so after a send both fields stay
        // non-null.
        if (_optional == null)
            _optional =new K2Credential[0] ;
        
        // combine the two credentials into one big one to fit the API
        K2Credential[] allCredentials =new K2Credential[_required.length + _optional.length] ;
        // Required credentials are placed first and optional ones after them; with 2 required and
        // 1 optional, the optional one lands at index 2 and nothing in the stream marks the
        // boundary.
        System.arraycopy (_required, 0, allCredentials, 0, _required.length);
        System.arraycopy (_optional, 0,allCredentials, _required.length, _optional.length);
        
        // The merged credentials become the single element of the credential array.
        credArr.addElement (new K2Credentials (allCredentials));
        xos.writeObject (credArr);
    }

    public String getMethod ()
    {
        return "548";
    }
    
    public short getTicketSpec ()
    {
        return 1;
    }
    
    public String getCharSet ()
    {
        return _charSet;
    }
    
    public void setCharSet (String charSet)
    {
        _charSet = charSet;
    }
}
