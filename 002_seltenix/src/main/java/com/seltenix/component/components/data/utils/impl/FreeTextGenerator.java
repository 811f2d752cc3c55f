/*
 * Renders each constraint as a space followed by its value, ignoring name, prefix, operator and
 * postfix, and joins parts with a single space, giving a plain free-text query.
 */
package com.seltenix.component.components.data.utils.impl;

import com.seltenix.component.framework.ComponentException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FreeTextGenerator extends AbstractQueryGenerator {

	public FreeTextGenerator(String charset) {
		super(charset);
	}

	public String getFieldConstraintFor(String name, String prefix,
			String operator, String postfix, String value)
			throws ComponentException {
		try {
			ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
			Writer oWriter = new OutputStreamWriter(oBytes, this._charset);
			if (value == null) {
				return null;
			}

			oWriter.write(" ");
			oWriter.write(value);

			oWriter.flush();
			oWriter.close();
			return oBytes.toString(this._charset);
		} catch (Exception e) {
		}
		// Reached if the charset is unsupported or writing fails; gives the same text unencoded.
		return " " + value;
	}

	public String getConcatinationOperator() {
		return " ";
	}
}
