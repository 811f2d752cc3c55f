<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- DocumentComponent: the document as the viewing server returned it. -->
<xsl:template match="/*"><div class="document"><xsl:copy-of select="node()"/></div></xsl:template>
</xsl:stylesheet>
