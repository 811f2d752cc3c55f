package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.BasicAuthenticationHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.xml.VXMLGenerator;

/**
 * 
 * @component Redirect
 */
public class Redirect extends Component {

    public static final String XML_NAME = "RedirectComponent";
    
    private String _destination;
    /**
     * Starts true, so no redirect happens until setCommand clears it.
     */
    protected boolean _submit = true;
    private String _command;
    
    //------------------------------------------------------------------------------
    // Accessors
    //------------------------------------------------------------------------------

    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }

    public void init(Handler hand) throws ComponentException {
    }
    
    public void refreshHandler(Handler h) throws ComponentException {
        // Runs once per setCommand: the flag is set even when there is no destination, which drops
        // the pending redirect.
        if (!hasUsedCommand()) {
            if (getDestination()!=null)
                getApp().redirect(getDestination());

            // mark the command as used so the redirect happens only once
            setUsedCommand(true);
        }
    }
    
    //------------------------------------------------------------------------------
    // bit of glue to get the format data from the Handler
    //------------------------------------------------------------------------------
    public Class[] getSupportedHandlers() throws ComponentException {
        return new Class[] { Handler.class };
    }

    public boolean drawXml(VXMLGenerator xmlGenerator, Handler handlerInstance) throws ComponentException {
        String query = "";
        boolean loggedIn = false;
        boolean ticketServer = false;
        if (handlerInstance instanceof SearchHandler) {
            try{
              // Failure to get the query leaves it empty; handlers of other types also give an
              // empty query.
              query = ((SearchHandler) handlerInstance).getQuery().toString();
            }catch(Exception e){}
        }
    
        if (handlerInstance instanceof BasicAuthenticationHandler) {
            loggedIn = ((BasicAuthenticationHandler) handlerInstance).isLoggedIn();
            ticketServer = ((BasicAuthenticationHandler) handlerInstance).hasTicketServer();
        }
        xmlGenerator.simpleTag("LoggedIn",""+loggedIn);
        xmlGenerator.simpleTag("TicketServer",""+ticketServer);
        xmlGenerator.simpleTag("Query",""+query);
        
        return true;
    }
    
    //------------------------------------------------------------------------------
    // Implementation 
    //------------------------------------------------------------------------------

    /**Get the destination to redirect to */
    public String getDestination() {
        
        return _destination;
    }

    /**Set the destination to redirect to */
    public void setDestination(String value) {
        
        _destination = (String) value;
    }


    /**
     * Used to signal that we have used this command. The setting of this
     * to true or false indicates if the destination has yet to be hit.
     */
    public boolean hasUsedCommand() {
        return _submit;
    }

    /**
     * Used to signal that we have used this command. The setting of this
     * to true or false indicates if the destination has yet to be hit.
     * The used flag is set to true by default.
     */
    public void setUsedCommand(boolean submit) {
        _submit = submit;
    }

    /**
     * Stores the command and marks that it has not been used yet, so the
     * redirection takes place on the next refreshHandler call.
     */
    public void setCommand(String command) {

        // Clearing the used flag arms the redirect for the next refreshHandler call.
        _command = command;
        _submit = false;
    }

    /**
     * return the command if there was one otherwise just return null
     */
    public String getCommand() {
        return _command;
    }
         
}
