package com.seltenix.component.framework;

/**
 * Marker interface for handler classes registered in the <code>Mapper</code>
 * by their XML_NAME constant.
 */
public interface XMLHandler {
}
