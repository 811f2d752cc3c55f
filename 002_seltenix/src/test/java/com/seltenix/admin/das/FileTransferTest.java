package com.seltenix.admin.das;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import com.seltenix.admin.AdminException;
import com.seltenix.administration.VAdmin;
import com.seltenix.api.administration.AdminStandIn;

/** File operations on the server host (enumerate, copy, delete, transfer). */
class FileTransferTest {

	@Test
	void filesEnumeratedCopiedTransferredAndDeleted() throws Exception {
		try (AdminStandIn s = new AdminStandIn()) {
			File in = new File(s.files, "in");
			in.mkdirs();
			Files.write(new File(in, "a.txt").toPath(), "alpha".getBytes());
			Files.write(new File(in, "b.txt").toPath(), "beta".getBytes());

			VAdmin vadmin = new VAdmin();
			vadmin.setConnection("localhost:" + s.server.port("admin.port"));
			vadmin.k2Login("alice", "secret");
			FileTransfer ft = vadmin.getDAS().getFileTransfer();
			String host = "localhost:" + s.server.port("admin.port");

			FileEnumInfo list = ft.fileEnum(host, "in", ".", false);
			assertArrayEquals(new String[] { "a.txt", "b.txt" }, list.getNameArray());
			// The first flag marks a.txt as a file rather than a folder.
			assertTrue(list.getIsFileArray()[0]);

			ft.fileCopy(host, "in", "a.txt", host, "out", "copy.txt");
			assertEquals("alpha", new String(Files.readAllBytes(new File(s.files, "out/copy.txt").toPath())));
			assertEquals(FileTransfer.TYPE_FILE, ft.getFileInfo(host, "out", "copy.txt"));

			ListCopyItemArgs items = ft.getListCopyArgs();
			items.addElement(new ListCopyItemArg("a.txt", "t/a.txt", true));
			items.addElement(new ListCopyItemArg("b.txt", "t/b.txt", true));
			// Each item's target t/... lands under out, creating folder t, which getFileInfo then
			// reports as a folder.
			ft.listCopy(host, "in", host, "out", items);
			assertEquals("beta", new String(Files.readAllBytes(new File(s.files, "out/t/b.txt").toPath())));
			assertEquals(FileTransfer.TYPE_FOLDER, ft.getFileInfo(host, "out", "t"));

			ft.folderCopy(host, "in", ".", host, "copies", "in");
			assertArrayEquals(new String[] { "a.txt", "b.txt" }, ft.fileEnum(host, "copies", "in", false).getNameArray());
			// the last KB of a log, from its first whole line on
			StringBuilder log = new StringBuilder();
			for (int i = 0; i < 300; i++)
				log.append(String.format("line %03d\n", i));
			Files.write(new File(in, "log.txt").toPath(), log.toString().getBytes());
			ft.logFileCopy(host, "in", "log.txt", null, host, "out", "tail.txt",
					(short) (PartialFileCopyArg.TYPE_TAIL | PartialFileCopyArg.TYPE_ROUNDTOLINE), 1);
			assertEquals(log.substring(187 * 9), new String(Files.readAllBytes(new File(s.files, "out/tail.txt").toPath())));

			ft.fileDelete(host, "out", "copy.txt");
			assertEquals(FileTransfer.TYPE_INVALID, ft.getFileInfo(host, "out", "copy.txt"));
			// A second delete of the same file must fail, as must a copy whose source path climbs
			// out of the folder.
			assertThrows(AdminException.class, () -> ft.fileDelete(host, "out", "copy.txt"));
			assertThrows(AdminException.class, () -> ft.fileCopy(host, "in", "../../etc/passwd", host, "out", "p"));
		}
	}
}
