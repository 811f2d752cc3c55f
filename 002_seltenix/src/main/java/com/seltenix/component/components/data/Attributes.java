/*
 * Writes the parametric attributes of the inherited bucket set as XML. Each attribute name from
 * the PIHandler becomes an Attribute element with its total hit count and an encoded path, holding
 * one nested Attribute element per non-empty value with that value's own hit count.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.net.MbEncoder;
import com.seltenix.parametric.FieldAttribute;
import com.seltenix.xml.VXMLGenerator;

public class Attributes extends ParaSelection {
	public static final String XML_NAME = "AttributesComponent";

	public Attributes() {
	}

	public String getDataComponentName() throws ComponentException {
		return XML_NAME;
	}

	public boolean drawXml(VXMLGenerator xml, Handler h)
		throws ComponentException {
		// Works only with a PIHandler; any other handler fails this cast.
		PIHandler piHandler = (PIHandler) h;
		String sep = piHandler.getSeparator(getBucketSet());
		SelectionChoice[] buckets = getFieldEnums(h);

		// When the inherited shouldHide check holds, nothing is written and false is returned.
		if (shouldHide(h, buckets)) {
			return false;
		}

		xml.openTag("Attributes");
		String[] fieldNames = piHandler.getAttributeNames(getBucketSet());
		for (int i = 0; i < fieldNames.length; i++) {
			xml.openTag("Attribute");
			String fieldName = fieldNames[i];
			long hits = piHandler.getTotalAttributeHits(getBucketSet(), fieldName);
			String val;

			xml.setAttribute("name", fieldName);
			xml.setAttribute("path", MbEncoder.encode(fieldName, getApp().getCharset()));
			xml.setAttribute("hits", hits);

			FieldAttribute[] valHits = piHandler.getAttributes(getBucketSet(), fieldName);
			for (int j = 0; j < valHits.length; j++) {
				FieldAttribute valHit = valHits[j];
				val = valHit.getAttributeValue();
				// Empty values are skipped. A value path joins field name, separator and value
				// before encoding, so with a separator of "/" the field "color" and the value
				// "red" give an encoded "color/red".
				if (val.length() > 0) {
					xml.openTag("Attribute");
					xml.setAttribute("value", val);
					xml.setAttribute(
						"path",
						MbEncoder.encode(fieldName + sep + val, getApp().getCharset()));
					xml.setAttribute("hits", valHit.getHitCount());
					xml.closeTag();
				}
			}
			xml.closeTag();
		}
		xml.closeTag();
		
		return true;
	}

}
