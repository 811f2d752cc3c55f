package com.seltenix.component.components.data.utils;

/**
 * View options of an index.
 */
public class IndexViewOptions extends AuthenticationViewOptions {

  public final static String XML_NAME = "IndexViewOptions";

}
