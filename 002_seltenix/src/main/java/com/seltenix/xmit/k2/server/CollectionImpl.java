/*
 * Fills a collection description from an Xmit input stream. It reads the shared index fields
 * inherited from AbstractIndexImpl, then the fields only a collection has, a list of field names
 * and nested repository records. receiveViaXmit must consume values in exactly the wire order,
 * because any extra or missing read shifts every later value.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
* This class reveals information about a Verity collection.
*
* @see KnowledgeTreeImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see CollectionImpl
*/
public class CollectionImpl extends AbstractIndexImpl {
    public String[] fields;
    public short docAccess;
    public boolean streamFile;
    public short serviceType;
    public RepositoryImpl[] repositories;
    public boolean PEDocEnabled;

    /**
     * Path is read before name, the reverse of the paragraph index reader, so swapping these two
     * reads would quietly exchange the values.
     */
    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        path = xis.readString();
        name = xis.readString();
        locale = xis.readString();
        charSet = xis.readString();
        description = xis.readString();
        streamFile = xis.readBoolean();
        serviceType = xis.readShort();

        // Each field entry is a pair of strings and only the second one is kept. For a count of 2
        // the loop consumes four strings and fields holds the second and fourth. A count of 0
        // gives an empty array.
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

        // Each repository is a new RepositoryImpl filled through readObject, and the array keeps
        // them in stream order.
        length = xis.readInt();
        checkCount(length);
        List<RepositoryImpl> repositoryList = new ArrayList<RepositoryImpl>();
        for (int i = 0; i < length; i++) {
            RepositoryImpl repository = new RepositoryImpl();
            xis.readObject(repository);
            repositoryList.add(repository);
        }
        repositories = repositoryList.toArray(new RepositoryImpl[repositoryList.size()]);

        // This trailing flag is the one value this reader has beyond the knowledge tree layout.
        PEDocEnabled = xis.readBoolean();
    }

    /**
     * A negative count throws IOException before its loop runs, so corrupt input stops the read
     * instead of giving an empty array.
     */
    private static void checkCount(final int count) throws IOException {
        if (count < 0) {
            throw new IOException("Negative element count: " + count);
        }
    }

}
