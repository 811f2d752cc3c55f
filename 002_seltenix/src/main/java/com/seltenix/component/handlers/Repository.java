/*
 * Holds one repository's identity, meaning index, name, type and module ID, the credential codes
 * it requires and accepts, the values supplied for them, two authentication flags and the last
 * error. Setting either flag to true clears the error, and setError clears both flags, so when
 * state changes only through these methods a recorded error always comes with both flags false.
 */
package com.seltenix.component.handlers;

import java.io.Serializable;
import java.util.Hashtable;

public class Repository  implements Serializable {
   String name;
   short moduleID;
   boolean authenticated;
   boolean phaseAuthenticated;
   String index;
   int[] requiredCredentials;
   int[] optionalCredentials;
   /**
    * Both tables stay null until the first value is set, so their getters can return null.
    */
   Hashtable requiredCredentialsValues;
   Hashtable optionalCredentialsValues;
   Exception error;
   String type;

   /**
    * The rep argument becomes the name; the credential code arrays are stored by reference as
    * passed.
    */
   public Repository(String index, String rep , String type , short module, int[] requiredCredentials , int[] optionalCredentials  ) {
      this.requiredCredentials = requiredCredentials;
      this.optionalCredentials = optionalCredentials;
      this.name = rep;
      this.moduleID = module;
      this.type = type;
      this.index = index;
   }

   public int[] getRequiredCredentials() {
      return requiredCredentials;
   }
   public int[] getOptionalCredentials() {
      return optionalCredentials;
   }
   public Hashtable getRequiredCredentialsValues() {
      return requiredCredentialsValues;
   }
   public Hashtable getOptionalCredentialsValues() {
      return optionalCredentialsValues;
   }
   public void setRequiredCredentialsValue(int key, String val) {
      if (requiredCredentialsValues == null) requiredCredentialsValues = new Hashtable();
      // Keys are the Integer form of the credential code; a repeated key replaces the earlier
      // value, and a null val makes Hashtable.put throw NullPointerException.
      requiredCredentialsValues.put(new Integer(key),val);
   }
   public void setOptionalCredentialsValue(int key, String val) {
      if (optionalCredentialsValues == null) optionalCredentialsValues = new Hashtable();
      optionalCredentialsValues.put(new Integer(key),val);
   }
   public String getType() {
      return type;
   }
   public String getName() {
      return name;
   }
   /**
    * Returns the same value as getName.
    */
   public String getAias() {
      return name;
   }
   public short getModuleID() {
      return moduleID;
   }

   public boolean isAuthenticated() {
      return authenticated;
   }
   public boolean isPhaseAuthenticated() {
      return phaseAuthenticated;
   }
   public void setAuthenticated(boolean authenticated) {
      // Clearing the error only on true means setAuthenticated(false) keeps a recorded error, so
      // hasFailed stays true.
      if (authenticated) error = null;
      this.authenticated = authenticated;
   }
   public void setError(Exception e) {
      authenticated = false;
      phaseAuthenticated = false;
      this.error = e;
   }
   /**
    * Failure is judged only by a recorded exception, not by the flags, which are false both before
    * any attempt and after a failure.
    */
   public boolean hasFailed() {
      return error != null;
   }
   public void setPhaseAuthenticated(boolean phaseAuthenticated) {
      if (phaseAuthenticated) error = null;
      this.phaseAuthenticated = phaseAuthenticated;
   }
   public String getIndex() {
      return index;
   }


}
