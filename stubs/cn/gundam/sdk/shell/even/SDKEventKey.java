/*
 * Stand-in for the UC game SDK, a billing and sign-in service that is not rebuilt here: only the
 * members PayUc calls, enough to let it run. See README.
 */
package cn.gundam.sdk.shell.even;

public final class SDKEventKey {
    public static final String ON_INIT_SUCC = "ON_INIT_SUCC";
    public static final String ON_INIT_FAILED = "ON_INIT_FAILED";
    public static final String INIT_UPDATE_CHECK_SUCC = "INIT_UPDATE_CHECK_SUCC";
    public static final String INIT_UPDATE_CHECK_FAILED = "INIT_UPDATE_CHECK_FAILED";
    public static final String ON_LOGIN_SUCC = "ON_LOGIN_SUCC";
    public static final String ON_LOGIN_FAILED = "ON_LOGIN_FAILED";
    public static final String ON_LOGOUT_SUCC = "ON_LOGOUT_SUCC";
    public static final String ON_LOGOUT_FAILED = "ON_LOGOUT_FAILED";
    public static final String ON_PAY_USER_EXIT = "ON_PAY_USER_EXIT";
    public static final String ON_PAY_SUCC = "ON_PAY_SUCC";
    public static final String ON_PAY_FAILED = "ON_PAY_FAILED";
    public static final String ON_PAY_UNKNOW = "ON_PAY_UNKNOW";
    public static final String ONEXIT = "ONEXIT";
}
