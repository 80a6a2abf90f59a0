/*
 * Prepares local data for the app. initFileSystem starts a background thread that copies the
 * bundled city search database from the assets into the database directory when the file is absent
 * or when the stored CURRENT_DB_VERSION is below 4, using copyAsset. That thread then calls
 * runInit, which clears user info once while the stored new_encode_version is below 2. Separately,
 * computeTid returns the sha256Encrypt hash of the device udid, but only when privacy is agreed.
 */
package com.huawei.lifeservice.basefunction.controller.corp.core;

import android.content.Context;

import com.huawei.lifeservice.basefunction.controller.corp.util.FileUtils;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InitFuncs {
	/**
	 * initFileSystem holds this lock only while it starts its thread, so the copy itself runs
	 * outside the lock.
	 */
	public static final Object initLock = new Object();//synchronized

	/**
	 * * 文件拷贝，将assets下的文件拷贝出来
	 *
	 * @param context    context
	 * @param src_path   源文件路径
	 * @param target_dir 目标目录
	 * @param fileName   目标文件名称
	 */
	public static void copyAsset(final Context context, final String src_path,
								  final String target_dir, final String fileName) {
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			//创建目标目录
			String target_path = target_dir + "/" + fileName;
			// mkdir creates only the last path element, so the parent of target_dir must already
			// exist.
			File target_dir_file = new File(target_dir);
			if (!target_dir_file.exists()) {
				boolean b = target_dir_file.mkdir();
				Logger.debugObject("MiniInitFuncs", "mkdir " + b);
			}
			//open assets下的文件
			inputStream = context.getResources().getAssets().open(src_path);
			//file out stream
			outputStream = new FileOutputStream(target_path);
			//write byte
			int byteread;
			// The target is opened with a plain FileOutputStream, which replaces any old content.
			// With this 7 KB buffer, a 20480-byte asset is written in chunks of 7168, 7168 and
			// 6144 bytes, and the loop ends when read returns -1.
			byte[] buffer = new byte[7 * 1024];
			while ((byteread = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, byteread);
			}

		} catch (FileNotFoundException ex) {
			// Errors are only logged and the caller is not told. A partly written target file is
			// deleted so that a later run copies it again.
			Logger.error("MiniInitFuncs", "ex: copy FileNotFoundException!");
		} catch (IOException ex) {
			Logger.error("MiniInitFuncs", "ex: copy IOException!");
			boolean deleted = new File(target_dir, fileName).delete();
			Logger.debugObject("MiniInitFuncs", "delete partial copy " + deleted);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					Logger.debugObject("MiniInitFuncs", "FileOutputStream close IOException in copy!");
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Logger.debugObject("MiniInitFuncs", "FileInputStream close IOException in copy!");
				}
			}
		}
	}

	/**
	 * 升级加密的版本
	 */
	public static void upgradeEncodeVersion() {
		// A stored 0 or 1, or a missing key read as 0, triggers the clear. Once 2 is stored, later
		// calls do nothing.
		int version = LocalConfig.getIntConfig("new_encode_version", 0);
		if (version < 2) {
			HwTools.clearUserInfo();
			LocalConfig.putIntConfig("new_encode_version", 2);
		}
	}

	/**
	 * 初始化文件系统
	 *
	 * @param context context
	 */
	public static void initFileSystem(final Context context) {
		synchronized (initLock) {
			Logger.debugObject("MiniInitFuncs", "init FS");

			new Thread() {
				@Override
				public void run() {
					super.setName("MiniInitFuncs");
					String dbDir = LocalConfig.getDatabaseDir();
					File fInfo = new File(dbDir + "/citysearch_db");
					if (!fInfo.exists()) {
						copyAsset(context, "isw_asset/predat/citysearch_db", LocalConfig.getDatabaseDir(),
								"citysearch_db");
						LocalConfig.putIntConfig("CURRENT_DB_VERSION", 4);
					} else {
						int currentDBVer = LocalConfig.getIntConfig("CURRENT_DB_VERSION", 0);
						// An existing file from an older database version (a stored value below 4,
						// or no value at all, read as 0) is deleted before the copy. At version 4
						// or above nothing is copied and only runInit follows.
						if (currentDBVer < 4) {
							deleteCacheFiles(fInfo);
							copyAsset(context, "isw_asset/predat/citysearch_db", LocalConfig.getDatabaseDir(),
									"citysearch_db");
							LocalConfig.putIntConfig("CURRENT_DB_VERSION", 4);
						}
					}
					runInit();
				}
			}.start();
		}
	}

	/**
	 * Returns false when the file is null or missing, or when any part of it cannot be deleted.
	 */
	public static boolean deleteCacheFiles(File file) {
		return FileUtils.deleteFile(file);
	}

	public static void runInit() {
		upgradeEncodeVersion();
	}

	/**
	 * 计算用户在当前手机的tid
	 *
	 * @param initTid initTid
	 * @return tid
	 */
	public static String computeTid(boolean initTid) {
		Logger.info("MiniInitFuncs", "initTid= " + initTid);
		// The hash is returned only when privacy is agreed. With the package installed and device
		// ids supported, initTid is not consulted; otherwise initTid must be true. For example,
		// installed with ids unsupported and initTid false gives "".
		if (SysUtils.isCurrentPackageInstalled() && SysUtils.isDeviceIdSupported()) {
			if (LivesSpManager.getInstance().isAgreePrivacy()) {
				Logger.info("MiniInitFuncs", "initTid1= " + initTid);
				String udid = ApInterfaceProxy.getInstance().getUdid();
				return SHA.sha256Encrypt(udid);
			}
		} else if (initTid) {
			if (LivesSpManager.getInstance().isAgreePrivacy()) {
				Logger.info("MiniInitFuncs", "initTid2= " + initTid);
				String udid = ApInterfaceProxy.getInstance().getUdid();
				return SHA.sha256Encrypt(udid);
			}
		}
		return "";
	}
}
