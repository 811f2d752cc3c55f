package com.seltenix.api.export;

import com.seltenix.api.filter.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Vector;

import org.xml.sax.InputSource;

/**
 * The methods in this class are similar to BasicExport, but this class exposes most
 * of the configuration options specific to XML output. 
 * Hence, use BasicExport if you want to work with fewest
 * xml-specific options or use XmlExport if you want control over these options. 
 * 
 * The <code>convert</code> and the <code>convertTo</code> methods in this class will generate
 * XML files. However, the default settings will produce simple well formed XML.
 * By default, the DTD, schema or style sheet node will not be included in the xml.<br>
 * <br>
 * For example, here is code (default settings) to convert from a file to a file.
 * <pre><code>
 * String sourceFile = "inputFile.doc";
 * String outputFile = "mynewfile.xml";
 * try
 * {
 * 		XmlExport verityXmlExport = new XmlExport();
 * 		verityXmlExport.convert(sourceFile, outputFile);
 * 		//or call setInputSource(sourcefile) and then verityXmlExport.convertTo(outputFile);
 * 		//the above method convert makes these two calls under the hood
 * }
 * catch (IOException e)
 * {
 *      e.printStackTrace();
 * }
 * catch (ExportException e)
 * {
 *      e.printStackTrace();
 * }
 * </code></pre>
 * <p>
 * In order to include stylesheets into the XML output, 
 * the useExistingStyleSheet method (in option info) is used.
 * <pre>
 * String sourceFile = "inputFile.doc";
 * String outputFile = "mynewfile.xml";
 * try
 * {
 *      XmlExport expXML = new XmlExport();
 *      expXML.setInputSource(sourceFile);
 *   
 *      XmlOptionInfo options = expXML.getOptionInfo();
 *      //explicitly set some of the important parameters
 *      //possible values are XML_CSS, XML_XSL, STYLESHEET_DISABLED
 *      //the valid constants are -
 *               XmlExport.STYLESHEET_XML_XSL or XmlExport.STYLESHEET_XML_CSS
 *      options.setUseExistingStyleSheet(new Boolean(true));
 *      options.setStyleSheetType(XmlExport.STYLESHEET_XML_CSS);
 *      options.setStyleSheet("style.css");
 *      //convert
 *      expXML.convertTo(outputFile);
 * }
 * catch (IOException e)
 * {
 *      e.printStackTrace();
 * }
 * catch (ExportException e)
 * {
 *      e.printStackTrace();
 * }
 * </pre>
 *
 * The generated XML with default options -
 *
 <br><pre><code>
 * <?xml version="1.0" encoding="UTF-8"?>
<vtdx filename="sample.doc">
<nav level="0"></nav>
<secRedac>
<chunk segmentId="1">
<sheet linkId="0" name="no_name">
<paragraph added="false" level="0" structureId="1" alignment="left" listType="none" listNumber="0" segmentId="1" style="Normal" styleClass="0">
<text flags="16" face="Courier New" size="10" color="#000000">Test Para 1</text>
</paragraph>
<paragraph added="false" level="0" structureId="2" alignment="left" listType="none" listNumber="0" segmentId="1" style="Normal" styleClass="0">
<text flags="16" face="Courier New" size="12" color="#000000">Test Para 2</text>
</paragraph>
</sheet>
</chunk>
</secRedac>
</vtdx>
 * </code></pre>

 * @see BasicExport
 * @see ExtExport
 * @see Export
 * @see StreamExport
 */
public class XmlExport extends Export
{
    private XmlTemplateInfo m_templateInfo = new XmlTemplateInfo();
    private XmlOptionInfo m_optionInfo = new XmlOptionInfo();
    private XmlTOCOptionInfo m_tocOptionInfo = new XmlTOCOptionInfo();
    
    /**
     * This matches the -1 returned by InputStream.read at end of stream.
     */
    private static final int END_MARKER = -1;
    /**
     * This is the size of each read chunk when draining an input stream in extOpenDocument.
     */
    private static final int READ_SIZE_BYTES = 1000;
    
    /**
     * The native code writes extracted subfile bytes into this field during
     * native_extExtractSubFile. extExtractSubFile clears it after each use.
     */
    private byte[] m_extTmpResult = null;
    
    
    static
    {
        // The native library is loaded when the class is first initialised. Without it, every
        // native method below fails with UnsatisfiedLinkError.
        System.loadLibrary("xmlexport");
        // A failure in initIDs is swallowed here, so class loading still succeeds. Any problem
        // only shows up on a later native call.
        try {initIDs();} catch (ExportException ex) {}
    }
//  Config option constants  
    
	/**
	 * Config option constants<br>
	 * Do not extract graphics from source file
	 */
    public static final int CFG_SUPPRESSIMAGES  =          0x00000002;

    /**
	 * Config option constants<br>
	 * Include position information in paragraph and chunk elements
	 */
    public static final int  CFG_ENABLEPOSITIONINFO =      0x00000004;

    /**
	 * Config option constants<br>
	 * Do not write image data in TOC 
	 */
    public static final int  CFG_SUPPRESSTOCPRINTIMAGE =   0x00000008;

    /**
	 * Config option constants<br>
	 * Do not put sheets&rsquo; information into zone data
	 */
    public static final int  CFG_DISABLEZONE =             0x00000020;
    
//  stylesheet constants
    
	/**
	 * Style Sheet Constant<br>
	 * XML Cascade Style Sheet
	 */
    public static final String STYLESHEET_XML_CSS = "XML_CSS";
    /**
	 * Style Sheet Constant<br>
	 * XML Extensible Style Sheet
	 */
    public static final String STYLESHEET_XML_XSL = "XML_XSL";
    
//  Empty paragraph type constants
    
	/**
	 * Empty Paragraph Type Constant<br>
	 * List empty paragraphs as chunks
	 */
    public static final String EMPTYPARA_VERBOSE = "KVEPT_VERBOSE";
    /**
	 * Empty Paragraph Type Constant<br>
	 * List empty paragraphs as blank paragraph elements
	 */
    public static final String EMPTYPARA_EMPTY = "KVEPT_EMPTY";
    /**
	 * Empty Paragraph Type Constant<br>
	 * Ignore empty paragraphs
	 */
    public static final String EMPTYPARA_SUPPRESS = "KVEPT_SUPPRESS";
    
//  Hard page break type constants
    
	/**
	 * Hard break Type Constant<br>
	 * Ignore hard breaks in chunks
	 */
    public static final String HARDPAGEBREAK_SUPPRESS = "KVHPBT_SUPPRESS";
    /**
	 * Hard break Type Constant<br>
	 * Export hard breaks as empty chunks
	 */
    public static final String HARDPAGEBREAK_EMPTY = "KVHPBT_EMPTY";
    /**
	 * Hard break Type Constant<br>
	 * Export hard breaks as chunks marked with the &quot;id&quot; attribute
	 */
    public static final String HARDPAGEBREAK_EMPTYID = "KVHPBT_EMPTYID";
    /**
	 * Hard break Type Constant<br>
	 * Export hard breaks as closing chunks marked with the &quot;id&quot; attribute,
	 * closing the previous chunk, and starting new chunks marked with the &quot;id&quot; attribute
	 */
    public static final String HARDPAGEBREAK_ID = "KVHPBT_ID";
    

//  Methods  
    
	/**
	 * Converts the document (from the input source that was set through
	 * other convert methods) into a stream in XML format. 
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param os The OutputStream to write the result to.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */ 
    public void convertTo(OutputStream os) throws IOException, ExportException
    {
        // A null option array is sent with a count of 0, so the native side always receives a
        // length that matches the array.
        int nConfigOpts = 0;
        byte[] result = null;
        ConfigOption[] configOpt = getConfigOption();
        
        if (null != configOpt)
            nConfigOpts = configOpt.length;
            
        // When both a stream and a file are set, the in-memory stream is used and the file is
        // ignored.
        if (null != m_inputData)
            result = convertStreamToStream(m_inputData, getExportDirectory(), getIniFileName(), 
                    getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                    getGetAnchorCallback() != null ? true : false, getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false, 
                    m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                    transformStyleMapping(), configOpt, nConfigOpts);         
        else if (null != m_inputFile)
            result = convertFileToStream(m_inputFile, getExportDirectory(), getIniFileName(), 
                    getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                    getGetAnchorCallback() != null ? true : false, getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false,
                    m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                    transformStyleMapping(), configOpt, nConfigOpts);
        else 
            throw new ExportException("Export Error: Input source not set. Use setInputSource method first, " +
                    "or use other convert utility methods.");
        
        // A null result from the native converter writes nothing, and the method returns without
        // raising an error.
        if (null != result)
            os.write(result);
        
    }
    
	/**
	 * Converts the document (from the input source that was set through
	 * other convert methods) into a file in XML format. 
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param fileName The file to write the result to.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */ 
    public void convertTo(String fileName) throws IOException, ExportException
    {
        int nConfigOpts = 0;
        ConfigOption[] configOpt = getConfigOption();
        
        if (null != configOpt)
            nConfigOpts = configOpt.length;
        
        // As in the stream version, in-memory data takes priority over a file name when both are
        // set.
        if (null != m_inputData)
            convertStreamToFile(m_inputData, fileName, getExportDirectory(), getIniFileName(),
                    getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                    getGetAnchorCallback() != null ? true : false,  getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false,
                    m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                    transformStyleMapping(), configOpt, nConfigOpts);
        else if (null != m_inputFile)
            convertFileToFile(m_inputFile, fileName, getExportDirectory(), getIniFileName(),
                    getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                    getGetAnchorCallback() != null ? true : false, getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false,          
                    m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                    transformStyleMapping(), configOpt, nConfigOpts);
        else 
            throw new ExportException("Export Error: Input source not set. Use setInputSource method first, " +
                    "or use other convert utility methods.");
        
    }

	/**
	 * Converts the document from the inputFileName to the result in XML format 
	 * file with name outputFileName.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param inputFileName The input filename to convert.
	 * @param outputFileName The file to write the result to.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public void convert(String inputFileName, String outputFileName) throws IOException, ExportException
    {
        setInputSource(inputFileName);
        convertTo(outputFileName);
    }
    
	/**
	 * Converts the document from the inputFileName to the output stream in XML format.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param inputFileName The input filename to convert.
	 * @param os The OutputStream to write the result to.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public void convert(String inputFileName, OutputStream os) throws IOException, ExportException
    {
        setInputSource(inputFileName);
        convertTo(os);
    }
    
	/**
	 * Converts the document from the input stream to out file with name outputFileName.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param is The InputStream with input document data.
	 * @param outputFileName The file to write the result to.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public void convert(InputStream is, String outputFileName) throws IOException, ExportException
    {
        setInputSource(is);
        convertTo(outputFileName);        
    }
    
	/**
	 * Converts the document from the input stream to the output stream in XML format.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param is The InputStream with input document data.
	 * @param os The OutputStream to write the result to.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public void convert(InputStream is, OutputStream os) throws IOException, ExportException
    {
        setInputSource(is);
        convertTo(os);
    }
    
	/**
	 * Converts the document from the inputFileName to the InputStream in Stream 
	 * format.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param inputFileName The input filename with input document data.
	 * @return Returns the InputStream in Stream format.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public InputSource convert(String inputFileName) throws IOException, ExportException
    {
        InputSource is = null;
        byte[] result = null;
        int nConfigOpts = 0;
        ConfigOption[] configOpt = getConfigOption();
        
        if (null != configOpt)
            nConfigOpts = configOpt.length;
        
        // The input source is recorded on this object as a side effect, so a later convertTo call
        // converts this same file.
        setInputSource(inputFileName);
        result = convertFileToStream(inputFileName, getExportDirectory(), getIniFileName(), 
                getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                getGetAnchorCallback() != null ? true : false,  getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false,
                m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                transformStyleMapping(), configOpt, nConfigOpts);
        if (result != null)
        {
            // The InputSource reads from this in-memory stream. Closing a ByteArrayInputStream has
            // no effect, so the returned source can still be read.
            ByteArrayInputStream bis = new ByteArrayInputStream(result);
            is = new InputSource(bis);
            bis.close();
        }
        
        // This returns null when the converter produces no result.
        return is;
    }
    
	/**
	 * Converts the document from the InputStream to the InputStream in Stream 
	 * format.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param inputStream The InputStream with input document data.
	 * @return Returns the InputStream in Stream format.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public InputSource convert(InputStream inputStream) throws IOException, ExportException
    {
        InputSource is = null;
        byte[] result = null;
        int nConfigOpts = 0;
        ConfigOption[] configOpt = getConfigOption();
        
        if (null != configOpt)
            nConfigOpts = configOpt.length;
        
        // setInputSource is expected to store the stream contents in m_inputData, because the next
        // call reads that field rather than the argument.
        setInputSource(inputStream);
        result = convertStreamToStream(m_inputData, getExportDirectory(), getIniFileName(), 
                getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                getGetAnchorCallback() != null ? true : false, getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false,
                m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                transformStyleMapping(), configOpt, nConfigOpts);
            
        if (result != null)
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(result);
            is = new InputSource(bis);
            bis.close();
        }
        
        return is;
    }
    
	/**
	 * Converts the document from the Reader to the InputStream in Stream 
	 * format.<br>
	 * It will call the continue callback, external anchor callback 
	 * and external callback if set through static methods.
	 * @param inputStream The Reader with input document data.
	 * @return Returns the InputStream in Stream format.
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 *
	 */  
    public InputSource convert(Reader inputStream) throws IOException, ExportException
    {
        InputSource is = null;
        byte[] result = null;
        int nConfigOpts = 0;
        ConfigOption[] configOpt = getConfigOption();
        
        if (null != configOpt)
            nConfigOpts = configOpt.length;
        
        // The Reader is drained fully into memory before conversion. Its contents are not stored
        // as this object's input source.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputStreamWriter writer = new OutputStreamWriter(bos, "UTF-8");
        int readByte = inputStream.read();
        
        while (readByte != -1)
        {
            // Each char read is encoded as UTF-8, so characters above 255 keep their full value.
            writer.write(readByte);
            readByte = inputStream.read();
        }
        writer.flush();
        
        result = convertStreamToStream(bos.toByteArray(), getExportDirectory(), getIniFileName(), 
                getExternalStyleFile(), getContinueCallback() != null ? true: false, 
                getGetAnchorCallback() != null ? true : false,  getGetAuxOutputCallback() != null ? true : false, getUserCBCallback() != null ? true : false,
                m_exportContext, getReserved(), transformTemplate(), transformOption(), transformTOCOption(), 
                transformStyleMapping(), configOpt, nConfigOpts);
            
        if (result != null)
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(result);
            is = new InputSource(bis);
            bis.close();
        }
        
        // The caller's Reader is not closed here.
        bos.close();
        return is;
    }

	/**
	 * Returns auto detected information for a given InputStream or filename.<br> 
	 * @return Returns information about auto detection
	 * @throws IOException The <code>IOException</code> is thrown when an IO error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 */  
	public AutoDetectInfo getAutoDetectInfo() throws IOException, ExportException 
    {
        // This checks that one of the two input sources has been set. The native calls below need
        // either a file name or data.
        if (m_inputData == null && m_inputFile == null)
            throw new ExportException("Export Error: Input source not set." +
                    "Use setInputSource method first.");
        // The result is cached. Only the first call reaches the native code, which is expected to
        // fill m_autoDetectInfo, because this method returns that field.
        if (m_autoDetectInfo == null) 
        {
            // In-memory data takes priority over a file name here too, matching convertTo.
            if (m_inputData != null)
                getStreamAutoDetectInfo(m_inputData,getExportDirectory(), m_exportContext, getReserved());
            else
                getFileAutoDetectInfo(m_inputFile, getExportDirectory(), m_exportContext, getReserved());
            return m_autoDetectInfo;
        }
        return m_autoDetectInfo;
    }
    
	/**
	 * Returns the summary information for a given InputStream or filename.<br> 
	 * @return Returns the summary information with SummaryInfo[] type.
	 * @throws IOException The <code>IOException</code> is thrown when an I/O error occurs.
	 * @throws ExportException The <code>ExportException</code> exception is thrown when export library error occurs.
	 */  
    public SummaryInfo[] getSummaryInfo() throws IOException, ExportException {
        if (m_inputData == null && m_inputFile == null)
             throw new ExportException("Export Error: Input source not set." +
                    "Use setInputSource method first.");
        // The summary is cached and filled the same way as the auto-detect info above.
        if (m_summaryInfo == null) 
        {
            if (m_inputData != null)
                getStreamSummaryInfo(m_inputData, getExportDirectory(), m_exportContext, getReserved());
            else
                getFileSummaryInfo(m_inputFile, getExportDirectory(), m_exportContext, getReserved());
            return m_summaryInfo;
        }
        return m_summaryInfo;
    }

    /**
     * Similar to method getAnchor defined in ExportCallbacks, 
     * except that here, the default anchor is returned by the export library. 
     */
    public String getAnchor(com.seltenix.api.export.CallingContext context, int pageNumbers, int nTickNumber, String anchorName, int flags)
            throws IOException, ExportException 
    {
        // The context argument is not used. The anchor comes from this object's own export
        // context.
        return getDefaultAnchor(m_exportContext, pageNumbers, nTickNumber, anchorName, flags);
    }
    
    /**
     * Returns the XmlTemplateInfo
     * @return Returns the XmlTemplateInfo.
     */
    public XmlTemplateInfo getTemplateInfo()
    {
        return m_templateInfo;
    }
    
    /**
     * Method to set the template info
     */    
    public void setTemplateInfo(XmlTemplateInfo templateInfo)
    {
        m_templateInfo = templateInfo;
    }
    
    /**
     * Returns the XmlOptionInfo
     * @return Returns the XmlOptionInfo
     */
    public XmlOptionInfo getOptionInfo()
    {
        return m_optionInfo;
    }    
    
    /**
     * Method to set the option info
     * @see XmlOptionInfo
     * @param optionInfo
     */    
    public void setOptionInfo(XmlOptionInfo optionInfo)
    {
        m_optionInfo = optionInfo;
    }
    
    /**
     * Returns the XmlTOCOptionInfo
     * @return Returns the XmlTOCOptionInfo
     */
    public XmlTOCOptionInfo getTOCOptionInfo()
    {
        return m_tocOptionInfo;
    }    
    
    /**
     * Method to set the TOC option info
     * @see XmlTOCOptionInfo
     * @param tocOptionInfo
     */    
    public void setTOCOptionInfo(XmlTOCOptionInfo tocOptionInfo)
    {
        m_tocOptionInfo = tocOptionInfo;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////
    
	/**
	 * Starts an out-of-process session by creating and initializing the object model 
	 * for the input file, template, options and TOC options.
	 * @return  Returns a long handle to Verity document 
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 */	
    public long startOOPSession() throws IOException, ExportException
    {
        long ret = 0;
        
        // Unlike convertTo, the file name is checked before the in-memory data. So when both are
        // set, an out-of-process session opens the file. Callbacks, the ini file and style
        // mappings are not passed to the session.
        if (m_inputFile != null)
            ret = native_startFileOOPSession(m_inputFile, getExportDirectory(), 
            m_exportContext, getReserved(), transformTemplate(), transformOption(),transformTOCOption());
        else if (m_inputData != null)
            ret = native_startStreamOOPSession(m_inputData, getExportDirectory(), 
            m_exportContext, getReserved(), transformTemplate(), transformOption(),transformTOCOption());
        else
            throw new ExportException("Export Error: Input source not set. Use setInputSource method first.");
            
        return ret;
    }
    
	/**
	 * Ends the out-of-process session.
	 * @param wait Flag passed on to the export library
	 * @throws IOException   The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 */
    public void endOOPSession(boolean wait) throws IOException, ExportException
    {
        // The flag is passed to the native side unchanged.
        native_endOOPSession(m_exportContext, wait);
    }

    
    ////////////////////////////////////////////////////////////////////////////
    
	/**
	 * Specifies the logical order option for PDF file extraction with a session context. 
	 * @param logicalOrder Flag to specify the logical order option for PDF file extraction. 
	 * Possible values are 0, 1, 2 and 3.
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 */
    public void setPDFLogicalOrder(int logicalOrder) throws ExportException
    {
        // Only the values 0 to 3 are accepted.
        if (logicalOrder != 3 && 
                logicalOrder != 1 && 
                    logicalOrder != 0 && 
                        logicalOrder != 2)
            throw new ExportException("Invalid order flag.");
        // This native call needs an export directory, so the check happens first and gives a clear
        // error instead.
        if (null == getExportDirectory())
            throw new ExportException("Export directory is not set.");
        // A false return from the native side is turned into an exception, so callers only need to
        // handle ExportException.
        if (!native_setPDFLogicalOrder(m_exportContext, getExportDirectory(), logicalOrder, getReserved()))
            throw new ExportException("Failed to set PDF logical order.");
    }
    
	/**
	 * Enables revision mark on extraction in Microsoft Word files with a session context. 
	 * @throws ExportException The exception is thrown when export library error occurs. 
	 */
    public void includeRevisionMark() throws ExportException
    {
        if (null == getExportDirectory())
            throw new ExportException("Export directory is not set.");
        // This method and excludeRevisionMark share one native entry point and differ only in the
        // final flag.
        if (!native_inclRevisionMark(m_exportContext, getExportDirectory(), getReserved(), true))
            throw new ExportException("Failed to include revision mark.");
    }
    
	/**
	 * Disables revision mark on extraction in Microsoft Word files with a session context. 
	 * @throws ExportException The exception is thrown when export library error occurs. 
	 */
    public void excludeRevisionMark() throws ExportException
    {
        if (null == getExportDirectory())
            throw new ExportException("Export directory is not set.");
        if (!native_inclRevisionMark(m_exportContext, getExportDirectory(), getReserved(), false))
            throw new ExportException("Failed to exclude revision mark.");
    }

    
	////////////////////////////////////////////////////////////////////////////
    
	/**
	 * Opens a container file (e.g. PST file) with a session context. 
	 * This function allows the file to be passed either as a filename or as an input stream.
	 * Only one of them can be set - either filename or stream.
	 * @param filename The input file name. One of the input parameters must be set&mdash;either a filename or a stream.
	 * @param config Configuration Settings for options to be turned on or off during this operation.
	 * @return Handle to Document.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 */
    public long extOpenDocument(String filename, ExtOpenDocConfig config) throws IOException, ExportException
    {
        long retVal = 0;
        byte[] fileStream = null;
        
        // The file name is the only input for this overload. The byte array passed to the native
        // side stays null, so exactly one of the two inputs is set.
        if (filename == null)
            throw new ExportException("Input file is null.");
        
        File inputFile = new File(filename);
        // isFile is false for directories and for paths that do not exist, so both are rejected
        // before the native call.
        if (!inputFile.isFile())
            throw new ExportException("Input file - " + filename + 
                    " does not exist or is not valid.");
        
        if (null == getExportDirectory())
            throw new ExportException("Export directory is not set.");
        
        retVal = native_extOpenDocument(m_exportContext, getExportDirectory(), config, filename, 
                fileStream, getReserved());
        return retVal;
    }
        

	/**
	 * Opens a container file (e.g. PST file) with a session context. 
	 * This function allows the file to be passed either as a filename or as an input stream.
	 * Only one of them can be set - either filename or stream.
	 * @param fileStream The input stream. One of the input parameters must be set&mdash;either a filename or a stream.
	 * @param config Configuration Settings for options to be turned on or off during this operation.
	 * @return Handle to Document.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 */
    public long extOpenDocument(InputStream fileStream, ExtOpenDocConfig config) throws IOException, ExportException
    {
        long retVal = 0;
        String filename = null;
        
        if (fileStream == null)
            throw new ExportException("Input stream is null.");
        
        if (null == getExportDirectory())
            throw new ExportException("Export directory is not set.");
        
        // The whole stream is read into memory in 1000-byte reads. The native side receives one
        // byte array and a null file name.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[ READ_SIZE_BYTES ];
        int numBytes = fileStream.read( bytes, 0, READ_SIZE_BYTES );
        
        // END_MARKER matches the -1 that InputStream.read returns at end of stream. A read that
        // returns 0 bytes just repeats the loop.
        while( numBytes != END_MARKER )
        {
            // saves read data into byteStream
            byteStream.write( bytes, 0, numBytes );
            numBytes = fileStream.read( bytes, 0, READ_SIZE_BYTES );
        }
        byte[] byteStreamData = byteStream.toByteArray();
        byteStream.close();
        
        ByteArrayOutputStream outputByteStream = null;
        ByteArrayInputStream inByteStream = null;
        // The caller's stream is left open. Closing it is the caller's job.
        retVal = native_extOpenDocument(m_exportContext, getExportDirectory(), config, filename,
                byteStreamData, getReserved());
        
        return retVal;
    }
    
	/**
	 * Closes the handle to the object opened with a session context.
	 * @param handle Handle to Document.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 */
    public void extCloseDocument(long handle) throws IOException, ExportException
    {
        native_extCloseDocument(m_exportContext, handle);
    }	

	/**
	 * Gets information about a container file with a session context. 
	 * For more information, see ExtMainFileInfo.
	 * @param handle  Handle to Document.
	 * @return Returns ExtMainFileInfo class with information about the main file.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 * @see ExtMainFileInfo
	 */
    public ExtMainFileInfo extGetMainFileInfo(long handle) throws IOException, ExportException
    {
        ExtMainFileInfo retVal = null;
        
        retVal = native_extGetMainFileInfo(m_exportContext, handle);
        
        return retVal;
    } 	
	
	/**
	 * Gets information for a subfile with a session context. 
	 * For more information, see ExtSubFileInfo.
	 * @param handle  Handle to Document.
	 * @param subFileId The subfile Identifier. This parameter is the identifier obtained
	 * in the ExtContainerInfo.
	 * @return  Returns ExtSubFileInfo class with information about the subfile.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 * @see ExtSubFileInfo
	 */
    public ExtSubFileInfo extGetSubFileInfo(long handle, int subFileId) throws IOException, ExportException
    {
        ExtSubFileInfo retVal = null;
        
        retVal = native_extGetSubFileInfo(m_exportContext, subFileId, handle);
        
        return retVal;
    }    
    
	
	/**
	 * Extracts a subfile with a session context 
	 * (writes it to a file or an output stream as determined by the configuration).
	 * For more information, see ExtSubFileExtractInfo.
	 * @param handle  Handle to Document.
	 * @param subFileId The subfile Identifier. This parameter is the identifier obtained
	 * in the ExtContainerInfo.
	 * @param config	Configuration Settings for options to be turned on or off during this operation.
	 * @return   Returns ExtSubFileExtractInfo class with information about the subfile.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 * @see ExtSubFileExtractInfo
	 * @see ExtSubFileExtractConfig
	 */
    public ExtSubFileExtractInfo extExtractSubFile(long handle, int subFileId, ExtSubFileExtractConfig config) 
                                                            throws IOException, ExportException
    {
        ExtSubFileExtractInfo retVal = null;
        String result = null;
        
        // During this call the native side may leave extracted bytes in m_extTmpResult. They are
        // copied to the configured output stream afterwards.
        retVal = native_extExtractSubFile(m_exportContext, subFileId, config, handle);
        // When bytes are present, config must not be null, because its output stream is read next.
        // Without an output stream, the bytes are dropped.
        if (m_extTmpResult != null)
        {
            OutputStream outStream = config.getOutputStream();
            if (outStream != null)
            {
                outStream.write(m_extTmpResult);
            }
            // The buffer is cleared whether or not it was written, so the next extraction cannot
            // write these bytes again.
            m_extTmpResult = null;
        }
        
        return retVal;
    }
   
	/**
	 * Gets structured metadata information about a subfile with a session context. 
	 * For more information, see ExtSubFileMetadata.
	 * @param handle  Handle to Document.
	 * @param subFileId	The subfile Identifier. This parameter is the identifier obtained
	 * in the ExtContainerInfo.
	 * @param config	Configuration Settings for options to be turned on or off during this operation.
	 * @return   Returns ExtSubFileMetadata class with extracted metadata from the subfile.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 * @see ExtSubFileExtractInfo
	 * @see ExtSubFileExtractConfig
	 */
    public ExtSubFileMetadata extGetSubFileMetadata(long handle, int subFileId, 
                                ExtSubFileMetaConfig config) throws IOException, ExportException
    {
        ExtSubFileMetadata retVal = null;
        
        // The count is 0 and both tag arrays are null, so this form is not limited to particular
        // tags.
        retVal = native_extGetSubFileMetadata(m_exportContext, subFileId, 0, null, null, config, handle);
        
        return retVal;
    }


	/**
	 * Gets structured metadata information about a subfile with a session context. 
	 * This method extracts metadata specified by a list of tag IDs.
	 * For more information, see ExtSubFileMetadata.
	 * @param handle  Handle to Document.
	 * @param subFileId	The subfile Identifier. This parameter is the identifier obtained
	 * in the ExtContainerInfo.
	 * @param tagIds	User selected Tag IDs
	 * @param config	Configuration Settings for options to be turned on or off during this operation.
	 * @return   Returns ExtSubFileMetadata class with extracted metadata from the subfile.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 * @see ExtSubFileExtractInfo
	 * @see ExtSubFileExtractConfig
	 */
    public ExtSubFileMetadata extGetSubFileMetadata(long handle, int subFileId,
            int[] tagIds, ExtSubFileMetaConfig config) throws IOException, ExportException
    {
        ExtSubFileMetadata retVal = null;
        int numIds = 0;
        
        // A null array is sent with a count of 0, which takes the same path as the overload
        // without tags.
        if (tagIds != null)
            numIds = tagIds.length;

        // Labels are null here, so only the ID array is sent. The count always equals the length
        // of the array that was passed.
        retVal = native_extGetSubFileMetadata(m_exportContext, subFileId, numIds, null,
                tagIds, config, handle);
        
        return retVal;
    }
    
    
	/**
	 * Gets structured metadata information about a subfile with a session context. 
	 * This method extracts metadata specified by a list of tag labels.
	 * For more information, see ExtSubFileMetadata.
	 * @param handle  Handle to Document.
	 * @param subFileId	The subfile Identifier. This parameter is the identifier obtained
	 * in the ExtContainerInfo.
	 * @param tagLabels	User selected Tag Lablels
	 * @param config	Configuration Settings for options to be turned on or off during this operation.
	 * @return   Returns ExtSubFileMetadata class with extracted metadata from the subfile.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 * @see Export
	 * @see ExtExport
	 * @see ExtSubFileExtractInfo
	 * @see ExtSubFileExtractConfig
	 */
    public ExtSubFileMetadata extGetSubFileMetadata(long handle, int subFileId,
            String[] tagLabels, ExtSubFileMetaConfig config) throws IOException, ExportException
    {
        ExtSubFileMetadata retVal = null;
        int size = 0;
        
        if (tagLabels != null)
            size = tagLabels.length;
        
        // Only labels are sent. The ID array is null.
        retVal = native_extGetSubFileMetadata(m_exportContext, subFileId, size, tagLabels,
                null, config, handle);
        
        return retVal;
    }
       
    
	/**
	 * Clears the export cache by removing cached data, releasing the session context 
	 * and freeing the Export object that manages all global data on it.
	 * @throws IOException  The exception is thrown when an I/O error occurs
	 * @throws ExportException The exception is thrown when export library error occurs.
	 */
    public void shutdownExport() throws IOException, ExportException
    {
        // Setting the context to 0 makes later calls, and finalize, do nothing, so the context is
        // never closed twice.
        if (m_exportContext != 0) {
            closeExport(m_exportContext);
            m_exportContext = 0;
        }
    }


	/**
	 * This method releases the export context if it is still open.
	 * {@inheritDoc}
	 *
	 */
    protected void finalize() throws IOException, ExportException
    {
        // This uses the same guard as shutdownExport. A context that was already shut down is not
        // closed again.
        if (m_exportContext != 0) {
            closeExport(m_exportContext);
            m_exportContext = 0;
        }
    }
    
    //  Helpers
    
	/**
	 * Processes an initialization file which contains settings
	 * for various parameters.
	 */
    protected void processIniFile(String initFileName) throws IOException, ExportException
    {
        FileReader fr = new FileReader(initFileName);
        BufferedReader br = new BufferedReader(fr);
        
        String inputString = null;
        String parseString = null;
        String key = null;
        String value = null;
        int styleIndex = 0;
        int readID = 0;
        int counter = 0;
        int pindex = 0;
        
        // The setters may have stored null in these fields. Recreating the objects here lets the
        // clear methods below run without a null check.
        if (m_templateInfo == null)
            m_templateInfo = new XmlTemplateInfo();
        if (m_optionInfo == null)
            m_optionInfo = new XmlOptionInfo();
        if (m_tocOptionInfo == null)
            m_tocOptionInfo = new XmlTOCOptionInfo();
        
        // Every setting is reset to its default before reading, so the ini file replaces earlier
        // settings rather than adding to them. A key that is absent from the file ends up at the
        // default from the clear methods, not at its previous value.
        clearTemplateInfo();
        clearOptionInfo();
        clearTOCOptionInfo();
        
        // Lines without an "=" are section headers. A header that is not recognised leaves the
        // current section unchanged. Keys that appear before the first recognised header fall in
        // section 0, which matches no case and is ignored.
        while ((inputString = br.readLine()) != null)
        {
            pindex = inputString.indexOf("=");
            
            if (pindex == -1)
            {
                // Headers must match the whole line. Letter case does not matter, but leading or
                // trailing spaces stop the match.
                if (inputString.equalsIgnoreCase("[KVXMLTemplate]"))
                    readID = 1;
                else if (inputString.equalsIgnoreCase("[KVXMLOptions]"))
                    readID = 2;
                else if (inputString.equalsIgnoreCase("[KVXMLHeadingInfo]"))
                    readID = 3;
                else if (inputString.equalsIgnoreCase("[KVXMLTOCOptions]"))
                    readID = 4;
                else if (inputString.equalsIgnoreCase("[KVStyle]"))
                    readID = 5;
                
                continue;
            }
            
            // The line is split at the first "=", so a value may itself contain "=" characters.
            // Neither the key nor the value is trimmed. A key with surrounding spaces matches
            // nothing, and spaces in a value are kept.
            key =  inputString.substring(0, pindex);
            value = inputString.substring(pindex + 1, inputString.length());
            
            switch (readID)
            {
                case 1: // XML Template
                {
                    
                    if (key.equalsIgnoreCase("szMainTop"))
                    {
                        m_templateInfo.setMainTop(value);
                    }
                    else if (key.equalsIgnoreCase("szMainBottom"))
                    {
                        m_templateInfo.setMainBottom(value);
                    }
                    else if (key.equalsIgnoreCase("szFirstH1Start"))
                    {
                        m_templateInfo.setFirstH1Start(value);
                    }
                    else if (key.equalsIgnoreCase("szFirstH1End"))
                    {
                        m_templateInfo.setFirstH1End(value);
                    }
                    else if (key.equalsIgnoreCase("szMiddleH1Start"))
                    {
                        m_templateInfo.setMiddleH1Start(value);
                    }
                    else if (key.equalsIgnoreCase("szMiddleH1End"))
                    {
                        m_templateInfo.setMiddleH1End(value);
                    }
                    else if (key.equalsIgnoreCase("szLastH1Start"))
                    {
                        m_templateInfo.setLastH1Start(value);
                    }
                    else if (key.equalsIgnoreCase("szLastH1End"))
                    {
                        m_templateInfo.setLastH1End(value);
                    }
                    else if (key.equalsIgnoreCase("szH2XML"))
                    {
                        m_templateInfo.setH2XML(value);
                    }
                    else if (key.equalsIgnoreCase("szH3XML"))
                    {
                        m_templateInfo.setH3XML(value);
                    }
                    else if (key.equalsIgnoreCase("szH4XML"))
                    {
                        m_templateInfo.setH4XML(value);
                    }
                    else if (key.equalsIgnoreCase("szH5XML"))
                    {
                        m_templateInfo.setH5XML(value);
                    }
                    else if (key.equalsIgnoreCase("szH6XML"))
                    {
                        m_templateInfo.setH6XML(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH1Start"))
                    {
                        m_templateInfo.setTOCH1Start(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH2Start"))
                    {
                        m_templateInfo.setTOCH2Start(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH3Start"))
                    {
                        m_templateInfo.setTOCH3Start(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH4Start"))
                    {
                        m_templateInfo.setTOCH4Start(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH5Start"))
                    {
                        m_templateInfo.setTOCH5Start(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH6Start"))
                    {
                        m_templateInfo.setTOCH6Start(value);
                    }
                    else if (key.equalsIgnoreCase("szTOC_H1"))
                    {
                        m_templateInfo.setTOCH1(value);
                    }
                    else if (key.equalsIgnoreCase("szTOC_H2"))
                    {
                        m_templateInfo.setTOCH2(value);
                    }
                    else if (key.equalsIgnoreCase("szTOC_H3"))
                    {
                        m_templateInfo.setTOCH3(value);
                    }
                    else if (key.equalsIgnoreCase("szTOC_H4"))
                    {
                        m_templateInfo.setTOCH4(value);
                    }
                    else if (key.equalsIgnoreCase("szTOC_H5"))
                    {
                        m_templateInfo.setTOCH5(value);
                    }
                    else if (key.equalsIgnoreCase("szTOC_H6"))
                    {
                        m_templateInfo.setTOCH6(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH1End"))
                    {
                        m_templateInfo.setTOCH1End(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH2End"))
                    {
                        m_templateInfo.setTOCH2End(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH3End"))
                    {
                        m_templateInfo.setTOCH3End(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH4End"))
                    {
                        m_templateInfo.setTOCH4End(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH5End"))
                    {
                        m_templateInfo.setTOCH5End(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH6End"))
                    {
                        m_templateInfo.setTOCH6End(value);
                    }
                    else if (key.equalsIgnoreCase("szXFile"))
                    {
                        m_templateInfo.setXFile(value);
                    }
                    else if (key.equalsIgnoreCase("szStartBlock"))
                    {
                        m_templateInfo.setStartBlock(value);
                    }
                    else if (key.equalsIgnoreCase("szEndBlock"))
                    {
                        m_templateInfo.setEndBlock(value);
                    }
                    else if (key.equalsIgnoreCase("bPutBlocksInSeparateFiles"))
                    {
                        // Every boolean key in this method follows the same rule: only TRUE, in
                        // any letter case, gives true. Anything else, including an empty value,
                        // gives false.
                        if (value.equalsIgnoreCase("TRUE"))
                            m_templateInfo.setPutBlocksInSeparateFiles(new Boolean(true));
                        else
                            m_templateInfo.setPutBlocksInSeparateFiles(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bHardPageMakesNewBlock"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_templateInfo.setHardPageMakesNewBlock(new Boolean(true));
                        else
                            m_templateInfo.setHardPageMakesNewBlock(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("lcbBlockSize"))
                    {
                        // An empty block size becomes 0. Any other non-numeric text throws
                        // NumberFormatException.
                        if (value.length() == 0)
                            m_templateInfo.setBlockSize(new Long(0));
                        else
                            m_templateInfo.setBlockSize(new Long(value));
                    }
                    else if (key.equalsIgnoreCase("szChunkTemplate"))
                    {
                        m_templateInfo.setChunkTemplate(value);
                    }
                    else if (key.equalsIgnoreCase("szUserSummary"))
                    {
                        m_templateInfo.setUserSummary(value);
                    }
                    else if (key.equalsIgnoreCase("szXStartBlock"))
                    {
                        m_templateInfo.setXStartBlock(value);
                    }
                    else if (key.equalsIgnoreCase("szXEndBlock"))
                    {
                        m_templateInfo.setXEndBlock(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH1LeafNode"))
                    {
                        m_templateInfo.setTOCH1LeafNode(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH2LeafNode"))
                    {
                        m_templateInfo.setTOCH2LeafNode(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH3LeafNode"))
                    {
                        m_templateInfo.setTOCH3LeafNode(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH4LeafNode"))
                    {
                        m_templateInfo.setTOCH4LeafNode(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH5LeafNode"))
                    {
                        m_templateInfo.setTOCH5LeafNode(value);
                    }
                    else if (key.equalsIgnoreCase("szTOCH6LeafNode"))
                    {
                        m_templateInfo.setTOCH6LeafNode(value);
                    }
                            
                    break;
                }
                case 2: // XML Options
                {
                    if (key.equalsIgnoreCase("eOutputCharSet"))
                    {
                        m_optionInfo.setOutputCharSet(value);
                    }
                    else if (key.equalsIgnoreCase("bUseDocumentColors"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setUseDocumentColors(new Boolean(true));
                        else
                            m_optionInfo.setUseDocumentColors(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bUseDocumentFontInfo"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setUseDocumentFontInfo(new Boolean(true));
                        else
                            m_optionInfo.setUseDocumentFontInfo(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bNbspEmptyCells"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setNbspEmptyCells(new Boolean(true));
                        else
                            m_optionInfo.setNbspEmptyCells(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("SATableBorder"))
                    {
                        // Keys guarded by a length check like this one keep their cleared default
                        // when the value is empty. Keys without the guard store the empty string
                        // or fail to parse it.
                        if (value.length() != 0)
                            m_optionInfo.setTableBorder(value);
                    }
                    else if (key.equalsIgnoreCase("nTableBorderWidth"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setTableBorderWidth(new Integer(value));
                        
                    }
                    else if (key.equalsIgnoreCase("szBaseURL"))
                    {
                        m_optionInfo.setBaseURL(value);
                    }
                    else if (key.equalsIgnoreCase("szMainURL"))
                    {
                        m_optionInfo.setMainURL(value);
                    }
                    else if (key.equalsIgnoreCase("szDefaultOutputDirectory"))
                    {
                        m_optionInfo.setDefaultOutputDirectory(value);
                    }
                    else if (key.equalsIgnoreCase("szPicPath"))
                    {
                        m_optionInfo.setPicturePath(value);
                    }
                    else if (key.equalsIgnoreCase("szPicURL"))
                    {
                        m_optionInfo.setPictureURL(value);
                    }
                    else if (key.equalsIgnoreCase("szJavaURL"))
                    {
                        m_optionInfo.setJavaURL(value);
                    }
                    else if (key.equalsIgnoreCase("bRemoveFileNameSpaces"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setRemoveFileNameSpaces(new Boolean(true));
                        else
                            m_optionInfo.setRemoveFileNameSpaces(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bRasterizeFiles"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setRasterizeFiles(new Boolean(true));
                        else
                            m_optionInfo.setRasterizeFiles(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("eOutputRasterGraphicType"))
                    {
                        m_optionInfo.setOutputRasterGraphicType(value);
                    }
                    else if (key.equalsIgnoreCase("eOutputVectorGraphicType"))
                    {
                        m_optionInfo.setOutputVectorGraphicType(value);
                    }
                    else if (key.equalsIgnoreCase("cxVectorToRasterXRes"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setVectorToRasterXRes(new Integer(value));
                        
                    }
                    else if (key.equalsIgnoreCase("cyVectorToRasterYRes"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setVectorToRasterYRes(new Integer(value));
                        
                    }
                    else if (key.equalsIgnoreCase("bGenerateURLs"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setGenerateURLs(new Boolean(true));
                        else
                            m_optionInfo.setGenerateURLs(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("lcbMaxMemUsage"))
                    {
                        // Both the literal LONG_MAX and an empty value are stored as 0, so a
                        // memory limit of 0 and "no limit given" look the same to the native side.
                        if (value.equalsIgnoreCase("LONG_MAX"))
                            m_optionInfo.setMaximumMemoryUsage(new Long(0));
                        else if (value.length() == 0)
                            m_optionInfo.setMaximumMemoryUsage(new Long(0));
                        else
                            m_optionInfo.setMaximumMemoryUsage(new Long(value));
                        
                    }
                    else if (key.equalsIgnoreCase("bSupportColumnHeadings"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setSupportColumnHeadings(new Boolean(true));
                        else
                            m_optionInfo.setSupportColumnHeadings(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bSupportRowHeadings"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setSupportRowHeadings(new Boolean(true));
                        else
                            m_optionInfo.setSupportRowHeadings(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bSupportCellSpan"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setSupportCellSpan(new Boolean(true));
                        else
                            m_optionInfo.setSupportCellSpan(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bSupportRowSpan"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setSupportRowSpan(new Boolean(true));
                        else
                            m_optionInfo.setSupportRowSpan(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bSupportColumnWidth"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setSupportColumnWidth(new Boolean(true));
                        else
                            m_optionInfo.setSupportColumnWidth(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bRemoveEmptyColumns"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setRemoveEmptyColumns(new Boolean(true));
                        else
                            m_optionInfo.setRemoveEmptyColumns(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("nRowsBeforeSplit"))
                    {
                        if (value.length() == 0)
                            m_optionInfo.setRowsBeforeSplit(new Integer(0));
                        else
                            m_optionInfo.setRowsBeforeSplit(new Integer(value));
                    }
                    else if (key.equalsIgnoreCase("eOutputLanguageID"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setOutputLanguageID(value);
                    }
                    else if (key.equalsIgnoreCase("eStyleSheetType"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setStyleSheetType(value);
                    }
                    else if (key.equalsIgnoreCase("bForceOutputCharSet"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setForceOutputCharSet(new Boolean(true));
                        else
                            m_optionInfo.setForceOutputCharSet(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("bEnableEmptyRows"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setEnableEmptyRows(new Boolean(true));
                        else
                            m_optionInfo.setEnableEmptyRows(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("cReplaceChar"))
                    {
                        // The replacement character is stored as one byte. An empty value becomes
                        // 0.
                        if (value.length() == 0)
                            m_optionInfo.setReplaceCharacter(new Byte((byte)0));
                        else
                        {
                            // getBytes uses the platform default charset, and only the first byte
                            // is kept. A multibyte character therefore keeps only its lead byte.
                            byte[] tempArr = value.getBytes();
                            m_optionInfo.setReplaceCharacter(new Byte(tempArr[0]));
                        }
                    }
                    else if (key.equalsIgnoreCase("cRedact"))
                    {
                        if (value.length() == 0)
                            m_optionInfo.setRedact(new Byte((byte)0));
                        else
                        {
                            byte[] tempArr = value.getBytes();
                            m_optionInfo.setRedact(new Byte(tempArr[0]));
                        }
                    }
                    else if (key.equalsIgnoreCase("eSrcCharSet"))
                    {
                        m_optionInfo.setSourceCharSet(value);
                    }
                    else if (key.equalsIgnoreCase("bForceSrcCharSet"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setForceSourceCharSet(new Boolean(true));
                        else
                            m_optionInfo.setForceSourceCharSet(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("nCompressionQuality"))
                    {
                        if (value.length() == 0)
                            m_optionInfo.setCompressionQuality(new Integer(0));
                        else
                            m_optionInfo.setCompressionQuality(new Integer(value));
                    }
                    else if (key.equalsIgnoreCase("bRemoveEmptyRows"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setRemoveEmptyRows(new Boolean(true));
                        else
                            m_optionInfo.setRemoveEmptyRows(new Boolean(false));
                    }
                    else if (key.equalsIgnoreCase("bUseVerityDTD"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setUseVerityDTD(new Boolean(true));
                        else
                            m_optionInfo.setUseVerityDTD(new Boolean(false));
                    }
                    else if (key.equalsIgnoreCase("szVerityDTDPath"))
                    {
                        m_optionInfo.setVerityDTDPath(value);
                    }
                    else if (key.equalsIgnoreCase("bUseExistingStyleSheet"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setUseExistingStyleSheet(new Boolean(true));
                        else
                            m_optionInfo.setUseExistingStyleSheet(new Boolean(false));
                    }
                    else if (key.equalsIgnoreCase("szStylesheet"))
                    {
                        m_optionInfo.setStyleSheet(value);
                    }
                    else if (key.equalsIgnoreCase("bIndexOnly"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_optionInfo.setIndexOnly(new Boolean(true));
                        else
                            m_optionInfo.setIndexOnly(new Boolean(false));
                    }
                    else if (key.equalsIgnoreCase("eEmptyParaType"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setEmptyParaType(value);
                    }
                    else if (key.equalsIgnoreCase("eHardPageBreakType"))
                    {
                        if (value.length() != 0)
                            m_optionInfo.setHardPageBreakType(value);
                    }
                    
                    break;
                }
                case 3: // XML Heading Info
                {
                    if (key.equalsIgnoreCase("minParaLen"))
                    {
                        if (value.length() != 0)
                        {
                            // The value is a comma-separated list with one number per heading
                            // level, up to six. Each pass takes the text before the first comma
                            // and shortens the value. The last item has no comma, so it is handled
                            // in the else branch, which also ends the loop.
                            pindex = -1;
                            for (counter = 0; counter < 6; counter++)
                            {
                                // This finds the first comma in what remains of the list. For
                                // example, "10,20,30" sets levels 0 and 1 from the comma branch,
                                // then sets level 2 from the else branch and stops with counter at
                                // 2.
                                pindex = value.indexOf(",");
                                if (pindex != -1)
                                {
                                    parseString = value.substring(0, pindex);
                                    value = value.substring(pindex + 1, value.length());
                                    // new Integer throws NumberFormatException for text that is
                                    // not a whole number, including spaces around the commas. That
                                    // exception is not caught here, so it ends the whole ini
                                    // parse.
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMinParaLen(new Integer(parseString));
                                }
                                else // No first occurrence of a ','
                                {
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMinParaLen(new Integer(value));
                                    break;
                                }
                            }
                            
                            // Clear the remaining values
                            for (counter++; counter < 6; )
                            {
                                // This removes the whole heading entry, not just this one
                                // attribute, so a shorter list on any heading key drops every
                                // property of the higher levels. transformTOCOption then stops
                                // sending at the first null.
                                m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                            }
                        }
                    }
                    else if (key.equalsIgnoreCase("maxParaLen"))
                    {
                        if (value.length() != 0)
                        {
                            pindex = -1;
                            for (counter = 0; counter < 6; counter++)
                            {
                                pindex = value.indexOf(",");
                                if (pindex != -1)
                                {
                                    parseString = value.substring(0, pindex);
                                    value = value.substring(pindex + 1, value.length());
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMaxParaLen(new Integer(parseString));
                                }
                                else // No first occurrence of a ','
                                {
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMaxParaLen(new Integer(value));
                                    break;
                                }
                            }
                            
                            // Clear the remaining values
                            for (counter++; counter < 6; )
                            {
                                m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                            }
                        }
                    }
                    else if (key.equalsIgnoreCase("fontSizeMin"))
                    {
                        if (value.length() != 0)
                        {
                            pindex = -1;
                            
                            for (counter = 0; counter < 6; counter++)
                            {
                                pindex = value.indexOf(",");
                                if (pindex != -1)
                                {
                                    parseString = value.substring(0, pindex);
                                    value = value.substring(pindex + 1, value.length());
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setFontSizeMin(new Integer(parseString));
                                }
                                else // No first occurrence of a ','
                                {
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setFontSizeMin(new Integer(value));
                                    break;
                                }
                            }
                            
                            // Clear the remaining values
                            for (counter++; counter < 6; )
                            {
                                m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                            }
                        }
                    }
                    else if (key.equalsIgnoreCase("fontSizeMax"))
                    {
                        if (value.length() != 0)
                        {
                            pindex = -1;
                            for (counter = 0; counter < 6; counter++)
                            {
                                pindex = value.indexOf(",");
                                if (pindex != -1)
                                {
                                    parseString = value.substring(0, pindex);
                                    value = value.substring(pindex + 1, value.length());
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setFontSizeMax(new Integer(parseString));
                                }
                                else // No first occurrence of a ','
                                {
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setFontSizeMax(new Integer(value));
                                    break;
                                }
                            }
                            
                            // Clear the remaining values
                            for (counter++; counter < 6; )
                            {
                                m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                            }
                        }
                    }
                    else if (key.equalsIgnoreCase("bMustBeBold"))
                    {
                        // Unlike the numeric heading keys, the boolean keys have no empty-value
                        // guard. An empty value sets level 0 to false and then nulls levels 1 to
                        // 5.
                        pindex = -1;
                        
                        for (counter = 0; counter < 6; counter++)
                        {
                            pindex = value.indexOf(",");
                            if (pindex != -1)
                            {
                                parseString = value.substring(0, pindex);
                                value = value.substring(pindex + 1, value.length());
                                // Any item other than TRUE (in any letter case) counts as false,
                                // including misspellings and empty items.
                                if (parseString.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeBold(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeBold(new Boolean(false));
                            }
                            else // No first occurrence of a ','
                            {
                                if (value.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeBold(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeBold(new Boolean(false));
                                
                                break;
                            }
                        }
                        
                        // Clear the remaining values
                        for (counter++; counter < 6; )
                        {
                            m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                        }
                    }
                    else if (key.equalsIgnoreCase("bMustBeItalic"))
                    {
                        pindex = -1;
                        for (counter = 0; counter < 6; counter++)
                        {
                            pindex = value.indexOf(",");
                            if (pindex != -1)
                            {
                                parseString = value.substring(0, pindex);
                                value = value.substring(pindex + 1, value.length());
                                if (parseString.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeItalic(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeItalic(new Boolean(false));
                            }
                            else // No first occurrence of a ','
                            {
                                if (value.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeItalic(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeItalic(new Boolean(false));
                                
                                break;
                            }
                        }
                        
                        // Clear the remaining values
                        for (counter++; counter < 6; )
                        {
                            m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                        }
                    }
                    else if (key.equalsIgnoreCase("bMustBeUnderlined"))
                    {
                        pindex = -1;
                        for (counter = 0; counter < 6; counter++)
                        {
                            pindex = value.indexOf(",");
                            if (pindex != -1)
                            {
                                parseString = value.substring(0, pindex);
                                value = value.substring(pindex + 1, value.length());
                                if (parseString.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeUnderlined(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeUnderlined(new Boolean(false));
                            }
                            else // No first occurrence of a ','
                            {
                                if (value.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeUnderlined(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setMustBeUnderlined(new Boolean(false));
                                
                                break;
                            }
                        }
                        
                        // Clear the remaining values
                        for (counter++; counter < 6; )
                        {
                            m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                        }
                    }
                    else if (key.equalsIgnoreCase("bNonZeroIndent"))
                    {
                        pindex = -1;
                        for (counter = 0; counter < 6; counter++)
                        {
                            pindex = value.indexOf(",");
                            if (pindex != -1)
                            {
                                parseString = value.substring(0, pindex);
                                value = value.substring(pindex + 1, value.length());
                                if (parseString.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNonZeroIndent(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNonZeroIndent(new Boolean(false));
                            }
                            else // No first occurrence of a ','
                            {
                                if (value.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNonZeroIndent(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNonZeroIndent(new Boolean(false));
                                
                                break;
                            }
                        }
                        
                        // Clear the remaining values
                        for (counter++; counter < 6; )
                        {
                            m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                        }
                    }
                    else if (key.equalsIgnoreCase("bNoTabs"))
                    {
                        pindex = -1;
                        for (counter = 0; counter < 6; counter++)
                        {
                            pindex = value.indexOf(",");
                            if (pindex != -1)
                            {
                                parseString = value.substring(0, pindex);
                                value = value.substring(pindex + 1, value.length());
                                if (parseString.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoTabs(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoTabs(new Boolean(false));
                            }
                            else // No first occurrence of a ','
                            {
                                if (value.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoTabs(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoTabs(new Boolean(false));
                                
                                break;
                            }
                        }
                        
                        // Clear the remaining values
                        for (counter++; counter < 6; )
                        {
                            m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                        }
                    }
                    else if (key.equalsIgnoreCase("bNoMultiSpaces"))
                    {
                        pindex = -1;
                        for (counter = 0; counter < 6; counter++)
                        {
                            pindex = value.indexOf(",");
                            if (pindex != -1)
                            {
                                parseString = value.substring(0, pindex);
                                value = value.substring(pindex + 1, value.length());
                                if (parseString.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoMultiSpaces(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoMultiSpaces(new Boolean(false));
                            }
                            else // No first occurrence of a ','
                            {
                                if (value.equalsIgnoreCase("TRUE"))
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoMultiSpaces(new Boolean(true));
                                else
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setNoMultiSpaces(new Boolean(false));
                                
                                break;
                            }
                        }
                        
                        // Clear the remaining values
                        for (counter++; counter < 6; )
                        {
                            m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                        }
                    }
                    else if (key.equalsIgnoreCase("nSpaceBefore"))
                    {
                        if (value.length() != 0)
                        {
                            pindex = -1;
                            for (counter = 0; counter < 6; counter++)
                            {
                                pindex = value.indexOf(",");
                                if (pindex != -1)
                                {
                                    parseString = value.substring(0, pindex);
                                    value = value.substring(pindex + 1, value.length());
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setSpaceBefore(new Integer(parseString));
                                }
                                else // No first occurrence of a ','
                                {
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setSpaceBefore(new Integer(value));
                                    break;
                                }
                            }
                            
                            // Clear the remaining values
                            for (counter++; counter < 6; )
                            {
                                m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                            }
                        }
                    }
                    else if (key.equalsIgnoreCase("nSpaceAfter"))
                    {
                        if (value.length() != 0)
                        {
                            pindex = -1;
                            for (counter = 0; counter < 6; counter++)
                            {
                                pindex = value.indexOf(",");
                                if (pindex != -1)
                                {
                                    parseString = value.substring(0, pindex);
                                    value = value.substring(pindex + 1, value.length());
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setSpaceAfter(new Integer(parseString));
                                }
                                else // No first occurrence of a ','
                                {
                                    m_tocOptionInfo.getXmlHeadingInfo(counter).setSpaceAfter(new Integer(value));
                                    break;
                                }
                            }
                            
                            // Clear the remaining values
                            for (counter++; counter < 6; )
                            {
                                m_tocOptionInfo.getXmlHeadingInfo()[counter++] = null;
                            }
                        }
                    }                    
                    break;
                }
                case 4: // XML TOC Options
                {
                    if (key.equalsIgnoreCase("bAllowHeadingsInTables"))
                    {
                        if (value.equalsIgnoreCase("TRUE"))
                            m_tocOptionInfo.setAllowHeadingsInTables(new Boolean(true));
                        else
                            m_tocOptionInfo.setAllowHeadingsInTables(new Boolean(false));
                        
                    }
                    else if (key.equalsIgnoreCase("headingCreateType"))
                    {
                        m_tocOptionInfo.setHeadingCreateType(value);
                    }
                    
                    break;
                }
                case 5: // XML Style Mapping Options
                {
                    // NumStyles must come before the StyleName, MarkUpStart, MarkUpEnd and Flags
                    // lines, because those write into the slots created here. A value of zero or
                    // less leaves the existing mapping array as it is.
                    if (key.equalsIgnoreCase("NumStyles"))
                    {
                        if (value.length() != 0)
                        {
                            // Non-numeric text throws NumberFormatException, which ends the parse.
                            int numOfStyles = new Integer(value).intValue();
                            StyleMapping[] mappings;

                            if (numOfStyles > 0)
                            {
                                mappings = new StyleMapping[numOfStyles];                                
                                for (int loop = 0; loop < numOfStyles; loop++)
                                    mappings[loop] = new StyleMapping();
                                setStyleMapping(mappings);
                            }
                        }
                    }
                    else if (key.equalsIgnoreCase("StyleName"))
                    {
                        // styleIndex selects the mapping currently being filled. It advances only
                        // when a non-empty Flags line is read, so Flags has to be the last key of
                        // each style block. If Flags is missing or empty, the next block's name
                        // and markup overwrite the current one.
                        getStyleMapping(styleIndex).setStyleName(value);
                    }
                    else if (key.equalsIgnoreCase("MarkUpStart"))
                    {
                        getStyleMapping(styleIndex).setMarkupStart(value);
                    }
                    else if (key.equalsIgnoreCase("MarkUpEnd"))
                    {
                        getStyleMapping(styleIndex).setMarkupEnd(value);
                    }
                    else if (key.equalsIgnoreCase("Flags"))
                    {
                        if (value.length() != 0)
                        {
                            String flags = "";
                            // A value that already starts with "K" is taken as a symbolic flag
                            // name and passed through unchanged. Anything else must be a number.
                            if (value.startsWith("K"))
                                getStyleMapping(styleIndex).setProcessFlag(value);
                            else
                            {
                                Integer in = new Integer(value);
                                // Only exact single powers of two from 1 to 2048 map to a name.
                                // Combined bits, such as 3, and any other number fall through to
                                // KVSTYLE_DEFAULT.
                                switch (in.intValue())
                                    {
                                        case 1:
                                            flags = "KVSTYLE_PRE";
                                            break;
                                        case 2:
                                            flags = "KVSTYLE_HEADING1";
                                            break;
                                        case 4:
                                            flags = "KVSTYLE_HEADING2";
                                            break;
                                        case 8:
                                            flags = "KVSTYLE_HEADING3";
                                            break;
                                        case 16:
                                            flags = "KVSTYLE_HEADING4";
                                            break;
                                        case 32:
                                            flags = "KVSTYLE_HEADING5";
                                            break;
                                        case 64:
                                            flags = "KVSTYLE_HEADING6";
                                            break;
                                        case 128:
                                            flags = "KVSTYLE_ORDERLIST";
                                            break;
                                        case 256:
                                            flags = "KVSTYLE_UNORDEREDLIST";
                                            break;
                                        case 512:
                                            flags = "KVSTYLE_DELETECONTENT";
                                            break;
                                        case 1024:
                                            flags = "KVSTYLE_ONCONSECUTIVEPARAGRAPHS";
                                            break;
                                        case 2048:
                                            flags = "KVSTYLE_REDACT";
                                            break;
                                        default:
                                            flags = "KVSTYLE_DEFAULT";
                                    }
                                getStyleMapping(styleIndex).setProcessFlag(flags);
                            }
                            // This moves to the next mapping slot. Reading more Flags lines than
                            // NumStyles declared runs past the end of the allocated array.
                            styleIndex++;
                        }
                        
                    }
                    break;
                }
            }
        }
        
        // The readers are closed only when the loop finishes normally. Any parse exception leaves
        // the file open.
        br.close();
        fr.close();
    }
    
	/**
	 * Validates the configuration option. This checks if the option
	 * is valid for XML.
	 */
    protected boolean validateConfigOpType(int opType)
    {
        // The four CFG_ constants plus the values 128, 64 and 512 are accepted for XML. Every
        // other option type is rejected.
        if (opType != CFG_ENABLEPOSITIONINFO && opType != CFG_SUPPRESSIMAGES && 
            opType != CFG_DISABLEZONE && opType != CFG_SUPPRESSTOCPRINTIMAGE && 
            opType != 128 && opType != 64 && 
            opType != 512)
            return false;
        return true;
    }
    
    /**
     * These are the defaults used before an ini file is read. Strings become empty, booleans
     * false, and numbers 0.
     */
    private void clearOptionInfo()
    {
        Boolean b = new Boolean(false);
        m_optionInfo.setBaseURL("");
        m_optionInfo.setCompressionQuality(new Integer(0));
        m_optionInfo.setDefaultOutputDirectory("");
        m_optionInfo.setEnableEmptyRows(b);
        m_optionInfo.setForceOutputCharSet(b);
        m_optionInfo.setForceSourceCharSet(b);
        m_optionInfo.setGenerateURLs(b);
        m_optionInfo.setIndexOnly(b);
        m_optionInfo.setJavaURL("");
        m_optionInfo.setMainURL("");
        m_optionInfo.setNbspEmptyCells(b);
        m_optionInfo.setPicturePath("");
        m_optionInfo.setPictureURL("");
        m_optionInfo.setRasterizeFiles(b);
        m_optionInfo.setRemoveEmptyColumns(b);
        m_optionInfo.setRemoveEmptyRows(b);
        m_optionInfo.setRemoveFileNameSpaces(b);
        m_optionInfo.setRowsBeforeSplit(new Integer(0));
        m_optionInfo.setStyleSheet("");
        m_optionInfo.setSupportCellSpan(b);
        m_optionInfo.setSupportColumnHeadings(b);
        m_optionInfo.setSupportColumnWidth(b);
        m_optionInfo.setSupportRowHeadings(b);
        m_optionInfo.setSupportRowSpan(b);
        m_optionInfo.setTableBorderWidth(new Integer(0));
        m_optionInfo.setUseDocumentColors(b);
        m_optionInfo.setUseDocumentFontInfo(b);
        m_optionInfo.setUseExistingStyleSheet(b);
        m_optionInfo.setUseVerityDTD(b);
        m_optionInfo.setVectorToRasterXRes(new Integer(0));
        m_optionInfo.setVectorToRasterYRes(new Integer(0));
        m_optionInfo.setVerityDTDPath("");
        
        // The enumerated setters declare ExportException, so they need this try block. An
        // exception here is swallowed, and the remaining setters in the block after the one that
        // failed are skipped.
        try 
        {
            m_optionInfo.setEmptyParaType(XmlExport.EMPTYPARA_VERBOSE);
            m_optionInfo.setHardPageBreakType(XmlExport.HARDPAGEBREAK_EMPTY);
            m_optionInfo.setOutputCharSet("KVCS_UNKNOWN");
            m_optionInfo.setOutputLanguageID("Language_UNKNOWN");
            m_optionInfo.setOutputRasterGraphicType("KVGFX_JPEG");
            m_optionInfo.setOutputVectorGraphicType("KVGFX_JPEG");
            m_optionInfo.setSourceCharSet("KVCS_UNKNOWN");
            m_optionInfo.setStyleSheetType("STYLESHEET_DISABLED");
            m_optionInfo.setTableBorder("SA_BaseOnDocument");
        } 
        catch (ExportException ex) {}
    }
    
    /**
     * Only the two top-level TOC settings are reset. The per-level heading entries are left as
     * they are.
     */
    private void clearTOCOptionInfo()
    {
        Boolean b = new Boolean(false);
        
        m_tocOptionInfo.setAllowHeadingsInTables(b);
        // The heading create type setter can throw. If it does, the failure is ignored and the
        // previous value stays in place.
        try {m_tocOptionInfo.setHeadingCreateType("KVHC_DocHeadingsOnly");} catch (ExportException ex) {}
    }
    
    /**
     * All template strings are reset to empty and all flags to false, so that keys absent from the
     * ini file do not keep earlier values.
     */
    private void clearTemplateInfo()
    {
        Boolean b =  new Boolean(false);
        
        m_templateInfo.setBlockSize(new Long(0));
        m_templateInfo.setChunkTemplate("");
        m_templateInfo.setEndBlock("");
        m_templateInfo.setFirstH1End("");
        m_templateInfo.setFirstH1Start("");
        m_templateInfo.setH2XML("");
        m_templateInfo.setH3XML("");
        m_templateInfo.setH4XML("");
        m_templateInfo.setH5XML("");
        m_templateInfo.setH6XML("");
        m_templateInfo.setHardPageMakesNewBlock(b);
        m_templateInfo.setLastH1End("");
        m_templateInfo.setLastH1Start("");
        m_templateInfo.setMainBottom("");
        m_templateInfo.setMainTop("");
        m_templateInfo.setMiddleH1End("");
        m_templateInfo.setMiddleH1Start("");
        m_templateInfo.setPutBlocksInSeparateFiles(b);
        m_templateInfo.setStartBlock("");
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
     * This builds the template array that is passed to every native conversion and session call.
     */
    private Object[] transformTemplate()
    {
        // The native converter receives the template as a bare array, so position is the only
        // thing that identifies each value. The size of 47 equals the number of assignments below.
        // Adding, removing or reordering a getter shifts every later value by one slot, so the
        // native side must be changed in step.
        Object[] values = new Object[47];
        int pindex = 0;
        
        values[pindex++] = m_templateInfo.getBlockSize();
        values[pindex++] = m_templateInfo.getChunkTemplate();
        values[pindex++] = m_templateInfo.getEndBlock();
        values[pindex++] = m_templateInfo.getFirstH1End();
        values[pindex++] = m_templateInfo.getFirstH1Start();
        values[pindex++] = m_templateInfo.getH2XML();
        values[pindex++] = m_templateInfo.getH3XML();
        values[pindex++] = m_templateInfo.getH4XML();
        values[pindex++] = m_templateInfo.getH5XML();
        values[pindex++] = m_templateInfo.getH6XML();
        values[pindex++] = m_templateInfo.getHardPageMakesNewBlock();
        values[pindex++] = m_templateInfo.getLastH1End();
        values[pindex++] = m_templateInfo.getLastH1Start();
        values[pindex++] = m_templateInfo.getMainBottom();
        values[pindex++] = m_templateInfo.getMainTop();
        values[pindex++] = m_templateInfo.getMiddleH1End();
        values[pindex++] = m_templateInfo.getMiddleH1Start();
        values[pindex++] = m_templateInfo.getPutBlocksInSeparateFiles();
        values[pindex++] = m_templateInfo.getStartBlock();
        values[pindex++] = m_templateInfo.getTOCH1();
        values[pindex++] = m_templateInfo.getTOCH1End();
        values[pindex++] = m_templateInfo.getTOCH1LeafNode();
        values[pindex++] = m_templateInfo.getTOCH1Start();
        values[pindex++] = m_templateInfo.getTOCH2();
        values[pindex++] = m_templateInfo.getTOCH2End();
        values[pindex++] = m_templateInfo.getTOCH2LeafNode();
        values[pindex++] = m_templateInfo.getTOCH2Start();
        values[pindex++] = m_templateInfo.getTOCH3();
        values[pindex++] = m_templateInfo.getTOCH3End();
        values[pindex++] = m_templateInfo.getTOCH3LeafNode();
        values[pindex++] = m_templateInfo.getTOCH3Start();
        values[pindex++] = m_templateInfo.getTOCH4();
        values[pindex++] = m_templateInfo.getTOCH4End();
        values[pindex++] = m_templateInfo.getTOCH4LeafNode();
        values[pindex++] = m_templateInfo.getTOCH4Start();
        values[pindex++] = m_templateInfo.getTOCH5();
        values[pindex++] = m_templateInfo.getTOCH5End();
        values[pindex++] = m_templateInfo.getTOCH5LeafNode();
        values[pindex++] = m_templateInfo.getTOCH5Start();
        values[pindex++] = m_templateInfo.getTOCH6();
        values[pindex++] = m_templateInfo.getTOCH6End();
        values[pindex++] = m_templateInfo.getTOCH6LeafNode();
        values[pindex++] = m_templateInfo.getTOCH6Start();
        values[pindex++] = m_templateInfo.getUserSummary();
        values[pindex++] = m_templateInfo.getXEndBlock();
        values[pindex++] = m_templateInfo.getXFile();
        values[pindex++] = m_templateInfo.getXStartBlock();
        
        return values;
    }
    
    /**
     * This builds the option array that is passed to every native conversion and session call.
     */
    private Object[] transformOption()
    {
        // The option array works the same way: 44 slots, one per assignment below, read by
        // position. Keep this order alphabetical by getter name as it is now, and change the
        // native reader whenever a slot is added or moved.
        Object[] values = new Object[44];
        int pindex = 0;
        
        values[pindex++] = m_optionInfo.getBaseURL();
        values[pindex++] = m_optionInfo.getCompressionQuality();
        values[pindex++] = m_optionInfo.getDefaultOutputDirectory();
        values[pindex++] = m_optionInfo.getEmptyParaType();
        values[pindex++] = m_optionInfo.getEnableEmptyRows();
        values[pindex++] = m_optionInfo.getForceOutputCharSet();
        values[pindex++] = m_optionInfo.getForceSourceCharSet();
        values[pindex++] = m_optionInfo.getGenerateURLs();
        values[pindex++] = m_optionInfo.getHardPageBreakType();
        values[pindex++] = m_optionInfo.getIndexOnly();
        values[pindex++] = m_optionInfo.getJavaURL();
        values[pindex++] = m_optionInfo.getMainURL();
        values[pindex++] = m_optionInfo.getMaximumMemoryUsage();
        values[pindex++] = m_optionInfo.getNbspEmptyCells();
        values[pindex++] = m_optionInfo.getOutputCharSet();
        values[pindex++] = m_optionInfo.getOutputLanguageID();
        values[pindex++] = m_optionInfo.getOutputRasterGraphicType();
        values[pindex++] = m_optionInfo.getOutputVectorGraphicType();
        values[pindex++] = m_optionInfo.getPicturePath();
        values[pindex++] = m_optionInfo.getPictureURL();
        values[pindex++] = m_optionInfo.getRasterizeFiles();
        values[pindex++] = m_optionInfo.getRedact();
        values[pindex++] = m_optionInfo.getRemoveEmptyColumns();
        values[pindex++] = m_optionInfo.getRemoveEmptyRows();
        values[pindex++] = m_optionInfo.getRemoveFileNameSpaces();
        values[pindex++] = m_optionInfo.getReplaceCharacter();
        values[pindex++] = m_optionInfo.getRowsBeforeSplit();
        values[pindex++] = m_optionInfo.getSourceCharSet();
        values[pindex++] = m_optionInfo.getStyleSheet();
        values[pindex++] = m_optionInfo.getStyleSheetType();
        values[pindex++] = m_optionInfo.getSupportCellSpan();
        values[pindex++] = m_optionInfo.getSupportColumnHeadings();
        values[pindex++] = m_optionInfo.getSupportColumnWidth();
        values[pindex++] = m_optionInfo.getSupportRowHeadings();
        values[pindex++] = m_optionInfo.getSupportRowSpan();
        values[pindex++] = m_optionInfo.getTableBorder();
        values[pindex++] = m_optionInfo.getTableBorderWidth();
        values[pindex++] = m_optionInfo.getUseDocumentColors();
        values[pindex++] = m_optionInfo.getUseDocumentFontInfo();
        values[pindex++] = m_optionInfo.getUseExistingStyleSheet();
        values[pindex++] = m_optionInfo.getUseVerityDTD();
        values[pindex++] = m_optionInfo.getVectorToRasterXRes();
        values[pindex++] = m_optionInfo.getVectorToRasterYRes();
        values[pindex++] = m_optionInfo.getVerityDTDPath();
        
        return values;
    }
    
    /**
     * This flattens the TOC options into one array for the native side. The length depends on how
     * many heading levels are present.
     */
    private Object[] transformTOCOption()
    {
        // The layout is two fixed entries (allow-headings-in-tables, heading create type), then
        // twelve entries for each heading level in the order listed below. For example, three
        // non-null heading levels give 2 + 3 × 12 = 38 elements.
        Vector b = new Vector();
        b.addElement(m_tocOptionInfo.getAllowHeadingsInTables());
        b.addElement(m_tocOptionInfo.getHeadingCreateType());
        
        // XML HeadingInfo
        XmlHeadingInfo[] heading = m_tocOptionInfo.getXmlHeadingInfo();
        if (heading != null)
        {
            for (int i = 0; i < heading.length; i++)
            {
                // The first null entry ends the list, so only the heading levels before it are
                // sent. A null in the middle hides every level after it, even if those levels are
                // filled in.
                if (heading[i] == null)
                    break;
                
                b.addElement(heading[i].getFontSizeMax());
                b.addElement(heading[i].getFontSizeMin());
                b.addElement(heading[i].getMaxParaLen());
                b.addElement(heading[i].getMinParaLen());
                b.addElement(heading[i].getMustBeBold());
                b.addElement(heading[i].getMustBeItalic());
                b.addElement(heading[i].getMustBeUnderlined());
                b.addElement(heading[i].getNoMultiSpaces());
                b.addElement(heading[i].getNonZeroIndent());
                b.addElement(heading[i].getNoTabs());
                b.addElement(heading[i].getSpaceAfter());
                b.addElement(heading[i].getSpaceBefore());
            }
        }
        
        return b.toArray();
    }
    
    /**
     * This flattens the style mappings into one array, or returns null when there are none.
     */
    private Object[] transformStyleMapping()
    {
        // Each non-null mapping adds four entries in the order markup end, markup start, process
        // flags, style name. For example, two mappings give eight elements. Null entries are
        // skipped rather than padded, so the position of a mapping in the array does not survive
        // here.
        StyleMapping[] mappings = getStyleMapping();
        
        if (mappings != null)
        {
            Vector v = new Vector();
            for (int loop = 0; loop < mappings.length; loop++)
            {
                StyleMapping mapping = mappings[loop];
                if (mapping != null)
                {
                    v.addElement(mapping.getMarkupEnd());
                    v.addElement(mapping.getMarkupStart());
                    v.addElement(mapping.getProcessFlags());
                    v.addElement(mapping.getStyleName());
                }
            }
            
            // An empty result is sent as null rather than as a zero-length array, both when no
            // mappings exist and when every entry is null.
            if (!v.isEmpty())
                return v.toArray();
            else
                return null;
        }            
        else
        {
            return null;
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Native methods.
    
    private static native void initIDs() throws ExportException;
    
    /**
     * The four conversion entry points take the same trailing arguments. Any change to the
     * argument list has to be made to all four.
     */
    private native void convertFileToFile(String inputFile, String outputFile, String exportDirectory, String initFileName, 
            String externalStyleSheetFilePath, boolean isContinueCallback, boolean isGetAnchorCallback,  boolean isGetAuxOutputCallback, boolean isUserCBCallback,
            long exportContext, int reserved, Object[] varArgsTemplate, 
            Object[] varArgsOption, Object[] varArgsTOCOption, Object[] varArgsStyleMap, 
            Object[] varArgsMore, int argsLength) throws ExportException;
    
    private native byte[] convertFileToStream(String inputFileName, String exportDirectory, String initFileName,
            String externalStyleSheetFilePath, boolean isContinueCallback, boolean isGetAnchorCallback,  boolean isGetAuxOutputCallback,  boolean isUserCBCallback, 
            long exportContext, int reserved, Object[] varArgsTemplate, 
            Object[] varArgsOption, Object[] varArgsTOCOption, Object[] varArgsStyleMap,
            Object[] varArgsMore, int argsLength) throws ExportException;
    
    private native void convertStreamToFile(byte[] byteStream, String outputFileName, String exportDirectory, String initFileName,
            String externalStyleSheetFilePath, boolean isContinueCallback, boolean isGetAnchorCallback, boolean isGetAuxOutputCallback,  boolean isUserCBCallback, 
            long exportContext, int reserved, Object[] varArgsTemplate, 
            Object[] varArgsOption, Object[] varArgsTOCOption, Object[] varArgsStyleMap,  
            Object[] varArgsMore, int argsLength) throws ExportException;
    
    private native byte[] convertStreamToStream(byte[] byteStream, String exportDirectory, String initFileName,
            String externalStyleSheetFilePath, boolean isContinueCallback, boolean isGetAnchorCallback,  boolean isGetAuxOutputCallback,  boolean isUserCBCallback, 
            long exportContext, int reserved, Object[] varArgsTemplate,
            Object[] varArgsOption, Object[] varArgsTOCOption, Object[] varArgsStyleMap,
            Object[] varArgsMore, int argsLength) throws ExportException;

    
            
    private native String getDefaultAnchor(long exportContext, int pageNumbers, int nTickNumber, String anchorName, int flags) throws ExportException;
        
    private native void getStreamAutoDetectInfo(byte[] byteStream, String exportDirectory,
            long exportContext, int reserved) throws ExportException;
    
    private native void getFileAutoDetectInfo(String inputFile, String exportDirectory, 
            long exportContext, int reserved) throws ExportException;
    
    private native void getStreamSummaryInfo(byte[] byteStream, String exportDirectory, 
            long exportContext, int reserved) throws ExportException;
    
    private native void getFileSummaryInfo(String inputFile, String exportDirectory, 
            long exportContext, int reserved) throws ExportException;
    
    private native void closeExport(long exportContext) throws ExportException;
    
    
    
    private native long native_startFileOOPSession(String inputFile, String exportDirectory, long exportContext, int reserved,
                               Object[] template, Object[] options, Object[] tocOptions) throws ExportException;
    private native long native_startStreamOOPSession(byte[] byteStream, String exportDirectory, long exportContext, int reserved,
                                Object[] template, Object[] options, Object[] tocOptions) throws ExportException;
    private native void native_endOOPSession(long exportContext, boolean fallbackDcoOpenFailure) throws ExportException;
    
    
    private native boolean native_setPDFLogicalOrder(long exportContext, String exportDirectory,
                                                 int logicalOrder, int reserved) throws ExportException;
    
    private native long native_extOpenDocument(long exportContext, String exportDirectory,
                                               ExtOpenDocConfig config, String filename, 
                                               byte[] fileStream, int reserved) throws ExportException;
    
    private native void native_extCloseDocument(long exportContext, long handle) throws ExportException;
    
    private native ExtMainFileInfo native_extGetMainFileInfo(long exportContext, long handle) throws ExportException;
    
    private native ExtSubFileInfo native_extGetSubFileInfo(long exportContext, int subFileId, long handle) throws ExportException;
    
    private native ExtSubFileExtractInfo native_extExtractSubFile(long exportContext, int subFileId,
                                ExtSubFileExtractConfig config, long handle) throws ExportException;
    
    private native ExtSubFileMetadata native_extGetSubFileMetadata(long exportContext, int subFileId,
            int tagIdNum, String[] tagLabels, int[] tagIds, ExtSubFileMetaConfig config, long handle) throws ExportException;
    
    private native boolean native_inclRevisionMark(long exportContext, String exportDirectory,
                                        int reserved, boolean include) throws ExportException;


}
