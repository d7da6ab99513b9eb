/*
 * Checked AppException subclass; like its parent it is not an Exception, so catch (Exception)
 * blocks miss it.
 */
package jp.garrevo.shytter.config.exception;

public class TwLimitExceededException extends AppException {
    public TwLimitExceededException(String message) {
        super(message);
    }

    public TwLimitExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
