package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.TicketServer;
import com.seltenix.xmit.k2.server.TicketServerImpl;

/**
 *
 * Implementation of an interface to hold specifications for individual
 * ticket servers, as returned by the list call to the ticket
 * server, assuming that the ticket server is a K2 server.
 *
 * @see TicketServerImpl
 *
 */
public class TicketImpl
	implements TicketServer
{
        TicketServerImpl _impl;
	public TicketImpl(TicketServerImpl impl) {
	   // A null impl is allowed. The getters then return null for strings and 0 for numbers.
	   _impl = impl;
	}
		public String getServerSpec()
		{
			return _impl == null ? null : _impl.serverSpec;
		};

		public String getServerAlias()
		{
		  return _impl == null ? null : _impl.serverAlias;
		};

		public short getNumThreads()
		{
			return _impl == null ? (short) 0 : _impl.numThreads;
		};

		public short getState()
		{
			return _impl == null? (short) 0 : _impl.state;
		};

		public String getDescription()
		{
			return _impl == null ? null : _impl.description;
		};
}
