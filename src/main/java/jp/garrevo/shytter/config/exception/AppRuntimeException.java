/*
 * Unchecked application exception with a message and optional cause; callers need not declare it.
 */
package jp.garrevo.shytter.config.exception;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }

    public AppRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
