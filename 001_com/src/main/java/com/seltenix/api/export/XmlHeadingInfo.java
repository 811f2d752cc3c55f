package com.seltenix.api.export;

/**
 * Rules by which a paragraph is recognised as a heading of one level.
 */
public class XmlHeadingInfo extends HeadingInfo
{
}
