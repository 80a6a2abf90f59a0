// Stand-in for the Huawei SecureAndroid ZipUtil: unzips with java.util.zip, refusing entries that
// leave the target folder, and limits on total size and entry count.
package com.huawei.secure.android.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    private static final long DEFAULT_MAX_SIZE = 100L * 1024 * 1024;

    private static final int DEFAULT_MAX_ENTRIES = 100;

    public static List<File> unZipNew(String zipFile, String targetDir, boolean isDeleteOld)
            throws SecurityCommonException {
        return unZipNew(zipFile, targetDir, DEFAULT_MAX_SIZE, DEFAULT_MAX_ENTRIES, isDeleteOld);
    }

    public static List<File> unZipNew(String zipFile, String targetDir, long maxSize, int maxEntries,
            boolean isDeleteOld) throws SecurityCommonException {
        if (zipFile == null || targetDir == null) {
            throw new IllegalArgumentException("zip file or target dir is null");
        }
        File target = new File(targetDir);
        if (isDeleteOld && target.exists()) {
            deleteAll(target);
        }
        List<File> files = new ArrayList<>();
        long total = 0;
        int entries = 0;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            String base = target.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                if (++entries > maxEntries) {
                    throw new SecurityCommonException("too many entries");
                }
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new SecurityCommonException("entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = read(zis, buf)) > 0) {
                        total += n;
                        if (total > maxSize) {
                            throw new SecurityCommonException("zip too large");
                        }
                        os.write(buf, 0, n);
                    }
                }
                files.add(out);
            }
        } catch (IOException e) {
            throw new SecurityCommonException("unzip failed: " + e.getMessage());
        }
        return files;
    }

    private static int read(InputStream in, byte[] buf) throws IOException {
        return in.read(buf);
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
