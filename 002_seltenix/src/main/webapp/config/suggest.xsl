<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- SuggestComponent: the spelling suggestion, as a new search for it. -->
<xsl:param name="SearchComponent">search</xsl:param>
<xsl:template match="/*">
<div class="suggest">Did you mean: <a href="{@urlBase}&amp;cid={$SearchComponent}&amp;{$SearchComponent}:SearchTerm={SuggestedQuery/@Encoded}"><xsl:value-of select="SuggestedQuery"/></a>
<xsl:for-each select="SuggestionKeywords/SuggestionKeyword"><xsl:text> </xsl:text>[<xsl:value-of select="@OriginalWord"/>: <xsl:for-each select="Word"><xsl:value-of select="."/><xsl:if test="position() != last()">, </xsl:if></xsl:for-each>]</xsl:for-each>
</div>
</xsl:template>
</xsl:stylesheet>
