/*
 * Builds a sample search web application on disk from a parametric index's structure.
 * generateApplication checks the settings given through the setters, then creates the directory
 * tree, copies WEB-INF, css and images from the source path, and writes an XML component
 * configuration, a plain JSP, a table-layout JSP and a readme, in that order. createConfig asks
 * the search server for the index's bucket sets and writes component entries per bucket set plus
 * fixed ones, recording each component name in one of three Vectors. Both JSP writers and the
 * final PIContext entry read those Vectors, so createConfig must run before them. Fields are never
 * reset, so a second generateApplication call on one instance appends the application name to the
 * base directory again and repeats component names.
 */
package com.seltenix.component;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.parametric.VParametricSearch;
import com.seltenix.parametric.info.PIInfo;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.xml.VXMLGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 *  this class generates a basic application layout including a configuration file, readme,
 *  simple sample jsp and a layout jsp.
 */
public class ComponentsGenerator {
  /**
   * Names of every component listed in the PIContext entry: search and contextual first, then all
   * taxonomy names and all selector names copied in after the bucket-set loop, then queryInfo,
   * numPerPage, numHits, paging and resultsTable.
   */
  private Vector _components = new Vector();
  /**
   * Names of TreeComponent entries, one per Taxonomy or Tree bucket set; the layout JSP draws them
   * in a grid of two cells per row, and the simple JSP draws them before the selectors.
   */
  private Vector _taxComponents = new Vector();
  /**
   * Names added by the url list, drop-down, attributes and field paging writers; each field paging
   * name is added right after its selector's name, so the layout JSP's left column shows a
   * selector and its paging links in consecutive rows.
   */
  private Vector _selectorComponents = new Vector();
  /**
   * Joined to file names by plain string concatenation, so the value must end with a path
   * separator; generateApplication replaces it with baseDir + appName + separator, e.g. "/tmp/"
   * and "demo" give "/tmp/demo/", and every output path is built under that.
   */
  private String _baseDir;
  private String _serverSpec;
  private String _piAlias;
  private String _appName;
  private String _configName;
  /**
   * Also concatenated directly with "WEB-INF", "css" and "images", so it needs a trailing
   * separator, and each of those three must exist under it or copying throws.
   */
  private String _sourcePath;

  /**
    * sets the server spec.
    * @param serverSpec Server Spec of the search server
    */
  public void setServerSpec(String serverSpec) {
    _serverSpec = serverSpec;
  }

  /**
    * sets the alias of the parametric index.
    * @param piAlias Parametric Index Alias
    */
  public void setPiAlias(String piAlias) {
    _piAlias = piAlias;
  }

  /**
    * sets the application name.
    * @param appName Name of the sample application
    */ 
  public void setAppName(String appName) {
    _appName = appName;
  }

  /**
    * sets the configuraiton name.
    * @param configName Name of the configuration file to write to
    */
  public void setConfigName(String configName) {
    // Optional: generateApplication falls back to the application name; the config file is written
    // as config/<name>.xml, and both JSPs pass the bare name to VComponents.getInstance.
    _configName = configName;
  }

  /**
    * sets the base directory where the application is to be written.
    * @param baseDir Directory where application is to be written
    */
  public void setBaseDir(String baseDir) {
    _baseDir = baseDir;
  }

  /**
    * sets the path to the location of the java web application to copy from.
    * @param sourcePath the source path to the java web application
    */
  public void setSourcePath(String sourcePath) {
    _sourcePath = sourcePath;
  }

  /**
   * Recurses through the tree, creating each target directory with a single-level mkdir, which
   * works because the parent was made by the previous recursion level or by createDirStructure's
   * mkdirs. A source that is not a directory, including one that does not exist, goes to copyFile,
   * where opening a missing file throws FileNotFoundException.
   */
  private void copyDirectory(File source, File target) throws Exception {
    if (source.isDirectory()) {
      if (!target.exists()) {
        target.mkdir();
      }

      String[] entries = source.list();

      for (int i = 0; i < entries.length; i++) {
        copyDirectory(new File(source, entries[i]), new File(target, entries[i]));
      }
    } else {
      copyFile(source, target);
    }
  }

  /**
   * Streams bytes through a 1024-byte buffer until read returns -1 at end of file;
   * FileOutputStream truncates an existing target, so files already in the application directory
   * are overwritten.
   */
  private void copyFile(File source, File target) throws IOException {
    InputStream input = new FileInputStream(source);
    OutputStream output = new FileOutputStream(target);
    byte[] buffer = new byte[1024];
    int read;

    while ((read = input.read(buffer)) > 0) {
      output.write(buffer, 0, read);
    }

    input.close();
    output.close();
  }

  private void createDirStructure() throws Exception {
    // create directories
    File configDir = new File(_baseDir + "config");

    // mkdirs also creates the application directory itself, which must exist before
    // copyDirectory's single-level mkdir can create WEB-INF, css and images inside it.
    if (!configDir.exists()) {
      configDir.mkdirs();
    }

    // copy stuff from source path
    copyDirectory(new File(_sourcePath + "WEB-INF"), new File(_baseDir + "WEB-INF"));
    copyDirectory(new File(_sourcePath + "css"), new File(_baseDir + "css"));
    copyDirectory(new File(_sourcePath + "images"), new File(_baseDir + "images"));
  }

  /**
   * Writes the Application root element to config/<configName>.xml with its children in a fixed
   * order: search box, contextual breadcrumb, per-bucket-set components, query info, per-page
   * selector, hit count, paging, results table, and last the PIContext listing all names collected
   * along the way.
   */
  private void createConfig() throws Exception {
    VXMLGenerator config = new VXMLGenerator(_baseDir + "config"
        + File.separator + _configName + ".xml");
    RemoteContext remote = new RemoteContext();

    remote.setServerSpec(_serverSpec);

    VParametricSearch pi_handler = new VParametricSearch(remote);
    // Connects to the search server named by _serverSpec and reads the info of the index called
    // _piAlias; the bucket set names and types taken from it drive every per-field component
    // below. Exceptions from these remote calls propagate out of generateApplication after the
    // directories were already copied.
    PIInfo pi_info = pi_handler.openPI(_piAlias).getInfo(true);

    // generate config file
    config.openTag("Application");
    config.setAttribute("Charset", "UTF-8");
    config.setAttribute("Version", "V6.1.1");
    config.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
    config.setAttribute("xsi:noNamespaceSchemaLocation", "VComponents.xsd");

    String[] bs_names = pi_info.getBucketsetNames();

    // generate basic search box
    createSeachBox(config);
    createContextualBreadcrumb(config);

    // Dispatches on the bucket set type, compared case-insensitively: Taxonomy or Tree gives a
    // TreeComponent; Attribute gives an AttributesComponent plus a field paging manager; any other
    // type, or a null type, gives a url list plus a field paging manager. For example a bucket set
    // "Product Line" of type "attribute" yields "product_line" and "product_linePaging" in
    // _selectorComponents.
    for (int i = 0; i < bs_names.length; i++) {
      String name = bs_names[i];
      String type = pi_info.getBucketsetProperties(name).getType();

      if ((type != null) &&
          (type.equalsIgnoreCase("Taxonomy") || type.equalsIgnoreCase("Tree"))) {
        createTaxonomy(config, name);
      } else if ((type != null) && type.equalsIgnoreCase("Attribute")) {
        createAttribute(config, name);
        createFieldPagingManager(config, name);
      } else {
        // default create UrlList
        createUrlList(config, name);
        createFieldPagingManager(config, name);
      }
    }

    // Taxonomy names are appended to _components before selector names, so the PIContext lists all
    // trees ahead of all selectors whatever the bucket sets' order in the index.
    for (int i = 0; i < _taxComponents.size(); i++) {
      _components.addElement(_taxComponents.elementAt(i));
    }

    for (int i = 0; i < _selectorComponents.size(); i++) {
      _components.addElement(_selectorComponents.elementAt(i));
    }

    // generate advanced stuff
    createQueryInfo(config);
    createNumPerPage(config);
    createNumHits(config);
    createPagingManager(config);
    createResultTable(config, bs_names);
    createPIHandler(config);

    config.closeTag();
    System.out.println("Done");
    config.close();
  }

  /**
   * Writes index.jsp: a header table with the banner and application name, a table with the
   * breadcrumb and search box, then a table whose row holds a left column stacking the selectors,
   * a spacer cell, and a right column with the taxonomy grid, query info, hit count, per-page
   * selector, paging and results. closeTag takes no element name, so the open and close calls
   * below must stay paired in order for the nesting to come out right.
   */
  private void createLayoutJSP() throws Exception {
    VXMLGenerator jsp = new VXMLGenerator(_baseDir + "index.jsp", false);

    // The page directive and the scriptlet creating the VComponents instance are added raw with
    // addXml; the configuration name used here must equal the config file's name without its .xml
    // extension.
    jsp.addXml(
        "<%@ page import=\"com.seltenix.component.VComponents\" contentType=\"text/html; charset=UTF-8\"%>");
    jsp.addXml(
        "<%VComponents components = VComponents.getInstance(pageContext, \""
        + _configName + "\");%>");
    jsp.openTag("html");
    jsp.openTag("head");

    jsp.openTag("script");
    jsp.setAttribute("language", "JavaScript");
    jsp.setCharactersData(
        "if (document.layers) {document.write('<link rel=\"stylesheet\" href=\"css/vcomponents_default_nn4.css\" type=\"text/css\">');}");
    jsp.closeTag();

    jsp.openTag("style");
    jsp.setAttribute("type", "text/css");
    jsp.setCharactersData("@import url(css/vcomponents_default.css);");
    jsp.closeTag();

    jsp.openTag("style");
    jsp.setAttribute("type", "text/css");
    jsp.setCharactersData(
        ".appName{padding:2px 0px 2px 4px;background:#8CAEBD;font: bold 9pt Verdana, \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular, sans-serif;color:#FFFFFF;}");
    jsp.closeTag();

    jsp.simpleTag("title", _appName);
    // Ends head; the title was written as a complete element by simpleTag.
    jsp.closeTag();
    jsp.openTag("body");
    jsp.setAttribute("bgcolor", "#ffffff");

    jsp.openTag("table");
    jsp.setAttribute("cellpadding", "0");
    jsp.setAttribute("cellspacing", "0");
    jsp.setAttribute("border", "0");
    jsp.setAttribute("width", "100%");
    jsp.setAttribute("style", "background:#DEE7EF;");

    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("align", "left");
    jsp.openTag("img");
    jsp.setAttribute("src", "images/banner.jpg");
    jsp.setAttribute("alt", "Example Corp.");
    jsp.closeTag();
    jsp.closeTag();
    jsp.closeTag();

    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("class", "appName");
    jsp.setCharactersData("" + _appName);
    jsp.closeTag();
    jsp.closeTag();
    // Ends the header table after its two rows, banner and application name.
    jsp.closeTag();

    jsp.openTag("table");
    jsp.setAttribute("border", 0);
    jsp.setAttribute("cellpadding", 0);
    jsp.setAttribute("cellspacing", 0);
    jsp.setAttribute("width", "100%");

    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("align", "left");
    // Breadcrumb and search box each get their own row, left and right aligned, in a full-width
    // table.
    jsp.setCharactersData("<%=components.draw(\"contextual\")%>");
    jsp.closeTag();
    jsp.closeTag();

    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("align", "right");
    jsp.setCharactersData("<%=components.draw(\"search\")%>");
    jsp.closeTag();
    jsp.closeTag();
    jsp.closeTag();

    jsp.openTag("table");
    jsp.setAttribute("border", 0);
    jsp.setAttribute("cellpadding", 0);
    jsp.setAttribute("cellspacing", 0);
    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.openTag("table");
    jsp.setAttribute("border", 0);
    jsp.setAttribute("cellpadding", 0);
    jsp.setAttribute("cellspacing", 0);

    // One row per selector in collection order, so each field paging manager sits directly under
    // its selector.
    for (int i = 0; i < _selectorComponents.size(); i++) {
      String name = (String) _selectorComponents.elementAt(i);
      jsp.openTag("tr");
      jsp.openTag("td");
      jsp.setCharactersData("<%=components.draw(\"" + name + "\")%>");
      jsp.closeTag();
      jsp.closeTag();
    }

    // Closes the left column's inner table and its cell; the next two cells complete the same row.
    jsp.closeTag();
    jsp.closeTag();

    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setCharactersData("&nbsp;");
    jsp.closeTag();

    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("width", "10");
    jsp.openTag("table");
    jsp.setAttribute("border", 0);
    jsp.setAttribute("cellpadding", 0);
    jsp.setAttribute("cellspacing", 0);

    jsp.openTag("tr");
    jsp.openTag("td");

    // The taxonomy grid is written only when at least one tree exists, so an index without
    // Taxonomy or Tree bucket sets gets no empty table.
    if (_taxComponents.size() > 0) {
      jsp.openTag("table");
      jsp.setAttribute("border", 0);
      jsp.setAttribute("cellpadding", 0);
      jsp.setAttribute("cellspacing", 0);
      jsp.openTag("tr");

      for (int i = 0; i < _taxComponents.size(); i++) {
        String name = (String) _taxComponents.elementAt(i);
        jsp.openTag("td");
        jsp.setAttribute("valign", "top");
        jsp.setAttribute("colspan", "2");
        jsp.setCharactersData("<%=components.draw(\"" + name + "\")%>");
        jsp.closeTag();

        // two taxonomy cells per row
        if (((i % 2) == 1) && ((i + 1) < _taxComponents.size())) {
          jsp.closeTag();
          jsp.openTag("tr");
        }
      }

      // Closes the last taxonomy row and the grid table.
      jsp.closeTag();
      jsp.closeTag();
    }

    // Closes the cell and row holding the taxonomy grid; the rows that follow belong to the right
    // column's table.
    jsp.closeTag();
    jsp.closeTag();
    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("colspan", "2");
    jsp.setCharactersData("<%=components.draw(\"queryInfo\")%>");
    jsp.closeTag();
    jsp.closeTag();

    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("align", "right");
    jsp.setCharactersData("<%=components.draw(\"numHits\")%><br />");
    jsp.closeTag();
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("align", "left");
    jsp.setCharactersData("<%=components.draw(\"numPerPage\")%><br />");
    jsp.closeTag();
    jsp.closeTag();
    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("colspan", "2");
    jsp.setCharactersData("<%=components.draw(\"paging\")%><br />");
    jsp.closeTag();
    jsp.closeTag();

    jsp.openTag("tr");
    jsp.openTag("td");
    jsp.setAttribute("valign", "top");
    jsp.setAttribute("colspan", "2");
    jsp.setCharactersData("<%=components.draw(\"resultsTable\")%>");
    jsp.closeTag();
    jsp.closeTag();

    jsp.closeTag(); // inner table
    jsp.closeTag(); // td
    jsp.closeTag(); // tr
    jsp.closeTag(); // table
    jsp.closeTag(); // body
    jsp.closeTag(); // html

    jsp.close();
  }

  /**
   * Writes index_simple.jsp without a layout table: one draw call per component in the order
   * search, breadcrumb, taxonomies, selectors, query info, hit count, per-page selector, paging
   * and results, each added as raw text inside the body.
   */
  private void createSimpleJSP() throws Exception {
    VXMLGenerator simple = new VXMLGenerator(_baseDir + "index_simple.jsp", false);
    simple.addXml(
        "<%@ page import=\"com.seltenix.component.VComponents\" contentType=\"text/html; charset=UTF-8\"%>");
    simple.addXml(
        "<%VComponents components = VComponents.getInstance(pageContext, \""
        + _configName + "\");%>");
    simple.openTag("html");
    simple.openTag("head");
    simple.openTag("link");
    simple.setAttribute("href", "css/vcomponents_default.css");
    simple.setAttribute("rel", "stylesheet");
    simple.setAttribute("type", "text/css");
    simple.closeTag();
    simple.simpleTag("title", _appName);
    // Closes head after the stylesheet link and title.
    simple.closeTag();
    simple.openTag("body");
    simple.setAttribute("bgcolor", "#ffffff");

    simple.addXml("<%=components.draw(\"search\")%>");
    simple.addXml("<%=components.draw(\"contextual\")%>");

    for (int i = 0; i < _taxComponents.size(); i++) {
      String name = (String) _taxComponents.elementAt(i);
      simple.addXml("<%=components.draw(\"" + name + "\")%>");
    }

    for (int i = 0; i < _selectorComponents.size(); i++) {
      String name = (String) _selectorComponents.elementAt(i);
      simple.addXml("<%=components.draw(\"" + name + "\")%>");
    }

    simple.addXml("<%=components.draw(\"queryInfo\")%>");
    simple.addXml("<%=components.draw(\"numHits\")%>");
    simple.addXml("<%=components.draw(\"numPerPage\")%>");
    simple.addXml("<%=components.draw(\"paging\")%>");
    simple.addXml("<%=components.draw(\"resultsTable\")%>");

    simple.closeTag();
    simple.closeTag();
    simple.close();
  }

  /**
   * The name "search" is the key both JSPs pass to components.draw, so it has to stay in step with
   * those calls; the name is also registered in _components for the PIContext.
   */
  private void createSeachBox(VXMLGenerator config) {
    String name = "search";
    config.openTag("SearchComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "searchBox.xsl");

    config.openTag("Query");
    config.setAttribute("parser", "simple");
    config.setAttribute("precision", "16");
    config.setAttribute("threshold", "100");
    config.closeTag();

    // view params
    config.openTag("ViewParams");
    config.simpleTag("Title", "Search for:");
    config.closeTag();

    // close
    config.closeTag();
    _components.addElement(name);
  }

  private void createContextualBreadcrumb(VXMLGenerator config) {
    String name = "contextual";
    config.openTag("ContextualBreadcrumbComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "contextualBreadcrumb.xsl");
    // view params
    config.openTag("ViewParams");
    config.simpleTag("AllowItemRemoval", "true");
    config.simpleTag("Title", "All");
    config.closeTag();

    // close
    config.closeTag();
    _components.addElement(name);
  }

  private void createUrlList(VXMLGenerator config, String field) {
    // Derives the component name by lowercasing and turning spaces into underscores, e.g. "Product
    // Line" becomes "product_line"; other characters are kept, so bucket sets differing only in
    // case, or in space versus underscore, get the same name.
    String name = field.toLowerCase().replace(' ', '_');

    //open
    config.openTag("ParaSelectionComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "urlList.xsl");
    config.simpleTag("BucketSet", field);
    config.simpleTag("HideOnLast", "true");
    config.simpleTag("NumPerPage", "10");

    // view params
    config.openTag("ViewParams");
    config.simpleTag("Title", field + ":");
    config.simpleTag("DrawBreadcrumb", "false");
    config.closeTag();

    // close
    config.closeTag();

    _selectorComponents.addElement(name);
  }

  /**
   * Same naming as the url list, but it pages 50 values at a time and sets ShowOtherAttributes;
   * the name also goes to _selectorComponents.
   */
  private void createDropDown(VXMLGenerator config, String field) {
    String name = field.toLowerCase().replace(' ', '_');

    // open
    config.openTag("ParaSelectionComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "dropDown.xsl");
    config.simpleTag("BucketSet", field);
    config.simpleTag("NumPerPage", "50");
    config.simpleTag("ShowOtherAttributes", "true");

    // view params
    config.openTag("ViewParams");
    config.simpleTag("Title", field + ":");
    config.closeTag();

    // close
    config.closeTag();

    _selectorComponents.addElement(name);
  }

  /**
   * Sorts values by hit count, descending, ten per page; createConfig pairs it with a field paging
   * manager for the same bucket set.
   */
  private void createAttribute(VXMLGenerator config, String field) {
    String name = field.toLowerCase().replace(' ', '_');

    // open
    config.openTag("AttributesComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "attributes.xsl");
    config.simpleTag("BucketSet", field);
    config.simpleTag("NumPerPage", "10");
    config.simpleTag("SortByHitCount", "true");
    config.simpleTag("SortOrderDescending", "true");

    // view params
    config.openTag("ViewParams");
    config.simpleTag("Title", field + ":");
    config.closeTag();

    // close
    config.closeTag();

    _selectorComponents.addElement(name);
  }

  private void createFieldPagingManager(VXMLGenerator config, String field) {
    // Appends "Paging" to the derived name, e.g. "Product Line" gives "product_linePaging",
    // keeping it distinct from the selector it pages through.
    String name = field.toLowerCase().replace(' ', '_') + "Paging";

    // open
    config.openTag("FieldPagingManagerComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "fieldPageLinksManager.xsl");
    config.simpleTag("BucketSet", field);
    config.simpleTag("NumPageLinks", "5");

    // view params
    config.openTag("ViewParams");
    config.simpleTag("MoreTitle", field);
    config.closeTag();

    // close
    config.closeTag();

    _selectorComponents.addElement(name);
  }

  /**
   * Tree entries go to _taxComponents rather than _selectorComponents, which places them in the
   * layout JSP's right-column grid; createConfig creates no field paging manager for them.
   */
  private void createTaxonomy(VXMLGenerator config, String field) {
    String name = field.toLowerCase().replace(' ', '_');

    // open
    config.openTag("TreeComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "taxonomy.xsl");
    config.simpleTag("BucketSet", field);
    config.simpleTag("Depth", "2");
    config.simpleTag("HideOnLast", "true");

    // view params
    config.openTag("ViewParams");
    config.simpleTag("DrawBreadcrumb", "false");
    config.simpleTag("Title", field + ":");
    config.closeTag();

    // close
    config.closeTag();

    _taxComponents.addElement(name);
  }

  private void createPagingManager(VXMLGenerator config) {
    String name = "paging";

    // open
    config.openTag("PagingManagerComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "pageLinksManager.xsl");

    config.simpleTag("NumPageLinks", "10");

    // close
    config.closeTag();

    _components.addElement(name);
  }

  private void createQueryInfo(VXMLGenerator config) {
    String name = "queryInfo";
    // open
    config.openTag("QueryInfoComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "queryInformation.xsl");

    // view params
    config.openTag("ViewParams");
    config.simpleTag("DrawBreadcrumb", "false");
    config.simpleTag("TextBefore", "for:");
    config.closeTag();

    // close
    config.closeTag();

    _components.addElement(name);
  }

  /**
   * Offers 10, 25 and 50 as page sizes; the results table itself starts at 10 per page.
   */
  private void createNumPerPage(VXMLGenerator config) {
    String name = "numPerPage";

    // open
    config.openTag("NumPerPageComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "numPerPageDropDown.xsl");

    config.openTag("Value");
    config.setAttribute("Name", "10");
    config.closeTag();

    config.openTag("Value");
    config.setAttribute("Name", "25");
    config.closeTag();

    config.openTag("Value");
    config.setAttribute("Name", "50");
    config.closeTag();

    // view params
    config.openTag("ViewParams");
    config.simpleTag("Title", "Results per page:");
    config.simpleTag("SubmitForm", "true");
    config.closeTag();

    // close
    config.closeTag();

    _components.addElement(name);
  }

  private void createNumHits(VXMLGenerator config) {
    String name = "numHits";

    // open
    config.openTag("NumHitsComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "numHits.xsl");
    config.simpleTag("FetchNullQuery", "true");
    config.simpleTag("ZeroHitsMessage", "No matches for your query were found.");

    // close
    config.closeTag();

    _components.addElement(name);
  }

  /**
   * Lists every bucket set as a shown field, keeping the original name as Alias and its lowercase
   * form as Name; unlike component names, spaces are not replaced here.
   */
  private void createResultTable(VXMLGenerator config, String[] fields) {
    String name = "resultsTable";

    // open
    config.openTag("ResultsComponent");
    config.setAttribute("Name", name);
    config.setAttribute("Xsl", "resultTable.xsl");
    config.simpleTag("NumPerPage", "10");

    for (int i = 0; i < fields.length; i++) {
      config.openTag("ShowField");
      config.setAttribute("Alias", fields[i]);
      config.setAttribute("Name", fields[i].toLowerCase());
      config.closeTag();
    }

    // view stuff
    config.openTag("ViewParams");
    config.openTag("SortableFields");

    // Joins the lowercase field names with commas, writing a comma before every item but the
    // first, e.g. {"Price", "Brand"} gives "price,brand"; an empty array leaves the element empty.
    for (int i = 0; i < fields.length; i++) {
      if (i > 0) {
        config.setCharactersData(",");
      }

      config.setCharactersData(fields[i].toLowerCase());
    }

    config.closeTag();
    config.closeTag();
    config.closeTag();

    _components.addElement(name);
  }

  /**
   * Binds every name collected in _components to the server spec and index alias under one context
   * named myPiSearch; a component created after this call would be missing from the context.
   */
  private void createPIHandler(VXMLGenerator config) {
    config.openTag("PIContext");
    config.setAttribute("Name", "myPiSearch");
    config.setAttribute("ServerSpec", _serverSpec);

    for (int i = 0; i < _components.size(); i++) {
      String name = (String) _components.elementAt(i);
      config.simpleTag("Component", name);
    }

    config.simpleTag("Index", _piAlias);

    config.closeTag();
  }

  /**
   * Writes readme.htm with links to both JSPs and the config file, all relative to the application
   * directory; the config link uses "/" because it is a URL path, not a file path.
   */
  private void createReadme() throws Exception {
    VXMLGenerator readme = new VXMLGenerator(_baseDir + "readme.htm", false);
    readme.openTag("html");
    readme.openTag("head");
    readme.simpleTag("title", _appName + "'s Description");
    readme.closeTag();
    readme.openTag("body");

    readme.simpleTag("p", _appName);
    readme.simpleTag("br", "");
    readme.setCharactersData("Layout JSP: ");
    readme.openTag("a");
    readme.setAttribute("href", "index.jsp");
    readme.setCharactersData("index.jsp");
    readme.closeTag();

    readme.simpleTag("br", "");
    readme.setCharactersData("Simple JSP: ");
    readme.openTag("a");
    readme.setAttribute("href", "index_simple.jsp");
    readme.setCharactersData("index_simple.jsp");
    readme.closeTag();
    readme.simpleTag("br", "");
    readme.setCharactersData("Configuration file: ");
    readme.openTag("a");
    readme.setAttribute("href", "config/" + _configName + ".xml");
    readme.setCharactersData("config/" + _configName + ".xml");
    readme.closeTag();

    readme.closeTag();
    readme.closeTag();
    readme.close();
  }

  /**
    * generates the components application.
    */
  public void generateApplication() throws Exception {
    // All required settings are checked before anything touches the disk, so a missing value
    // throws ComponentException with no files written.
    if (_serverSpec == null) {
      throw new ComponentException("Missing ServerSpec");
    }

    if (_piAlias == null) {
      throw new ComponentException("Missing PI Name");
    }

    if (_appName == null) {
      throw new ComponentException("Missing Application Name");
    }

    if (_baseDir == null) {
      throw new ComponentException("Missing Base Directory");
    }

    if (_sourcePath == null) {
      throw new ComponentException("Missing Source Path");
    }

    // When no configuration name was set, the config file takes the application name.
    if (_configName == null) {
      _configName = _appName;
    }

    // correct _baseDir
    _baseDir = _baseDir + _appName + File.separator;

    // From here _baseDir points at the application's own directory. The directory step must run
    // first so later writers have somewhere to write, and createConfig must precede both JSP
    // writers because it fills the component name lists they read.
    createDirStructure();
    createConfig();
    createSimpleJSP();
    createLayoutJSP();
    createReadme();
  }

}
