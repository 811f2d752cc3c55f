<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- SearchComponent: a search box; the term goes back as <component>:SearchTerm. -->
<xsl:param name="Title">Search for:</xsl:param>
<xsl:template match="/*">
<label><xsl:value-of select="$Title"/><xsl:text> </xsl:text>
<input type="text" name="{@componentName}:SearchTerm" value="{@value}"/></label>
<input type="submit" value="Search"/>
<xsl:for-each select="ValidationResults/Error"><div class="error"><xsl:value-of select="."/></div></xsl:for-each>
</xsl:template>
</xsl:stylesheet>
