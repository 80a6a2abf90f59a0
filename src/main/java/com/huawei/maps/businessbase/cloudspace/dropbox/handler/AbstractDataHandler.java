/*
 * Keeps one kind of HiCloudBaseRecord data in step with a single encrypted zip file in Dropbox.
 * needDataSync decides whether a round is worth running by checking login, network, local change
 * records and then cached cloud file metadata. downloadFromCloud searches, downloads, unzips and
 * decrypts the cloud file into a record string. mergeData then picks one of three strategies, each
 * filling a LocalDataMergeInfo with local adds, local deletes and the upload list. uploadToCloud
 * re-checks the cloud content hash against the list queried before the merge, then encrypts, zips
 * and uploads the full record list. Both directions share the app cache folder "dropbox" for
 * temporary files.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.handler;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.CloudRecordsInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.ListFolderFileInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.LocalDataMergeInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.UploadFileInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.DropboxRepository;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileSearchResponse;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceUtils;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;
import com.huawei.maps.businessbase.repository.DropboxFileInfoRepository;
import com.huawei.maps.businessbase.utils.CollectFolderUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共数据处理，子类继承，实现abstract方法
 *
 * @param <T> 范型
 */
public abstract class AbstractDataHandler<T extends HiCloudBaseRecord> implements DataHandler<T> {

    /**
     * dropbox数据类型
     */
    public CloudSpaceDataType dataType;

    /**
     * 构造
     *
     * @param dataType 数据类型
     */
    public AbstractDataHandler(CloudSpaceDataType dataType) {
        // Stored once and returned by getDataType; the sync methods below take their own dataType
        // argument and use that one for logging and for cached file info instead of this field.
        this.dataType = dataType;
    }

    /**
     * 子类处理是否满足上传到数据同步的条件 返回true 可以同步到云空间 返回false不可以同步到云空间
     *
     * @return boolean
     */
    public abstract boolean canSync();

    /**
     * 同步前检测，本地数据和云端数据是否变化需要同步
     *
     * @param dataType dataType
     * @return boolean true需要同步数据，false不需要数据同步
     */
    public boolean needDataSync(CloudSpaceDataType dataType) {
        // The checks run from cheapest to costliest: login, network, local changes, and only then
        // a remote query, so a pending local change skips the network round trip.
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logWarning("AbstractDataHandler", "before dataType: " + dataType.getText()
                    + " sync check , user login status is false ,not need data sync");
            return false;
        }
        if (!SystemUtil.isNetworkConnected()) {
            LogM.logWarning("AbstractDataHandler", "before dataType: " + dataType.getText()
                    + " sync check , network state is false ,not need data sync");
            return false;
        }
        // Any non-empty local change list decides the result as true without consulting the cloud.
        List<T> localChangeRecords = getLocalChangeRecords();
        if (!localChangeRecords.isEmpty()) {
            LogM.logWarning("AbstractDataHandler", "before dataType: " + dataType.getText()
                    + " sync check , local data is change ,need data sync.");
            return true;
        }
        // isCloudChanged returns true on a first sync when the cache is empty, but false when the
        // cloud query fails, so a failed query with no local changes means no sync this time.
        if (isCloudChanged(dataType)) {
            LogM.logWarning("AbstractDataHandler", "before dataType: " + dataType.getText()
                    + " sync check , cloud data is change ,need data sync.");
            return true;
        }
        LogM.logWarning("AbstractDataHandler", "before dataType: " + dataType.getText()
                + " sync check , no data change ,not need data sync.");
        return false;
    }

    /**
     * 合并本地和云端数据 本地数据为空，合并云端数据到本地，并合并计算需要新增的本地数据，删除的本地数据，是否需要上传云端，上传的云端记录 本地数据和云端数据都不为空，合并本地数据和数据库数据 本地数据不为空，数据库数据为空，上传本地数据到云端
     *
     * @param localChangeRecords 本地变化数据
     * @param cloudRecords       云端数据
     * @return LocalDataMergeInfo 合并结果
     */
    public LocalDataMergeInfo<T> mergeData(List<T> localChangeRecords, List<T> cloudRecords,
                                           CloudSpaceDataType dataType) {
        LogM.logWarning("AbstractDataHandler", "start mergeData dataType is : " + dataType.getText());
        // Local emptiness is tested first, so when both lists are empty handleLocalNoChange runs
        // rather than handleCloudEmpty, and it flags an upload because the cloud list is empty.
        if (localChangeRecords.isEmpty()) {
            LogM.logWarning("AbstractDataHandler",
                    "local change records is empty, mergeStatus : handleLocalNoChangeStatus.");
            return handleLocalNoChange(cloudRecords, dataType);
        } else if (cloudRecords.isEmpty()) {
            LogM.logWarning("AbstractDataHandler",
                    "cloud records is empty.need upload local data to cloud, mergeStatus : handleCloudEmpty.");
            return handleCloudEmpty(dataType);
        } else {
            LogM.logWarning("AbstractDataHandler",
                    "localData and cloudData is not empty, mergeStatus : handleMergeStatus.");
            // handleMergeStatus edits cloudRecords in place and returns that same list as the
            // upload data.
            return handleMergeStatus(localChangeRecords, cloudRecords, dataType);
        }
    }

    /**
     * 云文件数据上传  1.检测文件是否变化 2.云文件没有变化，本地地址数据加密压缩后上传云端
     *
     * @param allRecords all records
     * @param dataType   data type
     * @param fileDir    file dir
     * @param cloudFiles 合并前查询到的云端文件
     * @return 文件上传结果
     */
    public boolean uploadToCloud(List<T> allRecords, CloudSpaceDataType dataType, String fileDir,
                                 List<DropboxFileInfo> cloudFiles) {
        // The hash comparison keeps this upload from overwriting a file another device changed
        // while the merge ran; a failed re-query also counts as changed, so the upload waits for
        // the next sync.
        if (isCloudChangedDuringMerge(fileDir, cloudFiles)) {
            LogM.logError("AbstractDataHandler",
                    "before upload to cloud check ,cloud file change when local data merge, can not upload ,wait next sync. ");
            return false;
        }
        // The whole record list is serialised, so the cloud file is replaced as a whole rather
        // than patched.
        String uploadData = GsonUtil.toJson(allRecords);
        if (TextUtils.isEmpty(uploadData)) {
            LogM.logError("AbstractDataHandler", "upload to cloud failed. upload records toJson failed.");
            return false;
        }
        // The encrypted envelope is written as JSON to a cache file under the "dropbox" folder
        // named fileDir, the same folder and name that getLocalZipPath(fileDir) builds below as
        // the zip input.
        saveUploadInfo(buildUploadFileInfo(uploadData), fileDir);
        // Example: fileDir "fav" gives fileName "fav.zip", so the zip goes to
        // cache/dropbox/fav.zip and its input is cache/dropbox/fav.
        String fileName = toZipName(fileDir);
        String localZipDir = getLocalZipPath(fileName);
        String localFileDir = getLocalZipPath(fileDir);
        // getLocalZipPath returns an empty string when resolving the canonical cache path throws
        // IOException.
        if (TextUtils.isEmpty(localZipDir) || TextUtils.isEmpty(localFileDir)) {
            LogM.logError("AbstractDataHandler", "upload to cloud failed. local file dir generate failed.");
            FileUtil.deleteFile(new File(localFileDir));
            FileUtil.deleteFile(new File(localZipDir));
            return false;
        }
        // On a zip failure both temporary paths are deleted, so neither the envelope file nor a
        // partial zip stays in the cache.
        if (!CloudSpaceUtils.zipFile(localFileDir, localZipDir)) {
            LogM.logError("AbstractDataHandler", "upload to cloud failed. zip file generate failed.");
            // 释放缓存
            FileUtil.deleteFile(new File(localFileDir));
            FileUtil.deleteFile(new File(localZipDir));
            return false;
        }
        // The unzipped envelope is not needed once zipped; the zip is deleted after the upload
        // whatever the outcome, and the upload result is returned as is.
        FileUtil.deleteFile(new File(localFileDir));
        boolean uploadResult = DropboxRepository.getInstance().uploadFile(localZipDir, dataType, fileName);
        FileUtil.deleteFile(new File(localZipDir));
        return uploadResult;
    }

    /**
     * 需要添加到云端数据的新数据，复制后清除置脏标记再加入云端数据
     *
     * @param cloudRecordList cloud records
     * @param addLocalData    add local data
     */
    public final void addLocalDataToCloud(List<T> cloudRecordList, T addLocalData) {
        // The record is cloned so the copy added to the cloud list can have its dirty flag cleared
        // while the caller's original keeps its own; clone returns Object, hence the unchecked
        // cast.
        T cloneAddLocalData = null;
        try {
            cloneAddLocalData = (T) addLocalData.clone();
        } catch (CloneNotSupportedException e) {
            LogM.logError("AbstractDataHandler", "localData clone failed. CloneNotSupportedException ");
        }
        // When cloning fails nothing is added and the caller gets no signal, so that record is
        // simply missing from the upload list.
        if (ObjectUtil.isNull(cloneAddLocalData)) {
            LogM.logError("AbstractDataHandler", "addLocalDataToCloud  localData.clone is null.");
            return;
        }

        // Dirty 0 marks the copy going to the cloud as synced.
        cloneAddLocalData.setDirty(0);
        cloudRecordList.add(cloneAddLocalData);
    }

    /**
     * 获取数据类型
     *
     * @return data type
     */
    public CloudSpaceDataType getDataType() {
        return dataType;
    }

    /**
     * 对zip文件，针对不同账号改名后上传
     *
     * @param cloudSpaceFilePath 需包含.zip的文件路径
     * @return String
     */
    public String buildZipName(String cloudSpaceFilePath) {
        // Splits on a literal dot and keeps only the part before the first one. Example:
        // "/x/fav.zip" with digest "d" gives "/x/fav-d.zip", and "/x/a.b.zip" gives "/x/a-d.zip".
        // The array is empty only when the path is made of dots alone, which takes the else
        // branch.
        String[] split = cloudSpaceFilePath.split("\\.");
        if (split.length > 0) {
            // A digest of the account uid makes the name per account; an empty digest returns the
            // path unchanged.
            String md5Digest = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            if (TextUtils.isEmpty(md5Digest)) {
                return cloudSpaceFilePath;
            }
            return split[0] + "-" + md5Digest + ".zip";
        } else {
            LogM.logError("AbstractDataHandler", " error cloudSpaceFilePath ,full file path need contains .zip");
            return cloudSpaceFilePath;
        }
    }

    /**
     * 在点类型后拼接账号摘要，摘要为空时返回原值
     *
     * @return String
     */
    public String withAccountDigest(String pointType) {
        // Example: pointType "home" with digest "d" gives "home-d".
        String md5Digest = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(md5Digest)) {
            return pointType;
        }
        return pointType + "-" + md5Digest;
    }

    /**
     * 从cloud repo下载数据存储到本地文件
     * 1.查询文件是否存在，如果不存在，返回空数据
     * 2.如果存在，下载文件，文件解压，解密后字符串返回出去
     *
     * @param dataType data type
     * @return 云端记录信息
     */
    public CloudRecordsInfo downloadFromCloud(CloudSpaceDataType dataType, String filePath, String fileZipName) {
        LogM.logWarning("AbstractDataHandler", "start download from cloud. dataType : " + dataType.getText());
        // Every exit below sets success explicitly; noFile and cloudRecordStr are set only on
        // their own paths.
        CloudRecordsInfo cloudRecordsInfo = new CloudRecordsInfo();
        // A null response means the search itself failed, which is kept apart from an empty match
        // list.
        FileSearchResponse cloudFileInfo = DropboxRepository.getInstance()
                .searchFiles(filePath);
        if (ObjectUtil.isNull(cloudFileInfo)) {
            LogM.logWarning("AbstractDataHandler",
                    "cloud file query failed check network or errorCode, can not download from cloud.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }

        // 云端查询文件成功，但是列表为空
        List<FileSearchResponse.CloudFileInfo> matches = cloudFileInfo.getMatches();
        // The search succeeded but found nothing; success with noFile lets the caller treat the
        // cloud as empty instead of as a failure.
        if (ObjectUtil.isNull(matches) || matches.isEmpty()) {
            LogM.logWarning("AbstractDataHandler",
                    "cloud file query success, but file is not exist, cloud records not exist, need not download from cloud.");
            cloudRecordsInfo.setNoFile(true);
            cloudRecordsInfo.setSuccess(true);
            return cloudRecordsInfo;
        }
        // The local zip is named fileZipName plus ".zip" under cache/dropbox, the same naming
        // uploadToCloud uses.
        String fileName = toZipName(fileZipName);
        String localZipDir = getLocalZipPath(fileName);
        if (TextUtils.isEmpty(localZipDir)) {
            LogM.logError("AbstractDataHandler", "create local zip dir, can not download from cloud.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }

        // Downloads the remote filePath into that local zip path.
        boolean downloadResult = DropboxRepository.getInstance().downloadFile(filePath, localZipDir);
        if (!downloadResult) {
            LogM.logError("AbstractDataHandler", "download from cloud is empty.");
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }

        // 保存当前查询到的文件到缓存
        saveMatchedFileInfo(matches, filePath, dataType);
        // The cache/dropbox folder is also the unzip target; the extracted entry is then read back
        // by the name fileZipName.
        String localFileDir = getLocalDropboxDir();
        boolean unzipResult = FileUtil.unzipFile(localZipDir, localFileDir, true, true);
        if (!unzipResult) {
            LogM.logError("AbstractDataHandler",
                    "unzip file from cloud failed. dataType : " + dataType.getText());
            // 删除解压出的文件
            FileUtil.deleteFile(new File(joinPath(localFileDir, fileZipName)));
            cloudRecordsInfo.setSuccess(false);
            return cloudRecordsInfo;
        }
        // The extracted file is deleted right after it is read, before its content is parsed.
        String cloudFileString = FileUtil.readTextContent(localFileDir, fileZipName);
        FileUtil.deleteFile(new File(joinPath(localFileDir, fileZipName)));
        // The content is the JSON envelope that buildUploadFileInfo produced on upload, holding
        // the encrypted records and the encrypted session key.
        UploadFileInfo uploadFileInfo = GsonUtil.fromJson(cloudFileString, UploadFileInfo.class);
        // An unparseable file still counts as success with no record string, so the merge goes on
        // using local records only.
        if (ObjectUtil.isNull(uploadFileInfo)) {
            cloudRecordsInfo.setSuccess(true);
            LogM.logError("AbstractDataHandler",
                    "decrypt download file failed ,download file is invalid, throw cloud file ,using local record.");
            return cloudRecordsInfo;
        }
        String encryptResult = uploadFileInfo.getResult();
        byte[] encryptKey = uploadFileInfo.getKey();
        // Decryption is attempted only when both envelope fields are present; if they are not, or
        // if decryption returns an empty string, cloudRecordStr stays unset.
        if (hasValidEncryptParams(encryptResult, encryptKey)) {
            String decryptResult =
                    MapCloudSpaceKey.getInstance().decryptText(encryptResult, encryptKey);
            if (!TextUtils.isEmpty(decryptResult)) {
                LogM.logDebug("AbstractDataHandler",
                        "decrypt cloudRecordStr success. cloudRecordStr size: " + decryptResult.length());
                cloudRecordsInfo.setCloudRecordStr(decryptResult);
            } else {
                LogM.logWarning("AbstractDataHandler",
                        "decrypt download file failed ,decrypt result is empty, encryptKey can not encrypt cloud record , maybe diff HW account using one dropbox account. throw cloud record, using local record .");
            }
        } else {
            LogM.logWarning("AbstractDataHandler",
                    "download result is empty ,cloud encrypt param is invalid ,throw cloud file ,using local record.");
        }
        // Success is true here even when cloudRecordStr is unset, so success alone does not show
        // whether cloud records were actually recovered.
        cloudRecordsInfo.setSuccess(true);
        LogM.logDebug("AbstractDataHandler", "download from cloud success.");
        return cloudRecordsInfo;
    }

    /**
     * 将路径与filePath一致的云端文件信息保存到本地缓存
     *
     * @param matches  云端查询结果
     * @param filePath 文件路径
     * @param dataType data type
     */
    public final void saveMatchedFileInfo(List<FileSearchResponse.CloudFileInfo> matches, String filePath,
                                          CloudSpaceDataType dataType) {
        // The search can return other files, so only matches whose pathDisplay equals filePath
        // exactly are stored; matches without metadata are skipped.
        for (FileSearchResponse.CloudFileInfo match : matches) {
            FileSearchResponse.FullMetaData fullMetaData = match.getMetaData();
            if (ObjectUtil.isNull(fullMetaData)) {
                continue;
            }
            FileSearchResponse.MetaData metaData = fullMetaData.getMetaData();
            if (ObjectUtil.isNull(metaData) || !filePath.equals(metaData.getPathDisplay())) {
                continue;
            }
            DropboxFileInfo dropboxFileInfo = new DropboxFileInfo();
            // Size, client-modified time, content hash, id and display path are copied into a
            // DropboxFileInfo keyed by the numeric data type value.
            dropboxFileInfo.setDataType(dataType.getValue());
            dropboxFileInfo.setFileSize(metaData.getSize());
            dropboxFileInfo.setFileCreateTime(metaData.getClientModifiedTime());
            dropboxFileInfo.setContentHash(metaData.getContentHash());
            dropboxFileInfo.setFileId(metaData.getId());
            dropboxFileInfo.setFileFullPath(metaData.getPathDisplay());
            DropboxFileInfoRepository.getInstance().updateFileInfo(dropboxFileInfo);
        }
    }

    /**
     * build zip full file path
     *
     * @return String
     */
    public String buildCloudFilePath(String pointType) {
        // An empty pointType falls back to the default folder id, with no account digest.
        StringBuilder cloudFilePath = new StringBuilder();
        if (TextUtils.isEmpty(pointType)) {
            cloudFilePath.append("/petalmaps-favoriteaddress/petalmaps-favoriteaddress-")
                    .append(CollectFolderUtil.getDefaultFolderId())
                    .append(".zip");
            return cloudFilePath.toString();
        }

        // Only the text before the first "##" is kept. Example: "abc##123" with digest "d" gives
        // "/petalmaps-favoriteaddress/petalmaps-favoriteaddress-d-abc.zip", while plain "abc"
        // gives "/petalmaps-favoriteaddress/petalmaps-favoriteaddress-abc.zip" with no digest.
        if (pointType.contains("##")) {
            String pointTypeName = pointType.substring(0, pointType.indexOf("##"));
            String md5Digest = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            if (TextUtils.isEmpty(md5Digest)) {
                cloudFilePath.append("/petalmaps-favoriteaddress/petalmaps-favoriteaddress-");
                cloudFilePath.append(pointTypeName);
                cloudFilePath.append(".zip");
            } else {
                cloudFilePath.append("/petalmaps-favoriteaddress/petalmaps-favoriteaddress-");
                cloudFilePath.append(md5Digest);
                cloudFilePath.append("-");
                cloudFilePath.append(pointTypeName);
                cloudFilePath.append(".zip");
            }
        } else {
            cloudFilePath.append("/petalmaps-favoriteaddress/petalmaps-favoriteaddress-");
            cloudFilePath.append(pointType);
            cloudFilePath.append(".zip");
        }
        return cloudFilePath.toString();
    }

    /**
     * 加密待上传数据，生成云空间上传记录
     *
     * @param fileString 待上传到云空间的原始数据
     * @return upload file info 生成的dropbox的上传记录文件
     */
    public final UploadFileInfo buildUploadFileInfo(String fileString) {
        // The encrypted content and the encrypted session key travel together in one envelope;
        // downloadFromCloud reads these same two fields and passes them to decryptText.
        UploadFileInfo uploadFileInfo = new UploadFileInfo();
        String encryptFileContent =
                MapCloudSpaceKey.getInstance().encryptText(fileString);
        byte[] encryptKey = MapCloudSpaceKey.getInstance().encryptSessionKey();
        uploadFileInfo.setResult(encryptFileContent);
        uploadFileInfo.setKey(encryptKey);
        return uploadFileInfo;
    }

    /**
     * 保存本次上传内容到本地
     */
    public final void saveUploadInfo(UploadFileInfo uploadFileInfo, String cloudSpaceDefaultZipName) {
        // The JSON envelope is written under the "dropbox" cache folder with the given name, which
        // uploadToCloud then zips.
        CloudSpaceUtils.writeStringToCacheFile(
                "dropbox",
                cloudSpaceDefaultZipName,
                GsonUtil.toJson(uploadFileInfo));
    }

    /**
     * 判断云空间是否有变化
     *
     * @param dataType data type
     * @return boolean
     */
    public final boolean isCloudChanged(CloudSpaceDataType dataType) {
        // The comparison is against cached file info; an empty cache is read as a first sync and
        // answers true without a query.
        List<DropboxFileInfo> cacheFiles = getDropboxFileInfos();
        // 本地缓存为空时，视为第一次同步
        if (cacheFiles.isEmpty()) {
            LogM.logWarning("AbstractDataHandler",
                    "before dataType: " + dataType.getText() + " sync check ,local file not exist , first sync. isCloudChange : true");
            return true;
        } else {
            // A failed query answers false, so the cloud side never forces a sync when its state
            // is unknown.
            ListFolderFileInfo listFolderFileInfo = queryFolderFileInfo(cacheFiles);
            if (!listFolderFileInfo.isSuccess()) {
                // 查询失败，不需要上传云空间
                LogM.logWarning("AbstractDataHandler",
                        "before dataType: " + dataType.getText() + " sync check ,query cloud file info failed check error code ,can not  sync local data to cloud.");
                return false;
            } else {
                List<DropboxFileInfo> cloudFileInfos = listFolderFileInfo.getFileInfos();
                // A successful query with no files answers true, so local data gets pushed to the
                // cloud.
                if (cloudFileInfos.isEmpty()) {
                    // 查询成功，文件为空
                    LogM.logWarning("AbstractDataHandler",
                            "before dataType: " + dataType.getText() + " sync check ,can not find cloud file ,need sync local data to cloud.");
                    return true;
                } else {
                    // 查询成功，文件不为空，比较缓存列表和云端列表
                    if (hasFileChanged(cacheFiles, cloudFileInfos)) {
                        return true;
                    }
                    LogM.logWarning("AbstractDataHandler",
                            "before dataType: " + dataType.getText() + " sync check , isCloudChange : false.");
                    return false;
                }
            }
        }
    }

    /**
     * 合并期间再次查询云端文件，判断目标文件的contentHash是否变化，查询失败也视为变化
     *
     * @param fileDir                 文件路径
     * @param uploadFirstListInfoList 第一次查询的list列表
     * @return boolean
     */
    public final boolean isCloudChangedDuringMerge(String fileDir, List<DropboxFileInfo> uploadFirstListInfoList) {
        // The cloud is queried again and the hash of the file matching fileDir is compared with
        // the one from the pre-merge list. If either hash is empty, meaning the file was found in
        // only one list, it counts as unchanged. Example: "h1" then "h2" gives true; "h1" then ""
        // gives false.
        ListFolderFileInfo uploadSecondListInfo = queryFolderFileInfo(getDropboxFileInfos());
        if (uploadSecondListInfo.isSuccess()) {
            List<DropboxFileInfo> cloudFileInfoList = uploadSecondListInfo.getFileInfos();
            String cacheFileHash = findContentHashByPath(fileDir, cloudFileInfoList);
            String oriFileHash = findContentHashByPath(fileDir, uploadFirstListInfoList);
            if (!TextUtils.isEmpty(oriFileHash) && !TextUtils.isEmpty(cacheFileHash) && !oriFileHash.equals(cacheFileHash)) {
                LogM.logError("AbstractDataHandler", "cloud file is change during local merge data, can not upload. ");
                return true;
            }
            return false;
        } else {
            LogM.logError("AbstractDataHandler", "needUploadFileCloudChanged failed ,cloud file query failed.");
            return true;
        }
    }

    /**
     * 通过path查找对应文件的contentHash，未找到返回空字符串
     */
    public final String findContentHashByPath(String path, List<DropboxFileInfo> cloudFileInfoList) {
        for (DropboxFileInfo cloudFileInfo : cloudFileInfoList) {
            // Matching is by substring, so the first entry whose full path contains path wins;
            // every entry needs a non-null full path.
            if (cloudFileInfo.getFileFullPath().contains(path)) {
                return cloudFileInfo.getContentHash();
            }
        }
        return "";
    }

    /**
     * 获取本地生成zip文件的路径
     */
    public final String getLocalZipPath(String fileName) {
        // Example: fileName "fav.zip" gives "<canonical cache dir>/dropbox/fav.zip". The folder is
        // not created here, and an empty string is returned on IOException.
        String localZipDir = "";
        try {
            // 得到App下的缓存目录
            localZipDir = CommonUtil.getContext().getCacheDir().getCanonicalPath()
                    + File.separator
                    + "dropbox"
                    + File.separator
                    + fileName;
        } catch (IOException e) {
            LogM.logError("AbstractDataHandler", "getLocalFileDir. zip dir create failed. IOException");
        }
        return localZipDir;
    }

    /**
     * 获取本地生成文件的目录
     */
    public final String getLocalDropboxDir() {
        // Same base folder as getLocalZipPath, used as the unzip target in downloadFromCloud.
        String localAppDir = "";
        try {
            // 得到App下的缓存目录
            localAppDir = CommonUtil.getContext().getCacheDir().getCanonicalPath()
                    + File.separator
                    + "dropbox";
        } catch (IOException e) {
            LogM.logError("AbstractDataHandler", "getLocalFileDir. zip dir create failed. IOException");
        }
        return localAppDir;
    }

    /**
     * Valid means a non-empty encrypted string and a non-null, non-empty key; the null check comes
     * first so key.length is never read on null.
     */
    public final boolean hasValidEncryptParams(String encryptResult, byte[] key) {
        return !TextUtils.isEmpty(encryptResult) && !ObjectUtil.isNull(key) && key.length != 0;
    }

    /**
     * 本地没有变化数据，按云端数据计算本地需要新增和删除的数据
     *
     * @param cloudRecords 云端数据
     * @param dataType     data type
     * @return LocalDataMergeInfo
     */
    public final LocalDataMergeInfo<T> handleLocalNoChange(List<T> cloudRecords,
                                                           CloudSpaceDataType dataType) {
        // An empty cloud list is only logged here; the first loop below then marks every upload
        // record for local deletion.
        if (cloudRecords.isEmpty()) {
            LogM.logWarning("AbstractDataHandler",
                    "local change records is empty , cloud data is empty, need delete all local data");
        }
        // Both loops match by T.equals and contains is linear, so the cost grows with the product
        // of the two list sizes.
        List<T> cloudAllRecords = getUploadRecords();
        List<T> addLocalData = new ArrayList<>();
        List<T> delLocalData = new ArrayList<>();
        // Records held locally but absent from the cloud are queued for local deletion.
        for (T cloudData : cloudAllRecords) {
            if (!cloudRecords.contains(cloudData)) {
                delLocalData.add(cloudData);
            }
        }
        // Cloud records absent locally are queued for local insertion.
        for (T cloudData : cloudRecords) {
            if (!cloudAllRecords.contains(cloudData)) {
                addLocalData.add(cloudData);
            }
        }
        LogM.logWarning("AbstractDataHandler",
                "dataType : " + dataType.getText() + " merge success local addData size: " + addLocalData.size()
                        + " ,local delData size: " + delLocalData.size() + " , uploadData size : "
                        + cloudRecords.size() + ", needUploadCloud is : " + cloudRecords.isEmpty());
        // Example: local {A,B} and cloud {B,C} give del [A], add [C] and no upload; with cloud []
        // the result is del [A,B] and upload true, with no upload list set.
        LocalDataMergeInfo<T> mergeSuccess = new LocalDataMergeInfo<>();
        mergeSuccess.setLocalAddData(addLocalData);
        mergeSuccess.setLocalDelData(delLocalData);
        // 云端数据为空时需要上传
        mergeSuccess.setNeedUploadCloud(cloudRecords.isEmpty());
        return mergeSuccess;
    }

    /**
     * 云端数据为空，清除本地数据的置脏标记后全部上传云端
     *
     * @param dataType data type
     * @return LocalDataMergeInfo
     */
    public final LocalDataMergeInfo<T> handleCloudEmpty(CloudSpaceDataType dataType) {
        // Dirty flags are cleared in place on the returned records, and the whole upload set is
        // marked for the cloud.
        List<T> uploadRecords = getUploadRecords();
        LocalDataMergeInfo<T> mergeSuccess = new LocalDataMergeInfo<>();
        for (T uploadRecord : uploadRecords) {
            if (isDirty(uploadRecord)) {
                uploadRecord.setDirty(0);
            }
        }
        mergeSuccess.setUploadCloudData(uploadRecords);
        mergeSuccess.setNeedUploadCloud(true);
        LogM.logWarning("AbstractDataHandler",
                "dataType : " + dataType.getText() + " merge success upload cloudData size : " + uploadRecords.size()
                        + ", needUploadCloud is : true.");
        return mergeSuccess;
    }

    /**
     * 合并本地和云端的数据，返回合并后的数据，是否需要本地新增，是否需要本地删除，是否需要上传云端数据
     *
     * @param localChangeRecords local change records
     * @param localAllRecords    云端数据
     * @param dataType           data type
     * @return merge info
     */
    public final LocalDataMergeInfo<T> handleMergeStatus(List<T> localChangeRecords,
                                                         List<T> localAllRecords, CloudSpaceDataType dataType) {
        // localAllRecords receives the cloud list from mergeData; records are removed from it and
        // clones appended to it, and it becomes the upload data.
        LocalDataMergeInfo<T> mergeSuccess = new LocalDataMergeInfo<>();
        boolean needUploadCloud = false;
        List<T> delLocalData = new ArrayList<>();
        List<T> addLocalData = new ArrayList<>();
        for (T localChangeRecord : localChangeRecords) {
            // Records are matched by T.equals, while createTime alone decides which copy is newer.
            if (localAllRecords.contains(localChangeRecord)) {
                int insideRecordIndex = localAllRecords.indexOf(localChangeRecord);
                if (insideRecordIndex < 0) {
                    LogM.logError("AbstractDataHandler",
                            "merge data error cloudRecordList contain local data, but index ==  -1");
                    continue;
                }
                // Example: cloud copy created at 100 and local at 200 means the local copy wins
                // and an upload is needed; local at 50 means the cloud copy is queued for local
                // insertion with no upload; equal times mean nothing happens.
                T localChangeRecordInDb = localAllRecords.get(insideRecordIndex);
                // 和云端比较
                if (isNewerThan(localChangeRecordInDb, localChangeRecord)) {
                    // 本地数据有变化，
                    // 本地可能有删除数据
                    if (isDeleted(localChangeRecord)) {
                        // 先在云记录删除当前这条数据
                        localAllRecords.remove(localChangeRecordInDb);
                        // 再把这条数据记录为本地删除数据
                        delLocalData.add(localChangeRecord);
                    } else if (isDirty(localChangeRecord)) {
                        // 先删除当前的数据，再新增当前的数据
                        localAllRecords.remove(localChangeRecordInDb);
                        // The dirty and non-dirty branches act the same: the cloud copy is swapped
                        // for a clone with dirty cleared.
                        addLocalDataToCloud(localAllRecords, localChangeRecord);
                    } else {
                        // 先删除当前的数据，再新增当前的数据
                        localAllRecords.remove(localChangeRecordInDb);
                        addLocalDataToCloud(localAllRecords, localChangeRecord);
                        LogM.logDebug("AbstractDataHandler",
                                " sync all localData。 merge data ,record is change ,but isDeleted == 0, isDirty == 0. ");
                    }
                    // Any replacement or removal in the cloud list requires an upload.
                    needUploadCloud = true;
                } else if (isOlderThan(localChangeRecordInDb, localChangeRecord)) {
                    // 本地数据比云端数据要老，需要新增到本地，不更新到云端
                    addLocalData.add(localChangeRecordInDb);
                } else {
                    // 云端和本地一样，不用处理
                    LogM.logDebug("AbstractDataHandler",
                            "local and cloud data no change ,not need deal.");
                }
            } else {
                // A deleted record the cloud never had only needs local deletion; continue skips
                // the upload flag below.
                if (isDeleted(localChangeRecord)) {
                    // 云端没有的本地已删除数据，记录为本地删除数据，不需要上传
                    delLocalData.add(localChangeRecord);
                    continue;
                } else if (isDirty(localChangeRecord)) {
                    // A live record missing from the cloud is appended as a clean clone, whatever
                    // its dirty flag.
                    addLocalDataToCloud(localAllRecords, localChangeRecord);
                } else {
                    addLocalDataToCloud(localAllRecords, localChangeRecord);
                    LogM.logDebug("AbstractDataHandler",
                            "sync all localData。 merge data ,record is change ,but isDeleted == 0, isDirty == 0 ");
                }
                // A new record was added to the cloud list, so it has to be uploaded.
                needUploadCloud = true;
            }
        }

        // 云端有而本地没有的数据，需要新增到本地
        List<T> allLocalDataInDb = getAllLocalRecords();
        for (T uploadCloudDatum : localAllRecords) {
            if (!allLocalDataInDb.contains(uploadCloudDatum)) {
                addLocalData.add(uploadCloudDatum);
            }
        }
        LogM.logWarning("AbstractDataHandler",
                "dataType : " + dataType.getText() + " merge success localAllRecords size :" + allLocalDataInDb.size()
                        + "uploadCloudData size: " + localAllRecords.size() + " , localDelData : "
                        + delLocalData.size() + ", localAddData : " + addLocalData.size() + ", needUploadCloud is : " + needUploadCloud);
        // 此处本地添加数据，对应表中插入数据
        mergeSuccess.setLocalDelData(delLocalData);
        mergeSuccess.setLocalAddData(addLocalData);
        mergeSuccess.setUploadCloudData(localAllRecords);
        mergeSuccess.setNeedUploadCloud(needUploadCloud);
        return mergeSuccess;
    }

    /**
     * 记录是否已删除
     *
     * @param record 数据记录
     * @return boolean
     */
    public final boolean isDeleted(T record) {
        // Only the value 1 means deleted; any other value counts as live.
        return record.getDeleted() == 1;
    }

    /**
     * 记录是否置脏
     *
     * @param record 记录
     * @return boolean
     */
    public final boolean isDirty(T record) {
        // Only the value 1 means dirty.
        return record.getDirty() == 1;
    }

    /**
     * comparedRecord的创建时间是否晚于record
     *
     * @param record         记录
     * @param comparedRecord 比较的记录
     * @return boolean
     */
    public final boolean isNewerThan(T record, T comparedRecord) {
        // True when the second argument was created strictly later. Example: record 100 and
        // compared 200 give true; equal times make both this and isOlderThan false.
        return comparedRecord.getCreateTime() > record.getCreateTime();
    }

    /**
     * Mirror of isNewerThan: true when the second argument was created strictly earlier. Example:
     * record 100 and compared 50 give true.
     */
    public final boolean isOlderThan(T record, T comparedRecord) {
        return comparedRecord.getCreateTime() < record.getCreateTime();
    }

    /**
     * 比较两个文件列表，存在文件增减或同一文件contentHash不同时返回true
     *
     * @param uploadFirstListInfoList  本地缓存数据
     * @param uploadSecondListInfoList 云端查询数据
     * @return if file changed boolean
     */
    public boolean hasFileChanged(List<DropboxFileInfo> uploadFirstListInfoList,
                                  List<DropboxFileInfo> uploadSecondListInfoList) {
        // Membership uses DropboxFileInfo.equals, and the hash is compared separately for every
        // equal pair. Example: cache [f with hash h1] against cloud [f with hash h2] gives true at
        // the hash step. Cached entries need a non-null content hash.
        for (DropboxFileInfo fileFirstListInfo : uploadFirstListInfoList) {
            // firstList有， secondList没有
            if (!uploadSecondListInfoList.contains(fileFirstListInfo)) {
                LogM.logWarning("AbstractDataHandler",
                        "cloud do has local file, file change ,need sync");
                return true;
            }
            String fileHash = fileFirstListInfo.getContentHash();
            for (DropboxFileInfo fileSecondListInfo : uploadSecondListInfoList) {
                // 两个list都有
                if (fileFirstListInfo.equals(fileSecondListInfo)) {
                    // 两个list同时有，hash不同
                    if (!fileHash.equals(fileSecondListInfo.getContentHash())) {
                        LogM.logWarning("AbstractDataHandler",
                                "cloud and local file hash change , file change ,need sync ");
                        return true;
                    }
                }
            }
        }
        // Catches files that exist only in the cloud. Example: cache [f] against cloud [f, g]
        // gives true here.
        for (DropboxFileInfo fileSecondListInfo : uploadSecondListInfoList) {
            // secondList有 firstList没有
            if (!uploadFirstListInfoList.contains(fileSecondListInfo)) {
                LogM.logWarning("AbstractDataHandler",
                        "local do has cloud file, cloud has added file, file change ,need sync");
                return true;
            }
        }
        LogM.logWarning("AbstractDataHandler",
                "no file change .");
        return false;
    }

    /**
     * Plain concatenation with the platform separator, no normalising. Example: ("/c/dropbox",
     * "fav") gives "/c/dropbox/fav".
     */
    public final String joinPath(String parent, String child) {
        return parent + File.separator + child;
    }

    /**
     * Example: "fav" gives "fav.zip"; upload and download both use this, so their local zip names
     * match.
     */
    public final String toZipName(String zipFileDir) {
        return zipFileDir + ".zip";
    }
}
