/*
 * Holds one key/value pair together with a flag marking it optional.
 */
package com.seltenix.component.components.data;

class KVP {
  String key;
  String value;
  boolean optional;
  KVP(String key, String value, boolean optional) {
    this.key = key;
    this.value = value;
    this.optional = optional;
  }
}
