/*
 * Declares whole-array and indexed get/set accessors for two lists on an implementing object: the
 * ticket services that authenticate it and its external tickets. The indexed forms may throw
 * ArrayIndexOutOfBoundsException for an index outside the list.
 */
package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.TicketService;

public interface AuthenticationInterface {

  public TicketService[] getAuthenticatedByList(); 
  public TicketService getAuthenticatedByList(int index) throws ArrayIndexOutOfBoundsException; 
  public void setAuthenticatedByList(TicketService []authBy); 
  public void setAuthenticatedByList(int index, TicketService authBy) throws ArrayIndexOutOfBoundsException;

  public ExternalTicket[] getExternalTicketList();
  public ExternalTicket getExternalTicketList(int index) throws ArrayIndexOutOfBoundsException;
  public void setExternalTicketList(ExternalTicket[] externalTickets);
  public void setExternalTicketList(int index, ExternalTicket externalTicket) throws ArrayIndexOutOfBoundsException;

}
