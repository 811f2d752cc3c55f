/*
 * Holds the statistics of one parametric index, as the statistics loader fills them from a DAS
 * record, and exposes them through the ParametricIndexStatistics interface. Every setter calls
 * setModified(true) before it stores anything, so even a null or unchanged value flags the object.
 * String and Date fields are copied on the way in and out, so callers and this object do not share
 * those instances. The numeric setters clear their field before the range check, and the taxonomy
 * names live in a growable list that can be replaced whole or set one entry at a time.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.AdminSupport;
import com.seltenix.api.administration.support.ParametricIndexStatistics;

import java.util.Date;
import java.util.Vector;

public class VA_ParametricIndexStatisticsContainer extends AdminSupport implements ParametricIndexStatistics
{
   private String               m_alias              = null;
   private String               m_path               = null;
   private String               m_locale             = null;
   private String               m_characterMap    = null;
   /**
    * Defaults to the time of construction, so a container whose setLastModified is never called
    * still reports a date rather than null.
    */
   private Date                 m_lastModified       = new Date();
   private int                  m_partitionCount  = 0;
   private long                 m_partitionSize      = 0L;
   private String               m_version            = null;
   private long                 m_lastDocId       = 0L;
   /**
    * Starts empty and is replaced by a fresh Vector in setTaxonomyDefinitionNameList(String[]), so
    * other code should not keep a reference to it.
    */
   private Vector               m_taxDefNameList     = new Vector();


   public VA_ParametricIndexStatisticsContainer()
   {
   }


   /**
    * Calls super(source) even when source is null; only the field copies are guarded. The getters
    * already return copies, so the new object gets its own String and Date instances. The taxonomy
    * name list is not copied, so the new object starts with an empty list.
    */
   public VA_ParametricIndexStatisticsContainer(VA_ParametricIndexStatisticsContainer source)
   {
      super(source);

	  // Copy over the attributes from the source
	  if (null != source)
	  {
		 m_alias            = source.getAlias();
         m_path          = source.getPath();
         m_locale           = source.getLocale();
         m_characterMap  = source.getCharacterMap();
         m_lastModified     = source.getLastModified();
         m_partitionCount  = source.getNumberPartitions();
         m_partitionSize    = source.getTotalPartitionSizeInKb();
         m_version          = source.getVersion();
         m_lastDocId     = source.getLastDocumentId();
	  }
   }


   /**
    * Builds the duplicate through the copy constructor, so it carries the scalar fields but an
    * empty taxonomy list.
    */
   public AdminSupport duplicate()
   {
      return (AdminSupport)(new VA_ParametricIndexStatisticsContainer(this));
   }

   //*******************************************************************
   // Setter and getter methods
   //*******************************************************************

   // Specifies the alias name of the parametric index
   public String getAlias()
   {
      // Returns a new String with the same text, or null when no alias is set; the other String
      // getters follow the same pattern.
      String   temp  = null;

      if (null != m_alias)
         temp = new String(m_alias);

      return temp;
   }

   public void setAlias(String alias)
   {
      setModified(true);
      // The field is cleared before the null test, so passing null stores null instead of keeping
      // the previous alias.
      m_alias = null;

      if (null != alias)
         m_alias = new String(alias);
   }


   // Specifies the physical path of the parametric index
   public String getPath()
   {
      String   temp  = null;

      if (null != m_path)
         temp = new String(m_path);

      return temp;
   }

   public void setPath(String path)
   {
      setModified(true);
      m_path = null;

      if (null != path)
         m_path = new String(path);
   }


   // Specifies the language of documents that a parametric index supports.
   public String getLocale()
   {
      String   temp  = null;

      if (null != m_locale)
         temp = new String(m_locale);

      return temp;
   }

   public void setLocale(String locale)
   {
      setModified(true);
      m_locale = null;

      if (null != locale)
         m_locale = new String(locale);
   }


   // Specifies the character map used to encode bytes in the parametric index.
   public String getCharacterMap()
   {
      String   temp  = null;

      if (null != m_characterMap)
         temp = new String(m_characterMap);

      return temp;
   }

   public void setCharacterMap(String characterMap)
   {
      setModified(true);
      m_characterMap = null;

      if (null != characterMap)
         m_characterMap = new String(characterMap);
   }


   // Specifies the date and time when the parametric index the last built and / or updated
   public Date getLastModified()
   {
      Date  temp  = null;

      if (null != m_lastModified)
         temp = new Date(m_lastModified.getTime());

      return temp;
   }

   /**
    * Stores a new Date built from getTime(), so later changes to the caller's Date do not reach
    * this object; null stores null.
    */
   public void setLastModified(Date lastModified)
   {
      setModified(true);
      m_lastModified = null;

      if (null != lastModified)
         m_lastModified = new Date(lastModified.getTime());
   }


   // Specifies the number of partitions the parametric index has
   public int getNumberPartitions()
   {
      return m_partitionCount;
   }

   public void setNumberPartitions(int partitionCount) throws ConfigurationException
   {
      setModified(true);
      // Zeroing first means that if checkRangeValue throws, the count stays 0 rather than keeping
      // its old value.
      m_partitionCount   = 0;
      // The bounds run from 0 to Integer.MAX_VALUE, and the assignment below runs only when the
      // check returns normally.
      checkRangeValue(new Integer(partitionCount), 0,
         java.lang.Integer.MAX_VALUE);
      m_partitionCount   = partitionCount;
   }


   // Specifies the total size of the parametric index partitions in kilobytes
   public long getTotalPartitionSizeInKb()
   {
      return m_partitionSize;
   }

   /**
    * The value is already in kilobytes. The statistics loader rounds bytes to the nearest kilobyte
    * before calling this, for example 1536 bytes becomes (1536 + 512) / 1024 = 2.
    */
   public void setTotalPartitionSizeInKb(long partitionSize)  throws ConfigurationException
   {
      setModified(true);
      m_partitionSize   = 0;
      checkRangeValue(new Long(partitionSize), 0L,
         java.lang.Long.MAX_VALUE);
      m_partitionSize   = partitionSize;
   }


   // Specifies the parametric index's format version number.
   public String getVersion()
   {
      String   temp  = null;

      if (null != m_version)
         temp = new String(m_version);

      return temp;
   }

   public void setVersion(String version)
   {
      setModified(true);
      m_version = null;

      if (null != version)
         m_version = new String(version);
   }


   // Specifies the last ID that was assigned to a document in the parametric index
   public long getLastDocumentId()
   {
      return m_lastDocId;
   }

   public void setLastDocumentId(long lastDocId) throws ConfigurationException
   {
      setModified(true);
      // Same clear-then-check order as the other numeric setters: a failed check leaves 0.
      m_lastDocId    = 0L;
      checkRangeValue(new Long(lastDocId), 0L,
         java.lang.Long.MAX_VALUE);
      m_lastDocId    = lastDocId;
   }


   // Specifies the taxonomy definitons in a Parametric Index
   public String[] getTaxonomyDefinitionNameList()
   {
      // The array is new and sized to the current list, but its elements are the same String
      // objects held in the list.
      String[]  temp = new String[m_taxDefNameList.size()];

      m_taxDefNameList.copyInto(temp);
      return (String[])temp;
   }

   public String getTaxonomyDefinitionNameList(int index) throws ArrayIndexOutOfBoundsException
   {
      // elementAt throws ArrayIndexOutOfBoundsException when index is negative or not below the
      // list size.
      return new String((String)m_taxDefNameList.elementAt(index));
   }

   public void setTaxonomyDefinitionNameList(String[] names)
   {
      // Marks the object as modified even when names is null, and a null array resets the list to
      // empty.
      setModified(true);

      // If the list is valid
      if (null != names)
      {
         // Create the list of the same size
         // Copy over each update list
         m_taxDefNameList = new Vector(names.length);

         for (int i = 0; i < names.length; i++)
         {
            // Null entries are skipped, so {"a", null, "b"} gives a list of two names and the
            // later indexes shift down.
            if (null != names[i])
               m_taxDefNameList.addElement(new String(names[i]));
         }

         names = null;
      }
      else
         m_taxDefNameList = new Vector();
   }

   public void setTaxonomyDefinitionNameList(int index, String name)
     throws ArrayIndexOutOfBoundsException
   {
      // The modified flag is set before AdminHelper.setVector runs, so it stays set even if that
      // call throws.
      setModified(true);
      AdminHelper.setVector(m_taxDefNameList, index, name);
   }


   public String  toString()
   {
      StringBuffer   buffer   = new StringBuffer();

      // Starts with the base class's text and then adds one labelled line per field, printing the
      // raw fields rather than the copies the getters return.
      buffer.append(super.toString());
      buffer.append("  Alias                         : ").append(m_alias).append("\n");
      buffer.append("  Path                          : ").append(m_path).append("\n");
      buffer.append("  Locale                        : ").append(m_locale).append("\n");
      buffer.append("  Character Map                 : ").append(m_characterMap).append("\n");
      buffer.append("  Date Last Modified            : ").append(
		             AdminHelper.formatDateToString(m_lastModified, "yyyy-MM-dd HH:mm:ss")).append("\n");
      buffer.append("  Number of Partitions          : ").append(m_partitionCount).append("\n");
      buffer.append("  Total Size of Partitions (kb) : ").append(m_partitionSize).append("\n");
      buffer.append("  Version                       : ").append(m_version).append("\n");
      buffer.append("  Last Document ID              : ").append(m_lastDocId).append("\n");
      // Prints the list through Vector.toString, which shows the names in square brackets
      // separated by commas.
      buffer.append("  Taxonomy Definition Name list : ").append(m_taxDefNameList).append("\n");

      return buffer.toString();
   }

}
