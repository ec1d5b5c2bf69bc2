/*
 * Holds static helpers with no shared state: string null and number checks, null-tolerant
 * conversions, private file read, write and delete through an Activity, network and Wi-Fi queries,
 * image scaling and JPEG recompression, a URL-shape test and relative-time labels in Chinese.
 * getimage first scales a file by sampling and then hands the decoded bitmap to compressImage. The
 * two getAboveTime overloads share one unit ladder and differ only in how the time gap is
 * obtained.
 */
package com.ixmerex.work.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public final class CommonUtils {

    /**
     * The constructor is private and empty, so this final class cannot be instantiated and is used
     * only through its static methods.
     */
    private CommonUtils() {

    }

    /**
     * @方法说明：判断是否为null
     * @param obj
     * @return boolean
     */
    public static boolean isNull(final Object obj) {
        // Returns true for null, for text that is empty after trimming, and for the word null with
        // surrounding spaces, e.g. "  null ". The check is case-sensitive, so "NULL" gives false.
        // Any object works because its toString text is tested.
        return obj == null || obj.toString().trim().length() == 0
                || obj.toString().trim().equals("null");
    }

    /**
     * @方法说明：判断是否为非负数字
     */
    public static Boolean isStrNum(final String strings) {
        if (strings == null || "".equals(strings)) {
            return false;
        }
        // The whole string must be one or more digits with an optional dot followed by at least
        // one digit. "12" and "3.50" pass, while "-1", ".5", "1." and " 7" fail. The pattern is
        // compiled again on every call.
        final String patternString = "^\\d+(\\.\\d+)?$";
        final Pattern pattern = Pattern.compile(patternString);
        final Matcher matcher = pattern.matcher(strings);
        return matcher.matches();
    }

    public static String convertStr(final Object obj) {
        // Keeps null as null, and any other object becomes its toString text.
        if (obj == null) {
            return null;
        }
        return obj.toString();
    }

    public static String convertStr2(final Object obj) {
        // Unlike convertStr, null becomes an empty string, so the result can be concatenated or
        // shown without a null check.
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    public static Integer convertInt(final Object obj) {
        if (obj == null) {
            // Null and the exact empty string both give 0. Anything else must parse as a base-10
            // int, or Integer.parseInt throws NumberFormatException, e.g. for " 5", "1.5" or
            // "3000000000".
            return 0;
        } else if (obj.toString().equals("")) {
            return 0;
        } else {
            return Integer.parseInt(obj.toString());
        }
    }

    public static Long convertLong(final Object obj) {
        if (obj == null) {
            // Follows the same rules as convertInt with long range, so "3000000000" parses here
            // but "1.5" still throws.
            return 0L;
        } else if (obj.toString().equals("")) {
            return 0L;
        } else {
            return Long.parseLong(obj.toString());
        }
    }

    /**
     * 读取内部存储文件
     *
     * @param fileName 文件名
     * @return 文件内容，读取失败时为null
     */
    public static String readFileData(final String fileName,
                                      final Activity activity) {
        // Any failure, a missing file included, ends in null, so callers must check the result
        // before use.
        String result = null;
        try {
            final FileInputStream fin = activity.openFileInput(fileName);
            // The buffer is sized from available(), one read call fills it from the stream, and
            // the bytes are then decoded as UTF-8.
            int length = fin.available();
            final byte[] buffer = new byte[length];
            fin.read(buffer);
            result = EncodingUtils.getString(buffer,
                    "UTF-8");
            fin.close();
        } catch (final Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * 写入内部存储文件
     *
     * @param fileName 文件名
     */
    public static void putPrivateFile(final String fileName,
                                      final String fileContent, final Activity activity) {
        FileOutputStream fos = null;
        try {
            activity.deleteFile("");
            // MODE_PRIVATE replaces any existing file of this name in the app's private storage.
            // String.getBytes() encodes the text with the platform default charset.
            fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(fileContent.getBytes());
        } catch (final Exception e) {
        } finally {
            // The close runs whether or not the write failed. Errors from both the write and the
            // close are swallowed, so the caller gets no sign of failure.
            if (fos != null) {
                try {
                    fos.close();
                } catch (final IOException e) {
                }
            }
        }

    }

    /**
     * @param fileName 删除文件
     */
    public static void deletePrivateFile(final String fileName,
                                         final Activity activity) {
        // The boolean result of deleteFile is dropped, so deleting a missing file passes silently.
        activity.deleteFile(fileName);
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     */
    public static boolean isNetworkAvailable(final Context context) {
        // Needs the network-state permission. When there is no active network, as in airplane
        // mode, the info is null and the result is false; otherwise it is the info's isAvailable
        // flag.
        final ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null) {
            return false;
        } else {
            return network.isAvailable();
        }
    }

    /**
     * 获取手机的mac地址
     */
    public static String getMacAddr(final Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // The address is read from the current Wi-Fi connection info.
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 图片大小压缩
     */
    public static Bitmap compressImage(final Bitmap image) {
        // The first encoding at quality 100 only measures the size. An image already at or under
        // 100 KB skips the loop and is returned as a fresh decode of that JPEG.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int quality = 100;
        // The size check uses integer kilobytes, so output up to 102,399 bytes counts as 100 and
        // ends the loop. Each pass encodes at the current quality and then lowers it by 10; after
        // the pass at quality 0 the loop ends even if the output is still larger.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即让下一个图片的大小覆盖baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 这里压缩quality%，把压缩后的数据存放到baos中
            quality -= 10;
        }
        // The result is a new Bitmap decoded from the last JPEG bytes, so any transparency is
        // lost, since JPEG has none. The input bitmap is not recycled here.
        final ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray()); // 把压缩后的数据baos存放到ByteArrayInputStream中；
        return BitmapFactory.decodeStream(isBm, null, null); // 把ByteArrayInputStream数据生成图片
    }

    /**
     * 对图片进行压缩返回处理过后的bitmap
     */
    public static Bitmap getimage(final String pathName, final float reqWidth, final float reqHeight) throws IOException {
        final BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 不显示图片仅获取图片的宽高，必须设置
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels. The flag is cleared before the real decode.
        BitmapFactory.decodeFile(pathName, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 计算缩放比
        int sampleSize = 1;
        // Only the longer side is compared with its limit: a 4000x3000 photo with reqWidth 800
        // gives 4000/800 = 5. A square image matches neither branch and keeps sample size 1,
        // whatever its size.
        if (w > h && w > reqWidth) {// 如果宽度大的话根据宽度固定缩放
            sampleSize = (int) (newOpts.outWidth / reqWidth);
        } else if (w < h && h > reqHeight) {// 如果高度高的话根据高度固定缩放
            sampleSize = (int) (newOpts.outHeight / reqHeight);
        }
        // A negative limit makes the ratio negative, and this resets it to 1 so the decoder always
        // gets a positive sample size.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        // The decoder rounds this value down to a power of two, so a ratio of 5 samples every
        // fourth pixel.
        newOpts.inSampleSize = sampleSize;// 设置采样率
        final Bitmap decoded = BitmapFactory.decodeFile(pathName, newOpts);
        // A missing file, or one that is no image, decodes to null and is reported as an IOException.
        if (decoded == null) {
            throw new IOException("cannot decode " + pathName);
        }
        // Scaling by sample size comes first, then compressImage lowers the JPEG quality, so the
        // returned bitmap has had both steps applied.
        return compressImage(decoded);
    }

    /**
     * 将Drawable 转成bitmap 对象
     */
    public static Bitmap drawableToBitmap(final Drawable drawable) {
        // A drawable with no intrinsic size reports -1 here, and createBitmap then throws
        // IllegalArgumentException.
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();
        // Drawables that are not opaque get ARGB_8888 to keep transparency. Opaque ones use
        // RGB_565, at 2 bytes per pixel instead of 4.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, drawable
                .getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the bitmap size makes draw fill the whole canvas. This also
        // changes the drawable's own bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isHomepage(final String str) {
        final String regex = "http://(([a-zA-Z0-9]|-){1,}\\.){1,}[a-zA-Z0-9]{1,}-*";
        final Pattern p = Pattern.compile(regex);
        final Matcher matcher = p.matcher(str);
        return matcher.matches();


    }


    /*
     * 计算给定时间距现在的时间描述，如“3天前”
     */
    @SuppressLint("SimpleDateFormat")
    public static String getAboveTime(final String mTime, final String regex) {
        // The exception is swallowed, so when mTime does not parse with the pattern given in
        // regex, the result stays this empty string.
        String mDateSpaceString = "";
        try {
            final Date now = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat(regex);
            final Date date = sdf.parse(mTime);

            // This is the number of seconds from the parsed time to now. A future time gives a
            // negative value, every unit count is then zero or less, and the label falls through
            // to 刚刚.
            final long diff = (now.getTime() - date.getTime()) / 1000;// 时间差，单位为秒

            // Years count as 365 days and months as 30, every count is rounded down, and each
            // product of seconds fits in an int.
            final long years = diff / (60 * 60 * 24 * 365);
            final long months = diff / (60 * 60 * 24 * 30);
            final long days = diff / (60 * 60 * 24);
            final long hours = diff / (60 * 60);
            final long minutes = diff / 60;

            // Units are tried from the largest down, so only the biggest non-zero one is shown.
            // For example, 40 days is 3,456,000 s, which gives months = 1 and so 1月前, while 59 s
            // gives 刚刚.
            if (years > 0) {
                mDateSpaceString = years + "年前";
            } else if (months > 0) {
                mDateSpaceString = months + "月前";
            } else if (days > 0) {
                mDateSpaceString = days + "天前";
            } else if (hours > 0) {
                mDateSpaceString = hours + "小时前";
            } else if (minutes > 0) {
                mDateSpaceString = minutes + "分钟前";
            } else {
                mDateSpaceString = "刚刚";
            }
        } catch (final Exception e) {

        }
        return mDateSpaceString;
    }

    /*
     * 将毫秒时间差转换为时间描述，如“3天前”
     */
    @SuppressLint("SimpleDateFormat")
    public static String getAboveTime(long diff) {
        String mDateSpaceString = "";
        // The input is in milliseconds, and integer division drops the remainder: 90,000 ms
        // becomes 90 s, then minutes = 1, giving 1分钟前.
        diff/=1000;//把时间误差转换为秒级别

        // Uses the same 365-day year and 30-day month ladder as the string overload, negative gaps
        // included, without any parsing.
        final long years = diff / (365 * 24 * 60 * 60);
        final long months = diff / (30 * 24 * 60 * 60);
        final long days = diff / (24 * 60 * 60);
        final long hours = diff / (60 * 60);
        final long minutes = diff / (60);

        if (years > 0) {
            mDateSpaceString = years + "年前";
        } else if (months > 0) {
            mDateSpaceString = months + "月前";
        } else if (days > 0) {
            mDateSpaceString = days + "天前";
        } else if (hours > 0) {
            mDateSpaceString = hours + "小时前";
        } else if (minutes > 0) {
            mDateSpaceString = minutes + "分钟前";
        } else {
            mDateSpaceString = "刚刚";
        }
        return mDateSpaceString;
    }
}
