package com.seltenix.parametric.render.resource;

import java.util.ListResourceBundle;

/**
 * <p>
 * Contains the terms used by the renderers's containers in Korean.
 * </p>
 * 
 * @see TranslatedStringResource
 */
public class RendererResource_ko extends ListResourceBundle {	

   /**
    * Korean bundle. Values are written as Unicode escapes so they do not depend on the source file
    * encoding.
    */
   static final Object[][] contents = new Object[][] { 
	{ "Any", "\ufeff\ubb34\uc5c7\uc774\ub4e0" },
	{ "Next", "\ub2e4\uc74c" },
	{ "Previous", "\uc774\uc804" },
	{ "SortBy", "\uc885\ub958\ub294 \uacc1\uc5d0 \uc720\ub798\ud55c\ub2e4:" },
	{ "details", "\uc138\ubd80\uc0ac\ud56d" },

   };
	
	public Object[][] getContents() {
		return contents;
  }
	
}
