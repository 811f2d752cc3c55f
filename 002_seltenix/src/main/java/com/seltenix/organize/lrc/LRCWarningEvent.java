package com.seltenix.organize.lrc;

import com.seltenix.xmit.k2.K2ServerError;

/**
 * <code>LRCWarningEvent</code> represents a warning sent from the LRC server. 
 * 
 * @see LRCEvent
 */
public class LRCWarningEvent extends LRCEvent {
    private short _warningCode;
/**
 * Constructs a new <code>LRCWarningEvent</code> instance.
 *
 * @param source An <code>Object</code> which fired the event.
 */
public LRCWarningEvent(Object source) {
    super(source);
}
    /**
     * Sets the warning code.
     *
     * @param code  Code of the warning returned from the LRC server.
     */
    public void setWarningCode(short code) {
        _warningCode = code;
}
    /**
     * Returns the code of the warning.
     *
     * @return Code of the warning.
     */    
    public short getWarningCode() {
        return _warningCode;
    }
    /**
     * Returns the text description of the warning.
     *
     * @return Text description of the warning.
     */
    public java.lang.String getWarningMessage() {
        // The text is looked up from the stored code each time; the default code is zero until
        // setWarningCode is called.
        return(K2ServerError.toString(_warningCode));
    }
}
