package com.seltenix.view.xmit;

/**
 * Base of the view service requests: a K2 RPC argument whose ticket the transport adds when the
 * context has one.
 */
public abstract class VViewArg extends com.seltenix.rpc.transport.k2.K2RPCArg {

	/**
	 * 2: the ticket is optional, as for the server info request; view requests carry no ticket of
	 * their own.
	 */
	public short getTicketSpec() {
		// Every view request inherits this value unless it overrides getTicketSpec itself.
		return 2;
	}
}
