package com.seltenix.component.components;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.xml.VXMLGenerator;

/**
 * A view that contributes its own xml fragment to the xml generation
 * implements ViewComponent.
 */
public interface ViewComponent {
	
	/**draws the native xml fragment of this view*/
	public boolean drawNative(VXMLGenerator xml, Handler handler)
		throws ComponentException;
}
