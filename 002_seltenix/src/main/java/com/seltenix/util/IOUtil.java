package com.seltenix.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A collection of utility methods that assist with processing data from
 * InputStreams and OutputStreams.
 */
public final class IOUtil
{
    /**
     * No instances are made; every method here is static.
     */
    private IOUtil() {}


    /**
     * <p>Does our best to make sure the OutputStream has been closed.</p>
     * @param os the OutputStream to shutdown.
     */
    public static void shutdownStream(final OutputStream os)
    {
        // Don't do anything if it's null
        if (null == os)
        {
            // Null is accepted and ignored, so this can be called in cleanup code whether or not
            // the stream was ever opened.
            return;
        }
        try
        {
            // Any IOException from close is swallowed and never rethrown, so a failed close goes
            // unreported to the caller.
            os.close();
        }
        catch (IOException ioe)
        {
            // Nothing to do.
        }
    }


    /**
     * <p>Does our best to make sure the InputStreams has been closed.</p>
     * @param inStream the InputStreams to shutdown.
     */
    public static void shutdownStream(final InputStream inStream)
    {
        // Don't do anything if it's null
        if (null == inStream)
        {
            // Null is accepted and ignored, the same as the OutputStream overload.
            return;
        }
        try
        {
            // A failure on close is swallowed; this method never throws.
            inStream.close();
        }
        catch (IOException ioe)
        {
            // There's nothing we can do
        }
    }


    /**
     * Copies the contents of an InputStream to an OutputStream.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * Uses a buffer size of 4096
     * @param from the input stream to copy from
     * @param to the output stream to copy to
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     * @see java.io.OutputStream
     */
    public static void copy(final InputStream from, final OutputStream to)
            throws IOException
    {
        // 4096 is the buffer size used by every overload here that takes no size.
        copy(from, to, 4096);
    }


    /**
     * Copies the contents of an InputStream to an OutputStream.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param from the input stream to copy from
     * @param to the output stream to copy to
     * @param bufferSize the number of bytes to read at a time
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     * @see java.io.OutputStream
     */
    public static void copy(final InputStream from,
                            final OutputStream to,
                            final int bufferSize)
            throws IOException
    {
        // bufferSize must be positive. A negative size throws NegativeArraySizeException, and a
        // zero-length buffer makes read return 0 every time, so the loop below never ends.
        final byte[] buffer = new byte[bufferSize];
        // read returns -1 only at end of stream. Any other count, including a short read, is
        // written as is, so the output matches the input byte for byte. Neither stream is flushed
        // or closed here.
        int bytesRead = 0;

        // Read the data
        while (-1 != (bytesRead = from.read(buffer)))
        {
            // Write it back out
            to.write(buffer, 0, bytesRead);
        }
    }


    /**
     * Copies the contents of a Reader to a Writer.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * Uses a buffer size of 4096
     * @param reader the reader to copy from
     * @param writer the writer to copy to
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     * @see java.io.Writer
     */
    public static void copy(final Reader reader, final Writer writer)
            throws IOException
    {
        copy(reader, writer, 4096);
    }


    /**
     * Copies the contents of a Reader to a Writer.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the reader to copy from
     * @param writer the writer to copy to
     * @param bufferSize the number of characters to read at a time
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     * @see java.io.Writer
     */
    public static void copy(final Reader reader,
                            final Writer writer,
                            final int bufferSize)
            throws IOException
    {
        // bufferSize must be positive for the same reason as the byte version: a zero-length array
        // makes read return 0 forever.
        final char[] buffer = new char[bufferSize];
        // The loop ends only on -1. The writer is not flushed, so a buffered writer may still hold
        // the last characters when this returns.
        int bytesRead = 0;

        // Read the data
        while (-1 != (bytesRead = reader.read(buffer)))
        {
            // Write it back out
            writer.write(buffer, 0, bytesRead);
        }
    }


    /**
     * Copies the contents of an InputStream to a Writer.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param is the InputStream to copy from
     * @param writer the writer to copy to
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     * @see java.io.Writer
     */
    public static void copy(final InputStream is, final Writer writer)
            throws IOException
    {
        copy(is, writer, 4096);
    }


    /**
     * Copies the contents of an InputStream to a Writer.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param is the InputStream to copy from
     * @param writer the writer to copy to
     * @param bufferSize the number of bytes to read at a time
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     * @see java.io.Writer
     */
    public static void copy(final InputStream is, final Writer writer,
                            final int bufferSize)
            throws IOException
    {
        // This InputStreamReader decodes with the platform default charset, so the same bytes can
        // give different text on another machine. The reader is not closed, so is stays open.
        copy( new InputStreamReader(is), writer, bufferSize );
    }


    /**
     * Copies the contents of an InputStream to a Writer.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param is the InputStream to copy from
     * @param writer the writer to copy to
     * @param enc character encoding
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     * @see java.io.Writer
     */
    public static void copy(final InputStream is, final Writer writer,
                            final String enc)
            throws IOException
    {
        // An unknown encoding name throws UnsupportedEncodingException, which is an IOException,
        // before anything is read. The 4096 default buffer size applies.
        copy( new InputStreamReader(is, enc), writer );
    }


    /**
     * Copies the contents of an InputStream to a Writer.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param is the InputStream to copy from
     * @param writer the writer to copy to
     * @param enc character encoding
     * @param bufferSize the number of bytes to read at a time
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     * @see java.io.Writer
     */
    public static void copy(final InputStream is, final Writer writer,
                            final String enc, final int bufferSize)
            throws IOException
    {
        // Same as above, with the caller's buffer size.
        copy( new InputStreamReader(is, enc), writer, bufferSize );
    }


    /**
     * Returns the contents of an InputStream as a String.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param input the InputStream to copy from
     * @return the contents of input
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     */
    public static String toString(final InputStream input)
            throws IOException
    {
        return toString( input, 4096 );
    }


    /**
     * Returns the contents of an InputStream as a String.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param input the InputStream to copy from
     * @param bufferSize the number of bytes to read at a time
     * @return the contents of input
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     */
    public static String toString(final InputStream input,
                                  final int bufferSize)
            throws IOException
    {
        // StringWriter lives in memory and needs no close. The whole stream ends up held in memory
        // as one String.
        final StringWriter output = new StringWriter();
        // Decoding uses the platform default charset.
        copy( input, output, bufferSize );

        return output.toString();
    }


    /**
     * Returns the contents of an InputStream as a String.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param input the InputStream to copy from
     * @param enc the character encoding of input
     * @return the contents of input
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     */
    public static String toString(final InputStream input,
                                  final String enc)
            throws IOException
    {
        return toString( input, enc, 4096 );
    }


    /**
     * Returns the contents of an InputStream as a String.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param input the InputStream to copy from
     * @param enc the character encoding of input
     * @param bufferSize the number of bytes to read at a time
     * @return the contents of input
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     */
    public static String toString(final InputStream input,
                                  final String enc,
                                  final int bufferSize)
            throws IOException
    {
        // Decoding uses enc here, so the result does not depend on the platform default.
        final StringWriter output = new StringWriter();
        copy( input, output, enc, bufferSize );

        return output.toString();
    }


    /**
     * Returns the contents of an InputStream as a byte[].
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param input the InputStream to copy from
     * @return the contents of input
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     */
    public static byte[] toByteArray(final InputStream input)
            throws IOException
    {
        return toByteArray( input, 4096 );
    }


    /**
     * Returns the contents of an InputStream as a byte[].
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param input the InputStream to copy from
     * @param bufferSize the number of bytes to read at a time
     * @return the contents of input
     * @exception IOException if an I/O error occurs.
     * @see java.io.InputStream
     */
    public static byte[] toByteArray(final InputStream input,
                                     final int bufferSize)
            throws IOException
    {
        // The whole input is held in memory, and toByteArray then copies it once more into the
        // returned array.
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy( input, output, bufferSize );

        return output.toByteArray();
    }


    /**
     * Copies the contents of a Reader to an OutputStream.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the Reader to copy from
     * @param os the OutputStream to copy to
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     * @see java.io.OutputStream
     */
    public static void copy(final Reader reader, final OutputStream os)
            throws IOException
    {
        copy( reader, os, 4096 );
    }


    /**
     * Copies the contents of a Reader to an OutputStream.
     * Note that neither of the streams are closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the Reader to copy from
     * @param os the OutputStream to copy to
     * @param bufferSize the number of characters to read at a time
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     * @see java.io.OutputStream
     */
    public static void copy(final Reader reader,
                            final OutputStream os,
                            final int bufferSize)
            throws IOException
    {
        // The writer encodes with the platform default charset and keeps encoded bytes in its own
        // buffer until flushed.
        final OutputStreamWriter output = new OutputStreamWriter( os );
        copy( reader, output, bufferSize );
        // Without this flush the last chunk can stay in the writer's buffer and never reach os.
        // Flushing rather than closing leaves os open for the caller.
        output.flush();
    }


    /**
     * Returns the contents of a Reader as a String.
     * Note that the Reader is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the Reader to read from
     * @return the contents of reader
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     */
    public static String toString(final Reader reader) throws IOException
    {
        return toString( reader, 4096 );
    }


    /**
     * Returns the contents of a Reader as a String.
     * Note that the Reader is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the Reader to read from
     * @param bufferSize the number of characters to read at a time
     * @return the contents of reader
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     */
    public static String toString(final Reader reader, final int bufferSize)
            throws IOException
    {
        // The whole Reader content is held in memory.
        final StringWriter output = new StringWriter();
        copy( reader, output, bufferSize );    

        return output.toString();
    }


    /**
     * Returns the contents of a Reader as a byte[].
     * Note that the Reader is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the Reader to read from
     * @return the contents of reader
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     */
    public static byte[] toByteArray(final Reader reader) throws IOException
    {
        return toByteArray( reader, 4096 );
    }


    /**
     * Returns the contents of a Reader as a byte[].
     * Note that the Reader is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param reader the Reader to read from
     * @param bufferSize the number of characters to read at a time
     * @return the contents of reader
     * @exception IOException if an I/O error occurs.
     * @see java.io.Reader
     */
    public static byte[] toByteArray(final Reader reader,
                                     final int bufferSize)
            throws IOException
    {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Characters are encoded with the platform default charset, so the byte count can vary:
        // "é" is two bytes in UTF-8 and one in ISO-8859-1.
        copy( reader, output, bufferSize );

        return output.toByteArray();
    }


    /**
     * Copies the contents of a String to an OutputStream.
     * Note that the OutputStream is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param str the String to copy from.
     * @param output the OutputStream to copy to.
     * @exception IOException if an I/O error occurs.
     * @see java.lang.String
     * @see java.io.OutputStream
     */
    public static void copy(final String str, final OutputStream output)
            throws IOException
    {
        copy( str, output, 4096 );
    }


    /**
     * Copies the contents of a String to an OutputStream.
     * Note that the OutputStream is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param str the String to copy from.
     * @param output the OutputStream to copy to.
     * @param bufferSize the size of the buffer
     * @exception IOException if an I/O error occurs.
     * @see java.lang.String
     * @see java.io.OutputStream
     */
    public static void copy(final String str, final OutputStream output,
                            final int bufferSize)
            throws IOException
    {
        final StringReader sr = new StringReader(str);
        // Encoding uses the platform default charset.
        final OutputStreamWriter osWriter = new OutputStreamWriter(output);

        copy(sr,osWriter,bufferSize);
        // This flush is what pushes the encoded bytes into output; without it they can remain in
        // osWriter. output itself is not closed.
        osWriter.flush();
    }


    /**
     * Copies the contents of a String to a Writer.
     * Note that the Writer is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param str the String to copy from.
     * @param writer the Writer to copy to.
     * @exception IOException if an I/O error occurs.
     * @see java.lang.String
     * @see java.io.Writer
     */
    public static void copy(final String str, final Writer writer)
            throws IOException
    {
        // The whole String is written in one call with no buffer of its own, and the writer is not
        // flushed.
        writer.write(str);
    }


    /**
     * Buffered copy of an InputStream to an OutputStream using
     * the default buffer size.
     * @param is the InputStream to copy from
     * @param os the OutputStream to copy to
     * @exception IOException if an I/O error occurs.
     * @see java.io.BufferedInputStream
     * @see java.io.BufferedOutputStream
     */
    public static void bufferedCopy(final InputStream is,
                                    final OutputStream os)
            throws IOException
    {
        // These wrappers add a second buffer layer on top of the 4096-byte array used by copy.
        final BufferedInputStream bis = new BufferedInputStream(is);
        final BufferedOutputStream bos = new BufferedOutputStream(os);
        IOUtil.copy(bis, bos);
        // The flush moves the bytes still held in bos down to os. bis and bos are not closed, so
        // is and os stay open.
        bos.flush();
    }
    

    /**
     * Returns the contents of a String as a byte[].
     * The bytes returned are in the 'default' encoding.
     * @param str the String to copy from
     * @return the contents of str
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static byte[] toByteArray( final String str ) throws IOException
    {
        // Characters the default charset cannot represent are replaced by the encoder instead of
        // raising an error.
        return toByteArray( str, 4096 );
    }


    /**
     * Returns the contents of a String as a byte[].
     * The bytes returned are in the 'default' encoding.
     * @param str the String to copy from
     * @param bufferSize the size to make the internal buffer.
     * @return the contents of str
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static byte[] toByteArray( final String str,
                                      final int bufferSize )
        throws IOException
    {
        // In-memory stream; nothing needs closing.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy( str, baos, bufferSize );
        return baos.toByteArray();
    }


    /**
     * Copies the contents of a byte array to a writer.
     * The bytes are decoded in the 'default' encoding.
     * Note that the Writer is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param bytes the array of bytes to copy from
     * @param writer the Writer to copy to
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static void copy( final byte[] bytes, final Writer writer )
            throws IOException
    {
        copy( bytes, writer, 4096 );
    }


    /**
     * Copies the contents of a byte array to a writer. The bytes are decoded
     * in the 'default' encoding. Note that the Writer is not closed when this
     * method returns, leaving that decision up to the calling process.
     * 
     * @param bytes the array of bytes to copy from
     * @param writer the writer to copy to
     * @param bufferSize
     *            the size of the buffered used when reading
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static void copy( final byte[] bytes, final Writer writer,
                             final int bufferSize )
            throws IOException
    {
        // The bytes are decoded with the platform default charset. This in-memory stream needs no
        // close.
        final InputStream is = new ByteArrayInputStream( bytes );
        copy( is, writer, bufferSize );            
    }


    /**
     * Copies the contents of a byte array to a writer.
     * Note that the Writer is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param bytes the array of bytes to copy from
     * @param writer the Writer to copy to
     * @param enc the encoding
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static void copy( final byte[] bytes, final Writer writer,
                             final String enc )
            throws IOException
    {
        // An unknown enc throws UnsupportedEncodingException before any output is written.
        final InputStream is = new ByteArrayInputStream( bytes );
        copy( is, writer, enc );
    }


    /**
     * Copies the contents of a byte array to a writer. The bytes are decoded
     * using the specified encoding. Note that the Writer is not closed when
     * this method returns, leaving that decision up to the calling process.
     * 
     * @param bytes the array of bytes to copy from
     * @param writer the writer to copy to
     * @param enc the character set encoding to use for bytes
     * @param bufferSize
     *            the size of the buffered used when reading
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static void copy( final byte[] bytes, final Writer writer,
                             final String enc, final int bufferSize )
            throws IOException
    {
        // Decoding uses enc, so the result does not depend on the platform default.
        final InputStream is = new ByteArrayInputStream( bytes );
        copy( is, writer, enc, bufferSize );            
    }


    /**
     * Returns the contents of a byte[] as a String.
     * The bytes are decoded in the 'default' encoding.
     * @param bytes the byte[] to copy from
     * @return the contents of bytes
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static String toString( final byte[] bytes ) throws IOException
    {
        return toString( bytes, 4096 );
    }


    /**
     * Returns the contents of a byte[] as a String.
     * The bytes are decoded in the 'default' encoding.
     * @param bytes the byte[] to copy from
     * @param bufferSize the size to make the internal buffer.
     * @return the contents of bytes
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static String toString( final byte[] bytes,
                                   final int bufferSize )
            throws IOException
    {
        final StringWriter output = new StringWriter();
        // Decodes with the platform default charset.
        copy( bytes, output, bufferSize );
        return output.toString();
    }


    /**
     * Returns the contents of a byte[] as a String.
     * The bytes returned are decoded using the specified encoding.
     * @param bytes the byte[] to copy from
     * @param enc the encoding in which to interpret the bytes.
     * @return the contents of bytes
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static String toString( final byte[] bytes,
                                   final String enc )
            throws IOException
    {
        return toString( bytes, enc, 4096 );
    }


    /**
     * Returns the contents of a byte[] as a String.
     * The bytes returned are decoded using the specified encoding.
     * @param bytes the byte[] to copy from
     * @param enc the encoding in which to interpret the bytes.
     * @param bufferSize the size to make the internal buffer.
     * @return the contents of bytes
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static String toString( final byte[] bytes,
                                   final String enc,
                                   final int bufferSize )
            throws IOException
    {
        final StringWriter output = new StringWriter();
        // Decodes with enc; an unknown name throws UnsupportedEncodingException.
        copy( bytes, output, enc, bufferSize );
        return output.toString();
    }


    /**
     * Copies the contents of a byte[] to an OutputStream.
     * Note that the OutputStream is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param bytes the byte[] to copy from.
     * @param output the OutputStream to copy to.
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static void copy( final byte[] bytes,
                             final OutputStream output )
            throws IOException
    {
        copy( bytes, output, 4096 );
    }


    /**
     * Copies the contents of a byte[] to an OutputStream.
     * Note that the OutputStream is not closed when this method
     * returns, leaving that decision up to the calling process.
     * @param bytes the byte[] to copy from.
     * @param output the OutputStream to copy to.
     * @param bufferSize the size of the internal buffer.
     * @exception IOException if an I/O error occurs.
     * @see java.io.OutputStream
     */
    public static void copy( final byte[] bytes,
                             final OutputStream output,
                             final int bufferSize )
            throws IOException
    {
        // The whole array is written in a single call, with no chunking and no flush.
        output.write( bytes );
    }
}
