package com.huawei.android.hicloud.sync.service;

import android.os.RemoteException;

/**
 * Base of the SDK's requests to HiCloud. A request goes out in one remote call (execute); when the
 * binder refuses it as too large, SyncService falls back to sendInitialData, which hands the payload
 * over in pieces through sendLargeData and closes the transfer itself.
 */
abstract class ServiceProtocol implements IServiceProtocol {
    /**
     * Size of one piece of a chunked payload, well below the binder's 1 MB transaction buffer.
     */
    static final int CHUNK_SIZE = 256 * 1024;

    @Override
    public void sendInitialData() {
    }

    @Override
    public void sendDataChunk(byte[] data) throws RemoteException {
    }

    /**
     * Sends the payload in pieces of at most CHUNK_SIZE bytes, in order, through sendDataChunk.
     *
     * @param data whole payload
     * @throws RemoteException when a piece cannot be delivered
     */
    protected void sendLargeData(byte[] data) throws RemoteException {
        for (int start = 0; start < data.length; start += CHUNK_SIZE) {
            int end = Math.min(data.length, start + CHUNK_SIZE);
            byte[] chunk = new byte[end - start];
            System.arraycopy(data, start, chunk, 0, chunk.length);
            sendDataChunk(chunk);
        }
    }
}
