package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.File;
import java.io.IOException;

/**
 * Invocation arguments for <code>create/add collection</code> methods
 */
public class CollectionArguments implements Xmitable {
    public void setCollName(String v) { this.collName = v; }
    public void setIndexer(boolean v) { this.indexer = v; }
    public void setServerSpec(String v) { this.serverSpec = v; }
    public void setDataType(byte v) { this.dataType = v; }
    public void setAuthFileContent(String v) { this.authFileContent = v; }
    public void setStyleDirPath(String v) { this.styleDirPath = v; }
    public void setStyleFiles(StyleFiles v) { this.styleFiles = v; }

    /**
     * Fields must be read in the same order sendViaXmit writes them.
     */
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        collName = in.readString();

        indexer = in.readBoolean();

        serverSpec = in.readString();

        // dataType is carried as a short and cut back to a byte.
        dataType = (byte)in.readShort();

        // The auth content follows only when this flag is true; otherwise the field keeps its old
        // value.
        boolean hasAuthFile = in.readBoolean();
        if (hasAuthFile)
            authFileContent = in.readString();

        // Read the xmited files into styleFiles
        in.readObject(styleFiles);

        // if only one file xmitted with no content - use the file name as directory
		if ( (styleFiles.getCount()==1) && (styleFiles.at(0).fileContent.equals("")) ) {
			// A single file entry with empty content names a directory, not a file, so it becomes
			// styleDirPath and the list is cleared.
			styleDirPath = styleFiles.at(0).fileName;
			styleFiles.removeAllFiles();	// delete the file passed as a directory name
		 }
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        out.writeString(collName);

        out.writeBoolean(indexer);

        out.writeString(serverSpec);

        out.writeShort((short)dataType);

        boolean hasAuthFile;
        // An empty auth string is sent the same way as a null one, with the flag false and no
        // string.
        if ((authFileContent!=null) && (!authFileContent.equals("")))
            hasAuthFile = true;
        else
            hasAuthFile = false;
        out.writeBoolean(hasAuthFile);
        if (hasAuthFile)
            out.writeString(authFileContent);

		// Read and send the files in the directory
		if (styleDirPath != null) {
			File dir = new File(styleDirPath);
			// list returns null when the path is not a readable directory, so no file entries are
			// written then.
			String[] files = dir.list();
			if (files != null) {
				for (int i=0; i<files.length; i++) {
					String fname = styleDirPath + File.separator+files[i];
					File f = new File(fname);
					if (f.isFile()) {
						out.writeString(files[i]);
						try {
							String fcont = FileArgument.readFile(fname);
							// include the terminating zero
							out.writeInt(fcont.length()+1);
							out.writeString(fcont);
						}
						catch (Exception e) {
							// Read failures are rethrown as IOException, with the text of the
							// cause as the message.
							throw new IOException(e.toString());
						}
					}
				}
			}
			// terminate the list of files
			out.writeString("");
		}
		else {
			// Send files from a files object (instead of directory)
			if (styleFiles.getCount() > 0) {
				out.writeObject(styleFiles);
			}
			else {
				// An empty string alone marks an empty file list.
				out.writeString("");
			}
		}
    }

    public String collName;
    public boolean indexer;
    public String serverSpec;
    public byte dataType;

    public String authFileContent;

    // style dir name
    public String styleDirPath;
	public StyleFiles styleFiles = new StyleFiles();
}
