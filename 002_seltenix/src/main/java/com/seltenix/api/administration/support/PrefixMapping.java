package com.seltenix.api.administration.support;

/**
 * Objects of this class are used to map the source field name to the
 * destination field name along with the prefix.  In case of a Directory, the
 * source field would be the path.  In case of Archive, the source field can
 * be one of the fields from the q::rules markup tags. If the prefix is
 * not explicitly provided, the source field name is used as the prefix.
 *<P>
 *
 * @see         Agent
 * @see         AdminSupport
 *
 */
public class PrefixMapping extends AdminSupport
{
    /**
     * The destination field name.
     */
    private String m_destFieldName = null;


    /**
     * The destination prefix to be used.
     */
    private String m_destFieldPrefix = null;

    /**
     * The source field name.
     */
    private String m_srcFieldName = null;


    /**
     * The source value that will be used as the prefix if provided.  When
     * not provided, the source field name will be used in case of Archives
     * and in case of Directory file will be used.
     */
    private String m_srcFieldPrefix = null;

    /**
     * <li><b>True:</b> Convert forwardslash(/) to underscore(_). </li>
     * <li><b>False:</b> None.</li>
     */
    private boolean m_slashConvert = true;

    /**
     * Creates a <code>PrefixMapping</code> object.
     */
    public PrefixMapping()
    {
        return;
    }

    /**
     * Constructs a <code>PrefixMapping</code> object based on another
     * <code>PrefixMapping<code> object and copies its attributes.
     *
     * @param     prefixMapping         <code>PrefixMapping</code> object.
     */
    public PrefixMapping(PrefixMapping prefixMapping)
    {
        // A null source is accepted: the base copy runs first and every field keeps its default,
        // so the result is a fresh mapping.
        super(prefixMapping);

        if (null != prefixMapping) {

            //
            // Copy attributes
            //
            setDestinationField(prefixMapping.getDestinationField());
            // Each copy goes through the setters, so every assignment marks the object modified;
            // that is why the modified flag is copied last.
            setDestinationPrefix(prefixMapping.getDestinationPrefix());
            setSourceField(prefixMapping.getSourceField());
            setSourcePrefix(prefixMapping.getSourcePrefix());
            setSlashConvert(prefixMapping.getSlashConvert());
            // Restores the source's modified state, which the setters above have just forced to
            // true.
            setModified(prefixMapping.isModified());
        }
    }

    /**
     * Duplicates a <code>PrefixMapping</code> object and stores it in an
     * <code>AdminSupport</code> object.
     *
     * @return <code>AdminSupport</code> object.
     *
     */
    public AdminSupport duplicate()
    {
        // The copy constructor builds independent String instances, so changing the duplicate
        // leaves this mapping untouched.
        return new PrefixMapping(this);
    }

    /**
     * Gets the destination index fields name.
     *
     * @return <code>String</code> object.
     *
     */
    public String getDestinationField()
    {
        String     destinationField = null;

        if (null != m_destFieldName) {
            // Returns a separate String instance, so callers never hold the stored field
            // reference.
            destinationField = new String(m_destFieldName);
        }

        return destinationField;
    }

    /**
     * Sets the name of the Index field where the associated values
     * specified by the prefix will be written to.
     *
     * @param     destinationField         Name of the field.
     *
     */
    public void setDestinationField(String destinationField)
    {
        // The object is marked modified even when the new value equals the old one.
        setModified(true);
        // Clearing first means a null argument leaves the field null instead of keeping the
        // previous name.
        m_destFieldName = null;

        if (null != destinationField){
            m_destFieldName = new String(destinationField);
        }
    }

    /**
     * Gets the prefix value.
     *
     * @return <code>String</code> object.
     *
     */
    public String getDestinationPrefix()
    {
        String prefix = null;

        if (null != m_destFieldPrefix) {
            prefix = new String(m_destFieldPrefix);
        }

        return prefix;
    }

    /**
     * Sets the prefix values that need to be prepended to the keywords in
     * the source field before it is written to the Index field.
     *
     * @param     prefix         Prefix Values.
     *
     */
    public void setDestinationPrefix(String prefix)
    {
        setModified(true);
        // A null prefix clears the destination prefix.
        m_destFieldPrefix = null;

        if (null != prefix){
            m_destFieldPrefix = new String(prefix);
        }
    }


    /**
     * Gets the source field name.
     *
     * @return <code>String</code> object.
     *
     */
    public String getSourceField()
    {
        String    fieldName = null;

        if (null != m_srcFieldName){
            fieldName = new String(m_srcFieldName);
        }

        return fieldName;
    }


    /**
     * Sets the name of the field which the prefix values ( inputted
     * separately) needs to be concatenated to.
     *
     * @param     fieldName         Name of the field.
     *
     */
    public void setSourceField(String fieldName)
    {
        setModified(true);
        // A null argument clears the source field name.
        m_srcFieldName = null;
        if (null != fieldName){
            m_srcFieldName = new String(fieldName);
        }
    }


    /**
     * Gets the source prefix value.
     *
     * @return <code>String</code> object.
     *
     */
    public String getSourcePrefix()
    {
        String    prefix = null;

        if (null != m_srcFieldPrefix)  {
            prefix = new String(m_srcFieldPrefix);
        }

        return prefix;
    }


    /**
     * Sets the source prefix value.
     *
     * @param     prefix   Prefix value.
     *
     */
    public void setSourcePrefix(String prefix)
    {
        setModified(true);
        // A null argument clears the source prefix.
        m_srcFieldPrefix = null;
        if (null != prefix){
            m_srcFieldPrefix = new String(prefix);
        }
    }


    /**
     * Gets the True or False for Archives and in case of Directory, feed
     * folder indicating the character conversion rule.
     *
     * @return     <li><b>True:</b> Convert forward slash(/) to underscore(_)
     *                                 character within the path.
     *                  </li>
     *             <li><b>False:</b> No Conversion.</li>
     *
     */
    public boolean getSlashConvert()
    {
        return m_slashConvert;
    }


    /**
     * Sets the True or False for Archives and in case of Directory, feed
     * folder indicating the character conversion rule.
     *
     * @param     slashConvert   Boolean value.
     *                           <li><b>True:</b> Convert forward slash(/) to
     *                                    underscore(_) character within the
     *                                    path.</li>
     *                           <li><b>False:</b> No Conversion.</li>
     *
     */
    public void setSlashConvert(boolean slashConvert)
    {
        // Marked modified even if the flag value does not change.
        setModified(true);
        m_slashConvert = slashConvert;
    }


    /**
     * Tells whether the True or False for Archives and in case of Directory,
     * feed folder indicating the character conversion rule.
     *
     * @return  <li><b>True:</b> Convert forward slash(/) to underscore(_)
     *                           character in the path.</li>
     *          <li><b>False:</b> No Conversion.</li>
     *
     */
    public boolean isSlashConvert()
    {
        // Same value as getSlashConvert; both accessors read the one field.
        return m_slashConvert;
    }

    /**
     * Returns a string representation of the <code>PrefixMapping</code>
     * object.
     *
     * @return <code>String</code>.
     *
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append(super.toString());
        // Null fields print as the text "null".
        result.append("  Destination Field        :").
					                append(m_destFieldName).append("\n");
        result.append("  Destination Prefix       :").
					                append(m_destFieldPrefix).append("\n");
		result.append("  Source Field             :").
					                append(m_srcFieldName).append("\n");
		result.append("  Source Prefix            :").
					                append(m_srcFieldPrefix).append("\n");
		result.append("  Slash Convert            :").
					                append(m_slashConvert).append("\n");
        return result.toString();
    }
}
