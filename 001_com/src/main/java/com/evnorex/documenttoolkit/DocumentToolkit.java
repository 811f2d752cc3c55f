/*
 * Converts a document into a text or HTML file with Doc2TxtConverter or Doc2HTMLConverter, which
 * are configured from a properties file. main parses and validates the flags, then either calls
 * run for one conversion or calls runInteractive, a prompt loop where commands set the mode, files
 * and configuration before "run" converts. On both paths the configuration is loaded into a
 * Properties object whose "txt_output_path" key is set to the output file's parent directory
 * before converting. A conversion counts as done only when the returned File exists and equals the
 * requested output file. The process exits with 0, or with -1 when parsing, validation, a one-shot
 * conversion or the initial interactive configuration load fails.
 */
package com.evnorex.documenttoolkit;

import com.evnorex.documenttoolkit.converter.Doc2HTMLConverter;
import com.evnorex.documenttoolkit.converter.Doc2TxtConverter;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Holds only static members, so all working state lives in locals of main, run and runInteractive.
 */
public final class DocumentToolkit {

	/**
	 * Flags are matched exactly and case-sensitively against each argument; every flag except
	 * -interactive consumes the argument after it as its value.
	 */
	private static final String	MODE					    = "-mode";
	private static final String	INPUT_FILE			  	= "-in";
	private static final String	OUTPUT_FILE			  	= "-out";
    private static final String	CONFIG_FILE   			= "-cfg";
    private static final String	INTERACTIVE		  		= "-interactive";

    /**
     * Interactive commands: mode, in, out and cfg stand alone to print the current value or are
     * followed by a space and a new value, while run and exit must match the whole trimmed line.
     */
    private static final String	CMD_MODE				= "mode";
    private static final String	CMD_INPUT_FILE			= "in";
    private static final String	CMD_OUTPUT_FILE			= "out";
    private static final String	CMD_CONFIG_FILE			= "cfg";
    private static final String	CMD_RUN					= "run";
    private static final String	CMD_EXIT				= "exit";
    
    /**
     * Printed with println, so the command is typed on the line after the prompt.
     */
    private static final String	CMD_PROMPT				= "cmd:";
	
    
    /**
     * Only these two modes are accepted; main lower-cases the -mode value before comparing, but
     * the interactive mode command compares it as typed, so "mode HTML" is rejected there.
     */
    private static final String	TXT_MODE				= "txt";
    private static final String	HTML_MODE				= "html";
    
	/**
	 * Each message is printed followed by " - " and the offending value, which shows as "null"
	 * when that value was never given.
	 */
	private static final String	INVALID_MODE			= "Invalid mode";
	private static final String INVALID_INPUT_FILE		= "Invalid input file";
	private static final String INVALID_OUTPUT_FILE		= "Invalid output file";
    private static final String INVALID_CONFIG_FILE		= "Invalid configuration file";
    
	private static final String	INVALID_ARGUMENT		= "Invalid argument";
	private static final String	INVALID_ARGUMENT_LIST	= "Invalid argument list";
	private static final String	INVALID_COMMAND		    = "Invalid command";
	private static final String	CONVERSION_ERROR		= "The conversion was not completed";


	/**
	 * Class entry point.
	 * 
	 * @param args  The input arguments.
	 */
	public static void main(String[] args) { 
			
		// Becomes the process exit code; it stays 0 when only the usage text is printed.
		int status = 0; 	
		String mode = TXT_MODE;
		File inputFile = null;
		File outputFile = null;
		File configFile = null;
		boolean interactive = false;
		
		try {
			
			// With no arguments the usage is shown and nothing else is checked, so the process
			// exits with 0.
			if (args.length == 0) {
				showUsage();
			} else {
			
				// read the arguments
				for (int i = 0; i < args.length; i += 1) {
					
					String arg = args[i];
				
					if (arg.equals(MODE)) {
						// A value flag given as the last argument has no value; for {"-in",
						// "a.doc", "-out"} this throws "Invalid output file - null". Otherwise ++i
						// consumes the value so the loop skips over it.
						if (i + 1 == args.length) {
							throw new Exception( INVALID_MODE + " - null");
						}
						mode = args[++i].toLowerCase();
					} else if (arg.equals(INPUT_FILE)) {
						if (i + 1 == args.length) {
							throw new Exception(INVALID_INPUT_FILE + " - null");
						}
						// Made absolute so that getParentFile is not null for a bare name such as
						// "out.txt"; the output checks and the converters depend on that parent
						// directory.
						inputFile = new File(args[++i]).getAbsoluteFile();
					} else if (arg.equals(OUTPUT_FILE)) {
						if (i + 1 == args.length) {
							throw new Exception(INVALID_OUTPUT_FILE + " - null");
						}						
						outputFile = new File(args[++i]).getAbsoluteFile();
                    } else if (arg.equals(INTERACTIVE)) {
                        interactive = true;                        
                    } else if (arg.equals(CONFIG_FILE)) {
                        if (i + 1 == args.length) {
                            throw new Exception(INVALID_CONFIG_FILE + " - null");
                        }
                        configFile = new File(args[++i]).getAbsoluteFile();
                    } else {
						// Any unknown token, including a stray value after a flag, aborts parsing;
						// a repeated flag simply overwrites the earlier value.
						throw new Exception(INVALID_ARGUMENT + " - " + arg);
					}
				}
			
			    
				// Checked after the loop, so it applies to the last -mode given, or to the txt
				// default.
				if (!(mode.equals(TXT_MODE) || mode.equals(HTML_MODE))) {
					throw new Exception(INVALID_MODE + " - " + mode);
				}
                    
                // check if the configuration file is valid
                if (configFile == null || !configFile.exists() || !configFile.isFile()) {
                    throw new Exception(INVALID_CONFIG_FILE + " - " + configFile);
                }                    
                    
                // Interactive mode takes its files from prompt commands, so combining it with -in
                // or -out is rejected.
                if ((inputFile != null || outputFile != null)  
                    && interactive) {
                    throw new Exception(INVALID_ARGUMENT_LIST);
                }
                    
                if (interactive) { 
                    status = runInteractive(mode, configFile);                        
                } else {
                
				    // check if the input file is valid
				    if (inputFile == null || !inputFile.exists() || !inputFile.isFile()) {
					    throw new Exception(INVALID_INPUT_FILE + " - " + inputFile);
				    }
				
				    // check if the output path is valid
                    if (outputFile == null || !outputFile.getParentFile().exists()) {
					    throw new Exception(INVALID_OUTPUT_FILE + " - " + outputFile);
				    }
				    
				    status = run(mode, inputFile, outputFile, configFile);
				}
			}        
		} catch (Exception e) {
			// Every validation failure ends here with its message printed to standard output and
			// status -1.
			System.out.println(e.getMessage());
			status = -1;
		}
		
		System.runFinalization();
        System.gc();
        // The JVM ends with the collected status, including the value returned by run or
        // runInteractive.
        System.exit(status);
	}


    /**
     * Loads the configuration once and builds both converters once, reusing them for every "run";
     * a failed command only prints a message and the loop continues, so -1 is returned only when
     * the initial load or something outside the inner handlers throws.
     */
    private static int runInteractive(String mode, File configFile) {

        int status = 0;
        
        String currentMode = mode;
        File currentInputFile = null;
        File currentOutputFile = null;
        // The configuration file and its properties are replaced together, and only after a new
        // file has loaded and been passed to the converters.
        File currentConfigFile = configFile;
        Properties currentProperties = new Properties();

        try {
            // If the configuration cannot be read, the outer catch returns -1 before any prompt is
            // shown.
            currentProperties.load(new FileInputStream(currentConfigFile));

            // initialize the converters
            Doc2TxtConverter txtConverter = null;
            Doc2HTMLConverter htmlConverter = null;
            
            // Each converter is built on its own, so a failure leaves only that one null; a later
            // "run" in its mode then gets no result and reports a conversion error.
            try {
                txtConverter = new Doc2TxtConverter(currentProperties);     
            } catch (Throwable t) {
                System.err.println(t.getMessage());
            }                
            
            try {      
                htmlConverter = new Doc2HTMLConverter(currentProperties); 
            } catch (Throwable t) {
                System.err.println(t.getMessage());
            }                
            
            
            // Handles one command per pass; only "exit" or the end of input leaves the loop.
            while (true) {
                
                System.out.println(CMD_PROMPT);
                String line = "";
                // Kept outside the read loop so the end-of-input test further down can see the
                // last byte read.
                int c = 0;
                boolean lineRead = false;
                
                // on a read error keep reading the same line without a new prompt
                while (!lineRead) {
                    try {
                        
                        // Reads one byte at a time up to a newline or the end of input and drops
                        // carriage returns, so both LF and CRLF line endings work; each byte becomes
                        // one char, so only single-byte input is kept intact.
                        while ((c = System.in.read()) != '\n' && c != -1) {
                            if (c != '\r') {
                                line += (char) c;                        
                            }            
                        }
                        lineRead = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                // Trimming lets surrounding spaces pass, and the checks below need either an exact
                // match or the command followed by a space, so "modex" falls through to the
                // invalid-command message.
                line = line.trim();
                if (line.equals(CMD_MODE) || line.startsWith(CMD_MODE + " ")) {
                    
                    String newMode = "";
                    if (line.startsWith(CMD_MODE + " ")) {
                        // For "mode   html" the text after "mode " is "  html", which trims to
                        // "html".
                        newMode = line.substring((CMD_MODE + " ").length()).trim();
                    }
                    
                    if (newMode.length() == 0) {
                        System.out.println(" " + currentMode);
                    } else if (newMode.equals(TXT_MODE) || newMode.equals(HTML_MODE)) {
                        currentMode = newMode;
                    } else {
                        System.out.println(" " + INVALID_MODE + " - " + newMode);
                    }

                } else if (line.equals(CMD_INPUT_FILE) || line.startsWith(CMD_INPUT_FILE + " ")) {
                    
                    File newInputFile = null;
                    if (line.startsWith(CMD_INPUT_FILE + " ")) {
                        newInputFile = new File(line.substring((CMD_INPUT_FILE + " ").length()).trim()).getAbsoluteFile();
                    }
                    
                    // Without an argument the current input file is printed, or "null" when none
                    // is set.
                    if (newInputFile == null) {
                        System.out.println("  " + currentInputFile);
                    } else if (!newInputFile.exists() || !newInputFile.isFile()) {
                        System.out.println(" " + INVALID_INPUT_FILE + " - " + newInputFile);
                        // An invalid path clears the previous selection, so "run" refuses until a
                        // valid input is given.
                        currentInputFile = null;
                    } else {
                        currentInputFile = newInputFile;
                    }
                    
                } else if (line.equals(CMD_OUTPUT_FILE) || line.startsWith(CMD_OUTPUT_FILE + " ")) {
                    
                    File newOutputFile = null;
                    if (line.startsWith(CMD_OUTPUT_FILE + " ")) {
                        newOutputFile = new File(line.substring((CMD_OUTPUT_FILE + " ").length()).trim()).getAbsoluteFile();
                    }
                    
                    if (newOutputFile == null) {
                        System.out.println(" " + currentOutputFile);
                    } else if (!newOutputFile.getParentFile().exists()) {
                        System.out.println(" " + INVALID_OUTPUT_FILE + " - " + newOutputFile);
                        currentOutputFile = null;
                    } else {
                        currentOutputFile = newOutputFile;
                    }                    
                                        
                } else if (line.equals(CMD_CONFIG_FILE) || line.startsWith(CMD_CONFIG_FILE + " ")) {
                    
                    File newConfigFile = null;
                    if (line.startsWith(CMD_CONFIG_FILE + " ")) {
                        newConfigFile = new File(line.substring((CMD_CONFIG_FILE + " ").length()).trim()).getAbsoluteFile();
                    }
                    
                    if (newConfigFile == null) {
                        System.out.println(" " + currentConfigFile);
                    } else if (!newConfigFile.exists() || !newConfigFile.isFile()) {
                        System.out.println(" " + INVALID_CONFIG_FILE + " - " + newConfigFile);
                    } else {
                        
                        // Choosing the file already in use does not reload it.
                        if (!currentConfigFile.equals(newConfigFile)){
                            
                            try {
                                Properties newProperties = new Properties();
                                // Loaded before the converters are touched, so a read failure
                                // leaves them and the current configuration as they were.
                                newProperties.load(new FileInputStream(newConfigFile));
                                
                                // update the converters configuration
                                if (txtConverter != null) {
                                    txtConverter.updateProperties(newProperties);
                                }
            
                                if (htmlConverter != null) {
                                    htmlConverter.updateProperties(newProperties);
                                }    
                                
                                currentConfigFile = newConfigFile;
                                currentProperties = newProperties;                            
                            } catch (Exception e) {
                                System.out.println(" " + INVALID_CONFIG_FILE + " - " + newConfigFile);
                                e.printStackTrace();
                            }                            
                        }                                    
                    }                    
                    
                } else if (line.equals(CMD_RUN)) {
                    
                    // Input is checked before output, so only the first missing one is reported.
                    if (currentInputFile == null) {
                        System.out.println(" " + INVALID_INPUT_FILE + " - " + currentInputFile);
                        
                    } else if (currentOutputFile == null) {
                        System.out.println(" " + INVALID_OUTPUT_FILE + " - " + currentOutputFile);
                    
                    } else {
                        
                        FileInputStream input = null;
                        
                        try {
                            
                            // Keeps "txt_output_path" equal to the output's parent directory and
                            // updates the converters only when it changes; runs to /tmp/a.txt then
                            // /tmp/b.txt set it once to "/tmp", and a later run to /out/c.txt
                            // replaces it with "/out".
                            boolean changeTxtOutputPath = true;
                            if (currentProperties.containsKey("txt_output_path")) {
                                if (currentProperties.getProperty("txt_output_path").equals(currentOutputFile.getParentFile().getPath())) {
                                    changeTxtOutputPath = false;
                                } else {
                                    currentProperties.remove("txt_output_path");
                                }                
                            }                        
                        
                            if (changeTxtOutputPath) {
                                currentProperties.setProperty("txt_output_path", currentOutputFile.getParentFile().getPath());
                            
                                // update the converters configuration
                                if (txtConverter != null) {
                                    txtConverter.updateProperties(currentProperties);
                                }
            
                                if (htmlConverter != null) {
                                    htmlConverter.updateProperties(currentProperties);
                                }    
                            }                          
                        
                            // initialize the input stream
                            input = new FileInputStream(currentInputFile);
                            File result = null;
        
                            // execute the conversion
                            if (currentMode.equals(TXT_MODE) && txtConverter != null) {
                                result = txtConverter.convert(input, currentOutputFile.getName(), currentOutputFile.getParentFile().getPath());                    
                        
                            } else if (currentMode.equals(HTML_MODE) && htmlConverter != null) {
                                result = htmlConverter.convert(input, currentOutputFile.getName(), currentOutputFile.getParentFile().getPath());
                            }
                    
                            // File.equals compares paths, so the converter must return exactly the
                            // requested absolute output file; a file written under another name
                            // still counts as an error.
                            if (result == null || !result.exists() || !result.equals(currentOutputFile)) {
                                System.out.println(" " + CONVERSION_ERROR);
                            }
                        
                        } catch (Exception e) {
                            // A failed conversion prints the error but neither ends the loop nor
                            // changes the returned status.
                            System.out.println(" " + CONVERSION_ERROR);
                            e.printStackTrace();
                        
                        } finally {
                            
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                } else if (line.equals(CMD_EXIT) || c == -1) {
                    // The end of input ends the loop like "exit".
                    break;
                } else if (line.length() > 0) {
                    // Empty lines are ignored silently; any other text is reported as an invalid
                    // command.
                    System.out.println(" " + INVALID_COMMAND + " - " + line);
                }
            }
            
        } catch (Exception e) {
            // Reached when the initial configuration load fails or an exception escapes the inner
            // handlers.
            System.out.println(e.getMessage());
            e.printStackTrace();
            status = -1;            
        }
        
        return status;
    }
    
    
    /**
     * Performs one batch conversion with a fresh converter for the given mode and returns 0, or -1
     * after printing the error.
     */
    private static int run(String mode, File inputFile, File outputFile, File configFile) {
        
        int status = 0; 
        FileInputStream input = null;
        
        try {
            Properties properties = new Properties();
            // The configuration is read on every call, so its contents are not cached between
            // runs.
            properties.load(new FileInputStream(configFile));
            
            if (properties.containsKey("txt_output_path")) {
                properties.remove("txt_output_path");
            }
            
            // Any "txt_output_path" from the file is overridden; an output of /home/u/res/x.html
            // gives "/home/u/res".
            properties.setProperty("txt_output_path", outputFile.getParentFile().getPath());
        
            // initialize the input stream
            input = new FileInputStream(inputFile);
            File result = null;
        
            // execute the conversion
            if (mode.equals(TXT_MODE)) {
                Doc2TxtConverter converter = new Doc2TxtConverter(properties);
                // The converter gets the input stream, the output file name and its directory
                // separately, and its returned File is checked below.
                result = converter.convert(input, outputFile.getName(), outputFile.getParentFile().getPath());                    
        
            } else if (mode.equals(HTML_MODE)) {
                Doc2HTMLConverter converter = new Doc2HTMLConverter(properties);
                result = converter.convert(input, outputFile.getName(), outputFile.getParentFile().getPath());
            }
        
            if (result == null || !result.exists() || !result.equals(outputFile)) {
                // Thrown so the catch below prints the message once and sets status -1.
                throw new Exception(CONVERSION_ERROR);
            }
            
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            status = -1;
            
        } finally {
            
            // The input stream is closed whether the conversion succeeded or failed.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        return status;
    }


    /**
     * Shown when the program is started without arguments; -cfg is listed as required for both
     * forms.
     */
    private static void showUsage() {
        System.out.println("Usage:");
        System.out.println("  DocumentToolkit [-mode txt|html] [-in fname -out fname] | [-interactive] -cfg fname");
        System.out.println();
        System.out.println("  -mode          The conversion mode: txt or html.");        
        System.out.println("                 When omitted, the default value is txt.");
        System.out.println("  -in  fname     The file to convert.");
        System.out.println("  -out fname     The file in which the conversion will be stored.");
        System.out.println("  -interactive   Interactive running.");
        System.out.println("  -cfg fname     The configuration file to use during the conversion process.");
        System.out.println();
    }
}
