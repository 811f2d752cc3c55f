/*
 * Runs K2Proxy.main with standard output swapped for a buffer and checks that it prints only "got
 * it"; the old stream is put back in the finally block even when main throws.
 */
package com.seltenix.services.proxy.java;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class K2ProxyTest {

    @Test
    void mainFindsTheBaseService() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            K2Proxy.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("got it", buf.toString().trim());
    }
}
