/*
 * Renders an EnumView's enums as a run of HTML checkboxes, each followed by its display text and
 * hit count in parentheses. renderOut reads the view's enums and current selections and checks
 * each box whose trimmed name is among the selections. Every box is named after the view, so all
 * of them post under one multi-valued parameter. An optional RenderFormat changes only the shown
 * text, and a column count inserts line breaks.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.util.HTMLStringProcessor;
import com.seltenix.parametric.view.EnumView;

import java.util.Hashtable;

public class CheckBoxSelector implements Renderable
{
	protected EnumView view;
  protected String onClick;
  protected String name;
  protected Hashtable currentSelections = new Hashtable();
  protected String postTo;
  protected int cols;
  protected RenderFormat formatter;
  
  public void setRenderFormat( RenderFormat formatter )
  {
    this.formatter = formatter;
  }
  
	public void setOnClick(String onClick)
	{
		this.onClick = onClick;
	}
	
  public void setColCount(int c)
  { this.cols = c; }
  
	public void setEnumView(EnumView view)
	{
		this.view = view;
	}
	
	/**
	 * Reuses the single currentSelections table and clears it first, so each call invalidates any
	 * table returned earlier. Selections are stored as keys with empty values and are used only to
	 * test membership.
	 */
	Hashtable getCurrentSelections()
	{
    Hashtable result = currentSelections;
    result.clear();
    String[] cs = this.view.getSelections();
    
    if (cs != null)
    { for (int i = 0; i < cs.length; i++)
        result.put( cs[i], "" ); }
    
    return result;
  }

  public String renderOut()
  {
    StringBuffer str = new StringBuffer(1000);
    if (this.view != null)
    {
      FieldEnum[] fes = this.view.getFieldEnums();
      Hashtable cs = this.getCurrentSelections();
      String onClickString = (onClick == null) ? "" : onClick;
      
      for (int i = 0; i < fes.length; i++)
      {
        // A break comes before every cols-th box, including the first one. With cols 3, boxes 0, 3
        // and 6 start new lines, and cols 0 turns breaks off.
        if (this.cols != 0 && (i % this.cols) == 0)
        { str.append("<br>"); }
        
        FieldEnum fe = fes[i];
        String e = fe.getName();
        long hits = fe.getHitCount();
        
        e = e.trim();
        String disp = HTMLStringProcessor.normalizeString(e);
        if (this.formatter != null)
          disp = this.formatter.formatDisplay(disp);
        
        str.append("\n<input type=\"checkbox\"");
          // Membership is tested with the trimmed raw name before HTML normalization, so a
          // selection matches only when it equals that trimmed name.
          if (cs.get(e) != null)
          {  str.append(" checked"); }
          str.append(" name=\"");
          str.append(this.view.getName());
          str.append("\" value=\"");
          str.append(HTMLStringProcessor.normalizeString(e));
        str.append("\" onclick=\"");
          str.append(onClickString);
        str.append("\">");
        str.append(disp);
        str.append("(");
          str.append(hits);
        str.append(")");
      }
    }
    return str.toString();
  }
  
}
