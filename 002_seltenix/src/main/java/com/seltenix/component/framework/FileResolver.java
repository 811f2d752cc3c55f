/*
 * Locates a configuration file by trying the given path first, then the name returned by
 * Application.getBaseAppFile, and throws ComponentException when neither exists.
 */
package com.seltenix.component.framework;

import java.io.File;

public class FileResolver
{
	public static File getFile(String fileName) throws ComponentException
	{
		File xmlFile = new File(fileName);

		String firstDir = xmlFile.getParent();

		if (!xmlFile.exists())
		{
			String baseFileName = Application.getBaseAppFile(fileName);

			xmlFile = new File(baseFileName);

			String secondDir = xmlFile.getParent();

			if (!xmlFile.exists())
			{
				// When the fallback name equals the original, only one location was searched, so
				// the message names just that directory.
				if (fileName.equals(baseFileName))
					throw new ComponentException("The file '" + xmlFile.getName() + "' could not be found in '" + firstDir + "'. Please make sure VERITY_VCOMPONENTS_CONFIG is set to verity vcomponent default configuration path (verity install path/k2_6/k2/vcomponents/config).");

				throw new ComponentException("The file '" + xmlFile.getName() + "' could not be found in '" + firstDir + "' nor in '" + secondDir + "'.");
			}
		}

		return xmlFile;
	}

	public static String getFileName(String fileName) throws ComponentException
	{
		File xmlFile = new File(fileName);
		
		if (!xmlFile.exists())
		{
			// Unlike getFile, this returns the possibly replaced name rather than a File.
			fileName = Application.getBaseAppFile(fileName);
			
			xmlFile = new File(fileName);
			
			if (!xmlFile.exists())
				throw new ComponentException("the file '" + fileName + "' doesn't exist");
		}
		
		return fileName;
	}
}
