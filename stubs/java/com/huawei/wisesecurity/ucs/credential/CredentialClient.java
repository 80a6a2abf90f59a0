// Stand-in: UCS (wisesecurity) SDK's CredentialClient. Applying for a credential needs Huawei's
// credential service, which this build does not reach: applyCredential always fails with
// UcsException. A credential stored earlier (its JSON form) is read back with gson.
package com.huawei.wisesecurity.ucs.credential;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.ILogUcs;

public class CredentialClient {
    public static final long ERROR_NO_SERVICE = 1001L;
    public static final long ERROR_BAD_CREDENTIAL = 1002L;

    CredentialClient() {
    }

    public Credential applyCredential(String packageName) throws UcsException {
        throw new UcsException(ERROR_NO_SERVICE, "credential service unavailable for " + packageName);
    }

    public Credential genCredentialFromString(String json) throws UcsException {
        try {
            Credential credential = new Gson().fromJson(json, Credential.class);
            if (credential == null) {
                throw new UcsException(ERROR_BAD_CREDENTIAL, "empty credential");
            }
            return credential;
        } catch (JsonParseException e) {
            throw new UcsException(ERROR_BAD_CREDENTIAL, e.getMessage());
        }
    }

    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder logInstance(ILogUcs log) {
            return this;
        }

        public Builder serCountry(String country) {
            return this;
        }

        public Builder networkRetryTime(int times) {
            return this;
        }

        public Builder networkTimeOut(int millis) {
            return this;
        }

        public CredentialClient build() throws UcsException {
            return new CredentialClient();
        }
    }
}
