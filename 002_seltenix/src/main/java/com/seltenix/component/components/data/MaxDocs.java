/*
 * Renders the search handler's maximum number of returnable documents along with the configured
 * choices, and marks each choice whose name equals the current value. Choices come from addValue;
 * refreshHandler does nothing, so the value changes only through setMaxDocs.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.Value;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/**
 * Shows and selects the maximum number of returnable documents.
 */
public class MaxDocs extends Component {

    /**
     * Value entries in insertion order; the field is public, so it can be changed directly as well
     * as through addValue.
     */
    public Vector values;
    public static final String XML_NAME = "MaxDocsComponent";

    public MaxDocs() {
        values = new Vector();
    }

    public String getDataComponentName()
            throws ComponentException {
        return XML_NAME;
    }

    static Class searchHandlerClass;

    public void init(Handler handler)
            throws ComponentException {
    }

    public void refreshHandler(Handler h)
            throws ComponentException {
    }


   public boolean drawXml(VXMLGenerator gen, Handler handler) throws ComponentException {
      int maxDocs = getMaxDocs(handler);
      gen.setAttribute("CurrentValue", maxDocs);
      gen.openTag("Values");
      for (int i = 0; i < getValues().size(); i++) {
         Value v = (Value) getValues().elementAt(i);
         gen.openTag("Value");
         gen.setAttribute("Alias", v.getAlias());
         // The comparison is textual: a current value of 50 gives "50", which selects a Value
         // named "50" but not one named "050"; several matching Values would each be selected.
         if (("" + maxDocs + "").equals(v.getName())) {
            gen.setAttribute("selected", "true");
         }
         gen.setCharactersData(v.getName());
         gen.closeTag();
      }
      gen.closeTag();
      return true;
   }

    public Class[] getSupportedHandlers()
            throws ComponentException {
        return new Class[]{
            searchHandlerClass == null ? (searchHandlerClass = classForName("com.seltenix.component.handlers.SearchHandler")) : searchHandlerClass};
    }

    /**
     * The handler must be a SearchHandler, or the cast throws ClassCastException.
     */
    public int getMaxDocs(Handler handler)
            throws ComponentException {
        return ((SearchHandler) handler).getMaximumReturnableDocuments();
    }

    /**
     * Writes straight through to the handler; nothing is cached here.
     */
    public void setMaxDocs(Handler handler, int maxDocs)
            throws ComponentException {
        ((SearchHandler) handler).setMaximumReturnableDocuments(maxDocs);
    }

    public Vector getValues() {
        return values;
    }

    public void addValue(Value v) {
        values.addElement(v);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
