/*
 * Stand-in search/admin server (stubs/): one request as it came in (header, service, method), with
 * the wire to read its arguments from and to write the reply on.
 */
package standin;

import java.io.IOException;

public class Call extends Wire {
	public final StandInServer server;
	/** The name of the port setting the call came in on, e.g. "search.port". */
	public final String portName;
	public final String header;
	public final String service;
	public final String method;
	private final Wire wire;
	private boolean replied;

	Call(StandInServer server, String portName, Wire wire, String header, String service, String method) {
		super(null, null);
		this.server = server;
		this.portName = portName;
		this.wire = wire;
		this.header = header;
		this.service = service;
		this.method = method;
	}

	/** Echoes header, service and method, then the error code; the reply fields follow it. */
	public void reply(int code) throws IOException {
		replied = true;
		wire.writeString(header);
		wire.writeString(service);
		wire.writeString(method);
		wire.writeInt(code);
	}

	public boolean replied() {
		return replied;
	}

	@Override public void setCharSet(String charset) { wire.setCharSet(charset); }
	@Override public String readString() throws IOException { return wire.readString(); }
	@Override public void writeString(String s) throws IOException { wire.writeString(s); }
	@Override public byte[] readBytes() throws IOException { return wire.readBytes(); }
	@Override public void writeBytes(byte[] b) throws IOException { wire.writeBytes(b); }
	@Override public void flush() throws IOException { wire.flush(); }
}
