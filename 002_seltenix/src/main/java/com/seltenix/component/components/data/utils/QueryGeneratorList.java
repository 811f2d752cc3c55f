/*
 * Maps query-style names to the fully qualified class names of query generator implementations.
 * Several names resolve to the same class: simple and boolplus both give SimpleGenerator, and all
 * four internet names give InternetGenerator.
 */
package com.seltenix.component.components.data.utils;

public interface QueryGeneratorList {

  static final String simple = "com.seltenix.component.components.data.utils.impl.SimpleGenerator";

  static final String boolplus = "com.seltenix.component.components.data.utils.impl.SimpleGenerator";
  static final String prefix = "com.seltenix.component.components.data.utils.impl.PrefixGenerator";
  static final String freetext = "com.seltenix.component.components.data.utils.impl.FreeTextGenerator";

  /**
   * Interface fields are always public, static and final, so the explicit modifiers here change
   * nothing.
   */
  static final String internet_basicweb = "com.seltenix.component.components.data.utils.impl.InternetGenerator";

  static final String internet_basic = "com.seltenix.component.components.data.utils.impl.InternetGenerator";
  static final String internet_advancedweb = "com.seltenix.component.components.data.utils.impl.InternetGenerator";
  static final String internet_advanced = "com.seltenix.component.components.data.utils.impl.InternetGenerator";

}
