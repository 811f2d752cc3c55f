<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- PagingManagerComponent: links to the pages from startPage to endPage. -->
<xsl:template match="/*">
<div class="paging">Page <xsl:value-of select="@currentPage"/> of <xsl:value-of select="@totalPages"/>:
<xsl:call-template name="page"><xsl:with-param name="n" select="@startPage"/></xsl:call-template></div>
</xsl:template>
<xsl:template name="page">
<xsl:param name="n"/>
<xsl:if test="$n &lt;= /*/@endPage">
<xsl:text> </xsl:text>
<xsl:choose>
<xsl:when test="$n = /*/@currentPage"><b><xsl:value-of select="$n"/></b></xsl:when>
<xsl:otherwise><a href="{/*/@urlBase}&amp;{/*/@componentName}:CurrentPage={$n}"><xsl:value-of select="$n"/></a></xsl:otherwise>
</xsl:choose>
<xsl:call-template name="page"><xsl:with-param name="n" select="$n + 1"/></xsl:call-template>
</xsl:if>
</xsl:template>
</xsl:stylesheet>
