package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCArg;

/**
 * Base of the parametric (PI) service arguments. Arguments that do not say otherwise always send
 * the ticket (ticket spec 1).
 */
public abstract class K2ParaArg extends RPCArg implements Cloneable {

    /**
     * Subclasses may override this. Every argument shown here keeps 1.
     */
    public short getTicketSpec() {
	return 1;
    }

    public Object clone() throws CloneNotSupportedException {
	return super.clone();
    }
}
