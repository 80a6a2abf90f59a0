/*
 * Registers one shared Jumper instance for each jump kind, created when the enum loads, and maps
 * in both directions between kinds, integer codes and jumper classes. PriorityJumper uses
 * valueOf(int) to turn order codes into jumpers. Jumpers use valueOf(this) to label their own
 * results.
 */
package com.huawei.lives.router.model;

import com.huawei.lives.router.api.Jumper;
import com.huawei.lives.router.impl.H5Jumper;
import com.huawei.lives.router.impl.NativeAppJumper;
import com.huawei.lives.router.impl.PriorityJumper;
import com.huawei.lives.router.impl.QuickAppJumper;

/**
 * Jumper实现类对应的类型
 *
 */
public enum JumpType {
    /**
     * 未定义类型
     */
    UNKNOWN(-1, null),

    /**
     * 对应H5Jumper实现类
     */
    H5_JUMP(0, new H5Jumper()),

    /**
     * 对应NativeAppJumper实现类
     */
    NATIVE_JUMP(1, new NativeAppJumper()),

    /**
     * 对应QuickAppJumper实现类
     */
    QUICK_APP_JUMP(2, new QuickAppJumper()),

    /**
     * 对应PriorityJumper实现类
     */
    PRIORITY_JUMP(3, new PriorityJumper());

    public int type;
    public Jumper jumper;

    JumpType(int type, Jumper jumper) {
        this.type = type;
        this.jumper = jumper;
    }

    public int getType() {
        return type;
    }

    public Jumper getJumper() {
        return jumper;
    }

    /**
     * Codes are tied to the type fields declared above; any code outside 0..3 gives UNKNOWN.
     */
    public static JumpType valueOf(int type) {
        switch (type) {
            case 0:
                return H5_JUMP;
            case 1:
                return NATIVE_JUMP;
            case 2:
                return QUICK_APP_JUMP;
            case 3:
                return PRIORITY_JUMP;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Matched by instanceof, so a subclass of one of these jumpers maps to its parent's type. A
     * null jumper or an unlisted class gives UNKNOWN.
     */
    public static JumpType valueOf(Jumper jumper) {
        if (jumper instanceof H5Jumper) {
            return H5_JUMP;
        } else if (jumper instanceof NativeAppJumper) {
            return NATIVE_JUMP;
        } else if (jumper instanceof QuickAppJumper) {
            return QUICK_APP_JUMP;
        } else if (jumper instanceof PriorityJumper) {
            return PRIORITY_JUMP;
        }
        return UNKNOWN;
    }

}
