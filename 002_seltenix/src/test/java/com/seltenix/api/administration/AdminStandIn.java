package com.seltenix.api.administration;

import java.io.File;
import java.nio.file.Files;

import standin.AdminHandler;
import standin.StandInServer;

/**
 * Starts the stand-in admin and ticket servers on free ports, with one admin user and a files
 * folder, and connects a VAdministration to it.
 */
public class AdminStandIn implements AutoCloseable {
	public final StandInServer server;
	public final AdminHandler handler;
	public final File files;
	public final VAdministration admin;

	public AdminStandIn() throws Exception {
		files = Files.createTempDirectory("admin-files").toFile();
		server = StandInServer.start("admin.port=0", "ticket.port=0", "user=alice:secret", "user=bob:pw", "admin=alice", "host=hostA",
				"files=" + files);
		handler = server.handler(AdminHandler.class);
		admin = new VAdministration("localhost", server.port("admin.port"));
		admin.connect("alice", "secret");
	}

	@Override
	public void close() throws Exception {
		server.stop();
	}
}
