package com.seltenix.api.export;

import com.seltenix.api.filter.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 *
 * The HtmlExport class allows for the conversion of documents into HTML
 * format.
 */
public class HtmlExport extends Export
{
	private HtmlTemplateInfo        m_templateInfo    = new HtmlTemplateInfo();
	private HtmlOptionInfo          m_optionInfo      = new HtmlOptionInfo();
	private HtmlTOCOptionInfo       m_tocOptionInfo   = new HtmlTOCOptionInfo();

	// constants for reading input streams
	//
	private static final int END_MARKER = -1;
	private static final int READ_SIZE_BYTES = 1000;

	// This result is used and immediately nulled by extExtractSubFile.
	//
	private byte[] m_extTmpResult = null;

	/**
	 * Advanced configuration option to set PDF filter.
	 * konfig_SetHIFIPDF bit flag for SetConfigOption.
	 */
	public static final int CFG_SETHIFIPDF          = 0x0001;  //0000 0000 0000 0001

	/**
	 * Advanced configuration option to suppress the printing of images in the TOC.
	 * konfig_SetTOCPrintImage bit flag for SetConfigOption.
	 */
	public static final int CFG_SUPPRESSTOCPRINTIMAGE     = 0x0008; //0000 0000 0000 1000

	/**
	 * Advanced configuration option to set a specific rotation angle setting for text.
	 * konfig_SetTextRotate bit flag for SetConfigOption.
	 */
	public static final int CFG_SETTEXTROTATE  = 0x0010;  //0000 0000 0001 0000

	/**
	 * Identifies output graphic type as HTML.
	 */
	public final static String GRAPHIC_TYPE_HTML	= "KVGFX_HTML";

	/**
	 * For use with the setStyleSheetType() method, this string identifies the style
	 * sheet type as an inline style sheet.
	 */
	public static final String STYLESHEET_CSS_INLINE = "CSS_INLINE";

	/**
	 * For use with the setStyleSheetType() method, this string identifies the style
	 * sheet type as a separate file.
	 */
	public static final String STYLESHEET_CSS_TOFILE = "CSS_TOFILE";

	/**
	 * The native library must load before any native method here runs. A load failure propagates
	 * as an UnsatisfiedLinkError. A failure from initIDs is swallowed, so it only surfaces later
	 * when a native call fails.
	 */
	static
	{
		System.loadLibrary("htmlexport");
		try
		{
			//
			// cache variables in native library for repeated access
			//
			initIDs();
		}
		catch (ExportException exception)
		{
			// we can't throw exceptions from static initializer so silently trap the error
		}
	}

	/**
	 * This method converts the source document and copies the resulting content
	 * to the designated stream.
	 *
	 * @param stream The destination stream receiving the exported content.
	 *
	 * @throws IOException If I/O error occurs.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public void convertTo( OutputStream stream ) throws IOException, ExportException
	{
		// Stays null when the native conversion returns nothing, and then nothing is written to
		// the stream.
		byte[] outputData = null;

		/*
		 * The convert method will be called for any InputStream/OutputStream
		 * combination of parameters, so decide here which method to call rather
		 * than forcing client to call private methods.
		 */

		if( null != m_inputData ) // call stream-to-stream conversion
		{
			// retrieve config options
			int nConfigOptionCount = 0;
			ConfigOption[] configOptions = getConfigOption();
			if (configOptions != null)
			{
				nConfigOptionCount = configOptions.length;
			}

			outputData = convertStreamToStream(m_inputData,
					getExportDirectory(),
					getIniFileName(),
					getExternalStyleFile(),
					getContinueCallback() != null, // pass boolean has function
					getGetAnchorCallback() != null, // pass boolean has function
					getGetAuxOutputCallback() != null, // pass boolean has function
					getUserCBCallback() != null, // pass boolean has function
					m_exportContext,
					configOptions,
					nConfigOptionCount,
					getReserved(),
					transformTemplate(),
					transformOption(),
					transformTOCOption(),
					transformStyleMapping() );
		}
		else if( null != m_inputFile ) // call file-to-stream conversion
		{
			// retrieve config options
			int nConfigOptionCount = 0;
			ConfigOption[] configOptions = getConfigOption();
			if (configOptions != null)
			{
				nConfigOptionCount = configOptions.length;
			}

			outputData = convertFileToStream(m_inputFile,
					getExportDirectory(),
					getIniFileName(),
					getExternalStyleFile(),
					getContinueCallback() != null, // pass boolean has function
					getGetAnchorCallback() != null, // pass boolean has function
					getGetAuxOutputCallback() != null, // pass boolean has function
					getUserCBCallback() != null, // pass boolean has function
					m_exportContext,
					configOptions,
					nConfigOptionCount,
					getReserved(),
					transformTemplate(),
					transformOption(),
					transformTOCOption(),
					transformStyleMapping() );
		}
		else
		{
			throw new ExportException( "Export Error: Input source not set. Use setInputSource method first, or use other convert utility methods." );
		}

		// The whole converted result is held in memory and written in one call.
		if( null != outputData )
		{
			stream.write( outputData );
		}
	}

	/**
	 * This method converts the source document and copies the resulting content
	 * to the designated file.
	 *
	 * @param outputFile The name and path of destination file.
	 *
	 * @throws IOException if I/O error occurs.
	 * @throws ExportException if parameters are invalid or unknown error occurs.
	 */
	public void convertTo( String outputFile ) throws IOException, ExportException
	{
		/*
		 * The convert method will be called for any InputStream/OutputStream
		 * combination of parameters, so decide here which method to call rather
		 * than forcing client to call private methods.
		 */

		if( null != m_inputData ) // call stream-to-file conversion
		{
			// retrieve config options
			int nConfigOptionCount = 0;
			ConfigOption[] configOptions = getConfigOption();
			if (configOptions != null)
			{
				nConfigOptionCount = configOptions.length;
			}

			convertStreamToFile(m_inputData,
					outputFile,
					getExportDirectory(),
					getIniFileName(),
					getExternalStyleFile(),
					getContinueCallback() != null, // pass boolean has function
					getGetAnchorCallback() != null, // pass boolean has function
					getGetAuxOutputCallback() != null, // pass boolean has function
					getUserCBCallback() != null, // pass boolean has function
					m_exportContext,
					configOptions,
					nConfigOptionCount,
					getReserved(),
					transformTemplate(),
					transformOption(),
					transformTOCOption(),
					transformStyleMapping() );
		}
		else if( null != m_inputFile ) // call file-to-file conversion
		{
			// retrieve config options
			int nConfigOptionCount = 0;
			ConfigOption[] configOptions = getConfigOption();
			if (configOptions != null)
			{
				nConfigOptionCount = configOptions.length;
			}

			convertFileToFile(m_inputFile,
					outputFile,
					getExportDirectory(),
					getIniFileName(),
					getExternalStyleFile(),
					getContinueCallback() != null, // pass boolean has function
					getGetAnchorCallback() != null, // pass boolean has function
					getGetAuxOutputCallback() != null, // pass boolean has function
					getUserCBCallback() != null, // pass boolean has function
					m_exportContext,
					configOptions,
					nConfigOptionCount,
					getReserved(),
					transformTemplate(),
					transformOption(),
					transformTOCOption(),
					transformStyleMapping() );

		}
		else
		{
			throw new ExportException( "Export Error: Input source not set. Use setInputSource method first, or use other convert utility methods." );
		}
	}

	/**
	 * This helper method will set up the source file and call a convert method to
	 * convert the source document and copy the resulting content to the designated
	 * file.
	 *
	 * @param inputFile The name and path of source file.
	 * @param outputFile The name and path of destination file.
	 *
	 * @throws IOException if I/O error occurs.
	 * @throws ExportException if parameters are invalid or unknown error occurs.
	 */
	public void convert( String inputFile, String outputFile ) throws IOException, ExportException
	{
		setInputSource( inputFile );
		convertTo( outputFile );
	}

	/**
	 * This helper method will set up the source file and call a convert method to
	 * convert the source document and copy the resulting content to the designated
	 * stream.
	 *
	 * @param inputFile The name and path of source file.
	 * @param stream The destination stream receiving the exported content.
	 *
	 * @throws IOException if I/O error occurs.
	 * @throws ExportException if parameters are invalid or unknown error occurs.
	 */
	public void convert( String inputFile, OutputStream stream ) throws IOException, ExportException
	{
		setInputSource( inputFile );
		convertTo( stream );
	}

	/**
	 * This helper method will set up the source stream and call a convert method to
	 * convert the source document and copy the resulting content to the designated
	 * file.
	 *
	 * @param stream The source stream for conversion.
	 * @param outputFile The name and path of destination file.
	 *
	 * @throws IOException if I/O error occurs.
	 * @throws ExportException if parameters are invalid or unknown error occurs.
	 */
	public void convert( InputStream stream, String outputFile ) throws IOException, ExportException
	{
		setInputSource( stream );
		convertTo( outputFile );
	}

	/**
	 * This helper method will set up the source stream and call a convert method to
	 * convert the source document and copy the resulting content to the designated
	 * stream.
	 *
	 * @param inputStream The source stream for conversion.
	 * @param outputStream The destination stream receiving the exported content.
	 *
	 * @throws IOException If I/O error occurs.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public void convert( InputStream inputStream, OutputStream outputStream ) throws IOException, ExportException
	{
		setInputSource( inputStream );
		convertTo( outputStream );
	}

	/**
	 * Returns auto-detection information for the current input source. The
	 * information is retrieved once and cached.
	 *
	 * @throws IOException If I/O errors occur while attempting to process the input.
	 * @throws ExportException If the input source has not been set or an internal
	 * error occurs while processing the input.
	 */
	public AutoDetectInfo getAutoDetectInfo() throws IOException, ExportException
	{
		if( m_inputData != null || m_inputFile != null )
		{
			// Cached after the first call, so changing the input source later still returns the
			// info for the earlier input unless the cached value is cleared elsewhere.
			if( m_autoDetectInfo == null )
			{
				if( m_inputData != null ) // from stream
				{
					// The native method returns nothing. The result is read back from
					// m_autoDetectInfo after the call.
					getStreamAutoDetectInfo( m_inputData,
						getExportDirectory(),
						m_exportContext,
						getReserved() );
				}
				else // from file
				{
					getFileAutoDetectInfo( m_inputFile,
						getExportDirectory(),
						m_exportContext,
						getReserved() );
				}
				return m_autoDetectInfo;
			}
			else
				return m_autoDetectInfo;
		}
		else
		{
			throw new ExportException( "Export Error: Input source not set. Use setInputSource method first." );
		}
	}

	/**
	 * Returns summary information for the current input source. The information
	 * is retrieved once and cached.
	 *
	 * @throws IOException If I/O errors occur while attempting to process the input.
	 * @throws ExportException If the input source has not been set or an internal
	 * error occurs while processing the input.
	 */
	public SummaryInfo[] getSummaryInfo() throws IOException, ExportException
	{
		if( m_inputData != null || m_inputFile != null )
		{
			// Same caching and read-back pattern as getAutoDetectInfo, but through m_summaryInfo.
			if( m_summaryInfo == null )
			{
				if( m_inputData != null ) // from stream
					getStreamSummaryInfo( m_inputData, getExportDirectory(), m_exportContext, getReserved() );
				else // from file
					getFileSummaryInfo( m_inputFile, getExportDirectory(), m_exportContext, getReserved() );

				return m_summaryInfo;
			}
			else
				return m_summaryInfo;
		}
		else
		{
			throw new ExportException( "Export Error: Input source not set. Use setInputSource method first." );
		}
	}

	/**
	 * This method returns the default anchor string. It would primarily be used
	 * in a custom callback method.
	 *
	 * @param context The CallingContext object for the calling object.
	 * @param nPage The page number.
	 * @param nLine The line number.
	 * @param szChunkFile The name of the chunk file.
	 * @param nChunkRow The chunk row.
	 *
	 * @throws ExportException If an internal error occurs while processing the input.
	 * @throws IOException If I/O errors occur.
	 */
	public String getAnchor( CallingContext context,
				  int nPage,
				  int nLine,
				  String szChunkFile,
				  int nChunkRow )
	  throws IOException, ExportException
	{
		// The context argument is not used; the anchor is always computed from this instance's
		// export context.
		return getDefaultAnchor(m_exportContext, nPage, nLine, szChunkFile, nChunkRow);
	}

	/**
	* Returns a reference to the configuration information for customized
	* templates.
	*
	* @return The HtmlTemplateInfo object with the current template configuration.
	*/
	public HtmlTemplateInfo getTemplateInfo()
	{
		return m_templateInfo;
	}

	/**
	* Sets the configuration information for customized templates.
	*
	* @param value The HtmlTemplateInfo object containing the template configuration.
	*/
	public void setTemplateInfo( HtmlTemplateInfo value )
	{
		m_templateInfo = value;
	}

	/**
	* Returns a reference to the configuration information for options.
	*
	* @return The HtmlOptionInfo object with the current option configuration.
	*/
	public HtmlOptionInfo getOptionInfo()
	{
		return m_optionInfo;
	}

	/**
	* Sets the configuration information for options.
	*
	* @param value The HtmlOptionInfo object containing the option configuration.
	*/
	public void setOptionInfo( HtmlOptionInfo value )
	{
		m_optionInfo = value;
	}

	/**
	* Returns the configuration information for table of contents options.
	*
	* @return The HtmlTOCOptionInfo object with the current TOC option configuration.
	*/
	public HtmlTOCOptionInfo getTOCOptionInfo()
	{
		return m_tocOptionInfo;
	}

	/**
	* Sets the configuration information for table of contents options.
	*
	* @param value The HtmlTOCOptionInfo object with the TOC options configuration.
	*/
	public void setTOCOptionInfo( HtmlTOCOptionInfo value )
	{
		m_tocOptionInfo = value;
	}

	/**
	 * This method enables highlighting of specific words in the exported document.
	 *
	 * <p>When highlighting is enabled, all instances of the words defined in the
	 * 'highlightTerms' parameter will be wrapped in the HTML tags defined in the
	 * 'highlightStart' and 'highlightEnd' parameters.</p>
	 *
	 * <p>To disable highlighting, simply pass blank String objects for the highlighting
	 * parameters.
	 *
	 * @param highlightInfo The highlighting configuration.
	 *
	 * @see HtmlHighlight
	 *
	 * @throws IOException If I/O error occurs.
	 * @throws ExportException If an invalid configuration is provided or the
	 * native call fails.
	 */
	public void setHighlight(HtmlHighlight highlightInfo) throws IOException, ExportException
	{
		// perform simple level of validation
		// note: since disabling highlighting involves blanking out these fields the
		// field values cannot be null
				if (highlightInfo == null ||
						highlightInfo.getHighlightTerms() == null ||
						highlightInfo.getHighlightStart() == null ||
						highlightInfo.getHighlightEnd() == null)
				{
					throw new ExportException("Invalid highlighting configuration.");
				}
				else
				{
					native_setHighlight(m_exportContext, getExportDirectory(), getReserved(), highlightInfo);
				}
	}

	/**
	 * This method prepares the export engine to perform out-of-process (OOP)
	 * conversion(s), using either the input file or the input stream, depending
	 * on the type of input source configured by the client.
	 *
	 * <p>Call the setInputSource method to specify the source document before
	 * calling this method.</p>
	 *
	 * <p>The template, option and TOC option configuration is copied when the
	 * session is started.</p>
	 *
	 * @return A long representing a unique identifier corresponding to the OOP
	 * conversion session.
	 *
	 * @throws ExportException If the input source is not set or start of the
	 * conversion session fails.
	 * @throws IOException If I/O error occurs.
	 *
	 * @see #setInputSource(String inputFile)
	 * @see #setInputSource(InputStream inputStream)
	 */

	public long startOOPSession () throws IOException, ExportException
	{
		long oopContext = 0;
		// Here file input takes precedence over stream input, the reverse of convertTo and the
		// info methods.
		if (m_inputFile != null) // called after setInputSource(string)
		{
			oopContext = native_startFileOOPSession (
				m_inputFile,
				getExportDirectory(),
				m_exportContext,
				getReserved(),
				transformTemplate(),
				transformOption(),
				transformTOCOption()
				);
		}
		else if (m_inputData != null) // called after setInputSource(stream)
		{
			oopContext = native_startStreamOOPSession (
				m_inputData,
				getExportDirectory(),
				m_exportContext,
				getReserved(),
				transformTemplate(),
				transformOption(),
				transformTOCOption()
				);
		}
		else
		{
			throw new ExportException( "Export Error: Input source not set. Use setInputSource method first." );
		}

		return oopContext;
	}

	/**
	 * This method ends an out-of-process conversion session.
	 *
	 * @param cleanupFiles If true, cleanup all auxiliary files for the OOP session.
	 *
	 * @throws IOException If I/O errors occur during conversion.
	 * @throws ExportException If parameters are invalid or unknown error happened.
	 */
	public void endOOPSession (boolean cleanupFiles) throws IOException, ExportException
	{
		native_endOOPSession(m_exportContext, cleanupFiles);
	}

	/**
	 * Sets the order that text from an Adobe PDF is exported.
	 *
	 * @param flag The flag indicating order mode (0 to 3).
	 *
	 * @throws ExportException If parameters are invalid or process fails.
	 */
	public void setPDFLogicalOrder(int flag)
		throws ExportException
	{
		// validate parameters
		if ((flag != 3) && (flag != 1) &&
				(flag != 0) && (flag != 2))
		{
			throw new ExportException( "Invalid order flag." );
		}

		// validate that exportDir is set
		if (this.getExportDirectory() == null)
		{
			throw new ExportException( "Export directory is not set.");
		}

		// native call, throw exception if false
		if (! native_setPDFLogicalOrder(m_exportContext, getExportDirectory(), flag, getReserved()) )
		{
			throw new ExportException( "Failed to set PDF logical order." );
		}
	}

	/**
	 * Allows the export engine to write out text that was marked as inserted or
	 * deleted or display images that were inserted.
	 *
	 * @throws ExportException If parameters are invalid or process fails.
	 */
	 public void includeRevisionMark() throws ExportException
	 {
		// validate that exportDir is set
		if (this.getExportDirectory() == null)
		{
			throw new ExportException( "Export directory is not set.");
		}

		// native call, throw exception if false
		if (! native_inclRevisionMark(m_exportContext, getExportDirectory(),
			getReserved(), true) )
		{
			throw new ExportException( "Failed to include revision mark." );
		}
	}

	/**
	 * Do not allow the exported output to include textual revision marks or images.
	 *
	 * @throws ExportException If parameters are invalid or process fails.
	 */
	public void excludeRevisionMark() throws ExportException
	{
		// validate that exportDir is set
		if (this.getExportDirectory() == null)
		{
			throw new ExportException( "Export directory is not set.");
		}

		// native call, throw exception if false
		if (! native_inclRevisionMark(m_exportContext, getExportDirectory(),
			getReserved(), false) )
		{
			throw new ExportException( "Failed to exclude revision mark." );
		}
	}

	/**
	 * This method initializes and opens a compound file for sub-file extraction
	 * and returns a handle to the calling method.
	 *
	 * @param inputFilePath The full path of the input file.
	 * @param config The configuration of the compound file.
	 *
	 * @return The handle to the opened compound file.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or process fails.
	 */
	public long extOpenDocument(String inputFilePath, ExtOpenDocConfig config) throws IOException, ExportException
	{
		long hDoc = 0;

		// validate input file
		if (inputFilePath == null)
		{
			throw new ExportException("Input file is null.");
		}
		else if (! (new File(inputFilePath)).isFile() )
		{
			throw new ExportException("Input file - " + inputFilePath + " does not exist or is not valid.");
		}

		// validate exportDir
		if (this.getExportDirectory() == null)
		{
			throw new ExportException( "Export directory is not set.");
		}

		// native call
		hDoc = native_extOpenDocument(m_exportContext, getExportDirectory(), config, inputFilePath, null, getReserved());

		return hDoc;
	}

	/**
	 * This method initializes and opens a compound file for sub-file extraction
	 * and returns a handle to the calling method.
	 *
	 * @param inputStream The input stream where the compound document resides.
	 * @param config The configuration of the compound file.
	 *
	 * @return The handle to the opened compound file.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or process fails.
	 */
	public long extOpenDocument(InputStream inputStream, ExtOpenDocConfig config) throws IOException, ExportException
	{
		long hDoc = 0;
		byte[] inputData = null ;

		// validate input file
		if (inputStream == null)
		{
			throw new ExportException("Input stream is null.");
		}
		// validate exportDir
		if (this.getExportDirectory() == null)
		{
			throw new ExportException( "Export directory is not set.");
		}
		// read input stream to byte array
		ByteArrayOutputStream sArray = new ByteArrayOutputStream();
		byte[] buffer = new byte[READ_SIZE_BYTES];
		int bytesRead;
		// Reads the whole stream into memory in 1000-byte chunks until read returns -1. The stream
		// is not closed here; closing it stays with the caller.
		for(bytesRead = inputStream.read( buffer,0,buffer.length );
			bytesRead != END_MARKER;
			bytesRead = inputStream.read( buffer, 0, buffer.length ))
		{
			sArray.write( buffer, 0, bytesRead );
		}
		inputData = sArray.toByteArray();
		sArray.close();

		// native call
		hDoc = native_extOpenDocument(m_exportContext, getExportDirectory(), config, null, inputData, getReserved());

		return hDoc;
	}

	/**
	 * This method closes a compound file for sub-file extraction.
	 *
	 * @param hDoc The handle to the opened compound file.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public void extCloseDocument(long hDoc) throws IOException, ExportException
	{
		native_extCloseDocument(m_exportContext, hDoc);
	}

	/**
	 * Returns information about the main file currently opened.
	 *
	 * @param hDoc The handle of the compound document.
	 *
	 * @return A ExtMainFileInfo object filled with the data store.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public ExtMainFileInfo extGetMainFileInfo(long hDoc) throws IOException, ExportException
	{
		ExtMainFileInfo oInfo = null;
		oInfo = native_extGetMainFileInfo(m_exportContext, hDoc);

		return oInfo;
	}

	/**
	 * Returns information about the requested sub-file.
	 *
	 * <p>This method returns the sub-file data store as specified by the index
	 * of the sub-file.</p>
	 *
	 * @param hDoc The handle of the compound document.
	 * @param index The sub-file index.
	 *
	 * @return A ExtSubFileInfo object filled with the data store.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public ExtSubFileInfo extGetSubFileInfo(long hDoc, int index) throws IOException, ExportException
	{
		ExtSubFileInfo oInfo = null;
		oInfo = native_extGetSubFileInfo(m_exportContext, index, hDoc);
		return oInfo;
	}

	/**
	 * This method extracts the sub-file at the given index of a compound document.
	 * If the extraction result is returned in memory, it is written to the output
	 * stream of the configuration.
	 *
	 * @param hDoc The handle of the compound document.
	 * @param index The sub-file index to be extracted.
	 * @param config The configuration class for all parameters.
	 *
	 * @return A ExtSubFileExtractInfo object filled with the data store.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public ExtSubFileExtractInfo extExtractSubFile(long hDoc, int index, ExtSubFileExtractConfig config) throws IOException, ExportException
	{
		// will set extTmpResult to null or something in there, depending on how it was configured
		ExtSubFileExtractInfo oInfo = null;
		// This native call may fill m_extTmpResult when the result is kept in memory, as the
		// field's comment says.
		oInfo = native_extExtractSubFile(m_exportContext, index, config, hDoc);

		// write any in-memory result to the configured output stream
		if (m_extTmpResult != null)
		{
			// write directly
			OutputStream oStream = config.getOutputStream();
			if (oStream != null)
			{
				oStream.write(m_extTmpResult);
			}
			// Cleared even when no output stream is configured, so a later extraction never
			// rewrites stale data.
			m_extTmpResult = null;
		}
		return oInfo;
	}

	/**
	 * Returns all metadata for a specified sub-file within a compound document.
	 *
	 * @param hDoc The handle of the compound document.
	 * @param index The sub-file index.
	 * @param config Metadata configuration.
	 *
	 * @return A ExtSubFileMetadata object filled with the metadata data store.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public ExtSubFileMetadata extGetSubFileMetadata(long hDoc, int index, ExtSubFileMetaConfig config) throws IOException, ExportException
	{
		ExtSubFileMetadata oInfo = null;
		// A count of 0 with no names or IDs requests all metadata.
		oInfo = native_extGetSubFileMetadata(m_exportContext, index, 0, null, null, config, hDoc);
		return oInfo;
	}

	/**
	 * Returns the requested metadata for a specified sub-file within a compound
	 * document, selected by metadata IDs.
	 *
	 * @param hDoc The handle of the compound document.
	 * @param index The sub-file index.
	 * @param storeMetadataIDs Metadata store IDs.
	 * @param config Metadata extraction configuration.
	 *
	 * @return A ExtSubFileMetadata object filled with the metadata data store.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public ExtSubFileMetadata extGetSubFileMetadata(long hDoc, int index, int[] storeMetadataIDs, ExtSubFileMetaConfig config) throws IOException, ExportException
	{
		ExtSubFileMetadata oInfo = null;

		int metalen = 0;
		// A null ID array is passed as a count of 0, the same as the all-metadata overload.
		if (storeMetadataIDs != null) {
			metalen = storeMetadataIDs.length;
		}

		oInfo = native_extGetSubFileMetadata(m_exportContext, index, metalen, null, storeMetadataIDs, config, hDoc);
		return oInfo;
	}

	/**
	 * Returns the requested metadata for a specified sub-file within a compound
	 * document, selected by metadata names.
	 *
	 * @param hDoc The handle of the compound document.
	 * @param index The sub-file index.
	 * @param storeMetadataNames Metadata store names.
	 * @param config Metadata extraction configuration.
	 *
	 * @return A ExtSubFileMetadata object filled with the metadata data store.
	 *
	 * @throws IOException If I/O errors occur.
	 * @throws ExportException If parameters are invalid or unknown error occurs.
	 */
	public ExtSubFileMetadata extGetSubFileMetadata(long hDoc, int index, String[] storeMetadataNames, ExtSubFileMetaConfig config) throws IOException, ExportException
	{
		ExtSubFileMetadata oInfo = null;

		int metalen = 0;
		// A null name array is passed as a count of 0.
		if (storeMetadataNames != null) {
			metalen = storeMetadataNames.length;
		}

		oInfo = native_extGetSubFileMetadata(m_exportContext, index, metalen, storeMetadataNames, null, config, hDoc);
		return oInfo;

	}

	/**
	 * This method shuts down the export library and releases all associated memory and resources.
	 *
	 * @throws IOException If I/O errors occur during conversion.
	 * @throws ExportException If parameters are invalid or unknown error happened.
	 */
	public void shutdownExport() throws IOException, ExportException
	{
		// Zeroing the context makes repeated calls, and the later finalize, no-ops instead of
		// closing twice.
		if (this.m_exportContext != 0) {
			closeExport(m_exportContext);
			m_exportContext = 0;
		}
	}

	protected void finalize() throws IOException, ExportException
	{
		if (this.m_exportContext != 0) {
			closeExport(m_exportContext);
			m_exportContext = 0;
		}
	}

	/**
	 * Rebuilds template, option, TOC and style settings from an ini-style file. Section headers
	 * such as "[KVHTMLOptionsEx]" set the current state, and "key=value" lines are applied to that
	 * section. Headers and keys match case-insensitively, and unknown keys or headers are ignored.
	 * A malformed number makes the Integer/Long constructor throw NumberFormatException part-way
	 * through, which leaves the settings partly loaded.
	 */
	protected void processIniFile(String fileName) throws IOException, ExportException
	{
		FileReader reader = new FileReader(fileName);
		BufferedReader bufReader = new BufferedReader(reader);

		String curLine = "";
		int pos = -1;
		String firstHalf = "";
		String secondHalf = "";

		int curStyle = 0;

		// ensure all of the data structures are there.

		if (m_templateInfo == null )
		{
			m_templateInfo = new HtmlTemplateInfo();
		}

		if (m_optionInfo == null )
		{
			m_optionInfo = new HtmlOptionInfo();
		}

		if (m_tocOptionInfo == null )
		{
			m_tocOptionInfo = new HtmlTOCOptionInfo();
		}

		// clear out the template, options and toc option objects.

		clearTemplateInfo();
		clearOptionInfo();
		clearTOCOptionInfo();

		// State values: 0 means before any known section, 1 template, 2 options, 3 heading info, 4
		// TOC options, 5 styles. A line with no '=' that is not a known header leaves the state
		// unchanged.
		int nState = 0;
		while ((curLine = bufReader.readLine()) != null)
		{
			pos = curLine.indexOf("=");
			if (pos == -1)
			{
				// not a line with an =, therefore check to see if it is a new tag or a blank line
				if (curLine.equalsIgnoreCase("[KVHTMLTemplateEx]"))
				{
					nState = 1;
				}
				else if (curLine.equalsIgnoreCase("[KVHTMLOptionsEx]"))
				{
					nState = 2;
				}
				else if (curLine.equalsIgnoreCase("[KVHTMLHeadingInfo]"))
				{
					nState = 3;
				}
				else if (curLine.equalsIgnoreCase("[KVHTMLTOCOptions]"))
				{
					nState = 4;
				}
				else if (curLine.equalsIgnoreCase("[KVStyle]"))
				{
					nState = 5;
				}
			}
			else  // a configuration line
			{
				// do all of the stuff to separate it into fields
				firstHalf = curLine.substring(0, pos);
				// The split is at the first '=' only, so a value may itself contain '='. For
				// example, "szMainTop=<a b=c>" gives the key "szMainTop" and the value "<a b=c>".
				// Whitespace is not trimmed on either side.
				secondHalf = curLine.substring(pos+1, curLine.length());
				// look at current state - what do the variables mean?
				switch(nState)
				{
					case 0:
						// no known section yet, ignore the line
						break;
					case 1:
						// in HTML template info

						if (firstHalf.equalsIgnoreCase("szMainTop"))
						{
							m_templateInfo.setMainTop(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szMainBottom"))
						{
							m_templateInfo.setMainBottom(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szFirstH1Start"))
						{
							m_templateInfo.setFirstH1Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szFirstH1End"))
						{
							m_templateInfo.setFirstH1End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szMiddleH1Start"))
						{
							m_templateInfo.setMiddleH1Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szMiddleH1End"))
						{
							m_templateInfo.setMiddleH1End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szLastH1Start"))
						{
							m_templateInfo.setLastH1Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szLastH1End"))
						{
							m_templateInfo.setLastH1End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szH2HTML"))
						{
							m_templateInfo.setH2HTML(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szH3HTML"))
						{
							m_templateInfo.setH3HTML(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szH4HTML"))
						{
							m_templateInfo.setH4HTML(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szH5HTML"))
						{
							m_templateInfo.setH5HTML(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szH6HTML"))
						{
							m_templateInfo.setH6HTML(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH1Start"))
						{
							m_templateInfo.setTOCH1Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH2Start"))
						{
							m_templateInfo.setTOCH2Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH3Start"))
						{
							m_templateInfo.setTOCH3Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH4Start"))
						{
							m_templateInfo.setTOCH4Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH5Start"))
						{
							m_templateInfo.setTOCH5Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH6Start"))
						{
							m_templateInfo.setTOCH6Start(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOC_H1"))
						{
							m_templateInfo.setTOCH1(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOC_H2"))
						{
							m_templateInfo.setTOCH2(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOC_H3"))
						{
							m_templateInfo.setTOCH3(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOC_H4"))
						{
							m_templateInfo.setTOCH4(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOC_H5"))
						{
							m_templateInfo.setTOCH5(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOC_H6"))
						{
							m_templateInfo.setTOCH6(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH1End"))
						{
							m_templateInfo.setTOCH1End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH2End"))
						{
							m_templateInfo.setTOCH2End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH3End"))
						{
							m_templateInfo.setTOCH3End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH4End"))
						{
							m_templateInfo.setTOCH4End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH5End"))
						{
							m_templateInfo.setTOCH5End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH6End"))
						{
							m_templateInfo.setTOCH6End(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szXFile"))
						{
							m_templateInfo.setXFile(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szStartBlock"))
						{
							m_templateInfo.setStartBlock(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szEndBlock"))
						{
							m_templateInfo.setEndBlock(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("bPutBlocksInSeparateFiles"))
						{
							// Only "TRUE" in any case enables a flag. Any other text, including an
							// empty value, sets it to false rather than leaving it unchanged.
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_templateInfo.setPutBlocksInSeparateFiles(new Boolean(true));
							}
							else
							{
								m_templateInfo.setPutBlocksInSeparateFiles(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bHardPageMakesNewBlock"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_templateInfo.setHardPageMakesNewBlock(new Boolean(true));
							}
							else
							{
								m_templateInfo.setHardPageMakesNewBlock(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("lcbBlockSize"))
						{
							// An empty value maps to 0, and any other value must parse as a long.
							if (secondHalf.length() == 0)
							{
								m_templateInfo.setBlockSize(new Long(0));
							}
							else
							{
								m_templateInfo.setBlockSize(new Long(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("szChunkTemplate"))
						{
							m_templateInfo.setChunkTemplate(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTableHTML"))
						{
							m_templateInfo.setTableHTML(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("bTableHTMLForSpreadsheetOnly"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_templateInfo.setTableHTMLForSpreadsheetOnly(new Boolean(true));
							}
							else
							{
								m_templateInfo.setTableHTMLForSpreadsheetOnly(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("szUserSummary"))
						{
							m_templateInfo.setUserSummary(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szXStartBlock"))
						{
							m_templateInfo.setXStartBlock(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szXEndBlock"))
						{
							m_templateInfo.setXEndBlock(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH1LeafNode"))
						{
							m_templateInfo.setTOCH1LeafNode(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH2LeafNode"))
						{
							m_templateInfo.setTOCH2LeafNode(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH3LeafNode"))
						{
							m_templateInfo.setTOCH3LeafNode(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH4LeafNode"))
						{
							m_templateInfo.setTOCH4LeafNode(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH5LeafNode"))
						{
							m_templateInfo.setTOCH5LeafNode(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szTOCH6LeafNode"))
						{
							m_templateInfo.setTOCH6LeafNode(secondHalf);
						}
						break;
					case 2:
						// in HTML Options
						if (firstHalf.equalsIgnoreCase("OutputCharSet"))
						{
							m_optionInfo.setOutputCharSet(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("bUseDocumentColors"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setUseDocumentColors(new Boolean(true));
							}
							else
							{
								m_optionInfo.setUseDocumentColors(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bUseDocumentFontInfo"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setUseDocumentFontInfo(new Boolean(true));
							}
							else
							{
								m_optionInfo.setUseDocumentFontInfo(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportFontFace"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportFontFace(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportFontFace(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportUserFontSizeMapping"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportUserFontSizeMapping(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportUserFontSizeMapping(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("FontSizeMap"))
						{
							if (secondHalf.length() != 0)
							{
								// do a breakdown of the string
								Integer[] fontSize = {new Integer(8), new Integer(10), new Integer(12), new Integer(14), new Integer(18), new Integer(24), new Integer(36)};
								String tmpSize = secondHalf;
								String curFontString = "";
								int commapos = -1;
								// parse out seven different fontSize numbers from the string
								for (int i = 0; i < 7; i++)
								{
									commapos = tmpSize.indexOf(",");
									if (commapos == -1) // set the last string
									{
										fontSize[i] = new Integer(tmpSize);
										break;
									}
									else
									{
										curFontString = tmpSize.substring(0, commapos);
										tmpSize = tmpSize.substring(commapos+1, tmpSize.length());
										fontSize[i] = new Integer(curFontString);
									}
								}
								m_optionInfo.setFontSizeMap(fontSize);
							}
						}
						else if (firstHalf.equalsIgnoreCase("bDisplayRelativeFontSize"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setDisplayRelativeFontSize(new Boolean(true));
							}
							else
							{
								m_optionInfo.setDisplayRelativeFontSize(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportRFC1942_cols"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportRFC1942cols(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportRFC1942cols(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bNbspEmptyCells"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setNbspEmptyCells(new Boolean(true));
							}
							else
							{
								m_optionInfo.setNbspEmptyCells(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("SATableBorder"))
						{
							if (secondHalf.length() != 0)
							{
								m_optionInfo.setTableBorder(secondHalf);
							}
						}
						else if (firstHalf.equalsIgnoreCase("nTableBorderWidth"))
						{
							if (secondHalf.length() != 0)
							{
								m_optionInfo.setTableBorderWidth(new Integer(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("szBaseURL"))
						{
							// really just the content
							m_optionInfo.setBaseURL(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szMainURL"))
						{
							// really just the content
							m_optionInfo.setMainURL(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szDefaultOutputDirectory"))
						{
							// really just the content
							m_optionInfo.setDefaultOutputDirectory(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szPicPath"))
						{
							// really just the content
							m_optionInfo.setPicturePath(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szPicURL"))
						{
							// really just the content
							m_optionInfo.setPictureURL(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szJavaArchive"))
						{
							// really just the content
							m_optionInfo.setJavaArchive(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("szJavaURL"))
						{
							// really just the content
							m_optionInfo.setJavaURL(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("bRemoveFileNameSpaces"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setRemoveFileNameSpaces(new Boolean(true));
							}
							else
							{
								m_optionInfo.setRemoveFileNameSpaces(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bRasterizeFiles"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setRasterizeFiles(new Boolean(true));
							}
							else
							{
								m_optionInfo.setRasterizeFiles(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("OutputRasterGraphicType"))
						{
							m_optionInfo.setOutputRasterGraphicType(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("OutputVectorGraphicType"))
						{
							m_optionInfo.setOutputVectorGraphicType(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("cxVectorToRasterXRes"))
						{
							if (secondHalf.length() != 0)
							{
								m_optionInfo.setVectorToRasterXRes(new Integer(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("cyVectorToRasterYRes"))
						{
							if (secondHalf.length() != 0)
							{
								m_optionInfo.setVectorToRasterYRes(new Integer(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bGenerateURLs"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setGenerateURLs(new Boolean(true));
							}
							else
							{
								m_optionInfo.setGenerateURLs(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("lcbMaxMemUsage"))
						{
							// "LONG_MAX" and an empty value both map to 0
							if (secondHalf.equalsIgnoreCase("LONG_MAX"))
							{
								m_optionInfo.setMaximumMemoryUsage(new Long(0));
							}
							else if (secondHalf.length() == 0)
							{
								m_optionInfo.setMaximumMemoryUsage(new Long(0));
							}
							else
							{
								m_optionInfo.setMaximumMemoryUsage(new Long(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportColumnHeadings"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportColumnHeadings(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportColumnHeadings(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportRowHeadings"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportRowHeadings(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportRowHeadings(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportCellSpan"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportCellSpan(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportCellSpan(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportRowSpan"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportRowSpan(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportRowSpan(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bSupportColumnWidth"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setSupportColumnWidth(new Boolean(true));
							}
							else
							{
								m_optionInfo.setSupportColumnWidth(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bRemoveEmptyColumns"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setRemoveEmptyColumns(new Boolean(true));
							}
							else
							{
								m_optionInfo.setRemoveEmptyColumns(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("nRowsBeforeSplit"))
						{
							if (secondHalf.length() == 0)
							{
								m_optionInfo.setRowsBeforeSplit(new Integer(0));
							}
							else
							{
								m_optionInfo.setRowsBeforeSplit(new Integer(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("OutputLanguageID"))
						{
							if (secondHalf.length() != 0)
							{
								// set directly via the string provided
								m_optionInfo.setOutputLanguageID(secondHalf);
							}
						}
						else if (firstHalf.equalsIgnoreCase("eStyleSheetType"))
						{
							if (secondHalf.length() != 0)
							{
								m_optionInfo.setStyleSheetType(secondHalf);
							}
						}
						else if (firstHalf.equalsIgnoreCase("bTabsToTables"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setTabsToTables(new Boolean(true));
							}
							else
							{
								m_optionInfo.setTabsToTables(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bForceOutputCharSet"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setForceOutputCharSet(new Boolean(true));
							}
							else
							{
								m_optionInfo.setForceOutputCharSet(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bEnableEmptyRows"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setEnableEmptyRows(new Boolean(true));
							}
							else
							{
								m_optionInfo.setEnableEmptyRows(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("cReplaceChar"))
						{
							if (secondHalf.length() == 0)
							{
								m_optionInfo.setReplaceCharacter(new Byte((byte)0));
							}
							else
							{
								// Only the first byte of the value in the platform default
								// encoding is kept, so a multi-byte character contributes just its
								// leading byte.
								byte[] tmp = secondHalf.getBytes();
								m_optionInfo.setReplaceCharacter(new Byte(tmp[0]));
							}
						}
						else if (firstHalf.equalsIgnoreCase("cRedact"))
						{
							if (secondHalf.length() == 0)
							{
								m_optionInfo.setRedact(new Byte((byte)0));
							}
							else
							{
								// Same first-byte rule as cReplaceChar.
								byte[] tmp = secondHalf.getBytes();
								m_optionInfo.setRedact(new Byte(tmp[0]));
							}
						}
						else if (firstHalf.equalsIgnoreCase("eSrcCharSet"))
						{
							// really just the content
							m_optionInfo.setSourceCharSet(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("bForceSrcCharSet"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setForceSourceCharSet(new Boolean(true));
							}
							else
							{
								m_optionInfo.setForceSourceCharSet(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("nCompressionQuality"))
						{
							if (secondHalf.length() == 0)
							{
								m_optionInfo.setCompressionQuality(new Integer(0));
							}
							else
							{
								m_optionInfo.setCompressionQuality(new Integer(secondHalf));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bRemoveEmptyRows"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setRemoveEmptyRows(new Boolean(true));
							}
							else
							{
								m_optionInfo.setRemoveEmptyRows(new Boolean(false));
							}
						}
						else if (firstHalf.equalsIgnoreCase("bNoPictures"))
						{
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_optionInfo.setNoPictures(new Boolean(true));
							}
							else
							{
								m_optionInfo.setNoPictures(new Boolean(false));
							}
						}
						break;
					case 3:
						// in Heading info
						if (firstHalf.equalsIgnoreCase("minParaLen"))
						{
							if (secondHalf.length() != 0)
							{
								// should really do a parse and ensure that it only has 6 fields
								String tmpLen = secondHalf;
								String curLenString = "";
								int commapos = -1;
								int i;
								// parse out six different minimum paragraph lengths from the string
								for (i = 0; i < 6; i++)
								{
									commapos = tmpLen.indexOf(",");
									if (commapos == -1) // set the last string
									{
										// The last value in the list goes to heading i and ends
										// the loop with i pointing at it.
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMinParaLen(new Integer(tmpLen));
										break;
									}
									else
									{
										curLenString = tmpLen.substring(0, commapos);
										tmpLen = tmpLen.substring(commapos+1, tmpLen.length());
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMinParaLen(new Integer(curLenString));
									}
								}
								// now set the rest to null
								for (i = i + 1; i < 6; i++)
								{
									m_tocOptionInfo.getHtmlHeadingInfo()[i] = null;
								}
							}
						}
						else if (firstHalf.equalsIgnoreCase("maxParaLen"))
						{
							if (secondHalf.length() != 0)
							{
								// should really do a parse and ensure that it only has 6 fields
								String tmpLen = secondHalf;
								String curLenString = "";
								int commapos = -1;
								int i;
								// parse out six different maximum paragraph lengths from the string
								for (i = 0; i < 6; i++)
								{
									commapos = tmpLen.indexOf(",");
									if (commapos == -1) // set the last string
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMaxParaLen(new Integer(tmpLen));
										break;
									}
									else
									{
										curLenString = tmpLen.substring(0, commapos);
										tmpLen = tmpLen.substring(commapos+1, tmpLen.length());
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMaxParaLen(new Integer(curLenString));
									}
								}
								// now set the rest to null
								for (i = i + 1; i < 6; i++)
								{
									m_tocOptionInfo.getHtmlHeadingInfo()[i] = null;
								}
							}
						}
						else if (firstHalf.equalsIgnoreCase("fontSizeMin"))
						{
							if (secondHalf.length() != 0)
							{
								// should really do a parse and ensure that it only has 6 fields
								String tmpFont = secondHalf;
								String curFontString = "";
								int commapos = -1;
								int i;
								// parse out six different minimum font sizes from the string
								for (i = 0; i < 6; i++)
								{
									commapos = tmpFont.indexOf(",");
									if (commapos == -1) // set the last string
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setFontSizeMin(new Integer(tmpFont));
										break;
									}
									else
									{
										curFontString = tmpFont.substring(0, commapos);
										tmpFont = tmpFont.substring(commapos+1, tmpFont.length());
										m_tocOptionInfo.getHtmlHeadingInfo(i).setFontSizeMin(new Integer(curFontString));
									}
								}
								// now set the rest to null
								for (i = i + 1; i < 6; i++)
								{
									m_tocOptionInfo.getHtmlHeadingInfo()[i] = null;
								}
							}
						}
						else if (firstHalf.equalsIgnoreCase("fontSizeMax"))
						{
							if (secondHalf.length() != 0)
							{
								// should really do a parse and ensure that it only has 6 fields
								String tmpFont = secondHalf;
								String curFontString = "";
								int commapos = -1;
								int i;
								// parse out six different maximum font sizes from the string
								for (i = 0; i < 6; i++)
								{
									commapos = tmpFont.indexOf(",");
									if (commapos == -1) // set the last string
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setFontSizeMax(new Integer(tmpFont));
										break;
									}
									else
									{
										curFontString = tmpFont.substring(0, commapos);
										tmpFont = tmpFont.substring(commapos+1, tmpFont.length());
										m_tocOptionInfo.getHtmlHeadingInfo(i).setFontSizeMax(new Integer(curFontString));
									}
								}
								// now set the rest to null
								for (i = i + 1; i < 6; i++)
								{
									m_tocOptionInfo.getHtmlHeadingInfo()[i] = null;
								}
							}
						}
						else if (firstHalf.equalsIgnoreCase("bMustBeBold"))
						{
							// Unlike the numeric heading keys, the boolean lists are applied even
							// when empty. An empty value sets heading 0 to false and nulls
							// headings 1 to 5.
							String tempVal = secondHalf;
							String curVal = "";
							int commapos = -1;
							int i;
							// parse out six different mustBeBold settings from the string
							for (i = 0; i < 6; i++)
							{
								commapos = tempVal.indexOf(",");
								if (commapos == -1) // set the last string
								{
									if (tempVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeBold(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeBold(new Boolean(false));
									}
									break;
								}
								else
								{
									curVal = tempVal.substring(0, commapos);
									tempVal = tempVal.substring(commapos+1, tempVal.length());
									if (curVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeBold(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeBold(new Boolean(false));
									}
								}
							}
							// now set the rest to null
							for (int j=i+1; j < 6; j++)
							{
								m_tocOptionInfo.getHtmlHeadingInfo()[j] = null;
							}
						}
						else if (firstHalf.equalsIgnoreCase("bMustBeItalic"))
						{
							String tempVal = secondHalf;
							String curVal = "";
							int commapos = -1;
							int i;
							// parse out six different mustBeItalic settings from the string
							for (i = 0; i < 6; i++)
							{
								commapos = tempVal.indexOf(",");
								if (commapos == -1) // set the last string
								{
									if (tempVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeItalic(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeItalic(new Boolean(false));
									}
									break;
								}
								else
								{
									curVal = tempVal.substring(0, commapos);
									tempVal = tempVal.substring(commapos+1, tempVal.length());
									if (curVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeItalic(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeItalic(new Boolean(false));
									}
								}
							}
							// now set the rest to null
							for (int j=i+1; j < 6; j++)
							{
								m_tocOptionInfo.getHtmlHeadingInfo()[j] = null;
							}
						}
						else if (firstHalf.equalsIgnoreCase("bMustBeUnderlined"))
						{
							String tempVal = secondHalf;
							String curVal = "";
							int commapos = -1;
							int i;
							// parse out six different mustBeUnderlined settings from the string
							for (i = 0; i < 6; i++)
							{
								commapos = tempVal.indexOf(",");
								if (commapos == -1) // set the last string
								{
									if (tempVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeUnderlined(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeUnderlined(new Boolean(false));
									}
									break;
								}
								else
								{
									curVal = tempVal.substring(0, commapos);
									tempVal = tempVal.substring(commapos+1, tempVal.length());
									if (curVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeUnderlined(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setMustBeUnderlined(new Boolean(false));
									}
								}
							}
							// now set the rest to null
							for (int j=i+1; j < 6; j++)
							{
								m_tocOptionInfo.getHtmlHeadingInfo()[j] = null;
							}
						}
						else if (firstHalf.equalsIgnoreCase("bNonZeroIndent"))
						{
							String tempVal = secondHalf;
							String curVal = "";
							int commapos = -1;
							int i;
							// parse out six different nonZeroIndent settings from the string
							for (i = 0; i < 6; i++)
							{
								commapos = tempVal.indexOf(",");
								if (commapos == -1) // set the last string
								{
									if (tempVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNonZeroIndent(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNonZeroIndent(new Boolean(false));
									}
									break;
								}
								else
								{
									curVal = tempVal.substring(0, commapos);
									tempVal = tempVal.substring(commapos+1, tempVal.length());
									if (curVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNonZeroIndent(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNonZeroIndent(new Boolean(false));
									}
								}
							}
							// now set the rest to null
							for (int j=i+1; j < 6; j++)
							{
								m_tocOptionInfo.getHtmlHeadingInfo()[j] = null;
							}
						}
						else if (firstHalf.equalsIgnoreCase("bNoTabs"))
						{
							String tempVal = secondHalf;
							String curVal = "";
							int commapos = -1;
							int i;
							// parse out six different noTabs settings from the string
							for (i = 0; i < 6; i++)
							{
								commapos = tempVal.indexOf(",");
								if (commapos == -1) // set the last string
								{
									if (tempVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoTabs(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoTabs(new Boolean(false));
									}
									break;
								}
								else
								{
									curVal = tempVal.substring(0, commapos);
									tempVal = tempVal.substring(commapos+1, tempVal.length());
									if (curVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoTabs(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoTabs(new Boolean(false));
									}
								}
							}
							// now set the rest to null
							for (int j=i+1; j < 6; j++)
							{
								m_tocOptionInfo.getHtmlHeadingInfo()[j] = null;
							}
						}
						else if (firstHalf.equalsIgnoreCase("bNoMultiSpaces"))
						{
							String tempVal = secondHalf;
							String curVal = "";
							int commapos = -1;
							int i;
							// parse out six different noMultiSpaces settings from the string
							for (i = 0; i < 6; i++)
							{
								commapos = tempVal.indexOf(",");
								if (commapos == -1) // set the last string
								{
									if (tempVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoMultiSpaces(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoMultiSpaces(new Boolean(false));
									}
									break;
								}
								else
								{
									curVal = tempVal.substring(0, commapos);
									tempVal = tempVal.substring(commapos+1, tempVal.length());
									if (curVal.equalsIgnoreCase("TRUE"))
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoMultiSpaces(new Boolean(true));
									}
									else
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setNoMultiSpaces(new Boolean(false));
									}
								}
							}
							// now set the rest to null
							for (int j=i+1; j < 6; j++)
							{
								m_tocOptionInfo.getHtmlHeadingInfo()[j] = null;
							}
						}
						else if (firstHalf.equalsIgnoreCase("mSpaceBefore"))
						{
							if (secondHalf.length() != 0)
							{
								// should really do a parse and ensure that it only has 6 fields
								String tmpLen = secondHalf;
								String curLenString = "";
								int commapos = -1;
								int i;
								// parse out six different space-before values from the string
								for (i = 0; i < 6; i++)
								{
									commapos = tmpLen.indexOf(",");
									if (commapos == -1) // set the last string
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setSpaceBefore(new Integer(tmpLen));
										break;
									}
									else
									{
										curLenString = tmpLen.substring(0, commapos);
										tmpLen = tmpLen.substring(commapos+1, tmpLen.length());
										m_tocOptionInfo.getHtmlHeadingInfo(i).setSpaceBefore(new Integer(curLenString));
									}
								}
								// now set the rest to null
								for (i = i + 1; i < 6; i++)
								{
									m_tocOptionInfo.getHtmlHeadingInfo()[i] = null;
								}
							}
						}
						else if (firstHalf.equalsIgnoreCase("mSpaceAfter"))
						{
							if (secondHalf.length() != 0)
							{
								// should really do a parse and ensure that it only has 6 fields
								String tmpLen = secondHalf;
								String curLenString = "";
								int commapos = -1;
								int i;
								// parse out six different space-after values from the string
								for (i = 0; i < 6; i++)
								{
									commapos = tmpLen.indexOf(",");
									if (commapos == -1) // set the last string
									{
										m_tocOptionInfo.getHtmlHeadingInfo(i).setSpaceAfter(new Integer(tmpLen));
										break;
									}
									else
									{
										curLenString = tmpLen.substring(0, commapos);
										tmpLen = tmpLen.substring(commapos+1, tmpLen.length());
										m_tocOptionInfo.getHtmlHeadingInfo(i).setSpaceAfter(new Integer(curLenString));
									}
								}
								// now set the rest to null
								for (i = i + 1; i < 6; i++)
								{
									m_tocOptionInfo.getHtmlHeadingInfo()[i] = null;
								}
							}
						}
						break;
					case 4:
					    // in TOC Options
					    if (firstHalf.equalsIgnoreCase("bAllowHeadingsInTables"))
					    {
							if (secondHalf.equalsIgnoreCase("TRUE"))
							{
								m_tocOptionInfo.setAllowHeadingsInTables(new Boolean(true));
							}
							else
							{
								m_tocOptionInfo.setAllowHeadingsInTables(new Boolean(false));
							}
					    }
					    else if (firstHalf.equalsIgnoreCase("headingCreateType"))
					    {
					    	m_tocOptionInfo.setHeadingCreateType(secondHalf);
					    }
					    break;
					case 5:
						// in KVStyle info
						// a "NumStyles" line creates the style mapping array
						if (firstHalf.equalsIgnoreCase("NumStyles"))
						{
							if (secondHalf.length() != 0)
							{
								// NumStyles replaces the whole style mapping with that many fresh
								// entries, and a count of 0 or less leaves the existing mapping in
								// place. curStyle is not reset here, so a second NumStyles section
								// in the same file continues from the previous index.
								int numStyle = new Integer(secondHalf);
								if (numStyle > 0)
								{
									StyleMapping[] mapObj = new StyleMapping[numStyle];
									for (int i = 0; i < numStyle; i++)
									{
										// really only create the first layer of stuff
										mapObj[i] = new StyleMapping();
									}
									setStyleMapping (mapObj);
								}
							}
						}
						// the following lines fill in the current style mapping
						else if (firstHalf.equalsIgnoreCase("StyleName"))
						{
							// StyleName, MarkUpStart and MarkUpEnd all write to the entry at
							// curStyle. These must come before that style's Flags line, which
							// advances curStyle.
							getStyleMapping(curStyle).setStyleName(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("MarkUpStart"))
						{
							getStyleMapping(curStyle).setMarkupStart(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("MarkUpEnd"))
						{
							getStyleMapping(curStyle).setMarkupEnd(secondHalf);
						}
						else if (firstHalf.equalsIgnoreCase("Flags"))
						{
							// a non-empty Flags line completes the current style and moves to the next one
							if (secondHalf.length() != 0)
							{
								// A value starting with "K" is stored verbatim as the flag name.
								// Otherwise the value is parsed as an integer and mapped to a
								// name.
								if (secondHalf.startsWith("K"))
								{
									// processFlag is a string.
									StyleMapping curMap = getStyleMapping(curStyle);
									curMap.setProcessFlag(secondHalf);
								}
								else
								{
									Integer curFlag = new Integer(secondHalf);
									String curFlagString = "";
									// Only a single bit value maps to a named flag, for example 4
									// gives "KVSTYLE_HEADING2". Combined values such as 6 and any
									// unlisted number fall to "KVSTYLE_DEFAULT".
									switch (curFlag)
									{
										case 1:
											curFlagString = "KVSTYLE_PRE";
											break;
										case 2:
											curFlagString = "KVSTYLE_HEADING1";
											break;
										case 4:
											curFlagString = "KVSTYLE_HEADING2";
											break;
										case 8:
											curFlagString = "KVSTYLE_HEADING3";
											break;
										case 16:
											curFlagString = "KVSTYLE_HEADING4";
											break;
										case 32:
											curFlagString = "KVSTYLE_HEADING5";
											break;
										case 64:
											curFlagString = "KVSTYLE_HEADING6";
											break;
										case 128:
											curFlagString = "KVSTYLE_ORDERLIST";
											break;
										case 256:
											curFlagString = "KVSTYLE_UNORDEREDLIST";
											break;
										case 512:
											curFlagString = "KVSTYLE_DELETECONTENT";
											break;
										case 1024:
											curFlagString = "KVSTYLE_ONCONSECUTIVEPARAGRAPHS";
											break;
										case 2048:
											curFlagString = "KVSTYLE_REDACT";
											break;
										default:
											curFlagString = "KVSTYLE_DEFAULT";
									}
									StyleMapping curMap = getStyleMapping(curStyle);
									curMap.setProcessFlag(curFlagString);
								}
								// A non-empty Flags line closes the current style, so the next
								// StyleName line fills the following entry. An empty Flags line
								// does not advance.
								curStyle++;
							}
						}
						break;
				} // end of switch
			}
		} // at the end of the line
		// Not reached if parsing throws, so the readers stay open on that path.
		bufReader.close(); // out of the loop, no more lines left.
		reader.close();
	}

	protected boolean validateConfigOpType(int op)
	{
		boolean retVal = false;

		// Accepts the three named CFG_ flags plus three further single-bit values. Combined bit
		// masks are rejected because each value is compared for equality.
		if ((op == CFG_SETHIFIPDF) || (op == CFG_SETTEXTROTATE) || (op == CFG_SUPPRESSTOCPRINTIMAGE) ||
			(op == 128) || (op == 64) || (op == 512))
		{
			retVal = true;
		}

		return retVal;
	}

	private void clearOptionInfo()
	{
		Boolean tempBool = new Boolean(false);

		m_optionInfo.setBaseURL("");
		m_optionInfo.setCompressionQuality(new Integer(0));
		m_optionInfo.setDefaultOutputDirectory("");
		m_optionInfo.setDisplayRelativeFontSize(tempBool);
		m_optionInfo.setEnableEmptyRows(tempBool);
		m_optionInfo.setForceOutputCharSet(tempBool);
		m_optionInfo.setForceSourceCharSet(tempBool);
		m_optionInfo.setGenerateURLs(tempBool);
		m_optionInfo.setJavaArchive("");
		m_optionInfo.setJavaURL("");
		m_optionInfo.setMainURL("");
		m_optionInfo.setNbspEmptyCells(tempBool);
		m_optionInfo.setNoPictures(tempBool);
		m_optionInfo.setPicturePath("");
		m_optionInfo.setPictureURL("");
		m_optionInfo.setRasterizeFiles(tempBool);
		m_optionInfo.setRemoveEmptyColumns(tempBool);
		m_optionInfo.setRemoveEmptyRows(tempBool);
		m_optionInfo.setRemoveFileNameSpaces(tempBool);
		m_optionInfo.setRowsBeforeSplit(new Integer(0));
		m_optionInfo.setSupportCellSpan(tempBool);
		m_optionInfo.setSupportColumnHeadings(tempBool);
		m_optionInfo.setSupportColumnWidth(tempBool);
		m_optionInfo.setSupportFontFace(tempBool);
		m_optionInfo.setSupportRFC1942cols(tempBool);
		m_optionInfo.setSupportRowHeadings(tempBool);
		m_optionInfo.setSupportRowSpan(tempBool);
		m_optionInfo.setSupportUserFontSizeMapping(tempBool);
		m_optionInfo.setTableBorderWidth(new Integer(0));
		m_optionInfo.setTabsToTables(tempBool);
		m_optionInfo.setUseDocumentColors(tempBool);
		m_optionInfo.setUseDocumentFontInfo(tempBool);
		m_optionInfo.setVectorToRasterXRes(new Integer(0));
		m_optionInfo.setVectorToRasterYRes(new Integer(0));

		// The setters below declare ExportException; it is ignored so a rejected default leaves
		// the earlier value in place.
		try
		{
			m_optionInfo.setOutputCharSet("KVCS_UNKNOWN");
			m_optionInfo.setOutputLanguageID("Language_UNKNOWN");
			m_optionInfo.setOutputRasterGraphicType("KVGFX_JPEG");
			m_optionInfo.setOutputVectorGraphicType("KVGFX_JPEG");
			m_optionInfo.setSourceCharSet("KVCS_UNKNOWN");
			m_optionInfo.setStyleSheetType("STYLESHEET_DISABLED");
			m_optionInfo.setTableBorder("SA_BaseOnDocument");
		}
		catch (ExportException e)
		{
		}
	}

	private void clearTOCOptionInfo()
	{
		Boolean tempBool = new Boolean(false);

		m_tocOptionInfo.setAllowHeadingsInTables(tempBool);
		// A rejected default is ignored here as well, leaving the previous heading create type.
		try
		{
			m_tocOptionInfo.setHeadingCreateType("KVHC_DocHeadingsOnly");
		}
		catch (ExportException e)
		{
		}
	}

	private void clearTemplateInfo()
	{
		m_templateInfo.setBlockSize(new Long(0));
		m_templateInfo.setChunkTemplate("");
		m_templateInfo.setEndBlock("");
		m_templateInfo.setFirstH1End("");
		m_templateInfo.setFirstH1Start("");
		m_templateInfo.setH2HTML("");
		m_templateInfo.setH3HTML("");
		m_templateInfo.setH4HTML("");
		m_templateInfo.setH5HTML("");
		m_templateInfo.setH6HTML("");
		m_templateInfo.setHardPageMakesNewBlock(new Boolean(false));
		m_templateInfo.setLastH1End("");
		m_templateInfo.setLastH1Start("");
		m_templateInfo.setMainBottom("");
		m_templateInfo.setMainTop("");
		m_templateInfo.setMiddleH1End("");
		m_templateInfo.setMiddleH1Start("");
		m_templateInfo.setPutBlocksInSeparateFiles(new Boolean(false));
		m_templateInfo.setStartBlock("");
		m_templateInfo.setTableHTML("");
		m_templateInfo.setTableHTMLForSpreadsheetOnly(new Boolean(false));
		m_templateInfo.setTOCH1("");
		m_templateInfo.setTOCH1End("");
		m_templateInfo.setTOCH1LeafNode("");
		m_templateInfo.setTOCH1Start("");
		m_templateInfo.setTOCH2("");
		m_templateInfo.setTOCH2End("");
		m_templateInfo.setTOCH2LeafNode("");
		m_templateInfo.setTOCH2Start("");
		m_templateInfo.setTOCH3("");
		m_templateInfo.setTOCH3End("");
		m_templateInfo.setTOCH3LeafNode("");
		m_templateInfo.setTOCH3Start("");
		m_templateInfo.setTOCH4("");
		m_templateInfo.setTOCH4End("");
		m_templateInfo.setTOCH4LeafNode("");
		m_templateInfo.setTOCH4Start("");
		m_templateInfo.setTOCH5("");
		m_templateInfo.setTOCH5End("");
		m_templateInfo.setTOCH5LeafNode("");
		m_templateInfo.setTOCH5Start("");
		m_templateInfo.setTOCH6("");
		m_templateInfo.setTOCH6End("");
		m_templateInfo.setTOCH6LeafNode("");
		m_templateInfo.setTOCH6Start("");
		m_templateInfo.setUserSummary("");
		m_templateInfo.setXEndBlock("");
		m_templateInfo.setXFile("");
		m_templateInfo.setXStartBlock("");
	}

	/**
	 * Elements are positional: each getter has a fixed slot, so adding, removing or reordering a
	 * line shifts every later index. Keep the array size (49) and this order in step with the
	 * native side that reads it.
	 */
	private Object[] transformTemplate()
	{
		Object[] retElems = new Object[49];

		int pos = 0;
		retElems[pos++] = m_templateInfo.getBlockSize();
		retElems[pos++] = m_templateInfo.getChunkTemplate();
		retElems[pos++] = m_templateInfo.getEndBlock();
		retElems[pos++] = m_templateInfo.getFirstH1End();
		retElems[pos++] = m_templateInfo.getFirstH1Start();
		retElems[pos++] = m_templateInfo.getH2HTML();
		retElems[pos++] = m_templateInfo.getH3HTML();
		retElems[pos++] = m_templateInfo.getH4HTML();
		retElems[pos++] = m_templateInfo.getH5HTML();
		retElems[pos++] = m_templateInfo.getH6HTML();
		retElems[pos++] = m_templateInfo.getHardPageMakesNewBlock();
		retElems[pos++] = m_templateInfo.getLastH1End();
		retElems[pos++] = m_templateInfo.getLastH1Start();
		retElems[pos++] = m_templateInfo.getMainBottom();
		retElems[pos++] = m_templateInfo.getMainTop();
		retElems[pos++] = m_templateInfo.getMiddleH1End();
		retElems[pos++] = m_templateInfo.getMiddleH1Start();
		retElems[pos++] = m_templateInfo.getPutBlocksInSeparateFiles();
		retElems[pos++] = m_templateInfo.getStartBlock();
		retElems[pos++] = m_templateInfo.getTableHTML();
		retElems[pos++] = m_templateInfo.getTableHTMLForSpreadsheetOnly();
		retElems[pos++] = m_templateInfo.getTOCH1();
		retElems[pos++] = m_templateInfo.getTOCH1End();
		retElems[pos++] = m_templateInfo.getTOCH1LeafNode();
		retElems[pos++] = m_templateInfo.getTOCH1Start();
		retElems[pos++] = m_templateInfo.getTOCH2();
		retElems[pos++] = m_templateInfo.getTOCH2End();
		retElems[pos++] = m_templateInfo.getTOCH2LeafNode();
		retElems[pos++] = m_templateInfo.getTOCH2Start();
		retElems[pos++] = m_templateInfo.getTOCH3();
		retElems[pos++] = m_templateInfo.getTOCH3End();
		retElems[pos++] = m_templateInfo.getTOCH3LeafNode();
		retElems[pos++] = m_templateInfo.getTOCH3Start();
		retElems[pos++] = m_templateInfo.getTOCH4();
		retElems[pos++] = m_templateInfo.getTOCH4End();
		retElems[pos++] = m_templateInfo.getTOCH4LeafNode();
		retElems[pos++] = m_templateInfo.getTOCH4Start();
		retElems[pos++] = m_templateInfo.getTOCH5();
		retElems[pos++] = m_templateInfo.getTOCH5End();
		retElems[pos++] = m_templateInfo.getTOCH5LeafNode();
		retElems[pos++] = m_templateInfo.getTOCH5Start();
		retElems[pos++] = m_templateInfo.getTOCH6();
		retElems[pos++] = m_templateInfo.getTOCH6End();
		retElems[pos++] = m_templateInfo.getTOCH6LeafNode();
		retElems[pos++] = m_templateInfo.getTOCH6Start();
		retElems[pos++] = m_templateInfo.getUserSummary();
		retElems[pos++] = m_templateInfo.getXEndBlock();
		retElems[pos++] = m_templateInfo.getXFile();
		retElems[pos++] = m_templateInfo.getXStartBlock();

		return retElems;
	}

	/**
	 * Positional like transformTemplate: 45 fixed slots in this exact order. The order is
	 * alphabetical by getter except that FontSizeMap, MaximumMemoryUsage, Redact and
	 * ReplaceCharacter are placed among the others.
	 */
	private Object[] transformOption()
	{
		Object[] retElems = new Object[45];

		int pos = 0;
		retElems[pos++] = m_optionInfo.getBaseURL();
		retElems[pos++] = m_optionInfo.getCompressionQuality();
		retElems[pos++] = m_optionInfo.getDefaultOutputDirectory();
		retElems[pos++] = m_optionInfo.getDisplayRelativeFontSize();
		retElems[pos++] = m_optionInfo.getEnableEmptyRows();
		retElems[pos++] = m_optionInfo.getFontSizeMap();
		retElems[pos++] = m_optionInfo.getForceOutputCharSet();
		retElems[pos++] = m_optionInfo.getForceSourceCharSet();
		retElems[pos++] = m_optionInfo.getGenerateURLs();
		retElems[pos++] = m_optionInfo.getJavaArchive();
		retElems[pos++] = m_optionInfo.getJavaURL();
		retElems[pos++] = m_optionInfo.getMainURL();
		retElems[pos++] = m_optionInfo.getMaximumMemoryUsage();
		retElems[pos++] = m_optionInfo.getNbspEmptyCells();
		retElems[pos++] = m_optionInfo.getNoPictures();
		retElems[pos++] = m_optionInfo.getOutputCharSet();
		retElems[pos++] = m_optionInfo.getOutputLanguageID();
		retElems[pos++] = m_optionInfo.getOutputRasterGraphicType();
		retElems[pos++] = m_optionInfo.getOutputVectorGraphicType();
		retElems[pos++] = m_optionInfo.getPicturePath();
		retElems[pos++] = m_optionInfo.getPictureURL();
		retElems[pos++] = m_optionInfo.getRasterizeFiles();
		retElems[pos++] = m_optionInfo.getRedact();
		retElems[pos++] = m_optionInfo.getRemoveEmptyColumns();
		retElems[pos++] = m_optionInfo.getRemoveEmptyRows();
		retElems[pos++] = m_optionInfo.getRemoveFileNameSpaces();
		retElems[pos++] = m_optionInfo.getReplaceCharacter();
		retElems[pos++] = m_optionInfo.getRowsBeforeSplit();
		retElems[pos++] = m_optionInfo.getSourceCharSet();
		retElems[pos++] = m_optionInfo.getStyleSheetType();
		retElems[pos++] = m_optionInfo.getSupportCellSpan();
		retElems[pos++] = m_optionInfo.getSupportColumnHeadings();
		retElems[pos++] = m_optionInfo.getSupportColumnWidth();
		retElems[pos++] = m_optionInfo.getSupportFontFace();
		retElems[pos++] = m_optionInfo.getSupportRFC1942cols();
		retElems[pos++] = m_optionInfo.getSupportRowHeadings();
		retElems[pos++] = m_optionInfo.getSupportRowSpan();
		retElems[pos++] = m_optionInfo.getSupportUserFontSizeMapping();
		retElems[pos++] = m_optionInfo.getTableBorder();
		retElems[pos++] = m_optionInfo.getTableBorderWidth();
		retElems[pos++] = m_optionInfo.getTabsToTables();
		retElems[pos++] = m_optionInfo.getUseDocumentColors();
		retElems[pos++] = m_optionInfo.getUseDocumentFontInfo();
		retElems[pos++] = m_optionInfo.getVectorToRasterXRes();
		retElems[pos++] = m_optionInfo.getVectorToRasterYRes();

		return retElems;
	}

	/**
	 * Layout is the two TOC options, followed by 12 fields for each heading info in a fixed order.
	 * For example, three non-null headings give 2 + 3 * 12 = 38 elements.
	 */
	private Object[] transformTOCOption()
	{
		// the vector grows to fit the TOC options and the fields of each heading info
		Vector retElems = new Vector();

		retElems.addElement(m_tocOptionInfo.getAllowHeadingsInTables());
		retElems.addElement(m_tocOptionInfo.getHeadingCreateType());
		HtmlHeadingInfo[] headingInfo = m_tocOptionInfo.getHtmlHeadingInfo();
		// without heading info, pass back only the TOC options
		if (headingInfo == null)
		{
			return retElems.toArray();
		}
		// process the heading infos up to the first null entry
		for (int i=0; i < headingInfo.length; i++)
		{
			// The first null entry ends the list, so headings after a null gap are never passed
			// on. processIniFile relies on this when it nulls the unused trailing headings.
			if (headingInfo[i] == null)
			{
				break;
			}
			retElems.addElement(headingInfo[i].getFontSizeMax());
            retElems.addElement(headingInfo[i].getFontSizeMin());
            retElems.addElement(headingInfo[i].getMaxParaLen());
            retElems.addElement(headingInfo[i].getMinParaLen());
            retElems.addElement(headingInfo[i].getMustBeBold());
            retElems.addElement(headingInfo[i].getMustBeItalic());
            retElems.addElement(headingInfo[i].getMustBeUnderlined());
            retElems.addElement(headingInfo[i].getNoMultiSpaces());
            retElems.addElement(headingInfo[i].getNonZeroIndent());
            retElems.addElement(headingInfo[i].getNoTabs());
            retElems.addElement(headingInfo[i].getSpaceAfter());
            retElems.addElement(headingInfo[i].getSpaceBefore());
		}

		return retElems.toArray();
	}

	/**
	 * Each non-null mapping adds four entries: markup end, markup start, process flags, then style
	 * name. Returns null both for no array and for an array of only nulls, so callers never
	 * receive an empty array.
	 */
	private Object[] transformStyleMapping()
	{
		// flatten the non-null style mappings into a single array
		StyleMapping[] styleInfo = getStyleMapping();
		if (styleInfo == null)
		{
			return null;
		}

		Vector retElems = new Vector();
		StyleMapping obj = null;
		for (int i=0; i< styleInfo.length; i++)
		{
			obj = styleInfo[i];
			if (obj != null)
			{
				retElems.addElement(obj.getMarkupEnd());
				retElems.addElement(obj.getMarkupStart());
				retElems.addElement(obj.getProcessFlags());
				retElems.addElement(obj.getStyleName());
			}
		}

		if (retElems.isEmpty()) {
			return null;
		} else {
			return retElems.toArray();
		}
	}

	// native function references that need to cross over to the C libraries

	private static native void initIDs() throws ExportException;

	private native void convertFileToFile(String inputFilePath,
						String outputFilePath,
						String exportDir,
						String iniFileName,
						String externalStyleFile,
						boolean continuePtr,
						boolean anchorPtr,
						boolean outputStreamPtr,
						boolean userPtr,
						long exportContext,
						Object[] configOptions,
						int configOptionCount,
						int nReserved,
						Object[] weTemplate,
						Object[] weOptionInfo,
						Object[] weTOCInfo,
						Object[] weStyleInfo )
				throws ExportException;

	private native byte[] convertFileToStream(String inputFilePath,
						String exportDir,
						String iniFileName,
						String externalStyleFile,
						boolean continuePtr,
						boolean anchorPtr,
						boolean outputStreamPtr,
						boolean userPtr,
						long exportContext,
						Object[] configOptions,
						int configOptionCount,
						int nReserved,
						Object[] weTemplate,
						Object[] weOptionInfo,
						Object[] weTOCInfo,
						Object[] weStyleInfo )
				throws ExportException;

	private native void convertStreamToFile (byte[] inputData,
						String outputFilePath,
						String exportDir,
						String iniFileName,
						String externalStyleFile,
						boolean continuePtr,
						boolean anchorPtr,
						boolean outputStreamPtr,
						boolean userPtr,
						long exportContext,
						Object[] configOptions,
						int configOptionCount,
						int nReserved,
						Object[] weTemplate,
						Object[] weOptionInfo,
						Object[] weTOCInfo,
						Object[] weStyleInfo )
				throws ExportException;

	private native byte[] convertStreamToStream (byte[] inputData,
						String exportDir,
						String iniFileName,
						String externalStyleFile,
						boolean continuePtr,
						boolean anchorPtr,
						boolean outputStreamPtr,
						boolean userPtr,
						long exportContext,
						Object[] configOptions,
						int configOptionCount,
						int nReserved,
						Object[] weTemplate,
						Object[] weOptionInfo,
						Object[] weTOCInfo,
						Object[] weStyleInfo )
				throws ExportException;

	private native String getDefaultAnchor( long exportContext, int nPage, int nLine, String szChunkFile, int nChunkRow ) throws ExportException;

	private native void getStreamAutoDetectInfo( byte[] inputData, String exportDir, long exportContext, int nReserved ) throws ExportException;

	private native void getFileAutoDetectInfo( String inputFilePath, String outputFilePath, long exportContext, int nReserved ) throws ExportException;

	private native void getStreamSummaryInfo( byte[] inputData, String exportDir, long exportContext, int nReserved ) throws ExportException;

	private native void getFileSummaryInfo( String inputFilePath, String outputFilePath, long exportContext, int nReserved ) throws ExportException;

	private native void native_setHighlight(long exportContext, String exportDir, int nReserved, HtmlHighlight highlightInfo) throws ExportException;

	private native boolean native_inclRevisionMark(long exportContext, String exportDir, int nReserved, boolean show) throws ExportException;

	// all of these have exportContext, rather than out-of-place context.
	private native void closeExport(long exportContext) throws ExportException;

	private native long native_startFileOOPSession(String szFileName,
			String szOutputPathName,
			long lPrevOOPHandle,
			int nReserved,
			Object[] weTemplate,
			Object[] weOptionInfo,
			Object[] weTOCInfo) throws ExportException;

	private native long native_startStreamOOPSession(byte[] inputData,
			String szOutputPathName,
			long lPrevOOPHandle,
			int nReserved,
			Object[] weTemplate,
			Object[] weOptionInfo,
			Object[] weTOCInfo) throws ExportException;

	private native void native_endOOPSession(long lPrevOOPHandle, boolean bSessionDone) throws ExportException;

	private native boolean native_setPDFLogicalOrder(long exportContext, String exportDir, int nOrder, int nReserved) throws ExportException;

	private native long native_extOpenDocument(long exportContext,
			String exportDir,
			ExtOpenDocConfig oConfig,
			String szFileName,
			byte[] inputData,
			int nReserved) throws ExportException;

	private native void native_extCloseDocument(long exportContext, long hDoc) throws ExportException;

	private native ExtMainFileInfo native_extGetMainFileInfo(long exportContext, long hDoc) throws ExportException;

	private native ExtSubFileInfo native_extGetSubFileInfo(long exportContext, int nSubFileIndex, long hDoc) throws ExportException;

	private native ExtSubFileExtractInfo native_extExtractSubFile(long exportContext, int nSubFileIndex, ExtSubFileExtractConfig oConfig, long hDoc) throws ExportException;

	private native ExtSubFileMetadata native_extGetSubFileMetadata(long exportContext,
			int nSubFileIndex,
			int nStoreMetadataNamesCount,
			String storeMetadataNames[],
			int[] storeMetadataIDs,
			ExtSubFileMetaConfig oConfig,
			long hDoc) throws ExportException;
}
