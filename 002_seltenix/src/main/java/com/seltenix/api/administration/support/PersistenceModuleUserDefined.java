package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * User-defined persistence module: a shared library name plus name-value parameters, which do not
 * include the library name.
 */
public class PersistenceModuleUserDefined extends PersistenceModule
{

    // Attributes
    private String     m_sharedLibrary = null;
    private Vector     m_nameValueList = new Vector();

    public PersistenceModuleUserDefined()
    {
        super(USERDEFINED_PERSISTENCE_MODULE);
    }

    /**
     * Copy constructor. The array from getNameValueList() is copied again, and setNameValueList
     * copies each element, so the two objects share no NameValue instances.
     */
    public PersistenceModuleUserDefined(PersistenceModuleUserDefined _pm)
    {
        super(_pm, USERDEFINED_PERSISTENCE_MODULE);

        if ( null != _pm )
        {
            m_sharedLibrary = _pm.getSharedLibrary();

            if ( null != _pm.getNameValueList() )
            {
                NameValue[] list = new NameValue[_pm.getNameValueList().length];

                System.arraycopy( _pm.getNameValueList(), 0, list, 0, _pm.getNameValueList().length );

                setNameValueList( list );
            }
        }
    }

    public AdminSupport duplicate()
    {
        return new PersistenceModuleUserDefined(this);
    }

    /**
    * Gets the name of file for the shared executable service.
    * @return - String name of the file.
    */
    public String getSharedLibrary()
    {
        String sharedLibrary = null;

        if ( null != m_sharedLibrary )
        {
            sharedLibrary = new String( m_sharedLibrary );
        }

        return sharedLibrary;
    }

    /**
    * Sets the name of file for the shared executable service.
    * @param _sharedLibrary - String name of the file.
    * @throws ConfigurationException - The name is null.
    */
    public void setSharedLibrary( String _sharedLibrary ) throws ConfigurationException
    {
        // The modified flag is set before the null check, so even a rejected null marks the object
        // modified while the old name is kept.
        setModified( true );

        if ( null != _sharedLibrary )
        {
            m_sharedLibrary = new String( _sharedLibrary );
        }
        else 
        {
            throw new ConfigurationException("The user defined persistence module must have a service name");
        }
    }

    /**
    * Gets the array of name-value pairs for the USERDEFINED
    * persistence module which does not include the Shared Library parameter.
    * @return - Array of <code>NameValue</code> objects.
    */
    public NameValue[] getNameValueList()
    {
        // Returns a new array, but the elements are the stored NameValue objects, not copies.
        NameValue list[] = new NameValue[m_nameValueList.size()];

        m_nameValueList.copyInto( list );

        return list;
    }

    /**
    * Gets the name-value pair for the USERDEFINED
    * persistence module which does not include the Shared Library parameter.
    * @param _index - Array index.
    * @return - <code>NameValue</code> object.
    * @throws ArrayIndexOutOfBoundsException
    */
    public NameValue getNameValueList( int _index ) throws ArrayIndexOutOfBoundsException
    {
        // Returns a copy of the element, unlike the array getter.
        return new NameValue((NameValue)m_nameValueList.elementAt( _index ));
    }

    /**
    * Sets the array of name-value pairs for the USERDEFINED
    * persistence module which does not include the Shared Library parameter.
    * @param _nameValueList - Array of <code>NameValue</code> objects.
    */
    public void setNameValueList( NameValue[] _nameValueList )
    {
        setModified( true );

        // Null entries are skipped and every other entry is copied. A null array empties the list.
        if ( null != _nameValueList )
        {
            m_nameValueList = new Vector( _nameValueList.length );

            for ( int i = 0; i < _nameValueList.length; ++i )
            {
                if ( null != _nameValueList[i] )
                {
                    m_nameValueList.addElement(new NameValue(_nameValueList[i]));
                }
            }
        }
        else 
        {
            m_nameValueList = new Vector();
        }
    }

    /**
    * Sets the name-value pair for the USERDEFINED
    * persistence module which does not include the Shared Library parameter.
    * @param _index - Array index.
    * @param _nameValue - <code>NameValue</code> object.
    */
    public void setNameValueList( int _index, NameValue _nameValue ) throws ArrayIndexOutOfBoundsException
    {
        setModified( true );

        // The element is stored as given, not copied. Index handling comes from
        // AdminHelper.setVector.
        AdminHelper.setVector(m_nameValueList, _index, _nameValue);
    }

    /**
    * Dumps the contents of the PersistenceModuleUserDefined object to a string.
    * @return - String containing the name=value pairs.
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( super.toString() );
        sb.append("  Shared Library          :").append(m_sharedLibrary).append("\n");
        sb.append("  Name Value list         :").append(m_nameValueList).append("\n");

        return sb.toString();
    }

}
