package com.seltenix.parametric.render.resource;

import java.util.ListResourceBundle;

/**
 * <p>
 * Contains the terms used by the renderers's containers in Simplified Chinese.
 * </p>
 * 
 * @see TranslatedStringResource
 */
public class RendererResource_zh extends ListResourceBundle {	

   /**
    * Simplified Chinese bundle. Values are written as Unicode escapes, and the keys must match the
    * default bundle.
    */
   static final Object[][] contents = new Object[][] { 
	{ "Any", "\u4efb\u4f55" },
	{ "Next", "\u4e0b\u9875" },
	{ "Previous", "\u524d\u9875" },
	{ "SortBy", "\ufeff\u6392\u5e8f\u7ed3\u679c:" },
	{ "details", "\ufeff\u7ec6\u8282" },

   };
	
	public Object[][] getContents() {
		return contents;
  }
	
}
