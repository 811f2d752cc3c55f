/*
 * Gives Java callers a stateful front end to native document filtering routines, loaded from a
 * shared library in the static initializer. The input is held either as a file path or as a byte
 * array read fully into memory. That input is passed, with the filter directory, an output
 * character set, flag bits and the stored configuration options, to native methods that write
 * filtered output to a file or return it in chunks. Calls run in this order: setFilterDirectory,
 * then setInputSource (directly or through doFilter, canFilter, getDocFormatInfo or
 * getSummaryInfo, which call it), then filterTo, doFilterChunk or a query. Archive, container and
 * ext* methods reach inside the document through the native handle m_filterContext, and the ext*
 * methods also use a document handle returned by extOpenDocument. shutdownFilter or finalize hands
 * that native handle to closeFilter at most once.
 */
package com.seltenix.api.filter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * No method here synchronizes, and every public method reads or overwrites the same instance
 * fields, so interleaved calls from two threads can mix one caller's input, cached info and
 * extraction settings with another's.
 */
public class Filter {

      /**
       * Single-bit flags meant to be combined with bitwise OR into the long given to the
       * constructor or setFilterFlags. Java code never inspects the bits; m_filterFlags is
       * forwarded unchanged to each native call that takes filterFlags.
       */
      protected static final long FILTERFLAG_CONTENTACCESS = 1 << 30;
      protected static final long FILTERFLAG_METADATA = 1 << 29;
      public static final long FILTERFLAG_OUTOFPROCESS = 1 << 28;
      public static final long FILTERFLAG_INPROCESS = 1 << 31;
      public static final long FILTERFLAG_HEADERFOOTERTAGS = 1 << 27;
      public static final long FILTERFLAG_HEADERFOOTER = 1 << 26;
      public static final long FILTERFLAG_UNICODEMSBLSB = 1 << 25;
      public static final long FILTERFLAG_UNICODELSBMSB = 1 << 24;
      public static final long FILTERFLAG_UNICODEMARKER = 1 << 23;
      public static final long FILTERFLAG_NODEFAULTCHARSETCONVERT = 1 << 22;
      public static final long FILTERFLAG_OOPLOGON = 1 << 21;
      public static final long FILTERFLAG_OOPMEMTRACEON = 1 << 20;
      public static final long FILTERFLAG_OOPLOGOFF = 1 << 19;
      public static final long FILTERFLAG_OOPMEMTRACEOFF = 1 << 18;
      public static final long FILTERFLAG_FILTERCONTAINERCONTENT = 1 << 17;

      /**
       * Property ids that callers place in the int arrays given to getSubFileKVMetadata,
       * getSubFileMetadata or the int[] overload of extGetSubFileMetadata. Java passes these
       * arrays to native code as they are and never reads the values.
       */
      public static final int KVPR_ENTRYID = 0x0FFF0102;
      public static final int KVPR_DISPLAY_TO = 0x0E04001E;
      public static final int KVPR_SENT_REPRESENTING_NAME = 0x0042001E;
      public static final int KVPR_DISPLAY_CC = 0x0E03001E;
      public static final int KVPR_DISPLAY_BCC = 0x0E02001E;
      public static final int KVPR_SUBJECT = 0x0037001E;
      public static final int KVPR_CLIENT_SUBMIT_TIME = 0x00390040;
      public static final int KVPR_MESSAGE_DELIVERY_TIME = 0x0E060040;
      public static final int KVPR_IMPORTANCE = 0x00170003;
      public static final int KVPR_MESSAGE_CLASS = 0x001A001E;
      public static final int KVPR_CONVERSATION_TOPIC = 0x0070001E;
      public static final int KVPR_CONVERSATION_INDEX = 0x00710102;
      public static final int KVPR_HASATTACH = 0x0E1B000B;
      public static final int KVPR_SUBFILE_PARENTINDEX = 0x80000001;
      public static final int KVPR_SUBFILE_TYPE = 0x80000002;

      /**
       * The only four values setPDFLogicalOrder accepts. Any other int raises a FilterException
       * before the native call is made.
       */
      public static final int PDF_LOGICAL_ORDER_RAW = 0x00000000;
      public static final int PDF_LOGICAL_ORDER_LTR = 0x00000001;
      public static final int PDF_LOGICAL_ORDER_RTL = 0x00000002;
      public static final int PDF_LOGICAL_ORDER_AUTO = 0x00000003;

      /**
       * The only option types setConfigOption accepts. The type is also the key in
       * m_configOptions, so at most three options are stored at once.
       */
      public static final int CFG_SETOOPSRCFILE = 1;
      public static final int CFG_SETTEMPDIRECTORY = 2;
      public static final int CFG_SETXMLCONFIGINFO = 3;

      /**
       * Character set names are passed to native code as strings. validateCharset accepts a name
       * only when it exactly matches one of the names in its own condition, so passing a
       * constant's value and passing the constant give the same result.
       */
      public static final String CHARSET_UNKNOWN = "KVCS_UNKNOWN";
      public static final String CHARSET_SJIS = "KVCS_SJIS";
      public static final String CHARSET_GB = "KVCS_GB";
      public static final String CHARSET_BIG5 = "KVCS_BIG5";
      public static final String CHARSET_KSC = "KVCS_KSC";
      public static final String CHARSET_1250 = "KVCS_1250";
      public static final String CHARSET_1251 = "KVCS_1251";
      public static final String CHARSET_1252 = "KVCS_1252";
      public static final String CHARSET_1253 = "KVCS_1253";
      public static final String CHARSET_1254 = "KVCS_1254";
      public static final String CHARSET_1255 = "KVCS_1255";
      public static final String CHARSET_1256 = "KVCS_1256";
      public static final String CHARSET_1257 = "KVCS_1257";
      public static final String CHARSET_1258 = "KVCS_1258";
      public static final String CHARSET_8859_1 = "KVCS_8859_1";
      public static final String CHARSET_8859_2 = "KVCS_8859_2";
      public static final String CHARSET_8859_3 = "KVCS_8859_3";
      public static final String CHARSET_8859_4 = "KVCS_8859_4";
      public static final String CHARSET_8859_5 = "KVCS_8859_5";
      public static final String CHARSET_8859_6 = "KVCS_8859_6";
      public static final String CHARSET_8859_7 = "KVCS_8859_7";
      public static final String CHARSET_8859_8 = "KVCS_8859_8";
      public static final String CHARSET_8859_9 = "KVCS_8859_9";
      public static final String CHARSET_8859_14 = "KVCS_8859_14";
      public static final String CHARSET_8859_15 = "KVCS_8859_15";
      public static final String CHARSET_437 = "KVCS_437";
      public static final String CHARSET_737 = "KVCS_737";
      public static final String CHARSET_775 = "KVCS_775";
      public static final String CHARSET_850 = "KVCS_850";
      public static final String CHARSET_851 = "KVCS_851";
      public static final String CHARSET_852 = "KVCS_852";
      public static final String CHARSET_855 = "KVCS_855";
      public static final String CHARSET_857 = "KVCS_857";
      public static final String CHARSET_860 = "KVCS_860";
      public static final String CHARSET_861 = "KVCS_861";
      public static final String CHARSET_862 = "KVCS_862";
      public static final String CHARSET_863 = "KVCS_863";
      public static final String CHARSET_864 = "KVCS_864";
      public static final String CHARSET_865 = "KVCS_865";
      public static final String CHARSET_866 = "KVCS_866";
      public static final String CHARSET_869 = "KVCS_869";
      public static final String CHARSET_874 = "KVCS_874";
      public static final String CHARSET_PDFMACDOC = "KVCS_PDFMACDOC";
      public static final String CHARSET_PDFWINDOC = "KVCS_PDFWINDOC";
      public static final String CHARSET_STDENC = "KVCS_STDENC";
      public static final String CHARSET_PDFDOC = "KVCS_PDFDOC";
      public static final String CHARSET_037 = "KVCS_037";
      public static final String CHARSET_1026 = "KVCS_1026";
      public static final String CHARSET_500 = "KVCS_500";
      public static final String CHARSET_875 = "KVCS_875";
      public static final String CHARSET_LMBCS = "KVCS_LMBCS";
      public static final String CHARSET_UNICODE = "KVCS_UNICODE";
      public static final String CHARSET_UTF16 = "KVCS_UTF16";
      public static final String CHARSET_UTF8 = "KVCS_UTF8";
      public static final String CHARSET_UTF7 = "KVCS_UTF7";
      public static final String CHARSET_2022_JP = "KVCS_2022_JP";
      public static final String CHARSET_2022_CN = "KVCS_2022_CN";
      public static final String CHARSET_2022_KR = "KVCS_2022_KR";
      public static final String CHARSET_WP6X = "KVCS_WP6X";
      public static final String CHARSET_10000 = "KVCS_10000";
      public static final String CHARSET_KSC5601 = "KVCS_KSC5601";
      public static final String CHARSET_GB2312 = "KVCS_GB2312";
      public static final String CHARSET_GB12345 = "KVCS_GB12345";
      public static final String CHARSET_CNS11643 = "KVCS_CNS11643";
      public static final String CHARSET_JIS0201 = "KVCS_JIS0201";
      public static final String CHARSET_JIS0212 = "KVCS_JIS0212";
      public static final String CHARSET_EUC_JP = "KVCS_EUC_JP";
      public static final String CHARSET_EUC_GB = "KVCS_EUC_GB";
      public static final String CHARSET_EUC_BIG5 = "KVCS_EUC_BIG5";
      public static final String CHARSET_EUC_KSC = "KVCS_EUC_KSC";
      public static final String CHARSET_424 = "KVCS_424";
      public static final String CHARSET_856 = "KVCS_856";
      public static final String CHARSET_1006 = "KVCS_1006";
      public static final String CHARSET_KOI8R = "KVCS_KOI8R";
      public static final String CHARSET_PDF_JAPAN1 = "KVCS_PDF_JAPAN1";
      public static final String CHARSET_PDF_KOREA1 = "KVCS_PDF_KOREA1";
      public static final String CHARSET_PDF_GB1 = "KVCS_PDF_GB1";
      public static final String CHARSET_PDF_CNS1 = "KVCS_PDF_CNS1";
      public static final String CHARSET_2022_JP_8 = "KVCS_2022_JP_8";
      public static final String CHARSET_720 = "KVCS_720";
      public static final String CHARSET_VISCII = "KVCS_VISCII";
  
      public static final String CHARSET_8859_10 = "KVCS_8859_10";
      public static final String CHARSET_8859_13 = "KVCS_8859_13";
      public static final String CHARSET_57002 = "KVCS_57002";
      public static final String CHARSET_57003 = "KVCS_57003";
      public static final String CHARSET_57004 = "KVCS_57004";
      public static final String CHARSET_57005 = "KVCS_57005";
      public static final String CHARSET_57006 = "KVCS_57006";
      public static final String CHARSET_57007 = "KVCS_57007";
      public static final String CHARSET_57008 = "KVCS_57008";
      public static final String CHARSET_57009 = "KVCS_57009";
      public static final String CHARSET_57010 = "KVCS_57010";
      public static final String CHARSET_57011 = "KVCS_57011";
      protected static final String CHARSET_GB18030b2 = "KVCS_GB18030b2";
      public static final String CHARSET_GB18030 = "KVCS_GB18030";

      /**
       * InputStream.read returns -1 at end of stream, and both read loops in this class stop on
       * this value.
       */
      private static final int END_MARKER = -1;
      /**
       * Chunk size for the read loops. For example, a 2500-byte stream may come back as reads of
       * 1000, 1000 and 500 bytes and then -1. A single read may return fewer bytes, and the loop
       * copies only the count returned each time.
       */
      private static final int READ_SIZE_BYTES = 1000;

      /**
       * Format codes exposed as public constants. No method in this class compares against them.
       */
      public static final int DOC_Unknown_Fmt = 0;
      public static final int DOC_MS_Word_XML_Fmt = 349;
      public static final int DOC_MS_Excel_XML_Fmt = 350;
      public static final int DOC_MS_Visio_XML_Fmt = 351;
      public static final int DOC_SO_Text_XML_Fmt = 352;
      public static final int DOC_SO_Spreadsheet_XML_Fmt = 353;
      public static final int DOC_SO_Presentation_XML_Fmt = 354;

      /**
       * Returned by the getDocFormatInfo overloads right after their native call. setInputSource
       * resets it to null, and the no-arg getDocFormatInfo treats null as "not yet determined" and
       * calls native code again.
       */
      private DocFormatInfo m_docFormatInfo;
      /**
       * Same caching rule as m_docFormatInfo, applied by the getSummaryInfo overloads.
       */
      private SummaryInfo[] m_summaryInfo;
      /**
       * Read by getArchiveFileCount and getArchivedFileInfo, where null counts as zero entries.
       * Both setInputSource overloads reset it to null.
       */
      private ArchivedFileInfo[] m_archivedFileInfo;
      /**
       * Read by getContainerFileCount and getContainerSubFileInfo with the same null-means-empty
       * rule. Unlike the archive info, setInputSource does not reset this field.
       */
      private ContainerSubFileInfo[] m_containerSubFileInfo;
      /**
       * Whole flag word sent with most native calls. It is set by the two-argument constructor and
       * setFilterFlags.
       */
      private long m_filterFlags;

      /**
       * Keyed by Integer option type, so setting a second option of the same type replaces the
       * first. getConfigOption() returns entries in Hashtable enumeration order, which need not
       * match insertion order.
       */
      private Hashtable m_configOptions = new Hashtable();

      /**
       * Inclusive limit enforced by setSourcePassword: 256 characters pass and 257 throw.
       */
      public static final int MAX_PASSWORD_LEN = 256;

      /**
       * Changed only through setFilterDirectory, which stores a path only after File.isDirectory
       * confirms it. The stored value is passed to most native calls.
       */
      private String m_filterDirectory = new String("");

      /**
       * CHARSET_UNKNOWN unless the two-argument constructor received a non-empty name that passed
       * validateCharset.
       */
      private String m_outputCharSet;

      /**
       * Both setInputSource overloads set this to true, and no Java code sets it back to false. It
       * is forwarded to the chunked filtering natives and to getContainerContent.
       */
      private boolean m_setupInputSource;

      /**
       * Target directory for extractContainerSubFile. Each setInputSource call resets it to null,
       * so call setExtractionPath after choosing the input.
       */
      private String m_extractionPath;
	  
      /**
       * Forwarded to native extraction. Like the path, setInputSource resets it to false.
       */
      private boolean m_extractionOverwrite;

      /**
       * After a setInputSource call at most one of m_inputData and m_inputFile is non-null. This
       * is why some methods test the data first and others the file first, yet all reach the same
       * branch.
       */
      private transient byte[] m_inputData = null;
      private transient String m_inputFile = null;

      /**
       * Native session handle, where zero means none. Java only passes it to natives, compares it
       * with zero and sets it back to zero after closeFilter.
       */
      private transient long m_filterContext;
      
      /**
       * Read and cleared only in extExtractSubFile, where non-null bytes are copied to the
       * extraction config's output stream.
       */
      private byte[] m_extTmpResult;

      static {
            // Runs once when the class initializes. If the library is not on java.library.path,
            // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
            System.loadLibrary("KeyViewFilter");
            try {
                  // A FilterException from initIDs is swallowed, so class loading still succeeds.
                  // Any failure then shows up only on later native calls.
                  initIDs();
            } catch (FilterException e) {
                  // ignore
            }
      }

      /**
       * Output character set CHARSET_UNKNOWN and no flags. Fields not assigned here, such as
       * m_containerSubFileInfo and the input fields, keep their null defaults.
       */
      public Filter() {

            m_docFormatInfo = null;
            m_summaryInfo = null;
            m_archivedFileInfo = null;
            m_filterFlags = 0;
            m_filterContext = 0;
            m_outputCharSet = CHARSET_UNKNOWN;
            m_setupInputSource = false;
            m_extractionPath = null;
            m_extractionOverwrite = false;
            m_extTmpResult = null;

      }

      /**
       * A null outputCharSet throws NullPointerException from compareTo. An empty string maps to
       * CHARSET_UNKNOWN, and any other name must pass validateCharset or the constructor throws.
       * m_extTmpResult keeps its null default.
       */
      public Filter(String outputCharSet, long filterFlags) throws FilterException {

            m_docFormatInfo = null;
            m_summaryInfo = null;
            m_archivedFileInfo = null;
            m_filterFlags = filterFlags;
            m_filterContext = 0;
            m_setupInputSource = false;
            m_extractionPath = null;
            m_extractionOverwrite = false;

            if (outputCharSet.compareTo("") == 0) {
                  m_outputCharSet = CHARSET_UNKNOWN;
            } else {
                  if (! validateCharset(outputCharSet))
                        throw new FilterException("Invalid character set type for output.");

                  m_outputCharSet = outputCharSet;
            }
            
      }

      /**
       * Reads the whole stream into memory and does not close it; the caller still owns the
       * stream. A null stream leaves both inputs null but still sets m_setupInputSource, so a
       * later filterTo fails with "Input source not set".
       */
      public void setInputSource(InputStream inputStream) throws IOException, FilterException {

            m_inputData = null;

            if (inputStream != null) {

                  ByteArrayOutputStream baos = new ByteArrayOutputStream();
                  byte[] buffer = new byte[READ_SIZE_BYTES];
                  // Only the returned count is copied, because a short read leaves the rest of the
                  // buffer holding stale bytes from the previous read.
                  int length = inputStream.read(buffer, 0, READ_SIZE_BYTES);

                  while (length != END_MARKER) {
                        baos.write(buffer, 0, length);
                        length = inputStream.read(buffer, 0, READ_SIZE_BYTES);
                  }

                  m_inputData = baos.toByteArray();

                  baos.close();
                  buffer = null;
            }

            // The file path is cleared so the byte array becomes the only input. Cached format,
            // summary and archive info are dropped because they describe the previous input.
            m_inputFile = null;

            m_docFormatInfo = null;
            m_summaryInfo = null;
            m_archivedFileInfo = null;
            m_setupInputSource = true;
            m_extractionPath = null;
            m_extractionOverwrite = false;
      }

      /**
       * File.isFile rejects missing paths and directories with a FilterException. A null path
       * leaves both inputs null, as in the stream overload.
       */
      public void setInputSource(String inputFile) throws IOException, FilterException {

            m_inputFile = null;

            if (inputFile != null) {
                  File inFile = new File(inputFile);

                  if (! inFile.isFile())
                        throw new FilterException("Filter Error: The input file - " + inputFile + " does not exist or is not valid.");

                  m_inputFile = inputFile;
            }

            // Clears any byte input left from an earlier stream-based setInputSource call.
            m_inputData = null;            

            m_archivedFileInfo = null;
            m_docFormatInfo = null;
            m_summaryInfo = null;
            m_setupInputSource = true;
            m_extractionPath = null;
            m_extractionOverwrite = false;
      }

      /**
       * Byte input is checked before file input. Config options go to native code as an array and
       * count, or as null and 0 when none are stored.
       */
      public void filterTo(String outputFile) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            ConfigOption[] configOptionArray = null;
            int configOptionCount = 0;

            configOptionArray = getConfigOption();
            if (configOptionArray != null)
                  configOptionCount = configOptionArray.length;

            if (null != m_inputData) {
                  filterStreamToFile(m_inputData, outputFile, m_filterDirectory, m_filterContext, configOptionArray, configOptionCount, m_outputCharSet, m_filterFlags);
            } else if (null != m_inputFile) {
                  filterFileToFile(m_inputFile, outputFile, m_filterDirectory, m_filterContext, configOptionArray, configOptionCount, m_outputCharSet, m_filterFlags);
            } else {
                  throw new FilterException("Filter Error: Input source not set. You can use setInputSource() method first, or use other filter utility methods.");
            }

      }

      /**
       * Each native call returns the next chunk of output. A null return ends the loop, so the
       * native side must eventually return null for this method to return. The output stream is
       * neither flushed nor closed here.
       */
      public void filterTo(OutputStream outputStream) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            byte[] buffer = null;

            ConfigOption[] configOptionArray = null;
            int configOptionCount = 0;

            configOptionArray = getConfigOption();
            if (configOptionArray != null)
                  configOptionCount = configOptionArray.length;

            if (null != m_inputData) {
                  // A do-while is used because the first chunk has to be fetched before the null
                  // test can run. Every non-null chunk is written in the order it arrives.
                  do {
                        buffer = filterStreamToStream(m_inputData, m_filterDirectory, m_filterContext, configOptionArray, configOptionCount, m_setupInputSource, m_outputCharSet, m_filterFlags);
                        if (buffer != null)
                              outputStream.write(buffer);
                  } while (buffer != null);

            } else if (null != m_inputFile) {
                  do {
                        buffer = filterFileToStream(m_inputFile, m_filterDirectory, m_filterContext, configOptionArray, configOptionCount, m_setupInputSource, m_outputCharSet, m_filterFlags);
                        if (buffer != null)
                              outputStream.write(buffer);
                  } while (buffer != null);
            } else {
                  throw new FilterException("Filter Error: Input source not set. You can use setInputSource() method first, or use other filter utility methods.");
            }      
      }

      /**
       * Makes exactly one native call and returns its chunk. filterTo(OutputStream) treats null as
       * the end of output, so callers can loop here until null to stream output themselves.
       */
      public byte[] doFilterChunk() throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            byte[] buffer = null;

            ConfigOption[] configOptionArray = null;
            int configOptionCount = 0;

            configOptionArray = getConfigOption();
            if (configOptionArray != null)
                  configOptionCount = configOptionArray.length;

            if (null != m_inputData) {
                  buffer = filterStreamToStream(m_inputData, m_filterDirectory, m_filterContext, configOptionArray, configOptionCount, m_setupInputSource, m_outputCharSet, m_filterFlags);
                  return buffer;
            } else if (null != m_inputFile) {
                  buffer = filterFileToStream(m_inputFile, m_filterDirectory, m_filterContext, configOptionArray, configOptionCount, m_setupInputSource, m_outputCharSet, m_filterFlags);
                  return buffer;
            } else {
                  throw new FilterException("Filter Error: Input source not set. You can use setInputSource() method first, or use other filter utility methods.");
            }
      }

      // Filter entire input - file to file
      public void doFilter(String inputFile, String outputFile) throws IOException, FilterException {

            // setInputSource replaces any earlier input and clears cached info before filtering
            // starts.
            setInputSource(inputFile);
            filterTo(outputFile);
      }

      // Filter entire input - file to stream
      public void doFilter(String inputFile, OutputStream outputStream) throws IOException, FilterException {

            setInputSource(inputFile);
            filterTo(outputStream);
      }

      // Filter entire input - stream to file
      public void doFilter(InputStream inputStream, String outputFile) throws IOException, FilterException {      

            setInputSource(inputStream);
            filterTo(outputFile);
      }

      // Filter entire input - stream to stream
      public void doFilter(InputStream inputStream, OutputStream outputStream) throws IOException, FilterException {

            setInputSource(inputStream);
            filterTo(outputStream);
      }

      /**
       * Replaces the current input with this file as a side effect, so a later filterTo without
       * arguments processes the same file. Returns true only when the native result is exactly 0;
       * any other value, positive or negative, gives false.
       */
      public boolean canFilter(String inputFile) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean canFilterReturn = true;
            int canFilterValue;
            setInputSource(inputFile);

            canFilterValue = canFilterFile(m_inputFile, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
 
            if (0 != canFilterValue)
                  canFilterReturn = false;
            return canFilterReturn;
      }

      /**
       * Same as the file overload: it loads the whole stream, replaces the current input and maps
       * a native result of 0 to true.
       */
      public boolean canFilter(InputStream inputStream) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean canFilterReturn = true;
            int canFilterValue;
            setInputSource(inputStream);

            canFilterValue = canFilterStream(m_inputData, m_filterDirectory, m_filterContext,
                                               m_outputCharSet, m_filterFlags);
 
            if (0 != canFilterValue)
                  canFilterReturn = false;

            return canFilterReturn;
      }

      /**
       * Checks the already-set input without reloading it. The file is tested first, but at most
       * one input is set, so the order does not change the branch taken.
       */
      public boolean canFilter() throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean canFilterReturn = true;
            int canFilterValue = 0;

            if (m_inputFile != null) {
                  canFilterValue = canFilterFile(m_inputFile, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
            } else if (m_inputData != null) {
                  canFilterValue = canFilterStream(m_inputData, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
            } else {
                  throw new FilterException("Filter Error: Input source not set. You can use setInputSource() method first, or use other utility methods.");
            }

            if (0 != canFilterValue)
                  canFilterReturn = false;

            return canFilterReturn;
      }
      
      public String getFilterDirectory() {
            return m_filterDirectory;
      }

      /**
       * new File(null) throws NullPointerException, so a null argument fails there. A relative
       * path is resolved against the process working directory. On failure the previous directory
       * is kept and an exception is thrown.
       */
      public void setFilterDirectory(String filterDirectory) throws IOException, FilterException {

            File inDir = new File(filterDirectory);

            if (inDir.isDirectory())
                  m_filterDirectory = filterDirectory;
            else
                  throw new FilterException("Filter Error: The input Filter directory - " + filterDirectory + " does not exist or is not a valid directory.");
      }

      /**
       * Always re-detects the format, because setInputSource clears the cached m_docFormatInfo
       * before the native call. The result is whatever that field holds once the native call
       * returns.
       */
      public DocFormatInfo getDocFormatInfo(InputStream inputStream) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            setInputSource(inputStream);

            getStreamDocFormatInfo(m_inputData, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);

            return m_docFormatInfo;
      }

      public DocFormatInfo getDocFormatInfo(String inputFile) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            setInputSource(inputFile);

            getFileDocFormatInfo(m_inputFile, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);

            return m_docFormatInfo;
      }

      /**
       * Calls native code only while m_docFormatInfo is null. A second call after a successful
       * detection returns the same object without calling native code again.
       */
      public DocFormatInfo getDocFormatInfo() throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            if (m_inputData == null && m_inputFile == null)
                  throw new FilterException("Filter Error: Input source not set.");

            if (m_docFormatInfo == null) {
                  if (m_inputData != null)
                        getStreamDocFormatInfo(m_inputData, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
                  else
                        getFileDocFormatInfo(m_inputFile, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
                  return m_docFormatInfo;
            } else {
                  return m_docFormatInfo;
            }
      }

      /**
       * Requires a non-zero native handle and throws otherwise, telling the caller to run
       * canFilter first. The file name argument passed to native code is null.
       */
      public boolean canFilterCharMap() throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean canMapReturn = false;

            if (m_filterContext != 0) {
                  canMapReturn = canDetermineCharSet(m_filterContext, null, m_filterDirectory, m_outputCharSet, m_filterFlags);
                  return canMapReturn;
            } else {
                  throw new FilterException("Call the canFilter method first.");
            }
      }

      /**
       * Like getDocFormatInfo(InputStream), this replaces the input and re-reads summary info,
       * then returns the field the native call leaves behind.
       */
      public SummaryInfo[] getSummaryInfo(InputStream inputStream) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            setInputSource(inputStream);

            getStreamSummaryInfo(m_inputData, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);

            return m_summaryInfo;
      }

      public SummaryInfo[] getSummaryInfo(String inputFile) throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            setInputSource(inputFile);

            getFileSummaryInfo(m_inputFile, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);

            return m_summaryInfo;
      }

      /**
       * Reuses m_summaryInfo when it is non-null and calls native code only when it is null, which
       * setInputSource guarantees after each new input.
       */
      public SummaryInfo[] getSummaryInfo() throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            if (m_inputData == null && m_inputFile == null)
                  throw new FilterException("Filter Error: Input source not set.");

            if (m_summaryInfo == null) {
                  if (m_inputData != null) {
                        getStreamSummaryInfo(m_inputData, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
                  } else {
                        getFileSummaryInfo(m_inputFile, m_filterDirectory, m_filterContext, m_outputCharSet, m_filterFlags);
                  }
                  return m_summaryInfo;
            } else {
                  return m_summaryInfo;
            }
      }

      /**
       * The current handle, directory, output character set and flags go to native code. A false
       * result becomes a FilterException.
       */
      public void setReplacementChar(char replaceChar) throws FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean result = setReplacementCharacter(m_filterContext, m_filterDirectory, replaceChar, m_outputCharSet, m_filterFlags);
            if (!result) {
                  throw new FilterException("Failed to set the replacement character.");
            }
      }

      /**
       * A null or empty name makes no native call and returns silently. Any other name must pass
       * validateCharset before native code sees it.
       */
      public void setSourceCharSet(String srcCharSet) throws FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            if (srcCharSet != null && srcCharSet.compareTo("") != 0 &&
                srcCharSet.compareTo("Filter.CHARSET_UNKNOWN") != 0) {

                  if (! validateCharset(srcCharSet))
                        throw new FilterException("Invalid character set type for source.");

                  boolean result = setSrcCharSet(m_filterContext, m_filterDirectory, srcCharSet, m_outputCharSet, m_filterFlags);
                  if (!result)
                        throw new FilterException("Failed to set the source character set.");
            }
      }

      /**
       * Null and empty passwords both reach native code as null. For example, "" is sent as null,
       * a 256-character password is sent as given, and a 257-character one throws before any
       * native call.
       */
      public void setSourcePassword(String sourcePassword) throws FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            String password = null;

            if (sourcePassword != null) {
                  if (sourcePassword.length() > MAX_PASSWORD_LEN)
                        throw new FilterException("The password length is greater than " + MAX_PASSWORD_LEN);

                  if (sourcePassword.length() != 0)
                        password = sourcePassword;
            }

            boolean result = native_setSourcePassword(m_filterContext, m_filterDirectory, password, m_outputCharSet, m_filterFlags);

            if (!result)
                  throw new FilterException("Failed to set the source password.");
      }

      /**
       * No range check is made here; any long, including zero or a negative value, is passed to
       * native code unchanged.
       */
      public void setTimeOut(long timeOut) throws FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean result = setTimeOutValue(m_filterContext, m_filterDirectory, timeOut, m_outputCharSet, m_filterFlags);
            if (!result)
                  throw new FilterException("Failed to set timeout.");
      }

      /**
       * Throws when the handle is zero. Otherwise it returns the name native code reports for the
       * current session.
       */
      public String getTargetCharSet() throws FilterException {

            if (m_filterContext == 0)
                  throw new FilterException("Filter session has not yet been set up.");

            return getTrgCharSet(m_filterContext);
      }

      /**
       * A null argument throws NullPointerException when its type is read. An accepted option
       * replaces any stored option of the same type.
       */
      public void setConfigOption(ConfigOption configOption) throws FilterException {

            if (configOption.getConfigOptionType() != CFG_SETOOPSRCFILE && configOption.getConfigOptionType() != CFG_SETXMLCONFIGINFO && configOption.getConfigOptionType() != CFG_SETTEMPDIRECTORY)
                  throw new FilterException("Filter Error: Invalid option type.");
            else
                  m_configOptions.put(new Integer(configOption.getConfigOptionType()), configOption);

      }

      /**
       * Options are checked one at a time, so an invalid entry throws only after the entries
       * before it are already stored. A null array throws NullPointerException.
       */
      public void setConfigOption(ConfigOption[] configOption) throws FilterException {

            for (int i = 0; i < configOption.length; i++) {

                  if (configOption[i].getConfigOptionType() != CFG_SETOOPSRCFILE && configOption[i].getConfigOptionType() != CFG_SETXMLCONFIGINFO && configOption[i].getConfigOptionType() != CFG_SETTEMPDIRECTORY)
                        throw new FilterException("Filter Error: Invalid option type.");
                  else
                        m_configOptions.put(new Integer(configOption[i].getConfigOptionType()), configOption[i]);

            }
      }

      /**
       * The Hashtable matches keys with Integer.equals, so any Integer of the same value finds the
       * option. Null is returned when that type is not set.
       */
      public ConfigOption getConfigOption(Integer configOptionType) {
            return (ConfigOption)m_configOptions.get(configOptionType);
      }

      /**
       * Returns null rather than an empty array when nothing is stored. The filter methods read
       * null as zero options.
       */
      public ConfigOption[] getConfigOption() {

            if (m_configOptions.isEmpty()) {
                  return null;
            } else {
                  int i = 0;
                  Enumeration e;

                  e = m_configOptions.elements();
                  ConfigOption[] configOption = new ConfigOption[m_configOptions.size()];

                  while (e.hasMoreElements()) {
                        configOption[i] = (ConfigOption)e.nextElement();
                        i++;
                  }
                  return configOption;
            }
      }

      /**
       * The archive methods work only with file input. After setInputSource(InputStream),
       * m_inputFile is null and they throw "Input file not set.".
       */
      public boolean isArchiveFile() throws IOException, FilterException {

            if (m_inputFile == null)
                  throw new FilterException("Input file not set.");
            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean result;
            result = native_isArchiveFile(m_filterContext, m_filterDirectory, m_inputFile, m_outputCharSet, m_filterFlags);
            return result;
      }

      public boolean isArchiveFileSupported() throws IOException, FilterException {

            if (m_inputFile == null)
                  throw new FilterException("Input file not set.");
            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean result;
            result = native_isArchiveFileSupported(m_filterContext, m_filterDirectory, m_inputFile, m_outputCharSet, m_filterFlags);
            return result;
      }

      /**
       * Returns nothing. Archive entries become visible through getArchiveFileCount and
       * getArchivedFileInfo only through the contents of m_archivedFileInfo.
       */
      public void openArchiveFile() throws IOException, FilterException {

            if (m_inputFile == null)
                  throw new FilterException("Input file not set.");
            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            native_openArchiveFile(m_filterContext, m_filterDirectory, m_inputFile, m_outputCharSet, m_filterFlags);
      }

      /**
       * Returns 0 while m_archivedFileInfo is null, which includes every state right after
       * setInputSource.
       */
      public int getArchiveFileCount() throws IOException, FilterException {

            if (m_archivedFileInfo != null)
                  return m_archivedFileInfo.length;
            else
                  return 0;

      }

      /**
       * Returns null when no archive info is present. With info present, an index below 0 or at or
       * above getArchiveFileCount() throws ArrayIndexOutOfBoundsException.
       */
      public ArchivedFileInfo getArchivedFileInfo(int fileIndex) throws IOException, FilterException {

            if (m_archivedFileInfo != null) {
                  if (m_archivedFileInfo[fileIndex] != null)
                        return m_archivedFileInfo[fileIndex];
                  else
                        return null;
            } else {
                  return null;
            }
      }

      /**
       * Only the output name is checked here. The index and the handle go to native code
       * unchecked.
       */
      public void extractArchivedFile(int fileIndex, String outputFile) throws IOException, FilterException {

            if (outputFile != null)
                  native_extractArchivedFile(m_filterContext, fileIndex, outputFile);
            else
                  throw new FilterException("The specified output file name is null.");
      }

      /**
       * The file input is tried before byte input. With neither set it throws instead of returning
       * false.
       */
      public boolean canFilterAsContainer() throws IOException, FilterException {

            boolean result = false;

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            if (m_inputFile != null) {
                  result = native_canFilterFileAsContainer(m_filterContext, m_filterDirectory, m_inputFile, m_outputCharSet, m_filterFlags);
            } else if (m_inputData != null) {
                  result = native_canFilterStreamAsContainer(m_filterContext, m_filterDirectory, m_inputData, m_outputCharSet, m_filterFlags);
            } else {
                  throw new FilterException("Input source not set.");
            }

            return result;
      }
      
      /**
       * Chooses the file or stream native by which input is set. Container entries are read back
       * through m_containerSubFileInfo.
       */
      public void openContainer() throws IOException, FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            if (m_inputFile != null) {
                  native_openContainerFile(m_filterContext, m_filterDirectory, m_inputFile, m_outputCharSet, m_filterFlags);
            } else if (m_inputData != null) {
                  native_openContainerStream(m_filterContext, m_filterDirectory, m_inputData, m_outputCharSet, m_filterFlags);
            } else {
                  throw new FilterException("Input source not set.");
            }
      }

      /**
       * Returns 0 while no container info is present.
       */
      public int getContainerFileCount() throws IOException, FilterException {

            if (m_containerSubFileInfo != null)
                  return m_containerSubFileInfo.length;
            else
                  return 0;
      }

      /**
       * Follows the same index rule as getArchivedFileInfo: returns null when no info is present,
       * and an out-of-range index throws ArrayIndexOutOfBoundsException.
       */
      public ContainerSubFileInfo getContainerSubFileInfo(int subFileIndex) throws IOException, FilterException {
            
            if (m_containerSubFileInfo != null) {
                  if (m_containerSubFileInfo[subFileIndex] != null)
                        return m_containerSubFileInfo[subFileIndex];
                  else
                        return null;
            } else {
                  return null;
            }
      }
      
      /**
       * An existing path must be a directory. A missing path is created with File.mkdirs only when
       * createFlag is true, so a missing "out/a/b" gets every level created. When mkdirs returns
       * false, or createFlag is false, the path is not stored. A null path throws
       * NullPointerException.
       */
      public void setExtractionPath(String extractionPath, boolean createFlag) throws IOException, FilterException {

            File tmp;
            tmp = new File(extractionPath);
            if (tmp.exists()) {
                  if (tmp.isDirectory())
                        m_extractionPath = extractionPath;
                  else
                        throw new FilterException("The specified path is not a directory.");
            } else {
                  if (createFlag && tmp.mkdirs())
                        m_extractionPath = extractionPath;
                  else
                        throw new FilterException("The specified path does not exist and cannot be created.");
            }
      }

      public String getExtractionPath() {
            return m_extractionPath;      
      }
      
      public boolean getExtractionOverwrite() {
            return m_extractionOverwrite;
      }
      
      public void setExtractionOverwrite(boolean flag) {
            m_extractionOverwrite = flag;
      }
      
      /**
       * Requires setExtractionPath after the last setInputSource, since that call resets the path.
       * The file input is preferred over byte input.
       */
      public void extractContainerSubFile(int subFileIndex) throws IOException, FilterException {
            
            if (m_extractionPath == null)
                  throw new FilterException("Please use setExtractionPath() method to set the extraction path first.");
            
            if (m_inputFile != null) {
                  native_extractContainerFileSubFile(m_filterContext, m_extractionPath, m_extractionOverwrite, subFileIndex, m_inputFile);
            } else if (m_inputData != null) {
                  native_extractContainerStreamSubFile(m_filterContext, m_extractionPath, m_extractionOverwrite, subFileIndex, m_inputData);
            } else {
                  throw new FilterException("Input source not set.");
            }
      }
      
      /**
       * Passes m_setupInputSource with the current input and returns the native byte array
       * unchanged.
       */
      public byte[] getContainerContent() throws IOException, FilterException {
            
            byte[] buffer = null;
            
            if (m_inputFile != null) {
                  buffer = native_getContainerFileContent(m_filterContext, m_inputFile, m_setupInputSource);
            } else if (m_inputData != null) {
                  buffer = native_getContainerStreamContent(m_filterContext, m_inputData, m_setupInputSource);
            } else {
                  throw new FilterException("Input source not set.");
            }
            return buffer;
      }
      
      /**
       * Differs from getSubFileMetadata only in the final true passed to native code. A null id
       * array is sent as null with a count of 0.
       */
      public MetadataInfo[] getSubFileKVMetadata(int subFileIndex, int[] metaDataIds) throws FilterException {

            MetadataInfo[] kvMetaData = null;
            int numberOfIds = 0;

            if (metaDataIds != null)
                  numberOfIds = metaDataIds.length;

            if (m_inputFile != null)
                  kvMetaData = native_getFileSubFileMetadata(m_filterContext, subFileIndex, metaDataIds, numberOfIds, m_inputFile, true);
            else if (m_inputData != null)
                  kvMetaData = native_getStreamSubFileMetadata(m_filterContext, subFileIndex, metaDataIds, numberOfIds, m_inputData, true);
            else
                  throw new FilterException("Input source not set.");

            return kvMetaData;
      }

      /**
       * Same path as getSubFileKVMetadata, but with false as the last native argument.
       */
      public MetadataInfo[] getSubFileMetadata(int subFileIndex, int[] metaDataIds) throws FilterException {

            MetadataInfo[] metaData = null;
            int numberOfIds = 0;

            if (metaDataIds != null)
                  numberOfIds = metaDataIds.length;

            if (m_inputFile != null)
                  metaData = native_getFileSubFileMetadata(m_filterContext, subFileIndex, metaDataIds, numberOfIds, m_inputFile, false);
            else if (m_inputData != null)
                  metaData = native_getStreamSubFileMetadata(m_filterContext, subFileIndex, metaDataIds, numberOfIds, m_inputData, false);
            else
                  throw new FilterException("Input source not set.");

            return metaData;
      }

      /**
       * Replaces the whole flag word. To add one bit, combine it with the current flags, for
       * example setFilterFlags(getFilterFlags() | FILTERFLAG_HEADERFOOTER).
       */
      public void setFilterFlags(long filterFlags) {
            m_filterFlags = filterFlags;
            return;
      }

      public long getFilterFlags() {
            return m_filterFlags;
      }

      /**
       * The order value is validated before the directory check, so an invalid value throws
       * "Invalid order flag." whatever the other state is.
       */
      public void setPDFLogicalOrder(int pdfLogicalOrder) throws FilterException {

            if (pdfLogicalOrder != PDF_LOGICAL_ORDER_AUTO &&
                pdfLogicalOrder != PDF_LOGICAL_ORDER_LTR &&
                pdfLogicalOrder != PDF_LOGICAL_ORDER_RAW &&
                pdfLogicalOrder != PDF_LOGICAL_ORDER_RTL)
            {
                  throw new FilterException("Invalid order flag.");
            }

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            boolean result = native_setPDFLogicalOrder(m_filterContext, m_filterDirectory, pdfLogicalOrder, m_outputCharSet, m_filterFlags);

            if (!result) {
                  throw new FilterException("Failed to set PDF logical order.");
            }
      }

      /**
       * Shares one native method with excludeRevisionMark, which passes false where this method
       * passes true.
       */
      public void includeRevisionMark() throws FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter diretory is not set.");

            boolean result = native_inclRevisionMark(m_filterContext, m_filterDirectory, m_outputCharSet, m_filterFlags, true);

            if (!result) {
                  throw new FilterException("Failed to include revision mark.");
            }
      }

      public void excludeRevisionMark() throws FilterException {

            if (m_filterDirectory == null)
                  throw new FilterException("Filter diretory is not set.");

            boolean result = native_inclRevisionMark(m_filterContext, m_filterDirectory, m_outputCharSet, m_filterFlags, false);

            if (!result) {
                  throw new FilterException("Failed to exclude revision mark.");
            }
      }
      
      /**
       * The checks run in order: null name, then File.isFile, then directory. Only the file name
       * goes to native code, with null stream data. The returned handle is used by the other ext*
       * methods.
       */
      public long extOpenDocument(String inputFile, ExtOpenDocConfig openConfig) throws IOException, FilterException {
            
            long docHandle = 0;

            if (inputFile == null)
                  throw new FilterException("Input file is null.");

            File inFile = new File(inputFile);

            if (!inFile.isFile())
                  throw new FilterException("Input file - " + inputFile + " does not exist or is not valid.");

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");


            docHandle = native_extOpenDocument(m_filterContext, m_filterDirectory, m_outputCharSet, m_filterFlags,
                                               openConfig, inputFile, null);

            return docHandle;            
      }
      
      /**
       * Reads the whole stream into a local array that is never stored in m_inputData, so the
       * current input source stays as it was. The stream is not closed.
       */
      public long extOpenDocument(InputStream inputStream, ExtOpenDocConfig openConfig) throws IOException, FilterException {
            
            long docHandle = 0;
            byte[] inputData = null;

            if (inputStream == null)
                  throw new FilterException("Input stream is null.");

            if (m_filterDirectory == null)
                  throw new FilterException("Filter directory is not set.");

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[READ_SIZE_BYTES];
            int length = inputStream.read(buffer, 0, READ_SIZE_BYTES);
        
            while (length != END_MARKER) {
                  baos.write(buffer, 0, length);
                  length = inputStream.read(buffer, 0, READ_SIZE_BYTES);
            }

            inputData = baos.toByteArray();
            baos.close();
            baos = null;
            buffer = null;

            docHandle = native_extOpenDocument(m_filterContext, m_filterDirectory, m_outputCharSet, m_filterFlags,
                                               openConfig, null, inputData);
            
            return docHandle;            
      }

      /**
       * The handle goes to native code unchecked.
       */
      public void extCloseDocument(long docHandle) throws IOException, FilterException {
            
            native_extCloseDocument(m_filterContext, docHandle);
            
      }
      
      /**
       * Returns the native result unchanged, null included.
       */
      public ExtMainFileInfo extGetMainFileInfo(long docHandle) throws IOException, FilterException {

            ExtMainFileInfo mainFileInfo = null;
            
            mainFileInfo = native_extGetMainFileInfo(m_filterContext, docHandle);

            return mainFileInfo;            
      }
      
      public ExtSubFileInfo extGetSubFileInfo(long docHandle, int subFileIndex) throws IOException, FilterException {
            
            ExtSubFileInfo subFileInfo = null;
            
            subFileInfo = native_extGetSubFileInfo(m_filterContext, subFileIndex, docHandle);

            return subFileInfo;            
      }
      
      /**
       * After the native call, bytes left in m_extTmpResult are written to the config's output
       * stream when one is set. The field is cleared either way so a later extraction cannot write
       * the same bytes again. With pending bytes and a null extractConfig, getOutputStream throws
       * NullPointerException.
       */
      public ExtSubFileExtractInfo extExtractSubFile(long docHandle, int subFileIndex, ExtSubFileExtractConfig extractConfig) throws IOException, FilterException {
            
            ExtSubFileExtractInfo extractInfo = null;
            OutputStream tmpOS = null;
            
            extractInfo = native_extExtractSubFile(m_filterContext, subFileIndex, extractConfig, docHandle);
            
            if (m_extTmpResult != null) {
                  tmpOS = extractConfig.getOutputStream();
                  if (tmpOS != null)
                        tmpOS.write(m_extTmpResult);
                  m_extTmpResult = null;
            }

            return extractInfo;            
      }
      
      /**
       * Requests metadata with a count of 0 and neither names nor ids.
       */
      public ExtSubFileMetadata extGetSubFileMetadata(long docHandle, int subFileIndex, ExtSubFileMetaConfig metaConfig) throws IOException, FilterException {
            
            ExtSubFileMetadata metaData = null;
            
            metaData = native_extGetSubFileMetadata(m_filterContext, subFileIndex, 0, null, null, metaConfig, docHandle);

            return metaData;            
      }
      
      /**
       * A null id array becomes a count of 0. The names argument is null, so native code receives
       * only ids.
       */
      public ExtSubFileMetadata extGetSubFileMetadata(long docHandle, int subFileIndex, int[] metaIds, ExtSubFileMetaConfig metaConfig) throws IOException, FilterException {
            
            ExtSubFileMetadata metaData = null;
            int length = 0;
            
            if (metaIds != null)
                  length = metaIds.length;
            metaData = native_extGetSubFileMetadata(m_filterContext, subFileIndex, length, null, metaIds, metaConfig, docHandle);

            return metaData;            
      }
      
      /**
       * Mirrors the id overload: names are passed with their count, and the ids argument is null.
       */
      public ExtSubFileMetadata extGetSubFileMetadata(long docHandle, int subFileIndex, String[] metaNames, ExtSubFileMetaConfig metaConfig) throws IOException, FilterException {
            
            ExtSubFileMetadata metaData = null;
            int length = 0;
            
            if (metaNames != null)
                  length = metaNames.length;
            metaData = native_extGetSubFileMetadata(m_filterContext, subFileIndex, length, metaNames, null, metaConfig, docHandle);

            return metaData;            
      }
      
      /**
       * Zeroing the handle after closeFilter makes repeat calls do nothing and stops finalize from
       * closing the same handle again.
       */
      public void shutdownFilter() throws IOException, FilterException {
            if (m_filterContext != 0) {
                  closeFilter(m_filterContext);
            m_filterContext = 0;
            }
      }

      /**
       * Runs when the garbage collector finalizes the object and uses the same guard as
       * shutdownFilter, so a handle already closed there is not closed again.
       */
      protected void finalize() throws IOException, FilterException {
            if (m_filterContext != 0) {
                  closeFilter(m_filterContext);
            m_filterContext = 0;
            }
      }

      private boolean validateCharset(String charSet) {
            // Exact, case-sensitive match against the constants listed. CHARSET_GB18030b2 is not
            // in the list, so both the constructor and setSourceCharSet reject it. A new constant is only accepted
            // once it is added to this condition. A null argument throws NullPointerException.
            boolean isValid = true;

            // Each clause is true only when that name does not match, so isValid becomes false
            // only when every clause holds. For example, "KVCS_UTF8" matches one clause and stays
            // valid, while "kvcs_utf8" matches none and is rejected.
            if (charSet.compareTo(CHARSET_UNKNOWN) != 0 &&
                    charSet.compareTo(CHARSET_SJIS) != 0 &&
                    charSet.compareTo(CHARSET_GB) != 0 &&
                    charSet.compareTo(CHARSET_BIG5) != 0 &&
                    charSet.compareTo(CHARSET_KSC) != 0 &&
                    charSet.compareTo(CHARSET_1250) != 0 &&
                    charSet.compareTo(CHARSET_1251) != 0 &&
                    charSet.compareTo(CHARSET_1252) != 0 &&
                    charSet.compareTo(CHARSET_1253) != 0 &&
                    charSet.compareTo(CHARSET_1254) != 0 &&
                    charSet.compareTo(CHARSET_1255) != 0 &&
                    charSet.compareTo(CHARSET_1256) != 0 &&
                    charSet.compareTo(CHARSET_1257) != 0 &&
                    charSet.compareTo(CHARSET_1258) != 0 &&
                    charSet.compareTo(CHARSET_8859_1) != 0 &&
                    charSet.compareTo(CHARSET_8859_2) != 0 &&
                    charSet.compareTo(CHARSET_8859_3) != 0 &&
                    charSet.compareTo(CHARSET_8859_4) != 0 &&
                    charSet.compareTo(CHARSET_8859_5) != 0 &&
                    charSet.compareTo(CHARSET_8859_6) != 0 &&
                    charSet.compareTo(CHARSET_8859_7) != 0 &&
                    charSet.compareTo(CHARSET_8859_8) != 0 &&
                    charSet.compareTo(CHARSET_8859_9) != 0 &&
                    charSet.compareTo(CHARSET_8859_14) != 0 &&
                    charSet.compareTo(CHARSET_8859_15) != 0 &&
                    charSet.compareTo(CHARSET_437) != 0 &&
                    charSet.compareTo(CHARSET_737) != 0 &&
                    charSet.compareTo(CHARSET_775) != 0 &&
                    charSet.compareTo(CHARSET_850) != 0 &&
                    charSet.compareTo(CHARSET_851) != 0 &&
                    charSet.compareTo(CHARSET_852) != 0 &&
                    charSet.compareTo(CHARSET_855) != 0 &&
                    charSet.compareTo(CHARSET_857) != 0 &&
                    charSet.compareTo(CHARSET_860) != 0 &&
                    charSet.compareTo(CHARSET_861) != 0 &&
                    charSet.compareTo(CHARSET_862) != 0 &&
                    charSet.compareTo(CHARSET_863) != 0 &&
                    charSet.compareTo(CHARSET_864) != 0 &&
                    charSet.compareTo(CHARSET_865) != 0 &&
                    charSet.compareTo(CHARSET_866) != 0 &&
                    charSet.compareTo(CHARSET_869) != 0 &&
                    charSet.compareTo(CHARSET_874) != 0 &&
                    charSet.compareTo(CHARSET_PDFMACDOC) != 0 &&
                    charSet.compareTo(CHARSET_PDFWINDOC) != 0 &&
                    charSet.compareTo(CHARSET_STDENC) != 0 &&
                    charSet.compareTo(CHARSET_PDFDOC) != 0 &&
                    charSet.compareTo(CHARSET_037) != 0 &&
                    charSet.compareTo(CHARSET_1026) != 0 &&
                    charSet.compareTo(CHARSET_500) != 0 &&
                    charSet.compareTo(CHARSET_875) != 0 &&
                    charSet.compareTo(CHARSET_LMBCS) != 0 &&
                    charSet.compareTo(CHARSET_UNICODE) != 0 &&
                    charSet.compareTo(CHARSET_UTF16) != 0 &&
                    charSet.compareTo(CHARSET_UTF8) != 0 &&
                    charSet.compareTo(CHARSET_UTF7) != 0 &&
                    charSet.compareTo(CHARSET_2022_JP) != 0 &&
                    charSet.compareTo(CHARSET_2022_CN) != 0 &&
                    charSet.compareTo(CHARSET_2022_KR) != 0 &&
                    charSet.compareTo(CHARSET_WP6X) != 0 &&
                    charSet.compareTo(CHARSET_10000) != 0 &&
                    charSet.compareTo(CHARSET_KSC5601) != 0 &&
                    charSet.compareTo(CHARSET_GB2312) != 0 &&
                    charSet.compareTo(CHARSET_GB12345) != 0 &&
                    charSet.compareTo(CHARSET_CNS11643) != 0 &&
                    charSet.compareTo(CHARSET_JIS0201) != 0 &&
                    charSet.compareTo(CHARSET_JIS0212) != 0 &&
                    charSet.compareTo(CHARSET_EUC_JP) != 0 &&
                    charSet.compareTo(CHARSET_EUC_GB) != 0 &&
                    charSet.compareTo(CHARSET_EUC_BIG5) != 0 &&
                    charSet.compareTo(CHARSET_EUC_KSC) != 0 &&
                    charSet.compareTo(CHARSET_424) != 0 &&
                    charSet.compareTo(CHARSET_856) != 0 &&
                    charSet.compareTo(CHARSET_1006) != 0 &&
                    charSet.compareTo(CHARSET_KOI8R) != 0 &&
                    charSet.compareTo(CHARSET_PDF_JAPAN1) != 0 &&
                    charSet.compareTo(CHARSET_PDF_KOREA1) != 0 &&
                    charSet.compareTo(CHARSET_PDF_GB1) != 0 &&
                    charSet.compareTo(CHARSET_PDF_CNS1) != 0 && 
                    charSet.compareTo(CHARSET_2022_JP_8) != 0 &&
                    charSet.compareTo(CHARSET_720) != 0 &&
                    charSet.compareTo(CHARSET_VISCII) != 0 &&
                    charSet.compareTo(CHARSET_8859_10) != 0 &&
                    charSet.compareTo(CHARSET_8859_13) != 0 &&
                    charSet.compareTo(CHARSET_57002) != 0 &&
                    charSet.compareTo(CHARSET_57003) != 0 &&
                    charSet.compareTo(CHARSET_57004) != 0 &&
                    charSet.compareTo(CHARSET_57005) != 0 &&
                    charSet.compareTo(CHARSET_57006) != 0 &&
                    charSet.compareTo(CHARSET_57007) != 0 &&
                    charSet.compareTo(CHARSET_57008) != 0 &&
                    charSet.compareTo(CHARSET_57009) != 0 &&
                    charSet.compareTo(CHARSET_57010) != 0 &&
                    charSet.compareTo(CHARSET_57011) != 0 &&
                    charSet.compareTo(CHARSET_GB18030) != 0 )
            {
                  isValid = false;
            }      
            
            return isValid;
      }

      /**
       * Called only from the static initializer.
       */
      private static native void initIDs() throws FilterException;

      private native void filterFileToFile(String inputFileName, String outputFileName, String filterDirectory, long filterContext, Object[] configOptions, int nbConfigOptions, String outputCharSet,
                                                   long filterFlags) throws FilterException;

      /**
       * filterTo(OutputStream) and doFilterChunk treat a null return as the end of output.
       */
      private native byte[] filterFileToStream(String inputFileName, String filterDirectory, long filterContext, Object[] configOptions, int nbConfigOptions, boolean setupInputSource, String outputCharSet,
                                                   long filterFlags) throws FilterException;

      private native void filterStreamToFile(byte[] inputData, String outputFileName, String filterDirectory, long filterContext, Object[] configOptions, int nbConfigOptions,
                                                   String outputCharSet, long filterFlags) throws FilterException;

      private native byte[] filterStreamToStream(byte[] inputData, String filterDirectory, long filterContext, Object[] configOptions, int nbConfigOptions, boolean setupInputSource,
                                                   String outputCharSet, long filterFlags) throws FilterException;

      private native void getStreamDocFormatInfo(byte[] inputData, String filterDirectory, long filterContext, String outputCharSet, long filterFlags) throws FilterException;

      private native void getFileDocFormatInfo(String inputFileName, String filterDirectory, long filterContext, String outputCharSet, long filterFlags) throws FilterException;

      private native void getStreamSummaryInfo(byte[] inputData, String filterDirectory, long filterContext, String outputCharSet, long filterFlags) throws FilterException;

      private native void getFileSummaryInfo(String inputFileName, String filterDirectory, long filterContext, String outputCharSet, long filterFlags) throws FilterException;

      /**
       * The canFilter wrappers read a return of 0 as "can filter" and any other value as "cannot".
       */
      private native int canFilterFile(String inputFileName, String filterDirectory, long filterContext,
              String outputCharSet, long filterFlags) throws FilterException;

      private native int canFilterStream(byte[] inputData, String filterDirectory, long filterContext,
              String outputCharSet, long filterFlags) throws FilterException;

      private native boolean canDetermineCharSet(long filterContext, String inputFileName,
              String filterDirectory, String outputCharSet, long filterFlags) throws FilterException;

      private native boolean setReplacementCharacter(long filterContext, String filterDirectory,
              char replChar, String outputCharSet, long filterFlags) throws FilterException;

      private native boolean native_setSourcePassword(long filterContext, String filterDirectory,
              String srcPassword, String outputCharSet, long filterFlags) throws FilterException;

      private native boolean native_setPDFLogicalOrder(long filterContext, String filterDirectory,
              int logicalOrder, String outputCharSet, long filterFlags) throws FilterException;

      private native boolean native_inclRevisionMark(long filterContext, String filterDirectory,
              String outputCharSet, long filterFlags, boolean include) throws FilterException;

      private native boolean setSrcCharSet(long filterContext, String filterDirectory,
              String srcCharSet, String outputCharSet, long filterFlags) throws FilterException;

      private native boolean setTimeOutValue(long filterContext, String filterDirectory,
              long timeOutValue, String outputCharSet, long filterFlags) throws FilterException;

      private native String getTrgCharSet(long filterContext) throws FilterException;

      private native boolean native_isArchiveFile(long filterContext, String filterDirectory,
              String fileName, String outputCharSet, long filterFlags) throws FilterException;

      private native boolean native_isArchiveFileSupported(long filterContext, String filterDirectory,
              String fileName, String outputCharSet, long filterFlags) throws FilterException;

      private native void native_openArchiveFile(long filterContext, String filterDirectory,
              String fileName, String outputCharSet, long filterFlags) throws FilterException;

      private native void native_extractArchivedFile(long filterContext,
              int fileIndex, String outputFileName) throws FilterException;

      private native boolean native_canFilterFileAsContainer(long filterContext, String filterDirectory,
              String fileName, String outputCharSet, long filterFlags) throws FilterException;

      /**
       * Callers pass m_inputData here, so the byte array named fileName carries the document
       * bytes, not a path.
       */
      private native boolean native_canFilterStreamAsContainer(long filterContext, String filterDirectory,
              byte[] fileName, String outputCharSet, long filterFlags) throws FilterException;

      private native void native_openContainerFile(long filterContext, String filterDirectory, String fileName, 
              String outputCharSet, long filterFlags) throws FilterException;

      private native void native_openContainerStream(long filterContext, String filterDirectory, byte[] fileName,
              String outputCharSet, long filterFlags) throws FilterException;

      private native void native_extractContainerFileSubFile(long filterContext, String extractionPath, boolean overwrite,
              int subFileIndex, String fileName) throws FilterException;

      private native void native_extractContainerStreamSubFile(long filterContext, String extractionPath, boolean overwrite,
              int subFileIndex, byte[] fileName) throws FilterException;

      private native byte[] native_getContainerFileContent(long filterContext, String fileName, boolean setupSource) throws FilterException;

      private native byte[] native_getContainerStreamContent(long filterContext, byte[] fileName, boolean setupSource) throws FilterException;

      /**
       * Called only from shutdownFilter and finalize, each time with a non-zero handle.
       */
      private native void closeFilter(long filterContext) throws FilterException;

      private native MetadataInfo[] native_getFileSubFileMetadata(long filterContext, int subFileIndex, int[] metaDataIds,
              int numberOfIds, String fileName, boolean kvMetaData) throws FilterException;

      private native MetadataInfo[] native_getStreamSubFileMetadata(long filterContext, int subFileIndex, int[] metaDataIds,
              int numberOfIds, byte[] streamData, boolean kvMetaData) throws FilterException;

      /**
       * The two extOpenDocument overloads set exactly one of fileName and streamData and pass null
       * for the other.
       */
      private native long native_extOpenDocument(long filterContext, String filterDirectory, String outputCharSet, long filterFlags,
                                                 ExtOpenDocConfig openConfig, String fileName, byte[] streamData) throws FilterException;

      private native void native_extCloseDocument(long filterContext, long docHandle) throws FilterException;            

      private native ExtMainFileInfo native_extGetMainFileInfo(long filterContext, long docHandle) throws FilterException;
      
      private native ExtSubFileInfo native_extGetSubFileInfo(long filterContext, int subFileIndex, long docHandle) throws FilterException;
      
      private native ExtSubFileExtractInfo native_extExtractSubFile(long filterContext, int subFileIndex, ExtSubFileExtractConfig extractConfig, long docHandle) throws FilterException;

      /**
       * metaDataSize is the length of whichever of the two arrays is non-null, or 0 when both are
       * null.
       */
      private native ExtSubFileMetadata native_extGetSubFileMetadata(long filterContext, int subFileIndex, int metaDataSize, String[] metaDataNames,
                                                                     int[] metaDataIds, ExtSubFileMetaConfig metaConfig, long docHandle) throws FilterException;
}
