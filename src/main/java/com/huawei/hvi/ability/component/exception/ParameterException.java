package com.huawei.hvi.ability.component.exception;

/**
 * parameter check fail exception
 * 
 */
public class ParameterException extends Exception {

    /**
     * Stays 0 unless a constructor taking a code sets it; the String-only constructor never does.
     */
    public int code;

    /**
     * param check fail exception
     */
    public ParameterException() {
        super("Parameter is not valid ");
    }

    /**
     * param check fail Exception result
     * <p>
     * 
     * @param code error code
     */
    public ParameterException(int code) {
        // Reuses the default message, including its trailing space, then sets the code.
        this();
        this.code = code;
    }

    /**
     * param check fail exception
     * <p>
     * 
     * @param code error code
     * @param msg error message desc
     */
    public ParameterException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * param check fail exception throw
     * <p>
     * 
     * @param message error message desc
     */
    public ParameterException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

}
