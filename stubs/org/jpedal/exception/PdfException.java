/*
 * STAND-IN (stubs/): replaces JPedal's org.jpedal.exception.PdfException, whose printing build is
 * not served by Maven Central. Only what PRINT.FunvcoesDodOdt uses.
 */
package org.jpedal.exception;

public class PdfException extends Exception {

    public PdfException(String message, Throwable cause) {
        super(message, cause);
    }
}
