/*
 * Serializable bean that holds an external ticket server's alias, description, server spec and
 * version. Its identity rests on the alias alone: toString returns it, and hashCode and equals use
 * only it.
 */
package com.seltenix.api.administration.relation;

import java.io.Serializable;

public class ExternalTicket implements Serializable {
    private String m_alias = null;
    private String m_description = null;
    private String m_serverSpec = null;
    private String m_version = null;

    public ExternalTicket() {
    }

    public String getAlias() {
        return m_alias;
    }

    public void setAlias(String alias) {
        m_alias = alias;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    public String getServerSpec() {
        return m_serverSpec;
    }

    public void setServerSpec(String spec) {
        m_serverSpec = spec;
    }

    public String getVersion() {
        return m_version;
    }

    public void setVersion(String version) {
        m_version = version;
    }

    public String toString() {
        return m_alias;
    }

    public int hashCode() {
        // Throws NullPointerException if the alias was never set, so set the alias before putting
        // this object in a hash-based collection.
        return m_alias.hashCode();
    }

    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof ExternalTicket) {
            // Reads the other object's alias first, so a null alias on that side throws
            // NullPointerException.
            result = ((ExternalTicket) o).m_alias.equals(m_alias);
        }

        return result;
    }
} // end ExternalTicket
