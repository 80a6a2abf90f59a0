package com.huawei.hvi.ability.util.concurrent;

/**
 * Callback contracts of the async tasks.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /**
     * What a BaseAsyncTask hands its work and results to.
     */
    public interface Listener<Params, Progress, Result> {
        Result runInBackground(Params... params);

        void onCancelled();

        void onPostExecute(Result result);

        void onResult(Result result);

        void onProgress(Progress... values);
    }
}
