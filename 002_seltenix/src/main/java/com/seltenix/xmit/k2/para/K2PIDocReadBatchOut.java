package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.search.document.impl.FieldData;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Result of a DocReadBatch call.
 *
 *   _piFields holds one Hashtable per row, mapping each select's name
 *      to the FieldData[] values read for it
 *	
 *   _fields holds one Properties per row, mapping each field name
 *      to its value
*/
public class K2PIDocReadBatchOut extends RPCOut
 {

	/**
	 * Result rows arrive in two blocks. First come the per-select values for every row, then the
	 * named field values for every row.
	 */
	public K2PIBrowseSelect[] _selectArray;
	public long _numRows;
	public Vector _fields;
	public Vector _piFields;
	public String fieldNames[];
	
	public K2PIDocReadBatchOut ()		  
 	 {super();
 	 fieldNames = null;
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        _numRows = xis.readUInt();
        int i;
        // A negative select count is rejected. The selects must be read before the rows, because
        // their names key each row's Hashtable.
        int selectsCount = xis.readInt();
		
        // read the selects
        int rowstart;
        if (selectsCount < 0)
          throw new IOException("Invalid select count: " + selectsCount);
        Vector selects = new Vector();
        for (i = 0; i < selectsCount; i++)
          { K2PIBrowseSelect select = new K2PIBrowseSelect();
            xis.readObject(select);
            selects.addElement(select);
          }
        _selectArray = new K2PIBrowseSelect[selects.size()];
        selects.copyInto(_selectArray);

        _piFields = new Vector();  // one Hashtable per row
        for (rowstart = 0; rowstart < _numRows; rowstart++) {

          Hashtable rowOut = new Hashtable();
          for (int colstart = 0; colstart < selectsCount; colstart++)
            { int elements = xis.readInt();
            if (elements == 0)
              continue; // no values for this select

            if (elements < 0)
              throw new IOException("Invalid value count: " + elements);

            Vector values = new Vector();
            for (int k = 0; k < elements; k++)
              { FieldData fd = new FieldData();
                fd.setValue(xis.readString());
                values.addElement(fd);
              }
            FieldData [] feels = new FieldData[values.size()];
            values.copyInto(feels);

            if (elements > 0) {
           int j;
			 // read the scores
			 if (xis.readBoolean()) {
				for (j = 0; j < elements; j++)
				{ 
				int s = xis.readInt();
				if(s>10000) s = 10000;
				feels[j].setScore(s); 
				}
			 }
			 
			 // read the ranges
			 if (xis.readBoolean()) { 
				for(j = 0; j < elements; j++)
				{
				String[] r = xis.readStringArray();
				feels[j].setRanges(r);
				}
			 } 
	                
	      }

            // append the feels to any already stored under this select's name
            FieldData[] oldFeels;
            // Two selects can share a name. Their values are then joined in select order, so 2
            // values followed by 3 give one array of 5.
            if ((oldFeels = (FieldData[])rowOut.get(_selectArray[colstart]._name)) == null) {
              rowOut.put(_selectArray[colstart]._name, feels);
            } else {
              FieldData[] newFeels = new FieldData[oldFeels.length + feels.length];
              System.arraycopy(oldFeels, 0, newFeels, 0, oldFeels.length);
              System.arraycopy(feels, 0, newFeels, oldFeels.length, feels.length);
              rowOut.put(_selectArray[colstart]._name, newFeels);
            }

          }  // end num columns(selects)
          _piFields.addElement(rowOut);
        }  // end num rows

        // Read the second block of data received.
        _fields = new Vector();

        // Read in the names of the fields
        fieldNames = xis.readStringArray();

        // Read in the fields
        for (rowstart = 0; rowstart < _numRows; rowstart++) {
          Properties fieldsRow = new Properties();

          for (i=0; i < fieldNames.length; i++) {
            String value = xis.readString();
            // Missing field values are stored as empty strings, because Properties does not accept
            // null values.
            if (value == null)
               value = "";

            fieldsRow.put(fieldNames[i], value);
          }
          _fields.addElement(fieldsRow);
        }

    }

}
