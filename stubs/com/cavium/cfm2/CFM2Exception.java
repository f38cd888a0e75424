// Stand-in for the HSM client library.
package com.cavium.cfm2;

public class CFM2Exception extends Exception {

    public CFM2Exception(String message) {
        super(message);
    }
}
