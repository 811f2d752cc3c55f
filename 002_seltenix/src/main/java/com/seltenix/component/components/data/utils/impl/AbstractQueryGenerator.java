/*
 * Assembles a query string from the base query, then each stored field constraint, then the
 * accumulated appended text, joined by the separator the subclass returns from
 * getConcatinationOperator. Subclasses decide only how one constraint is rendered, through
 * getFieldConstraintFor, which each addFieldConstraint overload calls at once and whose result is
 * kept in order. Callers set the base, add constraints and appended text, then call generateQuery;
 * clear resets that state.
 */
package com.seltenix.component.components.data.utils.impl;

import com.seltenix.component.components.data.utils.QueryGenerator;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public abstract class AbstractQueryGenerator implements QueryGenerator, Serializable {
	String appendQuery = "";
	protected String _charset;
	protected ServletWrapper _servlet;

	/**
	 * A null charset means UTF-8; when ServletWrapper.isJava() is false, UTF-8 in any letter case
	 * is stored under the name UTF8 instead.
	 */
	public AbstractQueryGenerator(String charSet) {
		if (charSet == null)
			charSet = "UTF-8";

		if ((!ServletWrapper.isJava()) && (charSet.equalsIgnoreCase("UTF-8")))
			_charset = "UTF8";
		else
			_charset = charSet;
	}

	public String generateQuery(ServletWrapper aServlet)
			throws ComponentException {
		this._servlet = aServlet;
		try {

			ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
			Writer oWriter = new OutputStreamWriter(oBytes, this._charset);

			String query = baseQuery == null ? "" : baseQuery;

			oWriter.write(query);

			// A non-blank base counts as a prior condition, so the first constraint gets a
			// separator: base "a", constraint " x" and separator " and " give "a and  x".
			boolean oConditionMet = query.trim().length() > 0 ? true : false;

			try {
				for (Enumeration e = fields.elements(); e.hasMoreElements();) {
					Object value = e.nextElement();

					// Constraints the subclass rendered as null are skipped and add no separator.
					if (value != null) {
						if (oConditionMet) {
							String s = getConcatinationOperator();
							oWriter.write(s);
						}

						oConditionMet = true;
						oWriter.write(value.toString());
					}
				}
			} catch (Exception e) {
				// The outer handler catches this too, so callers get the fallback query rather
				// than an exception.
				throw new ComponentException(e);
			}

			if (appendQuery != null && !appendQuery.trim().equals("")) {
				if (oConditionMet) {
					String s = this.getConcatinationOperator();
					oWriter.write(s);
					oWriter.write(appendQuery);
				} else {
					oWriter.write(appendQuery);
				}
			}

			oWriter.flush();
			oWriter.close();
			return oBytes.toString(this._charset);
		} catch (Exception e) {
			// on any failure fall back to the plain base query
			if (baseQuery != null) {
				return baseQuery;
			}
			return "";
		}
	}

	public void setBaseQuery(String aQuery) {
		this.baseQuery = aQuery;
	}

	private String baseQuery;
	private Vector fields = new Vector();

	/**
	 * StringTokenizer drops empty tokens, so repeated, leading and trailing delimiters vanish:
	 * replace("a  b", ' ', " AND ") gives "a AND b", and a string of only delimiters gives "".
	 */
	protected String replace(String orginal, char charToReplace,
			String characterReplacement) {
		String charString = new Character(charToReplace).toString();

		StringTokenizer stringTokenizer = new StringTokenizer(orginal,
				charString);
		String temp = "";
		while (stringTokenizer.hasMoreTokens()) {
			String string = stringTokenizer.nextToken();
			temp = temp
					+ string
					+ (stringTokenizer.hasMoreTokens() ? characterReplacement
							: "");
		}

		return temp;
	}

	public void appendQuery(String aQuery) {
		if (aQuery == null)
			return;

		if (aQuery.trim().equals(""))
			return;

		// Only the whole accumulated text is compared, so repeating an earlier entry after another
		// has been added is not caught.
		if (aQuery.trim().equals(this.appendQuery.trim()))
			return;

		StringBuffer temp = new StringBuffer();
		temp.append(this.appendQuery);
		// With separator " <AND> ", adding "x" then "y" gives " x  <AND>  y ".
		temp.append(this.appendQuery.trim().equals("") ? ""
				: getConcatinationOperator());
		temp.append(" ");
		temp.append(aQuery);
		temp.append(" ");
		this.appendQuery = temp.toString();
	}

	public void clearFields() {
		this.fields = new Vector();
	}

	public void clear() {
		this.baseQuery = "";
		this.appendQuery = "";
		clearFields();
	}

	public void addFieldConstraint(String name, String value)
			throws ComponentException {
		this.fields.addElement(getFieldConstraintFor(name, null, null, null,
				value));
	}

	public abstract String getFieldConstraintFor(String name, String prefix,
			String operator, String postfix, String value)
			throws ComponentException;

	public abstract String getConcatinationOperator();

	public void addFieldConstraint(String name, String operator, String value)
			throws ComponentException {
		this.fields.addElement(getFieldConstraintFor(name, null, operator, null,
				value));
	}

	public void addFieldConstraint(String name, String prefix, String operator,
			String postfix, String value) throws ComponentException {
		this.fields.addElement(getFieldConstraintFor(name, prefix, operator,
				postfix, value));
	}

	public void clearSubQuery() {
		this.appendQuery = "";
	}

	protected ServletWrapper getServlet() {
		return this._servlet;
	}
}
