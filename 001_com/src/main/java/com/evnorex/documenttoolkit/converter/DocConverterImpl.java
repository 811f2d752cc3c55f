package com.evnorex.documenttoolkit.converter;

public abstract class DocConverterImpl implements DocumentConverter {
	/**
	 * Defaults to the working directory, but setDestination accepts null and stores it unchanged.
	 */
	protected String destination_folder = ".";
	/**
	 * Constructor
	 */
	public DocConverterImpl(String destination) throws Exception {
		setDestination(destination);
	}
	/**
	 * Set the output directory.
	 *
	 * @param path directory where to store the output.
	 */
	public void setDestination(String path) {
		destination_folder = path;
	}
	/**
	 * Retreive the destination folder.
	 *
	 * @return The destination folder.
	 */
	public String getDestination() {
		return destination_folder;
	}
}
