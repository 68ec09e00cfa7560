// Stand-in for the vivo push SDK's VivoPushException: the checked exception of its setup checks.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
