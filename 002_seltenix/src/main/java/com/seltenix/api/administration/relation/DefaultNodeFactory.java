package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.relation.impl.AdminImpl;
import com.seltenix.api.administration.relation.impl.BrokerImpl;
import com.seltenix.api.administration.relation.impl.CollectionImpl;
import com.seltenix.api.administration.relation.impl.CollectionJobImpl;
import com.seltenix.api.administration.relation.impl.IndexServerImpl;
import com.seltenix.api.administration.relation.impl.ParametricImpl;
import com.seltenix.api.administration.relation.impl.PhysicalCollectionImpl;
import com.seltenix.api.administration.relation.impl.PhysicalCollectionJobImpl;
import com.seltenix.api.administration.relation.impl.PhysicalParametricImpl;
import com.seltenix.api.administration.relation.impl.PhysicalRecommendationImpl;
import com.seltenix.api.administration.relation.impl.PhysicalTopicSetImpl;
import com.seltenix.api.administration.relation.impl.PhysicalUserDefinedJobImpl;
import com.seltenix.api.administration.relation.impl.RecommendationImpl;
import com.seltenix.api.administration.relation.impl.ServerImpl;
import com.seltenix.api.administration.relation.impl.SpiderImpl;
import com.seltenix.api.administration.relation.impl.TicketServerImpl;
import com.seltenix.api.administration.relation.impl.TopicSetImpl;
import com.seltenix.api.administration.relation.impl.UserDefinedJobImpl;

import java.io.Serializable;

/*
**		This class is used to retrieve or create a logical or physical entity object
** as-needed.
*/

public class DefaultNodeFactory implements NodeFactoryInterface, Serializable {

    // determine if we're running in local mode or not...
  private K2System m_systemGraph               = null;

  /*
  **  METHOD: setSystemGraph
  **  DESCRIPTION: This method will set the reference on the factory to the controlling/owning entity
  ** that contains the information we need to create or init the entity objects.
  */
  public void setSystemGraph(K2System systemGraph){
    // A null graph, which is the default, makes every getter build a fresh object instead of
    // looking one up.
    m_systemGraph = systemGraph;
  }

  /*
  **  METHOD: getAdministration
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Admin getAdministration(String machineName, String aliasName){
    // Every logical getter follows the same pattern. With a graph, it looks the entity up by type
    // key and alias and creates a new object only when none exists. Without a graph, it always
    // creates a new one. Created objects are not added to the graph.
    AdminImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (AdminImpl)m_systemGraph.getEntity("admin", aliasName);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new AdminImpl(machineName, aliasName);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new AdminImpl(machineName, aliasName);
    }


    return retValue;
  }

  /*
  **  METHOD: getBroker
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Broker getBroker(String brokerAlias){
    BrokerImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (BrokerImpl)m_systemGraph.getEntity("broker", brokerAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new BrokerImpl(brokerAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new BrokerImpl(brokerAlias);
    }

    return retValue;
  }

  /*
  **  METHOD: getServer
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Server getServer(String aliasName){
    ServerImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (ServerImpl)m_systemGraph.getEntity("server", aliasName);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new ServerImpl(aliasName);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new ServerImpl(aliasName);
    }

    return retValue;
  }

  /*
  **  METHOD: getTicketServer
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2TicketServer getTicketServer(String brokerAlias){
    TicketServerImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (TicketServerImpl)m_systemGraph.getEntity("ticket", brokerAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new TicketServerImpl(brokerAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new TicketServerImpl(brokerAlias);
    }

    return retValue;
  }

  /*
  **  METHOD: getSpider
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Spider getSpider(String spiderAlias){
    SpiderImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (SpiderImpl)m_systemGraph.getEntity("spider", spiderAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new SpiderImpl(spiderAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new SpiderImpl(spiderAlias);
    }

    return retValue;

  }

  /*
  **  METHOD: getIndexServer
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2IndexServer getIndexServer(String indexAlias){
    IndexServerImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (IndexServerImpl)m_systemGraph.getEntity("indexserver", indexAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new IndexServerImpl(indexAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new IndexServerImpl(indexAlias);
    }

    return retValue;
  }

  /*
  **  METHOD: getLogicalCollection
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Collection getLogicalCollection(String collectionAlias){
    CollectionImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (CollectionImpl)m_systemGraph.getEntity("collection", collectionAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new CollectionImpl(collectionAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new CollectionImpl(collectionAlias);
    }

    return retValue;
  }

  /*
  **  METHOD: getLogicalParametric
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Parametric getLogicalParametric(String parametricAlias){
    ParametricImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (ParametricImpl)m_systemGraph.getEntity("parametric", parametricAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new ParametricImpl(parametricAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new ParametricImpl(parametricAlias);
    }

    return retValue;
  }

  /*
  **  METHOD: getLogicalRecommendation
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2Recommendation getLogicalRecommendation(String recommendationAlias){
    RecommendationImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (RecommendationImpl)m_systemGraph.getEntity("recommendation", recommendationAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new RecommendationImpl(recommendationAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new RecommendationImpl(recommendationAlias);
    }

    return retValue;

  }

  /*
  **  METHOD: getLogicalTopicSet
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2TopicSet getLogicalTopicSet(String topicsetAlias){
    TopicSetImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (TopicSetImpl)m_systemGraph.getEntity("topicset", topicsetAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new TopicSetImpl(topicsetAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new TopicSetImpl(topicsetAlias);
    }

    return retValue;

  }

  /*
  **  METHOD: getLogicalUserDefinedJob
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2UserDefinedJob getLogicalUserDefinedJob(String jobAlias){
    UserDefinedJobImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (UserDefinedJobImpl)m_systemGraph.getEntity("userdefinedjob", jobAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new UserDefinedJobImpl(jobAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new UserDefinedJobImpl(jobAlias);
    }

    return retValue;

  }


  /*
  **  METHOD: getLogicalCollectionJob
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2CollectionJob getLogicalCollectionJob(String jobAlias){
    CollectionJobImpl retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = (CollectionJobImpl)m_systemGraph.getEntity("collectionjob", jobAlias);

      // it wasn't found, so create an empty object.
      if(retValue == null)
        retValue = new CollectionJobImpl(jobAlias);

    }
    else{
      // we're running locally, so create a new object.
      retValue = new CollectionJobImpl(jobAlias);
    }

    return retValue;
  }

  /*
  **  METHOD: getPhysicalCollection
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2PhysicalCollection getPhysicalCollection(String machineName, String indexName){
    // Physical entities are looked up by machine and index name through dedicated graph methods
    // rather than a type key.
    K2PhysicalCollection retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = m_systemGraph.getPhysicalCollection(machineName, indexName);


      // it wasn't found, so create an empty object.
      if(retValue == null){
        // A newly created physical object gets both aliases set, so it has the same identity as
        // one found in the graph.
        retValue = new PhysicalCollectionImpl();
        retValue.setIndexAlias(indexName);
        retValue.setHostAlias(machineName);
      }

    }
    else{
      // we're running locally, so create a new object.
      retValue = new PhysicalCollectionImpl();
      retValue.setIndexAlias(indexName);
      retValue.setHostAlias(machineName);
    }

    return retValue;
  }

  /*
  **  METHOD: getPhysicalParametric
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2PhysicalParametric getPhysicalParametric(String machineName, String indexName){
    K2PhysicalParametric retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = m_systemGraph.getPhysicalParametric(machineName, indexName);


      // it wasn't found, so create an empty object.
      if(retValue == null){
        retValue = new PhysicalParametricImpl();
        retValue.setIndexAlias(indexName);
        retValue.setHostAlias(machineName);
      }

    }
    else{
      // we're running locally, so create a new object.
      retValue = new PhysicalParametricImpl();
      retValue.setIndexAlias(indexName);
      retValue.setHostAlias(machineName);
    }

    return retValue;
  }

  /*
  **  METHOD: getPhysicalRecommendation
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2PhysicalRecommendation getPhysicalRecommendation(String machineName, String indexName){
    K2PhysicalRecommendation retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = m_systemGraph.getPhysicalRecommendation(machineName, indexName);


      // it wasn't found, so create an empty object.
      if(retValue == null){
        retValue = new PhysicalRecommendationImpl();
        retValue.setIndexAlias(indexName);
        retValue.setHostAlias(machineName);
      }

    }
    else{
      // we're running locally, so create a new object.
      retValue = new PhysicalRecommendationImpl();
      retValue.setIndexAlias(indexName);
      retValue.setHostAlias(machineName);
    }

    return retValue;

  }

  /*
  **  METHOD: getPhysicalTopicSet
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2PhysicalTopicSet getPhysicalTopicSet(String machineName, String indexName){
    K2PhysicalTopicSet retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = m_systemGraph.getPhysicalTopicSet(machineName, indexName);


      // it wasn't found, so create an empty object.
      if(retValue == null){
        retValue = new PhysicalTopicSetImpl();
        retValue.setIndexAlias(indexName);
        retValue.setHostAlias(machineName);
      }

    }
    else{
      // we're running locally, so create a new object.
      retValue = new PhysicalTopicSetImpl();
      retValue.setIndexAlias(indexName);
      retValue.setHostAlias(machineName);
    }

    return retValue;

  }

  /*
  **  METHOD: getPhysicalCollectionJob
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2PhysicalCollectionJob getPhysicalCollectionJob(String machineName, String jobName){
    K2PhysicalCollectionJob retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.
      retValue = m_systemGraph.getPhysicalCollectionJob(machineName, jobName);


      // it wasn't found, so create an empty object.
      if(retValue == null){
        // Job entities are keyed by job alias instead of index alias.
        retValue = new PhysicalCollectionJobImpl();
        retValue.setJobAlias(jobName);
        retValue.setHostAlias(machineName);
      }

    }
    else{
      // we're running locally, so create a new object.
      retValue = new PhysicalCollectionJobImpl();
      retValue.setJobAlias(jobName);
      retValue.setHostAlias(machineName);
    }

    return retValue;
  }

  /*
  **  METHOD: getPhysicalUserDefinedJob
  **  DESCRIPTION: Returns a reference to an entity object that reflects the sought-after entity implementation
  ** class.
  */
  public K2PhysicalUserDefinedJob getPhysicalUserDefinedJob(String machineName, String jobName){
    K2PhysicalUserDefinedJob retValue = null;

    if(m_systemGraph != null)
    {
      // try to retrieve object from the system graph first
      // return the found object.

      retValue = m_systemGraph.getPhysicalUserDefinedJob(machineName, jobName);
      // it wasn't found, so create an empty object.
      if(retValue == null){
        retValue = new PhysicalUserDefinedJobImpl();
        retValue.setJobAlias(jobName);
        retValue.setHostAlias(machineName);
      }

    }
    else{
      // we're running locally, so create a new object.
      retValue = new PhysicalUserDefinedJobImpl();
      retValue.setJobAlias(jobName);
      retValue.setHostAlias(machineName);
    }

    return retValue;
  }

}
