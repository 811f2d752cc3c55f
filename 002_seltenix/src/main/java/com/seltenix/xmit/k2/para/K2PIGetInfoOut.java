package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

/**
 * Reply to a PI info call (1003). Like ParaIndexImpl: collection alias and path, PI path,
 * description, locale, charset, last update (milliseconds as text, empty for none), thread
 * count and state; then four groups of property sets (bucket sets, taxonomies, enabled topic
 * sets, VDK field maps), each an unsigned short count of sets, each set an unsigned short count
 * of name and value pairs.
 */
public class K2PIGetInfoOut extends RPCOut {
    public Properties[] _bucketSetDefs;
    public Properties[] _taxDefs;
    public Properties[] _tsDefs;
    public Properties[] _vdkFields;
    public String _collAlias;
    public String _collPath;
    public String _piPath;
    public Date   _lastUpdate;
    public String _description;
    public String _locale;
    public String _charSet;
    public short  _numThreads;
    public short  _state;

    private static Properties[] readDefs(XmitInputStream xis) throws IOException, StreamException {
	// Each count is an unsigned short, so a group holds at most 65535 sets and each set holds at
	// most 65535 pairs.
	Properties[] defs = new Properties[xis.readUShort()];
	for (int i = 0; i < defs.length; i++) {
	    defs[i] = new Properties();
	    int n = xis.readUShort();
	    for (int j = 0; j < n; j++) {
		String name = xis.readString();
		// The name is read before its value. A repeated name in one set keeps the last value.
		defs[i].put(name, xis.readString());
	    }
	}
	return defs;
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
	_collAlias = xis.readString();
	_collPath = xis.readString();
	_piPath = xis.readString();
	_description = xis.readString();
	_locale = xis.readString();
	_charSet = xis.readString();
	String update = xis.readString();
	// Null or empty text gives no date. Otherwise the trimmed text is read as milliseconds, for
	// example " 1000" gives 1000. Text that is not a number throws NumberFormatException.
	_lastUpdate = (update == null || update.length() == 0) ? null : new Date(Long.parseLong(update.trim()));
	_numThreads = xis.readShort();
	_state = xis.readShort();
	// The four groups are read in a fixed order. Reordering these calls would put each group into
	// the wrong field.
	_bucketSetDefs = readDefs(xis);
	_taxDefs = readDefs(xis);
	_tsDefs = readDefs(xis);
	_vdkFields = readDefs(xis);
    }
}
