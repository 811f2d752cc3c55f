package com.seltenix.component.components.data.utils;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;

import java.io.Serializable;

/**
 * An interface that allows arbitrary query construction. The desired query
 * string may or may not be identical to the built subquery. They are the same
 * initially. The QueryGenerator builds a subquery string and allows the registration
 * of arbitrary fields that can then by added to the subquery.
 * The fields may be added unconditionally to the query of added to the query
 * only if the field has a known value. Either way, the ability to prefix or
 * suffix a field value to make it a useful part of the query maybe provided
 * when the field is added. 
 */
public interface QueryGenerator extends Serializable {

  /**
   * explicitly provide the baseline subquery for the underlying handler query
   * string for use in QueryGenerator when generating the actual XML.
   * If that previous query string existed, it is overwritten with the provided
   * subquery.
   * @param subquery   baseline query string set by the user
   *
   */
  public void setBaseQuery(String subquery);

  /**
   * constrain the underlying query by appending field name and value about which you
   * want the query 
   *
   * @param fieldName   field name
   * @param fieldValue   field value
   * @throws ComponentException   for general errors
   */
  public void addFieldConstraint(String fieldName, String fieldValue) throws ComponentException;

  /**
   * Same as the two-argument form, with the operator that joins this constraint to the rest of the
   * query.
   */
  public void addFieldConstraint(String fieldName, String fieldValue, String outsideOperator)
      throws ComponentException;

  /**
   * prefix and postfix wrap the field value in the built query.
   */
  public void addFieldConstraint(
      String fieldName,
      String fieldValue,
      String prefix,
      String postfix,
      String outsideQueryOperator) throws ComponentException;
  /**
   * this method provides a way of associating the request object to the QueryGenerator
   * because the generator may need to harvest information
   * from the application before generating a query. The application can be required
   * via the request object.
   *
   * @param sw the servlet wrapper/request object.
   * @return a valid query to use in a search request.
   * @throws ComponentException
   *
   */
  public String generateQuery(ServletWrapper sw) throws ComponentException;

  /**
   * appends a new query to the subquery that is meant to be
   * appended to the current query string stored in this Query Generator.
   * This allows the clear/add scenario to work.
   *
   * @param query  a query meant to be appended to the current query
   *
   */
  public void appendQuery(String query);

  /**
   * clear the underlying query
   *
   *
   */
  public void clear();

  /**
   * clear the underlying query and the subquery - but nothing else.
   *
   *
   */
  public void clearSubQuery();

  /**
   * clear the field list
   *
   */
  public void clearFields();
}
