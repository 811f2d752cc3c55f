/*
 * Renders a taxonomy tree view as an HTML table. The first row holds breadcrumb links for the
 * title and each level of the view start path. Below it, the child categories of that path are
 * laid out in up to cols columns, each cell drawn by one shared CategoryRenderer. buildData and
 * makeNodes turn the view's available paths into FieldTaxonomy nodes whose parent is the view
 * start, and attach deeper paths to their parent node. renderOut computes renderRow and renderCol
 * before renderHeading and getFieldTaxonomy read them. Each link is built by temporarily
 * overwriting the URLRenderer's posted data for the view name, which is restored afterwards.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.FieldTaxonomy;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.util.HTMLStringProcessor;
import com.seltenix.parametric.view.TreeView;

import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractTreeRenderer implements Renderable
{

abstract public TreeView getTreeView();
abstract public String getViewStart();

/**
 * Must be set through setURLRenderer before rendering, which also hands the same instance to
 * catRenderer.
 */
protected URLRenderer urlR;

// max. number of columns
protected int cols = 1;

/**
 * The constructor passes _showHits (false) to this renderer; changing _showHits later does not
 * reach it.
 */
protected CategoryRenderer catRenderer = new CategoryRenderer();

/**
 * Passed to catRenderer on each render; a value of 0 or less makes CategoryRenderer list children
 * one per line instead of in a length-limited comma list.
 */
protected int maxCharCount;
protected String title;

// for HTML formatting if any
protected RenderFormat formatter = null;

// show category hits?
protected boolean _showHits = false;

public AbstractTreeRenderer()
{
    catRenderer.showHits(_showHits);
}

public void setURLRenderer(URLRenderer r)
{
   urlR = r;
   catRenderer.setURLRenderer(r);
}

public void setMaxChar(int max)
{
   maxCharCount = max;
}

public void setTitle(String t)
{
   title = t;
}

public void setRenderFormat(RenderFormat f)
{
   formatter = f;
   catRenderer.setRenderFormat(f);
}

public void setCols(int c)
{
    cols = c;
}

/**
 * Written by renderOut and read by getFieldTaxonomy and renderHeading; they keep their previous
 * values when a render finds no categories.
 */
protected int renderRow;
protected int renderCol;
FieldTaxonomy getFieldTaxonomy(FieldTaxonomy[] fields, int x, int y)
{
    // Row-major layout: with renderCol 3, cell (1,2) maps to index 5. Indices past the array end
    // become blank cells in the last row.
    int idx = x * renderCol + y;
    if( idx >= fields.length ) return null;
    return fields[idx];
}

public String renderHeading()
{
   StringBuffer sb = new StringBuffer(100);
   sb.append("<tr>");
   // The colspan uses renderCol from the last renderOut; before any render it is 0.
   sb.append("<td colspan=\"" + renderCol + "\" class=\"" + titleRenderSpec + "\">");

   String viewedPath = "";
   int idx = 0, oldIdx=idx;
   TreeView treeView = getTreeView();
   String sep = treeView.getSeparator();
   String vstart = getViewStart();

   // Appending the separator makes the last level end in a separator too, so the loop below finds
   // it; for example, "A/B" becomes "A/B/".
   if(!vstart.endsWith(sep))
   {
     vstart += sep;
   }
   // The current selection is saved here so it can be put back after the links are built.
   Vector posting = urlR.getPostedData(treeView.getName());

   // replace the selected vector so we can traverse the category path
   urlR.putPostingData(treeView.getName(), "");
   // The title link posts an empty path for the view.
   urlR.setDisplayString(title);
   sb.append(urlR.renderOut()); // add title

   while( true )
   {
      // Trace for "A/B/" with "/": idx 1 gives the path "A" and label "A", then oldIdx becomes 2;
      // idx 3 gives the path "A/B" and label "B"; idx -1 ends the loop. A separator is written
      // before each label.
      idx = vstart.indexOf(sep, oldIdx);
      if( idx == -1)
      {
         break;
      }
      sb.append(HTMLStringProcessor.normalizeString(sep));// add separator
      viewedPath = vstart.substring(0, idx); // path up to this level, without the trailing separator
      String tmp = vstart.substring(oldIdx, idx); // label of this level

      urlR.putPostingData(treeView.getName(), viewedPath);// change data for each iteration
      urlR.setDisplayString( tmp );
      // produce url for each level
      String s = urlR.renderOut() ;
      sb.append(s);
      oldIdx = idx + sep.length();
   }

   sb.append("</td>");
   sb.append("</tr>");
   // Restores the saved vector directly into urlR.req, or removes the entry when none was posted
   // before.
   if( posting != null)
   {
      urlR.req.put(treeView.getName(), posting);
   }
   else
   {
     urlR.removeData(treeView.getName());
   }
   return sb.toString();
}

protected String titleRenderSpec;
protected String renderSpec;
protected String categoryRenderSpec;

public void setTitleRenderSpec(String spec)
{
    titleRenderSpec = spec;
}

public void setRenderSpec(String spec)
{
    renderSpec = spec;
}

public void setCategoryRenderSpec(String spec)
{
    categoryRenderSpec = spec;
}

/**
 * Strips one trailing separator, then keeps everything up to and including the last remaining one.
 * For example, "A/B/C/" gives "A/B/", and "A/" gives "" because no separator remains. A null or
 * empty path or separator is returned unchanged.
 */
private static String getParentPath(String sep, String path)
{
   String p = path;
   if(path == null || path.length() == 0 ||
      sep == null || sep.length() == 0) return path;

   if( path.endsWith(sep) )
   {
      p = p.substring(0, p.length() - sep.length());
   }
   int lastSepIndex = p.lastIndexOf(sep);

   if( lastSepIndex == -1 )
   {
       return "";
   }

   return p.substring(0, lastSepIndex+sep.length());
}

/**
 * Paths whose parent equals vstart become category nodes in input order; all others become
 * TreeEnumImpl entries. The second pass attaches an entry only when its parent string exactly
 * equals a node's path. For example, with vstart "A/", "A/B/C/" attaches under "A/B/", while
 * "A/B/C/D/" matches no node and is dropped.
 */
private static FieldTaxonomy[] makeNodes(String vstart, String sep, TreePath[] tpath)
{
   Vector enums = new Vector();
   Hashtable hsh = new Hashtable();
   Vector cats = new Vector();
   for(int i=0; i<tpath.length; i++)
   {
       String p = tpath[i].toStringForm();
       String pp = getParentPath(sep, p);
       long hit = tpath[i].getHitCount( );
       if(vstart.equals(pp))
       {
           FieldTaxonomy cat = new FieldTaxonomy(p);
           cat.setHitCount(hit);
           cats.addElement(cat);
           hsh.put(p, cat);
       }
       else enums.addElement(new TreeEnumImpl(p, hit));
   }

   for(int i=0; i<enums.size(); i++)
   {
     FieldEnum fe = (FieldEnum) enums.elementAt(i);
     String pp = getParentPath(sep, fe.getName());
     FieldTaxonomy ft;
     if( (ft = (FieldTaxonomy)hsh.get(pp)) !=null )
     {
        ft.addFieldEnum(fe);
     }
  }

  FieldTaxonomy[] retVal = new FieldTaxonomy[cats.size()];
  cats.copyInto(retVal);

  return retVal;
}

private FieldTaxonomy[] buildData(TreeView view) throws Exception
{
    String vstart = getViewStart();
    TreePath[] tpath = view.getAvailPaths( );
    String sep = view.getSeparator( );
    String vstart1 = vstart;
    // An empty start stays empty so that top-level paths, whose parent is "", match. Otherwise a
    // separator is appended to match the trailing separator that getParentPath keeps.
    if( vstart1.length() != 0 && !vstart1.endsWith(sep) )
    {
      vstart1 += sep;
    }

    return makeNodes(vstart1, sep, tpath);
}

public String renderOut()
{
  return renderOut(true, "center");
}

public String renderOut(boolean withTitle, String textAlign)
{
  TreeView view = getTreeView();
  if( view == null )
  {
     return "";
  }

  if(cols == 0) return "";
  StringBuffer buf = new StringBuffer(1000);// output string buffer

  FieldTaxonomy[] roots = null;
  try
  {
    roots = buildData(view);
  }
  catch(Exception e)
  {
    // Only the exception's message survives the rewrap.
    throw new RuntimeException(e.getMessage());
  }

  int rootLen = roots.length;

  if( rootLen > 0)
  {
    // main & important! Resolve renderRow & renderCol
    if( rootLen > cols )
    {
	// For example, 7 roots in 3 columns gives 7/3 = 2 plus 1 for the remainder, so 3 rows, with
	// the last row holding two blank cells.
	renderCol = cols;
	renderRow = rootLen%renderCol == 0 ? rootLen / renderCol : rootLen / renderCol + 1;
    }
    else
    {
	// With no more roots than columns, the table shrinks to one row of exactly rootLen cells.
	renderCol = rootLen;
	renderRow = 1;
    }
  }

  // These per-render settings are pushed to the shared catRenderer before any cell is drawn.
  catRenderer.setMaxChar(maxCharCount);
  catRenderer.setTaxonomyName(view.getName());
  catRenderer.setSeparator(view.getSeparator());

  buf.append("<table width=\"100%\" class=\"" + renderSpec + "\">\n");
  if(withTitle)
  {
     buf.append(renderHeading());
  }

  if(rootLen != 0)
  {
    for(int i = 0; i < renderRow; i++)
    {
       buf.append("<tr valign=\"top\">\n");
       for(int j = 0; j < renderCol; j++)
       {
	   buf.append("<td align=\"" + textAlign + "\" class=\"" + categoryRenderSpec + "\">\n");
	   FieldTaxonomy cat = getFieldTaxonomy(roots, i, j);
	   if( cat == null) buf.append("&nbsp;");
	   else
	   {
	     catRenderer.setCategory(cat);
	     buf.append(catRenderer.renderOut());
	   }
	   buf.append("</td>\n");
       }
       buf.append("</tr>\n");
    }
  }
  else //  No subclasses (rootLen == 0)
  {
    // When there are no child categories, the table gets a single blank cell.
    buf.append("<tr valign=\"top\">\n");
    buf.append("<td align=\"" + textAlign + "\" class=\"" + categoryRenderSpec + "\">\n");
    buf.append("&nbsp;</td>");
    buf.append("</tr>\n");
  }
  buf.append("</table>");
  return buf.toString();
}

}
