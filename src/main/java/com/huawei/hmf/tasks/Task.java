package com.huawei.hmf.tasks;

/**
 * 异步操作的结果：完成后带结果或异常；完成前加的监听在完成时回调，完成后加的监听立即回调
 *
 * @param <TResult> 结果类型
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * 成功时的结果；未完成或失败时为 null
     */
    public abstract TResult getResult();

    /**
     * 失败时的异常；未完成或成功时为 null
     */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
