/*
 * Base for file caches that map each key to a file in one directory, using a name generator. How
 * files are stored through put() is left to subclasses.
 */
package com.huawei.hvi.ability.component.http.cache.file;

import com.huawei.hvi.ability.component.http.cache.file.naming.NameGenerator;

import java.io.File;

public abstract class BaseFileCache implements FileCache {
    public File directory;
    public NameGenerator nameGenerator;

    public BaseFileCache(File directory, NameGenerator nameGenerator) {
        this.directory = directory;
        this.nameGenerator = nameGenerator;
    }

    public File getDirectory() {
        return directory;
    }

    @Override
    public File get(String key) {
        // Only builds the path. The file need not exist, so callers check exists().
        String name = nameGenerator.generateName(key);
        return new File(directory, name);
    }
}
