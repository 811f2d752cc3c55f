/*
 * Sends file and folder operations to a server and unpacks the replies. Most methods wrap their
 * arguments in an Xmitable object and build an XmitParamList in the order timeout, character set,
 * argument, the inherited k2user, 0, then pass it with a fixed pair of shorts to the inherited
 * sendReceiveStatus or sendReceive. Helpers build on these calls: getAliasPath goes through
 * getAliasPathObj to getAliasPathInfo, and isPathWritable climbs to an existing parent with
 * isPathExisting and getDelimiter before checking access. logFileCopy picks a full or partial copy
 * and may then rewrite the header of a copied XML file on local disk through modifyXmlQueryLog.
 */
package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.XmitDelimiter;
import com.seltenix.admin.XmitFileEnumInfo;
import com.seltenix.admin.XmitShort;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileTransfer extends AdminMethod 
{
    public static final short FOLDER = 0;
     	public static final short FILES_IN_FOLDER = 1;
     	public static final short FILES_AND_FOLDER = 2;
    public static final short FILES_AND_FOLDER_RECURSIVELY = 3;

    	/**
    	 * getFileInfo results are compared with these: logFileCopy acts only on TYPE_FILE, and
    	 * isPathExisting treats only TYPE_INVALID as missing, so TYPE_FOLDER also counts as
    	 * existing there.
    	 */
    	public static final short  TYPE_INVALID = 0;
     	public static final short  TYPE_FILE = 1;
     	public static final short  TYPE_FOLDER = 2;

    /*
    	 * Default dir aliases for different types.
    	 */
     	public static final String DEFAULT_DATA_DIR_ALIAS = "data";
     	/**
     	 * getEntityTypePrePath repeats these strings as literals instead of referring to the
     	 * constants, so renaming a directory here needs the same change there.
     	 */
     	public static final String DEFAULT_DATA_DIR_COLLECTION = "colls";
     	public static final String DEFAULT_DATA_DIR_TREE = "trees";
     	public static final String DEFAULT_DATA_DIR_PARAMETRIC = "pis";
     	public static final String DEFAULT_DATA_DIR_RECOMMENDATION = "ris";
     	public static final String DEFAULT_DATA_DIR_TOPICSET = "topicsets";
     	public static final String DEFAULT_DATA_DIR_JOB = "jobs";
     	public static final String DEFAULT_DATA_DIR_SERVICE = "services";
     	public static final String DEFAULT_DATA_DIR_ADMIN = "host";
     	public static final String DEFAULT_DATA_DIR_SPIDER = "spider";
    
		
	 // Maps an entity type to the data sub-directory holding its files.
	 public static String getEntityTypePrePath(int entityType) {

	        // Types not listed below, such as 0 or 14, fall through and return this empty string.
	        String preString = "";

	        if (entityType == 5) { // Collection
	            preString = "colls";
	        } else if (entityType == 6) { // Tree
	            preString = "trees";
	        } else if (entityType == 7) { // PI
	            preString = "pis";
	        } else if (entityType == 12) { // RI
	            preString = "ris";
	        } else if (entityType == 11) { // TOPICSET
	            preString = "topicsets";
	        } else if (entityType == 9 || entityType == 8) {
	            // Types 8 and 9 share the jobs directory, just as types 2, 3, 4 and 10 share
	            // services below.
	            preString = "jobs";
	        } else if (entityType == 2
	                || entityType == 3
	                || entityType == 4
	                || entityType == 10) {
	            preString = "services";
	        } else if (entityType == 1 || entityType == 13) {
	            // Types 1 and 13 both map to the same value as DEFAULT_DATA_DIR_ADMIN.
	            preString = "host";

	        }

	        return preString;

	    }
	
	
    public FileTransfer( AdminMethod parent )
    {
        super( parent );
    }

    // ---------------------------------------------------------------------
    public AliasPathInfoArg getAliasPathInfoArgs()
    {
        // Returns a new default argument object for the caller to fill in before passing it to
        // getAliasPathInfo, which is how getAliasPathObj uses it.
        return( new AliasPathInfoArg() );
    }

    // ---------------------------------------------------------------------
    public AliasPathInfo getAliasPathInfo( AliasPathInfoArg args )
        throws IOException, AdminException, StreamException
    {
        // A null argument is rejected locally with code -13 before anything is sent;
        // partialFileCopy and listCopy use the same check.
        if ( args == null )
            throw new AdminException( this, (short) -13 );

        AliasPathInfo result = new AliasPathInfo();

        XmitParamList paramList = new XmitParamList();

        // Unlike the other requests in this class, no timeout goes first here, so the list starts
        // with the character set.
        paramList.addParameter( getCharSet() );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );

        // result is handed in to receive the reply and is returned as the same object, so callers
        // read fields such as path and access from it.
        sendReceive( (short) 37, (short) 43, paramList, result );

        return result;
    }
    // ---------------------------------------------------------------------
    public String getDelimiter( String machine )
        throws IOException, AdminException, StreamException
    {

        XmitParamList paramList = new XmitParamList();
        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        // The machine name goes as a plain string parameter, not wrapped in an argument object.
        paramList.addParameter( machine );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );

        XmitDelimiter xmitDelimiter = new XmitDelimiter();

        sendReceiveStatus( (short) 37, (short) 32, paramList, xmitDelimiter );

        // isPathWritable passes this string to lastIndexOf to cut a path back to its parent.
        return xmitDelimiter.getDelimiter();
    }
    // ---------------------------------------------------------------------
    public void fileCopy( String srcServer, String srcAlias, String srcFile,
                          String trgServer, String trgAlias, String trgFile )
        throws IOException, AdminException, StreamException
    {
        // The six names go into one FileCopyArg, which writes them source first, then target. Null
        // is passed as the reply object, so nothing comes back to the caller.
        FileCopyArg args =
            new FileCopyArg( srcServer, srcAlias, srcFile,
                             trgServer, trgAlias, trgFile );
        XmitParamList paramList = new XmitParamList();

        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );

        this.sendReceiveStatus( (short) 37, (short) 36, paramList, null );
    }

    // ---------------------------------------------------------------------
    public PartialFileCopyArg getPartialFileCopyArgs()
    {
        // Returns a new PartialFileCopyArg for the caller to fill in before calling
        // partialFileCopy.
        return( new PartialFileCopyArg() );
    }
    // ---------------------------------------------------------------------

    public void partialFileCopy( PartialFileCopyArg args )
        throws IOException, AdminException, StreamException
    {
	    if(null == args)
          throw new AdminException( this, (short) -13 );

        XmitParamList paramList = new XmitParamList();

        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );


        this.sendReceiveStatus( (short) 37, (short) 47, paramList, null );
    }
	
    // ---------------------------------------------------------------------
    public void folderCopy( String uriServer, String uriDirAlias, String uriFolder,
                            String vdkServer, String vdkDirAlias, String vdkFolder )
        throws IOException, AdminException, StreamException
    {
        // FolderCopyArg has no constructor that takes the names, so the six fields are set
        // directly; its constructor only creates a timestamp with every field 0.
        FolderCopyArg args = new FolderCopyArg();

        args.srcServerSpec = uriServer;
        args.srcDirAlias = uriDirAlias;
        args.srcFolder = uriFolder;
        args.trgServerSpec = vdkServer;
        args.trgDirAlias = vdkDirAlias;
        args.trgFolder = vdkFolder;

        XmitParamList paramList = new XmitParamList();

        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );

        FolderCopyStatus result = new FolderCopyStatus();

        // This request uses sendReceive with a FolderCopyStatus reply and checks the returned
        // status itself below.
        this.sendReceive( (short) 37, (short) 37, paramList, result );

        // A non-zero status becomes an AdminException carrying that code and the text from
        // getErrorMessage. It is logged before it is thrown, so it reaches the log even if the
        // caller catches it.
        if( result.getStatus() != 0 ) {
           AdminException error = new AdminException( result.getStatus(),
                                 getErrorMessage( result.getStatus() ));

            AdminLogger.logError(error);
            throw error;
        }
    }
    // ---------------------------------------------------------------------
    public ListCopyItemArgs getListCopyArgs()
    {
        return( new ListCopyItemArgs() );
    }

    // ---------------------------------------------------------------------
    public void listCopy( String uriServer, String uriDirAlias,
                          String vdkServer, String vdkDirAlias,
                          ListCopyItemArgs args )
        throws IOException, AdminException, StreamException
     {

        if(null == args)
          throw new AdminException( this, (short) -13 );

        XmitParamList paramList = new XmitParamList();

        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        // The server and alias names travel as four separate string parameters ahead of args, in
        // the order they are passed to this method.
        paramList.addParameter( uriServer );
        paramList.addParameter( uriDirAlias );
        paramList.addParameter( vdkServer );
        paramList.addParameter( vdkDirAlias );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );


        this.sendReceiveStatus( (short) 37, (short) 39, paramList, null );

     }
     
    // ---------------------------------------------------------------------
     public void fileDelete( String serverSpec,
                             String dirAlias, String fileName )
        throws IOException, AdminException, StreamException
     {
        FileDeleteArg args = new FileDeleteArg( serverSpec, dirAlias, fileName );
        XmitParamList paramList = new XmitParamList();

        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );

        this.sendReceiveStatus( (short) 37, (short) 41, paramList, null );
     }

     // ---------------------------------------------------------------------
     public void folderDelete( String serverSpec, String dirAlias,
                               String folder, short flags )
        throws IOException, AdminException, StreamException
     {
        FolderDeleteArg args =
            new FolderDeleteArg( serverSpec, dirAlias, folder, flags );
        XmitParamList paramList = new XmitParamList();

        paramList.addParameter( getTimeout() );
        paramList.addParameter( getCharSet() );
        paramList.addParameter( args );
        paramList.addParameter( k2user );
        paramList.addParameter( 0 );

        this.sendReceiveStatus( (short) 37, (short) 38, paramList, null );
     }

     // ---------------------------------------------------------------------
     public FileEnumInfo fileEnum(
               String serverSpec, String dirAlias, String directory, boolean getSubDir )
         throws IOException, AdminException, StreamException
     {
     	   FileEnumArg args = new FileEnumArg(serverSpec, dirAlias, directory, getSubDir);
 		   // XmitFileEnumInfo takes the reply, and the FileEnumInfo taken from it holds the
 		   // parallel name and is-file arrays.
 		   XmitFileEnumInfo xmitInfo = new XmitFileEnumInfo();
		   XmitParamList	paramList = new XmitParamList();

		   paramList.addParameter( getTimeout() );
		   paramList.addParameter( getCharSet() );
		   paramList.addParameter( args );
		   paramList.addParameter( k2user );
		   paramList.addParameter( 0 );

		   this.sendReceiveStatus( (short) 37, (short) 33, paramList, xmitInfo);
		   return xmitInfo.getFileEnumInfo();
	}
	

   // ---------------------------------------------------------------------
     public void folderCreate( String serverSpec, String dirAlias,
                                  String folder )
         throws IOException, AdminException, StreamException
     {
     	   FolderCreateArg args =
               new FolderCreateArg(serverSpec, dirAlias, folder);
 		  XmitParamList	paramList = new XmitParamList();

		  paramList.addParameter( getTimeout() );
		  paramList.addParameter( getCharSet() );
		  paramList.addParameter( args );
		  paramList.addParameter( k2user );
		  paramList.addParameter( 0 );

		  this.sendReceiveStatus( (short) 37, (short) 34, paramList, null);
	}
	
	// ---------------------------------------------------------------------
         public void rename( String serverSpec, String dirAlias,
                             String from, String to )
        throws IOException, AdminException, StreamException
     {
        RenameArg args = new RenameArg( serverSpec, dirAlias, from, to );
		XmitParamList	paramList = new XmitParamList();

		paramList.addParameter( getTimeout() );
		paramList.addParameter( getCharSet() );
		paramList.addParameter( args );
		paramList.addParameter( k2user );
		paramList.addParameter( 0 );

		this.sendReceiveStatus( (short) 37, (short) 40, paramList, null);
	}
	
 	// ---------------------------------------------------------------------
        public short getFileInfo( String serverSpec, String dirAlias,
                                     String fileName )
        throws IOException, AdminException, StreamException
     {
  	    FileInfoArg args =
              new FileInfoArg( serverSpec, dirAlias, fileName );
 		XmitParamList	paramList = new XmitParamList();

		paramList.addParameter( getTimeout() );
		paramList.addParameter( getCharSet() );
		paramList.addParameter( args );
		paramList.addParameter( k2user );
		paramList.addParameter( 0 );

		XmitShort result = new XmitShort();

		this.sendReceiveStatus( (short) 37, (short) 35, paramList, result );

		// Callers in this class compare this value with TYPE_FILE in logFileCopy and TYPE_INVALID
		// in isPathExisting.
		return result.getShort();
   }

    // ---------------------------------------------------------------------
    public AliasPathInfo getAliasPathObj( String hostAlias,
                                          String dirAlias,
                                          String prePath,
                                          String objAlias,
                                          String postPath,
                                          boolean autoCreate,
                                          boolean checkAccess )
        throws IOException, AdminException, StreamException
    {
        // Every field of the default argument is overwritten here. isPathReadable and
        // isPathWritable pass checkAccess true and read access from the result, while getAliasPath
        // passes false and reads only path.
        AliasPathInfoArg args = getAliasPathInfoArgs();

        args.hostAlias = hostAlias;
        args.dirAlias = dirAlias;
        args.prePath = prePath;
        args.objAlias = objAlias;
        args.postPath = postPath;
        args.autoCreate = autoCreate;
        args.checkAccess = checkAccess;
        return( getAliasPathInfo( args ) );
    }

    // ---------------------------------------------------------------------
    public String getAliasPath( String hostAlias,
                                String dirAlias,
                                String prePath,
                                String objAlias,
                                String postPath,
                                boolean autoCreate )
        throws IOException, AdminException, StreamException
    {
        // checkAccess is fixed to false, and only the path field of the reply is returned.
        return( getAliasPathObj( hostAlias, dirAlias, prePath, objAlias, postPath, autoCreate, false ).path );
    }

	/**
	 * Edits the file in place: if its first line contains "<?xml ", every '?' on that line becomes
	 * a space, so <?xml version="1.0"?> turns into < xml version="1.0" >. It returns true only
	 * when that rewrite happened; a null or empty name, a first line without the header, or any
	 * exception gives false.
	 */
	public boolean modifyXmlQueryLog(String fileName) {
		boolean bRet = false;
		if (fileName != null && fileName.length() > 0) {
			RandomAccessFile rf = null;
			try {
				rf = new RandomAccessFile(fileName, "rw");
				// RandomAccessFile.readLine maps each byte to one char and drops the line
				// terminator. writeBytes below therefore writes back exactly as many bytes,
				// leaving the terminator and the rest of the file as they were.
				String strLine = rf.readLine();

				String xmlHeader = "<?xml ";
				if (strLine != null && strLine.indexOf(xmlHeader) >= 0) {
					strLine = strLine.replace('?', ' ');
					// Seeks back to the start because readLine moved the file pointer past the
					// first line.
					rf.seek(0);
					rf.writeBytes(strLine);
					bRet = true;
				}
			} catch (Exception ex) {
				// Errors are logged and not rethrown, and the method returns false unless the
				// rewrite had already finished.
				AdminLogger.logError(ex);
			} finally {
				if (rf != null) {
					try {
						// A failure while closing is ignored, so it cannot change the result.
						rf.close();
					} catch (Exception ex1) {
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Copies one file and may then patch an XML header in the copy. A positive flags value selects
	 * a partial copy with PartialFileCopyArg; 0 or a negative value sends a FileCopyArg with the
	 * same parameters and codes as fileCopy. It returns 1 if the header was rewritten, -1 if the
	 * target is not reported as TYPE_FILE, and 0 in every other case.
	 */
	public short logFileCopy ( String srcServer, String srcAlias, String srcFile,
  	                                  String hostAlias, String trgServer, String trgAlias, String trgFile, short flags, int offset) 
		throws IOException, AdminException, StreamException {

		int ret = 0;

		Object arg = null;
		XmitParamList paramList = new XmitParamList();

		// Starts with the code fileCopy uses and switches below to the one partialFileCopy uses
		// when flags is positive.
		int	actionType = 36;

		paramList.addParameter( getTimeout() );
		paramList.addParameter( getCharSet() );

		if (flags > (short)0) {
			PartialFileCopyArg fcArg = new PartialFileCopyArg();
			fcArg.srcServerSpec = srcServer;
			fcArg.srcDirAlias = srcAlias;
			fcArg.srcFileName = srcFile;
			fcArg.trgServerSpec = trgServer;
			fcArg.trgDirAlias = trgAlias;
			fcArg.trgFileName = trgFile;
			fcArg.flags = flags;
			// offset is given in units of 1024, so an offset of 3 is sent as 3072.
			fcArg.offset = offset * 1024;

		    paramList.addParameter( fcArg );
			actionType = 47;

		} else {
			FileCopyArg fcArg = new FileCopyArg( srcServer, srcAlias, srcFile,
                        	                    trgServer, trgAlias, trgFile );
		    paramList.addParameter( fcArg );
		}
		paramList.addParameter( k2user );
		paramList.addParameter( 0 );

		this.sendReceiveStatus( (short) 37, (short) actionType, paramList, null );

		// lastIndexOf finds ".xml" anywhere in the source name, so "a.xml.bak" also qualifies. A
		// null hostAlias skips this step and the result stays 0.
		if (srcFile.lastIndexOf(".xml") != -1 && hostAlias != null) {
			try {
				// Resolves the target through hostAlias with trgFile as the post-path.
				// modifyXmlQueryLog then opens that path with RandomAccessFile, so it must be
				// reachable from this process.
				String localFile = getAliasPath(hostAlias,trgAlias,null,null,trgFile, false);

				if (getFileInfo(trgServer, trgAlias,	trgFile) == TYPE_FILE) {
					ret = (modifyXmlQueryLog(localFile)? 1 : 0 );
				} else {
					ret = -1;
				}

			} catch (Exception ex) {
				// Failures in this step are only logged: the copy request has already completed,
				// and the method returns 0.
				AdminLogger.logError(ex);
			}
		}
		return (short)ret;
	}

    /**
     * @param serverSpec, used to identify the machine
     * @param nonUnicodePath,  user specified path
     * <br>
     * @return boolean,  true if path specified exists on the machine
     * <br>
     * @throws IOException,  <br>
     * @throws
     * <br>                        AdminException,  <br>
     * @throws
     * <br>                        StreamException
     * <br>
     */
    public boolean isPathExisting(String serverSpec, String nonUnicodePath) throws IOException, AdminException, StreamException {
        // The server spec that getFileInfo queries is the one returned by xml.getServerSpec for
        // the caller's spec and 1. A null alias is passed, so nonUnicodePath is sent as given.
        XML xml = new XML(this);

        // A null or whitespace-only path returns false without contacting the server, because ||
        // stops before getFileInfo runs. Any other type code, file or folder, counts as existing.
        if(nonUnicodePath == null || nonUnicodePath.trim().length()==0 ||
            getFileInfo(xml.getServerSpec(serverSpec, (short) 1), null, nonUnicodePath) == TYPE_INVALID) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * @param serverSpec, used for path validation
     * @param path,  user specified path
     * <br>
     * @param recursively,  specifies whether recursively try other parent path, cascade to parent if
     * <br>
     * specified directory not existing
     * <br>
     * @return boolean,  true if path satisfy the access setting
     * <br>
     * @throws StreamException,  <br>
     * @throws
     * <br>                        AdminException
     * <br>
     */
    public boolean isPathWritable(String serverSpec,
                    String path, boolean recursively
            ) throws IOException, StreamException, AdminException {

            // Blank paths are rejected before any request is made.
            if(path == null || path.trim().length()==0) {
                return false;
            }

            String int_path = path;

            XML xml = new XML(this);

            // check whether the path or its parent node exist
            if(recursively) {
                // Climbs to the nearest existing ancestor. With delimiter "/" and path "/a/b/c" it
                // tries "/a/b/c", "/a/b", "/a", then "", and stops at the first that exists. If
                // none exists, lastIndexOf on "" gives -1, the loop ends, and int_path is left as
                // "".
                int cursor = int_path.length();
                int id = 0;

                while(cursor != -1) {
                    int_path = int_path.substring(0, cursor);

                    if(isPathExisting(serverSpec, int_path)) {
                            break;
                    }

                    // getDelimiter runs again on every pass, one server request for each level
                    // climbed.
                    id = int_path.lastIndexOf(
                        getDelimiter(xml.getServerSpec(serverSpec, (short) 1))
                    );

                    cursor = id;
                }
            }

            // Access is checked on int_path: the original path when recursively is false,
            // otherwise the ancestor found above.
            AliasPathInfo result = getAliasPathObj(serverSpec, null, int_path, "", "", false, true);

            // Access values 2 and 3 count as writable, and isPathReadable accepts 1 and 3, so 3
            // passes both checks.
            if(result.access == 2 || result.access == 3) {
                return true;
            }
            else {
                return false;
            }
    }


    public boolean isPathReadable(String serverSpec, String path) throws IOException, StreamException, AdminException {
            if(path == null || path.trim().length()==0) {
                return false;
            }

            // Unlike isPathWritable, there is no climb to a parent: the given path is checked as
            // it is.
            AliasPathInfo result = getAliasPathObj(serverSpec, null, path, "", "", false, true);

            if(result.access == 1 || result.access == 3) {
                return true;
            }
            else {
                return false;
            }
    }

}
