package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * 由生产方完成的任务：setResult 或 setException 只有第一次生效
 *
 * @param <TResult> 结果类型
 */
public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    private final class SourceTask extends Task<TResult> {
        private final Object lock = new Object();

        private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

        private boolean complete;

        private TResult result;

        private Exception exception;

        void complete(TResult value, Exception error) {
            List<OnCompleteListener<TResult>> toCall;
            synchronized (lock) {
                if (complete) {
                    return;
                }
                complete = true;
                result = value;
                exception = error;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<TResult> listener : toCall) {
                listener.onComplete(this);
            }
        }

        @Override
        public boolean isComplete() {
            synchronized (lock) {
                return complete;
            }
        }

        @Override
        public boolean isSuccessful() {
            synchronized (lock) {
                return complete && exception == null;
            }
        }

        @Override
        public TResult getResult() {
            synchronized (lock) {
                return result;
            }
        }

        @Override
        public Exception getException() {
            synchronized (lock) {
                return exception;
            }
        }

        @Override
        public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener) {
            return addOnCompleteListener(done -> {
                if (done.isSuccessful()) {
                    listener.onSuccess(done.getResult());
                }
            });
        }

        @Override
        public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            return addOnCompleteListener(done -> {
                if (!done.isSuccessful()) {
                    listener.onFailure(done.getException());
                }
            });
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            synchronized (lock) {
                if (!complete) {
                    listeners.add(listener);
                    return this;
                }
            }
            listener.onComplete(this);
            return this;
        }
    }
}
