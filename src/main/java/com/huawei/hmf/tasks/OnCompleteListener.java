package com.huawei.hmf.tasks;

/**
 * 任务结束（成功或失败）时收到任务本身
 *
 * @param <TResult> 结果类型
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
