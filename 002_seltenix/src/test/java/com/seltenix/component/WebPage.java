/*
 * Acts as one browser session on the sample web application without a servlet container. webRoot
 * copies the application into a temporary folder and rewrites the server ports and any extra text
 * in its config/app.xml. open parses a URL's query string, and submit scrapes a drawn form's
 * fields. Both pass a parameter map to request, which wraps proxies of the session, request,
 * response and servlet context in a minimal PageContext and hands it to VComponents.getInstance.
 * The session map lives as long as the WebPage, so requests share it. redirect, contentType and
 * headers are reset at the start of each request.
 */
package com.seltenix.component;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import standin.StandInServer;

/**
 * One browser session on the sample web application (src/main/webapp, copied to a temporary web
 * root), without a container: each request gets a JSP page context over the same session, as the
 * container would hand it to index.jsp. Links and forms of a drawn page can be followed.
 */
class WebPage {
	/**
	 * The request URI the page answers to. Links and redirects the tests check are relative to it.
	 */
	static final String URI = "/app/index.jsp";
	final Path root;
	/**
	 * Attributes the framework stores through the session proxy. A new WebPage on the same root
	 * starts an empty session.
	 */
	final Map<String, Object> session = new HashMap<>();
	/** What the last request set on the response. */
	String redirect, contentType;
	/**
	 * Filled by addHeader. A later header with the same name replaces the earlier one.
	 */
	final Map<String, String> headers = new HashMap<>();

	/** The application name the page hands to VComponents.getInstance. */
	final String app;

	WebPage(Path root) {
		// Uses the application name app.
		this(root, "app");
	}

	WebPage(Path root, String app) {
		this.root = root;
		this.app = app;
	}

	/**
	 * Copies the sample web application to a temporary web root, its ServerSpecs pointed at the
	 * stand-in's ports (search.port, k2.port, profiler.port; 0 for one not open), and each extra
	 * pair (text, replacement) applied to config/app.xml.
	 */
	static Path webRoot(Path dir, StandInServer server, String... replace) throws IOException {
		// Resolved against the working directory, so the tests must run from the project folder.
		Path src = Paths.get("src/main/webapp");
		try (Stream<Path> files = Files.walk(src)) {
			// Files.walk yields each directory before its contents, so folders exist before files
			// are copied in. Files.copy fails on an existing target, so dir must not already hold
			// the application.
			for (Path p : (Iterable<Path>) files::iterator) {
				Path to = dir.resolve(src.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else
					Files.copy(p, to);
			}
		}
		Path app = dir.resolve("config/app.xml");
		String xml = Files.readString(app);
		// Pairs of the port written in app.xml and the setting name. For example, localhost:9920
		// becomes localhost: plus the search.port port, or localhost:0 when there is no server or
		// no such setting.
		String[] ports = { "9920", "search.port", "9922", "k2.port", "9970", "profiler.port" };
		for (int i = 0; i < ports.length; i += 2)
			xml = xml.replace("localhost:" + ports[i], "localhost:"
					+ (server != null && server.setting(ports[i + 1]) != null ? server.port(ports[i + 1]) : 0));
		// The i + 1 bound ignores an unpaired last entry.
		for (int i = 0; i + 1 < replace.length; i += 2)
			xml = xml.replace(replace[i], replace[i + 1]);
		Files.writeString(app, xml);
		return dir;
	}

	/** Requests the page: URI, then "?" and a query string as a browser sends it. */
	VComponents open(String url) throws Exception {
		int q = url.indexOf('?');
		Map<String, List<String>> params = new LinkedHashMap<>();
		if (q >= 0)
			for (String kv : url.substring(q + 1).split("&")) {
				// An empty piece, as from && or a trailing &, is skipped.
				if (kv.isEmpty())
					continue;
				int eq = kv.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
				// A key without = gets the empty value. For example, ?a=1&a=2&b gives a:[1, 2] and
				// b:[""], and URLDecoder turns help+me into "help me".
				String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
				// A LinkedHashMap keeps the parameters in URL order, which getParameterNames hands
				// out.
				params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
			}
		return request(q < 0 ? url : url.substring(0, q), params);
	}

	/** Submits the form drawn for a component, its fields overridden or added by name/value pairs. */
	VComponents submit(String html, String component, String... fields) throws Exception {
		// The form tag must have its action before its id. DOTALL lets the body span lines, and
		// the lazy match stops at the form's own closing tag.
		Matcher f = Pattern.compile("<form [^>]*action=\"([^\"]*)\"[^>]*id=\"" + component + "Form\"[^>]*>(.*?)</form>",
				Pattern.DOTALL).matcher(html);
		if (!f.find())
			throw new AssertionError("no form of " + component + " in " + html);
		Map<String, List<String>> params = new LinkedHashMap<>();
		Matcher in = Pattern.compile("<input([^>]*)>").matcher(f.group(2));
		while (in.find()) {
			String name = attr(in.group(1), "name"), type = attr(in.group(1), "type");
			// Unnamed inputs, submit buttons and unchecked checkboxes are left out, as a browser
			// would not send them.
			if (name == null || "submit".equals(type) || ("checkbox".equals(type) && !in.group(1).contains("checked")))
				continue;
			String value = attr(in.group(1), "value");
			params.computeIfAbsent(name, x -> new ArrayList<>()).add(value == null ? "" : value);
		}
		for (int i = 0; i + 1 < fields.length; i += 2)
			params.put(fields[i], new ArrayList<>(List.of(fields[i + 1])));
		// The action is unescaped, so &amp; in the HTML becomes & in the URI.
		return request(unescape(f.group(1)), params);
	}

	/** The href of the first link whose text is the given one. */
	static String link(String html, String text) {
		// The link text is quoted, so it matches literally even with regex characters.
		Matcher a = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>" + Pattern.quote(text) + "</a>").matcher(html);
		if (!a.find())
			throw new AssertionError("no link " + text + " in " + html);
		return unescape(a.group(1));
	}

	static String attr(String tag, String name) {
		// The word boundary keeps a search for type from matching inside subtype.
		Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(tag);
		return m.find() ? unescape(m.group(1)) : null;
	}

	static String unescape(String s) {
		// &amp; is replaced last, so &amp;lt; becomes the text &lt; and not <.
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&amp;", "&");
	}

	private VComponents request(String uri, Map<String, List<String>> params) throws Exception {
		redirect = null;
		contentType = null;
		headers.clear();
		// Only getAttribute and setAttribute are served, both from the session map. Every other
		// session call returns null.
		Object sessionProxy = proxy(HttpSession.class, (name, a) -> {
			if (name.equals("getAttribute"))
				return session.get(a[0]);
			if (name.equals("setAttribute"))
				session.put((String) a[0], a[1]);
			return null;
		});
		Object request = proxy(javax.servlet.http.HttpServletRequest.class, (name, a) -> {
			switch (name) {
			case "getParameter":
				List<String> v = params.get(a[0]);
				// getParameter gives the first value of a repeated name, and getParameterValues
				// gives them all.
				return v == null ? null : v.get(0);
			case "getParameterValues":
				v = params.get(a[0]);
				return v == null ? null : v.toArray(new String[0]);
			case "getParameterNames":
				return Collections.enumeration(params.keySet());
			case "getRequestURI":
				return uri;
			case "getRequestURL":
				return new StringBuffer("http://localhost" + uri);
			default:
				return null;
			}
		});
		// The response only records what the framework sets, so tests can read the redirect,
		// content type and headers afterwards.
		Object response = proxy(javax.servlet.http.HttpServletResponse.class, (name, a) -> {
			if (name.equals("sendRedirect"))
				redirect = (String) a[0];
			else if (name.equals("setContentType"))
				contentType = (String) a[0];
			else if (name.equals("addHeader"))
				headers.put((String) a[0], (String) a[1]);
			return null;
		});
		Object context = proxy(javax.servlet.ServletContext.class,
				(name, a) -> name.equals("getRealPath") ? root.toString() + a[0] : null);
		return VComponents.getInstance(new Context(sessionProxy, request, response, context), app);
	}

	/**
	 * Handles a proxied call by method name and arguments. The arguments are null for a method
	 * without parameters.
	 */
	interface Call {
		Object call(String method, Object[] args);
	}

	static Object proxy(Class<?> type, Call call) {
		// toString is answered with the interface's simple name, so printing a proxy does not
		// reach the handler.
		return Proxy.newProxyInstance(WebPage.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("toString") ? type.getSimpleName() : call.call(m.getName(), a));
	}

	/** The page context a container hands to a JSP page; only what the framework reads is filled. */
	static class Context extends PageContext {
		/**
		 * Held as Object and cast in the getters, since the proxies only implement their servlet
		 * interfaces.
		 */
		final Object session, request, response, servletContext;

		Context(Object session, Object request, Object response, Object servletContext) {
			this.session = session;
			this.request = request;
			this.response = response;
			this.servletContext = servletContext;
		}

		public HttpSession getSession() { return (HttpSession) session; }
		public ServletRequest getRequest() { return (ServletRequest) request; }
		public ServletResponse getResponse() { return (ServletResponse) response; }
		public javax.servlet.ServletContext getServletContext() { return (javax.servlet.ServletContext) servletContext; }
		/**
		 * The page lifecycle, forwarding and include are no-ops, as the framework is not run
		 * through them here.
		 */
		public void initialize(Servlet s, ServletRequest q, ServletResponse r, String e, boolean n, int b, boolean f) { }
		public void release() { }
		public Object getPage() { return null; }
		public Exception getException() { return null; }
		public javax.servlet.ServletConfig getServletConfig() { return null; }
		public void forward(String path) { }
		public void include(String path) { }
		public void include(String path, boolean flush) { }
		public void handlePageException(Exception e) { }
		public void handlePageException(Throwable t) { }
		public void setAttribute(String name, Object value) { }
		public void setAttribute(String name, Object value, int scope) { }
		/**
		 * Page-scope attributes are not stored: every lookup gives null, and setting has no
		 * effect.
		 */
		public Object getAttribute(String name) { return null; }
		public Object getAttribute(String name, int scope) { return null; }
		public Object findAttribute(String name) { return null; }
		public void removeAttribute(String name) { }
		public void removeAttribute(String name, int scope) { }
		public int getAttributesScope(String name) { return 0; }
		public java.util.Enumeration<String> getAttributeNamesInScope(int scope) { return null; }
		/**
		 * There is no page writer, so output has to come from what the components draw and return.
		 */
		public JspWriter getOut() { return null; }
		@SuppressWarnings("deprecation") public javax.servlet.jsp.el.ExpressionEvaluator getExpressionEvaluator() { return null; }
		@SuppressWarnings("deprecation") public javax.servlet.jsp.el.VariableResolver getVariableResolver() { return null; }
		public ELContext getELContext() { return null; }
	}
}
