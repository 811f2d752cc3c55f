package com.seltenix.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileHelper
{
    /**
     * Creates the file, and the folders above it that do not exist yet.
     *
     * @param file the file to create
     * @return false if the file already existed
     * @throws IOException if the file cannot be created
     */
    public static boolean createNewFile(File file) throws IOException
    {
        // getAbsoluteFile first, so a bare name such as "a.txt" gets the working directory as its
        // parent instead of null.
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        return file.createNewFile();
    }
}
