/*
 * Builds an HTML row of page links for a hit list. Numbered links surround the current page, which
 * is shown in bold, and Previous and Next links appear when the window does not reach the first or
 * last page. Each link is made by loading the shared URLRenderer with currentPage and paging
 * values and rendering it. Both values are removed afterwards, and the Previous and Next labels
 * come from the localized bundle.
 */
package com.seltenix.parametric.render;

import java.util.ResourceBundle;

public class PagingManager extends LocalizedRenderer implements Renderable
{
  protected long numHits = 0;
  protected int  numPerPage = 10;
  protected int  numPageLinks = 20;
  protected long currentPage = 1;
  protected URLRenderer urlR;

  public void setURLRenderer( URLRenderer r )
  { this.urlR = r; }

  public void setNumHits( long numHits )
  { this.numHits = numHits; }

  public void setNumPerPage( int numPerPage )
  { this.numPerPage = numPerPage; }

  public void setNumPageLinks( int numPageLinks )
  { this.numPageLinks = numPageLinks; }

  public void setRenderFormat( RenderFormat formatter )
  {}

  public void setCurrentPage( long currentPage )
  { this.currentPage = currentPage; }

  public String renderOut()
  {
    if (this.numHits == 0)
    { this.currentPage = 1; return ""; }

    ResourceBundle _bundle = getResourceBundle();
    StringBuffer str = new StringBuffer(10000);
    long numberOfPages =
      (long)Math.ceil((double)numHits/(double)numPerPage);

    // The window is centered on the current page but pulled back so it ends at the last page. With
    // 95 hits, 10 per page and 20 links there are 10 pages, so left becomes min(5-10, -9) and is
    // clamped to 1, with right capped at 10. With 500 hits and current page 30, left is min(20,
    // 31) = 20 and right is 39.
    long leftBound =
      (long)Math.min(currentPage - numPageLinks/2,
                     numberOfPages - numPageLinks + 1);

    if (leftBound < 1)
    { leftBound = 1; }

    long rightBound = leftBound + numPageLinks - 1;

    if (rightBound > numberOfPages)
    { rightBound = numberOfPages; }

    // A single page, like no hits above, resets the current page to 1 and renders nothing.
    if (rightBound > 1)
    {
      if (this.urlR == null)
      { throw new RuntimeException("Please set an URLRenderer instance."); }

      if (leftBound > 1)
      {
          // Previous and Next move one page from the current page, not by a whole window.
          urlR.setDisplayString( _bundle.getString("Previous") );
          this.urlR.putPostingData("currentPage",
                                   (currentPage-1)+"");
          this.urlR.putPostingData("paging","1");
          str.append(urlR.renderOut() + "&nbsp;&nbsp;");
      }

      for (long x = leftBound; x <= rightBound; x++)
      {
        if (x == currentPage)
        { str.append("<b>"+x+"</b>"); }
        else
        {
          this.urlR.setDisplayString( x+"" );
          this.urlR.putPostingData("currentPage", x+"");
          this.urlR.putPostingData("paging", "1");
          str.append(urlR.renderOut());
        }
        str.append("&nbsp;");
      }

      if (numberOfPages > rightBound)
      {
        urlR.setDisplayString( _bundle.getString("Next") );
        this.urlR.putPostingData("currentPage",
                                 (currentPage+1)+"");
        this.urlR.putPostingData("paging","1");
        str.append("&nbsp;&nbsp;" + urlR.renderOut());
      }

      this.urlR.removeData("paging");
      this.urlR.removeData("currentPage");

      return str.toString();
    }
    else
    { this.currentPage = 1; return ""; }
  }
}
