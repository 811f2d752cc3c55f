package com.evnorex.documenttoolkit.converter;

import com.evnorex.documenttoolkit.converter.properties.PropertiesManager;
import com.seltenix.api.filter.Filter;
import com.seltenix.api.filter.SummaryInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Implementation of the DocumentConverter interface for converting
 * documents to text files.
 */
public class Doc2TxtConverter implements DocumentConverter {
	/**
	 * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
	 */
	private static final long DEFAULT_TIMEOUT = 5 * 60 * 1000L;
	private Object verity_filter = null;
	private PropertiesManager propertiesManager;
	private static boolean ignoreFilters;
	private long timeout;

	static {
		try {
			// touch the System class loader before loading the filter class
			System.class.getClassLoader();
			ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.filter.Filter");
			System.out.println("Text filters are present.");
		} catch(Exception e) {
			System.out.println("Text filters are not available. Documents will not be converted.");
		}
		ignoreFilters = false;
	}

	/**
	 * Constructor.
	 * Use this version of the constructor if the properties file is stored in the location relative to the package.
	 */
	public Doc2TxtConverter() throws Exception {
		propertiesManager = new PropertiesManager();
		propertiesManager.read();
		init();
	}

	/**
	 * True only when init reached instantiation; a disabled or missing filter leaves this false.
	 */
	public boolean hasVerityInitialized() {
		// if the verity_filter has been initialized, it is not null...
		if (verity_filter != null) {
			return true;
		}
		return false;
	}

	/**
	 * Constructor.
	 * Use this one if the properties file is stored at propertiesFileName
	 * @param propertiesFileName
	 * @throws Exception
	 */
	public Doc2TxtConverter(String propertiesFileName) throws Exception {
		propertiesManager = new PropertiesManager();
		propertiesManager.read(propertiesFileName);
		init();
	}

	/**
	 * Constructor.
	 * @param properties
	 * @throws Exception
	 */
	public Doc2TxtConverter(Properties properties) throws Exception {
		propertiesManager = new PropertiesManager(properties);
		init();
	}

	/**
	 * Method to disable setting up of the verity filter.
	 * @param val flag to set. A value of 'true' disables running of the verity filter
	 */
	public static void setIgnoreFilters(boolean val) {
		ignoreFilters = val;
	}

	/**
	 * Standalone check that the filter class loads and instantiates; it reports failure without
	 * exiting with an error code.
	 */
	public static void main(String[] args) {
		try {
			if(ignoreFilters) {
				System.out.println("Text filters are disabled.");
				throw new Exception("ignoreFilters is true.");
			}
			Class klass = ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.filter.Filter");
			klass.newInstance();
			System.out.println("Text filters are present and enabled. Documents will be converted.");
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("Text filters are not available or are disabled. Documents will not be converted.");
			return;
		}
	}

	/**
	 * Common initialisation procedure.
	 */
	private void init() throws Exception {
		// Try to instantiate an object of Verity filter
		try {
			if(ignoreFilters) {
				System.out.println("Text filters are disabled.");
				throw new Exception("ignoreFilters is true.");
			}
			Class klass = ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.filter.Filter");
			verity_filter = klass.newInstance();
			System.out.println("Text filters are present and enabled. Documents will be converted.");
		} catch(UnsatisfiedLinkError ule) {
			System.out.println("Text filters are not available or are disabled. Documents will not be converted.");
			return;
		} catch(Exception e) {
			System.out.println("Text filters are not available or are disabled. Documents will not be converted.");
			return;
		}
		// set filter properties
		this.timeout = DEFAULT_TIMEOUT;
		((Filter)verity_filter).setFilterFlags(268435456L);
		((Filter)verity_filter).setFilterFlags(67108864L);
		((Filter)verity_filter).setFilterDirectory(propertiesManager.getProperties().getProperty("exe_path"));
		// try to set timeout
		try {
			((Filter)verity_filter).setTimeOut(this.timeout);
		} catch(Exception e) {
			System.err.println("Failed to set the timeout setting for the text conversion filter.");
			e.printStackTrace();
		}
	}

	/**
	 * Update the converter properties using new given properties
	 * @param properties the new properties to set on the converter
	 * @throws Exception
	 */
	public synchronized void updateProperties(Properties properties) throws Exception {
		// Only the properties are swapped; exe_path on the live filter is not updated, while
		// txt_output_path is read fresh at each conversion.
		propertiesManager.setProperties(properties);
	}

	/**
	 * Convert the file to text
	 * @param docFile a file to be converted to text
	 * @return a converted file, or null if it is an archive file or can not be converted
	 * @throws Exception if the conversion fails or times out
	 */
	public synchronized File convert(File docFile, String outputPath) throws Exception {
		// Archive files also give null, not just unavailable filters.
		if(verity_filter == null) return null;
		File txtFile = null;
		((Filter)verity_filter).setInputSource(docFile.getCanonicalPath());
		// we do not want to filter any archive or an executable file here
		if(!((Filter)verity_filter).isArchiveFile()) {
			if(!((Filter)verity_filter).canFilter()) return null;
			((Filter)verity_filter).canFilterCharMap();
			// Filter the docstream to a text file
			// Compose the text file name by appending '.txt' to the input file name
			String txtFileName = docFile.getName() + ".txt";
			// determine whether the output directory is set
			String dir = null;
			if(outputPath == null)
				dir = propertiesManager.getProperties().getProperty("txt_output_path");
			else
				dir = outputPath;
			// With no outputPath and no txt_output_path the file is written relative to the
			// working directory.
			if(dir != null) {
				txtFileName = dir + "/" + txtFileName;
			}
			// Elapsed time is checked only after filterTo returns, so this throws after a slow
			// conversion but cannot stop one that hangs; the output file is left behind.
			long elapsedTime = System.currentTimeMillis();
			((Filter)verity_filter).filterTo(txtFileName);
			if (System.currentTimeMillis() - elapsedTime >= timeout) {
				throw new Exception("Document conversion timeout");
			}
			txtFile = new File(txtFileName);
			// Metadata is appended only after the timeout check passes.
			insertMetadataToFile(txtFileName);
		}
		return txtFile;
	}
	/**
	 * Convert the stream to text
	 * @param inputStream a stream to be converted to text
	 * @return the converted file, or null if the text filters are not available
	 * @throws Exception if the document can not be filtered or the conversion fails or times out
	 */
	public synchronized File convert(InputStream inputStream, String outputTextFileName, String outputPath) throws Exception {
		if(verity_filter == null) return null;
		File txtFile = null;
		((Filter)verity_filter).setInputSource(inputStream);
		// Unlike the file version, a stream is not checked for archives, and an unfilterable
		// stream throws instead of returning null.
		if(((Filter)verity_filter).canFilter()) {
			// Filter the docstream to a text file
			String dir = null;
			if(outputPath == null)
				dir = propertiesManager.getProperties().getProperty("txt_output_path");
			else
				dir = outputPath;
			if(dir != null)
				outputTextFileName = dir + "/" + outputTextFileName;
			long elapsedTime = System.currentTimeMillis();
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(outputTextFileName);
				((Filter)verity_filter).filterTo(fileOutputStream);
				// The finally block still closes the stream when this throws.
				if (System.currentTimeMillis() - elapsedTime >= timeout) {
					throw new Exception("Document conversion timeout");
				}
				insertMetadataToFile(outputTextFileName);
				txtFile = new File(outputTextFileName);
			} finally {
				if(fileOutputStream != null)
					try { fileOutputStream.close(); } catch(Exception ex) { ex.printStackTrace(); }
			}
		} else
			throw new Exception("The document " + outputTextFileName + " can not be filtered.");
		return txtFile;
	}
	/**
	 * Convert the file to text
	 * @param docFile a file to be converted to text
	 * @throws Exception if the document can not be filtered or the conversion fails or times out
	 */
	public synchronized void convert(File docFile) throws Exception {
		if(verity_filter == null) return;
		((Filter)verity_filter).setInputSource(docFile.getCanonicalPath());
		// we do not want to filter any archive or an executable file here
		if(!((Filter)verity_filter).isArchiveFile()) {
			if(!((Filter)verity_filter).canFilter()) {
				throw new Exception("The document can not be filtered.");
			}
			((Filter)verity_filter).canFilterCharMap();
			// Filter the docstream to a text file
			// Compose the text file name by appending '.txt' to the input file name
			String txtFileName = docFile.getName() + ".txt";
			// determine if we should output the text file to a given directory
			String dir = propertiesManager.getProperties().getProperty("txt_output_path");
			if(dir != null) {
				txtFileName = dir + "/" + txtFileName;
			}
			long elapsedTime = System.currentTimeMillis();
			((Filter)verity_filter).filterTo(txtFileName);
			if (System.currentTimeMillis() - elapsedTime >= timeout) {
				throw new Exception("Document conversion timeout");
			}
			File txtfile = new File(txtFileName);
			insertMetadataToFile(txtFileName);
		}
	}
	/**
	 * Set the file convertion timeout
	 * @param timeout to set
	 */
	public synchronized void setConversionTimeout(long timeout) throws Exception {
		this.timeout = timeout;
		// With no filter the value is only kept; it is not applied later if a filter appears.
		if(verity_filter != null)
			((Filter)verity_filter).setTimeOut(timeout);
	}

	/**
	 * Returns null when the filter is absent or summary info could not be read, otherwise the
	 * wanted fields separated by spaces, possibly empty.
	 */
	private String getMetadataInfo() throws Exception {
		if(this.verity_filter == null) return null;
		SummaryInfo[] sinfo = null;
		// errors while reading the summary info are ignored
		try {
			sinfo = ((Filter)this.verity_filter).getSummaryInfo();
		} catch(Exception e) {
		}
		StringBuffer metadataValues = null;
		Vector attribs = null;
		// Only these element names are kept, in the order the filter returns them.
		String[] metadataAttribs = {"Title", "Subject", "Author", "Keywords", "Comments", "LastAuthor", "Company" };
		if(sinfo != null) {
			metadataValues = new StringBuffer();
			attribs = new Vector();
			// pre-populate a set with the metadata attributes we want to retrieve
			// check if the metadata attribute is one of the preselected ones
			for(int ii = 0; ii < metadataAttribs.length; ii++)
				attribs.add(metadataAttribs[ii]);
			for(int ii = 0; ii < sinfo.length; ii++) {
				if(sinfo[ii].getElementName() != null &&
				   attribs.contains(sinfo[ii].getElementName()) && sinfo[ii].getIsValid()) {
					byte[] data = sinfo[ii].getData();
					if(data != null) {
						// Bytes are decoded with the platform default charset.
						metadataValues.append(new String(data));
						metadataValues.append(" ");
					}
				}
			}
			return metadataValues.toString();
		}
		return null;
	}

	/**
	 * Appends, never overwrites; any failure is printed and swallowed so conversion still
	 * succeeds.
	 */
	private void insertMetadataToFile(String textFilename) {
		FileWriter outFile = null;
		try {
			outFile = new FileWriter(textFilename, true);
			String metadata = getMetadataInfo();
			if(metadata != null) {
				// Summary info is read a second time here, so the appended text comes from that
				// second call.
				outFile.write(" " + getMetadataInfo());
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(outFile != null)
				try { outFile.close(); } catch(Exception e) { e.printStackTrace(); }
		}
	}
}
