/*
 * Event object that carries only its source and is passed to both TMEventListener callbacks.
 */
package com.seltenix.organize.tm;

import java.util.EventObject;

public class TMEvent extends EventObject
{
    public TMEvent(Object obj)
    {
        super(obj);
    }
}
