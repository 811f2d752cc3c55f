package com.seltenix.component.components.data.utils;

/**
 * Used to construct an input field which will then become part of a standardized
 * format of a InputRequest XML.
 */
public class ShowFieldData extends FieldData {

  public static final String XML_NAME = "ShowField";

  //////////////////////////////////////
  //
  // Public Construction
  //
  //////////////////////////////////////

  /**
   * empty constructor. _alias and _value are null
   */
  public ShowFieldData() {
    super();
  }

  /**the _name and _value corresponding to it. _alias is null.
   * @param name 
   * @param value 
   */
  public ShowFieldData(String name, String value) {
    super(name, value);
  }

}
