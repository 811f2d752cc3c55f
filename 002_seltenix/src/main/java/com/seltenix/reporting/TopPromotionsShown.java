/*
 * Report generator that passes the method name TopPromotionsShown to its base class.
 */
package com.seltenix.reporting;

/**
 * Top Promotions Shown
 */
public class TopPromotionsShown extends AbstractReportGenerator
{
    private static final String METHOD_NAME = "TopPromotionsShown";

    public TopPromotionsShown()
    {
        super( METHOD_NAME );
    }
}
