package huawei.hwcutoututil;

/**
 * gradle编译时，自动生成的类
 */
public final class BuildConfig {
}
