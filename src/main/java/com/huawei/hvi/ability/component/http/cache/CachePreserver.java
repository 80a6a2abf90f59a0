/*
 * Writes a string to a given file, optionally AES-encrypted with the shared key, as UTF-8 text.
 * save() hands the object to the thread pool, and run() does the write.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.encrypt.aes.AES128Encrypter;
import com.huawei.hvi.ability.component.encrypt.aes.EncrptKey;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.FileUtils;
import com.huawei.hvi.ability.util.concurrent.ThreadPoolUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * json字符串本地缓存保存
 *
 */
public class CachePreserver implements Runnable {
    public File file;

    public String content;

    public boolean encrypt = true;

    public CachePreserver(String content, File file, boolean encrypt) {
        this.content = content;
        this.file = file;
        this.encrypt = encrypt;
    }

    /**
     * 保存文件
     *
     */
    public void save() {
        // This returns at once, and the write happens later on a pool thread. The file may not
        // exist yet when save() returns.
        ThreadPoolUtil.submit(this);
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        PrintWriter printWriter = null;
        try {
            // With a null file, nothing is written and no error is logged.
            if (file != null) {
                File fileParent = file.getParentFile();
                if (fileParent != null && !fileParent.exists()) {
                    // A failed mkdirs is only logged. Opening the file then throws
                    // FileNotFoundException, which is logged below.
                    if (!fileParent.mkdirs()) {
                        Logger.logWarn("HttpCache", "cache dir missing, and cant not creat!");
                    }
                }
                fos = new FileOutputStream(FileUtils.getCanonicalPath(file));
                writer = new OutputStreamWriter(fos, "UTF-8");
                printWriter = new PrintWriter(writer);
                // Encryption uses the same key that CacheLoader uses to decrypt. The encrypt flag
                // must match the flag used when the file is read back.
                printWriter.print(encrypt ? AES128Encrypter.encrypt(content, EncrptKey.getKey()) : content);
            }
        } catch (FileNotFoundException e) {
            Logger.logInfo("HttpCache", "save cache error,file invalid!");
        } catch (UnsupportedEncodingException e) {
            Logger.logException("HttpCache", "save cache error，UnsupportedEncodingException.", e);
        } finally {
            // Closing starts with the outermost writer, so buffered text is flushed before the
            // file stream closes.
            CloseUtils.closeQuietly(printWriter);
            CloseUtils.closeQuietly(writer);
            CloseUtils.closeQuietly(fos);
        }
    }
}
