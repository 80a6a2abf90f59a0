package com.huawei.lifeservice.services.express.api;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

/**
 * A decoded code as the scan page hands it on: the decoder's result and what its text means.
 */
public class ScanningResult {
    private final Result result;

    public ScanningResult(Result result) {
        this.result = result;
    }

    public ParsedResult getParsedResult() {
        return result == null ? null : ResultParser.parseResult(result);
    }
}
