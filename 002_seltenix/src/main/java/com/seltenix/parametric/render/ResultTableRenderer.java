/*
 * Builds an HTML results table for one page of search hits. Callers register display columns and
 * per-field actions, give it a searcher and result set (through init or the setters), and then
 * call renderOut. renderOut optionally sorts an enum view named by the sort field and works out
 * the page window. It fetches that page's documents and writes a header row of labels and sort
 * links. It then writes one row per document with its rank, formatted values and popup links that
 * carry every column's value. Checked parametric, IO and search failures come back as a message
 * string instead of the table.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.parametric.ParametricException;
import com.seltenix.parametric.ParametricRuntimeException;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.Field;

import java.io.IOException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class ResultTableRenderer
    extends LocalizedRenderer
    implements Renderable {

  /**
   * Column type codes. renderOut switches on the literal values 0 to 3, so these numbers must not
   * change. A hidden column writes no cells, but its value still goes into the popup link data.
   */
  public final static short FIELD_TYPE_SIMPLE = 0;
  public final static short FIELD_TYPE_SORTABLE = 1;
  public final static short FIELD_TYPE_HIDDEN = 2;
  public final static short FIELD_TYPE_POPUP = 3;

  private RenderFormat formatter = null;
  private VResultSet result = null;
  private ParaDocumentSearcher searcher;
  /**
   * Page size; each page shows this many rows except a shorter last page.
   */
  private int numPerPage = 7;
  /**
   * One-based page number; the first row of a page is at (currentPage - 1) * numPerPage.
   */
  private long currentPage = 1;
  private String sortField = null;
  /**
   * Holds DisplayColumn entries in insertion order, which is also the column order of the table.
   */
  private Vector tableFieldsVector = new Vector(10);
  private String defaultAction;
  /**
   * Maps a field name to the action URL used for that field's sort link or popup link.
   */
  private Hashtable actionMap = new Hashtable(10);
  private String charSet;
  
  public ResultTableRenderer() {
  }

  public void init(ParaDocumentSearcher searcher, VResultSet result){
    this.searcher = searcher;
    this.result = result;
  }

  public void setParaDocumentSearcher(ParaDocumentSearcher searcher){
    this.searcher = searcher;
  }

  public void setResultSet(VResultSet result){
    this.result = result;
  }

  public void addTableField(String disp, String field, short type) {
    DisplayColumn col = new DisplayColumn();
    col.display = disp;
    col.field = field;
    col.type = type;

    this.tableFieldsVector.addElement(col);
  }

  public void addTableField(String field, short type) {
    this.addTableField(field, field, type);
  }

  /**
   * The arrays are parallel and indexed by fields, so disp and types must be at least as long as
   * fields.
   */
  public void addTableFields(String[] disp, String[] fields, short[] types) {
    for (int i = 0; i < fields.length; i++) {
      this.addTableField(disp[i], fields[i], types[i]);
    }
  }

  /**
   * The display names double as field names.
   */
  public void addTableFields(String[] disp, short[] types) {
    this.addTableFields(disp, disp, types);
  }

  public void addTableFields(String[] disp, String[] fields, short type) {
    for (int i = 0; i < fields.length; i++) {
      this.addTableField(disp[i], fields[i], type);
    }
  }

  public void addTableFields(String[] disp, short type) {
    this.addTableFields(disp, disp, type);
  }

  /**
   * Replaces the whole column list instead of appending to it.
   */
  public void setTableFields(String[] disp, String[] fields, short[] types) {
    this.tableFieldsVector.removeAllElements();
    this.addTableFields(disp, fields, types);
  }

  public void setTableFields(String[] disp, short[] types) {
    this.setTableFields(disp, disp, types);
  }

  public void setTableFields(String[] disp, String[] fields, short type) {
    this.tableFieldsVector.removeAllElements();
    this.addTableFields(disp, fields, type);
  }

  public void setTableFields(String[] disp, short type) {
    this.setTableFields(disp, disp, type);
  }

  public void setAction(String field, String action) {
    this.actionMap.put(field, action);
  }

  public void setDefaultAction(String action) {
    this.defaultAction = action;
  }

  public void setRenderFormat(RenderFormat formatter) {
    this.formatter = formatter;
  }

  public void setNumPerPage(int n) {
    this.numPerPage = n;
  }

  public void setCurrentPage(long n) {
    this.currentPage = n;
  }

  public String getCharSet() {
    return charSet;
  }

  public void setCharSet(String string) {
    charSet = string;
  }

  public void setSortField(String s) {
    this.sortField = s;
  }

  /**
   * Looks up the field's own action first, then the default action. The exception message contains
   * HTML because renderOut returns it as its output.
   */
  private String getAction(String s) throws ParametricException {
    String action = (String)this.actionMap.get(s);
    if (action != null)
      return action;
    if (this.defaultAction != null)
      return this.defaultAction;
    throw new ParametricException(
      "Please add a call to <b>setAction</b> method with <b>" + s + "</b> field"
    );
  }

  public String renderOut() {
    URLRenderer r = new URLRenderer();
    r.setCharSet(this.charSet);
    StringBuffer disp = new StringBuffer(1000);

    try{
      if(this.searcher == null){
        throw new ParametricRuntimeException("ParaDocumentSearcher not set.");
      }
      if(this.result == null){
        throw new ParametricRuntimeException("ResultSet not set.");
      }

      // Null becomes empty so the length test below works. The trimmed value is stored back into
      // the field.
      if (this.sortField == null)
      {  this.sortField = ""; }
      else
      {  this.sortField = this.sortField.trim(); }

      // The sort is requested on the searcher's view for that field; an unknown name returns no
      // view and skips sorting.
      if (this.sortField.length() > 0) {
        EnumView view = this.searcher.getEnumView(this.sortField);
        if (view != null)
          view.sort();
      }

      long num = this.result.getNumHits();
      // Example: page 3 with 7 per page gives start 14. With 20 hits numToFetch is 6, and
      // fetch(15, 6) asks for hits 15 to 20, so fetch positions are one-based.
      long start = (this.currentPage - 1) * this.numPerPage;
      long numToFetch = num - start;
      if (numToFetch > this.numPerPage)
      { numToFetch = this.numPerPage; }
      AbstractDocument[] docs = null;

      docs = this.result.fetch(start+1, numToFetch);


      ResourceBundle _bundle = getResourceBundle();

      disp.append("<table border=\"1\" width=\"100%\" cellpadding=\"2\" cellspacing=\"0\">");
      disp.append(" <tr>");

        // Explicitly draw the "SortBy" label first
        disp.append( "  <td bgcolor=\"#ff8500\">" + _bundle.getString("SortBy") + "</td>" );
        // paging=1 goes into every sort link and is removed once the header is done, so row links
        // never carry it.
        r.putPostingData("paging","1");

        int width = this.tableFieldsVector.size();
        for(int i = 0; i < width; i++) {
          DisplayColumn col = (DisplayColumn)this.tableFieldsVector.elementAt(i);
          String display = col.display;
          String field = col.field;
          switch (col.type) {
            case 0:
            case 3:
              disp.append("  <td bgcolor=\"#ff8500\"><b><font color=\"white\">");
              disp.append(display);
              disp.append("</font></b></td>");
              break;
            case 1:
              // sortBy is added and then removed for each column, so each header link holds only
              // its own field.
              r.putPostingData("sortBy",field);
              r.setAction(this.getAction(field));
              disp.append(
                "<td bgcolor=\"#ff8500\" class=\"sortHeading\"><a href=\"" +
                r.getHREF() + "\">" + display + "</a></td>" );
              r.removeData("sortBy");
              break;
            case 2:
              break;
          }
        }

        r.removeData("paging");
        disp.append(" </tr>");

        // A separate renderer is used for row links so the header's posting data stays out of
        // them. It is reused for every row, with each row putting its values under the same field
        // keys.
        URLRenderer docRenderer = new URLRenderer();
        docRenderer.setCharSet(this.charSet);
        // Repeats the row count computed above: with 20 hits, page 3 and 7 per page, 21 exceeds
        // 20, so 20 - 14 = 6 rows.
        long numfetched = numPerPage;
        if (num < (currentPage * numPerPage))
          numfetched = num - ((currentPage - 1) * numPerPage);

        for(int j=0; j < numfetched; j++) {
          disp.append("<tr>");
          // Absolute position in the result set; the first row of page 3 is rank 15.
          long rank = ((currentPage-1) * numPerPage) + j + 1;
          disp.append("<td>" + rank + "</td>");

          // A first pass loads every column's value, hidden ones included, before any cell is
          // written. This makes each popup link carry the whole row. A missing field aborts the
          // entire render.
          for(int k = 0; k < width; k++) {
            DisplayColumn col = (DisplayColumn)this.tableFieldsVector.elementAt(k);
            String field = col.field;
            Field docfield = docs[j].getField(field);
            if (docfield == null || docfield.getValue() == null)
            { throw new ParametricException("Invalid field: <B>" + field + "</B>"); }
            docRenderer.putPostingData(field, docfield.getValue());
          }

          for(int l=0; l<width; l++) {
            DisplayColumn col = (DisplayColumn)this.tableFieldsVector.elementAt(l);
            String field = col.field;

            Field docfield = docs[j].getField(field);

            // The leading rank cell lines up under the "SortBy" header cell, so the data columns
            // match the header columns.
            switch (col.type) {
              case 0:
              case 1:
                String value = docfield.getValue();
                // The formatter changes only displayed values, not the values posted in popup
                // links.
                if (this.formatter != null)
                  value = this.formatter.formatDisplay(value);
                disp.append("<td>" + value + "</td>");
                break;
              case 3:
                // The popup link uses that column's own action, and its href is embedded in a
                // JavaScript popup() call.
                docRenderer.setAction(getAction(field));
                disp.append(
                  "<td><a href=\"#\" onclick=\"popup('" +
                  docRenderer.getHREF() + "')\">" +
                  _bundle.getString( "details" ) + "</a></td>");
                break;
              case 2:
                break;
            }
          }
          disp.append("</tr>");
        }
      disp.append("</table>");
    }catch (ParametricException pe){
       return "Parametric Exception:  " + pe.getMessage();
    }catch(IOException ioe){
      return "IOException during fetching documents " + ioe.getMessage();
    }catch(SearchException se){
      return "SearchException during fetching documents " + se.getMessage();
    }
    return disp.toString();
  }
}
