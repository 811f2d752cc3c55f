<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- NumPerPageComponent: the number of hits per page, sent as <component>:NumPerPage. -->
<xsl:param name="Title">Results per page:</xsl:param>
<xsl:template match="/*">
<label><xsl:value-of select="$Title"/><xsl:text> </xsl:text>
<select name="{@componentName}:NumPerPage" onchange="this.form.submit()">
<xsl:for-each select="Values/Value"><option value="{.}"><xsl:if test="@selected"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@Alias"/></option></xsl:for-each>
</select></label>
<noscript><input type="submit" value="Go"/></noscript>
</xsl:template>
</xsl:stylesheet>
