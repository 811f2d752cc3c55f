package com.seltenix.api.export;

import com.seltenix.api.filter.ConfigOption;
import com.seltenix.api.filter.SummaryInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Export is the common base of HtmlExport and XmlExport. It holds the input source (a byte array
 * or a file path), the export directory, the ini file, the config options and the style mapping
 * that every conversion passes to the native library.
 */
public abstract class Export
{
	// constants for reading input streams
	//
	private static final int END_MARKER = -1;
	/**
	 * Chunk size only; any positive value gives the same result. A 2500-byte stream takes three
	 * reads of up to 1000 bytes each.
	 */
	private static final int READ_SIZE_BYTES = 1000;

	/** Input read from a stream; at most one of m_inputData and m_inputFile is set. */
	protected byte[] m_inputData = null;

	/** Path of the input file. */
	protected String m_inputFile = null;

	/** Handle to the native session, 0 when there is none; only native code sets it. */
	protected long m_exportContext = 0;

	/** Cached auto-detection information, filled by the native library. */
	protected AutoDetectInfo m_autoDetectInfo = null;

	/** Cached summary information, filled by the native library. */
	protected SummaryInfo[] m_summaryInfo = null;

	private String m_exportDirectory = null;
	private String m_iniFileName = null;
	private String m_externalStyleFile = null;
	private ConfigOption[] m_configOptions = null;
	private StyleMapping[] m_styleMapping = null;

	// Callbacks; conversions only pass whether each one is set.
	private Object m_continueCallback = null;
	private Object m_getAnchorCallback = null;
	private Object m_getAuxOutputCallback = null;
	private Object m_userCBCallback = null;

	/**
	 * Reads the whole stream into memory and makes it the input source; the stream is not
	 * closed. Cached summary and auto-detection information is cleared.
	 *
	 * @param inputStream The source stream.
	 *
	 * @throws IOException If the stream cannot be read.
	 */
	public void setInputSource(InputStream inputStream) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[READ_SIZE_BYTES];
		int length;
		// A read may fill less than the whole buffer, so only the -1 end marker ends the loop, not
		// a short read.
		while ((length = inputStream.read(buffer, 0, READ_SIZE_BYTES)) != END_MARKER)
		{
			// Only the first length bytes are copied, because the rest of the buffer may still
			// hold bytes from an earlier read.
			baos.write(buffer, 0, length);
		}
		// The new bytes replace any earlier input. Clearing m_inputFile keeps at most one source
		// set, and the cached infos are dropped because they described the old source.
		m_inputData = baos.toByteArray();
		m_inputFile = null;
		m_autoDetectInfo = null;
		m_summaryInfo = null;
	}

	/**
	 * Makes an existing file the input source. Cached summary and auto-detection information is
	 * cleared.
	 *
	 * @param inputFile The name and path of the source file.
	 *
	 * @throws ExportException If the file does not exist or is not a regular file.
	 */
	public void setInputSource(String inputFile) throws ExportException
	{
		// The null check comes first so a File is never built from null. isFile rejects both
		// missing paths and directories.
		if (inputFile == null || !new File(inputFile).isFile())
		{
			throw new ExportException("Export Error: The input file - " + inputFile + " does not exist or is not valid.");
		}
		m_inputFile = inputFile;
		m_inputData = null;
		m_autoDetectInfo = null;
		m_summaryInfo = null;
	}

	public String getExportDirectory()
	{
		return m_exportDirectory;
	}

	/**
	 * Sets the directory of the export engine.
	 *
	 * @param exportDirectory The directory path.
	 */
	public void setExportDirectory(String exportDirectory)
	{
		m_exportDirectory = exportDirectory;
	}

	public String getIniFileName()
	{
		return m_iniFileName;
	}

	/**
	 * Sets the ini file and loads the template, option, TOC and style settings from it.
	 *
	 * @param iniFileName The name and path of the ini file.
	 *
	 * @throws IOException If the file cannot be read.
	 * @throws ExportException If a setting in it is invalid.
	 */
	public void setIniFileName(String iniFileName) throws IOException, ExportException
	{
		// The ini file is processed before its name is stored. If processing throws,
		// getIniFileName still returns the previous name.
		processIniFile(iniFileName);
		m_iniFileName = iniFileName;
	}

	public String getExternalStyleFile()
	{
		return m_externalStyleFile;
	}

	public Object getContinueCallback()
	{
		return m_continueCallback;
	}

	public Object getGetAnchorCallback()
	{
		return m_getAnchorCallback;
	}

	public Object getGetAuxOutputCallback()
	{
		return m_getAuxOutputCallback;
	}

	public Object getUserCBCallback()
	{
		return m_userCBCallback;
	}

	/**
	 * Reserved value passed to the native calls.
	 */
	public int getReserved()
	{
		return 0;
	}

	/**
	 * Sets the advanced config options; each type must be accepted by validateConfigOpType.
	 *
	 * @throws ExportException If an option type is not valid for this exporter.
	 */
	public void setConfigOption(ConfigOption[] configOptions) throws ExportException
	{
		// A null array throws NullPointerException, and an empty array is accepted and stored.
		// Every entry is checked before the field changes, so one bad type leaves the previous
		// options in place.
		for (int i = 0; i < configOptions.length; i++)
		{
			if (!validateConfigOpType(configOptions[i].getConfigOptionType()))
			{
				throw new ExportException("Export Error: Invalid option type.");
			}
		}
		m_configOptions = configOptions;
	}

	/**
	 * Returns the config options, or null when none are set.
	 */
	public ConfigOption[] getConfigOption()
	{
		return m_configOptions;
	}

	public StyleMapping[] getStyleMapping()
	{
		return m_styleMapping;
	}

	public StyleMapping getStyleMapping(int index)
	{
		// Throws ArrayIndexOutOfBoundsException for an index outside the array, and
		// NullPointerException when no mapping is set.
		return m_styleMapping[index];
	}

	public void setStyleMapping(StyleMapping[] styleMapping)
	{
		m_styleMapping = styleMapping;
	}

	/**
	 * Loads the settings of an ini file.
	 */
	protected abstract void processIniFile(String fileName) throws IOException, ExportException;

	/**
	 * Tells whether a config option type is valid for this exporter.
	 */
	protected abstract boolean validateConfigOpType(int op);
}
