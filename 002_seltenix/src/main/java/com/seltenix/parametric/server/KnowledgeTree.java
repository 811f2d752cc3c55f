package com.seltenix.parametric.server;

/**
 *
 * <tt> KnowledgeTree </tt> is an interface that describes a VDK knowledge tree attributes.
 * <p> 
 * Each vendor who wants to implement the VDK must provide an implementation
 * to this interface. The following information is from the VDK K2 Server/Thesaurus
 * specification. For more details on K2 please refer to that specification.
 * <p>
 *
 */
public interface KnowledgeTree extends VerityIndex
{
    /**
     * Returns the field names.
     */
    public String[] getFields(); 

    /**
     * Returns the default document access (Public or Secure).
     */
    public short getDocAccess(); 

    /**
     * indicates whether documents should be streamed form the colletion via K2. 
     */
    public boolean getStreamFile();

    /**
     * Returns the types of service provided by the collection server. 
     */
    public short getServiceType();

    /**
     * Returns the information about the data repositories.
     * This information includes the name of the repository,
     * the security module name and ID, the GUID, and the
     * required and optional keys. 
     * @see Repository
     */
    public Repository[] getRepositories();
}
