/*
 * Groups file and stream helpers: decrypting a DES-encrypted stream into a file, extracting zip
 * archives under a target directory, measuring free external storage, emptying a directory and
 * hashing a file with MD5. Decryption builds its cipher with createDesCipher and then copies the
 * stream in 1 KB blocks. Both unzip entry points wrap their input in a CRC32-checked
 * ZipInputStream and hand it to extractEntries, which checks each entry's canonical path, creates
 * parent directories and writes the entry. The unzip helpers and cleanDirectory throw on failure;
 * decryption, free space and MD5 log the failure and return a fallback instead.
 */
package com.galdarix.library.common.util;

import android.os.Environment;
import android.os.StatFs;

import com.galdarix.library.common.io.IoUtils;
import com.galdarix.library.common.logger.uSDKLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileUtil {
    public static final String LOG_TAG = "uSDK";
    private static MessageDigest md5Digest;

    static {
        // If no MD5 provider exists, the exception is only printed and md5Digest stays null.
        try {
            md5Digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
    }

    private static Cipher createDesCipher(String encryptKey) throws Exception {
        byte[] encryptKeyData = encryptKey.getBytes(Charset.forName("UTF-8"));
        // Key length is the UTF-8 byte count rounded down to a multiple of 8, with a minimum of 8:
        // 13 bytes give 8, 20 give 16, and 5 give 8.
        int passwordKeyLength = encryptKeyData.length >= 8 ? 8 * (encryptKeyData.length / 8) : 8;
        uSDKLogger.d("Encrypt key length is :" + passwordKeyLength);
        byte[] desKeyData = new byte[passwordKeyLength];
        // Copies as many key bytes as fit; a key shorter than 8 bytes is padded with the array's
        // default zero bytes.
        for (int i = 0; i < desKeyData.length && i < encryptKeyData.length; i++) {
            desKeyData[i] = encryptKeyData[i];
        }
        SecretKeySpec desKey = new SecretKeySpec(desKeyData, "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The IV is taken from the first 8 bytes of the same key material, so key and IV come from
        // the same bytes.
        IvParameterSpec iv = new IvParameterSpec(desKeyData, 0, 8);
        cipher.init(Cipher.DECRYPT_MODE, desKey, iv);
        return cipher;
    }

    /**
     * Streams the input through the DES cipher into dest, overwriting that file. A null input is
     * only logged, and any exception from building the cipher or copying is logged and swallowed,
     * so the caller gets no signal of failure apart from the log.
     */
    public static void decryptStream(InputStream usrc, String key, File dest) {
        if (usrc == null) {
            uSDKLogger.e("decrypt inputstream is null");
            return;
        }

        CipherInputStream ucis;
        OutputStream uos;

        try {
            Cipher des = createDesCipher(key);
            ucis = new CipherInputStream(usrc, des);
            uos = new FileOutputStream(dest);
            int size;
            byte[] buffer = new byte[1024];
            // Copying stops at the first read that returns 0 or less; each block is flushed to the
            // file as soon as it is written.
            while ((size = ucis.read(buffer)) > 0) {
                uos.write(buffer, 0, size);
                uos.flush();
            }
            // Reached only after the whole stream has been copied; output is closed first, then
            // the cipher stream, then the source.
            uos.close();
            ucis.close();
            usrc.close();
            uSDKLogger.d("decrypt success");
        } catch (Exception e) {
            uSDKLogger.e("decrypt failed");
            StringUtil.exception2String(e);
            e.printStackTrace();
        }
    }

    /**
     * Throws if the zip file cannot be opened or any entry fails; closing the ZipInputStream also
     * closes the wrapped file stream.
     */
    public static void unzipFile(File zipFile, File destFile) throws Exception {
        InputStream fInput = new FileInputStream(zipFile);
        CheckedInputStream checksum = new CheckedInputStream(fInput, new CRC32());
        ZipInputStream zis = new ZipInputStream(checksum);
        extractEntries(destFile, zis);
        zis.close();
    }

    /**
     * Same as unzipFile but for a stream that is already open; the caller's stream is closed
     * through zis.close() once extraction succeeds.
     */
    public static void unzipStream(InputStream input, File dest) throws Exception {
        CheckedInputStream checksum = new CheckedInputStream(input, new CRC32());
        ZipInputStream zis = new ZipInputStream(checksum);
        extractEntries(dest, zis);
        zis.close();
    }

    /**
     * Entries are processed in archive order. Each entry name is joined to parentDir and must
     * resolve inside it; otherwise extraction stops with an IOException and files already written
     * stay in place.
     */
    private static void extractEntries(File parentDir, ZipInputStream zis) throws Exception {

        ZipEntry entry;
        File baseDir = new File(parentDir.getPath() + File.separator);

        while ((entry = zis.getNextEntry()) != null) {
            String filePath = parentDir.getPath() + File.separator + entry.getName();

            File actualFile = new File(filePath);
            // Rejects names such as ../x that resolve outside the target directory after
            // canonicalisation.
            if (!isInsideDir(baseDir, actualFile)) {
                throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
            }
            // Parents are created before the entry itself, because an archive may list a file
            // before its directory entry or without one.
            ensureParentDirs(actualFile);

            if (entry.isDirectory()) {
                actualFile.mkdirs();
            } else {
                writeEntryToFile(actualFile, zis);
            }

            zis.closeEntry();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. Appending
     * the separator before the prefix test keeps a sibling from matching: with dir /data/out,
     * /data/out/a passes but /data/outside does not.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Recurses up to the first existing ancestor, then creates each missing directory on the way
     * back, outermost first.
     */
    private static void ensureParentDirs(File actualFile) {
        File parent = actualFile.getParentFile();
        if (!parent.exists()) {
            ensureParentDirs(parent);
            parent.mkdir();
        }
    }

    private static void writeEntryToFile(File filePath, ZipInputStream zis) throws Exception {
        BufferedOutputStream dest = null;
        byte[] buffer = new byte[1024];

        dest = new BufferedOutputStream(new FileOutputStream(filePath));

        int count;
        // zis.read returns -1 at the end of the current entry, not of the archive, so this loop
        // copies exactly one entry.
        while ((count = zis.read(buffer, 0, 1024)) != -1) {
            dest.write(buffer, 0, count);
        }
        dest.close();
        uSDKLogger.d("Decompress file : " + filePath.getAbsolutePath() + " success");
    }

    /**
     * Returns 0 when external storage cannot be queried, so 0 covers both no free space and an
     * unknown amount.
     */
    public static float getSdcardAvailableMb() {
        try {
            String dir = Environment.getExternalStorageDirectory().getPath();
            StatFs sfs = new StatFs(dir);
            return calculateAvailableMb(sfs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static float calculateAvailableMb(StatFs sfs) {
        if (sfs == null) {
            return 0;
        }
        // 1.048576E06 is 1024 × 1024, so the result is in mebibytes: 1000 free blocks of 4096
        // bytes give 1000 × 0.00390625 = 3.90625. Dividing in float first keeps the block product
        // out of int arithmetic.
        return sfs.getAvailableBlocks() * (sfs.getBlockSize() / 1.048576E06F);

    }

    /**
     * Clean the contents inside a directory. The directory itself is retained.
     *
     * @param directory The directory to clean.
     * @throws java.lang.IllegalArgumentException If the file isn't a directory or it's null.
     */
    public static void cleanDirectory(File directory) {
        if (null == directory || !directory.exists() || !directory.isDirectory()) {
            throw new IllegalArgumentException(
                    "Invalid directory.");
        }

        uSDKLogger.d("begin to clean directory:" + directory.getAbsolutePath());
        File[] files = directory.listFiles();

        // Only direct children are deleted. File.delete fails on a non-empty subdirectory, which
        // is logged as a warning and left in place, and the method still returns normally.
        for (File file : files) {
            if (!file.delete()) {
                uSDKLogger.w("delete file failed,file is:" +
                        file.getName() + " file is a directory:" + file.isDirectory());
            }
        }
        uSDKLogger.d("clean directory done,directory is:" + directory.getAbsolutePath());
    }

    /**
     * Returns the lowercase hex MD5 of the file's bytes, read in 8 KB chunks, or null if the file
     * cannot be opened or read. A new MessageDigest is created for each call, so concurrent calls
     * share no digest state, and the stream is closed in the finally block either way.
     */
    public static String getFileMd5(File file) {
        String result = null;
        FileInputStream inputStream = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            result = StringUtil.binaryToHex(digest.digest()).toLowerCase();
        } catch (Exception e) {
            uSDKLogger.e("md5 file %s failed:%s", file.getAbsolutePath(), e.getMessage());
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return result;
    }

}
