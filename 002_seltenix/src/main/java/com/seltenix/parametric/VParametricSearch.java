package com.seltenix.parametric;

import com.seltenix.context.Context;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.parametric.server.ServerInformation;
import com.seltenix.parametric.server.impl.ServerInfoImpl;
import com.seltenix.parametric.view.impl.UnspecifiedEnumException;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.SearchContext;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.k2.K2ServiceRegistry;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.server.ServerGetInfoArg;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.io.IOException;
import java.io.Serializable;

/**
 * <code>VParametricSearch</code> provides searching capabilities and related API for dynamic result sets
 *
 * @see DocumentSearcher
 */
public class VParametricSearch extends PISearchContext implements Serializable, SearchContext {
	/**
	 * constants defining K2 scoring precision
	 */
	public final static int K2ScorePrecision_1bit = 2;
	public final static int K2ScorePrecision_8bit = 1;
	public final static int K2ScorePrecision_16bit = 0;
	public final static int K2ScorePrecision_32bit = -1;

	/**
	 * Starts with no context, so any later call that reads ctx depends on the superclass accepting
	 * a null Context.
	 */
	public VParametricSearch() {
		this(null);
	}

	public VParametricSearch(Context ctx) {
		super(ctx);
	}

	public void setRemoteContext(RemoteContext ctx) {
		this.ctx.setContext(ctx);
	}


	/**
	 * Gets information on all servers that form the k2 virtual server. If this is a local collection,
	 * null is returned.
	 *
	 * @return ServerInformation array
	 * @throws ParametricException, ParametricIOException
	 */
	public ServerInformation[] getServerInfo() throws ParametricException, ParametricIOException {
		// Only a RemoteContext can reach the K2 servers, so a local search context falls through
		// to the null return.
		Context search_ctx = ctx.getSearchContext();
		if (search_ctx instanceof RemoteContext) {
			try {
				ServerGetInfoOut out = null;
				ServerGetInfoArg arg = new ServerGetInfoArg();
				// The service is looked up by its fully qualified class name string, so renaming
				// or moving K2BaseService breaks this lookup at run time rather than at compile
				// time.
				K2BaseService service = (K2BaseService) K2ServiceRegistry.getInstance((RemoteContext) search_ctx).lookup("com.seltenix.services.k2.K2BaseService");
				out = service.getServerInfo(arg);

				int length = out._serverList.length;
				// One ServerInformation is built per entry in the server list, so an empty list
				// gives an empty array rather than null.
				ServerInformation[] info_rc = new ServerInformation[length];

				for (int i = 0; i < length; i++) {
					info_rc[i] = new ServerInfoImpl(out._serverList[i]);
				}
				return info_rc;
			} catch (IOException ioe) {
				// Only the message is carried over, so the original IOException and its stack
				// trace are not kept in the wrapper.
				throw new ParametricIOException(ioe.getMessage());
			} catch (ServerException sre) {
				throw new ParametricException(sre.getMessage());
			}
		}
		return null;
	}

	public boolean isPiField(String f) {
		return enumManager.isPIField(f);
	}


	/**
	 * Adds a PIEnum. Note that this takes a string input instead of an actual PI object.
	 * The PIEnum referred by name should have been declared in the server once it is used with the collection
	 *
	 * @param name PI name
	 * @throws ParametricException
	 * @throws ParametricIOException
	 */
	public void addPI(String name) throws ParametricException, ParametricIOException {
		try {
			// Opening comes before loading, so a name the server does not know fails here and
			// nothing is registered with the enum manager.
			loadPI(openPI(name));
		} catch (IOException ioe) {
			throw new ParametricIOException(ioe.getMessage());
		} catch (PIException pie) {
			throw new ParametricException(pie.getMessage());
		}
	}


	/**
	 * Returns loaded PI associated with the passed name
	 *
	 * @param name PIEnum name
	 * @return PI (or null if not loaded)
	 */
	public PI getLoadedPI(String name) {
		return enumManager.getPI(name);
	}


	/**
	 * Opens the PIEnum with the passed name
	 *
	 * @param name PIEnum name to open
	 * @return PI corresponding to the name
	 * @throws IOException,PIException
	 */
	public PI openPI(String name) throws IOException, PIException {
		// The name is passed twice, so the PI's name and the name it is opened under are always
		// the same.
		PI pi = new PIImpl(ctx.getSearchContext(), name, name);
		return pi;
	}

	/**
	 * Loads the passed PI into the search context
	 *
	 * @param pi PI object to load into the search context
	 * @throws IOException,PIException
	 */
	public void loadPI(PI pi) throws IOException, PIException {
		if (ctx.isVerbose()) {
			System.out.println("add pi: " + pi.getName());
		}
		// The PI is registered with the enum manager before it is enabled, so an exception while
		// loading leaves it disabled.
		enumManager.loadPI(pi);
		pi.setEnable(true);
	}

	/**
	 * Removes the passed PI name as if it hadn't been loaded
	 *
	 * @param piName
	 */
	public void removePI(String piName) {
		enumManager.unloadPI(piName);
	}

	/**
	 * Sets the result set fields to the default set.
	 */
	public void useDefaultFields() {
		if (ctx.isVerbose()) {
			System.out.println("using default fields");
		}
		enumManager.useDefaultFields();
	}

	/**
	 * Sets the search to return the passed field name
	 *
	 * @param field name of field to return
	 */
	public void addField(String field) {
		if (field == null || field.length() == 0) {
			return;
		}
		if (ctx.isVerbose()) {
			System.out.println("added field: " + field);
		}
		// Fields are stored in lower case, so "Title" and "title" count as one field and repeat
		// calls add nothing.
		String f = field.toLowerCase();
		synchronized (this) {
			try {
				// A field the enum manager does not recognise raises UnspecifiedEnumException and
				// is kept as a collection-level field instead.
				enumManager.addField(f);
			}
			catch (UnspecifiedEnumException ue) {
				// PI fields and fields already listed are skipped, so the collection field list
				// holds no duplicates.
				if (!isPiField(f) && !docSrcher._collectionFields.contains(f)) {
					docSrcher._collectionFields.addElement(f);
				}
			}
		}
	}

	/**
	 * <code>addFields</code> appends a set of fields to existing list of fields to
	 * return for a kv search.
	 *
	 * @param fields a <code>String[]</code> value
	 */
	public void addFields(String[] fields) {
		if (fields == null) {
			return;
		}
		if (ctx.isVerbose()) {
			// This prints the array reference, not the field names.
			System.out.println("added fields: " + fields.toString());
		}
		for (int i = 0; i < fields.length; i++) {
			addField(fields[i]);
		}
	}

	/**
	 * <code>setFields</code> sets field names to be returned in the results
	 *
	 * @param fields set of fields to return in the results set
	 */
	public void setFields(String[] fields) {
		if (fields == null) {
			return;
		}
		if (ctx.isVerbose()) {
			System.out.println("set fields: " + fields.toString());
		}
		// reset existing enums
		enumManager.removeAllFields();
		// and add new
		for (int i = 0; i < fields.length; i++) {
			addField(fields[i]);
		}
	}


	public RemoteContext getRemoteContext() {
		Context search_ctx = ctx.getSearchContext();
		if (search_ctx instanceof RemoteContext) {
			return (RemoteContext) search_ctx;
		}
		return null;
	}


	/**
	 * Gets list of all fields (enums and collection-level) for this search context
	 *
	 * @return String[]
	 */
	public String[] getAllFields() {

		String[] enums = enumManager.getViewNames();
		int nenu = docSrcher._collectionFields.size();
		// Enum view names come first and collection fields follow; for example 2 views and 3
		// collection fields give an array of 5 with the views at positions 0 and 1.
		String[] fields = new String[enums.length + nenu];
		System.arraycopy(enums, 0, fields, 0, enums.length);
		for (int i = 0; i < nenu; i++) {
			fields[enums.length + i] = (String) docSrcher._collectionFields.elementAt(i);
		}
		return fields;
	}


	/**
	 * Removes the passed field
	 * @param f field to remove
	 */
	public void removeField(String f) {
		try {
			// A name the enum manager does not hold raises ParametricRuntimeException and is then
			// removed from the collection field list. Unlike addField, the name is not lower-cased
			// here.
			enumManager.removeField(f);
		} catch (ParametricRuntimeException pre) {
			docSrcher._collectionFields.removeElement(f);
		}
	}

	public DocumentSearcher getDocumentSearcher() {
		return this.docSrcher;
	}
}
