<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- QueryInfoComponent: the query that ran. -->
<xsl:param name="TextBefore">for:</xsl:param>
<xsl:template match="/*">
<span class="queryInfo"><xsl:value-of select="$TextBefore"/><xsl:text> </xsl:text><xsl:value-of select="SimpleQueryString"/></span>
</xsl:template>
</xsl:stylesheet>
