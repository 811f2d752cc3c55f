/*
 * Groups a display label, a field name and a short type code.
 */
package com.seltenix.parametric.render;

class DisplayColumn
{
  String display;
  String field;
  short type;
}
