<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- ResultsComponent: one list item per document, a link to its view and its fields. -->
<xsl:template match="/*">
<ol class="results">
<xsl:for-each select="Document">
<li><a class="doc" href="?dockey={@key}&amp;querytext={../Query}"><xsl:value-of select="@ukey"/></a>
<xsl:for-each select="Field[value]"><xsl:text> </xsl:text><span class="{@name}"><xsl:for-each select="value"><xsl:value-of select="." disable-output-escaping="yes"/></xsl:for-each></span></xsl:for-each>
</li>
</xsl:for-each>
</ol>
</xsl:template>
</xsl:stylesheet>
