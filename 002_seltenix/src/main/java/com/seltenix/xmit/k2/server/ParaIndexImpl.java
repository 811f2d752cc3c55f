/*
 * Fills a paragraph index description from an Xmit input stream and then answers lookups by
 * definition name. receiveViaXmit reads the shared index fields, collection and tree names with
 * their paths, and then four sections of definitions. Each definition is a set of string key/value
 * pairs, stored as a Properties object under its name entry. The four getters only look up those
 * maps, so receiveViaXmit has to run before any of them.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
* This class reveals information about a Verity paragraph index.
*
* @see KnowledgeTreeImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see ParaIndexImpl
* @see CollectionImpl
*/
public class ParaIndexImpl extends AbstractIndexImpl {
    public String  _lastUpdate;
    public String  _coll;
    public String  _collPath;
    public String  _tree;
    public String  _treePath;
    public Hashtable _bsDefHash;
    public Hashtable _taxDefHash;
    public Hashtable _vdkFieldHash;
    public Hashtable _tsDefHash;
    public String[] _fields;

    /**
     * The key is read before the value because Java evaluates method arguments from left to right.
     * Each of the n iterations consumes two strings.
     */
    public void receiveFieldArray(final XmitInputStream xis, int n, Hashtable ht) throws IOException {
        for (int j = 0; j < n; j++) {
            ht.put(xis.readString(), xis.readString());
        }
    }

    /**
     * Returns null when no bucket set definition has that name. Before receiveViaXmit runs, the
     * map is null and this call throws NullPointerException. The same holds for the three getters
     * below.
     */
    public Properties getBucketSetDef(final String s) {
        Properties properties = (Properties)_bsDefHash.get(s);
        return properties;
    }

    public Properties getTaxDef(final String s) {
        Properties properties = (Properties)_taxDefHash.get(s);
        return properties;
    }

    public Properties getVdkField(final String s) {
        Properties  properties = (Properties)_vdkFieldHash.get(s);
        return properties;
    }

    public Properties getTsDef(final String s) {
        Properties properties = (Properties)_tsDefHash.get(s);
        return properties;
    }

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        int n;

        // Name is read before path here, the reverse of the collection and tree readers.
        name = xis.readString();
        path = xis.readString();
        _coll = xis.readString();
        _collPath = xis.readString();
        _tree = xis.readString();
        _treePath = xis.readString();
        locale = xis.readString();
        charSet = xis.readString();
        description = xis.readString();
        _lastUpdate = xis.readString();
        numThreads = xis.readShort();
        state = xis.readShort();

        // The maps are created anew on each read, so definitions from an earlier read do not carry
        // over.
        _bsDefHash = new Hashtable();
        _tsDefHash = new Hashtable();
        _taxDefHash = new Hashtable();
        _vdkFieldHash = new Hashtable();

        // Each definition starts with its own pair count. Two definitions with 3 and 1 pairs
        // consume 6 + 2 strings after their counts. A later definition with the same name replaces
        // an earlier one. A definition with no name entry makes Hashtable.put throw
        // NullPointerException.
        n = xis.readUShort();
        for (int j = 0; j < n; j++) {
            Properties properties = new Properties();

            int nbuis = xis.readUShort();

            for (int i = 0; i < nbuis; i++)
                properties.put(xis.readString(), xis.readString());
            _bsDefHash.put(properties.get("name"), properties);
        }

        // The second section fills _taxDefHash in the same layout.
        n = xis.readUShort();
        for (int j = 0; j < n; j++) {
            Properties property = new Properties();

            int nbuis1 = xis.readUShort();

            for (int i = 0; i < nbuis1; i++) {
                property.put(xis.readString(), xis.readString());
            }
                _taxDefHash.put(property.get("name"), property);
        }

        // The third section fills _tsDefHash, not the vdk map. The stream order is therefore
        // bucket set, tax, ts, then vdk field.
        n = xis.readUShort();
        for (int j = 0; j < n; j++) {
            Properties property1 = new Properties();

            int nbuis2 = xis.readUShort();

            for (int i = 0; i < nbuis2; i++) {
                property1.put(xis.readString(), xis.readString());
            }
                    _tsDefHash.put(property1.get("name"), property1);
        }

        // The last section fills _vdkFieldHash, which getVdkField reads.
        n = xis.readUShort();
        for (int j = 0; j < n; j++) {
            Properties property2 = new Properties();

            int nbuis3 = xis.readUShort();

            for (int i = 0; i < nbuis3; i++) {
                property2.put(xis.readString(), xis.readString());
            }
                    _vdkFieldHash.put(property2.get("name"), property2);
        }

    }


    public ParaIndexImpl() {
        super();
    }
}
