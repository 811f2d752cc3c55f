/*
 * Holds one Repository reference in a public field that callers read and may reassign.
 */
package com.seltenix.component.handlers.impl;

import com.seltenix.component.handlers.Repository;

/**
 * Holds a repository.
 */
class AuthStat {
    public Repository repository;

    public AuthStat(Repository repository) {
        // Stores the reference as given, with no null check or copy.
        this.repository = repository;
    }
}
