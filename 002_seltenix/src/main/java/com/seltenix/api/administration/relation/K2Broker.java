package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.BrokeredService;
import com.seltenix.api.administration.support.TicketService;

/**
 * Broker service entity. It keeps two separate forwarding lists: brokered services inside the
 * configuration, and external brokers described by a server spec and version. Indexed accessors
 * throw ArrayIndexOutOfBoundsException outside the current array.
 */
public interface K2Broker extends K2ServiceEntity, AuthenticationInterface, RestartableInterface, BrokeredInterface {

// *******************************************************************
// ********************** Public Attributes **************************
// ******************************************************************

    /**
     * Gets BrokeredService objects that define the Broker service entities
     * to which this Broker service entity can forward work
     *
     * @return Array<BrokeredService>. Can be null
     */
    BrokeredService[] getBrokerList();

    /**
     * Gets one BrokeredService object at the provided array index
     * that represents the index within this Broker service
     * entity.
     *
     * @param index array index
     * @return BrokeredService object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    BrokeredService getBrokerList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets BrokeredService objects that define the Broker service entities
     * to which this Broker service entity can forward work.
     * <p/>
     * Clients might want to have a set of Broker services for purposes of redundancy;
     * in this case, the Broker list is small (two services):
     * <p/>
     * - Broker Alias: "MainBroker",     SpanCapable: true
     * - Broker Alias: "MirroredBroker", SpanCapable: false
     * <p/>
     * The Broker alias defines the Broker entity:
     * <p/>
     * - "MainBroker1@host1:port",       Connect: true
     * - "MirroredBroker1@host2:port",   Connect: false
     *
     * @param brokerList Array<BrokeredService>. Can be null
     */
    void setBrokerList(BrokeredService[] brokerList);

    /**
     * Sets one BrokeredService object at the provided array index
     * that represents the index within this Broker service.
     *
     * @param index        array index
     * @param brokeredItem A BrokeredService object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setBrokerList(int index, BrokeredService brokeredItem) throws ArrayIndexOutOfBoundsException;

    /**
     * Gets ExternalBroker objects that define the external dependent Broker
     * service entities to which this Broker service entity can forward work
     *
     * @return Array<ExternalBroker>. Can be null.
     */
    ExternalBroker[] getExternalBrokerList();

    /**
     * Gets one ExternalBroker object at the provided array index
     * that represents an external dependent Broker service.
     *
     * @param index array index
     * @return ExternalBroker object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    ExternalBroker getExternalBrokerList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets ExternalBroker objects that define the external dependent
     * Broker service entities to which this Broker service entity
     * can forward work. This information exists in the K2 configuration
     * cache for each Broker service.
     * <p/>
     * The Broker alias defines the Broker entity:
     * <p/>
     * - "Broker1@host:port",   <ServerSpec:>"host:port",  <Version:>"4.4..."
     * - "Broker2@host:port",   <ServerSpec:>"host:port",  <Version:>"4.5..."
     *
     * @param externalBrokerList Array<ExternalBroker>. Can be null
     */
    void setExternalBrokerList(ExternalBroker[] externalBrokerList);

    /**
     * Sets one ExternalBroker object at the provided array index
     * that represents an external dependent Broker service.
     *
     * @param index          array index.
     * @param externalBroker A ExternalBroker object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setExternalBrokerList(int index, ExternalBroker externalBroker) throws ArrayIndexOutOfBoundsException;

    /**
     * Creates and returns a new empty BrokeredService object relationship that can be
     * connected to this Broker service entity as an BrokeredService object
     *
     * @return A new empty BrokeredService object relationship
     */
    BrokeredService createNewBrokeredServiceObject();

    /**
     * Creates and returns a new empty TicketService object relationship that can be
     * connected to this Broker service entity as a ticket service object.
     *
     * @return A new empty TicketService object relationship
     */
    TicketService createNewTicketServiceObject();
} // end K2Broker
