<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- RepositoryAuthenticationComponent: the credentials each secured repository asks for. -->
<xsl:template match="/*">
<fieldset class="repositories"><legend>Repositories</legend>
<xsl:if test="ErrorState = 'true'"><div class="error"><xsl:value-of select="ErrorString"/></div></xsl:if>
<xsl:for-each select="Indices/Index/Repository"><div><xsl:value-of select="../@Alias"/> / <xsl:value-of select="@Alias"/> (authenticated: <xsl:value-of select="@Authenticated"/>)
<xsl:for-each select="RequiredCredentials/Credential|OptionalCredentials/Credential"><label><xsl:text> </xsl:text><xsl:value-of select="@Alias"/> <xsl:choose><xsl:when test="@Alias = 'Password'"><input type="password" name="{@ID}"/></xsl:when><xsl:otherwise><input type="text" name="{@ID}"/></xsl:otherwise></xsl:choose></label></xsl:for-each>
</div></xsl:for-each>
<input type="submit" value="Authenticate"/></fieldset>
</xsl:template>
</xsl:stylesheet>
