/*
 * Stand-in for the UC game SDK, a billing and sign-in service that is not rebuilt here: only the
 * members PayUc calls, enough to let it run. See README.
 */
package cn.gundam.sdk.shell.exception;

/** A call that needs an Activity was given none. */
public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
