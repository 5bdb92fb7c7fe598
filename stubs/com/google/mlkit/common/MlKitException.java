// Stand-in for ML Kit's com.google.mlkit.common.MlKitException (ML Kit is not served by the registries this machine reaches).
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public MlKitException(String message) {
        super(message);
    }
}
