package com.seltenix.xmit.internationalize;

import com.seltenix.xmit.Xmitable;

/**
 * Interface used for any object that implements this form 
 * of internationalization and know the character set it 
 * was created in
 */
public interface Internationalizable extends Xmitable {
    /**
     * Name of the character set this object's content was created in.
     */
    void setCharSet(String charSet);
    String getCharSet();
}
