<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- AvailableIndicesComponent: the collections to search, sent as <component>:Index. -->
<xsl:template match="/*">
<fieldset class="collections"><legend>Collections</legend>
<xsl:for-each select="Indices/Index">
<label><input type="checkbox" name="{/*/@componentName}:Index" value="{@Name}"><xsl:if test="@checked"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if><xsl:if test="@online = 'false'"><xsl:attribute name="disabled">disabled</xsl:attribute></xsl:if></input>
<xsl:value-of select="@Alias"/></label><xsl:text> </xsl:text>
</xsl:for-each>
<input type="submit" value="Use"/></fieldset>
</xsl:template>
</xsl:stylesheet>
