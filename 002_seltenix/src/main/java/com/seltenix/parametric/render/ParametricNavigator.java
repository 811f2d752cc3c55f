/*
 * Renders each enum of an EnumView as a link line showing its name and hit count, using a shared
 * URLRenderer. For each enum it saves the values currently posted under the view's name, replaces
 * them with that enum's name and renders the link. It then restores the saved values, or removes
 * the key if none were posted, so the URLRenderer leaves each iteration as it entered.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.ParametricRuntimeException;
import com.seltenix.parametric.view.EnumView;

import java.util.Vector;

public class ParametricNavigator implements Renderable
{
  protected EnumView enumView;
  protected URLRenderer urlR;
  protected RenderFormat formatter = null;

  public ParametricNavigator()
  {}

  public void setRenderFormat( RenderFormat formatter )
  {
    this.formatter = formatter;
  }

  public void setURLRenderer(URLRenderer r)
  {
    this.urlR = r;
  }

  public void setEnumView(EnumView view)
  {
    this.enumView = view;
  }

  public String renderOut()
  {
    // This check runs first, so a missing URLRenderer throws even when no view is set.
    if (this.urlR == null)
    { throw new ParametricRuntimeException("URLRenderer not set."); }

    StringBuffer ret = new StringBuffer(1000);

    if (this.enumView != null)
    {
      FieldEnum[] list = this.enumView.getFieldEnums();

      for (int i = 0; i < list.length; i++) {
        FieldEnum fe = list[i];
        Vector ds =
          this.urlR.getPostedData(this.enumView.getName());
        String[] dataCopy = new String[ds == null ? 0 : ds.size()];
        if (ds != null)
        { ds.copyInto(dataCopy); }

        this.urlR.putPostingData(this.enumView.getName(), fe.getName());
        String disp =
          fe.getName() + " (" + fe.getHitCount() + ") ";
        if (this.formatter != null)
        {  disp = this.formatter.formatDisplay(disp); }

        this.urlR.setDisplayString(disp);
        ret.append(this.urlR.renderOut() + "<br>");

        if (ds != null)
        { this.urlR.putPostingList(this.enumView.getName(),dataCopy); }
        else
        { this.urlR.removeData(this.enumView.getName()); }
      }
    }
    return ret.toString();
  }
}
