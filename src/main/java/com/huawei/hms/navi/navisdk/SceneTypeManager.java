package com.huawei.hms.navi.navisdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The navigation scene (planning or guiding) and the write lock that guards route data while a
 * caller reads or switches paths. guideEngine holds the broadcast texts of the guidance.
 */
public final class SceneTypeManager {
    public static final SceneTypeManager INSTANCE = new SceneTypeManager();

    public final GuideEngine guideEngine = new GuideEngine();

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private SceneType sceneType = SceneType.ROUTE_PLAN;

    private SceneTypeManager() {
    }

    /**
     * true takes the write lock, false releases it when this thread holds it.
     */
    public void setWriteLock(boolean locked) {
        if (locked) {
            lock.writeLock().lock();
        } else if (lock.isWriteLockedByCurrentThread()) {
            lock.writeLock().unlock();
        }
    }

    public synchronized SceneType getSceneType() {
        return sceneType;
    }

    public synchronized void setSceneType(SceneType type) {
        sceneType = type;
    }

    /**
     * Access to the single instance.
     */
    public static final class Holder {
        private Holder() {
        }

        public static SceneTypeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Scenes with their engine codes.
     */
    public enum SceneType {
        ROUTE_PLAN(0),
        GUIDE(1);

        public final int type;

        SceneType(int type) {
            this.type = type;
        }
    }

    /**
     * Texts the guidance will broadcast on the current path.
     */
    public static final class GuideEngine {
        private final List<String> naviTexts = new ArrayList<>();

        public synchronized List<String> getAllNaviTexts() {
            return new ArrayList<>(naviTexts);
        }

        public synchronized void setAllNaviTexts(List<String> texts) {
            naviTexts.clear();
            if (texts != null) {
                naviTexts.addAll(texts);
            }
        }
    }
}
