package com.seltenix.parametric.render.resource;

import java.util.ListResourceBundle;

/**
 * <p>
 * Contains the terms used by the renderers's containers in Japanese.
 * </p>
 * 
 * @see TranslatedStringResource
 */
public class RendererResource_ja extends ListResourceBundle {	

   /**
    * Japanese bundle. The values are literal characters, so the source file encoding must match
    * the compiler's.
    */
   static final Object[][] contents = new Object[][] { 
	{ "Any", "すべて" },
	{ "Next", "次ヘ" },
	{ "Previous", "前ヘ" },
	{ "SortBy", "並び替え:" },
	{ "details", "詳細" },

   };
	
	public Object[][] getContents() {
		return contents;
  }
	
}
