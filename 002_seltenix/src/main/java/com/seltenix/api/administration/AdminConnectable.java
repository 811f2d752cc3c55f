package com.seltenix.api.administration;

/**
 * Marker interface with no members.
 */
public interface AdminConnectable {

   
} // end of AdminConnectable interface
