package com.seltenix.component.handlers.impl.utils;

public class UrlHelper {

	/**
	 * Replaces the query string item (name/value pair) in the url
	 * with passed parameters.
	 *
	 * If the given url already has the name/value pair, it will be overwritten.
	 * Otherwise it will be added at the end of the url.
	 *
	 * The caller only needs to specify the unencoded name and value. The value will
	 * be encoded using the specified encoding.
	 *
	 * @param urlStr				The url string, with or without a query string.
	 * @param name					Name apart of the name/value query string.
	 * @param valueUnencoded		Unencoded value to be written to the url.
	 * @param encoding				Encoding to be used to encode the value.
	 *
	 * @return	Url string containing the name and value query string item.
	 */
	public static String replaceQueryStringItem(String urlStr, String name, String valueUnencoded, String encoding) {
		// A null URL comes back as an empty string, and an empty URL comes back unchanged; a null
		// or empty name leaves the URL untouched.
		if(urlStr == null || urlStr.length() == 0 || name == null || name.length() == 0) {
			return urlStr == null ? "" : urlStr;
		}

		String preQueryString = "";
		String queryString = "";
		String value = "";


		//check to see if there is a query string at all.
		if(urlStr.indexOf("?") != -1) {
			preQueryString = urlStr.substring(0, urlStr.indexOf("?"));
			if(urlStr.indexOf("?") < urlStr.length() - 1) {
				queryString = urlStr.substring(urlStr.indexOf("?") + 1);
			}
		} else {
			// With no '?', the whole input is the part before the query string.
			preQueryString = urlStr;
		}

		//reading and constructing the query string with querystring item replaced.
		if(queryString.indexOf("&") != -1) {
			String itemName = "";
			String itemValue = "";
			String[] pairs = StringHelper.split(queryString, "&");

			for(int i = 0; i < pairs.length; i ++) {
				if(pairs[i] == null) {
					continue;
				}

				if(pairs[i].indexOf("=") != -1) {
					itemName = pairs[i].substring(0, pairs[i].indexOf("="));
					itemValue = pairs[i].indexOf("=") < pairs[i].length() - 1 ? pairs[i].substring(pairs[i].indexOf("=") + 1) : "";
				} else {
					// Pairs without '=' are dropped from the result, not copied through.
					continue;
				}

				//ignore the name, but put everything else in.
				if(!name.equals(itemName)) {
					value += value.length() > 0 ? "&" : "";
					value += itemName + "=" + itemValue;
				}
			}
		} else if(!queryString.startsWith(name + "=")) {
			//only name/value pair in the query string but it's something else.
			value = queryString;
		}

		//add the name/value pair by encoding the value.
		value += value.length() > 0 ? "&" : "";
		// The new pair always goes last, so for "a?x=1&y=2" with name x the result is
		// "a?y=2&x=<encoded>".
		value += name + "=" + StringHelper.urlEncode(valueUnencoded, encoding);

		String resultString = "";
		if(urlStr.indexOf("?") != -1) {
			resultString = preQueryString + "?" + value;
		} else {
			//url string had no query string at all, so one is started.
			resultString = preQueryString + "?" + value;
		}

		return resultString;
	}

	/**
	 * Without a "://" at index 2 or later, "file system" is returned; a null url throws.
	 */
	public static String getProtocol(String url) {
		String protocol="file system";
		int colon = url.indexOf("://");
		if (colon > 1)
			protocol = url.substring(0, colon);
		return protocol;
	}
}
