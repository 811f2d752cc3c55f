package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.net.MbEncoder;
import com.seltenix.search.query.Query;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/**
 * Breadcrumb over the current query and the selections of each selected bucket set. refreshHandler
 * trims that trail back to the configured bucket set.
 */
public class ContextualBreadcrumb extends Component {
  public static final String XML_NAME = "ContextualBreadcrumbComponent";
  public static final String QUERY_BS = "SEARCH_QUERY_BS";

  private String _bucketSet;
  private String _unselect;
  private boolean _stack;

  public String getDataComponentName() throws ComponentException {

    return XML_NAME;
  }

  public void init(Handler handler) throws ComponentException {

  }

  /**
   * After the search, i is 0 when no bucket set is configured or none are selected. It is
   * bucketSets.length when the configured one is not selected, and otherwise its index plus one.
   */
  public void refreshHandler(Handler handler) throws ComponentException {
    PIHandler piHandler = (PIHandler) handler;
    String[] bucketSets = piHandler.getSelectedBucketSet();
    int i = 0;
    //Go through the bucketSets to find the selected bucketset.
    if(_bucketSet != null && _bucketSet.length() != 0) {
      for(; i < bucketSets.length; i++) {
        if(_bucketSet.equals(bucketSets[i])) {
          // Step past the match so i marks the first bucket set after it, where the stack trimming
          // below starts.
          i++;
          //unselect the attribute in the selection list, if specified
          if(_unselect != null && _unselect.length() > 0) {
            if(_stack) {
              String[] selections = piHandler.getSelections(_bucketSet);
              if(selections != null) {
                // Find the _unselect in the selection list.
                int nStart = 0;
                // Stops at the first selection that _unselect starts with. For example, selections
                // {"A", "A/B", "A/B/C"} with _unselect "A/B" give nStart 1, which removes "A/B"
                // and "A/B/C". With no prefix match, nStart reaches selections.length and nothing
                // is removed.
                for( ; nStart < selections.length; nStart++) { 
                  if(_unselect.startsWith(selections[nStart])) { 
                    nStart++; 
                    break;
                  }
                }

                // Unselect everything *after* _unselect (or the parent, if there is no match to _unselect).
                String[] newSelections = new String[selections.length-nStart];
                if(newSelections.length != 0) {
                  System.arraycopy(selections, nStart, newSelections, 0, selections.length-nStart);
                  piHandler.removeSelections(_bucketSet, newSelections, false);
                }
              }
              // In stack mode the single-value removal below is never reached.
              break;
            }
            piHandler.removeSelections(_bucketSet,new String[]{ _unselect},true);
          }
          break;
        }
      }
    }

    // A zero i means no bucket set was matched, so the query is dropped too.
    if(i == 0) {
      piHandler.setQuery(null);
    }

    //Unselect everything after bucketset, if stack is set to true.
    if(_stack) {
      // With i = 0 every selected bucket set is cleared, and with no match none is.
      for(int n = i; n < bucketSets.length; n++) { 
        piHandler.removeSelection(bucketSets[n]);
      }
    } 
    else if(QUERY_BS.equals(_bucketSet)) {
      // Without stacking, a breadcrumb on the query pseudo bucket set clears the query.
      piHandler.setQuery(null);
    }
  }

  public Class[] getSupportedHandlers() throws ComponentException {
    return new Class[] {PIHandler.class};
  }

  public Vector getSupportedRules() throws ComponentException {
    Vector vect = super.getSupportedRules();
    // getIsEmpty below holds the matching test, which is true exactly when drawXml would return
    // false.
    vect.addElement("IsEmpty");
    return vect;
  }

  /**
   * render the xml. This is the method that draws the component.
   */
  public boolean drawXml(VXMLGenerator pageBuilder, Handler handler) throws ComponentException {
    PIHandler piHandler = (PIHandler) handler;

    //Show the query first
    String query_text = null;
    Query q = piHandler.getQuery();
    if(q != null) {
      query_text = q.toString();
      if(query_text != null && query_text.length() > 0) {
        pageBuilder.simpleTag("Query",query_text);
      }
    }

    //Then show the bucketSets and their selections
    String bucketSets[] = piHandler.getSelectedBucketSet();
    // nothing to draw if there's neither a query nor selected bucket sets
    if(query_text == null || query_text.length() == 0) {
      // Returns false only when there is no query text and no bucket set is selected. Query text
      // alone is enough to draw.
      if(bucketSets.length == 0) {
        return false;
      }
    }

    for(int i = 0; i < bucketSets.length; i++) {
      String currBucketSet = bucketSets[i];
      String selections[] = piHandler.getSelections(currBucketSet);

      for(int j = 0; j < selections.length; j++) {
        String currSelection = selections[j];
        pageBuilder.openTag("Selection");
        // bucketSet and path are encoded with the application charset, while value carries the raw
        // selection text.
        pageBuilder.setAttribute("bucketSet", MbEncoder.encode(currBucketSet, getApp().getCharset()));
        pageBuilder.setAttribute("value",currSelection);
        pageBuilder.setAttribute("path", MbEncoder.encode(currSelection, getApp().getCharset()));
        String separator = piHandler.getSeparator(currBucketSet);
        if (separator != null) {
          pageBuilder.setAttribute("separator",separator);
          pageBuilder.setAttribute("separatorEncoded", MbEncoder.encode(separator, getApp().getCharset()));
        }
        String startPoint = piHandler.getStartingPoint(currBucketSet);
        if (startPoint != null)
          pageBuilder.setAttribute("startingPoint",startPoint);
        pageBuilder.closeTag();
      }
    }
    return true;
  }

  /**
   * Retrieves the value of BucketSet.
   *
   * @return The BucketSet value.
   */
  public String getBucketSet() {
    return _bucketSet;
  }

  /**
   * Sets the value of BucketSet.
   *
   * @param bucketSet The BucketSet value to set.
   */
  public void setBucketSet(String bucketSet) {
    this._bucketSet = bucketSet;
  }

  /**
   * Retrieves the value of Stack.
   *
   * @return The Stack value.
   */
  public boolean getStack() {
    return _stack;
  }

  /**
   * Sets the value of Stack.
   *
   * @param stack The Stack value to set.
   */
  public void setStack(boolean stack) {
    this._stack = stack;
  }

  /**
   * Retrieves the value of Unselect.
   *
   * @return The Unselect value.
   */
  public String getUnselect() {
    return _unselect;
  }

  /**
   * Sets the value of Unselect.
   *
   * @param unselect The Unselect value to set.
   */
  public void setUnselect(String unselect) {
    this._unselect = unselect;
  }

    /**
     * True only when the query text is null or empty and no bucket set is selected.
     */
    public boolean getIsEmpty(Handler handler) throws ComponentException  {
    PIHandler piHandler = (PIHandler) handler;

    //Check the query first
    String query_text = null;
    Query q = piHandler.getQuery();
    if(q != null) {
      query_text = q.toString();
    }

    //Then check the selected bucketSets
    String bucketSets[] = piHandler.getSelectedBucketSet();
    // empty if there's neither a query nor selected bucket sets
    if(query_text == null || query_text.length() == 0) {
      if(bucketSets.length == 0) {
        return true;
      }
    }
    return false;
    }

}
