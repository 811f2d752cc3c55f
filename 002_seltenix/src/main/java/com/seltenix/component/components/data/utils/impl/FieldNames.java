/*
 * String constants naming search criteria: content type, four word-matching modes (all words,
 * exact phrase, at least one, exclude) and bounds on creation and modification dates. The
 * generators here match their own CUI_-prefixed operator strings, not these values.
 */
package com.seltenix.component.components.data.utils.impl;

public abstract interface FieldNames {
	public static final String MIMETYPE = "MIME-Type";
	public static final String CONTAINSALL = "ContainsAll";
	public static final String EXACTPHRASE = "ExactPhrase";
	public static final String ATLEASTONE = "AtLeastOne";
	public static final String EXCLUDEALL = "ExcludeAll";
	public static final String CREATEDATEAFTER = "CreateDateAfter";
	public static final String CREATEDATEBEFORE = "CreateDateBefore";
	public static final String MODIFIEDDATEAFTER = "ModifiedDateAfer";
	public static final String MODIFIEDDATEBEFORE = "ModifiedDateBefore";
	public static final String CREATEDATEON = "CreateDateOn";
	public static final String MODIFIEDDATEON = "ModifiedDateOn";
}
