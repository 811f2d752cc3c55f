<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- ContextualBreadcrumbComponent: the query and the selections, each with a link removing it. -->
<xsl:param name="Title">All</xsl:param>
<xsl:template match="/*">
<div class="breadcrumb"><a href="{@urlBase}&amp;{@componentName}:BucketSet=SEARCH_QUERY_BS"><xsl:value-of select="$Title"/></a>
<xsl:if test="Query"> &gt; <xsl:value-of select="Query"/></xsl:if>
<xsl:for-each select="Selection"> &gt; <xsl:value-of select="@value"/><xsl:text> </xsl:text><a class="remove" href="{/*/@urlBase}&amp;{/*/@componentName}:BucketSet={@bucketSet}&amp;{/*/@componentName}:Unselect={@path}">[x]</a></xsl:for-each>
</div>
</xsl:template>
</xsl:stylesheet>
