<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- LogoffComponent: drawn only while logged in; submitting its form logs off. -->
<xsl:template match="/*"><input type="submit" value="Log off"/></xsl:template>
</xsl:stylesheet>
