/*
 * Gives every jumper the same sequence of steps: the jump message is parsed into a model of type
 * T, the model is checked, and then it is passed to doJump. Subclasses supply parseModel, validate
 * and doJump.
 */
package com.huawei.lives.router.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lives.router.api.Jumper;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 跳转的基础实现类
 *
 * @param <T> 需要进行跳转的模型
 */
public abstract class BaseJumper<T> implements Jumper {
    /**
     * Any early failure returns an unsuccessful JumpResult typed by JumpType.valueOf(this) without
     * calling doJump: an empty message, a null model or context, or a failed validate. The
     * config's Filter, when present, sees only results that came from doJump, together with the
     * raw message.
     */
    @Override
    @NonNull
    public JumpResult jump(String message, Context context, RouterConfig config) {
        if (StringUtils.isEmpty(message)) {
            Logger.warn("BaseJumper", "jump: message is empty");
            return new JumpResult(JumpType.valueOf(this), false);
        }
        Logger.debugObject("BaseJumper", "BaseJumper jump " + message);
        T t = parseModel(message);
        if (null == t || null == context) {
            Logger.warn("BaseJumper", "jump: model or context is null");
            return new JumpResult(JumpType.valueOf(this), false);
        }
        if (!validate(t, context)) {
            Logger.warn("BaseJumper", "Unable to jump " + JumpType.valueOf(this));
            return new JumpResult(JumpType.valueOf(this), false);
        }
        // config is passed through without a check, so doJump may receive null.
        JumpResult result = doJump(t, context, config);
        Logger.debugObject("BaseJumper", "jump: jumpType: " + result.getJumpType()
                + " jump res: " + result.isSuccess());
        if (null != config && null != config.getFilter()) {
            config.getFilter().onFilter(message, result);
        }
        return result;
    }

    /**
     * 解析数据
     *
     * @param jump 跳转信息
     * @return 所需要的跳转信息
     */
    public abstract T parseModel(String jump);

    /**
     * 执行生成的跳转
     *
     * @param model   具体的跳转
     * @param context 上下文
     * @param config  配置信息
     * @return 跳转结果
     */
    public abstract JumpResult doJump(T model, Context context, RouterConfig config);

    /**
     * 用于校验传递的数据是否符合要求
     *
     * @param t       跳转信息
     * @param context 跳转上下文
     * @return 校验结果
     */
    public abstract boolean validate(@NonNull T t, @NonNull Context context);
}
