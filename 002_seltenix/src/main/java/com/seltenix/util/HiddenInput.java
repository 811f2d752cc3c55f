package com.seltenix.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class wraps a native library to read input with echoing switched off,
 * falling back to plain console reading when the library can't be loaded.
 */
public class HiddenInput {
	public static final int MAX_INPUT_SIZE = 256;
	
	/**
	 * Set only when the native library loads; a failed load silently selects plain console
	 * reading.
	 */
	private static boolean canHideInput = false;
	
	private static BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
     
    static {
		// load the native library
		try {
			System.loadLibrary("HiddenInput");
			canHideInput = true;
		} catch (UnsatisfiedLinkError ule) {
		} catch (SecurityException se) {
	    }
	}
	
	/**
	 * Default constructor.
	 */
	public HiddenInput() {
	}
	
	public boolean getCanHideInput() {
	    return canHideInput;
	}
	
    /**
     * Reads a line of text, through the native library if it is available,
     * otherwise from standard input.
     *
     * @return String containing the contents of the line, not including
     *         any line-termination characters, or <code>null</code> if the end of
     *         the stream has been reached
     *
     * @exception  IOException  If an I/O error occurs
     */
	public String readLine() throws IOException {
	    String input = null;
	    
	    if ( canHideInput ) {
					
			// One extra slot leaves room for the terminating 0 char after up to MAX_INPUT_SIZE
			// characters.
			char [] chars = new char[MAX_INPUT_SIZE+1];
			
			try {
				readHiddenLine(chars);
			} catch (Throwable t) {
				String msg = t.getClass().toString()+": "+t.getMessage();
				throw new IOException("Trouble finding and executing native method implementation: "+msg);
			}
			
			String inputBuf = String.copyValueOf(chars);
			// The native call must write a 0 char to mark the end of input; a buffer with none is
			// rejected.
			int inputBufMarker = inputBuf.indexOf((char)0);
			if ( inputBufMarker < 0 )
				throw new IOException("Trouble executing native method implementation: input line doesn't terminate properly");
								
			input = inputBuf.substring(0, inputBufMarker);
		} else {
		    // The fallback echoes typed text and returns null at end of stream.
		    input = in.readLine();
		}
		
		return input;
    }
    
    private native void readHiddenLine(char [] line);
}
