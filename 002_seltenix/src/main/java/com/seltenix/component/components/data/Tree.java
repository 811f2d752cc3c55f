package com.seltenix.component.components.data;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.TreeModel;
import com.seltenix.component.framework.TreeNode;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.net.MbEncoder;
import com.seltenix.xml.VXMLGenerator;

import java.io.IOException;
import java.util.Vector;

/**
 * A Tree represents a tree of verity fields. The xml produced by this
 * component is of the parabuilt flavor. The tree component offers the ability
 * for you to designate the field to use and the depth to which the tree should
 * expand itself.
 * If you really want to build a tree manually, then you can refer to the
 * TreeNode object.
 * All of these rules apply only to Tree components set up with a PIHandler
 * in the framework. There is no support for the functionality of a Tree under
 * other handlers.
 * 
 * <p>
 * When the tree component is used with a PIHandler, the component can be 
 * configured to return only a portion of the entire Tree. This is done
 * using two different mechanisms. 
 * 1) The startingPoint for the Tree - determines at what level (i.e. what
 * is the root) of the Tree should the code start from and return to the
 * client. 
 * 2) The selections for the Tree - The selections determine what categories
 * the user has already chosen. 
 * 
 * <p>
 * When a Tree is set up with a startingPoint and a chosen selection, the
 * Tree component will produce the start starting point upto the children
 * of the last category chosen by the user.
 * In addition to the above, this component also allows the user to
 * suppress a node in the Tree if a some condition is true.
 */
public class Tree extends ParaSelection {

  public static final String XML_NAME = "TreeComponent";

  /**
   * -1 is passed to the tree model as is and is the default when setMaxChildren is never called.
   */
  private int _maxChildren = -1;
    /** noargs constructor
    */
  public Tree() {
    super();
    // Trees allow several selections by default, each drawn as its own Tree element.
    this.setEnableMultipleSelections(true);
  }

  ////////////////////////////////
  //
  // public methods
  //
  ////////////////////////////////

  /** 
   * returns TreeComponent as name
   * @see Component#getDataComponentName
   */
  public String getDataComponentName() throws ComponentException {
    return XML_NAME;
  }

    /**
    * returns the supported rules of the parent with LastSelectionDepth added
    */
  public Vector getSupportedRules() throws ComponentException {
    Vector oldValues = super.getSupportedRules();
    oldValues.addElement("LastSelectionDepth");
    return oldValues;
  }

    /**
    * returns the tree model of the bucket set from the PIHandler
    */
  protected TreeModel getTreeModel(Handler handler) throws ComponentException {
    // The handler must be a PIHandler; any other handler type throws ClassCastException.
    return ((PIHandler) handler).getTreeModel(this.getBucketSet());
  }

    /**
    * returns the selections of the bucket set from the PIHandler
    */

  protected String[] getSelections(Handler handler) throws ComponentException {
    return ((PIHandler) handler).getSelections(this.getBucketSet());
  }

  public boolean drawXml(VXMLGenerator xg, Handler handler) throws ComponentException {

    try {
      PIHandler h = (PIHandler) handler;
      TreeModel model = getTreeModel(handler);
      if (model == null)
        return false;
      // Applied before drawing, so the limit covers every subtree written below.
      model.setMaxChidlren(_maxChildren);

      if (this.shouldHide(handler, this.getFieldEnums(handler)))
        return false;

      String separator = h.getSeparator(this.getBucketSet());
      String[] selections = getSelections(handler);

      xg.setAttribute("bucketSet", MbEncoder.encode(this.getBucketSet(), this.getApp().getCharset()));
      xg.setAttribute("separator", separator);
      String stPoint = getStartingPoint(handler);
      if (stPoint == null)
        stPoint = "";
      xg.setAttribute("startingPoint", stPoint);
      // Each selection is drawn as its own subtree from that node's children; with no selections
      // the whole tree is drawn from the root.
      if (selections != null && selections.length > 0) {
        for (int i = 0; i < selections.length; i++) {
          xg.openTag("Tree");
          xg.setAttribute("start", selections[i]);
          // The selection path has to name a node in the model, otherwise subtree is null and the
          // selection is drawn as an empty Tree element.
          TreeNode subtree = model.getNode(selections[i]);
          if (subtree == null) {
            xg.closeTag();
            continue;
          }
          subtree.setExpandedByDepth(getDepth(handler)); //how far to expand unchosen paths
          TreeNode[] nodes = subtree.getChildren();
          for (int j = 0; j < nodes.length; j++)
            xg.addXml(nodes[j].toXml());
          xg.closeTag();
        }
      } else {
        //just subtree
        xg.openTag("Tree");
        TreeNode root = model.getRootNode();
        root.setExpandedByDepth(getDepth(handler)); //how far to expand
        TreeNode[] nodes = root.getChildren();
        for (int j = 0; j < nodes.length; j++)
          xg.addXml(nodes[j].toXml());
        xg.closeTag();
      }
      return true;
    } catch (IOException ioe) {
      throw new ComponentException(ioe);
    }
  }

  /**
   * Counts path segments after dropping one trailing separator: "a/b/c/" with "/" gives 3; null or
   * empty gives 0.
   */
  protected int getPathDepth(String path, String separator) {
    if (path == null || path.length() == 0)
      return 0;
    int slen = separator.length();
    path = trimPath(path, separator);
    int count = 1; //at least 1
    int i = 0;
    // The search starts one separator length ahead, so a separator at index 0 is never counted.
    while ((i = path.indexOf(separator, i + slen)) != -1)
      count++;
    return count;
  }

  protected String getNameFromPath(String path, String separator) {
    if (path == null || path.length() == 0)
      return "";
    path = trimPath(path, separator);
    // "a/b/" with "/" gives "b"; a path with no separator is returned whole.
    int spos = path.lastIndexOf(separator);
    if (spos == -1)
      return path;
    return path.substring(spos + separator.length());
  }

  protected String trimPath(String path, String separator) {
    // Only one trailing separator is removed.
    if (path.endsWith(separator))
      path = path.substring(0, path.length() - separator.length());
    return path;
  }

  /** 
  * returns the depth of the last selection path, or 0 when there is none.
  */
  public int getLastSelectionDepth(Handler handler) throws ComponentException {
    String last = getLastSelection(handler);
    if (last == null || last.length() == 0)
      return 0;
    // The separator comes from this component's primary handler, which must be a PIHandler.
    String sep =((PIHandler)this.getApp().getPrimaryHandler(this.getName())).getSeparator(this.getBucketSet());
    return getPathDepth(last,sep);
  }

  /**
   * Two paths are related when either is a prefix of the other after trimming, so "a/b" matches
   * both "a" and "a/b/c".
   */
  protected boolean isRelative(String selectionPath, String[] checkTo, String sep) {
    for (int i = 0; i < checkTo.length; i++) {
      String test = trimPath(checkTo[i], sep);
      // This is a plain string prefix test, so "a/bc" also counts as related to "a/b".
      if ((test.startsWith(selectionPath)) || selectionPath.startsWith(test))
        return true;
    }
    return false;
  }

  
  public boolean getEnableMultipleSelections() {
    return super.getEnableMultipleSelections();

  }

  public void setEnableMultipleSelections(boolean enableMultiSelect) {
     super.setEnableMultipleSelections(enableMultiSelect);

  }

	public int getMaxChildren() {
		return _maxChildren;
	}

	public void setMaxChildren(int i) {
		_maxChildren = i;
	}

}
