package com.evnorex.documenttoolkit.converter.properties;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class takes care of loading, storing and validating converter properties stored in 
 * a property file
 */
public class PropertiesManager {
  
  //property key constants
  public static final String HTML_OUTPUT_PATH_PROPERTY = "html_output_path";
  public static final String TXT_OUTPUT_PATH_PROPERTY = "txt_output_path";
  public static final String EXE_PATH_HTML_PROPERTY = "exe_path_html";
  public static final String XML_TAGS_TO_HIGHLIGHT = "xml_tags_to_highlight";
  public static final String HTML_HIGHLIGHT_TAG_BEGIN = "html_highlight_tag_begin";
  public static final String HTML_HIGHLIGHT_TAG_END = "html_highlight_tag_end";
  public static final String EXE_PATH_PROPERTY = "exe_path";
  public static final String EXPORT_INIFILE = "export_inifile";

  public static final String DEFAULT_PROPERTIES_FILENAME = "properties.cfg";
  
  //the properties of this class
  private Properties properties;
  
  //array of essential property keys
  private static final String[] required_properties = { HTML_OUTPUT_PATH_PROPERTY, 
                                                        TXT_OUTPUT_PATH_PROPERTY, 
                                                        EXE_PATH_PROPERTY
                                                      };

  /**
   * Constructor to use when writing property file
   *
   */
  public PropertiesManager() {
    // Starts empty and unvalidated, so this instance can collect values before they are written
    // out.
    properties = new Properties();
  }
  
  /**
   * Constructor for converter class that will use these properties
   * 
   * @param properties
   * @throws Exception if properties are missing
   */
  public PropertiesManager(Properties properties) throws Exception {
    // Validates at once, so an incomplete set fails here rather than later in a converter.
    setProperties(properties);
  }
  
  /**
   * Get properties
   * 
   * @return - the properties
   */
  public Properties getProperties() {
    return properties;
  }
  
  /**
   * Set properties into property manager
   * 
   * @param properties - the properties to manage
   * @throws Exception if properties are missing
   */
  public void setProperties(Properties properties) throws Exception {
    // Assigned before validating, so after a failed call this manager still holds the rejected
    // set.
    this.properties = properties;
    validateProperties();
  }
  
  /**
   * Read converter properties 
   *
   */
  public void read() throws Exception {
    // Resolved against the working directory.
    read(DEFAULT_PROPERTIES_FILENAME);
    validateProperties();
  }  

  /**
   * Read properties from the given filename
   * 
   * @param fileName - name of the file to read from
   * @throws Exception - if there is a problem with property files
   */
  public void read(String fileName) throws Exception {
    // Properties.load adds to any entries already held rather than replacing them. Validation runs
    // on the merged result.
    properties.load(new FileInputStream(fileName));
    validateProperties();
  }  

  /**
   * Store properties in a file 
   *
   */
  public void write() throws IOException {
    write(DEFAULT_PROPERTIES_FILENAME);
  }
  
  /**
   * Store properties in a file 
   *
   */
  public void write(String fileName) throws IOException {
    // Overwrites the whole file. The fixed text becomes a '#' comment header line.
    properties.store(new FileOutputStream(fileName),"Converter Properties File");
  }
  
  /**
   * validate that the loaded properties are sufficient to power this converter
   *
   */
  public void validateProperties() throws Exception {
    for (int i=0; i<required_properties.length; i++) {
      // An empty value counts as missing, the same as an absent key.
      if (properties.getProperty(required_properties[i])==null || 
          properties.getProperty(required_properties[i]).equals("")) {
        throw new Exception("Property "+required_properties[i]+" missing");        
      }
    }
  }

}
