package com.seltenix.parametric.render.resource;

import java.util.ListResourceBundle;

/**
 * <p>
 * Contains the terms used by the renderers's containers in English.
 * </p>
 * 
 * @see TranslatedStringResource
 */
public class RendererResource extends ListResourceBundle {	

   /**
    * Default (English) bundle, used when no locale-specific bundle matches. All bundles share the
    * keys Any, Next, Previous, SortBy and details.
    */
   static final Object[][] contents = new Object[][] { 
	{ "Any", "Any" },
	{ "Next", "Next" },
	{ "Previous", "Previous" },
	{ "SortBy", "Sort results by:" }, 	
	{ "details", "details" },

   };
	
	public Object[][] getContents() {
		return contents;
  }
	
}
