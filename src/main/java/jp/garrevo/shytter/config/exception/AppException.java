/*
 * Checked exception extending Throwable directly, so catch (Exception e) blocks do not catch it.
 */
package jp.garrevo.shytter.config.exception;

public class AppException extends Throwable {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
