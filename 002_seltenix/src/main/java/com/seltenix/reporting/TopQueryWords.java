/*
 * Report generator that passes the method name TopQueryWords to its base class.
 */
package com.seltenix.reporting;

/**
 * Top Query Words
 */
public class TopQueryWords extends AbstractReportGenerator
{
    private static final String METHOD_NAME = "TopQueryWords";

    public TopQueryWords()
    {
        super( METHOD_NAME );
    }
}
