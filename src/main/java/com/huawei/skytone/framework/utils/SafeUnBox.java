package com.huawei.skytone.framework.utils;

/**
 * Be used for safe unbox primitive class object.
 *  */
public class SafeUnBox {
	/**
	 * get float value
	 *
	 * @param value        Float value
	 * @param defaultValue default value
	 * @return return corresponding value
	 */
	public static float floatOrDefault(Float value, float defaultValue) {
		// Unboxing a null wrapper throws NullPointerException, so null is checked first and mapped
		// to the default. The int, long and boolean variants below follow the same rule.
		return value != null ? value : defaultValue;
	}

	/**
	 * get int value
	 *
	 * @param value        int value
	 * @param defaultValue default value
	 * @return return corresponding value
	 */
	public static int intOrDefault(Integer value, int defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * get long value
	 *
	 * @param value        long value
	 * @param defaultValue default value
	 * @return return corresponding value
	 */
	public static long longOrDefault(Long value, long defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * get boolean value
	 *
	 * @param value        Boolean value
	 * @param defaultValue default value
	 * @return return corresponding value
	 */
	public static boolean booleanOrDefault(Boolean value, boolean defaultValue) {
		return value != null ? value : defaultValue;
	}

}
