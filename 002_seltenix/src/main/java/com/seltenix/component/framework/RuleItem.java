/*
 * Holds one navigation rule: target page, component id, expected property values.
 */
package com.seltenix.component.framework;

import java.util.Properties;

class RuleItem {
  String page, componentId;
  Properties attributes;
}
