/*
 * Keeps, for each referred config key, a stored map of named observers, each with a start and end
 * time, and answers whether an observer is valid at a given moment. putObserver loads the map
 * stored under the referred key, replaces one entry and saves the whole map back. matchObserver
 * loads the same map and tests it. Both hold the class-wide lock, so a reader never sees a
 * half-written map and two writers cannot drop each other's entries. Each referred key holds one
 * JSON object string, and its values are the observers' own JSON strings.
 */
package com.huawei.live.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.live.core.annotation.NameAnnotation;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.BaseSpManager;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.ContextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store and restore for ConfigObserver
 */
public class ConfigCenter extends BaseSpManager
{
    private static final String TAG = "ConfigCenter";

    /**
     * Shared by every instance. putObserver holds the write side around its load-modify-save, and
     * matchObserver holds the read side.
     */
    public static final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Store Observers for the ConfigObserver
     */
    @NameAnnotation
	public static class Observer implements Storable
    {
        public void setKey(String key) {
            this.key = key;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * equals and hashCode use only this key, so two Observers with the same key but different
         * times are equal.
         */
        public String key;
        
        public long startTime;
        
        public long endTime;
        
        public static Observer create(String key, long startTime, long endTime) {
            Observer observer = new Observer();
            observer.setKey(key == null ? "" : key);
            observer.setStartTime(startTime);
            observer.setEndTime(endTime);
            return observer;
        }
       
        /**
         * restore fills this instance in place and its return value is ignored here, so an empty
         * or unparsable string yields an Observer with key null and both times 0.
         */
        public static Observer fromStoredString(String data)
        {
            Observer observer = new Observer();
            observer.restore(data);
            return observer;
        }
        
        @Override
        public boolean equals(Object o)
        {
            if (o == null) return false;
            if (this == o) return true;
            if (!(o instanceof Observer)) return false;
            
            final Observer tmp = (Observer) o;
            // A null key never equals another Observer's key, even another null one; only the
            // identity check above matches such an object.
            return key != null && key.equals(tmp.key);
        }
        
        @Override
        public int hashCode()
        {
            return key != null ? key.hashCode() : 0;
        }
        
        @Override
        public Storable restore(String data)
        {
            if (TextUtils.isEmpty(data))
            {
                Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
                return null;
            }
            
            try
            {
                // A missing field falls back to an empty key or a time of 0, so stored data
                // without field "3" reads as having no end.
                JSONObject jo = new JSONObject(data);
                this.key = jo.optString("1", "");
                this.startTime = jo.optLong("2", 0);
                this.endTime = jo.optLong("3", 0);

            }
            catch (JSONException e)
            {
                Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
                Logger.debugObject(TAG, "For the JSONException: " + e.getMessage());
            }
            return null;
        }
        
        @Override
        public String store()
        {
            // Produces e.g. {"1":"obsA","2":1000,"3":61000}, which restore reads back under the
            // same short field names.
            JSONObject jo = new JSONObject();
            try
            {
                jo.put("1", key);
                jo.put("2", startTime);
                jo.put("3", endTime);
            }
            catch (JSONException e)
            {
                Logger.error(TAG, "Store to JSONObject failed for JSONException");
            }
            return jo.toString();
        }
        
        /**
         * Both bounds are inclusive and an end of 0 means no end. With start 1000 and end 61000,
         * 999 gives false, 1000 and 61000 give true, and 61001 gives false; with end 0, any value
         * from 1000 up gives true.
         */
        public boolean isValidAt(long value) {
            return startTime <= value && (endTime == 0 || value <= endTime);
        }
    }
    
	/**
	 * Created on first use by getInstance with double-checked locking; volatile lets other threads
	 * see the fully built instance.
	 */
	public static volatile ConfigCenter aInstance;
    
    public ConfigCenter(Context context) {
        super(context, "com.huawei.hms.hbm_ConfigCenter",true);
    }    
    
    public static ConfigCenter getInstance() {
        if (aInstance == null) {
            synchronized (ConfigCenter.class) {
                if (aInstance == null) {
                    aInstance = new ConfigCenter(ContextUtils.getAppContext());
                }
            }
        }
        return aInstance;
    }
    
    /**
     * Add observer
     * 
     * @param referredKey key of the config to be observed
     * @param observerKey observer of the config to be observed
     * @param timeout valid time, in millisecond unit 
     */
    public void addObserver(String referredKey, String observerKey, long timeout) {
        // For example, now 1000 and timeout 60000 give a window from 1000 to 61000. A timeout of 0
        // gives an end equal to the start, a single instant, not the open end that 0 means in
        // isValidAt.
        putObserver(referredKey, observerKey, System.currentTimeMillis(), System.currentTimeMillis() + timeout);
    }
    
    public void putObserver(String referredKey, String observerKey, long startTime, long endTime){
        if( !TextUtils.isEmpty( referredKey ) && !TextUtils.isEmpty( observerKey ) ){
            try {
                lock.writeLock().lock();
                // Load, put and save must stay under one write lock. Otherwise two callers could
                // each load the old map, and the later save would drop the other's entry. An
                // existing observerKey is replaced, times included.
                Map<String, Observer> observerMap = loadObserverMap(referredKey);
                observerMap.put(observerKey, Observer.create(observerKey, startTime, endTime));
                saveObserverMap(referredKey, observerMap );
                
            } finally{
                lock.writeLock().unlock();
            }
        } else{
            Logger.warn( TAG, "referredKey and observerKey can't be empty." );
        }

    }
    
    /**
     * Is observer available
     * 
     * @param referredKey key of the config to be observed
     * @param observerKey observer of the config to be observed
     * @return true if observer is valid now
     */
    public boolean isObserved(String referredKey, String observerKey) {
        return matchObserver(referredKey, observerKey, System.currentTimeMillis());
    }
    
    public boolean matchObserver(String referredKey, String observerKey, long aTime) {
        try {
            lock.readLock().lock();
            Map<String, Observer> observerMap = loadObserverMap(referredKey);
            // A non-empty observerKey tests only that observer; an unknown key gives false.
            if (!TextUtils.isEmpty(observerKey)) {
                return observerMap.containsKey(observerKey) && observerMap.get(observerKey).isValidAt(aTime);
            } else {
                // With an empty or null observerKey, the result is true if any observer of the
                // referred key is valid at aTime; an empty map gives false.
                for(Map.Entry<String,Observer> observerEntry : observerMap.entrySet() ){
                    if( observerEntry.getValue() != null && observerEntry.getValue().isValidAt( aTime ) )
                        return true;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return false;
    }
    
    public final Map<String, Observer> loadObserverMap(String referredKey) {
        // Always returns a map, which is empty when nothing is stored, so callers need no null
        // check.
        Map<String, Observer> observerMap = new HashMap<String, Observer>(8);
        String observerStringMap = getString(referredKey, "");
        if (TextUtils.isEmpty(observerStringMap)) {
            return observerMap;
        }

        try {
            // Expected shape: {"obsA":"{\"1\":\"obsA\",\"2\":1000,\"3\":61000}"}. On a parse
            // error, entries read before it stay in the returned map.
            JSONObject jo = new JSONObject(observerStringMap);
            Iterator<String> iterator = jo.keys();
            while(iterator.hasNext()) {
                String observerKey = iterator.next();
                observerMap.put(observerKey, Observer.fromStoredString(jo.getString(observerKey)));
            }
        } catch (JSONException e) {
            Logger.error(TAG, "getObserverMap error");
            Logger.debugObject(TAG, "getObserverMap error:" + e.getMessage());
        }

        return observerMap;
    }
    
    public final void saveObserverMap(String referredKey, Map<String, Observer> observerMap) {
        JSONObject jo = new JSONObject();
        try {
            for (Map.Entry<String, Observer> item : observerMap.entrySet()) {
                jo.put(item.getKey(), item.getValue()==null ? "" : item.getValue().store());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "store observerMap error");
            Logger.debugObject(TAG, "store observerMap error:" + e.getMessage());
        }
        // The whole map replaces what was stored under referredKey, so an entry left out of the
        // map is removed.
        putString(referredKey, jo.toString());
    }
}
