/*
 * Stores and reads one configuration string per business type through a DAO, running every
 * database access on a single background HandlerThread. Each public method packs a BusinessType
 * message code, its payload or callback, and the type and class into a Message and posts it to
 * mDbHandler. MapDbHandler.handleMessage then dispatches to the matching private *FromDb method,
 * which queries the DAO and calls the callback on that worker thread. Two lazily built singletons
 * exist, one over the encrypted database and one over the plain one, and each owns its own worker
 * thread. Because one Looper runs messages in order, a put followed by a get on the same instance
 * reads the written value.
 */
package com.huawei.maps.businessbase.database.config;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.database.MapDatabase;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * config for table
 */
public class MapConfigDataTools {

    private static final String TAG = MapConfigDataTools.class.getSimpleName();

    /**
     * Singleton over the encrypted database; volatile so the double-checked read in
     * getEncryptedInstance sees a fully built object. It can be replaced through
     * setEncryptedInstance.
     */
    private static volatile MapConfigDataTools mEncryptedInstance;
    private static final Object LOCK_ENCRYPTED = new Object();
    private static volatile MapConfigDataTools mInstance;
    private static final Object LOCK = new Object();
    /**
     * Chosen once in the constructor and used only from the worker thread by the *FromDb methods
     * and saveDb.
     */
    private MapConfigDataDao mMapConfigDataDao;
    /**
     * Built in the constructor on the Looper of a freshly started thread; every public request is
     * posted here.
     */
    private MapDbHandler mDbHandler;

    /**
     * Gets the instance backed by the non-encrypted database.
     *
     * @return The non-encrypted database instance.
     */
    public static MapConfigDataTools getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the second check under LOCK stops two racing threads from each creating a
        // database handle and worker thread.
        if (mInstance == null) {
            synchronized (LOCK) {
                if (mInstance == null) {
                    mInstance = new MapConfigDataTools(false);
                }
            }
        }
        return mInstance;
    }

    /**
     * Get instance backed by the encrypted database
     * @return table instance
     */
    public static MapConfigDataTools getEncryptedInstance() {
        if (mEncryptedInstance == null) {
            synchronized (LOCK_ENCRYPTED) {
                if (mEncryptedInstance == null) {
                    mEncryptedInstance = new MapConfigDataTools(true);
                }
            }
        }
        return mEncryptedInstance;
    }

    /**
     * Runs on the worker thread, so each DAO call and each callback below happens off the caller's
     * thread, one message at a time.
     */
    public class MapDbHandler extends Handler {
        MapDbHandler(@NonNull Looper looper) {
            super(looper);
        }

        /**
         * Overwritten by every message that carries a type; safe to share only because a single
         * Looper thread handles messages one after another.
         */
        private int type;
        private Class clazz;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BusinessType.MESSAGE_PUT_VALUE:
                    MapConfigData configData = (MapConfigData) msg.obj;
                    saveDb(configData);
                    break;
                case BusinessType.MESSAGE_DELETE_VALUE:
                    MapConfigData deleteConfigData = (MapConfigData) msg.obj;
                    deleteFromDb(deleteConfigData);
                    break;
                // The class arrives as a Serializable bundle entry; if reading it or parsing
                // throws a RuntimeException, only a log line is written and the callback is never
                // invoked.
                case BusinessType.MESSAGE_GET_ARRAY_VALUE:
                    DbCallBackArray arrayCall = (DbCallBackArray) msg.obj;
                    type = msg.getData().getInt("type");
                    try {
                        clazz = (Class) msg.getData().getSerializable("clazz");
                        getArrayValueFromDb(type, clazz, arrayCall);
                    } catch (RuntimeException runetime) {
                        LogM.logError(MapConfigDataTools.getLogTag(), "array data RuntimeException");
                    }
                    break;
                case BusinessType.MESSAGE_GET_OBJECT_VALUE:
                    DbCallBackObj callBackObj = (DbCallBackObj) msg.obj;
                    type = msg.getData().getInt("type");
                    try {
                        clazz = (Class) msg.getData().getSerializable("clazz");
                        getObjectValueFromDb(type, clazz, callBackObj);
                    } catch (RuntimeException runetime) {
                        LogM.logError(MapConfigDataTools.getLogTag(), "object data RuntimeException");
                    }
                    break;
                case BusinessType.MESSAGE_GET_VALUE:
                    DbCallBackValue callBackValue = (DbCallBackValue) msg.obj;
                    type = msg.getData().getInt("type");
                    getValueFromDb(type, callBackValue);
                    break;
                // Unlike the other reads, the query list travels under the key "type"; a null list
                // or callback is dropped without any callback.
                case BusinessType.MESSAGE_GET_COLLECTION_VALUE:
                    DbCallBackCollection callBackCollection = (DbCallBackCollection) msg.obj;
                    try {
                        List<MapConfigQuery> typeList = (List<MapConfigQuery>) msg.getData().getSerializable("type");
                        if (typeList != null && callBackCollection != null) {
                            getCollectionValueFromDb(typeList, callBackCollection);
                        }
                    } catch (RuntimeException runetime) {
                        LogM.logError(MapConfigDataTools.getLogTag(), "collection data RuntimeException");
                    }
                    break;
                case BusinessType.MESSAGE_GET_ID:
                    DbCallBackId callBackId = (DbCallBackId) msg.obj;
                    type = msg.getData().getInt("type");
                    getIdFromDb(type, callBackId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * send delete message
     * @param configData data
     */
    public void sendDeleteMessage(MapConfigData configData) {
        LogM.logWarning(TAG, "database: start delete type:" + configData.getBusinessType());
        Message msgDelete = new Message();
        msgDelete.what = BusinessType.MESSAGE_DELETE_VALUE;
        msgDelete.obj = configData;
        if (mDbHandler != null) {
            mDbHandler.sendMessage(msgDelete);
        }
        LogM.logWarning(TAG, "database: end delete type:" + configData.getBusinessType());
    }

    /**
     * Deletion takes two hops on the worker queue: getId looks up the row id, then its callback,
     * already on the worker thread, posts the delete message. The delete therefore runs after any
     * messages queued in between. This method returns before either step has happened.
     */
    public void deleteDataByType(@BusinessType.BusinessTypeDef final int type) {
        LogM.logWarning(TAG, "database: start deleteDataByType type:" + type);
        getId(type, new DbCallBackId() {
            @Override
            public void onId(int id) {
                // HAS_NO_ID (-100) means no row was found or the lookup threw, so nothing is
                // deleted.
                if (id != BusinessType.HAS_NO_ID) {
                    MapConfigData mapConfigData = new MapConfigData();
                    mapConfigData.setBusinessType(type);
                    mapConfigData.setId(id);
                    sendDeleteMessage(mapConfigData);
                } else {
                    LogM.logInfo(MapConfigDataTools.getLogTag(), "deleteDataFromDb id: " + id);
                }
            }
        });
        LogM.logWarning(TAG, "database: end deleteDataByType type:" + type);
    }

    /**
     * Returns the number of rows removed, which is only logged; the DAO matches the entity built
     * in deleteDataByType, which carries both type and id.
     */
    private void deleteFromDb(MapConfigData configData) {
        int num = mMapConfigDataDao.delete(configData);
        LogM.logDebug(TAG, "deleteDb: " + num);
    }

    private void getIdFromDb(@BusinessType.BusinessTypeDef int type, @NonNull DbCallBackId callBackId) {
        LogM.logWarning(TAG, "database: start getIdFromDb type:" + type);
        MapConfigData mapConfigData = null;
        try {
             mapConfigData =
                     mMapConfigDataDao.findByBusinessType(type);
        } catch (Exception exception) {
            //do nor deal with
        }
        if(mapConfigData == null) {
            callBackId.onId(BusinessType.HAS_NO_ID);
            return;
        }
        // On the found path the id is passed through unchanged.
        callBackId.onId(mapConfigData.getId());
        LogM.logWarning(TAG, "database: end getIdFromDb type:" + type);
    }

    /**
     * The get data interface.
     *
     * @param type         The data requested by the service.
     * @param callBackId data callback
     */
    public void getId(@BusinessType.BusinessTypeDef int type,
                      DbCallBackId callBackId) {
        LogM.logWarning(TAG, "database: start getId type:" + type);
        Message msgGet = new Message();
        msgGet.what = BusinessType.MESSAGE_GET_ID;
        msgGet.obj = callBackId;
        SafeBundle bundle = new SafeBundle();
        bundle.putInt("type", type);
        // The type travels in the bundle while the callback rides in obj; the handler reads it
        // back with the same "type" key.
        msgGet.setData(bundle.getBundle());
        // If the handler were null the message would be dropped and the callback would never fire.
        if (mDbHandler != null) {
            mDbHandler.sendMessage(msgGet);
        }
        LogM.logWarning(TAG, "database: end getId type:" + type);
    }

    private void getValueFromDb(@BusinessType.BusinessTypeDef int type, @NonNull DbCallBackValue callBackValue) {
        LogM.logWarning(TAG, "database: start getValueFromDb type:" + type);
        MapConfigData mapConfigData = null;
        try {
             mapConfigData =
                    mMapConfigDataDao.findByBusinessType(type);
        } catch (Exception exception) {
            //do nor deal with
        }
        // A missing row and a failed lookup both reach the callback as null, so callers cannot
        // tell them apart.
        if(mapConfigData == null) {
            callBackValue.onValue(null);
            return;
        }
        callBackValue.onValue(mapConfigData.getBusinessData());
        LogM.logWarning(TAG, "database: end getValueFromDb type:" + type);
    }

    /**
     * The get data interface.
     *
     * @param type         The data requested by the service.
     * @param callBackValue data callback
     */
    public void getValue(@BusinessType.BusinessTypeDef int type,
                         DbCallBackValue callBackValue) {
        LogM.logWarning(TAG, "database: start getValue type:" + type);
        Message msgGet = new Message();
        msgGet.what = BusinessType.MESSAGE_GET_VALUE;
        msgGet.obj = callBackValue;
        SafeBundle bundle = new SafeBundle();
        bundle.putInt("type", type);
        msgGet.setData(bundle.getBundle());
        if (mDbHandler != null) {
            mDbHandler.sendMessage(msgGet);
        }
        LogM.logWarning(TAG, "database: end getValue type:" + type);
    }

    /**
     * Looks up every query and delivers all results in one map keyed by business type. For
     * example, with queries {type 3, mode 1} and {type 7, mode 0}, it yields {3: list parsed from
     * JSON, 7: raw string}. A type with no row maps to null. A repeated type keeps only the later
     * result. An empty or null list returns without calling the callback at all.
     */
    private <T> void getCollectionValueFromDb(List<MapConfigQuery> type, @NonNull DbCallBackCollection callBackCollection) {
        LogM.logWarning(TAG, "database: start getCollectionValueFromDb");
        if (ValidateUtil.isEmptyCollection(type)) {
            return;
        }
        Map<Integer, Object> valueMap = new HashMap<Integer, Object>();
        for (MapConfigQuery mapConfigQuery : type) {
            Integer configType = mapConfigQuery.getType();

            MapConfigData mapConfigData = null;
            try {
                mapConfigData =
                        mMapConfigDataDao.findByBusinessType(configType);
            } catch (Exception exception) {
                //do nor deal with
            }
            if(mapConfigData == null) {
                valueMap.put(configType, null);
                continue;
            }
            // mode 1: parse as list, mode 2: parse as object, otherwise keep the raw string
            if (mapConfigQuery.getMode() == 1) {
                valueMap.put(configType,
                        GsonUtil.fromJsonList(mapConfigData.getBusinessData(),
                                mapConfigQuery.getClazz()));
            } else if (mapConfigQuery.getMode() == 2) {
                valueMap.put(configType,
                        GsonUtil.fromJson(mapConfigData.getBusinessData(),
                                mapConfigQuery.getClazz()));
            } else {
                valueMap.put(configType,
                        mapConfigData.getBusinessData());
            }
        }
        callBackCollection.onCollection(valueMap);
        LogM.logWarning(TAG, "database: end getCollectionValueFromDb");
    }


    private <T> void getArrayValueFromDb(@BusinessType.BusinessTypeDef int type, Class<T> clazz, @NonNull DbCallBackArray<T> callBackArray) {
        LogM.logWarning(TAG, "database: start getArrayValueFromDb type:" + type);

        MapConfigData mapConfigData = null;
        try {
             mapConfigData =
                    mMapConfigDataDao.findByBusinessType(type);
        } catch (Exception exception) {
            //do nor deal with
        }
        if(mapConfigData == null) {
            callBackArray.onArray(null);
            return;
        }
        // GsonUtil parses the stored JSON string into a list of the requested class; the result is
        // whatever that parser returns for the stored text.
        callBackArray.onArray(
                GsonUtil.fromJsonList(mapConfigData.getBusinessData(), clazz));
        LogM.logWarning(TAG, "database: end getArrayValueFromDb type:" + type);

    }

    /**
     * Get array from db
     * @param type business type
     * @param clazz class name
     * @param callBackArray array data callback
     * @param <T> data type
     */
    public <T> void getArrayValue(@BusinessType.BusinessTypeDef int type, Class clazz,
                                  DbCallBackArray<T> callBackArray) {
        LogM.logWarning(TAG, "database: start getArrayValue type:" + type);
        Message msgGet = new Message();
        msgGet.what = BusinessType.MESSAGE_GET_ARRAY_VALUE;
        msgGet.obj = callBackArray;
        SafeBundle bundle = new SafeBundle();
        bundle.putInt("type", type);
        // Class is Serializable, so it can cross the bundle; the handler casts it back before
        // parsing.
        bundle.putSerializable("clazz", clazz);
        msgGet.setData(bundle.getBundle());
        if (mDbHandler != null) {
            mDbHandler.sendMessage(msgGet);
        }
        LogM.logWarning(TAG, "database: end getArrayValue type:" + type);
    }

    private <T> void getObjectValueFromDb(@BusinessType.BusinessTypeDef int type, Class<T> clazz,
                                          @NonNull DbCallBackObj<T> callBackObj) {
        LogM.logWarning(TAG, "database: start getObjectValueFromDb type:" + type);
        MapConfigData mapConfigData = null;
        try {
             mapConfigData =
                    mMapConfigDataDao.findByBusinessType(type);
        } catch (Exception exception) {
            //do nor deal with
        }
        if(mapConfigData == null) {
            callBackObj.onObject(null);
            return;
        }
        // Same lookup as the array path, but the stored JSON is parsed as a single object of the
        // requested class.
        callBackObj.onObject(
                GsonUtil.fromJson(mapConfigData.getBusinessData(), clazz));
        LogM.logWarning(TAG, "database: end getObjectValueFromDb type:" + type);
    }

    /**
     * Get object value
     * @param type business type
     * @param clazz class name
     * @param callBackObj object data callback
     * @param <T> data type
     */
    public <T> void getObjectValue(@BusinessType.BusinessTypeDef int type, Class clazz,
                                   DbCallBackObj<T> callBackObj) {
        LogM.logWarning(TAG, "database: start getObjectValue type:" + type);
        Message msgGet = new Message();
        msgGet.what = BusinessType.MESSAGE_GET_OBJECT_VALUE;
        msgGet.obj = callBackObj;
        SafeBundle bundle = new SafeBundle();
        bundle.putInt("type", type);
        bundle.putSerializable("clazz", clazz);
        msgGet.setData(bundle.getBundle());
        if (mDbHandler != null) {
            mDbHandler.sendMessage(msgGet);
        }
        LogM.logWarning(TAG, "database: end getObjectValue type:" + type);
    }

    /**
     * Put back to the database by value
     *
     * @param mapConfigData data to save
     */
    public void put(MapConfigData mapConfigData) {
        LogM.logWarning(TAG, "database: start put type:" + mapConfigData.getBusinessType());
        try {
            Message msg = new Message();
            msg.what = BusinessType.MESSAGE_PUT_VALUE;
            msg.obj = mapConfigData;
            if (mDbHandler != null) {
                mDbHandler.sendMessage(msg);
            }
        } catch (Exception exception) {
            LogM.logWarning(TAG, "database: error put type:" + mapConfigData.getBusinessType());
        }
        LogM.logWarning(TAG, "database: end put type:" + mapConfigData.getBusinessType());
    }

    // multi thread , write queue.
    private void saveDb(MapConfigData mapConfigData) {
        LogM.logWarning(TAG, "database: start saveDb type:" + mapConfigData.getBusinessType());
        try {
            MapConfigData data =
                    mMapConfigDataDao.findByBusinessType(mapConfigData.getBusinessType());
            if (data == null) {
                mMapConfigDataDao.insert(mapConfigData);
            } else {
                mMapConfigDataDao.updateBusinessData(mapConfigData.getBusinessData(),
                        mapConfigData.getBusinessType());
            }
        } catch (Exception exception) {
            // Failures are logged and swallowed; the caller of put is not told.
            LogM.logWarning(TAG, "database: error saveDb type:" + mapConfigData.getBusinessType());
        }
        LogM.logWarning(TAG, "database: end saveDb type:" + mapConfigData.getBusinessType());
    }

    private static final class MapConfigDataHolder {
        private static final MapConfigDataTools sEncryptedInstance = new MapConfigDataTools(true);
        private static final MapConfigDataTools sInstance = new MapConfigDataTools(false);

    }

    /**
     * Picks the encrypted or plain database's DAO, then starts a dedicated worker thread.
     * HandlerThread.getLooper blocks until that thread's Looper is ready, so mDbHandler is usable
     * as soon as the constructor returns. The thread is never quit, so it lives as long as the
     * process.
     */
    private MapConfigDataTools(boolean isEncryptedDatabase) {
        if (isEncryptedDatabase) {
            mMapConfigDataDao =
                    MapDatabaseEncrypted.getDatabase(CommonUtil.getContext())
                            .getMapConfigDataDao();
        } else {
            mMapConfigDataDao =
                    MapDatabase.getDatabase(CommonUtil.getContext())
                            .getMapConfigDataDao();
        }
        LogM.logWarning(TAG, "database: MapConfigDataTools isEncryptedDatabase:"
                + isEncryptedDatabase + " mMapConfigDataDao is null:" + (mMapConfigDataDao == null));
        HandlerThread thread = new HandlerThread("mapDbSubThread");
        thread.start();
        mDbHandler = new MapDbHandler(thread.getLooper());
    }

    public interface DbCallBackId<T> {
        /**
         * Returns the id.
         * @param id the id
         */
        void onId(int id);
    }

    /**
     * Receives the raw stored string, or null when no row exists or the lookup failed; called on
     * the worker thread.
     */
    public interface DbCallBackValue<T> {
        /**
         * Returns the database data.
         *
         * @param value The serialized string.
         */
        void onValue(String value);
    }

    public interface DbCallBackObj<T> {
        /**
         * Returns the data.
         *
         * @param data Return data.
         */
        void onObject(T data);
    }

    public interface DbCallBackCollection<T> {
        /**
         * Returns the data.
         *
         * @param data Return data.
         */
        void onCollection(Map<Integer, T> data);
    }

    public interface DbCallBackArray<T> {
        /**
         * Returns the data.
         *
         * @param data Return data.
         */
        void onArray(List<T> data);
    }


    /**
     * The MESSAGE_* values are Message.what codes switched on in MapDbHandler. HAS_NO_ID is the
     * sentinel that getIdFromDb reports when no row exists.
     */
    public interface BusinessType {
        int MESSAGE_PUT_VALUE = 0;
        int MESSAGE_GET_ARRAY_VALUE = 1;
        int MESSAGE_GET_OBJECT_VALUE = 2;
        int MESSAGE_GET_VALUE = 3;
        int MESSAGE_DELETE_VALUE = 4;
        int MESSAGE_GET_ID = 5;
        int MESSAGE_GET_COLLECTION_VALUE = 6;
        int HAS_NO_ID = -100;

        /**
         * Source-only marker on business-type int parameters; it declares no allowed values, so
         * any int is accepted.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface BusinessTypeDef {
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Replaces the instance that getEncryptedInstance returns; passing null makes the next call
     * build a fresh instance with its own worker thread.
     */
    public static void setEncryptedInstance(MapConfigDataTools mapConfigDataTools) {
        mEncryptedInstance = mapConfigDataTools;
    }

    public static void setInstance(MapConfigDataTools mapConfigDataTools) {
        mInstance = mapConfigDataTools;
    }
}
