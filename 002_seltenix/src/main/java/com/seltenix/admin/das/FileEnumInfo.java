/*
 * Holds a directory listing as two parallel arrays, a name and an is-file flag for each entry. It
 * travels as a short count followed by one string and one boolean per entry.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class FileEnumInfo implements Xmitable
{
   String[] nameArray;
   boolean[] isFileArray;

   public FileEnumInfo()
   {
   }

   public FileEnumInfo( String[] nameArray, boolean[] isFileArray )
   {
      this.nameArray = nameArray;
      this.isFileArray = isFileArray;
   }

   public String[] getNameArray()
   {
      return nameArray;
   }

   public short getNumNames()
   {
      return nameArray == null ? 0 : (short) nameArray.length;
   }

   public boolean[] getIsFileArray()
   {
      return isFileArray;
   }

   public void sendViaXmit( XmitOutputStream out )
      throws IOException, StreamException
   {
      // isFileArray is indexed alongside nameArray, so it must be at least as long. A null
      // nameArray sends only a count of 0, so the receiver builds empty arrays rather than null
      // ones.
      if ( nameArray != null ) {
         out.writeShort( getNumNames() );
         for ( int i = 0; i < nameArray.length; ++i ) {
            out.writeString( nameArray[i] );
            out.writeBoolean( isFileArray[i] );
         }
      } else {
         out.writeShort( getNumNames() );
      }
   }

   public void receiveViaXmit( XmitInputStream in )
      throws IOException, StreamException
   {
      // A negative count makes the array allocations throw NegativeArraySizeException.
      short numNames = in.readShort();
      nameArray = new String[numNames];
      isFileArray = new boolean[numNames];

      for ( int i = 0; i < numNames; ++i ) {
         nameArray[i] = in.readString();
         isFileArray[i] = in.readBoolean();
      }
   }
}
