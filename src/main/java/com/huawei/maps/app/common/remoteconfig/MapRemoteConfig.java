/*
 * Serves remote configuration values to the app from one of two sources: values persisted in
 * shared preferences, or the AGConnect config with freshly fetched ConfigValues layered on top.
 * shouldUsePersistence picks the source from three flags: isAppFirstStart and
 * agcPersistenceEnabled, which the constructor sets, and useRemoteValue. On the persistence path
 * getValueByType returns a stored value, or seeds the store from localValues on a key's first read
 * so that later reads see that same value. Fetch results arrive through the MapRemoteConfig$1 and
 * $2 listeners, which call handleFetchSuccess and handleFetchFailure.
 */
package com.huawei.maps.app.common.remoteconfig;

import androidx.annotation.IntDef;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SharedPreUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class MapRemoteConfig {
    private static final String TAG = "MapRemoteConfig";

    /**
     * Lazily created by getInstance; volatile so the double-checked locking there publishes a
     * fully constructed object.
     */
    public static volatile MapRemoteConfig instance;

    /**
     * Set only by the constructor, and only on first start or with persistence disabled; the
     * getters read it only when shouldUsePersistence is false.
     */
    public AGConnectConfig agConnectConfig;

    /**
     * Null until a fetch succeeds and setRemoteValues stores the result; the getNewValueAs methods
     * treat null as not yet fetched and fall back to agConnectConfig.
     */
    public volatile ConfigValues remoteValues = null;

    // Whether the remote values are used instead of the persisted ones
    public static volatile boolean useRemoteValue = false;
    // save the local value
    public Map<String, Object> localValues = new HashMap<>();

    // Indicates whether it is the first time to enter the app
    public static boolean isAppFirstStart = true;
    // Whether configuration values are persisted locally
    public static boolean agcPersistenceEnabled = true;

    /**
     * Type tags that decide how persistValue and getPersistedValue store and read a key; OBJECT is
     * handled exactly like STRING.
     */
    public interface ValueType {
        int BOOLEAN = 1;
        int STRING = 2;
        int LONG = 3;
        int OBJECT = 4;
        /**
         * Source-retention IntDef: lint checks that only these four constants are passed, but
         * nothing checks at runtime, so any other int reaches the default branches and yields
         * null.
         */
        @IntDef({BOOLEAN, STRING, LONG, OBJECT})
        @Retention(RetentionPolicy.SOURCE)
        @interface ValueTypeDef {}
    }

    public MapRemoteConfig() {
        agcPersistenceEnabled = SharedPreUtil.getBoolean("agcPersistence",
                true, CommonUtil.getContext());
        isAppFirstStart = AppInitConfigUtil.isEnabled();
        // Use the AGC configuration directly on first start or when persistence is disabled
        if (isAppFirstStart || !agcPersistenceEnabled) {
            agConnectConfig = AGConnectConfig.getInstance();
        }
    }

    public static MapRemoteConfig getInstance() {
        LogM.logDebug(TAG,"getInstance");
        if (instance == null) {
            synchronized (MapRemoteConfig.class) {
                if (instance == null) {
                    instance = new MapRemoteConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Persist the local value of the key to shared preferences
     */
    public final Object persistValue(@ValueType.ValueTypeDef int valueType, String key) {
        // Looked up once; a key mapped to null counts as present, and the conversion below then
        // throws into the catch.
        boolean containsKey = localValues.containsKey(key);
        switch(valueType) {
            case ValueType.BOOLEAN:
                try {
                    boolean value = false;
                    if (containsKey) {
                        // Parses the text form, so Boolean.TRUE or the string "true" in any case
                        // give true and anything else gives false.
                        value= Boolean.parseBoolean(localValues.get(key).toString());
                    }
                    // Writing before recording means the next getValueByType finds the key and
                    // reads it back instead of seeding again.
                    SharedPreUtil.putBoolean(key,value, CommonUtil.getContext());
                    AgcPersistenceUtil.getInstance().recordValueType(key,ValueType.BOOLEAN);
                    return value;
                } catch (Exception exception) {
                    LogM.logError(TAG,exception.getMessage());
                }
                return false;
            case ValueType.LONG:
                try {
                    long value = 0L;
                    if (containsKey) {
                        // Widens an Integer default, so 5 becomes 5L; a value that is neither
                        // Integer nor Long throws into the catch.
                        if (localValues.get(key) instanceof Integer) {
                            value = Integer.valueOf((int) localValues.get(key)).longValue();
                        }else {
                            value = (Long)localValues.get(key);
                        }
                    }
                    SharedPreUtil.putLong(key,value, CommonUtil.getContext());
                    AgcPersistenceUtil.getInstance().recordValueType(key, ValueType.LONG);
                    return value;
                } catch (Exception exception) {
                    LogM.logError(TAG,exception.getMessage());
                }
                return 0L;
            // OBJECT values are stored as their toString text and recorded as STRING, so later
            // reads of such a key return a String.
            case ValueType.OBJECT:
            case ValueType.STRING:
                try {
                    String value = "";
                    if (containsKey){
                        value = localValues.get(key).toString();
                    }
                    SharedPreUtil.putString(key,value,CommonUtil.getContext());
                    AgcPersistenceUtil.getInstance().recordValueType(key,ValueType.STRING);
                    return value;
                } catch (Exception exception) {
                    LogM.logError(TAG,exception.getMessage());
                }
                return "";
            default:
                return null;
        }
    }

    /**
     * getLastValueAsBoolean
     */
    public Boolean getLastValueAsBoolean(String key) {
        LogM.logDebug(TAG,"getLastValueAsBoolean key=" + key + " agcPersistenceIsNull=" +
            isAppFirstStart + " isUseRemoteValue=" + useRemoteValue);
        // Unlike getNewValueAsBoolean this never consults remoteValues; outside persistence it
        // returns agConnectConfig's own value.
        if (shouldUsePersistence()) {
            return (Boolean) getValueByType(ValueType.BOOLEAN, key);
        }
        return agConnectConfig.getValueAsBoolean(key);
    }

    /**
     * Fetch remote values as boolean
     */
    public Boolean getNewValueAsBoolean(String key) {
        LogM.logDebug(TAG,"getNewValueAsBoolean key=" + key + " isAppFirstStart=" +
            isAppFirstStart + " isUseRemoteValue=" + useRemoteValue);
        if (shouldUsePersistence()) {
            return (Boolean) getValueByType(ValueType.BOOLEAN, key);
        }
        // Fetched remote values win; when there has been no fetch, or the fetch holds null for
        // this key, the value comes from agConnectConfig.
        if (remoteValues == null) {
            return agConnectConfig.getValueAsBoolean(key);
        }
        Boolean value = remoteValues.getValueAsBoolean(key);
        if (value == null) {
            return agConnectConfig.getValueAsBoolean(key);
        }
        return value;
    }

    /**
     * get newValue as LONG
     */
    public Long getNewValueAsLong(String key) {
        LogM.logDebug(TAG,"getNewValueAsLong key=" + key + " isAppFirstStart=" +
            isAppFirstStart + " isUseRemoteValue=" + useRemoteValue);
        if (shouldUsePersistence()) {
            return (Long) getValueByType(ValueType.LONG, key);
        }
        if (remoteValues == null) {
            return agConnectConfig.getValueAsLong(key);
        }
        if ( remoteValues.getValueAsLong(key)== null) {
            return agConnectConfig.getValueAsLong(key);
        }
        return remoteValues.getValueAsLong(key);
    }

    /**
     * get newValue as String
     */
    public String getNewValueAsString(String key) {
        LogM.logDebug(TAG,"getNewValueAsString key=" + key + " isAppFirstStart=" +
                isAppFirstStart + " isUseRemoteValue=" + useRemoteValue);
        if (shouldUsePersistence()) {
            return (String) getValueByType(ValueType.STRING, key);
        }
        if (remoteValues == null) {
            return agConnectConfig.getValueAsString(key);
        }
        if (remoteValues.getValueAsString(key) == null) {
            return agConnectConfig.getValueAsString(key);
        }
        return remoteValues.getValueAsString(key);
    }

    /**
     * get value by type
     * @param valueType the value type
     * @param key the value key
     * @return object, can cast as Boolean, String, Long, Object
     */
    public final Object getValueByType(@ValueType.ValueTypeDef int valueType, String key) {
        // Decides between reading a stored value and seeding one: the first read of a key writes
        // its localValues default, such as false for an absent boolean, and every later read
        // returns that stored value even if localValues changes.
        if (SharedPreUtil.containsKey(key,CommonUtil.getContext())) {
            return getPersistedValue(valueType,key);
        }else {
            return persistValue(valueType,key);
        }
    }

    /**
     * Return persisted values
     * @param valueType the value type
     * @param key the value key
     * @return object, can cast as Boolean, String, Long, Object
     */
    public final Object getPersistedValue(@ValueType.ValueTypeDef int valueType, String key) {
        // Any exception from a read is logged and turned into null, so the Boolean and Long
        // getters can return null here.
        try {
            switch(valueType) {
                case ValueType.BOOLEAN:
                    AgcPersistenceUtil.getInstance().recordValueType(key, ValueType.BOOLEAN);
                    return SharedPreUtil.getBoolean(key,false, CommonUtil.getContext());
                case ValueType.LONG:
                    AgcPersistenceUtil.getInstance().recordValueType(key, ValueType.LONG);
                    return SharedPreUtil.getLong(key,0L,CommonUtil.getContext());
                case ValueType.OBJECT:
                case ValueType.STRING:
                    AgcPersistenceUtil.getInstance().recordValueType(key,ValueType.STRING);
                    return SharedPreUtil.getString(key,"",CommonUtil.getContext());
                default:
                    return null;
            }
        } catch (Exception exception) {
            LogM.logError(TAG,exception.getMessage());
            return null;
        }
    }

    /**
     *  Return obj type config value
     */
    public Object getValue(String key) {
        LogM.logDebug(TAG,"getValue key=" + key + " agcPersistenceIsNull=" +
            isAppFirstStart + " isUseRemoteValue=" + useRemoteValue);
        // The persistence path returns the text stored for OBJECT, whereas the AGC path returns
        // whatever object getMergedAll maps the key to, or null if it is absent.
        if (shouldUsePersistence()) {
            return getValueByType(ValueType.OBJECT, key);
        }
        Map<String, Object> configValueMap = agConnectConfig.getMergedAll();
        return configValueMap.get(key);
    }

    /**
     * Static bridge used by the success listener; it only stores the values, so the next
     * getNewValueAs call sees them.
     */
    public static void handleFetchSuccess(MapRemoteConfig config, ConfigValues configValues) {
        config.setRemoteValues(configValues);
    }

    /**
     * Only logs; remoteValues keeps any earlier result, so the getters go on using it or
     * agConnectConfig.
     */
    public static void handleFetchFailure(MapRemoteConfig config, Exception e) {
        config.logFetchFailure(e);
    }

    public final void setRemoteValues(ConfigValues configValues) {
        LogM.logWarningFlagged(TAG, "fetch remote config success", false);
        // Volatile write, so reader threads see the new values on their next access.
        this.remoteValues = configValues;
    }

    /**
     * Returns true if it is not the first start, remote values are not used and persistence is enabled.
     * In this case, we should use persistence as the data source
     *
     * @return boolean
     */
    public final boolean shouldUsePersistence() {
        // A later launch (isAppFirstStart false) with useRemoteValue false and persistence on
        // gives true; flipping any one of the three flags gives false.
        return (!isAppFirstStart && !useRemoteValue && agcPersistenceEnabled);
    }

    public final void logFetchFailure(Exception e) {
        LogM.logWarningFlagged(TAG, "fetch remote config fail:" + e.getMessage(), false);
    }
}
