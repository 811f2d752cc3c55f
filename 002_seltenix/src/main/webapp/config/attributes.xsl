<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- AttributesComponent: attribute names and values; a value link selects it as <component>:Selections. -->
<xsl:param name="Title"/>
<xsl:template match="/*">
<div class="attributes"><xsl:value-of select="$Title"/>
<xsl:for-each select="Attributes/Attribute"><div><xsl:value-of select="@name"/> (<xsl:value-of select="@hits"/>):
<xsl:for-each select="Attribute"><xsl:text> </xsl:text><a href="{/*/@urlBase}&amp;{/*/@componentName}:Selections={@path}"><xsl:value-of select="@value"/></a> (<xsl:value-of select="@hits"/>)</xsl:for-each></div></xsl:for-each>
</div>
</xsl:template>
</xsl:stylesheet>
