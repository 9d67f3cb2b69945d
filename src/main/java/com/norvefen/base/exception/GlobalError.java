package com.norvefen.base.exception;

/**
 * An error of a request, sent to the screen's global error observer. {@link #type} says what kind
 * of error {@link #throwable} is.
 */
public class GlobalError {

    /** HTTP error status (retrofit2.HttpException), e.g. 401 when the login has expired. */
    public static final int TYPE_HTTP = 1;
    /** Any other error, including a server failure; the throwable's message is the text to show. */
    public static final int TYPE_OTHER = 4;
    /** The request timed out. */
    public static final int TYPE_TIMEOUT = 5;

    public int type;

    public Throwable throwable;

    public GlobalError(int type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
    }
}
