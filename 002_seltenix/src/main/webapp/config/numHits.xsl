<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- NumHitsComponent: the hit count, or the zero hits message. -->
<xsl:template match="/*">
<span class="numHits"><xsl:choose>
<xsl:when test="@numHits = 0"><xsl:value-of select="@zeroHitsMessage"/></xsl:when>
<xsl:otherwise><xsl:value-of select="@numHits"/> documents found</xsl:otherwise>
</xsl:choose></span>
</xsl:template>
</xsl:stylesheet>
