/*
 * Stand-in search/admin server (stubs/): the calls every server answers. "UridumService" (sic, as
 * the SDK spells it): Ping, and SendEncryptionKey, which turns on the SDK's cipher with the secret
 * of the named key (settings key=NAME:SECRET; an unknown name gets K2 error -1516). The K2 base
 * service "[K2 V...]" method 527 (its ServerGetInfoOut layout; SearchHandler answers the legacy
 * layout on k2.port): server info, answered with one server made from the settings (alias=NAME,
 * host=NAME, domain=NAME, das.alias=NAME, ticket.port), the collections of the shared document
 * store (Documents) with the repositories of SearchHandler, and this process (CPUs, memory).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

public class CoreHandler implements Handler {
	/** K2Error_UnknownEncryptionKey. */
	public static final int UNKNOWN_KEY = -1516;

	private final StandInServer server;

	public CoreHandler(StandInServer server) {
		this.server = server;
	}

	@Override
	public boolean handle(Call call) throws IOException {
		if ("UridumService".equals(call.service)) {
			if ("Ping".equals(call.method)) {
				call.reply(0);
				return true;
			}
			if ("SendEncryptionKey".equals(call.method)) {
				sendEncryptionKey(call);
				return true;
			}
			return false;
		}
		if (call.service.startsWith("[K2 V") && "527".equals(call.method)) {
			serverInfo(call);
			return true;
		}
		return false;
	}

	private void sendEncryptionKey(Call call) throws IOException {
		String name = call.readArg();
		for (String key : server.settings("key")) {
			int colon = key.indexOf(':');
			if (colon > 0 && key.substring(0, colon).equals(name) && colon < key.length() - 1) {
				// The reply still goes out in clear; what follows it is encrypted.
				call.reply(0);
				call.startEncryption(name, key.substring(colon + 1).toCharArray());
				return;
			}
		}
		call.reply(UNKNOWN_KEY);
	}

	/** Arguments: charset, server alias (empty: this server), ticket block. */
	private void serverInfo(Call call) throws IOException {
		String charSet = call.readArg();
		// The strings after it go in the charset it names; the connection keeps its own after.
		String connCharSet = call.getCharSet();
		if (!charSet.isEmpty() && Charset.isSupported(charSet))
			call.setCharSet(charSet);
		try {
			String alias = call.readArg();
			call.readTicket();
			writeServerInfo(call, charSet, alias);
		} finally {
			call.setCharSet(connCharSet);
		}
	}

	private void writeServerInfo(Call call, String charSet, String alias) throws IOException {
		String myAlias = or(server.setting("alias"), "standin");
		call.reply(0);
		if (!alias.isEmpty() && !alias.equals(myAlias)) {
			call.writeInt(0);
			return;
		}
		String host = or(server.setting("host"), "localhost");
		Runtime rt = Runtime.getRuntime();
		int cpus = rt.availableProcessors();
		call.writeInt(1);
		// ServerStatus: docs per search, CPUs, CPU use, memory use (%), failed connections, searches/s.
		call.writeInt(0);
		call.writeInt(cpus);
		// CPU use, failed connections and searches per second always go out as 0 here, whatever
		// the load, where a running search server reports measured figures.
		call.writeInt(0);
		call.writeInt((rt.totalMemory() - rt.freeMemory()) * 100 / rt.maxMemory());
		call.writeInt(0);
		call.writeInt(0);
		call.writeString(host + ":" + server.port(call.portName));
		call.writeString(myAlias);
		call.writeString(or(server.setting("das.alias"), ""));
		call.writeString(or(server.setting("domain"), ""));
		call.writeInt(StandInServer.PROTOCOL_VERSION);
		call.writeInt(0); // not foreign
		call.writeInt(0); // server type
		Documents docs = Documents.of(server);
		List<String> colls = docs.collections();
		String dir = server.setting("docs");
		boolean ticketServer = server.setting("ticket.port") != null;
		call.writeInt(colls.size());
		call.writeInt(0); // knowledge trees
		call.writeInt(ticketServer ? 1 : 0);
		call.writeInt(0); // parametric indexes
		call.writeInt(0); // recommendation indexes
		for (int i = 0; i < cpus; i++)
			call.writeInt(i);
		for (String name : colls) {
			call.writeString(dir == null ? "" : new File(dir, name).getPath());
			call.writeString(name);
			call.writeString("englishx"); // locale
			call.writeString(charSet);
			call.writeString(docs.docs(name).size() + " documents");
			call.writeBoolean(false); // stream file
			call.writeInt(0); // service type
			call.writeInt(0); // fields
			call.writeInt(1); // threads
			call.writeInt(docs.state(name));
			call.writeInt(0); // doc access
			server.handler(SearchHandler.class).writeRepositories(call);
			call.writeBoolean(false); // PE doc
		}
		call.writeInt(0); // profilers
		if (ticketServer) {
			call.writeString(myAlias + "_ticket");
			call.writeString(or(server.setting("domain"), ""));
			call.writeInt(0);
			call.writeInt(StandInServer.PROTOCOL_VERSION);
			call.writeString("ticket server");
			call.writeString(host + ":" + server.port("ticket.port"));
			call.writeInt(1);
			call.writeInt(0);
		}
		call.writeBoolean(false); // PE user
	}

	private static String or(String v, String def) {
		return v == null ? def : v;
	}
}
