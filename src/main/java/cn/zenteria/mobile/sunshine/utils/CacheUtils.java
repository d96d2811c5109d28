/*
 * Static helpers for star-sign and Chinese-zodiac lookups, a JPEG image cache on external storage
 * and date reformatting. The cache methods first check that external storage is mounted, then
 * append the name straight onto AppConstants.cacheDirectory, creating that directory if it is
 * missing. saveBitmap writes to that path, isBitmapCached checks it and loadBitmap decodes it, so
 * the same name must be used for all three. clearImageCache hands the directory to emptyDirectory,
 * which works with deleteDirectory to remove nested folders.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cn.zenteria.mobile.sunshine.config.AppConstants;

/**
 * 缓存基本工具封装类，对图片缓存进行了基本的封装
 */
public final class CacheUtils {

    private static SimpleDateFormat dateFormat = null;

    /**
     * Thirteen two-character names, each starting at an even offset; 魔羯 appears at both ends so
     * that late December (offset 24) and early January (offset 0) both resolve to it.
     */
    static String zodiacSigns = ("魔羯水瓶双鱼牡羊" + "金牛双子巨蟹狮子处女" + "天秤天蝎射手魔羯");
    /**
     * Indexed by month - 1: the day from which that month's later sign applies.
     */
    static Integer[] cutoffDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * 根据月份和日期获取星座名称
     */
    public static String getConstellation(Integer month, Integer day) {
        // The base offset is month * 2, and a day before the cutoff steps back one sign; e.g.
        // month 3, day 10: 10 < cutoffDays[2] = 21, so zIndex = 4, giving 双鱼座, while day 25 gives
        // zIndex 6, 牡羊座. month must be 1 to 12 and neither argument may be null.
        int zIndex = month * 2 - (day < cutoffDays[month - 1] ? 2 : 0);
        return zodiacSigns.substring(zIndex, zIndex + 2) + "座";
    }

    /**
     * 根据生日获取属相，返回属相字符串
     *
     * @param date 生日日期
     */
    public static String getChineseZodiac(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            // Only the calendar year is used, moving one animal per year in a 12-year cycle; a
            // remainder of 5 gives 鼠 and 6 gives 牛. A null date skips the switch and returns null.
            switch ((calendar.get(Calendar.YEAR) + 1) % 12) {
                case 0:
                    return "羊";
                case 1:
                    return "猴";
                case 2:
                    return "鸡";
                case 3:
                    return "狗";
                case 4:
                    return "猪";
                case 5:
                    return "鼠";
                case 6:
                    return "牛";
                case 7:
                    return "虎";
                case 8:
                    return "兔";
                case 9:
                    return "龙";
                case 10:
                    return "蛇";
                case 11:
                    return "马";
                default:
            }
        }
        return null;
    }

    /**
     * 清除图片缓存
     */
    public static void clearImageCache() {
        // SD卡不可用或此路径不存在，直接返回，否则清除所有文件
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !(new File(AppConstants.cacheDirectory).exists()))
            return;
        // Deletes everything below the cache directory but keeps the directory itself.
        emptyDirectory(AppConstants.cacheDirectory);
    }

    /**
     * 缓存Bitmap对象到内存卡上
     *
     * @param fileName 文件名称
     * @param bitmap        需要保存的图片
     */
    public static void saveBitmap(String fileName, Bitmap bitmap) {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // 创建路径目录和文件
            File file = new File(AppConstants.cacheDirectory);
            // The file name is concatenated onto cacheDirectory with no separator added.
            File picFile = new File(AppConstants.cacheDirectory
                    + fileName);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!picFile.exists()) {
                try {
                    picFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 保存文件
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(picFile);
                // Always written as JPEG at quality 80, whatever the name's extension, and an
                // existing file is overwritten; IO errors are only printed, so the caller cannot
                // tell whether the save worked.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否有bitmap的缓存
     *
     * @param picName 图片名称
     */
    public static boolean isBitmapCached(String picName) {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // 创建路径目录和文件
            File file = new File(AppConstants.cacheDirectory);
            File picFile = new File(AppConstants.cacheDirectory
                    + picName);
            // Checking for a cached image also creates the cache directory when storage is
            // mounted.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (picFile.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从缓存中读取Bitmap对象
     *
     * @param picName 图片文件名称
     */
    public static Bitmap loadBitmap(String picName) {
        // Stays null when storage is not mounted, the file is missing or BitmapFactory cannot
        // decode it.
        Bitmap bitmap = null;
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // 创建路径目录和文件
            File file = new File(AppConstants.cacheDirectory);
            File picFile = new File(AppConstants.cacheDirectory
                    + picName);
            if (!file.exists()) {
                file.mkdirs();
            }
            if (picFile.exists()) {
                bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath());
            }
        }
        return bitmap;
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to the display form, e.g. "2014-03-05 10:20:30" becomes
     * "2014年-03月-05日". A string that does not match that pattern is returned as it is.
     */
    public static String formatDate(String dateString) {
        String dateStr;
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy年-MM月-dd日");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // A parse failure is only printed and leaves date null.
            date = sdfDate.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateStr = date == null ? dateString : outFormat.format(date);
        return dateStr;
    }

    /**
     * 删除指定的文件夹
     *
     * @param filePathAndName 指定文件夹路径
     */
    private static void deleteDirectory(String filePathAndName) {
        try {
            // The directory is emptied first because File.delete removes a directory only when it
            // has no entries.
            emptyDirectory(filePathAndName);
            String filePath = (filePathAndName);
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空文件夹
     *
     * @param path 文件夹路径
     */
    private static void emptyDirectory(String path) {
        String[] filelist;
        File tempFile = new File(path);
        if (tempFile.exists() && tempFile.isDirectory()) { // 判断路径是否存在或者是否为文件夹
            filelist = tempFile.list();
            for (int i = 0; i < filelist.length; i++) { // 循环遍历
                File file;
                // Top-level entries get a separator only when path lacks one, while the recursive
                // calls below always join with "/".
                if (path.endsWith(File.separator))
                    file = new File(path + filelist[i]);
                else
                    file = new File(path + File.separator + filelist[i]);
                // Plain files are deleted directly; subdirectories are emptied recursively and
                // then deleted, so the whole tree under path goes while path itself remains.
                if (file.isFile() && file != null) {
                    file.delete();
                }
                if (file.isDirectory() && file != null) {
                    emptyDirectory(path + "/" + filelist[i].toString());//得到文件夹下面的文件夹
                    deleteDirectory(path + "/" + filelist[i].toString());//删除指定的文件夹
                }
            }
        }
    }
}
