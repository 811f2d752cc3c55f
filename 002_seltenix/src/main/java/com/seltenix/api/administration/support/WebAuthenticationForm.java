package com.seltenix.api.administration.support;

import java.util.Vector;

/**
 * Holds the attributes of forms used to authentication 
 *
 */
public class WebAuthenticationForm extends AdminSupport 
{
    /**
     * Gets or posts form using GET
     */
    public final static String METHOD_GET = "GET"; 
    
    /**
     * Gets or posts form using POST
     */
    public final static String METHOD_POST = "POST"; 

    private String m_formAlias = null;
    private boolean m_optionalForSearchView = false; 
    private String m_loginURL = null;
    private String m_formIdentifier = null;
    private String m_errorURL = null;
    private String m_actionURL = null;
    /**
     * POST is the default; setMethod keeps this field equal to one of the two constants.
     */
    private String m_method = METHOD_POST;
    private String m_characterSet = null;
    private Vector m_webAuthenticationFormFieldList = new Vector();
    /**
     * Set by both list setters so the list can be recognised as replaced or edited; nothing shown
     * clears it.
     */
    private boolean m_webAuthenticationFormFieldListChanged = false;

    /**
     * Default empty constructor
     */
    public WebAuthenticationForm() {
    }

    /**
     * Creates a deep copy of the specified object. 
     *
     * @param webAuthenticationForm object to copy
     */
    public WebAuthenticationForm(WebAuthenticationForm webAuthenticationForm) {
        // Unlike WatchedService, this copy goes through the setters, so the new object is marked
        // modified.
        super(webAuthenticationForm);
        if (null != webAuthenticationForm) {
            setFormAlias(webAuthenticationForm.getFormAlias()); 
            // The Boolean getter never returns null, so the flag is always copied.
            setOptionalForSearchView(webAuthenticationForm.getOptionalForSearchView()); 
            setLoginURL(webAuthenticationForm.getLoginURL()); 
            setFormIdentifier(webAuthenticationForm.getFormIdentifier()); 
            setErrorURL(webAuthenticationForm.getErrorURL()); 
            setActionURL(webAuthenticationForm.getActionURL()); 
            // setMethod normalizes, so any stored value is copied back as GET or POST.
            setMethod(webAuthenticationForm.getMethod()); 
            setCharacterSet(webAuthenticationForm.getCharacterSet()); 
            // The getter always returns an array, possibly empty, so this check always passes.
            if (null != webAuthenticationForm.getWebAuthenticationFormFieldList()) {
                // The array is copied but the field objects inside it are shared with the source,
                // not duplicated.
                WebAuthenticationFormField[] webAuthenticationFormField = new WebAuthenticationFormField[webAuthenticationForm.getWebAuthenticationFormFieldList().length];
                System.arraycopy(webAuthenticationForm.getWebAuthenticationFormFieldList(), 0, webAuthenticationFormField, 0, webAuthenticationForm.getWebAuthenticationFormFieldList().length);
                // Setting the list also sets the changed flag on the copy.
                setWebAuthenticationFormFieldList(webAuthenticationFormField);
            }
        }
    }

    /**
     * Makes a deep copy of this WebAuthenticationForm object.
     *
     * @return object that contains the copied WebAuthenticationForm object
     */
    public AdminSupport duplicate() {
        return new WebAuthenticationForm(this); 
    } 

    /**
     * Gets the form alias name 
     *
     * @return  the form alias name
     */
    public String getFormAlias() { 
        return m_formAlias;
    } 

    /**
     * Sets the name of the form the authenticator uses 
     *
     * @param value  name the authenticator uses
     */
    public void setFormAlias(String value) { 
        // Unlike WatchedService, strings here are stored and returned by reference without
        // copying.
        this.m_formAlias=value; 
        setModified(true); 
    } 

    /**
     * Returns whether authentication is optional during search or view.
     *
     * @return  true if authentication is optional during search or view;
     *          otherwise, false.
     */
    public boolean isOptionalForSearchView() { 
        return m_optionalForSearchView;
    } 

   /**
    * Gets whether authentication is optional during search or view.
    *
    * @return  true if authentication is optional during search or view;
    *          otherwise, false
    */
    public Boolean getOptionalForSearchView() { 
        // A new Boolean is built on each call, so it never returns null.
        Boolean value = new Boolean(m_optionalForSearchView); 
        return value;
    } 

    /**
     * Sets whether authentication is optional during search or view.
     * A null value leaves the setting unchanged.
     *
     * @param value  Pass true to make authentication optional
     *		during search or view.
     */
    public void setOptionalForSearchView(Boolean value) { 
        // A null value neither changes the flag nor marks the object modified.
        if (value != null) { 
             this.m_optionalForSearchView=value.booleanValue(); 
             setModified(true); 
        } 
    } 


    /**
     * Gets URL of the Web page that contains the form login used when you 
     * filed a protected document. 
     *
     * @return  URL of the Web page that contains the form login used when you 
     *		filed a protected document.
     */
    public String getLoginURL() { 
        return m_loginURL;
    } 

    /**
     * Sets the URL for the Web page that contains the form login used when you 
     * filed a protected document. 
     *
     * @param value  URL of the Web page that contains the form login used when you 
     *		filed a protected document.
     */
    public void setLoginURL(String value) { 
        this.m_loginURL=value; 
        setModified(true); 
    } 


     /**
     * Gets the name of the form as identified in the HTML
     *
     * @return  name of the form as identified in the HTML
     */
    public String getFormIdentifier() { 
        return m_formIdentifier;
    } 


    /**
     * Sets the name the form as identified in the HTML
     *
     * @param value  name the form as identified in the HTML
     */
    public void setFormIdentifier(String value) { 
        m_formIdentifier=value; 
        setModified(true); 
    } 

    /**
     * Gets URL of the first Web page that the authenticator accesses when 
     * authentication fails
     *
     * @return  URL of the first Web page that the authenticator accesses 
     *          when authentication fails.
     */
    public String getErrorURL() { 
        return m_errorURL;
    } 

    /**
     * Sets URL of the first Web page that the authenticator accesses when 
     * authentication fails
     *
     * @param errorURL URL of the first Web page that the authenticator accesses when 
     *		authentication fails.
     */
    public void setErrorURL(String errorURL) { 
        this.m_errorURL=errorURL; 
        setModified(true); 
    } 


    /**
     * Gets URL for a Web page where the form parameters should be posted to
     *
     * @return  URL of the Web page where account information is added to the form
     */
    public String getActionURL() { 
        return m_actionURL;
    } 

    /**
     * Sets URL for a Web page where the form parameters should be posted to
     *
     * @param actionURL URL of the Web page where account information is added to the form.
     */
    public void setActionURL(String actionURL) { 
        this.m_actionURL=actionURL; 
        setModified(true); 
    } 

    /**
     * Gets method (HTTP/POST/GET) for retrieving or posting form
     *
     * @return  method (GET POST) related constants
     * @see               #METHOD_GET
     * @see               #METHOD_POST
     */
    public String getMethod() { 
        return m_method;
    } 

    /**
     * Sets method (HTTP/GET/POST) for retrieving or posting form.
     * Any value other than GET selects POST.
     *
     * @param method (GET POST) related constants
     * @see               #METHOD_GET
     * @see               #METHOD_POST
     */
    public void setMethod(String method) { 
         // The comparison ignores case and accepts null, so "get" becomes GET and null or any
         // other text becomes POST.
         if (METHOD_GET.equalsIgnoreCase(method)) {
             this.m_method = METHOD_GET; 
         } else {
             this.m_method = METHOD_POST; 
         }
         setModified(true); 
    } 


    /**
     * Gets the character set used in posting the form
     *
     * @return  the character set used to post the form
     */
    public String getCharacterSet() { 
        return m_characterSet;
    } 

    /**
     * Sets the character set used in posting the form
     *
     * @param characterSet  character set used to post the form
     */
    public void setCharacterSet(String characterSet) { 
        this.m_characterSet = characterSet; 
        setModified(true); 
    } 




    /**
     * Gets an array of WebAuthenticationFormField objects that contain 
     * information about the form
     *
     * @return  array of WebAuthenticationFormField objects
     */
    public WebAuthenticationFormField[] getWebAuthenticationFormFieldList() {
        // Returns a new array each call; changing it does not alter the stored list, though the
        // elements are shared.
        WebAuthenticationFormField tmpWebAuthenticationFormField[] = 
        new WebAuthenticationFormField[m_webAuthenticationFormFieldList.size()]; 
        m_webAuthenticationFormFieldList.copyInto(tmpWebAuthenticationFormField); 
        return (WebAuthenticationFormField[])tmpWebAuthenticationFormField;
    }


    /**
     * Gets a WebAuthenticationFormField object that is at the index specified
     *  
     * Index starts at 0 (zero) for the first WebAuthenticationFormField.
     *
     * @param index  index of the object to return
     *
     * @return  the object at the specified index
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public WebAuthenticationFormField getWebAuthenticationFormFieldList(int index) throws ArrayIndexOutOfBoundsException    {
       // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size
       // minus 1.
       return (WebAuthenticationFormField)m_webAuthenticationFormFieldList.elementAt(index);
    }

    /**
     * Sets the array of WebAuthenticationFormField objects that contain 
     * information about the form. Null entries are skipped.
     *
     * @param value  array of WebAuthenticationFormField objects
     */
    public void setWebAuthenticationFormFieldList(WebAuthenticationFormField[] value) {
        if (null != value) {
            // Capacity is set to the input length; null entries are dropped, so an array of 3 with
            // one null stores 2 fields and indexes shift.
            m_webAuthenticationFormFieldList = new Vector(value.length); 
            for (int i = 0; i < value.length; i++) {
                if (null != value[i]) {
                    m_webAuthenticationFormFieldList.addElement(value[i]);
                }
            }
        } else {
            // A null array clears the list rather than leaving it untouched.
            m_webAuthenticationFormFieldList = new Vector(); 
        }
        m_webAuthenticationFormFieldListChanged=true; 
        setModified(true); 
    } 
        
    /**
     * Sets the WebAuthenticationFormField object at the specified index
     *  
     * Value can also be null.Index for WebAuthenticationFormField starts at 
     * 0 (zero).
     *
     * @param index  index of the WebAuthenticationFormField to change
     * @param value  new WebAuthenticationFormField value
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries.
     */
    public void setWebAuthenticationFormFieldList(int index, WebAuthenticationFormField value) 
        throws ArrayIndexOutOfBoundsException
    {
        // Unlike the array setter, this path passes the value to AdminHelper.setVector as given,
        // including null.
        AdminHelper.setVector(m_webAuthenticationFormFieldList,index, value); 
        m_webAuthenticationFormFieldListChanged=true; 
        setModified(true); 

    } 


    /**
     * Returns list of Web authentication form objects.
     *
     * @return string of Web authentication form objects
     */
    public String toString(){
        StringBuffer buffer = new StringBuffer();

        // The superclass text is placed first, before this form's own lines.
        buffer.append(super.toString());  

        buffer.append("  Form Alias                          :");
        buffer.append(m_formAlias).append("\n");

        buffer.append("  Login URL                           :");
        buffer.append(m_loginURL).append("\n");

        buffer.append("  Form Identifier                     :");
        buffer.append(m_formIdentifier).append("\n");

        buffer.append("  Error URL                           :");
        buffer.append(m_errorURL).append("\n");

        buffer.append("  Action URL                          :");
        buffer.append(m_actionURL).append("\n");

        buffer.append("  Action URL method                   :");
        buffer.append(m_method).append("\n");

        buffer.append("  Action URL character set            :");
        buffer.append(m_characterSet).append("\n");

        buffer.append("  Authenticate during Search or View  :");
        // The label asks whether authentication happens, so the flag is inverted: optional prints
        // No.
        buffer.append(!m_optionalForSearchView?"Yes":"No").append("\n");

        buffer.append("  Authentication Form Fields          :");
        // The list prints using Vector's own toString of its elements.
        buffer.append(m_webAuthenticationFormFieldList).append("\n");

        return buffer.toString();
    } 
}
