/*
 * Keeps a selection of search indices and renders every index the search handler knows about.
 * Names given through addIndex collect in _indices, and refreshHandler pushes that selection into
 * the SearchHandlerImpl, but only when it differs from the handler's current indices and holds at
 * least one usable name. drawXml reloads _indices from the handler's current indices to decide
 * which entries are checked, then empties it again, so a refreshHandler that runs after a draw
 * with nothing added leaves the handler unchanged. Display options are matched to each index by
 * lower-cased name.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.IndexViewOptions;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.Index;
import com.seltenix.component.handlers.SecureIndex;
import com.seltenix.component.handlers.impl.SearchHandlerImpl;
import com.seltenix.xml.VXMLGenerator;

import java.util.Hashtable;
import java.util.Vector;

/*
 Use this component to list the indices that are currently loaded
 and specify the indices on which to perform the search.

   <Indices>
     <Index Name="index1" Alias="index alias 1" online="true" checked="true" secure="false" authenticated="false">
       <Children>
         <Child>child1</Child>
         <Child>child2</Child>
       </Children>
     </Index>
     <Index Name="index2" Alias="index alias 2" online="false" secure="false" authenticated="false">
       <Children>
         <Child>child1</Child>
         <Child>child2</Child>
       </Children>
     </Index>
   </Indices>
   
   when no indices are selected, all online indices that are not secure are checked
 */
public class AvailableIndices extends Component {
    public static final String XML_NAME = "AvailableIndicesComponent";
    /**
     * Selected index names in insertion order; addIndex keeps them unique and non-blank, and
     * refreshIndices refills the list straight from the handler.
     */
    protected Vector _indices = null;
    /**
     * View options keyed by the lower-cased alias of each IndexViewOptions.
     */
    protected Hashtable _indicesInformation = null;

    public AvailableIndices() {
        _indices = new Vector();
        _indicesInformation = new Hashtable();
    }

    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }

    public void init(Handler h) throws ComponentException {
    }

    private void clearIndices() {
        _indices.removeAllElements();
    }

    /**
     * Any failure here, including a handler that is not a SearchHandlerImpl, comes out wrapped in
     * a ComponentException.
     */
    public void refreshHandler(Handler h) throws ComponentException {
        try {
            // the state is held by this component for the indices
            // we now set them into the search handler...
            SearchHandlerImpl sh = (SearchHandlerImpl) h;

            // Skips the update when the handler already holds exactly the selected names or when
            // no selected name is non-blank; a selection of a and b against handler indices b and
            // a leaves the handler untouched.
            if (!hasIndicesChanged(sh.getIndices()) || !isSelectionInGoodState()) {
                // there were no changes to the selection
                return;
            }

            if (_indices != null) {
                // The handler's indices are cleared before the selected names are added back in
                // order, so the handler ends up with exactly the selection, less any null entries.
                sh.invalidateIndices();
                for (int i = 0; i < _indices.size(); i++) {
                    String indexName = (String) _indices.elementAt(i);
                    if (indexName != null) {
                        sh.addIndex(indexName);
                    }
                }
            }
        } catch (Exception myException) {
            throw new ComponentException(myException);
        }
    }

    /**
     * Replaces _indices with a new Vector of the names of the handler's non-null current indices;
     * a null array leaves it empty.
     */
    protected void refreshIndices(SearchHandlerImpl sh) throws ComponentException {
        //_indices must keep a reference outside this method
        _indices = new Vector();
        Index[] indices = sh.getIndices();
        if (indices != null) {
            for (int i = 0; i < indices.length; i++) {
                if (indices[i] != null) {
                    _indices.addElement(indices[i].getIndexName());
                }
            }
        }
    }

    private static Class searchHandlerImplClass;

    /**
     * The Class is looked up once and cached in a static field; later calls return the same object
     * inside a new one-element array.
     */
    public Class[] getSupportedHandlers() throws ComponentException {
        return new Class[]{
             (searchHandlerImplClass != null) ? searchHandlerImplClass
                                              : (searchHandlerImplClass =
                 loadClass("com.seltenix.component.handlers.impl.SearchHandlerImpl")) };
    }

    public boolean drawXml(VXMLGenerator xml, Handler h)
            throws ComponentException {

        try {
            clearIndices();

            SearchHandlerImpl sh = (SearchHandlerImpl) h;

            xml.openTag("Indices");
            // getAllIndices supplies every index to display, while refreshIndices reads
            // getIndices, the handler's current selection, to set the checked flag.
            Index[] indices = sh.getAllIndices();
            // _indices holds the current selection -- we need to "refresh"
            // it everytime
            refreshIndices(sh);

            if (indices != null) {
                for (int i = 0; i < indices.length; i++) {
                    if (indices[i] != null) {
                        String alias;
                        // Options are found by matching the index name, lower-cased, against the
                        // registered aliases; an index whose options say ignore is left out of the
                        // output entirely.
                        IndexViewOptions options = getIndexViewOptionsFor(indices[i].getIndexName().toLowerCase());
                        boolean secure = false;
                        boolean authenticated = false;

                        if ((options == null) || !options.ignore()) {
                            xml.openTag("Index");
                            xml.setAttribute("Name", indices[i].getIndexName());

                            // Without options, the alias falls back to the index name itself.
                            if (options != null) {
                                alias = options.getDisplayAlias();
                                xml.setAttribute("Alias", alias);
                            } else {
                                xml.setAttribute("Alias", indices[i].getIndexName());
                            }

                            xml.setAttribute("online", "" + indices[i].isOnline());

                            // an index is checked if it is selected, or, when nothing is
                            // selected, if it is online and not secure
                            if (indices[i] instanceof SecureIndex) {
                                secure = true;
                                authenticated = ((SecureIndex) indices[i]).hasAuthenticatedRepositories();
                            }

                            // && binds tighter than ||, so this reads (no selection and online and
                            // not secure) or selected; a selected index is checked even when it is
                            // secure or offline.
                            if ((_indices.size() == 0) && indices[i].isOnline()
                                    && !secure || _indices.contains(indices[i].getIndexName())) {
                                xml.setAttribute("checked", "true");
                            }

                            xml.setAttribute("secure", "" + secure);
                            xml.setAttribute("authenticated", "" + authenticated);

                            // now for the children
                            String children[] = indices[i].getChildren();
                            // A null children array omits the Children element, while an empty
                            // array writes an empty one.
                            if (children != null) {
                                xml.openTag("Children");
                                for (int j = 0; j < children.length; j++) {
                                    xml.openTag("Child");
                                    xml.setCharactersData(children[j]);
                                    xml.closeTag();
                                }
                                xml.closeTag();
                            }
                            xml.closeTag();
                        }
                    }
                }
            }
        } catch (Exception myException) {
            // The stack trace is printed before wrapping; the finally block empties the selection
            // on both the normal and the failing path.
            myException.printStackTrace();
            throw new ComponentException(myException);
        } finally {
            clearIndices();
        }

        xml.closeTag();

        return true;
    }

    /**
     * A null array is ignored; null, blank and already selected names are dropped, so adding {"a",
     * " ", "a"} selects only "a".
     */
    public void addIndex(String[] index) {
        if (index == null) {
            return;
        }

        for (int i = 0; i < index.length; i++) {
            if ((index[i] != null) &&!index[i].trim().equals("") &&!_indices.contains(index[i])) {
                _indices.addElement(index[i]);
            }
        }
    }

    public void addIndexViewOptions(IndexViewOptions options) {
        _indicesInformation.put(options.getIndexAlias().toLowerCase(), options);
    }

    protected IndexViewOptions getIndexViewOptionsFor(String indexAlias) {
        return (IndexViewOptions) _indicesInformation.get(indexAlias.toLowerCase());
    }

    /**
     * Reports a change as soon as the lengths differ, a null appears on either side, or a handler
     * index name is missing from the selection; equal length with every name found counts as
     * unchanged.
     */
    private boolean hasIndicesChanged(Index[] newIndices) {
        // compares the given indices with the selection held by this component
        if (newIndices == null) {
            return true;
        }
        if (_indices.size() != newIndices.length) {
            return true;
        }
        for (int i = 0; i < newIndices.length; i++) {
            if (newIndices[i] == null) {
                return true;
            }
            boolean found = false;
            for (int k = 0; k < _indices.size(); k++) {
                String index = ((String) _indices.elementAt(k));
                if (index == null) {
                    return true;
                } else if (index.equals(newIndices[i].getIndexName())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the selection has at least one non-null, non-blank name.
     */
    private boolean isSelectionInGoodState() {
        if (_indices == null) {
            return false;
        }

        if (_indices.size() == 0) {
            return false;
        }

        for (int i = 0; i < _indices.size(); i++) {
            String index = ((String) _indices.elementAt(i));
            if (index != null &&!index.trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so getSupportedHandlers
     * can call it without declaring ClassNotFoundException.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
