<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- ParaSelectionComponent: the values of a bucket set as links selecting them. -->
<xsl:param name="Title"/>
<xsl:template match="/*">
<div class="urlList"><xsl:value-of select="$Title"/><ul>
<xsl:for-each select="View/values/value"><li><a href="{/*/@urlBase}&amp;{/*/@componentName}:Selections={@path}"><xsl:value-of select="@name"/></a> (<xsl:value-of select="@hits"/>)</li></xsl:for-each>
</ul></div>
</xsl:template>
</xsl:stylesheet>
