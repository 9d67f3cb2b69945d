package com.norvefen.base.exception;

/**
 * The server answered, but with a failed envelope. Carries the server's code and message.
 */
public class ServerRetException extends RuntimeException {

    private final int code;

    public ServerRetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
