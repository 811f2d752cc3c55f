package com.seltenix.parametric.render;

/**
* <p>A service for formatting fields before they are displayed.</p>
* <p>For example, to reduce the length of very long fields:</p>
<code>
<pre>
  myParametricFormHelper.setRenderFormat(
    new RenderFormat()
    {
      public String formatDisplay(String value)
      {
        int length = 12;
        if (value.length() > length)
          return value.substring(0, length) + "...";
        return value;
      }
    }
  );
</pre>
</code>
*/
public interface RenderFormat
{
  /**
    * Transform a field into a format suitable for display.
  */
  public String formatDisplay( String field );
}
