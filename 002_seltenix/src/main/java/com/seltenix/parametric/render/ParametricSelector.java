/*
 * Renders an EnumView as an HTML select list with a leading Any option, one option per enum, and
 * the view's first selection preselected. A current selection that is not among the enums is added
 * as an extra selected option showing the view's total hit count. With no view, or with no enums
 * and no selection, a single placeholder option is rendered instead. The select name is taken from
 * the view when setEnumView is called.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.util.HTMLStringProcessor;
import com.seltenix.parametric.view.EnumView;

import java.util.ResourceBundle;

public class ParametricSelector extends LocalizedRenderer implements Renderable
{
  protected EnumView view;
  protected String name;
  protected String onChange;
  protected RenderFormat formatter;

  public void setRenderFormat( RenderFormat formatter )
  {
    this.formatter = formatter;
  }

  public void onChange(String onChange)
  {
    this.onChange = onChange;
  }

  public void setEnumView(EnumView view)
  {
    this.view = view;
    if (view == null)
    { this.name = ""; }
    else
    { this.name = view.getName(); }
  }

  public String getCurrentSelection()
  {
    String[] sel;
    String ret = "";
    // Any failure, such as no view, null selections or an empty array, yields the empty string,
    // which stands for no selection.
    try {  sel = this.view.getSelections();  ret = sel[0];  }
    catch (Exception e) { ret = ""; }

    return ret;
  }

  /**
   * Normalizes both the value and the label for HTML; callers apply the formatter and hit count
   * beforehand.
   */
  private static String showListVal(String val, String disp, boolean selected)
  {
    StringBuffer str = new StringBuffer(100);
    disp = HTMLStringProcessor.normalizeString(disp);
    val = HTMLStringProcessor.normalizeString(val);
    str.append("<option");
    if (selected)
    { str.append(" selected"); }
    str.append(" value=\"");
    str.append(val);
    str.append("\">");
    str.append(disp);
    str.append("</option>");
    return str.toString();
  }

  public String renderOut()
  {
    StringBuffer listString = new StringBuffer(1000);

    String onChangeStr = (this.onChange == null) ?
      "" : this.onChange;

    listString.append( "<select name=\"" + this.name +
                       "\" onChange=\"" + onChangeStr + "\">\n" );

    if (this.view != null)
    {
      FieldEnum[] list = this.view.getFieldEnums();

      FieldEnum fe;
      long hitCount = 0;
      String e;
      int x = list.length;
      String cs = getCurrentSelection();
      ResourceBundle _bundle = getResourceBundle();

      if (x == 0 && (cs == null || cs.length() == 0))
      {
        listString.append( showListVal("","------",false) );
      }
      else
      {
        listString.append( showListVal("",_bundle.getString("Any"),false) );
        boolean visited = false;
        // The presence test here is case-sensitive, but the main loop marks selection ignoring
        // case. So a selection that differs only in case is added as an extra option and the
        // matching enum is also marked selected.
        if (cs != null && cs.length() > 0)
        {
          for (int i = 0; i < x; i++)
            if (list[i].getName().equals(cs))
            { visited = true; break; }
          if (!visited)
          {
            hitCount = this.view.getTotalHits();
            e = cs;
            if (this.formatter != null)
              e = this.formatter.formatDisplay(e);
            listString.append(showListVal(cs, e + " (" + hitCount + ")", true));
          }
        }
        for (int i = 0; i < x; i++)
          {
            fe = list[i];

            hitCount = fe.getHitCount();
            e = fe.getName();

            if (this.formatter != null)
              e = this.formatter.formatDisplay(e);

            if (cs != null && cs.equalsIgnoreCase(fe.getName()))
            {
              // A zero hit count is left out of the label instead of showing as (0).
              if (hitCount != 0)
              {  listString.append(showListVal(fe.getName(), e + " (" + hitCount + ")", true)); }
              else
              { listString.append(showListVal(fe.getName(), e, true)); }
            }
            else
            {
              if (hitCount != 0)
              {  listString.append(showListVal(fe.getName(), e + " (" + hitCount + ")", false)); }
              else
              { listString.append(showListVal(fe.getName(), e, false)); }
            }
          }
      }
    }
    else
    { listString.append( showListVal("","------",false) ); }
    listString.append("</select>");
    return listString.toString();
  }
}
