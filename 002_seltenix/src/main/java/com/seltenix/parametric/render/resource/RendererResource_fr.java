package com.seltenix.parametric.render.resource;

import java.util.ListResourceBundle;

/**
 * <p>
 * Contains the terms used by the renderers's containers in French.
 * </p>
 * 
 * @see com.seltenix.parametric.resource.ContainerResource
 */
public class RendererResource_fr extends ListResourceBundle {	

   /**
    * French bundle. It must provide the same keys as RendererResource, or lookups fall back to the
    * default bundle.
    */
   static final Object[][] contents = new Object[][] { 
	{ "Any", "Quels" },
	{ "Next", "Apr\ufffds" },
	{ "Previous", "Pr\ufffdc\ufffddent" },
	{ "SortBy", "r\ufffdsultats de sorte par:" }, 	
	{ "details", "d\ufffdtails" },

   };
	
	public Object[][] getContents() {
		return contents;
  }
	
}
