package com.seltenix.profiler;

import com.seltenix.com.CEnumVariant;
import com.seltenix.net.Connection;
import com.seltenix.profiler.requests.VProfileError;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.Ticket;
import com.seltenix.security.k2.K2User;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
*   Parent class for profiler related objects.
*/
public abstract class VProfileObject
{
    //Remote context
    private RemoteContext mContext;
    //Exceptions received from Verity Profile Server
    private CEnumVariant mExceptions;
    //User information
    private K2User mUser = null;

    static {
        //Loads Error class
        VProfileError err = new VProfileError();
    }
    /**
    *   Constructs a VProfileObject based on the given server specification,
    *   character set, and timeout value.
    */
    protected VProfileObject(String serverSpec, String charSet, int timeout)
    {
        // The context must exist before the setters run, since each of them writes into it.
        mContext = new RemoteContext();
        setServerSpec(serverSpec);
        setCharSet(charSet);
        setTimeout(timeout);
        mExceptions = new CEnumVariant();
    }

    /**
    *   Constructs a VProfileObject.
    */
    protected VProfileObject()
    {
        mContext = new RemoteContext();
        // Character set "1252" and timeout 0 apply until set otherwise.
        mContext.setCharSet("1252");
        mContext.setTimeout(0);
        mExceptions = new CEnumVariant();
    }

    /**
    *   Returns the server specification associated with this object.
    */
    public String getServerSpec()
    {
        return (mContext.getServerSpec());
    }

    /**
    *   Sets the name of the encryption key to use.
    */
    public void setEncryptionKey(String encryptionKey)
    {
        mContext.setEncryption(encryptionKey);
    }

    /**
    *   Adds an encryption key identified by the keyName, and using the given
    *   key information.
    *   After adding the encryption key, the encryption key can be used to
    *   communicate with a server in a secured manner.
    */
    public static void addEncryptionKey(String keyName, char[] keyChars)
    {
        // Null arguments are ignored without error. The key is registered on Connection for all
        // objects, and setEncryptionKey then selects it by name.
        if ((keyName == null) || (keyChars == null))
            return;
        Connection.addEncryptionKey(keyName, keyChars);
    }

    /**
    *   Returns the encryption key name used by this object.
    */
    public String getEncryptionKey()
    {
        return (mContext.getEncryption());
    }

    /**
    *   Sets the server specification for this object.
    */
    public void setServerSpec(String spec)
    {
        mContext.setServerSpec(spec);
    }

    /**
    *   Returns the timeout value associated with this object.
    */
    public int getTimeout()
    {
        return (mContext.getTimeout());
    }

    /**
    *   Sets the timeout value for this object.
    */
    public void setTimeout(int timeout)
    {
        mContext.setTimeout(timeout);
    }

    /**
    *   Returns the K2User object associated with this object.
    */
    protected K2User getUser()
    {
        // The ticket is cast to K2User, so a Ticket of another type set through setTicket makes
        // this throw ClassCastException.
        K2User user = (K2User)mContext.getTicket();
        return (user);
    }

    /**
    *   Sets the ticket (K2User) for this object.
    */
    public void setTicket(Ticket ticket)
    {
        mContext.setTicket(ticket);
    }

    /**
    *   Returns the ticket associated with this object.
    */
    public Ticket getTicket()
    {
        return (mContext.getTicket());
    }

    /**
    *   Returns the character set associated with this object.
    */
    public String getCharSet()
    {
        return (mContext.getCharSet());
    }

    /**
    *   Sets the character set for this object.
    */
    public void setCharSet(String charSet)
    {
        mContext.setCharSet(charSet);
    }

    /**
    *   Returns the enumeration of exceptions occurred while accessing the
    *   object.
    *   @return Enumeration of exceptions.
    */
    public Enumeration getExceptionEnum()
    {
        return (mExceptions.elements());
    }

    public Object getExceptionIEnumerator()
    throws VProfileException {
        try {
            Method method = Class.forName("com.seltenix.com.CEnumVariant").getMethod("GetEnumerator",null);
            return(method.invoke(mExceptions,null));
        } catch (Exception e) {
            throw new VProfileException((short)-2460, e.getMessage());
        }
    }

    /**
    *   Returns the number of exceptions registered for this object.
    */
    public int getNumExceptions()
    {
        return (mExceptions.size());
    }

    /**
    *   Clears the exception list registered for this object.
    */
    protected void clearExceptions()
    {
        // Called at the start of each multi-server operation, so the list describes only the
        // latest one.
        mExceptions.removeAllElements();
    }

    /**
    *   Adds the given exception to the list of exceptions.
    */
    protected void addException(Exception e)
    {
        mExceptions.addElement(e);
    }

    /**
    *   Validates request parameters.
    *   @throws VProfileException when the validation fails.
    */
    protected void validateRequestBasic() throws VProfileException
    {
        //Validate the server specification (host:port)
        String serverSpec = getServerSpec();
        if ((serverSpec == null) || serverSpec.equals(""))
        {
            throw new VProfileException((short)-2452);
        }
        // Requires "host:port" with a numeric port. StringTokenizer skips empty tokens, so
        // "srv::9920" passes and ":9920" fails. Extra parts are ignored, so "srv:9920:x" passes,
        // and the port range is not checked.
        StringTokenizer st = new StringTokenizer (getServerSpec(),":");
        String host = null;
        int port = 0;
        try
        {
          host = (String)st.nextElement();
          port = Integer.parseInt((String)st.nextElement());
        }
        catch (Exception exp)
        {
          throw new VProfileException((short)-2452);
        }
    }

    /**
    *   Returns the remote context associated with this object.
    */
    protected RemoteContext getContext()
    {
        return (mContext);
    }

    /**
    *   Returns a duplicate copy of the remote context associated with this
    *   object.
    */
    protected RemoteContext getContextCopy()
    {
        // Builds a new context field by field; the ticket object is shared, not copied.
        RemoteContext context = new RemoteContext();
        context.setCharSet(mContext.getCharSet());
        context.setServerSpec(mContext.getServerSpec());
        context.setTicket(mContext.getTicket());
        context.setTimeout(mContext.getTimeout());
        context.setEncryption(mContext.getEncryption());
        return (context);
    }

    protected void setContext(RemoteContext context)
    {
        // Stores the reference itself. VProfileNet passes its own context to each replica, so they
        // all share one context.
        mContext = context;
    }
}
