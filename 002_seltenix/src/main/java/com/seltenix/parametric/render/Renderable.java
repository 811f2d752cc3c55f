/*
 * Contract shared by renderers: produce an HTML fragment and accept an optional display formatter.
 */
package com.seltenix.parametric.render;

public interface Renderable
{
  public String renderOut();
  public void setRenderFormat( RenderFormat formatter );
}
