/*
 * Checked exception that BaseListAdapter.setContentData throws when the parsed list is empty; each
 * constructor only passes its message and cause to Exception.
 */
package com.huawei.lives.widget.component.base;

/**
 * exception for IllegalData
 *
 */
public class IllegalDataException extends Exception {
    private static final long serialVersionUID = -7480616164348176760L;
    public IllegalDataException(final String msg) {
        super(msg);
    }

    public IllegalDataException(final String msg, final Throwable throwable) {
        super(msg, throwable);
    }

    public IllegalDataException(final Throwable throwable) {
        super(throwable);
    }
}
