/*
 * Static helpers for files and paths: copying, deleting, splitting a path into name and extension,
 * creating folders and choosing an unused output name. Most take plain path strings and go
 * straight to java.io.File; the unique-name methods probe the disk by trying to open each
 * candidate, and createUniqueFileName reads its target folder from AppConfig.
 */
package app.media2;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import config.AppConfig;

/*
*文件操作类
 */
public class FileUtils {

    /**
     * Returns false when the source is missing or an IOException occurs; the target is created or
     * truncated by FileOutputStream and filled by one transferFrom call from position 0.
     */
    public static boolean copyFile(String sourceFilePath, String targetFilePath) {
        FileChannel inChannel = null;
        FileChannel outChannel= null;
        try{
            File sourceFile = new File(sourceFilePath);
            if(sourceFile.exists()==false)
                return false;
            File targetFile = new File(targetFilePath);

            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(targetFile).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            // The finally block still closes both channels after this return.
            return true;
        }catch(IOException ex){
            ex.printStackTrace();
        }
        finally {
            if(inChannel!=null){
                try{
                    inChannel.close();
                }catch(IOException ex){
                    ex.printStackTrace();
                }
            }
            if(outChannel!=null){
                try{
                    outChannel.close();
                }catch(IOException ex){
                    ex.printStackTrace();
                }
            }
        }

        return false;
    }

    public static boolean deleteFile(String filePath){
        File file = new File (filePath);
        return deleteFile(file);
    }

    /**
     * Result of File.delete: false for a missing file or a non-empty directory.
     */
    public static boolean deleteFile(File file){
        return (file.delete());
    }

    /**
     * Deletes every file beneath the directory, recursing into subfolders; the folders themselves,
     * this one included, are left in place.
     */
    public static void deleteDirectory(File file) {
        // 如果目录不存在
        if(file == null || !file.exists() || !file.isDirectory()) {
            return ;
        }
        File[] files = file.listFiles();
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteDirectory(f);
            }
        }
    }

    /**
     * A directory is returned as given; anything else, including a path that doesn't exist, yields
     * the absolute parent, so "a.mp3" gives the working directory.
     */
    public static String getParentPath(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return file.getPath();
        } else {
            return file.getAbsoluteFile().getParent() ;
        }
    }

    /**
     * 获取带扩展名的文件名，目录返回空字符串
     *
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        try {
            // A null path throws on trim and lands in the catch, giving "".
            File file = new File(filePath.trim());
            if (file.isDirectory()) {
                return "";
            } else {
                return file.getName();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    public static String getFileNameWithoutExtension(String filePath) {
        try {
            if(TextUtils.isEmpty(filePath)){
                return "";
            }
            File file = new File(filePath.trim());
            if (file.isDirectory()) {
                return "";
            }
            else{
                String filename = file.getName();
                // Cut at the last dot only when it isn't the first character: "song.live.mp3"
                // gives "song.live", while ".nomedia" stays whole.
                if (filename.lastIndexOf(".") > 0) {
                    filename = filename.substring(0, filename.lastIndexOf("."));
                }
                return filename;
            }
        }
        catch (Exception ex) {
        }
        return "";
    }

    public static String getFileExtension(String filePath) {
        File file = new File(filePath.trim());
        if (file.isDirectory()) {
            return "";
        }
        String filename = "";
        // Only a dot after the last slash counts: "/x/song.mp3" gives "mp3" and "/x.y/song" gives "".
        if (filePath.lastIndexOf(".") > Math.max(0, filePath.lastIndexOf("/"))) {
            filename = filePath.substring(filePath.lastIndexOf(".") + 1);
        }
        return filename;
    }

    /**
     * Same rule as getFileExtension but keeps the dot: "/x/song.mp3" gives ".mp3".
     */
    public static String getFileExtensionWithDot(String filePath) {
        File file = new File(filePath.trim());
        if (file.isDirectory()) {
            return "";
        }
        String filename = "";
        if (filePath.lastIndexOf(".") > Math.max(0, filePath.lastIndexOf("/"))) {
            filename = filePath.substring(filePath.lastIndexOf("."));
        }
        return filename;
    }

    /**
     * Works on a bare name with no folder or slash checks; a dot at index 0 doesn't count, so
     * ".mp3" gives "" and "a.b.mp3" gives "mp3".
     */
    public static String getSimpleExtension(String fileName) {
        String filename = "";
        if (fileName.lastIndexOf(".") > 0) {
            filename = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return filename;
    }

    /**
     * Creates the missing parent chain and then the folder named by filePath itself.
     */
    public static void ensureDirectoryExists(String filePath) {
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            file.mkdir();
        } else if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Builds a free path for an output file: the folder is AppConfig.preferredOutputDir when it
     * is, or can be made, a directory, otherwise AppConfig.outputDir, and ext is appended as
     * given, so it carries its own dot.
     */
    public static String createUniqueFileName(CharSequence fileName, String ext) {
        int i = 0;
        String name = null;
        String path = null;
        path = AppConfig.outputDir;
        String safeName = AppConfig.preferredOutputDir;
        File safeFolder = new File(safeName);
        if (!safeFolder.exists()) {
            safeFolder.mkdirs();
        }
        if (safeFolder.isDirectory()) {
            path = safeName;
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        name = "";
        // Keeps only letters and digits: "My Song!" with ".mp3" becomes MySong.mp3, then
        // MySong1.mp3, up to MySong99.mp3.
        for (int ii = 0; ii < fileName.length(); ii++) {
            if (Character.isLetterOrDigit(fileName.charAt(ii))) {
                name += fileName.charAt(ii);
            }
        }
        for (i = 0; i < 100; i++) {
            if (i > 0) {
                fileName = path + name + i + ext;
            } else {
                fileName = path + name + ext;
            }
            try {
                // 文件能打开说明已存在，尝试下一个序号
                new RandomAccessFile(new File((String) fileName),"r").close();
                continue;
            } catch (Exception ex) {

            }
            return (String) fileName;
        }
        // null once all 100 candidates exist.
        return null;
    }

    // 在指定的文件夹
    public static String createUniqueFileNameIn(String path, String fileName, String ext) {
        int i = 0;
        String name = null;
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        // Unlike createUniqueFileName, fileName is used unchanged and up to 10000 suffixes are
        // tried; any path that can't be opened for reading counts as free.
        for (i = 0; i < 10000; i++) {
            if (i > 0) {
                name = path + fileName + i + ext;
            } else {
                name = path + fileName + ext;
            }
            try {
                // 文件能打开说明已存在，尝试下一个序号
                new RandomAccessFile(new File(name),"r").close();
                continue;
            } catch (Exception ex) {

            }
            return name;
        }
        return null;
    }
}
