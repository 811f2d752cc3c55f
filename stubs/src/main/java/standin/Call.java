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
		reply(method, code);
	}

	/** As reply(int), with the given method in place of the one called (a reply read as another). */
	public void reply(String method, int code) throws IOException {
		replied = true;
		wire.writeString(header);
		wire.writeString(service);
		wire.writeString(method);
		wire.writeInt(code);
	}

	/**
	 * Reads the ticket block that may follow the arguments of a call: "" or "0" when the caller
	 * has no user, else 1, the ticket, the ticket state and the user's credentials (an array; the
	 * stand-in reads only an empty one). A request sent without one (e.g. straight through
	 * K2Invoker) ends with its arguments, so nothing more has arrived: then it returns null, as it
	 * does without a user; else the ticket.
	 */
	public String readTicket() throws IOException {
		if (wire.available() == 0)
			return null;
		String marker = readArg();
		if (marker.isEmpty() || Integer.parseInt(marker.trim()) == 0)
			return null;
		String ticket = readArg();
		readInt();
		if (readInt() != 0)
			throw new IOException("stand-in: user credentials in a ticket block are not read");
		return ticket;
	}

	/** Encryption goes on for the rest of the connection, from the next byte written or read. */
	void startEncryption(String name, char[] secret) throws IOException {
		wire.startEncryption(name, secret);
	}

	public boolean replied() {
		return replied;
	}

	@Override public void setCharSet(String charset) { wire.setCharSet(charset); }
	@Override public String getCharSet() { return wire.getCharSet(); }
	@Override public String readString() throws IOException { return wire.readString(); }
	@Override public void writeString(String s) throws IOException { wire.writeString(s); }
	@Override public byte[] readBytes() throws IOException { return wire.readBytes(); }
	@Override public void writeBytes(byte[] b) throws IOException { wire.writeBytes(b); }
	@Override public void flush() throws IOException { wire.flush(); }
}
