/*
 * Adapts a K2 repository record to the Repository interface by subclassing it, so the getters read
 * the inherited fields directly. The copy constructor fills those fields from an existing record,
 * and the two key getters hand back new arrays.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.Repository;

/****
 * 
 *     Implementation of incoming message structure for ticket server messages.
 *   
 *  @see com.seltenix.xmit.k2.server.RepositoryImpl 
 */ 
public class RepositoryImpl 
     extends com.seltenix.xmit.k2.server.RepositoryImpl 
     implements Repository {


  public RepositoryImpl() {}
  /**
   * Copies the record field by field; the two key arrays are assigned by reference, so rd and this
   * object share them. A null rd throws NullPointerException.
   */
  public RepositoryImpl(com.seltenix.xmit.k2.server.RepositoryImpl rd) {
        super();  
        this.typeName = rd.typeName;
        this.name = rd.name;
        this.guid = rd.guid;
        this.secModID = rd.secModID;
        this.credState = rd.credState;
        this.id = rd.id;
        this.requiredKeys = rd.requiredKeys;
        this.optionalKeys = rd.optionalKeys;
  }
    public String getTypeName() {
       return typeName;
    }
    public String getName() {
      return name;
    }
    public String getGUID() {
       return guid;
    }
    public int getSecurityModuleID() {
      return secModID;
    }
    public long getID() {
       return id;
    }
    public short getCredState() {
      return credState;
    }

    /**
     * Returns a new array, so a caller cannot change the stored keys through it; a null array
     * stays null, and each element is turned into a String by concatenation.
     */
    public String[] getRequiredKeys() {
         if (requiredKeys == null) return null;
         String[] strArray = new String[requiredKeys.length];
         for (int i=0; i<strArray.length; i++)
            strArray[i] = requiredKeys[i] + "";
         return strArray;
    }

    public String[] getOptionalKeys() {
         if (optionalKeys == null) return null;
         String[] strArray = new String[optionalKeys.length];
         for (int i=0; i<strArray.length; i++)
            strArray[i] = optionalKeys[i] + "";
         return strArray;
    }
}
