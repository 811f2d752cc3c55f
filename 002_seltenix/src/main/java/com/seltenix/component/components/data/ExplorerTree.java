package com.seltenix.component.components.data;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.TreeModel;
import com.seltenix.component.framework.TreeNode;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.net.MbEncoder;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.xml.VXMLGenerator;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;

/**
 * Single-selection tree. setExpanded and setCollapsed record a click that only the next
 * refreshHandler consumes.
 */
public class ExplorerTree extends Tree {
  public static final String XML_NAME = "ExplorerTreeComponent";
  protected HashSet _expandedNodes;

  private TreeModel _treeModel;
  private char _lastAction = 's';
  private String _actionNode = null;
  private Date _lastModification = new Date();
  private String _rootName = "Root";

  public ExplorerTree() {
    _expandedNodes = new HashSet();
    setEnableMultipleSelections(false);
  }

  public String getDataComponentName() throws ComponentException {
    return XML_NAME;
  }

  public void refreshHandler(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    PIHandler piHandler = (PIHandler) handler;
    switch (_lastAction) {
      case 'c':
        //Changing selection as a result of a collapse action:
        //- If we just sent a collapse node then the node should not have a selected child.
        TreeModel model = getTreeModel(handler);
        TreeNode node = model.getNode(_actionNode);
        String[] selections = piHandler.getSelections(getBucketSet());
        for (int i=0; i < selections.length; i++)
          if (node.isParent(model.getNode(selections[i]))) {
            setSelections(handler, new String[] {_actionNode});
            super.refreshHandler(handler);
            break;
          }
        break;
      case 'e':
        //Changing selection as a result of an expand action:
        //- We must expand the node and containing tree nodes to the selected node.
        TreeModel treeModel = getTreeModel(handler);
        // Children of an unloaded node are fetched one level deep and merged before its ancestors
        // are marked expanded.
        if (!treeModel.getNode(_actionNode).isLoaded())
          treeModel.insertTreeView(piHandler.browse(getBucketSet(), _actionNode, 1));
        String separator = piHandler.getSeparator(getBucketSet());
        expandNodeAndParents(_actionNode, separator);
        break;
      case 's':
        //Changing selection as a result of user intended selection:
        //- Do regular processing.
        super.refreshHandler(handler);
        break;
    }
    // The recorded action applies to this refresh only. The timestamp resync below means handler
    // changes made so far do not trigger a rebuild in getTreeModel.
    _lastAction = 's';
    _actionNode = null;

    //detect modifications (requiring getChildren call)
    if (_treeModel != null)
      _lastModification = piHandler.getLastModification();
  }

  private void refreshTreeModel(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    /*
     * Rebuild the tree model from a browse of the bucket set,
     * starting at the configured starting point.
     */
    PIHandler piHandler = (PIHandler) handler;
    String separator = piHandler.getSeparator(getBucketSet());
    TreePath[] paths = piHandler.browse(getBucketSet(), getStartingPoint(handler), 0);
    _treeModel = new TreeModel(paths, getStartingPoint(handler), separator, getApp().getCharset());
  }


  protected com.seltenix.component.framework.TreeModel getTreeModel(Handler handler) throws ComponentException {
    PIHandler piHandler = (PIHandler) handler;

    //We only get the whole tree if the handler reports a modification of the tree
    Date lastm = piHandler.getLastModification();
    // Any change in the handler's timestamp rebuilds the whole model from a fresh browse.
    if (!_lastModification.equals(lastm)) {
      refreshTreeModel(handler);
      _lastModification = lastm;
    }
    // Fallback when no model exists yet: it is taken from the handler after setting depth 1.
    if (_treeModel == null) {
      /* REFRESH THE TREE MODEL FROM THE PI HANDLER BROWSE DATA */
      piHandler.setDepth(getBucketSet(), 1);
      _treeModel = piHandler.getTreeModel(getBucketSet());
    }

    if (_treeModel.getRootNode().getPath().equals(""))
      _treeModel.getRootNode().setDisplayName(_rootName);

    //expand selections and flag _treeModel with list of expanded nodes.
    if (!_expandedNodes.contains(""))
      expandSelections(handler);

    _treeModel.setExpandedNode(_expandedNodes);
    return _treeModel;
  }

  public boolean drawXml(com.seltenix.xml.VXMLGenerator pageBuilder,com.seltenix.component.handlers.Handler handler) throws ComponentException {
    try {
      PIHandler piHandler = (PIHandler) handler;
      TreeModel treeModel = getTreeModel(handler);
      if (treeModel == null)
        return false;
      String separator = piHandler.getSeparator(getBucketSet());
      String[] selection = getSelections(handler);

      pageBuilder.setAttribute("bucketSet", MbEncoder.encode(getBucketSet(), getApp().getCharset()));
      pageBuilder.setAttribute("separator", separator);
      // Only the first selection is emitted as Start, and the constructor disables multiple
      // selections.
      if (selection != null && selection.length > 0) {
        pageBuilder.openTag("Start");
        pageBuilder.setAttribute("value", MbEncoder.encode(selection[0], getApp().getCharset()));
        pageBuilder.closeTag();
      }
      pageBuilder.addXml(treeModel.toXml());
      return true;
    }
    catch (IOException e) {
      throw new ComponentException(e);
    }
  }

  /**
   * This adds "" first, so getTreeModel runs it again only after "" is collapsed. Selections made
   * later are not auto-expanded here.
   */
  private void expandSelections(Handler handler) throws ComponentException {
    /*
     * 1.) auto-expand root.
     * 2.) for all selections, expand node and all parents
     */
    PIHandler piHandler = (PIHandler) handler;
    String[] selections = piHandler.getSelections(getBucketSet());
    String separator = piHandler.getSeparator(getBucketSet());

    _expandedNodes.add("");
    _expandedNodes.add(getStartingPoint(handler));
    for (int i=0; i < selections.length; i++)
      expandNodeAndParents(selections[i], separator);
  }

  /**
   * Marks every proper ancestor but not the node itself, so "A/B/C" with "/" adds "A" and "A/B".
   * The separator must be non-empty, because "" matches at i each time and i never advances.
   */
  private void expandNodeAndParents(String node, String separator) {
    int i = 0;
    while ((i = node.indexOf(separator, i)) != -1) {
      String parent = node.substring(0, i);
      _expandedNodes.add(parent);
      i += separator.length();
    }
  }


  public void setCollapsed(String node) {
    _expandedNodes.remove(node);
    _lastAction = 'c';
    _actionNode = node;
  }

  public void setExpanded(String node) {
    _expandedNodes.add(node);
    _lastAction = 'e';
    _actionNode = node;
  }

  public String getRootName() {
    return _rootName;
  }

  public void setRootName(String root) {
    _rootName = root;
  }

  /**
   * Gives the pending action as text, where 's' and any other code read as "selected".
   */
  public String getLastAction() {
    switch (_lastAction) {
      case 'c':
        return "collapsed";
      case 'e':
        return "expanded";
      default:
        return "selected";
    }
  }
}
