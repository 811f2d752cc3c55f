package com.seltenix.admin.das;

import com.seltenix.administration.util.ArrayConversion;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

//==============================================================================
// This class provides access to the configuration key information.
//==============================================================================
public class CfgKey implements Xmitable
{
  public String cfgKeyName;

  // Flag to transmit subkeys.
  boolean xmitSubKeys;

  CfgKeys                m_cfgSubKeys;
  Hashtable              m_cfgHash;

  public CfgKey()
  {
    xmitSubKeys = true;
    m_cfgSubKeys = new CfgKeys();
    m_cfgHash = new Hashtable();
  }

  /**
  * Return number of parameters under current key
  * @return number of parameters under current key
  */
  public int getNumPairs()
  {
    return ( m_cfgHash.size() );
  }

  /**
  * Return all cfg parameter names as a String array
  * @return all cfg parameter names under current key
  */
  public String[] getNameArray()
  {
    // Names come out in Hashtable enumeration order, not in the order they were set.
    return ( ArrayConversion.getStringArray( m_cfgHash.keys() ) );
  }

  /**
  * Return a cfg parameter specified by its name
  * @param name name of the cfg parameter to be returned
  * @return a CfgParameter if found
  * @return null if the cfg parameter cannot be found
  */
  public CfgParameter get( String name )
  {
    // Returns null when no parameter has this name.
    CfgParameter temp = (CfgParameter)m_cfgHash.get( name );
    return ( temp );
  }

  /**
  * Save a cfg parameter
  * @param name name of the cfg parameter to be saved
  * @param value value of the cfg parameter
  * @param description description of the cfg parameter
  * @param recommend recommended value of the cfg parameter
  */
  public void set( String name, String value, String description, String recommend )
  {
    // Setting an existing name replaces its earlier parameter.
    m_cfgHash.put( name, new CfgParameter( value, description, recommend ) );
  }

  /**
  * Remove a cfg parameter
  * @param name name of the cfg parameter to be removed
  */
  public void remove( String name )
  {
    m_cfgHash.remove( name );
  }

  public void addSubKey( CfgKey subKey )
  {
    // A sub key added here always has its own sub keys included when it is sent.
    subKey.xmitSubKeys = true;

    m_cfgSubKeys.addElement( subKey );
  }

  public void removeSubKeys()
  {
    m_cfgSubKeys.removeAllElements();
  }

  public CfgKeys getSubKeys()
  {
    return( m_cfgSubKeys );
  }

  public void sendViaXmit(XmitOutputStream xout)
    throws IOException, StreamException                        
  {
    xout.writeString(cfgKeyName);

    if ( m_cfgHash == null || m_cfgHash.size() == 0 )
    {
      xout.writeInt( 0 );
    }
    else
    {
      Enumeration   keys, elements;

      keys = m_cfgHash.keys();
      elements = m_cfgHash.elements();
      xout.writeInt( m_cfgHash.size() );

      // The keys and elements enumerations walk the same Hashtable in matching order, so each name
      // stays paired with its parameter. The table must not change while this loop runs.
      for ( int i = 0; i < m_cfgHash.size(); i++ )
      {
        xout.writeString( ( String )keys.nextElement() );
        xout.writeObject( ( CfgParameter )elements.nextElement() );
      }
    }

    // Sub keys are written only when this flag is set. The receiving side reads them only under
    // the same flag, so both ends must agree or the stream goes out of step.
    if ( xmitSubKeys )
    {
      if ( m_cfgSubKeys == null )
      {
        xout.writeInt( 0 );
      }
      else
      {
        xout.writeObject( m_cfgSubKeys );
      }
    }
  }

  public void receiveViaXmit(XmitInputStream xin)
    throws IOException, StreamException                        
  {
    cfgKeyName = xin.readString();

    int count = xin.readInt();

      // A fresh table replaces any parameters held before, so receiving never merges into old
      // values. A count of zero or less leaves the table empty.
      m_cfgHash = new Hashtable();

      if ( count > 0 )
      {
        for ( int i = 0; i< count; i++ )
        {
          String key = xin.readString();
          CfgParameter param = new CfgParameter();
          xin.readObject( param );
          m_cfgHash.put( key, param );
        }
      }

    if ( xmitSubKeys )
    {
      // A new collection is created so that sub keys from before are dropped rather than appended
      // to.
      m_cfgSubKeys = new CfgKeys();
      xin.readObject( m_cfgSubKeys );
    }
  }
}
