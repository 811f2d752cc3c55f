/*
 * Extends Handler with one method returning promotion results as Properties objects.
 */
package com.seltenix.component.handlers;

public interface PromotionHandler extends Handler {

	public java.util.Properties[] getPromotionsResults() throws com.seltenix.component.framework.ComponentException;

}
