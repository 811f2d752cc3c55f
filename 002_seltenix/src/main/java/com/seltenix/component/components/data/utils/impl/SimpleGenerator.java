/*
 * Renders single constraints with bracketed operators such as <AND>, <OR>, <NOT> and <CONTAINS>,
 * joined by " <AND> "; BoolPlusGenerator and PrefixGenerator reuse it unchanged. The third
 * parameter acts as the operator, with the same four CUI_ rewrites and IN swap as
 * InternetGenerator, but a missing operator yields a <CONTAINS> test with the value unquoted.
 */
package com.seltenix.component.components.data.utils.impl;

import com.seltenix.component.framework.ComponentException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class SimpleGenerator extends AbstractQueryGenerator {

	public SimpleGenerator(String charset) {
		super(charset);
	}

	public String getFieldConstraintFor(String field, String prefix,
			String name, String postfix, String value)
			throws ComponentException {
		try {
			ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
			Writer oWriter = new OutputStreamWriter(oBytes, this._charset);
			if (value == null) {
				return null;
			}
			// Blank values produce no constraint, and generateQuery skips the null.
			if (value.trim().equals("")) {
				return null;
			}

			boolean usingName = false;
			if (name != null) {
				// Extra spaces collapse: "a  b" gives " (a <AND> b) ".
				if (name.equals("CUI_ContainsAll")) {
					oWriter.write(" ("
							+ replace(value.trim(), ' ', " <AND> ") + ") ");

					usingName = true;
				}

				if (name.equals("CUI_AtLeastOne")) {
					oWriter.write(" ("
							+ replace(value.trim(), ' ', " <OR> ") + ") ");

					usingName = true;
				}

				if (name.equals("CUI_ExactPhrase")) {
					oWriter.write(" ( \"" + value + "\") ");

					usingName = true;
				}

				// Every word gets one <NOT>: "a b" gives " <NOT> a <NOT>
				// b ".
				if (name.equals("CUI_ExcludeAll")) {
					oWriter.write(" <NOT> "
							+ replace(value.trim(), ' ',
									" <NOT> ") + " ");

					usingName = true;
				}
			}

			if (!usingName) {
				if (prefix != null) {
					oWriter.write(prefix);
				}

				// the IN operator takes its operands in reverse order
				if (name != null) {
					if ((name.trim().equalsIgnoreCase("IN"))
							|| (name.trim().equalsIgnoreCase("<IN>"))) {
						String temp = field;
						field = value;
						value = temp;
					}
				}

				if (field != null) {
					oWriter.write(field);
				}

				// The operator is written with no added spacing, so field "size", operator ">" and
				// value "5" give "size>5".
				if (name != null) {
					oWriter.write(name);
				} else {
					oWriter.write(" <CONTAINS> ");
				}

				oWriter.write(value);

				if (postfix != null) {
					oWriter.write(postfix);
				}

			}

			oWriter.flush();
			oWriter.close();
			return oBytes.toString(this._charset);
		} catch (Exception e) {
		}

		// Reached if the charset is unsupported or writing fails; rebuilds the term unencoded,
		// writing any CUI_ operator literally between field and value.
		String comperator = " <CONTAINS> ";
		if (name != null) {
			comperator = name;
		}
		return (prefix != null ? prefix : "") + field + " " + comperator
				+ " " + value + (postfix != null ? postfix : "");
	}

	public String getConcatinationOperator() {
		return " <AND> ";
	}
}
