<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- TreeComponent: the category tree; a node link selects it as <component>:Selections. -->
<xsl:param name="Title"/>
<xsl:template match="/*">
<div class="tree"><xsl:value-of select="$Title"/><xsl:for-each select="Tree"><ul><xsl:apply-templates select="Node"/></ul></xsl:for-each></div>
</xsl:template>
<xsl:template match="Node">
<li><a href="{/*/@urlBase}&amp;{/*/@componentName}:Selections={@path}"><xsl:value-of select="@name"/></a> (<xsl:value-of select="@hits"/>)
<xsl:if test="Node"><ul><xsl:apply-templates select="Node"/></ul></xsl:if></li>
</xsl:template>
</xsl:stylesheet>
