package com.seltenix.parametric.render.resource;

import java.util.ListResourceBundle;

/**
 * <p>
 * Contains the terms used by the renderers's containers in German.
 * </p>
 * 
 * @see TranslatedStringResource
 */
public class RendererResource_de extends ListResourceBundle {	

   /**
    * German bundle. It must provide the same keys as RendererResource, or lookups fall back to the
    * default bundle.
    */
   static final Object[][] contents = new Object[][] { 
	{ "Any", "Irgendwelche" },
	{ "Next", "Zun\ufffdchst" },
	{ "Previous", "Vorhergehend" },
	{ "SortBy", "Artresultate vorbei:" }, 	
	{ "details", "Details" },

   };
	
	public Object[][] getContents() {
		return contents;
  }
	
}
