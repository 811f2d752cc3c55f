/*
 * Produces per-category hit counts for the bucket set by turning the handler's current query text
 * into a parametric query and reading the field enums back. The text is repeated for every field
 * added through addSearchOn, and the operator and connector are read when the query is built.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.parametric.FieldEnum;

import java.util.Vector;

public class CategoryHits extends ParaSelection {
	public static final String XML_NAME = "CategoryHitsComponent";

	private Vector _searchOn = new Vector();
	private String _operator;
	private String _connector;

	public SelectionChoice[] getFieldEnums(Handler h)
		throws ComponentException {
		PIHandler piHandler = (PIHandler) h;
		String text = piHandler.getQuery().toString();
		// With fields title and body, operator "contains", connector "or" and text "foo", the
		// query becomes "title contains foo or body contains foo"; a null text or no fields gives
		// an empty query.
		String query = text == null ? "" : createParaQuery(text);
		FieldEnum[] enums =  piHandler.getFieldEnumsFromPISQL(getBucketSet(), query);

		SelectionChoice[] choices = new SelectionChoice[enums.length];
		for (int i = 0; i < choices.length; i++) {
			// Each enum becomes a choice carrying its name and hit count, with null as the second
			// value.
			choices[i] = new SelectionChoice(enums[i].getName(), null, enums[i].getHitCount());
		}
		return choices;
	}

	private String createParaQuery(String query) {
		StringBuffer paraQuery = new StringBuffer();
		for (int i = 0; i < _searchOn.size(); i++) {
			if (i > 0) {
				paraQuery.append(" ").append(_connector).append(" ");
			}
			paraQuery.append(_searchOn.elementAt(i)).append(" ").append(_operator).append(
				" ").append(
				query);
		}
		return paraQuery.toString();
	}

	public void addSearchOn(String searchOn) {
		_searchOn.addElement(searchOn);
	}
	public void setOperator(String operator) {
		_operator = operator;
	}
	public void setConnector(String connector) {
		_connector = connector;
	}
}
