/*
 * Declares the parametric handler contract on top of SearchHandler, with its searcher typed as
 * ParaDocumentSearcher. Most state is keyed by a field name or a parent attribute name rather than
 * held once: selections, starting points and browse paths per field, and paging values such as
 * current page, depth, range, base and totals per parent attribute. Getters and setters are paired
 * on the same keys, for example setCurrentPage with getCurrentPage, and the reset methods take no
 * key. Readers return field attributes, field enums, tree paths, a tree model and a result set,
 * each able to throw ComponentException.
 */
package com.seltenix.component.handlers;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.TreeModel;
import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.search.VResultSet;

import java.util.Date;

public interface PIHandler extends SearchHandler {

   /**
    * Overloaded: one form takes a boolean after the field name, the other takes the field name
    * alone.
    */
   public String getSeparator(String fieldName, boolean afterSeparator) throws ComponentException;
   public String getSeparator(String fieldName) throws ComponentException;

   public FieldAttribute[] getAttributes(String fieldName) throws ComponentException;
   public FieldAttribute[] getAttributes(String fieldName,String attributeName) throws ComponentException;
   public FieldEnum[] getFieldEnums(String fieldName, boolean append) throws ComponentException;
   /**
    * Returns TreePath[] for a field, a path and a depth, the same result type as getTreePaths,
    * which takes a separator in place of the path.
    */
   public TreePath[] browse(String fieldName,String path, int depth) throws ComponentException;
   public String[] getSelections(String fieldName) throws ComponentException;
   public String[] getSelectedBucketSet() throws ComponentException;

   /**
    * The array brackets follow the parameter list, a legal older Java form; the return type is
    * String[].
    */
   public String getAttributeNames(String scope)[] throws ComponentException;

   public TreePath[] getTreePaths(String fieldName, String separator , int depth) throws ComponentException;
   public TreePath[] getTreePaths(String fieldName) throws ComponentException;
   public ParaDocumentSearcher getSearcher() throws ComponentException;

   /**
    * Alone among the per-attribute paging getters, getCurrentPage declares no ComponentException,
    * so callers need not catch one for it.
    */
   public int getCurrentPage(String parentAttName);
   public int getDepth(String parentAttName) throws ComponentException;
   public int getRange(String parentAttName) throws ComponentException;

   /**
    * The totals and base come back as long, while the page, depth and range getters above return
    * int.
    */
   public long getTotalAttributeHits(String scope, String attName) throws ComponentException;
   public long getBase(String parentAttName) throws ComponentException;
   public long getTotalHits(String parentAttName) throws ComponentException;
   public long getTotalPageSize(String parentAttName) throws ComponentException;

   /**
    * Declares no checked exception, like getCurrentPage.
    */
   public Date getLastModification();

   public VResultSet getResultSet() throws ComponentException;
   public TreeModel getTreeModel(String fieldName) throws ComponentException;

   public String getStartingPoint(String fieldName) throws ComponentException;
   public void setBrowsePath(String topLevelField, String fieldPath) throws ComponentException;
   public void setStartingPoint(String parentAttName, String categoryPath) throws ComponentException;

   /**
    * Each per-attribute setter takes the same parent attribute name that the matching getter
    * reads.
    */
   public void setCurrentPage(String parentAttName, int page) throws ComponentException;
   public void setDepth(String parentAttName, int depth) throws ComponentException;
   public void setRange(String parentAttName, int range) throws ComponentException;
   /**
    * Selections can be set singly or as an array, merged, removed for a whole field, or removed as
    * a given set with a startWith flag.
    */
   public void setSelection(String fieldName, String selection) throws ComponentException;
   public void setSelections(String fieldName, String[] selections) throws ComponentException;
   public void mergeSelections(String fieldName, String[] selections) throws ComponentException;
   public void removeSelection(String fieldName) throws ComponentException;
   public void removeSelections(String fieldName,String[] selections, boolean startWith) throws ComponentException;
   public void resetAll() throws ComponentException;
   public void resetPage() throws ComponentException;
   /**
    * These three methods each take a scope and a single boolean flag.
    */
   public void sortCategoriesByHitCount(String scope, boolean b) throws ComponentException;
   public void sortCategoriesByValue(String scope, boolean b) throws ComponentException;
   public void showStricts(String scope, boolean b) throws ComponentException;

   public boolean isBucketSet(String parentAttName) throws ComponentException;

   /**
    * Takes a scope and a query string in piQL and returns FieldEnum entries, throwing
    * ComponentException on failure.
    */
   public FieldEnum[] getFieldEnumsFromPISQL(String scope,String piQL) throws ComponentException;

}
