<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- SortByComponent: the sort field and direction, sent as <component>:SortSpec "field asc|desc". -->
<xsl:template match="/*">
<label>Sort by:<xsl:text> </xsl:text>
<select name="{@componentName}:SortSpec" onchange="this.form.submit()">
<option value="">relevance</option>
<xsl:for-each select="Fields/Field">
<xsl:variable name="f" select="."/>
<option value="{$f} asc"><xsl:if test="@selected and /*/SortDirection = 'asc'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@Alias"/> (ascending)</option>
<option value="{$f} desc"><xsl:if test="@selected and /*/SortDirection != 'asc'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@Alias"/> (descending)</option>
</xsl:for-each>
</select></label>
<noscript><input type="submit" value="Sort"/></noscript>
</xsl:template>
</xsl:stylesheet>
