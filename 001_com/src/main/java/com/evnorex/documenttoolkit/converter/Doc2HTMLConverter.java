package com.evnorex.documenttoolkit.converter;

import com.evnorex.documenttoolkit.converter.properties.PropertiesManager;
import com.seltenix.api.export.HtmlExport;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * Wraps the HTML exporter held as an untyped Object; every convert method does nothing when it is
 * null, so the class still works where the exporter is absent.
 */
public class Doc2HTMLConverter extends DocConverterImpl implements DocumentConverter {
	private Object verity_exporter = null;
	private PropertiesManager propertiesManager;
	private static boolean ignoreFilters;

	static {
		// Loading is only a probe: a missing class is reported once per class load and does not
		// fail it, so construction still decides per instance whether filters are used.
		try {
			// touch the System class loader before loading the exporter class
			System.class.getClassLoader();
			ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.export.HtmlExport");
		} catch(Exception e) {
			System.out.println("HTML filters are not available. Documents will not be converted.");
		}
		// Filters start enabled; setIgnoreFilters(true) must be called before constructing a
		// converter to have any effect.
		ignoreFilters = false;
	}

	/**
	 * Constructor.
	 * Use this version of the constructor if the properties file is stored in the location relative to the package.
	 */
	public Doc2HTMLConverter() throws Exception {
		// This constructor never consults ignoreFilters, so it loads the exporter even when
		// filters are disabled.
		super(".");
		propertiesManager = new PropertiesManager();
		propertiesManager.read();
		// Throws before the exporter is touched, so a missing exe_path_html fails construction
		// even where filters are absent.
		validateProperties();
		// Try to instantiate an object of Verity exporter.
		try {
			System.class.getClassLoader();
			Class klass = ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.export.HtmlExport");
			verity_exporter = klass.newInstance();
		} catch(Exception e) {
			System.out.println("HTML filters are not available. Documents will not be converted.");
			// Leaves verity_exporter null, which every convert method treats as "skip conversion".
			return;
		}
		String iniFile = propertiesManager.getProperties().getProperty("export_inifile");
		// An empty or absent export_inifile leaves the exporter's own ini setting in place.
		if(iniFile != null && iniFile.length() > 0)
			((HtmlExport)verity_exporter).setIniFileName(iniFile);
		((HtmlExport)verity_exporter).setExportDirectory(propertiesManager.getProperties().getProperty("exe_path_html"));
	}

	/**
	 * Method to ignore setting up the verity exporter.
	 */
	public static void setIgnoreFilters(boolean val) {
		ignoreFilters = val;
	}

	/**
	 * Constructor.
	 * @param destination the output directory
	 * @throws Exception
	 */
	public Doc2HTMLConverter(String destination) throws Exception {
		super(destination);
		propertiesManager = new PropertiesManager();
		propertiesManager.read();
		validateProperties();
		// Try to instantiate an object of Verity exporter.
		try {
			// Routed through the catch so a disabled converter ends in the same null-exporter
			// state as a missing one.
			if(ignoreFilters) throw new Exception("ignoreFilters is true.");
			System.class.getClassLoader();
			Class klass = ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.export.HtmlExport");
			verity_exporter = klass.newInstance();
			System.out.println("HTML filters are present and enabled. Documents will be converted.");
		} catch(Exception e) {
			System.out.println("HTML filters are not available or are disabled. Documents will not be converted.");
			return;
		}
		String iniFile = propertiesManager.getProperties().getProperty("export_inifile");
		if(iniFile != null && iniFile.length() > 0)
			((HtmlExport)verity_exporter).setIniFileName(iniFile);
		((HtmlExport)verity_exporter).setExportDirectory(propertiesManager.getProperties().getProperty("exe_path_html"));
	}

	/**
	 * Constructor.
	 * @param properties
	 * @throws Exception
	 */
	public Doc2HTMLConverter(Properties properties) throws Exception {
		super(".");
		propertiesManager = new PropertiesManager(properties);
		validateProperties();
		// The destination passed to super is replaced here, so html_output_path wins; if that key
		// is absent the destination becomes null.
		setDestination(properties.getProperty("html_output_path"));
		// Try to instantiate an object of Verity exporter.
		try {
			if(ignoreFilters) throw new Exception("ignoreFilters is true.");
			System.class.getClassLoader();
			Class klass = ClassLoader.getSystemClassLoader().loadClass("com.seltenix.api.export.HtmlExport");
			verity_exporter = klass.newInstance();
			System.out.println("HTML filters are present and enabled. Documents will be converted.");
		} catch(Exception e) {
			System.out.println("HTML filters are not available or are disabled. Documents will not be converted.");
			return;
		}
		String iniFile = propertiesManager.getProperties().getProperty("export_inifile");
		if(iniFile != null && iniFile.length() > 0)
			((HtmlExport)verity_exporter).setIniFileName(iniFile);
		((HtmlExport)verity_exporter).setExportDirectory(propertiesManager.getProperties().getProperty("exe_path_html"));
	}

	/**
	 * Update the converter properties using new given properties
	 * @param properties the new properties to set on the converter
	 * @throws Exception
	 */
	public synchronized void updateProperties(Properties properties) throws Exception {
		// Changes to export_inifile or exe_path_html are not pushed to an existing exporter; only
		// validation and the destination are refreshed.
		propertiesManager.setProperties(properties);
		validateProperties();
		// A missing html_output_path sets the destination to null, giving output names that begin
		// with "null/".
		setDestination(properties.getProperty("html_output_path"));
	}

	/**
	 * Convert the file to html
	 * @param docFile a file to be converted to html
	 * @return the converted file, or null if the HTML filters are not available
	 * @throws Exception if the conversion fails
	 */
	public synchronized File convert(File docFile, String outputPath) throws Exception {
		if(verity_exporter == null) return null;
		// Export the docstream to html file
		// Compose the text file name by appending '.html' to the input file name
		if(outputPath == null) outputPath = destination_folder;
		String outputFileName = outputPath + "/" + docFile.getName() + ".html";
		((HtmlExport)verity_exporter).setInputSource(docFile.getAbsolutePath());
		((HtmlExport)verity_exporter).convertTo(outputFileName);
		File htmlFile = new File(outputFileName);
		return htmlFile;
	}
	/**
	 * Convert the stream to html
	 * @param inputStream a stream to be converted to html
	 * @return the converted file, or null if the HTML filters are not available
	 * @throws Exception if the conversion fails
	 */
	public synchronized File convert(InputStream inputStream, String htmlFileName, String outputPath) throws Exception {
		if(verity_exporter == null) return null;
		// Export the docstream to html file
		if(outputPath == null) outputPath = destination_folder;
		// The name is used as given, with no ".html" suffix added.
		String outputFileName = outputPath + "/" + htmlFileName;
		((HtmlExport)verity_exporter).setInputSource(inputStream);
		((HtmlExport)verity_exporter).convertTo(outputFileName);
		File htmlFile = new File(outputFileName);
		return htmlFile;
	}
	/**
	 * Convert the file to html
	 * @param docFile a file to be converted to html
	 * @throws Exception if the conversion fails
	 */
	public synchronized void convert(File docFile) throws Exception {
		if(verity_exporter == null) return;
		// Export the docstream to html file
		// Compose the text file name by appending '.html' to the input file name
		String outputFileName = this.getDestination() + "/" + docFile.getName() + ".html";
		((HtmlExport)verity_exporter).setInputSource(docFile.getAbsolutePath());
		((HtmlExport)verity_exporter).convertTo(outputFileName);
		File htmlFile = new File(outputFileName);
	}
	/**
	 * Validate the properties.
	 * @throws Exception if the property exe_path_html is missing or empty.
	 */
	public void validateProperties() throws Exception {
		// Both null and empty values count as missing.
		if(propertiesManager.getProperties().getProperty("exe_path_html") == null ||
		   propertiesManager.getProperties().getProperty("exe_path_html").equals(""))
			throw new Exception("Property exe_path_html missing");
	}

	/**
	 * Set the file convertion timeout. Has no effect for the HTML converter.
	 * @param timeout to set, in msec.
	 */
	public synchronized void setConversionTimeout(long timeout) throws Exception {
	}

}
