package com.seltenix.index;

import com.seltenix.net.Connection;

import java.util.Vector;

/**
   <CODE>VIndex</CODE> is the main class used to access client request
   services provided by Verity Indexing Server and the corresponding
   utilities defined in this package.  VIndex implements many of the client
   requests services that are described in Verity Indexing Server Operator's
   Guide.
   <p>

   VIndex can be instantiated and used as follow:
   <pre>

       // Instantiate the VIndex object
       VIndex vindex = new VIndex();

       // Prepare the connection by providing the hostname and
       // port number for the search program.
       vindex.setConnection("testhost", 9800);

       // Instantiate the argument object
       VsdbArguments vargs = vindex.getVsdbArguments();

       // Setup required arguments
       vargs.jobName = "NEWSGRP";

       // Issue the search request
       Vsdb vsdb = vindex.getVsdb(vargs);

       // Get the result
       VsdbResult vr = vsdb.next();

       // Close the request
       vsdb.close();

   </pre>

   @see VsdbArguments
   @see VsdbResult

*/

public class VIndex
{
	private IdxServer		server;
	/**
	 * Not used by any method here; submitBif batches by args.submitSize instead.
	 */
	private static final short	SUBMIT_BATCH_SIZE = 50;

/**
   The constructor for VIndex. This method should be called before initiating
   other client requests.
*/
	public VIndex()
	{
		// The counter is static and shared across threads, so increments are locked on the class.
		synchronized (VIndex.class)
		{
			instance++;
		}

		server = new IdxServer(null);
	}

/**
   Provides host/port information of the service to connect.
   @param serverspec a String that is supplied in "hostname:portnum"
   		 format to provide service host and port information.
*/
	public void
	setConnection(String serverspec)
	{
		server.setServerSpec(serverspec);
	}
/**
   Provides host/port information of the service to connect.
   @param host	indicates the hostname of the indexing service
   @param port	indicates the port number of the indexing service
*/
	public void
	setConnection(String host, int port)
	{
		server.setServerSpec(host + ":" + port);
	}
/**
   Provides host/port information of the service to connect.
   @param url	indicates the url of the indexing service
*/
	public void
	setConnection(java.net.URL url)
	{
		// getPort returns -1 when the URL has no explicit port, giving a spec ending in ":-1".
		server.setServerSpec(url.getHost() + ":" + url.getPort());
	}

/**
   Sets the connection time out value in seconds.  If set to 0, it will
   cause the program to wait indefinitely for connection to respond.
   <p>
   Default value is 0, which is to wait indefinitely.
*/
	public void
	setConnectionTimeout(int seconds)
	{
		server.setTimeout(seconds);
	}


/**
   Utility function to read a file to a string.  This is helpful when reading
   logs, bif or history file.
   @param filename indicates the file to be read.
*/
	public String
	readFile(String filename) throws Exception
	{
		return FileArgument.readFile(filename);
	}


/**
   Creates a handler object used for managing an indexing job.
   @param name the name of the indexing job.
   @return a IdxJob object.
   @see IdxJob
*/
	public IdxJob
	getJob(String name)
	{
		return new IdxJob(server, name);
	}

/**
   Creates an argument object used for retrieving indexing job information.
   @return a IdxJobInfoArguments object.
   @see IdxJobInfoArguments
*/
	public IdxJobInfoArguments
	getJobInfoArguments()
	{
		return new IdxJobInfoArguments();
	}

/**
   Creates an argument object used for controller to create an collection
   using supplied parameters.  VIndex.createCollection(CollectionArguments)
   will send the request with the information.
   @return a CollectionArguments object.
   @see CollectionArguments
*/
	public CollectionArguments
	getCollectionArguments()
	{
		return new CollectionArguments();
	}

/**
   Creates a collection using the parameters provided in the arguments.
   @param args the arguments describing the collection to create
   @return an IdxError object reporting the result of the request
*/
	public IdxError
	createCollection(CollectionArguments args)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 4);
		try
		{
			///
			/// Provide administrative service's method name
			///
			IdxMethod method = new IdxMethod(conn, "Admin_svc",
							 "CreateCollection");

			///
			/// Define the return type
			///
			IdxError error = new IdxError((short) 0);

			///
			/// Send the request
			///
			method.sendReceive(args, error);

			return error;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}



/**
   Creates an argument object used to retrieve information in and out and
   search data in a collection.  VIndex.getVsdb(VsdbArguments) can used
   to start a Vsdb request using the supplied arguments.
   @return a VsdbArguments object.
   @see Vsdb
*/
	public VsdbArguments
	getVsdbArguments()
	{
		return new VsdbArguments();
	}

/**
   Starts a Vsdb request using the arguments supplied.
   @param args The VsdbArguments object used for search options
   @see Vsdb
   @see VsdbArguments
   @see VsdbResult
*/
	public Vsdb
	getVsdb(VsdbArguments args)
    		throws java.io.IOException,
	       	IdxException,
	       	com.seltenix.xmit.StreamException
	{
		return new Vsdb(server, args);
	}

/**
   Obtains controller information.	This is helpful to see jobs
   that are currently running and to retrieve index specification information.
*/
	public ControllerInfo
	getControllerInfo()
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 1);
		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "GetControllerInfo");

			method.sendIdxHeader();

			// Check serverspec for helperIP and helperport
			String serverspec = server.getServerSpec();
			// The host and helper port sent in the request are taken from the connection's own
			// server spec, so it must be "host:port".
			if (serverspec == null || serverspec.equals(""))  {
				throw new IdxException((short) -2,
					"No serverSpec provided");
			}

			java.util.StringTokenizer st = new java.util.StringTokenizer(
					serverspec , ":");

			/*
			 * Separate the serverspec string into hostname & portnum strings
			 */
			String hostname = null;
			int helperport;

			/*
			 * This protect us against erroneous format of dest serverspec
			 *
			 *  Format should be   hostname:helperport
			 *  localhost:8250
			 *  127.0.0.1:5003
			 */
			try
			{
				hostname    = (String) st.nextElement();
				// A missing part or non-numeric port throws and is reported as an invalid server
				// spec.
				helperport  =  Integer.parseInt( (String) st.nextElement());
			}
			catch (Exception e)
			{
		   		throw new IdxException((short) -2,
					"Invalid serverSpec provided");
			}

			method.SendArgument(hostname);
			method.SendArgument(helperport);

			method.FlushOutput();
			method.readIdxHeaderAndCheck();
			method.readErrorCodeAndCheck();

			ControllerInfo cid = new ControllerInfo();

			method.readObject(cid);

			for (int i = 0; i < cid.jobs.size(); i++)
			{
				IdxJob idxJob = (IdxJob)((cid.jobs).at(i));
				// Jobs read off the stream carry no server, so each is pointed at this instance's
				// server before use.
				idxJob.server = server;
			}

			return cid;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}



/**
   Obtains crawler information for specified indexing job.
   @param jobname indicates the name of the indexing job to collect
   		crawler information
   @param indxspec indicates the indexing specification name to collect
   		crawler information
*/
	public CrawlerInfo
	getCrawlerInfo(String jobname, String indxspec)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		return getCrawlerInfo(new CrawlerInfoArguments(jobname, indxspec));
	}

	/* package */
	CrawlerInfo
	getCrawlerInfo(CrawlerInfoArguments arg)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 2);
		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "GetCrawlerInfo");
			CrawlerInfo res = new CrawlerInfo();
			method.sendReceive(arg, res);

			return res;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}



/**
   Obtains indexer information for specified indexing job.
   @param jobname indicates the name of the indexing job to collect
   		indexer information
   @param indxspec indicates the indexing specification name to collect
   		indexer information
*/
	public IndexerInfo
	getIndexerInfo(String jobname, String indxspec)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		return getIndexerInfo(new IndexerInfoArguments(jobname, indxspec));
	}

	/* package */
	IndexerInfo
	getIndexerInfo(IndexerInfoArguments arg)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 3);

		try
		{
			IndexerInfo res = new IndexerInfo();
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "GetIndexerInfo");
			method.sendReceive(arg, res);
			return res;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}


/**
   Submits keys to the indexing job.   This function can throw following 
   exceptions:
   <ul>
   <li>IdxError.EIS_INVALID -
       Invalid index specification name was supplied.<br>

   <li>IdxError.EIS_COLL_NOEXIST -
       The specified collection could not be opened.  Run gencoll command
       to create the collection.<br>

   <li>IdxError.EIS_INDEXER_NOT_RUNNING -
       Indexer is not running. 
   </ul>
   
   @param jobname indicates the name of the indexing job to collect
   		indexer information
   @param indxspec indicates the indexing specification name to collect
   		indexer information
   @param key array indicates the list of keys to submit
   @return an IdxError object reporting the result of submitting keys
*/
	public IdxError
	submitKeys(String jobname, String indxspec, String key[])
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		return submitKeys(new SubmitKeysArguments(jobname, indxspec, key));
	}

	/* package */
	IdxError
	submitKeys(SubmitKeysArguments args)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 4);
		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "SubmitKeys");
			IdxError result = new IdxError((short) 0);

			method.sendReceive(args, result);
			return result;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}


/**
   Submits a document to the indexing job.  The document text is stored as
   little-endian 16-bit characters in a buffer of docsize bytes; characters
   that do not fit are dropped.
*/
public SubmitDocResult
	submitDoc(String jobname, String indxspec, String docid, int docsize, String doc)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
{
	
    // The buffer is always docsize bytes; each character takes two, low byte first, so "AB" with
    // docsize 4 fills 41 00 42 00, and with docsize 3 the second character's high byte is dropped
    // and the loop stops.
    byte[] data = new byte[docsize];

      // An index past docsize ends the copy quietly, so text longer than docsize/2 characters is
      // truncated rather than rejected; a docsize larger than needed leaves trailing zero bytes.
      try {
        int j=0;
		for(int i=0;i<doc.length();i++)
			{
					
				char ch =doc.charAt(i);
				data[j++]  = (byte) (ch & 0xff);
				data[j++]  = (byte) ((ch & 0xff00) >> 8);
					
			}
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
     }
	   // The full docsize-length buffer is sent, including any unfilled zero bytes.
	   return submitDoc(new SubmitDocArguments(jobname, indxspec, docid, docsize,data));
		
}

/**
   Submits documents to the indexing job.   This function can throw following 
   exceptions:
   <ul>
   <li>IdxError.EIS_INVALID -
       Invalid index specification name was supplied.<br>

   <li>IdxError.EIS_COLL_NOEXIST -
       The specified collection could not be opened.  Run gencoll command
       to create the collection.<br>

   <li>IdxError.EIS_INDEXER_NOT_RUNNING -
       Indexer is not running. 
   </ul>
   
   @param args the arguments describing the document to submit
   @return a SubmitDocResult object reporting the result of submitting doc
*/
	
	public SubmitDocResult
	submitDoc(SubmitDocArguments args)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 4);

		try
		{
			SubmitDocResult res = new SubmitDocResult();
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "SubmitDoc");
			method.sendReceive(args, res);

			return res;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}



/**
   Creates an argument object used for submitting a bif file or bif content
   to an indexing job.  VIndex.submitBif(SubmitBifArguments) will send the
   request with the information.
   @return a SubmitBifArguments object.
   @see SubmitBifArguments
*/
	public SubmitBifArguments
	getSubmitBifArguments()
	{
		return new SubmitBifArguments();
	}


/**
   Sends keys from a bif file to the indexing job specified in the arguments.
   @param args the arguments message to send to indexer
   @return an IdxError object reporting the result of submitting keys
*/
	public IdxError
	submitBif(SubmitBifArguments args)
    		throws java.io.IOException,
           	       IdxException,
	               com.seltenix.xmit.StreamException

	{
		String tmpBuf = "";
		byte[] line = null;
		// Each element is one line as raw bytes, without its line terminator.
		Vector keyVect = new java.util.Vector(0, 0);
		int j = 0;
		int i = 0;
		int cnt = 0;
		int totalCnt = 0;
		int endpos = 0;
		java.io.BufferedInputStream bin = null;
		java.io.FileInputStream fin = null;

		// Either file name or file content has to be supplied
		if ((args.bifFileName) != null)
		{
			java.io.File f = new java.io.File(args.bifFileName);	
			if (!f.exists() || !f.canRead())
			{
				System.out.println("Can't read " + f);

				throw new java.io.IOException("Can't read " + f);
			}
		fin = new java.io.FileInputStream(f);
		bin = new java.io.BufferedInputStream(fin);		
		}
		else if ((args.bifFileName == null) && (args.content == null))
					return (new IdxError((short) -4093,
						"Missing BIF filename/content"));
					

		try
		{
			while (true)
			{
				// Collect lines until submitSize records are read or the input ends
				while (true)
				{
					// A submitSize of 0 means no batch limit, so the whole input goes out in one
					// request.
					if((args.submitSize != 0) && (cnt >= args.submitSize))
					{
						break;
					}
					if((args.bifFileName == null))
					{
						if (i < args.content.length)
						{
							if (args.charset != null)
							{
								try
								{
							   		line = (args.content[i++]).getBytes(args.charset);
								}
								catch (java.io.UnsupportedEncodingException e)
								{
									System.out.println("Error in converting strings to bytes"+
										", please check the character set specified.\n");

									throw new java.io.IOException("String conversion error "+
										e.toString());
								}
							}
							else
								line = (args.content[i++]).getBytes();

						}
						else
							line = null;
					}
					else
						line = readBytesInALine(bin);

					// A null line means the input is exhausted: content ran out, or
					// readBytesInALine found an empty line at the current position.
					if(line == null) 
					{
				       	break;
					}
					// A line is a record terminator when it contains <<EOD>> in any letter case;
					// endpos keeps the index of the last such line in this batch.
					int strIndex = (new String(line)).toUpperCase().indexOf("<<EOD>>");
					if(strIndex != -1)
					{
						endpos = j;
						cnt++;
					}
				
					j++;
					keyVect.addElement(line);
				}

				// Only lines up to the last complete record are submitted
				int numToSubmit = (cnt == 0) ? 0 : (endpos+1);

				try
				{
					if(keyVect.size() > 0)
					{
						tmpBuf += sendSubmitBif(args, keyVect, numToSubmit);
						tmpBuf += "\n";
						totalCnt+=cnt;
					}
				}
				catch(java.io.IOException e)
				{
					tmpBuf += "IOException - " + e.toString() + "\n";
					throw e;
				}		
				catch(IdxException e)
				{
					tmpBuf += "IdxException - " + e.toString() + "\n";
					throw e;
				}
				j=0;
				// Batch state is reset so the next batch's indexes start at zero again.
				keyVect.setSize(0);
			
				cnt = 0;
				endpos = 0;
			
				// Only end of input leaves the outer loop; reaching submitSize just starts another
				// batch.
				if (line == null)
				{
					String str = "Submitted " + totalCnt + " keys in the bif file\n";
					return new IdxError((short) 0, 
					str + tmpBuf);
				}
			}
		}
		finally
		{
			if (bin != null)
				bin.close();
		}
	}
	
	
    private byte[] readBytesInALine(java.io.BufferedInputStream bin) throws java.io.IOException
	{
		// The mark lets the scan for the line end be undone, so the line can then be read in one
		// call; lines longer than the mark limit can make reset fail.
		bin.mark(32*1024);
		byte ch[] = new byte[1];
		int byteCount = 0;

		try
		{
			while(bin.read(ch, 0, 1)== 1)
			{
				if(ch[0] == '\n' || ch[0] == '\r')
					break;
					
				byteCount++;

			}
	
			// read it again after a mark
			bin.reset();
		}
		catch(java.io.IOException e)
		{
			System.out.println(e);
		}

		// A zero-length line reads as end of input, so a file starting with a newline yields no
		// lines.
		if(byteCount == 0) return null;
		
		byte lineBuf[] = new byte[byteCount];

		if (bin.read(lineBuf,0,byteCount)!=byteCount)
			throw new java.io.IOException("Error reading file.");
		
		// Skips every following CR or LF, so CRLF and blank lines between records are consumed;
		// the mark is placed before each byte so the first non-terminator byte is pushed back by
		// reset.
		do 
		{
			bin.mark(10);
		}
		while(bin.read(ch,0,1) == 1 && ((ch[0]=='\n')||(ch[0]=='\r')));

		bin.reset();

		return lineBuf;


	}


	private IdxError
	sendSubmitBif(SubmitBifArguments args, java.util.Vector keyVect, int numToSubmit)
    		throws java.io.IOException,
           	       IdxException,
	           	   com.seltenix.xmit.StreamException
	{	
		Connection conn = IdxMethod.beginOperation(server, (byte) 4);

		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", "SubmitBif");

			method.sendIdxHeader();

			method.SendArgument((short)args.mode);
			// The count sent must match the number of byte arrays written below, since the server
			// reads that many arguments.
			method.SendArgument(numToSubmit);
			method.SendArgument(args.jobName);
			method.SendArgument(args.indxSpec);

			for(int i = 0; i < numToSubmit; i++)
			{
				byte arr[] = (byte[]) keyVect.elementAt(i);
				method.SendArgument(arr, arr.length);
			}

			method.FlushOutput();

			method.readIdxHeaderAndCheck();
			method.readErrorCodeAndCheck();


			IdxError result = new IdxError((short) 0);
			method.readObject(result);

			return result;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}





/**
   Sends a shutdown command to the indexing server.	This will cause all of the
   indexing job to execute shutdown procedure.  It will also shutdown
   the associate indexing service.
   @param password is only required if password was set when starting up
   		the indexing service.
*/
	public IdxError
	shutdown(String password)
		throws java.io.IOException,
		       IdxException,
		       com.seltenix.xmit.StreamException
	{
		Connection conn = IdxMethod.beginOperation(server, (byte) 1);
		try
		{
			IdxMethod method = new IdxMethod(conn, "Admin_svc", 
							 "ShutDown");
			method.sendIdxHeader();
			method.SendArgument(password);
			// Sent after the password as part of the shutdown request format.
			method.SendArgument((short) 0);
			method.FlushOutput();
			method.readIdxHeaderAndCheck();
			method.readErrorCodeAndCheck();

			IdxError result = new IdxError((short) 0);

			method.readObject(result);

			return result;
		}
		finally
		{
			IdxMethod.endOperation(conn);
		}
	}



	private static int	instance = 0;

/**
   Used for debugging purpose.
   @return a String that identifies the vindex instance
*/
	public String
	id()
	{
		// Reports the count of VIndex objects created so far, not a number unique to this one.
		return "Instance=" + instance;
	}

/**
   Used for debugging purpose.
   @return a String representing the vindex instance
*/
	public String
	toString()
	{
		String s = server.getServerSpec();

		return
			"VIndex "  + id() +  ", host:port=" + s;
	}
}
