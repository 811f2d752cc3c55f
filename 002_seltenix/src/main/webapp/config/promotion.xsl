<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- PromotionComponent: the promotions the profiler chose, one row of items each. -->
<xsl:template match="/*">
<div class="promotions"><xsl:for-each select="Promotions/Promotion"><div class="promotion"><xsl:for-each select="Item"><span class="{@Key}"><xsl:value-of select="@Key"/>: <xsl:value-of select="."/></span><xsl:text> </xsl:text></xsl:for-each></div></xsl:for-each></div>
</xsl:template>
</xsl:stylesheet>
