/*
 * Checks VView against a local services server created fresh for each test in a temporary
 * directory. It covers getting a document by key, opening its stream, reading it block by block
 * with highlighting, and checking the MIME type and links. It also covers closing the stream,
 * opening a sub document through a link on a server set to protocol 0x500, and the error for an
 * unknown key.
 */
package com.seltenix.view;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.services.ServicesStandIn;
import com.seltenix.xmit.ServerException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Viewing a document through VView: broker, document stream read block by block, links. */
class VViewTest {
	@TempDir
	Path dir;
	StandInServer server;
	VView view;

	@BeforeEach
	void start() throws Exception {
		// A new server per test lets the protocol test stop and restart it without touching the
		// others.
		server = ServicesStandIn.start(dir);
		view = new VView();
		view.initService(ServicesStandIn.spec(server));
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	@Test
	void viewADocumentWithHighlights() throws Exception {
		String key = ServicesStandIn.key(dir, "news", "beta");
		view.setQueryText("solar");
		view.setHighlightTags("[", "]");
		// A block size of 16 forces the text into several blocks, which the blocks > 1 check
		// relies on.
		view.setBlockSize(16);
		VVDocument doc = view.getDocument(key, (short) 0, VVDocumentType.K2V_DocAny);
		assertEquals(VVDocumentType.K2V_DocHTML, view.getDocumentType(doc));
		assertEquals(0, view.openDocStream(doc));

		ByteArrayOutputStream content = new ByteArrayOutputStream();
		int blocks = 0;
		VVReadNextBlockOut out;
		// Every block's buffer is appended, the last one included, since the loop tests
		// isLastBlock only after writing.
		do {
			out = view.readNextDocBlock(doc);
			content.write(out.buffer);
			blocks++;
		} while (!out.isLastBlock());
		String html = content.toString(StandardCharsets.UTF_8);
		// The highlight tags set above wrap the query word.
		assertTrue(html.contains("Wind power and [solar] power"), html);
		assertTrue(blocks > 1);
		assertEquals("text/html", doc.getMimeType());
		assertArrayEquals(new String[] { "https://grid.example/wind" }, doc.getLinksList());
		assertEquals(0, view.closeDocStream(doc));

		// a closed stream can't be read; the stand-in no longer knows it either
		assertThrows(ServerException.class, () -> view.readNextDocBlock(doc));
		// A second close returns an error code instead of throwing.
		assertEquals(NOT_INITIALIZED, view.closeDocStream(doc));
	}

	/** On a 5.00 server a sub document opens the document its link names. */
	@Test
	void subDocumentOnA500ServerOpensItsLink() throws Exception {
		// The old server is stopped, so initService must be called again with the new server's
		// spec.
		server.stop();
		server = ServicesStandIn.start(dir, "protocol=0x500");
		view.initService(ServicesStandIn.spec(server));
		VVDocument doc = view.getDocument(ServicesStandIn.key(dir, "news", "gamma"), (short) 0, VVDocumentType.K2V_DocAny);
		assertEquals(0, view.openDocStream(doc));
		// The sub document is named as "server=SPEC!!!link=KEY".
		VVDocument sub = doc.getSubDocument("server=" + ServicesStandIn.spec(server) + "!!!link="
				+ ServicesStandIn.key(dir, "news", "beta"));
		assertEquals(0, view.openDocStream(sub));
		String text = new String(view.readNextDocBlock(sub).buffer, StandardCharsets.UTF_8);
		assertTrue(text.contains("Wind power"), text);
	}

	/**
	 * The code closeDocStream returns for a stream VView does not have open.
	 */
	private static final short NOT_INITIALIZED = VView.Error.StreamNotInitialized;

	@Test
	void unknownDocumentHasNoViewServer() {
		ServerException e = assertThrows(ServerException.class,
				() -> view.getDocument("nosuch", (short) 0, VVDocumentType.K2V_DocHTML));
		// An unknown key fails on getDocument itself with the ViewServerNotFound code.
		assertEquals(VView.Error.ViewServerNotFound, e.getCode());
	}
}
