package com.seltenix.api.export;

/**
 * Auto-detection information about an input source; the exporter's native library fills it
 * in and stores it in Export.m_autoDetectInfo.
 */
public class AutoDetectInfo
{
}
