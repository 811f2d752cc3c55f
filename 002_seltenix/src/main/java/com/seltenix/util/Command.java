package com.seltenix.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Executes a command by calling the Runtime exec method.
 */
public class Command {
	private Process m_ps = null;
	private String m_cmd = null;
	private String m_infile = null;
	private String m_outfile = null;
	private String m_errfile = null;
	
	/**
	 * Runs a command given on the command line, optionally redirecting its
	 * standard input, standard output and standard error to files.
	 */
	public static void main(String[] args) {
		// With no arguments the usage text is printed and the exit status is still 0.
		if (args.length < 1) {
			System.err.println("Usage: java verity.test.Command <command string> [<input file> [<output file> [<error file>]]]");
			System.exit(0);
		}
		try {
			Command c = null;
			// Arguments beyond the fourth leave c null, so exec() then throws
			// NullPointerException; only IOException is caught here.
			switch (args.length) {
				case 1: c = new Command(args[0]); break;
				case 2: c = new Command(args[0], args[1]); break;
				case 3: c = new Command(args[0], args[1], args[2]); break;
				case 4: c = new Command(args[0], args[1], args[2], args[3]); break;
			}
			c.exec();
		} catch (java.io.IOException e) {
			System.err.println(e.getMessage());
		}
	}
	
	public Command(String command) {
		this.set(command, null, null, null);
	}
	
	public Command(String command, String stdinput) {
		this.set(command, stdinput, null, null);
	}

	public Command(String command, String stdinput, String stdoutput) {
		this.set(command, stdinput, stdoutput, null);
	}

	public Command(String command, String stdinput, String stdoutput, String stderror) {
		this.set(command, stdinput, stdoutput, stderror);
	}
		
	/**
	 * Empty strings count as absent, so an empty input, output or error name leaves that stream
	 * unredirected.
	 */
	private void set(String command, String stdinput, String stdoutput, String stderror) {
		m_cmd = FileUtil.resolvePath(command); 
		if ( stdinput != null && stdinput.length() > 0 )
			m_infile = FileUtil.resolvePath(stdinput);
		if ( stdoutput != null && stdoutput.length() > 0 )
			m_outfile = FileUtil.resolvePath(stdoutput);
		if (stderror != null && stderror.length() > 0)
			m_errfile = FileUtil.resolvePath(stderror);
	}
	
	public int exec() throws java.io.IOException {
		// The command string is split on whitespace by Runtime.exec, so a resolved path containing
		// spaces becomes several arguments.
		m_ps = Runtime.getRuntime().exec(m_cmd);
				
		OutputReader r = null;		
		OutputReader er = null;
		int exitCode = -1;
		
		// Writing to stdin or reading from stdout or stderr may block so kick off a thread 
		// so any potentially blocked sequences of bytes are processed.
		
		// get any standard output; without an output file it is drained and discarded
		r = new OutputReader(this, m_ps.getInputStream(), false);
		r.start();

		// get any error output
		if (m_errfile != null) {
			er = new OutputReader(this, m_ps.getErrorStream(), true);
			er.start();
		}
		
		// feed any input, once the readers run so the child's output cannot stall this write
		if (m_infile != null) {
			InputWriter iw = new InputWriter(m_ps.getOutputStream());
			iw.write();		
		}
		
		// wait for the process to finish and get its exit code
		try {
			// An interrupt yields -1, which cannot be told apart from a child that itself exits
			// with -1.
			exitCode = m_ps.waitFor();
			if (r != null)
				r.join();
			if (er != null)
				er.join();
		} catch (InterruptedException e) {
			// just return -1
		}

		return exitCode;
	}	
	
	/** Execute the exec method but don't wait around for it to finish.
	 */
	public void execNowait() throws java.io.IOException {
		m_ps = Runtime.getRuntime().exec(m_cmd);
				
		OutputReader r = null;		
		
		// get any standard output; without an output file it is drained and discarded
		r = new OutputReader(this, m_ps.getInputStream(), false);
		r.start();

		// get any error output
		if (m_errfile != null) {
			r = new OutputReader(this, m_ps.getErrorStream(), true);
			r.start();
		}
		
		// feed any input, once the readers run so the child's output cannot stall this write
		if (m_infile != null) {
			InputWriter iw = new InputWriter(m_ps.getOutputStream());
			iw.write();		
		}
	}
	
	/** Kill the process associated with this command.
	 * 
	 */
	public void kill() {
		if (m_ps != null) {
			m_ps.destroy();
			// Clearing the reference makes a second kill a no-op.
			m_ps = null;
		}
	}
	
	/** Build a command string from the given command file where args are the substitution arguments
	 * and directory is the path prefix for the command file.
	 * @param args The substitution arguments, taken in pairs and applied left to right to each line.
	 * @param directory A directory path to prepend to the command file. If null, the command file
	 * path is resolved on its own.
	 * @param cmdFile The command file.
	 * @return A command string with the substitution arguments applied.
	 * @throws IOException for file io errors
	 */
	public String cmdFromFile(String[] args, String directory, String cmdFile) throws IOException {
		String cmd = null;
		File dobj = null;
		File fobj = null;
		if (directory != null)
			dobj = FileUtil.resolveFile(null, directory);
		fobj = FileUtil.resolveFile(dobj, cmdFile);
		StringBuffer cmdbuf = new StringBuffer();
		BufferedReader r = null;
		String inLine = null;
		
		// Get the command file
		r = new BufferedReader(new FileReader(fobj));
		// Lines are trimmed, stripped of control characters, substituted and joined with one
		// trailing space each, so the result always ends with a space unless it is empty.
		while ( null != (inLine = r.readLine()) ) {
			inLine = inLine.trim();
			int len = inLine.length();
			// strip control characters
			if (len > 0) {
				// After a removal i still advances, so of two adjacent control characters the
				// second is kept.
				for (int i = 0; i < len; i++) {
					char c = inLine.charAt(i);
				    if (Character.isISOControl(c)) {
				    	String head = inLine.substring(0, i);
				    	String tail = "";
				    	if (i+1 < len )
				    		tail = inLine.substring(i+1, len);
				    	inLine = head + tail;
				    	len = inLine.length();
				    }
				}
			}
			if (len > 0) {
				int i = 0;
				// args must hold an even count; an odd one throws ArrayIndexOutOfBoundsException.
				while (i < args.length) {
					String [] tmpargs = new String[3];
					// Pairs apply in order, so a later pair also rewrites text produced by an
					// earlier one.
					tmpargs[0] = args[i];
					tmpargs[1] = args[i+1];
					tmpargs[2] = inLine;
					inLine = MiscUtil.substitute(tmpargs);
					i += 2;
				}
				inLine = FileUtil.resolvePath(inLine);
				cmdbuf.append(inLine+" ");
			}	
		}
		// The reader is closed only on success; an exception during reading leaves it open.
		r.close();
		cmd = cmdbuf.toString();

		return cmd;
	}

    /**
     * Helper class for draining a process output stream.
     */
    static class OutputReader extends Thread {
    	private java.io.InputStream m_is = null;
    	private boolean m_err = false;
    	private Command owner = null;
    	
    	OutputReader(Command owner, java.io.InputStream is, boolean stderr) {
    		this.owner = owner;
            this.m_is = is;
            this.m_err = stderr;
        }

        public void run() {
            try {
    	        // The error flag wins only when an error file is set; otherwise this reader writes
    	        // to the output file if one exists, else drains and discards.
    	        if (m_err && (owner.m_errfile != null) ) {
			        this.writeFile(owner.m_errfile);
		        } else if (owner.m_outfile != null) {
		        	this.writeFile(owner.m_outfile);
		        } else {
			        // enable error stream to flush however it wants
			        byte[] buf = new byte[128];
			        int nread = 0;
			        // Reading to end of stream keeps the child from blocking on a full pipe.
			        while (-1 != (nread = this.m_is.read(buf)) ) {}
		        }
            } catch (IOException ioe) {
                System.err.println(ioe.getMessage());
            }
        }
        
        private void writeFile(String filename) throws java.io.IOException {
            java.io.BufferedReader r = null;
            java.io.BufferedWriter w = null;
            String inLine = null;
            
            // Open the output file and write contents to it
            r = new java.io.BufferedReader(new java.io.InputStreamReader(m_is));
            w = new java.io.BufferedWriter(new java.io.FileWriter(filename));
            while ( null != (inLine = r.readLine()) ) {
            	// Trimming drops leading and trailing whitespace from every line, so the file does
            	// not hold the child's exact output.
            	inLine = inLine.trim();
	            w.write(inLine, 0, inLine.length());
	            w.newLine();
            }
            
            w.flush();
            w.close();
        }
    }
    
    // Helper class for pushing input down the standard input pipe.
    class InputWriter {
    	private java.io.OutputStream m_os = null;
    				
    	InputWriter(java.io.OutputStream os) {
		    this.m_os = os;
		}

        /**
         * Writes the input file to the process's standard input.
         */
    	public void write() throws java.io.IOException {
    		if (m_infile != null) {
    			readFile(m_infile);
    		}
    	}
    	
    	private void readFile(String inFile) throws java.io.IOException {
	        java.io.BufferedReader r = null;
    		String inLine = null;
	        
            // Open the input file and read contents from it
    		r = new java.io.BufferedReader(new java.io.FileReader(inFile));
            while ( null != (inLine = r.readLine()) ) {
            	inLine = inLine.trim();
		    	int len = inLine.length();
		        // strip control characters
		        if (len > 0) {
		        	for (int i = 0; i < len; i++) {
		        		char c = inLine.charAt(i);
		        	    if (Character.isISOControl(c)) {
		        	    	String head = inLine.substring(0, i);
		        	    	String tail = "";
		        	    	if (i+1 < len )
		        	    		tail = inLine.substring(i+1, len);
		        	    	inLine = head + tail;
		        	    	len = inLine.length();
		        	    }
		        	}
		        }
            
		        // write
		        byte[] barray = (inLine + System.lineSeparator()).getBytes();
		        m_os.write(barray);
		        m_os.flush();
            }
            // Closing the child's standard input lets a child that reads to end of input finish.
            m_os.close();
            r.close();
    	}
    }
}
