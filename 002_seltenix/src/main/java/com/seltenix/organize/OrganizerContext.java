package com.seltenix.organize;

/**
 * Context for indexing repositories; all operations are inherited from
 * K2IndexerContext.
 */



public
class OrganizerContext extends K2IndexerContext  {


}
