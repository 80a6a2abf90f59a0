// Stand-in for the HUAWEI Ads SDK's file serialiser (com.huawei.openalliance.ad.utils.SerializeUtil), which no
// registry serves: Java serialisation to and from a file.
package com.huawei.openalliance.ad.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializeUtil {
    private SerializeUtil() {
    }

    /**
     * The object read from the file; null when it is missing or unreadable.
     */
    public static Serializable a(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object object = in.readObject();
            return object instanceof Serializable ? (Serializable) object : null;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Writes the object to the file, making its folder; false when that fails.
     */
    public static boolean a(Serializable object, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
