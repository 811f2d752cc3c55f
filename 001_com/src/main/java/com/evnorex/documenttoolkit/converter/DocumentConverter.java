package com.evnorex.documenttoolkit.converter;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * Common interface for all document converters.
 */
public interface DocumentConverter {
	/**
	 * Update properties of the converter.
	 *
	 * @param newProp new properties.
	 */
	public void updateProperties(Properties newProp) throws Exception;
	/**
	 * Convert a docstream file and store it in the output directory
	 *
	 * @param docFile the docstream file to convert.
	 * @param outputPath directory where to write the converted file.
	 * @return a converted file, or null if it can not be converted.
	 */
	public File convert(File docFile, String outputPath) throws Exception;
	/**
	 * Convert a docstream and store it in the output directory
	 *
	 * @param inputStream the inputStream to convert.
	 * @param outputTextFileName name of the output file.
	 * @param outputPath directory where to store the output.
	 * @return a converted file, or null if it can not be converted.
	 */
	public File convert(InputStream inputStream, String outputTextFileName, String outputPath) throws Exception;
	/**
	 * Convert a docstream file and store it in the output directory
	 *
	 * @param docFile the docstream file to convert.
	 */
	public void convert(File docFile) throws Exception;
	/**
	 * Sets the conversion timeout in msec.
	 *
	 * @param timeout timeout value to set.
	 */
	public void setConversionTimeout(long timeout) throws Exception;
}
