/*
 * Renders single constraints with AND, OR and NOT keywords and field:"value" terms, joined by "
 * and ". The third parameter acts as the operator: four CUI_ names turn the space-separated words
 * of the value into a group, and any other operator is written between field and value, wrapped by
 * prefix and postfix.
 */
package com.seltenix.component.components.data.utils.impl;

import com.seltenix.component.framework.ComponentException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class InternetGenerator extends AbstractQueryGenerator {

	public InternetGenerator(String charset) {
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
			if (value.trim().equals("")) {
				return null;
			}

			boolean usingName = false;
			// These names match exactly and case-sensitively, whereas IN below is trimmed and
			// case-insensitive.
			if (name != null) {
				if (name.equals("CUI_ContainsAll")) {
					oWriter.write(" ("
							+ replace(value.trim(), ' ', " AND ") + ") ");

					usingName = true;
				}

				if (name.equals("CUI_AtLeastOne")) {
					oWriter.write(" ("
							+ replace(value.trim(), ' ', " OR ") + ") ");

					usingName = true;
				}

				if (name.equals("CUI_ExactPhrase")) {
					oWriter.write(" ( \"" + value + "\") ");

					usingName = true;
				}

				if (name.equals("CUI_ExcludeAll")) {
					// The tokenizer drops the added leading space, so "a b" gives " NOT a NOT b ",
					// negating each word.
					oWriter.write(" NOT "
							+ replace(" " + value.trim(), ' ',
									" NOT ") + " ");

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
						// Field "f", operator " IN " and value "(1,2)" become "(1,2) IN f".
						String temp = field;
						field = value;
						value = temp;
					}
				}

				if (field != null) {
					oWriter.write(field);
				}

				if (name != null) {
					oWriter.write(name);
					oWriter.write(value);
				} else {
					// Without an operator the value is quoted after a colon, as in title:"x".
					oWriter.write(":\"");
					oWriter.write(value);
					oWriter.write("\"");
				}

				if (postfix != null) {
					oWriter.write(postfix);
				}

			}

			oWriter.flush();
			oWriter.close();
			return oBytes.toString(this._charset);
		} catch (Exception e) {
		}
		// Reached if the charset is unsupported or writing fails; rebuilds the term unencoded with
		// spaces around the operator, so field "f" and value "v" give "f : v".
		String comperator = ":";
		if (name != null) {
			comperator = name;
		}
		return (prefix != null ? prefix : "") + field + " " + comperator
				+ " " + value + (postfix != null ? postfix : "");
	}

	public String getConcatinationOperator() {
		return " and ";
	}
}
