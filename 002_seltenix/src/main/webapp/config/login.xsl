<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html" omit-xml-declaration="yes" encoding="UTF-8"/>
<!-- LoginComponent: user, password and domain, sent as <component>:User, :Password, :Domain. -->
<xsl:template match="/*">
<fieldset class="login"><legend>Log in</legend>
<xsl:if test="string(ErrorState)"><div class="error"><xsl:value-of select="ErrorState"/></div></xsl:if>
<label>User <input type="text" name="{@componentName}:User" value="{BasicCredentials/Credential[@Name='User']}"/></label>
<label>Password <input type="password" name="{@componentName}:Password"/></label>
<label>Domain <input type="text" name="{@componentName}:Domain" value="{BasicCredentials/Credential[@Name='Domain']}"/></label>
<input type="submit" value="Log in"/></fieldset>
</xsl:template>
</xsl:stylesheet>
