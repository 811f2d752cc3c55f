/*
 * A form field's name, description, current value and attribute table, plus an optional list of
 * allowed values. Each allowed value is stored as a two-element [value, description] array, and
 * one can be marked as the default. Once any restriction exists, setValue checks the candidate
 * against the value entries and refuses anything else, leaving the stored value unchanged.
 */
package com.seltenix.component.components.data.utils;

import java.util.Hashtable;
import java.util.Vector;

public class FieldInformation {

  private String name;
  private String description;
  private String value;
  private Hashtable attributes;
  private Vector valueRestrictions;
  private String def;

  public FieldInformation(String name, String description, String value, Hashtable attributes) {
    this.name = name;
    this.description = description;
    this.value = value;
    this.attributes = attributes;
    this.valueRestrictions = new Vector(); // elements in the format [ value, description ]
  }

  public FieldInformation(String name, String description, String value) {
    this(name, description, value, new Hashtable());
  }

  public FieldInformation(String name, String description) {
    this(name, description, "");
  }

  /**
   * Each call appends a new pair, even if the value is already listed. When isDefault is true, def
   * is overwritten, so the last default added wins.
   */
  public void addValueRestriction(String value, String description, boolean isDefault) {
    String[] container = new String[2];
    container[0] = value;
    container[1] = description;

    valueRestrictions.addElement(container);
    if (isDefault) {
      this.def = value;
    }
  }

  public Vector getValueRestrictions() {
    return this.valueRestrictions;
  }

  public String getDefault() {
    return this.def;
  }

  public Hashtable getAttributes() {
    return attributes;
  }

  public void setAttributes(Hashtable attributes) {
    this.attributes = attributes;
  }

  public String getValue() {
    return value;
  }

  public boolean hasValueRestrictions() {
    return valueRestrictions.size() != 0;
  }

  /**
   * With no restrictions, any value, including null, is stored and true is returned. With
   * restrictions [["en","English"]], setValue("en") stores it and returns true, while
   * setValue("fr") or setValue(null) returns false and keeps the old value.
   */
  public boolean setValue(String value) {

    if (valueRestrictions.size() == 0 || valueRestrictions.contains(value) || isRestrictedValue(value)) {
      this.value = value;
    } else {
      return false;
    }
    return true;
  }

  // restrictions are stored as [ value, description ] pairs
  private boolean isRestrictedValue(String value) {
    for (int i = 0; i < valueRestrictions.size(); i++) {
      Object restriction = valueRestrictions.elementAt(i);
      if (restriction instanceof String[] && value != null && value.equals(((String[]) restriction)[0]))
        return true;
    }
    return false;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
