package com.seltenix.parametric.info;

import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.TaxonomyProperties;
import com.seltenix.search.info.AbstractIndexInfo;

import java.util.Date;
import java.util.Properties;

/**
 * This interface defines methods to access Parametric
 * core index related information.
 */
public interface PIInfo extends AbstractIndexInfo
{
  /**
   * @return The K2 collection alias
   */
  public String getCollAlias();

  /** 
   * @return Directory path to the K2 collection owned by this PI.  
   */
  public String getCollPath();

  /**
   * @return Date and time when the collection was last populated, 
   * updated or changed.
   */
  public Date getLastUpdate();

  /**
   * @return The number of threads used to populate this collection
   */
  public short getNumThreads();

  /**
   * @return The list of bucketset names defined in this index, or null
   * if no bucketsets are defined for this collection. 
   */
  public String[] getBucketsetNames();

  /**
   * @return Properties for a bucketset per reference name.
   * @param name The logical name for the bucketset.
   */
  public BucketsetProperties getBucketsetProperties(String name);


  /**
   * @return The list of valid taxonomy names defined in this index, or null
   * if no taxonomies are defined for this collection.
   */
  public String[] getTaxonomyNames();
  
  /**
   * @return Properties for a taxonomy per reference name
   * @param name The logical name for the taxonomy.
   */
  public TaxonomyProperties getTaxonomyProperties(String name);
  
  /** 
   * @return Names of topic sets enabled for this collection
   */
  public String[] getEnabledTopicsets();

  /**
   * @return Mapping of K2 field names to XML/external field names for this collection<p>
   * In the Properties object, name - value pairs look like this:<p>
   * (VDK Field name, XML field name).
   * K2 field name is the key and XML field is the value.
   */
  public Properties getFieldMappings();

  /**
   * @return mapping of K2 document fields to XML/external document properties for this collection.
   */
  public Properties getDocMappings();
}
