/*
 * Deletes single files and whole directory trees. deleteFile screens out null or missing input and
 * turns an IOException into false, while deleteRecursive walks the tree depth first.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import com.huawei.skytone.framework.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * FileUtils
 * 
 */
public class FileUtils
{
    /**
     * deleteFile 删除文件
     * 
     * @param file file
     * @return deleteRecursive
     */
    public static boolean deleteFile(File file)
    {

        if((file != null) && file.exists())
        {
            try
            {
                return deleteRecursive(file);
            }
            catch (IOException e)
            {
                Logger.warn("FileUtils", " delete file failed:IOException!");
                return false;
            }
        }

        return false;
    }

    /**
     * deleteRecursive 递归删除文件
     * 
     * @param file file
     * @return boolean
     * @throws IOException IOException
     */
    public static boolean deleteRecursive(File file) throws IOException
    {
        if(file.isDirectory())
        {
            // listFiles gives null on an I/O error, and then only the directory itself is tried.
            File[] files = file.listFiles();
            if((files != null) && (files.length > 0))
            {
                for (File f : files)
                {
                    // Children are deleted first because File.delete fails on a non-empty
                    // directory. The first failure stops the walk and leaves the remaining entries
                    // in place.
                    if(!deleteRecursive(f))
                    {
                        return false;
                    }
                }
            }
            return file.delete();
        }
        else
        {
            return file.delete();
        }

    }
}
