/*
 * Produces device-bound signatures and certificate chains from a hardware-backed keystore
 * provider. Constructing the eager singleton installs that provider through reflection and records
 * success in registerHUKS. That flag, together with an EMUI API level above 14, gates every
 * keystore operation. getHuksCertificate first calls ensureKeyPair, which creates a one-year
 * RSA-2048 signing key under KEY_ALIAS when none is recorded or its certificate has expired, then
 * reads the chain; signData signs text with the same key and returns Base64. The two nested
 * AsyncTaskBase subclasses run this sequence and hand a DeviceInfoSignData to a callback,
 * differing in how they encode the chain.
 */
package com.huawei.hvi.ability.util.sign;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.component.store.sp.SPStoreUtil;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.ability.util.EmuiUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.ability.util.concurrent.AsyncTaskBase;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 *  获取设备端证书链的方法
 *
 */
public final class DeviceInfoSignUtils {
    private static final String TAG = "OOBE_DeviceInfoSignUtils";

    /* HUK 证书RSA 签名Algorithm */
    private static final String SIGN_ALGORITHM_RSA_SHA256 = "SHA256withRSA";

    /* HUK 密钥对生成Algorithm */
    private static final String KEY_ALGORITHM_RSA = "RSA";

    /* HUK 密钥对生成散列算法 */
    private static final String KEY_GENERATOR_DIGEST_SHA256 = "SHA-256";

    /* HUK 密钥提供者 */
    private static final String HUK_KSP = "HwUniversalKeyStoreProvider";

    /**
     * Prefixing the package name gives each app its own key alias in the shared keystore. Because
     * this field is declared before INSTANCE, it is already set when the singleton is constructed
     * during class initialization.
     */
    public static final String KEY_ALIAS = PackageUtils.getPackageName() + ":" + "deviceinfo";

    /**
     * Set only by registerHuks. It stays false unless the reflective install call returned
     * normally; isHuksAvailable reads it on every public operation.
     */
    public boolean registerHUKS = false;

    /**
     * Created eagerly during class initialization, so the provider install runs once when the
     * class is first touched. The constructor is public, so any further instance repeats the
     * install and keeps its own flag.
     */
    public static final DeviceInfoSignUtils INSTANCE = new DeviceInfoSignUtils();

    /**
     * DeviceInfoSignUtils 的构造器
     */
    public DeviceInfoSignUtils() {
        // Must run before any keystore call, because the provider named by HUK_KSP is used by
        // generateKeyPair and signData and only becomes available after install succeeds.
        registerHuks();
        Logger.logDebug(TAG, "registerHUKS" + registerHUKS);
    }

    /**
     * 获取 DeviceInfoSignUtils 的单例对象
     *
     * @return DeviceInfoSignUtils
     */
    public static DeviceInfoSignUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Serializes the object with Java serialization and Base64-encodes the bytes. It returns null
     * on any IOException, for example when the object or a field of it is not Serializable.
     * Android's DEFAULT flag wraps the output into lines.
     */
    public static String objectToBase64(Object object) {
        Logger.logDebug(TAG, "objectToBase64 ");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            return SafeBase64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            Logger.logInfo(TAG, "objectToBase64 IOException...");
        } finally {
            CloseUtils.closeQuietly(baos);
            CloseUtils.closeQuietly(oos);
        }
        return null;
    }

    public final String toBase64(byte[] sig) {
        return SafeBase64.encodeToString(sig, Base64.DEFAULT);
    }

    /**
     * API level 14 or below is treated as unsupported; the task code treats that range as EMUI 8.0
     * and earlier. Both conditions must hold, so a failed install disables signing on any version.
     */
    public final boolean isHuksAvailable() {
        return EmuiUtils.VERSION.apiLevel > 14 && registerHUKS;
    }

    /**
     * Ensure key pair
     */
    @RequiresApi
    public synchronized void ensureKeyPair() {
        if (!isHuksAvailable()) {
            Logger.logWarn(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            return;
        }

        // The flag is kept in shared preferences across runs, so a key is generated again only
        // once its certificate has expired. Changing the alias, key size, digest or padding
        // below has no effect on devices where the flag is already true until then.
        boolean hasGenerateKeyPair = SPStoreUtil.getBoolean("has_generate_key_pair");
        // A key is regenerated only when the flag is false or absent, or when the stored
        // certificate has expired. A missing certificate counts as not expired, so with the flag
        // set no new key is made.
        if (hasGenerateKeyPair && !isKeyCertificateExpired()) {
            Logger.logDebug(TAG, "hasGenerateKeyPair : true");
            return;
        }

        Logger.logDebug(TAG, "hasGenerateKeyPair : false. generateHUKSKeyPair : " + KEY_ALGORITHM_RSA);
        // The method is synchronized, so two concurrent callers cannot both see the flag unset and
        // generate the key twice.
        generateKeyPair(KEY_ALIAS, KEY_ALGORITHM_RSA, KeyProperties.PURPOSE_SIGN, KEY_GENERATOR_DIGEST_SHA256,
            KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
    }

    /**
     * Returns true only when checkValidity throws CertificateExpiredException. A certificate that
     * is missing, is not X.509, is not yet valid, or cannot be loaded is logged or ignored and
     * reported as not expired.
     */
    private static boolean isKeyCertificateExpired() {
        try {
            KeyStore keyStore = KeyStore.getInstance("HwKeyStore");
            // A null load parameter initializes a provider-backed keystore without reading any
            // stream.
            keyStore.load(null);
            Certificate certificate = keyStore.getCertificate(KEY_ALIAS);
            if (certificate instanceof X509Certificate) {
                ((X509Certificate) certificate).checkValidity();
            }
        } catch (CertificateExpiredException e) {
            return true;
        } catch (Exception e) {
            Logger.logException(TAG, "isKeyCertificateExpired: Exception", e);
        }
        return false;
    }

    /**
     * Generate key pair
     *
     * @param keyAlias   keyAlias
     * @param algorithm  algorithm
     * @param purpose    purpose
     * @param digest     digest
     * @param signatures signatures
     */
    @RequiresApi
    public final void generateKeyPair(String keyAlias, String algorithm, int purpose, String digest,
        String signatures) {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm, HUK_KSP);

            // The certificate is valid for one year from generation. ensureKeyPair generates a
            // new key once that window has passed.
            Calendar startTime = new GregorianCalendar();
            Calendar endTime = new GregorianCalendar();
            endTime.add(Calendar.YEAR, 1);
            // Fixed challenge bytes that the provider places in the key's attestation data, so
            // each generated key carries the same challenge.
            final byte[] attestationChallenge = "hwkeystory".getBytes(StandardCharsets.UTF_8);

            // Every generated certificate gets the same fixed serial number. With a one-year
            // window, a key made on 1 March is treated as expired after 1 March of the following
            // year.
            kpg.initialize(new KeyGenParameterSpec.Builder(keyAlias, purpose).setDigests(digest)
                .setSignaturePaddings(signatures).setCertificateSerialNumber(BigInteger.valueOf(1337))
                .setCertificateNotBefore(startTime.getTime()).setCertificateNotAfter(endTime.getTime())
                .setAttestationChallenge(attestationChallenge).setUserAuthenticationRequired(false).setKeySize(2048)
                .build());
            KeyPair kp = kpg.generateKeyPair();

            // The shared preference flag is written only after a key pair actually comes back.
            // Every failure path below leaves it unchanged, so the next ensureKeyPair call tries
            // again.
            if (kp != null) {
                SPStoreUtil.putBoolean("has_generate_key_pair", true);
                Logger.logDebug(TAG, "setGenerateKeyPair : true");
            } else {
                Logger.logWarn(TAG, "generateKeyPair, but failed");
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(TAG, "generateKeyPair: NoSuchAlgorithmException", e);
        } catch (InvalidAlgorithmParameterException e) {
            Logger.logException(TAG, "generateKeyPair: InvalidAlgorithmParameterException", e);
        } catch (NoSuchProviderException e) {
            Logger.logInfo(TAG, "generateKeyPair: NoSuchProviderException");
        } catch (ProviderException e) {
            Logger.logException(TAG, "generateKeyPair: ProviderException", e);
        } catch (Exception e) {
            Logger.logException(TAG, "generateKeyPair: Exception", e);
        }
    }

    /**
     * Get huks certificate
     *
     * @return the certificate chain
     */
    @RequiresApi
    public Certificate[] getHuksCertificate() {
        if (!isHuksAvailable()) {
            Logger.logWarn(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            // An empty array means unsupported or no usable entry, while null (the final return)
            // means an exception occurred. Callers check both null and length.
            return new Certificate[0];
        }

        // Generating the key first means a first call on a fresh device still finds an entry under
        // KEY_ALIAS.
        ensureKeyPair();

        try {
            KeyStore keyStore = KeyStore.getInstance("HwKeyStore");
            keyStore.load(null);
            Logger.logDebug(TAG, "getHUKSCertificate : Load keystore success!");

            // The null protection parameter works here because the provider holds the key itself
            // and no password applies.
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);

            if (entry == null) {
                Logger.logWarn(TAG, "getHUKSCertificate ：Entry is null");
                return new Certificate[0];
            }

            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.logWarn(TAG, "getHUKSCertificate ：Not an instance of a PrivateKeyEntry");
                return new Certificate[0];
            }
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
            // Per the KeyStore API, index 0 of this chain is the certificate of the key itself;
            // ChainSignTask relies on that for signCert.
            return privateKeyEntry.getCertificateChain();
        } catch (KeyStoreException e) {
            Logger.logException(TAG, "getHUKSCertificate: KeyStoreException", e);
        } catch (CertificateException e) {
            Logger.logException(TAG, "getHUKSCertificate: CertificateException", e);
        } catch (IOException e) {
            Logger.logException(TAG, "getHUKSCertificate: IOException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(TAG, "getHUKSCertificate: NoSuchAlgorithmException", e);
        } catch (UnrecoverableEntryException e) {
            Logger.logException(TAG, "getHUKSCertificate: UnrecoverableEntryException", e);
        } catch (Exception e) {
            Logger.logException(TAG, "getHUKSCertificate: Exception", e);
        }
        return null;
    }

    /**
     * Register for huks
     */
    public final void registerHuks() {
        try {
            // install is looked up as a public static method, so invoke is called with a null
            // receiver.
            Method method = ReflectionUtils.getPublicMethod("com.huawei.security.keystore.HwUniversalKeyStoreProvider",
                "install");
            ReflectionUtils.setAccessibleSafely(method, true);

            if (method != null) {
                // registerHUKS becomes true only if invoke returns without throwing; every
                // exception path below resets it to false.
                method.invoke(null);
                registerHUKS = true;
            } else {
                registerHUKS = false;
            }
        } catch (IllegalAccessException e) {
            Logger.logException(TAG, "registerHUKS: cannot access", e);
            registerHUKS = false;
        } catch (InvocationTargetException e) {
            Logger.logException(TAG, "registerHUKS: InvocationTargetException", e);
            registerHUKS = false;
        } catch (Exception e) {
            Logger.logException(TAG, "registerHUKS: Exception", e);
            registerHUKS = false;
        }
    }

    /**
     * Sign Data with HUKS SHA256withRSA
     *
     * @param origin raw data
     * @return SignData by HUKS
     */
    @RequiresApi
    public String signData(String origin) {
        // Unlike getHuksCertificate, this does not call ensureKeyPair, so it only succeeds once a
        // key already exists under KEY_ALIAS. A null origin throws inside the try and ends in the
        // generic catch, returning null.
        if (!isHuksAvailable()) {
            Logger.logWarn(TAG, "EMUI Version less than 8.1 or register HUKS failed");
            return null;
        }

        try {
            // 待签名数据
            byte[] originByte = origin.getBytes(StandardCharsets.UTF_8);
            // 获取证书库信息 和 私钥
            KeyStore mKeyStore = KeyStore.getInstance("HwKeystore");
            mKeyStore.load(null);
            KeyStore.Entry entry = mKeyStore.getEntry(KEY_ALIAS, null);

            if (entry == null) {
                Logger.logWarn(TAG, "entry is null");
                return null;
            }

            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.logWarn(TAG, "entry is not instanceof KeyStore.PrivateKeyEntry");
                return null;
            }

            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();

            // 获取签名类，按照签名的算法进行实例化
            Signature signature = Signature.getInstance(SIGN_ALGORITHM_RSA_SHA256, "HwUniversalKeyStoreProvider");
            // 用签名实例去初始化私钥
            signature.initSign(privateKey);
            // 将原始数据供给签名工具
            signature.update(originByte);
            // 开始签名
            byte[] sig = signature.sign();

            // 签名结果需转换成字符串存储
            return toBase64(sig);
        } catch (KeyStoreException e) {
            Logger.logException(TAG, "signData: KeyStoreException", e);
        } catch (IOException e) {
            Logger.logException(TAG, "signData: IOException", e);
        } catch (CertificateException e) {
            Logger.logException(TAG, "signData: CertificateException", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(TAG, "signData: NoSuchAlgorithmException", e);
        } catch (InvalidKeyException e) {
            Logger.logException(TAG, "signData: InvalidKeyException", e);
        } catch (UnrecoverableEntryException e) {
            Logger.logException(TAG, "signData: NoSuchAlgorithmException", e);
        } catch (SignatureException e) {
            Logger.logException(TAG, "signData: SignatureException", e);
        } catch (NoSuchProviderException e) {
            Logger.logException(TAG, "signData： NoSuchProviderException", e);
        } catch (Exception e) {
            Logger.logException(TAG, "signData: Exception", e);
        }
        return null;
    }

    /**
     * Concatenates the encoded form of each certificate, in array order, into one byte array, then
     * Base64-encodes it. With two certificates of 900 and 1100 bytes, the array holds 2000 bytes
     * and the first 900 belong to index 0. It returns null for an empty array or when any
     * certificate fails to encode.
     */
    public static String certificateListToString(Certificate[] certificates) {
        try {
            if (ArrayUtils.isEmptyArray(certificates)) {
                return null;
            }
            List<Byte> tmpList = new ArrayList<>();

            for (Certificate certificate : certificates) {
                byte[] el = certificate.getEncoded();

                for (byte aByte : el) {
                    tmpList.add(aByte);
                }
            }
            int size = tmpList.size();
            byte[] all = new byte[size];
            int i = 0;
            // Unboxes each Byte back into the primitive array; the list was only used because the
            // total size is unknown until every certificate has been encoded.
            while (i < size) {
                all[i] = tmpList.get(i);
                i++;
            }

            return SafeBase64.encodeToString(all, Base64.DEFAULT);
        } catch (CertificateException e) {
            Logger.logException(TAG, "certificateListToString exception", e);
        }
        return null;
    }

    /**
     * Generate data sign Async Task
     */
    public static class ChainSignTask extends AsyncTaskBase<String, Void, DeviceInfoSignData> {
        /**
         * Must be set before the task finishes; onPostExecute reads it once and only logs a
         * warning when it is null.
         */
        public DeviceInfoSignCallback callback;

        /**
         * execute asynchronous task
         *
         * @param args original data
         * @return Data sign
         */
        @RequiresApi
        @Override
        public DeviceInfoSignData executeTask(String[] args) {
            // Runs on the task's worker side, so the keystore work, which may include key
            // generation, stays off the caller's thread.
            return buildSignData(args);
        }

        /**
         * execute asynchronous task onPostExecute
         *
         * @param result result
         */
        @Override
        public void onPostExecute(DeviceInfoSignData result) {
            // Delivery to the callback happens here; onResult below only logs and does not pass
            // the result on.
            super.onPostExecute(result);
            Logger.logDebug(TAG, "onPostExecute");
            if (callback != null) {
                callback.onSignFinished(result);
            } else {
                Logger.logWarn(TAG, "DeviceInfoSignCallback in null");
            }
        }

        /**
         * execute asynchronous task onCallbackResult
         *
         * @param result result
         */
        @Override
        public void onResult(DeviceInfoSignData result) {
            Logger.logDebug(TAG, "onCallbackResult");
        }

        /**
         * Build sign data
         *
         * @param strings original data
         * @return Data sign
         */
        @RequiresApi
        public DeviceInfoSignData buildSignData(String... strings) {
            Logger.logDebug(TAG, "onExecute");

            DeviceInfoSignData data;

            // Argument checks come before the version check here, which is the reverse of
            // CertStringSignTask. Either way, an empty DeviceInfoSignData is returned.
            if (strings == null || strings.length < 1) {
                Logger.logWarn(TAG, "strings is null or less than one");
                data = new DeviceInfoSignData();
                return data;
            }

            // EMUI 8.0 及以下直接返回空的数据
            if (EmuiUtils.VERSION.apiLevel <= 14) {
                Logger.logDebug(TAG, "EMUI version is equal or lesser than 8.0");
                data = new DeviceInfoSignData();
                return data;
            }

            Logger.logVerbose(TAG, "generate cerChain start time: " + System.currentTimeMillis());
            // Fetching the certificate first also runs ensureKeyPair, so a key exists before
            // signData is called below. Swapping these steps would make the first signing on a new
            // device return null.
            Certificate[] cerChainArray = DeviceInfoSignUtils.getInstance().getHuksCertificate();
            String cerChainStr = null;
            String signCer = null;
            Logger.logVerbose(TAG, "generate cerChain end time: " + System.currentTimeMillis());

            if (cerChainArray != null && cerChainArray.length > 0) {
                Logger.logVerbose(TAG, "length of certificates : " + cerChainArray.length);
                // The chain is stored as one Java-serialized Certificate[] and the first
                // certificate is serialized separately as the signing certificate. Both stay null
                // when no chain was read.
                cerChainStr = DeviceInfoSignUtils.objectToBase64(cerChainArray);
                signCer = DeviceInfoSignUtils.objectToBase64(cerChainArray[0]);
            } else {
                Logger.logInfo(TAG, "certificates is null or less than one");
            }

            data = new DeviceInfoSignData();
            // Only the first argument is used; any further strings are ignored. A failed signing
            // leaves signData null while the certificate fields may still be filled.
            data.setOriginalData(strings[0]);
            data.setCertChain(cerChainStr);
            data.setSignCert(signCer);
            String signData = DeviceInfoSignUtils.getInstance().signData(strings[0]);
            data.setSignData(signData);
            Logger.logVerbose(TAG, "original signData : " + strings[0]);
            return data;
        }
    }

    /**
     * Generate sign string task
     */
    public static class CertStringSignTask extends AsyncTaskBase<String, Void, DeviceInfoSignData> {
        /**
         * Read once in onPostExecute; if it is null, the result is only logged and then dropped.
         */
        public DeviceInfoSignCallback callback;

        /**
         * execute asynchronous task
         *
         * @param args original data
         * @return Data sign
         */
        @RequiresApi
        @Override
        public DeviceInfoSignData executeTask(String[] args) {
            return buildSignData(args);
        }

        /**
         * execute asynchronous task onPostExecute
         *
         * @param result result
         */
        @Override
        public void onPostExecute(DeviceInfoSignData result) {
            super.onPostExecute(result);
            Logger.logDebug(TAG, "onPostExecute");
            if (callback != null) {
                callback.onSignFinished(result);
            } else {
                Logger.logWarn(TAG, "DeviceInfoSignCallback in null");
            }
        }

        /**
         * Build sign data
         *
         * @param strings original data
         * @return Data sign
         */
        @RequiresApi
        public DeviceInfoSignData buildSignData(String... strings) {
            Logger.logDebug(TAG, "onExecute");
            DeviceInfoSignData data;

            // EMUI 8.0 及以下直接返回空的数据
            if (EmuiUtils.VERSION.apiLevel <= 14) {
                Logger.logDebug(TAG, "EMUI version is equal or lesser than 8.0");
                data = new DeviceInfoSignData();
                return data;
            }

            // The version check comes first here, so on older devices an empty result comes back
            // even for null arguments.
            if (strings == null || strings.length < 1) {
                Logger.logWarn(TAG, "strings is null or less than one");
                data = new DeviceInfoSignData();
                return data;
            }

            Logger.logVerbose(TAG, "generate cerChain start time: " + System.currentTimeMillis());
            Certificate[] cerChainArray = DeviceInfoSignUtils.getInstance().getHuksCertificate();
            Logger.logVerbose(TAG, "generate cerChain end time: " + System.currentTimeMillis());

            data = new DeviceInfoSignData();
            // Unlike ChainSignTask, the chain is sent as concatenated certificate encodings rather
            // than Java serialization, and no separate signing certificate is set. A null or empty
            // array from getHuksCertificate goes straight to certificateListToString.
            data.setCertChain(DeviceInfoSignUtils.certificateListToString(cerChainArray));
            data.setOriginalData(strings[0]);
            // This call still follows getHuksCertificate, which has run ensureKeyPair, so the key
            // exists before signing.
            String signData = DeviceInfoSignUtils.getInstance().signData(strings[0]);
            data.setSignData(signData);
            Logger.logVerbose(TAG, "original signData : " + strings[0]);
            return data;
        }
    }
}
