/*
 * Read-only PIInfo backed by a K2PIGetInfoOut reply. setInfo stores the reply and indexes its
 * bucketset and taxonomy definitions by lowercased name, so the two property lookups ignore case.
 * Name lists, topic sets and field mappings are rebuilt from the raw definition arrays on every
 * call. Until setInfo receives a non-null reply, getters return null or 0; getAlias is the
 * exception and returns the constructor's name. setInfo never clears the two tables, so entries
 * from an earlier reply remain unless a later reply has the same name.
 */
package com.seltenix.parametric.info.impl;

import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.xmit.k2.para.K2PIGetInfoOut;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

public class PIInfoImpl implements PIInfo, Serializable
{
  private K2PIGetInfoOut _info;
  /**
   * Lowercased bucketset name mapped to BucketsetProperties; filled only by setInfo.
   */
  private Hashtable _bsProps = new Hashtable();
  private Hashtable _taxProps = new Hashtable();
  private String _piName;

  /**
   * Each bucketset and taxonomy definition must carry a "name" property; calling toLowerCase on a
   * missing name throws NullPointerException.
   */
  public void setInfo(K2PIGetInfoOut pii)
  {
    _info = pii;
    if(_info == null)
      return;
    if(_info._bucketSetDefs != null)
    {
      for(int i=0,n=_info._bucketSetDefs.length;i<n;i++)
      {
        Properties p = _info._bucketSetDefs[i];
        _bsProps.put(p.getProperty("name").toLowerCase(), new BucketsetProperties(p));
      }
    }

    if(_info._taxDefs != null)
    {
      for(int i=0,n=_info._taxDefs.length;i<n;i++)
      {
        _taxProps.put(_info._taxDefs[i].getProperty("name").toLowerCase(),
                            new TaxonomyProperties(_info._taxDefs[i]));
      }
    }
  }

  public PIInfoImpl(String piName)
  {
      _piName = piName;
  }

  public BucketsetProperties getBucketsetProperties(String name)
  {
    // The name must be non-null. Because both sides are lowercased, "Price" and "price" find the
    // same entry; an unknown name returns null.
    return (BucketsetProperties) _bsProps.get(name.toLowerCase());
  }

  public TaxonomyProperties getTaxonomyProperties(String name)
  {
    return (TaxonomyProperties) _taxProps.get(name.toLowerCase());
  }

  /**
   * Returns names in their original case and in definition order, in a new array on every call.
   */
  public String[] getBucketsetNames()
  {
     if(_info != null)
     {
        if(_info._bucketSetDefs != null)
        {
          int n = _info._bucketSetDefs.length;
          String[] names = new String[n];
          for(int i=0; i < n; i++)
          {
             names[i] = _info._bucketSetDefs[i].getProperty("name");
          }
          return names;
        }
        else return null;
     }
     else return null;
  }

  public String[] getTaxonomyNames()
  {
     if(_info != null)
     {
        if(_info._taxDefs != null)
        {
          int n = _info._taxDefs.length;
          String[] names = new String[n];
          for(int i=0; i < n; i++)
          {
             names[i] = _info._taxDefs[i].getProperty("name");
          }
          return names;
        }
        else return null;
     }
     else return null;
  }

  /**
   * Reads every definition in _tsDefs by its "name" property, in the same way as the other name
   * lists.
   */
  public String[] getEnabledTopicsets()
  {
    if(_info != null)
     {
        if(_info._tsDefs != null)
        {
          int n = _info._tsDefs.length;
          String[] names = new String[n];
          for(int i=0; i < n; i++)
          {
             names[i] = _info._tsDefs[i].getProperty("name");
          }
          return names;
        }
        else return null;
     }
     else return null;
  }

  /**
   * Builds a Properties object from _vdkFields, keyed by each field's "name" and valued by its
   * propName attribute. For example, a field with name=title and xmlField=heading yields
   * title→heading. A field lacking either value is skipped, so the result can be empty; it is null
   * only when there is no info or no field array.
   */
  private Properties getMappings(String propName)
  {
    if(_info != null)
     {
        if(_info._vdkFields != null)
        {
          int n = _info._vdkFields.length;
          Properties props = new Properties();
          for(int i=0; i < n; i++)
          {
             String key = _info._vdkFields[i].getProperty("name");
             String val = _info._vdkFields[i].getProperty(propName);
             if(key != null && val != null) props.put(key, val);
          }
          return props;
        }
        else return null;
     }
     else return null;
  }

  public Properties getFieldMappings()
  {
      return getMappings("xmlField");
  }

  public Properties getDocMappings()
  {
      return getMappings("xmlDoc");
  }

  // methods of index info class
  public String getCollAlias()
  {
     if(_info != null)
     {
        return _info._collAlias;
     }
     else return null;
  }

  public String getCollPath()
  {
     if(_info != null)
     {
        return _info._collPath;
     }
     else return null;
  }

  public String getPath()
  {
     if(_info != null)
     {
        return _info._piPath;
     }
     else return null;
  }

  public Date getLastUpdate()
  {
    if(_info != null)
     {
        return _info._lastUpdate;
     }
     else return null;
  }

  /**
   * Comes from the constructor, so it is available even before setInfo.
   */
  public String getAlias()
  {
      return _piName;
  }

  public String getDescription()
  {
     if(_info != null)
     {
        return _info._description;
     }
     else return null;
  }

  public String getLocale()
  {
     if(_info != null)
     {
        return _info._locale;
     }
     else return null;
  }

  public String getCharSet()
  {
     if(_info != null)
     {
        return _info._charSet;
     }
     else return null;
  }

  /**
   * Returns 0 when no reply has been set; getState below behaves the same way.
   */
  public short getNumThreads()
  {
     if(_info != null)
     {
        return _info._numThreads;
     }
     else return (short) 0;
  }

 public short getState()
 {
     if(_info != null)
     {
        return _info._state;
     }
     else return (short) 0;
  }
}
