/*
 * Fills a knowledge tree description from an Xmit input stream, using the same wire layout as
 * CollectionImpl up to the repository list. It does not read the trailing flag that CollectionImpl
 * reads last. Values must be read in stream order, because one read too many or too few misaligns
 * the rest of the enclosing server record.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
* This class reveals information about a Verity knowledge tree.
*
* @see CollectionImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see KnowledgeTreeImpl
*/
public class KnowledgeTreeImpl extends AbstractIndexImpl {
    public String[] fields;
    public short docAccess;
    public boolean streamFile;
    public short serviceType;
    public RepositoryImpl[] repositories;

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        path = xis.readString();
        name = xis.readString();
        locale = xis.readString();
        charSet = xis.readString();
        description = xis.readString();
        streamFile = xis.readBoolean();
        serviceType = xis.readShort();

        // Field entries arrive as string pairs and the first string of each pair is thrown away. A
        // count of 3 consumes six strings and yields three field names.
        int length = xis.readInt();
        checkCount(length);
        List<String> fieldList = new ArrayList<String>();
        for (int i = 0; i < length; i++) {
            // the field key is read but not kept
            xis.readString();
            fieldList.add(xis.readString());
        }
        fields = fieldList.toArray(new String[fieldList.size()]);

        numThreads = xis.readShort();
        state = xis.readShort();
        docAccess = xis.readShort();

        // The repository count reuses length and is checked again, because it comes from a
        // separate int on the stream.
        length = xis.readInt();
        checkCount(length);
        List<RepositoryImpl> repositoryList = new ArrayList<RepositoryImpl>();
        for (int i = 0; i < length; i++) {
            RepositoryImpl repository = new RepositoryImpl();
            xis.readObject(repository);
            repositoryList.add(repository);
        }
        repositories = repositoryList.toArray(new RepositoryImpl[repositoryList.size()]);

    }

    /**
     * Throws IOException for a negative count, so corrupt input fails with an error instead of
     * producing an empty array.
     */
    private static void checkCount(final int count) throws IOException {
        if (count < 0) {
            throw new IOException("Negative element count: " + count);
        }
    }

}
