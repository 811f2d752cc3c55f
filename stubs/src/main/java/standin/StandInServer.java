/*
 * Stand-in search/admin server (stubs/): the real search, admin and ticket servers can't be had
 * here. It speaks the SDK's wire framing: a greeting, then requests of three strings (header,
 * service, method) and their arguments, each answered by echoing the three strings, an error code
 * and the reply fields. One Handler class per service area does the answering; state stays in
 * memory.
 *
 * Start: java standin.StandInServer search.port=9920 admin.port=9950 ticket.port=9913 [name=value ...]
 * Every setting ending in ".port" opens a listening port on this machine (0 takes a free one).
 * A setting may be given more than once (user=NAME:PASSWORD, key=NAME:SECRET ...).
 * protocol=0x500 makes the greeting report protocol 5.00 instead of 6.00.
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
	/** Protocol version 6.00 (0x600), sent after the last '$' of the signature. */
	static final int PROTOCOL_VERSION = 0x600;
	/** The error code sent for a service or method that no handler answers. */
	public static final int UNKNOWN_METHOD = -1;

	private final Map<String, List<String>> settings = new LinkedHashMap<>();
	private final Map<String, ServerSocket> sockets = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public StandInServer(String... args) {
		for (String arg : args) {
			int eq = arg.indexOf('=');
			if (eq < 0)
				throw new IllegalArgumentException("not name=value: " + arg);
			settings.computeIfAbsent(arg.substring(0, eq), k -> new ArrayList<>()).add(arg.substring(eq + 1));
		}
		// One handler per service area.
		handlers.add(new ProfilerHandler(this));
		handlers.add(new ServicesHandler(this));
		handlers.add(new ViewHandler(this));
		handlers.add(new SearchHandler(this));
		handlers.add(new CoreHandler(this));
		handlers.add(new OrganizeHandler(this));
		handlers.add(new IndexHandler(this));
		handlers.add(new ParametricHandler(this));
		handlers.add(new AdminHandler(this));
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = start(args);
		for (String name : server.sockets.keySet())
			System.out.println("stand-in server: " + name + "=" + server.port(name));
	}

	/** Opens every ".port" setting on the loopback address and serves each on its own threads. */
	public static StandInServer start(String... args) throws IOException {
		StandInServer server = new StandInServer(args);
		for (String name : server.settings.keySet()) {
			if (!name.endsWith(".port"))
				continue;
			ServerSocket ss = new ServerSocket(Integer.parseInt(server.setting(name)), 50, InetAddress.getLoopbackAddress());
			server.sockets.put(name, ss);
			Thread t = new Thread(() -> server.accept(name, ss), "stand-in " + name);
			t.setDaemon(false);
			t.start();
		}
		return server;
	}

	public int port(String name) {
		return sockets.get(name).getLocalPort();
	}

	/** The first value of a setting, or null. */
	public String setting(String name) {
		List<String> v = settings.get(name);
		return v == null ? null : v.get(0);
	}

	/** The protocol version of the greeting: setting protocol (0x500 is 5.00), else PROTOCOL_VERSION. */
	int protocol() {
		return setting("protocol") == null ? PROTOCOL_VERSION : Integer.decode(setting("protocol"));
	}

	/** All values of a setting, in the order given. */
	public List<String> settings(String name) {
		return settings.getOrDefault(name, new ArrayList<>());
	}

	public <H extends Handler> H handler(Class<H> type) {
		for (Handler h : handlers)
			if (type.isInstance(h))
				return type.cast(h);
		return null;
	}

	public void stop() throws IOException {
		for (ServerSocket ss : sockets.values())
			ss.close();
	}

	private void accept(String portName, ServerSocket ss) {
		while (!ss.isClosed()) {
			try {
				Socket s = ss.accept();
				Thread t = new Thread(() -> serve(portName, s), "stand-in client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void serve(String portName, Socket s) {
		try (Socket socket = s) {
			Wire wire = new Wire(socket.getInputStream(), socket.getOutputStream());
			wire.writeInt(0);
			wire.writeString(ProcessHandle.current().pid() + "@" + socket.getLocalAddress().getHostAddress() + ":"
					+ socket.getLocalPort() + "@[Uridium V1.0]@[K2 V6.00]@Encryption=None$"
					+ protocol());
			wire.flush();
			String header;
			while ((header = wire.readString()) != null) {
				Call call = new Call(this, portName, wire, header, wire.readArg(), wire.readArg());
				boolean answered = false;
				for (Handler h : handlers)
					if (answered = h.handle(call))
						break;
				if (!answered) {
					// The arguments can't be skipped unread: answer and drop the connection.
					call.reply(UNKNOWN_METHOD);
					wire.flush();
					return;
				}
				wire.flush();
			}
		} catch (IOException e) {
			if (Boolean.getBoolean("standin.debug"))
				e.printStackTrace();
		}
	}
}
