<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- ParaSelectionComponent: the values of a bucket set as a drop-down selecting one. -->
<xsl:param name="Title"/>
<xsl:template match="/*">
<label><xsl:value-of select="$Title"/><xsl:text> </xsl:text>
<select name="{@componentName}:Selections" onchange="this.form.submit()"><option value=""></option>
<xsl:for-each select="View/values/value"><option value="{@enum}"><xsl:if test="@enum = /*/View/selections/selection/@enum"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@name"/> (<xsl:value-of select="@hits"/>)</option></xsl:for-each>
</select></label>
</xsl:template>
</xsl:stylesheet>
