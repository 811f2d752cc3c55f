package com.seltenix.rpc.transport.k2;

import com.seltenix.rpc.transport.RPCArg;

/**
 * Arguments of a call to the K2 base service ("[K2 V...]").
 */
public abstract class K2RPCArg extends RPCArg {
}
