package com.huawei.hvi.ability.util.concurrent;

/**
 * Async task whose stages are plain overridable methods: runInBackground on the pool, then
 * onPostExecute and onResult with the result, onProgress for progress and onCancelled on cancel.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTaskBase<Params, Progress, Result> {
    /**
     * The background work.
     */
    public abstract Result runInBackground(Params... params);

    @Override
    public Result executeTask(Params... params) {
        return runInBackground(params);
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        onResult(result);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onProgressUpdate(Progress... values) {
        onProgress(values);
    }

    public void onProgress(Progress... values) {
    }
}
