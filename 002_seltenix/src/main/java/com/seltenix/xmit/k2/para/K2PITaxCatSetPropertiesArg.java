package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Replaces a category's properties. Sends the category handle, then the properties as
 * CategoryPropertiesSerializer writes them.
 */
public class K2PITaxCatSetPropertiesArg extends K2ParaArg {
    public TaxCatHandle       _taxCatHandle;
    public CategoryProperties _props;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_taxCatHandle);
	// The properties follow the handle. Their layout is whatever
	// CategoryPropertiesSerializer.deserializeTo writes to the output stream.
	CategoryPropertiesSerializer.deserializeTo(_props, xos);
    }

    /**
     * Method number chosen for this call: 2006.
     */
    public String getMethod() {
	return "2006";
    }
}
