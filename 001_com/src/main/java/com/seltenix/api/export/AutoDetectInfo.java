package com.seltenix.api.export;

/**
 * Auto-detection information about an input source (its document class and format); the
 * exporter's native library fills it in and stores it in Export.m_autoDetectInfo.
 */
public class AutoDetectInfo extends com.seltenix.api.filter.DocFormatInfo
{
}
