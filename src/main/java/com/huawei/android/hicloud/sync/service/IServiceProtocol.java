package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

interface IServiceProtocol {
    // Used when the request is too large for a single remote call: hands the payload over piece by piece.
    void sendInitialData();

    /**
     * Sends one piece of a payload that was split across several remote calls.
     */
    void sendDataChunk(byte[] data) throws RemoteException;

    /**
     * Issues the whole request in a single remote call.
     */
    void execute() throws RemoteException;
}
