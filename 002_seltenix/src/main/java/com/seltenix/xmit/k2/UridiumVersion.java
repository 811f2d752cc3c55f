package com.seltenix.xmit.k2;

/**
 * The Uridium protocol version is a release number coded as a String.
 */

public class UridiumVersion {

  // Hide the constructor
  private UridiumVersion() {
  }

  /**
   * Always returns "1.0"; it forms part of the header "[Uridium V1.0]" that both sides must match.
   */
  public static String currentVersion() {
    return ("1.0");
  }
}
