/*
 * Renders one FieldTaxonomy as HTML: a link for the category itself, then links for its child
 * entries. Children appear either as a comma list cut off once a character budget (maxCharCount)
 * runs out, or one per line when there is no budget. Each link is built by posting the target path
 * under taxonomyName on the shared URLRenderer and calling its renderOut. The previously posted
 * data is saved first and restored afterwards. setCategory and setURLRenderer must be called
 * before renderOut.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.FieldTaxonomy;

import java.util.Vector;

public class CategoryRenderer implements Renderable
{
protected int maxCharCount;
protected FieldTaxonomy cat;

protected URLRenderer urlR;
protected String taxonomyName;
/**
 * Defaults to "/" until setSeparator is called; displayVal and the width budget both depend on it.
 */
protected String sep = "/";

// for HTML formatting if any
protected RenderFormat formatter;

// show category hits?
protected boolean showHits = true;

public void showHits( boolean b )
{
   showHits = b;
}

public void setRenderFormat( RenderFormat f )
{
   formatter = f;
}

public void setURLRenderer( URLRenderer r )
{
   urlR = r;
}

public void setTaxonomyName(String tname)
{
   taxonomyName = tname;
}

public void setMaxChar( int max )
{
   maxCharCount = max;
}

public void setSeparator( String s )
{
   sep = s;
}

public void setCategory( FieldTaxonomy category )
{
   cat = category;
}

/**
 * The category link posts the category's own path, and its label is the last path segment, with
 * the hit count added when showHits is on.
 */
String drawTopLevel()
{
    if( urlR == null )
    {
       throw new RuntimeException("Please set an URLRenderer instance.");
    }
    String topText;
    StringBuffer buf = new StringBuffer(100);
    Vector postedData = urlR.getPostedData(taxonomyName);
    urlR.putPostingData(taxonomyName, cat.getName());
    topText = displayVal(cat.getName());
    if(showHits)
    {
      topText += " (" + cat.getHitCount()+")";
    }
    urlR.setDisplayString(topText);
    buf.append(urlR.renderOut());
    if( postedData == null )
    {
      urlR.removeData(taxonomyName);
    }
    else
    {
      urlR.req.put(taxonomyName, postedData);
    }
    return buf.toString();
}

/**
 * Returns the last segment of the path and keeps any trailing separator: "A/B/" gives "B/" and
 * "A/B" gives "B". A path no longer than the separator, or one without a separator, is returned
 * unchanged.
 */
String displayVal(String p)
{
   if(p == null || p.length() == 0) return "";
   String val, p1;
   p1 = p;
   int sepLen = sep.length();
   if( p.length() <= sepLen ) return p;

   if( p.endsWith(sep) )
   {
      p1 = p.substring(0, (p.length() - sepLen));
   }
   int idx = p1.lastIndexOf(sep);
   if( idx != -1 )
   {
      return p.substring(idx+sepLen);
   }
   return p;
}

String drawSubCategories()
{
   StringBuffer buf = new StringBuffer(100);
   String categoryName = displayVal(cat.getName());
   String f;
   if(showHits)
   {
       categoryName += " (" + cat.getHitCount() +")";
   }
   urlR.setDisplayString(categoryName);

   FieldEnum[] fe = cat.getChildren();

   int num = fe.length;
   int numChar = 0;
   int totalLength;
   Vector s = urlR.getPostedData(taxonomyName);
   for(int i = 0; i < num; i++)
   {
       String n = fe[i].getName();
       String hit = fe[i].getHitCount() + "";

       // limited width: comma-separated list, truncated with "..."
       if( maxCharCount > 0 )
       {
	   // Approximate width of one entry: name length plus hit-count digits plus separator length
	   // plus 2. For "A/B/" with 12 hits and "/", that is 4+2+1+2 = 9. The running total is
	   // compared with the budget, so even the first child can trigger "...".
	   totalLength = n.length() + hit.length() + sep.length() + 2;
	   numChar += totalLength;

	   if(numChar > maxCharCount)
	   {
	       buf.append("...");
	       break;
	   }

	   urlR.putPostingData(taxonomyName, fe[i].getName());
	   f = displayVal(fe[i].getName());

	   if( showHits )
	   {
	     String h = " (" + fe[i].getHitCount() +")";
	     f += h;
	   }

	   if( formatter != null )
	   {
	     f = formatter.formatDisplay(f);
	   }

	   urlR.setDisplayString(f);
	   buf.append("<font size=-2>" + urlR.renderOut() + "</font>");
	   // The comma is omitted only after the last child; when the list is cut short, "..." follows
	   // the last comma written.
	   if( i<num-1 )
	   {
		buf.append(",");
	   }
       }
       else
       {
	   // This one-per-line branch always shows hit counts and does not apply the formatter,
	   // whatever showHits and formatter are set to.
	   urlR.putPostingData(taxonomyName, fe[i].getName());
	   urlR.setDisplayString(displayVal(fe[i].getName()) + " (" +
	           fe[i].getHitCount() +")");
	   buf.append("&nbsp;&nbsp;&nbsp;&nbsp;<font size=-2>" + urlR.renderOut() + "</font size=-2>");
	   if( i<num-1 )
	   {
		buf.append("<br>");
	   }
       }
   }

   // Puts back the posting saved before the loop, or removes the entry when nothing was posted.
   if( s == null )
   {
     urlR.removeData(taxonomyName);
   }
   else
   {
     urlR.req.put(taxonomyName, s);

   }
    return buf.toString();
}

public String renderOut()
{
    // Without a category, nothing is rendered.
    if(cat == null) return "";

    StringBuffer buf = new StringBuffer(100);
    buf.append("&nbsp;");
    buf.append(drawTopLevel());
    buf.append("<br>");
    buf.append(drawSubCategories());
    return buf.toString();
}

}
