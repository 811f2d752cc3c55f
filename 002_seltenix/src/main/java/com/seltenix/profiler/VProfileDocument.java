package com.seltenix.profiler;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for various document types. It can not be instantiated.
 * See subclasses
 * {@link com.seltenix.profiler.VProfileBufferDocument VProfileBufferDocument},
 * {@link com.seltenix.profiler.VProfileGatewayDocument VProfileGatewayDocument},
 * and {@link com.seltenix.profiler.VProfileCollectionDocument VProfileCollectionDocument}.
 * for more information.
 */
public abstract class VProfileDocument
{
   /**
    * Returns the CAD, Serial ID, or some other identifier assigned to the document.
    * @return long Document Serial Id
    */
   public long getSerialId()
   {
   	return mSerialId;
   }
   
   /**
    * Sets the CAD, Serial ID, or some other identifier assigned to the document.
    * @param id long Document Serial Id
    */
   public void setSerialId(long id)
   {
   	mSerialId = id;
   }
   
   /**
    * Returns an enumeration of the MetaData (objects) that have
    * been previously added to the document.
    */
   public Enumeration getMetaData()
   {
   	// Created lazily, so a document without metadata gives an empty enumeration rather than null.
   	if (mMetaData == null) mMetaData = new Vector();
   	return mMetaData.elements();
   }
   
   /**
    * Returns an IEnumerator of the MetaData (objects) that have
    * been previously added to the document.
    * @return Object An IEnumerator of the MetaData objects
    * @exception VProfileException if the enumerator cannot be created
    */
   public Object getMetaDataIEnumerator() 
   	   throws VProfileException
   {
   	Object enumerator = null;
   	if (mMetaData == null) mMetaData = new Vector();
   	try 
   	{
	   Class[] types = {Class.forName("java.util.Vector")};
	   // The enumerator is built over the live vector, not a copy.
	   Object variant = Class.forName("com.seltenix.com.CEnumVariant").
			getConstructor(types).newInstance(new Object[]{mMetaData});
	   Method getEnumerator = variant.getClass().getMethod("GetEnumerator", null);
	   enumerator = getEnumerator.invoke(variant, null);
		}
	catch (Exception e)
		{
		throw new VProfileException((short) -2460, e.getMessage());
		}
   	return enumerator;
   }
   
   /**
    * Add MetaData to the Document. Null MetaData is ignored.
    * 
    * @param metaData VProfileMetaData  The MetaData to add.
    */
   public void addMetaData(VProfileMetaData metaData)
   {
   	if (mMetaData == null) mMetaData = new Vector();
   	// Null is ignored, so the count only reflects real entries.
   	if (metaData != null)
   		mMetaData.addElement(metaData);
   }
   
   /**
    * Removes all Meta-Data from the Document.
    */
   public void clearMetaData()
   {
   	if (mMetaData != null)  mMetaData.removeAllElements();
   }
   
   /**
    * Returns the number of MetaData objects in the Document.
    * 
    * @return int The number of MetaData elements in the Document.
    */
   public int getMetaDataCount()
   {
   	if (mMetaData != null) return mMetaData.size();
   	return 0;
   }
   
   /// Private Data Members
   private long mSerialId;
   private Vector mMetaData;	// element type VProfileMetaData
}
