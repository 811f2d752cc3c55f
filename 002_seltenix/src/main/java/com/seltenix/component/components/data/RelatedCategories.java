/*
 * Builds a tree of categories related to the current selections by overriding getSelections and
 * getTreeModel from Tree. getTreeModel asks the parametric handler for the bucket set's tree paths
 * down to the configured category depth. It keeps only the paths that isRelative rejects and wraps
 * them in a TreeModel.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.TreeModel;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.parametric.entity.TreePath;

import java.util.Vector;

/**
 * 
 * @component RelatedCategories
 */
public class RelatedCategories extends Tree {
    
    public static final String XML_NAME = "RelatedCategoriesComponent";
    
    /**
     * Depth passed to the handler when fetching paths; it defaults to 1, and setCategoryDepth
     * applies no range check.
     */
    private int _categoryDepth = 1;
    
    /**
     * Reports no selections; the handler's selections are used only to filter paths in
     * getTreeModel.
     */
    protected String[] getSelections(Handler h) throws ComponentException {
        return null;
    }
    
    protected TreeModel getTreeModel(Handler h) 
        throws ComponentException 
    {
        PIHandler handler = (PIHandler)h;
        String[] selections = handler.getSelections(getBucketSet());
        
        String separator = handler.getSeparator(getBucketSet());
        // A null second argument is passed, so paths are requested from the top of the bucket set
        // down to _categoryDepth levels.
        TreePath[] rawPaths = handler.getTreePaths(getBucketSet(),null,_categoryDepth);

        Vector paths = new Vector();
        
        for (int i = 0; i < rawPaths.length; i++) {
            if (!isRelative(trimPath(rawPaths[i].toStringForm(), separator), selections, separator)) {
                paths.addElement(rawPaths[i]);
            }
        }
        
        
        // Returns null instead of an empty model when every path was filtered out.
        if (paths.size()==0) {
            return null;
        }
        
        TreePath[] foundPaths = new TreePath[paths.size()];
        paths.copyInto(foundPaths);
        return new TreeModel(foundPaths,null,separator,getApp().getCharset());
    }
    
    /**
    * The categoryDepth property is used to specify the depth of the related categories 
    * that will be fetched from the handler.
    */
    public int getCategoryDepth() { return _categoryDepth; }
    
    public void setCategoryDepth(int levels) { _categoryDepth = levels; }
}
