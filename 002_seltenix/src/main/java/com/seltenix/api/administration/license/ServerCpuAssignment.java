package com.seltenix.api.administration.license;

/**
 * <p>Each instance of this class represents a processor assignment for a K2 server.  This implies
 * that the K2 server does not see all of the CPUs or processors on a particular host and only sees
 * those identified within the CPU range of this instance.</p>
 * <p>Instances of ServerCpuAssignment may be retrieved using the {@code LicenseHelper.retrieveServerCpuAssignment}
 * method.</p>
 *
 */
public class ServerCpuAssignment
{

   /*
   * The K2 server alias that these CPU assignments apply to.
   */
  private String m_alias;

  /*
   * The ID of the first (starting) processor assigned to the K2 server.
   */
  private short m_startProcessorId;

  /*
   * The number of total processors assigned to the K2 server so that the K2 Server service can
   * potentially utilize them.
   */
  private short m_numProcessors;

  /**
   * To retrieve the name of the K2 server that these CPU assignments apply to.
   *
   * @return the K2 server alias
   */
  public String getAlias()
  {
    return m_alias;
  }

  /**
   * Call this method to set the alias for the K2 server these CPU assignments apply to.
   *
   * @param alias the K2 server alias
   */
  public void setAlias(String alias)
  {
    // retrieveServerCpuAssignment never sets this, so the alias is null unless a caller sets it.
    m_alias = alias;
  }

  /**
   * To retrieve the number of CPUs or processors that the K2 server can utilize.
   *
   * @return the number of CPUs upon which the K2 server can run itself.
   */
  public short getNumProcessors()
  {
    return m_numProcessors;
  }

  /**
   * Call this method to set the value for the number of processors to which this K2 server is
   * assigned.
   *
   * @param numProcessors the number of processors that the K2 server can utilize
   */
  public void setNumProcessors(short numProcessors)
  {
    // Stored as given; zero or negative counts are not rejected.
    m_numProcessors = numProcessors;
  }

  /**
   * Retrieves the starting/first processor to which the K2 server is assigned.
   *
   * @return the starting processor/CPU ID
   */
  public short getStartProcessorId()
  {
    return m_startProcessorId;
  }

  /**
   * Call this method to set the value of the starting CPU for the K2 server.
   *
   * @param startProcessorId the first CPU ID to which the K2 server is assigned
   */
  public void setStartProcessorId(short startProcessorId)
  {
    // With a start of 2 and a count of 4, the server sees processors 2 through 5.
    m_startProcessorId = startProcessorId;
  }
}
