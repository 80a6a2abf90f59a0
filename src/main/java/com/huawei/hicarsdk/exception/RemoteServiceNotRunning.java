package com.huawei.hicarsdk.exception;

/**
 * Thrown when a request is sent while HiCar is not running.
 */
public class RemoteServiceNotRunning extends Exception {
    private static final long serialVersionUID = 1L;

    public RemoteServiceNotRunning() {
        super("HiCar not running");
    }
}
