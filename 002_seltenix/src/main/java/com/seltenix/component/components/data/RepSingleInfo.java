/*
 * Holds a repository name paired with a boolean status flag.
 */
package com.seltenix.component.components.data;

class RepSingleInfo {
  String repository;
  boolean status;
  RepSingleInfo(String repository, boolean status) {
     this.repository = repository;
     this.status = status;
  }
}
