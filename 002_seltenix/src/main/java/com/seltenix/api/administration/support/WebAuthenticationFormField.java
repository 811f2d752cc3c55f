package com.seltenix.api.administration.support;

/**
 * Holds the attributes of each field of the form used to authentication 
 *
 */
public class WebAuthenticationFormField extends AdminSupport 
{
    private String m_name;
    private String m_value;
    private boolean m_encrypted;

    /**
     * Default empty constructor
     */
    public WebAuthenticationFormField() {
        // These assignments match the field defaults; the object starts unmodified here.
        m_name = null;
        m_value = null;
        m_encrypted = false;
    } 

    /**
     * Creates a deep copy of the specified object. 
     *
     * @param webAuthenticationFormField object to copy
     */
    public WebAuthenticationFormField(WebAuthenticationFormField webAuthenticationFormField) {
        // The copy uses the setters, so the new field object is marked modified.
        super(webAuthenticationFormField);
        if (null != webAuthenticationFormField) {
            setName(webAuthenticationFormField.getName()); 
            setValue(webAuthenticationFormField.getValue()); 
            // getEncrypted never returns null, so the flag is always copied.
            setEncrypted(webAuthenticationFormField.getEncrypted()); 
        }
    }

    /**
     * Makes a deep copy of this WebAuthenticationFormField object.
     *
     * @return object that contains the copied WebAuthenticationFormField object
     */
    public AdminSupport duplicate() {
        return new WebAuthenticationFormField(this); 
    } 

    /**
     * Gets a form field name as it is identified in the HTML source code of the Web page
     *
     * @return  form field name
     */
    public String getName() { 
        return m_name;
    } 

    /**
     * Sets a the form field name as it is identified in the HTML source code of the Web page
     *
     * @param value  form field name
     */
    public void setName(String value) { 
        this.m_name=value; 
        setModified(true); 
    } 

    /**
     * Gets a form field value as it is identified in the HTML source code of the Web page
     *
     * @return  form field value
     */
    public String getValue() { 
        return m_value;
    } 

    /**
     * Sets a the form field value as it is identified in the HTML source code of the Web page
     *
     * @param value  form field value
     */
    public void setValue(String value) { 
        this.m_value=value; 
        setModified(true); 
    } 

    /**
     * Returns whether the form field value is encrypted.
     *
     * @return  true if the value is encrypted; otherwise, false
     */
    public boolean isEncrypted() { 
        return m_encrypted;
    } 

   /**
    * Gets whether the form field value is encrypted.
    *
    * @return  true if the value is encrypted; otherwise, false
    */
    public Boolean getEncrypted() { 
        // A new Boolean each call; never null.
        Boolean value = new Boolean(m_encrypted); 
        return value;
    } 

    /**
     * Sets whether the form field value is encrypted.
     * A null value leaves the setting unchanged.
     *
     * @param value  Pass true to encrypt the value.
     */
    public void setEncrypted(Boolean value) { 
        // Null leaves the flag and the modified state unchanged.
        if (null != value) { 
             this.m_encrypted=value.booleanValue(); 
             setModified(true); 
        } 
    } 



    /**
     * Returns list of Web authentication form field objects.
     *
     * @return string of Web authentication form field objects
     */
    public String toString(){
        StringBuffer buffer = new StringBuffer();

        buffer.append(super.toString());  

        buffer.append("  Name           :");
        buffer.append(m_name).append("\n");

        buffer.append("  Value          :");
        // The value prints as plain text regardless of the encrypted flag.
        buffer.append(m_value).append("\n");

        buffer.append("  Encrypt Value? :");
        buffer.append(m_encrypted?"Yes":"No").append("\n");

        return buffer.toString();
    } 

}
