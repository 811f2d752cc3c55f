package com.seltenix.search.document;

import com.seltenix.search.document.impl.FieldData;
import com.seltenix.xml.VXMLGenerator;
import com.seltenix.xml.XMLStreamable;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**========================================================
 * Contains a base implementation of basic Document 
 * manipulation methods.  
 * 
 *
 * This implementation simply stores Fields in a hashtable.
 *  Subclasses should provide specific implementations of 
 * fetching from and adding to the underlying hashtable.
 *<P>
 * ========================================================*/

public	abstract  class AbstractDocument implements Serializable, XMLStreamable 
	{
	/**
	 * Keys are lower-case field names; each value is a Vector of Field objects, one per value of a
	 * multi-valued field.
	 */
	protected	Hashtable		_fields;

	/**------------------------------------------------------
	* Constructs an empty document 
	*------------------------------------------------------*/
	protected AbstractDocument()
	   {
	   _fields = new Hashtable();
	   }
	   
	/**------------------------------------------------------
	* Returns the primary key of the document.
	* 
	* This method searches for a <CODE>`k2dockey'</CODE> pseudo-field
	* and returns its value, <CODE>null</CODE> if such a field
	* is not present.
	*------------------------------------------------------*/
	public String getDocKey()
		{
		// Routed through getField, so a subclass override of getField also changes what this
		// returns.
		Field	f = getField("k2dockey");
		
		if(f != null )
		   {
		   return f.getValue();
		   }
		
		return null;
		}
	
	/**------------------------------------------------------
	* Returns the internal document ID of this result.  
	* Returns -1 if the ID field is missing or not a number.
	*------------------------------------------------------*/
	public int getDocID()
		{
		// A value that Integer.parseInt rejects, such as a non-numeric key, gives -1 rather than
		// an exception.
		Field	f = getField("_docid");
		
		if(f != null )
			{
			try 	{ return Integer.parseInt(f.getValue());	}
			catch(Exception e)	{ return -1;		}
			}
		
		return -1;
		}
		
	/**------------------------------------------------------
	* Returns the relevance score of this document
	*------------------------------------------------------*/
	public double getScore()
		{
		// Missing or unparseable scores both read as 0.0, so a real zero score cannot be told
		// apart from an absent one.
		Field	f = getField("score");
		
		if(f != null)
			{
			try			{ return Double.valueOf(f.getValue()).doubleValue();	}
			catch (Exception e)	{ return 0.0;							}	
			}
		
		return 0.0;
		}
			
	/**------------------------------------------------------
	* Sets the relevance score of the document. 
	*------------------------------------------------------*/
	public void setScore(double newScore)
		{
		((FieldData)getField("score")).setValue(newScore + "");		
		}
	
	/**------------------------------------------------------
	* Returns the specified Field, or null if is not present.
	*------------------------------------------------------*/
	public Field getField(String p_name)
		{
		// Only the first stored value is returned; further values of a multi-valued field need
		// getFields.
		Field[] flds = getFields(p_name); 
		
		if(flds == null || flds.length == 0)
			return null;
			
		return flds[0];
		}
		
	/**------------------------------------------------------
	* Returns all values of the specified field in the document in 
	* an array, or null if none are present.
	* The field name is looked up in lower case.
	*------------------------------------------------------*/
	public Field[] getFields(String name)
		{
		// Lookup is lower-cased, so the subclasses store their keys lower-cased.
		name = name.toLowerCase();

		// Hashtable.get throws on a null key, and toLowerCase above already throws on a null name.
		Vector list = (Vector) _fields.get(name);
		Field[] flds = null;
		
		if(list != null)
			{
			// The array is a fresh copy, so callers can change it without touching _fields, though
			// the Field objects are shared.
			flds = new Field[list.size()];
			list.copyInto(flds);
			}
			
		return flds;
		}
	   
	/**------------------------------------------------------
	* Returns an array of the field names in the document.
	*------------------------------------------------------*/
	public String[] getFieldNames()
		{
		// Names come back in Hashtable order, not insertion order.
		String[] list = new String[_fields.size()];
		Enumeration e  = _fields.keys();
		int i = 0;
		
		while(e.hasMoreElements()) 
			list[i++] = (String) e.nextElement();
		return list;	
		}
		
	/**------------------------------------------------------
	* Returns true iff the document is a parent document.
	*------------------------------------------------------*/
	public boolean isParent() 
		{
		// getFields lower-cases the name; the subclasses store their keys lower-cased.
		Field f = getField("VDK_IS_PARENT");
		
		if (f != null)
			{
			String val = f.getValue();
			
			// Only the exact string "1" marks a parent; "true" or " 1" do not.
			if (val != null && val.equals("1"))
				return true;
			}

		return false;
		}
		
	/**------------------------------------------------------
	* Returns true iff the document is a child document.
	*------------------------------------------------------*/
	public boolean isChild() 
		{
		Field f = getField("_VDK_PARENT_KEYS");
		
		if (f != null)
			{
			String val = f.getValue();
			
			// Any non-empty value counts as a child marker, regardless of its content.
			if (val != null && val.length() > 0 )
				return true;
			}
			
		return false;
		}
	
	/**------------------------------------------------------
	* Returns an XML representation of the document.
	* The XML has the following formal grammar:
	*  <CODE>
	* doc := &lt;Document key=... score=... ID=...&gt;
	*        &lt;Field&gt; value &lt;/Field&gt;*
	*         &lt;/Document&gt;
	* Field		:= '&lt;Field name=... separator=... &gt;' (value range*)* &lt;/Field&gt;
	* value		:= '&lt;value catscore=...&gt;' text* '&lt;/value&gt;'
	* range		:= '&lt;range&gt;' text* '&lt;/range&gt;'
	* </CODE>
	*------------------------------------------------------*/
	public String toXML()
		{
		VXMLGenerator xmlg = new VXMLGenerator();
		String[] fnames;
		int i;
		
		xmlg.openTag("Document");
		xmlg.setAttribute("key", getDocKey());
		xmlg.setAttribute("ID", getDocID() + "");
		xmlg.setAttribute("score", getScore() + "");
		
		fnames = getFieldNames();
		for(i=0; i<fnames.length; i++)
			{
			// Names here are raw keys, while getFields lower-cases them, so a key with capitals
			// yields null and is skipped.
			String fname = fnames[i];

			// omit special fields for now
			if ("k2dockey".equals(fname) ||
				"_docid".equals(fname) ||
				"score".equals(fname) ||
				"VDK_IS_PARENT".equals(fname) ||
				"_VDK_PARENT_KEYS".equals(fname))
				{
				continue;
				}

			Field[] flds = getFields(fname);
			if(flds != null && flds[0] != null)
				{
				int j;
				xmlg.openTag("Field");
				xmlg.setAttribute("name", fname);
				// Every field must be a CategoryField here; any other Field type throws
				// ClassCastException.
				CategoryField f = (CategoryField) flds[0]; 
				String sep;
                        
				// Set the XML attribute if the field is separated
				if((sep = f.getSeparator()) != null)
					
					xmlg.setAttribute("separator", sep);

				// Enumerate across all values of the field
				for(j=0; j < flds.length; j++)
					{
					Field f2 = flds[j];
					String val = f2.getValue();
				
					// A null value is skipped but its ranges are still written, so a Field element
					// can hold ranges with no value.
					if(val != null)
						{
						xmlg.openTag("value");
						xmlg.setAttribute("catscore", ((CategoryField) f2).getCategoryScore());
						xmlg.setCharactersData(val);
						xmlg.closeTag();
						}

					String ranges[] = f2.getRanges();

					if (ranges != null)
						{
						for (int k=0; k < ranges.length; k++)
							{
							xmlg.openTag("range");
							xmlg.setCharactersData(ranges[k]);
							xmlg.closeTag();
							}
						}
					}
				xmlg.closeTag();
				}
				
			}
		
		xmlg.closeTag();	
		
		return xmlg.getXML();
		}
	}
