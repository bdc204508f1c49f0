/*
 * Static helpers for an Android app that talks to devices over instant messaging. Four of them
 * build protobuf messages with a filled-in head and pass them to NettyImManager. Others read and
 * write device, cluster, media and status records through LitePal, probe image streams with Glide
 * header parsers, measure screen areas, zip and write files, resolve generic types by reflection,
 * parse animation XML, and build TLS key and trust managers. The class keeps three lazily created
 * static fields that every caller shares: the Application (set by initApp or found by getApp), a
 * TextPaint, and the video proxy cache server.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;

import app.files.sort.FileNameComparator;
import app.util2.SpUtils;
import app.rx.action.ActionConsumer;
import app.rx.action.holder.ActionHolder;
import app.rx.observer.ErrorConsumer;
import app.util.log.LogUtil;
import im.netty.NettyImManager;
import app.core.im.client.ui.activity.holder.ActivityHolder;
import app.seltemex.image.net.ImageRequestManager;
import app.log.Logger2;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.request.target.Target;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.MediaDb;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.MessageProtobuf;
import com.google.protobuf.ByteString;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.litepal.LitePal;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonUtils {
    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe. The
     * result is the current time in 24-hour hours and minutes, such as "09:05".
     */
    public static String formatCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
    /**
     * Builds a message that has only a head and no body, then hands it to NettyImManager for
     * sending. The message id is the current time in milliseconds as text, so two calls made in
     * the same millisecond get the same id.
     */
    public static void sendMessage(int msgType, int msgContentType, long toId,long fromId,int operateType)
    {
        MessageProtobuf.Msg.Builder builder=MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headbuilder=MessageProtobuf.Head.newBuilder();
        headbuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headbuilder.setMsgType(msgType);
        headbuilder.setMsgContentType(msgContentType);
        // A fromId of zero or below is replaced by the user id stored in preferences, or by -1 if
        // none is stored. Positive ids are sent as given.
        if(fromId>0)
            headbuilder.setFromId(fromId);
        else
            headbuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID",-1));
        headbuilder.setToId(toId);
        headbuilder.setToOperateType(operateType);
        headbuilder.setTimeStamp(System.currentTimeMillis());
        headbuilder.setStatusReport(0);
        headbuilder.setVersion(200000);
        // Here the extend field is always set to an empty string. sendMessageWithExtend sets it
        // only when a value is passed.
        String extend="";
        headbuilder.setExtend(extend);
        // The two-letter language code of the device locale, for example "en", tells the receiver
        // which language the sender uses.
        String language= Locale.getDefault().getLanguage();
        headbuilder.setLanguage(language);
        builder.setHead(headbuilder);
        MessageProtobuf.Msg msg=builder.build();
        NettyImManager.getInstance().sendMessage(msg);
    }
    /**
     * Resolves the drawable against the application's resources, so any activity theme is not
     * applied.
     */
    public static Drawable getDrawableById(int id) {
        return getBaseResources().getDrawable(id);
    }
    /**
     * A thin wrapper that fixes operateType at 1.
     */
    public static void sendDefaultMessage(int msgType, int msgContentType, long toId, long fromId) {
        sendMessage(msgType, msgContentType, toId, fromId, 1);
    }
    /**
     * Same head as sendMessage, except that extend comes from the caller.
     */
    public static void sendMessageWithExtend(int msgType, int msgContentType, long toId,long fromId,int operateType,String extend)
    {
        MessageProtobuf.Msg.Builder builder=MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headbuilder=MessageProtobuf.Head.newBuilder();
        headbuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headbuilder.setMsgType(msgType);
        headbuilder.setMsgContentType(msgContentType);
        if(fromId>0)
            headbuilder.setFromId(fromId);
        else
            headbuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID",-1));
        headbuilder.setToId(toId);
        headbuilder.setToOperateType(operateType);
        headbuilder.setTimeStamp(System.currentTimeMillis());
        headbuilder.setStatusReport(0);
        // A null or empty extend leaves the field unset, so the receiver sees the protobuf default
        // for it.
        if(!TextUtils.isEmpty(extend))
            headbuilder.setExtend(extend);
        headbuilder.setVersion(200000);
        String language= Locale.getDefault().getLanguage();
        headbuilder.setLanguage(language);
        builder.setHead(headbuilder);
        MessageProtobuf.Msg msg=builder.build();
        NettyImManager.getInstance().sendMessage(msg);
    }
    /**
     * Inflates the library's toast layout, puts the text into its message view, and shows it for
     * the short duration near the bottom, raised 100 pixels.
     */
    public static void showToast(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(com.belroria.library.R.layout.toast_text_layout, null);
        TextView textview = (TextView) view.findViewById(com.belroria.library.R.id.tv_message);
        textview.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * When the file does not exist, its parent directories and an empty file are created first. An
     * existing file is deleted, and the FileOutputStream then creates it again with only the new
     * bytes. Exceptions are printed and swallowed, so the returned File does not show whether the
     * write worked; callers that need to know must check the file themselves.
     */
    public static File writeBytesToFile(byte[] bytes, String outputFileName) {
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file=new File(outputFileName);
            if(!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            else
            {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(outputFileName);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and also closes the FileOutputStream it
            // wraps.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Sends a message with a body and a fixed operateType of 1.
     */
    public static void sendMessageWithBody(int msgType, int msgContentType, ByteString body,long toId,long fromId)
    {
        sendMessageWithBodyAndOp(msgType,msgContentType,body,toId,fromId,1);
    }
    /**
     * Unlike sendMessage, only a fromId of exactly -1 is replaced by the stored user id; 0 and
     * other negative values are sent as they are. The extend field is never set on this path.
     */
    public static void sendMessageWithBodyAndOp(int msgType, int msgContentType, ByteString body,long toId,long fromId,int operateType)
    {
        MessageProtobuf.Msg.Builder builder=MessageProtobuf.Msg.newBuilder();
        MessageProtobuf.Head.Builder headbuilder=MessageProtobuf.Head.newBuilder();
        headbuilder.setMsgId(String.valueOf(System.currentTimeMillis()));
        headbuilder.setMsgType(msgType);
        headbuilder.setMsgContentType(msgContentType);
        if(fromId==-1)
            headbuilder.setFromId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID",-1));
        else
            headbuilder.setFromId(fromId);
        headbuilder.setToId(toId);
        headbuilder.setTimeStamp(System.currentTimeMillis());
        headbuilder.setStatusReport(0);
        headbuilder.setToOperateType(operateType);
        headbuilder.setVersion(200000);
        String language= Locale.getDefault().getLanguage();
        headbuilder.setLanguage(language);
        builder.setHead(headbuilder);
        // The body is the only part that sets these messages apart from the head-only messages
        // sent by sendMessage.
        builder.setBody(body);
        MessageProtobuf.Msg msg=builder.build();
        NettyImManager.getInstance().sendMessage(msg);
    }
    /**
     * duration is in milliseconds and sub-second parts are dropped. For example, 3,725,000 ms is
     * 3725 s, which gives hour 1, min 2, sec 5 and the text "1:02:05". 65,000 ms gives "01:05".
     * Minutes are taken modulo 60 so that hours are counted only in the hour field.
     */
    public static String formatDuration(int duration) {
        String formatStr = "";
        int second = duration / 1000;
        int sec = second % 60;
        int min = ((second / 60) % 60);
        int hour = second / 3600;
        if (hour > 0) {
            formatStr = String.format(Locale.getDefault(), "%d:%02d:%02d", hour, min, sec);
        } else {
            formatStr = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        }
        return formatStr;
    }

    /**
     * Lists the directory through the given filter, sorts by FileNameComparator, and then drops
     * regular files by size. With sizeLowerLimit true only files of at least sizeLimit bytes stay;
     * with false only files of at most sizeLimit bytes stay. Directories are never dropped, and a
     * missing or unreadable directory gives an empty list. Example: with sizeLimit 1024 and
     * sizeLowerLimit true, a 500-byte file is removed and a 2048-byte file is kept.
     */
    public static List<File> listFilesFiltered(String dirPath, FileFilter filter, boolean sizeLowerLimit, long sizeLimit) {
        File file = new File(dirPath);
        File[] files = file.listFiles(filter);
        List<File> fileList = new ArrayList<>();
        if (files == null) {
            fileList = new ArrayList<>();
        } else {
            fileList = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                fileList.add(files[i]);
            }
            Collections.sort(fileList, new FileNameComparator());
        }
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would cause inside a for-each loop.
        Iterator<File> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            File f = iterator.next();
            boolean isFile = f.isFile();
            if (isFile) {
                long length;
                // A file that disappears after listing gets length -1. The lower-limit mode then
                // removes it, while the upper-limit mode keeps it whenever sizeLimit is -1 or
                // more.
                if (f.exists() && f.isFile()) {
                    length = f.length();
                } else {
                    length = -1L;
                }
                if (sizeLowerLimit) {
                    if (length < sizeLimit) {
                        iterator.remove();
                    }
                } else {
                    if (length > sizeLimit) {
                        iterator.remove();
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * For a ParameterizedType the argument at index is returned as declared, which may itself be
     * generic; for example List<String> with index 0 gives String. A TypeVariable is resolved
     * through its first bound by resolveType. Any other type comes back unchanged. An index past
     * the argument count throws ArrayIndexOutOfBoundsException.
     */
    public static Type getTypeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[index];
        } else if (type instanceof TypeVariable) {
            return resolveType(((TypeVariable) type).getBounds()[0], 0);
        }
        return type;
    }

    /**
     * Only the exact values Gravity.CENTER and Gravity.BOTTOM are matched. A combined gravity such
     * as BOTTOM | CENTER_HORIZONTAL gives -1, so callers must handle -1 as "no animation".
     */
    public static int getAnimationRes(int gravity, boolean enter) {
        switch (gravity) {
            case Gravity.CENTER:
                return enter ? R.anim.fade_in_center : R.anim.fade_out_center;
            case Gravity.BOTTOM:
                return enter ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return -1;
    }

    /**
     * LitePal's saveOrUpdate updates the rows whose FanID matches, or inserts a new row if none
     * match. The boolean result becomes 1 or 0.
     */
    public static int saveBoxRatio(BoxRatioDb boxRatioDb) {
        boolean ret = boxRatioDb.saveOrUpdate("FanID = ?",boxRatioDb.getFanID());
        return ret?1:0;
    }
    /**
     * Same upsert as saveBoxRatio, keyed on LanID.
     */
    public static int saveLanCluster(LanClusterDb lanClusterDb) {
        boolean ret = lanClusterDb.saveOrUpdate("LanID = ?",lanClusterDb.getLanID());
        return ret?1:0;
    }
    /**
     * Each parser reads from the start of the same stream, in list order, and the first result
     * that is not UNKNOWN wins, so the order of the list sets the priority. A stream without mark
     * support is wrapped in Glide's pooled buffered stream so that it can be rewound.
     */
    @NonNull
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> parsers,
                                                           @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The mark limit allows up to 5,242,880 bytes to be read before reset without losing the
        // mark. Any parser that reads further makes reset fail.
        is.mark(5242880);

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Resetting in finally rewinds the stream even when a parser throws, before the
                // exception goes on to the caller.
                is.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Compares the size the app may use with the real display size. If the two differ, the method
     * takes the system navigation_bar_height dimension as the height of the reserved area;
     * otherwise it returns 0. If the system has no such dimension, the lookup with id 0 throws
     * Resources.NotFoundException.
     */
    public static int getNavigationBarHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        boolean hasNav = (realSize.x != size.x) || (realSize.y != size.y);
        if (!hasNav) return 0;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    /**
     * Looks up existing rows by deviceSn. If none exist, the record is inserted and 1 or 0 is
     * returned. Otherwise the first match is overwritten with this record's values, and LitePal's
     * count of updated rows is returned. A null record gives 0.
     */
    public static int saveNetDeviceStatuInfo(NetDeviceStatuInfoDb statuInfoDb) {
        if(statuInfoDb==null)
            return 0;
        Logger2.d("updateNetDeviceStatuInfoDb", statuInfoDb.toString());
        List<NetDeviceStatuInfoDb> infolist = LitePal.where("deviceSn = ? ", statuInfoDb.getDeviceSn()).find(NetDeviceStatuInfoDb.class);
        if(infolist==null||infolist.size()==0) {
            boolean ret = statuInfoDb.save();
            return ret?1:0;
        }
        else
        {
            return statuInfoDb.update(infolist.get(0).getId());
        }
    }

    /**
     * Uses the same mark, try and reset loop as getImageType, but asks each parser for the EXIF
     * orientation and returns the first known one.
     */
    public static int getImageOrientation(@NonNull List<ImageHeaderParser> parsers,
                                          @Nullable InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);

        //noinspection ForLoopReplaceableByForEach
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                // The array pool is passed on so that parsers can borrow their read buffers from
                // it instead of allocating new ones.
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return orientation;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * The cast works only when the Glide setup returns ImageRequestManager from Glide.with;
     * otherwise it throws ClassCastException.
     */
    @NonNull
    public static ImageRequestManager getComponent(@NonNull Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }
    /**
     * Created on the first call with anti-aliasing and bitmap filtering turned on. Every caller
     * shares the one instance, so a change that one caller makes to it is seen by the others.
     */
    public static TextPaint getTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            textPaint.setStrokeWidth(3.5f);
        }
        return textPaint;
    }

    /**
     * Walks zipDir depth-first and writes each regular file as an entry named by its path with the
     * first removePathLength characters removed. Directories produce no entry of their own, so
     * empty ones are not stored. Example: for /sdcard/logs/a.txt with removePathLength 8, the
     * length of "/sdcard/", the entry is "logs/a.txt". zipDir must be a readable directory,
     * because listFiles returns null otherwise. The caller opens and closes zos.
     */
    public static void zipDirectory(ZipOutputStream zos, File zipDir, int removePathLength) throws IOException {
        //循环遍历所有文件
        for (File file : zipDir.listFiles()) {
            if (!file.isDirectory()) {
                //byte[]数组是一个缓冲区，每次从文件中读取数据后，都会写到这个缓冲区，然后再通过输出流写到zip文件中
                byte[] buffer = new byte[2048];
                int length;
                //取得基于上级目录的相对路径作为ZipEntry的name
                //sPath:要压缩的文件路径   removePathLength:要压缩的目录上级路径的长度
                String sPath = file.getPath();
                String sEntryName = sPath.substring(removePathLength);
                FileInputStream fis = new FileInputStream(sPath);
                BufferedInputStream bis = new BufferedInputStream(fis, 2048);
                try {
                    //这里设置的ZipEntry的name是sEntryName。
                    ZipEntry entry = new ZipEntry(sEntryName);
                    // putNextEntry also closes the previous entry, so each entry is closed before
                    // the next one starts.
                    zos.putNextEntry(entry);
                    //读取文件中的内容到缓冲区，再通过输出流写到zip文件中去
                    while ((length = bis.read(buffer, 0, 2048)) != -1) {
                        zos.write(buffer, 0, length);
                    }
                } finally {
                    // Closing the buffered stream also closes the FileInputStream under it, even
                    // when writing to the zip fails.
                    bis.close();
                }
            } else   //如果是一个目录，递归调用
            {
                zipDirectory(zos, file, removePathLength);
            }
        }
    }

    /**
     * A null application is only logged and leaves the stored app unchanged.
     */
    public static void initApp(Application application) {
        if (application == null) {
            Log.e("Utils", "app is null.");
            return;
        }
        // On the first call the application is stored, lifecycle callbacks are registered, and the
        // preload tasks run on a pool thread. A different application later moves the callbacks
        // from the old instance to the new one (Utils.init), but the preload tasks do not
        // run again. Passing the same instance again changes nothing.
        if (CommonUtils.app == null) {
            CommonUtils.app = application;
            // Utils.init registers utilcode's lifecycle callbacks and runs its preload on a pool thread.
            Utils.init(application);
        } else if (!CommonUtils.app.equals(application)) {
            CommonUtils.app = application;
            Utils.init(application);
        }
    }

    /**
     * Returns the stored Application. Failing that, it asks
     * ActivityThread.currentActivityThread().getApplication() through reflection and stores the
     * result with initApp. requireNonNull throws NullPointerException with "reflect failed." if
     * the app is still null. The process-name lookup that follows is used only for the success log
     * line.
     */
    public static Application getApp() {
        if (app != null) {
            return app;
        }
        Application application = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Object result = activityThreadClass.getMethod("getApplication").invoke(activityThread);
            if (result != null) {
                application = (Application) result;
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        initApp(application);
        Objects.requireNonNull(app, "reflect failed.");

        // process name: /proc cmdline first, then ActivityManager, then reflection
        String processName;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // /proc/<pid>/cmdline holds arguments separated and ended by NUL characters. trim
            // strips every character up to U+0020, NUL included, from the ends.
            processName = reader.readLine().trim();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        if (TextUtils.isEmpty(processName)) {
            String name = "";
            try {
                // app is already set at this point, so getApp returns at once instead of
                // reflecting again.
                ActivityManager am = (ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                    if (processes != null && processes.size() != 0) {
                        int myPid = android.os.Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo info : processes) {
                            if (info.pid == myPid && info.processName != null) {
                                name = info.processName;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            processName = name;
            if (TextUtils.isEmpty(processName)) {
                String reflectedName = "";
                // Any reflection failure here is caught and leaves the name empty, which only
                // changes the log text.
                try {
                    Application current = getApp();
                    Field loadedApkField = current.getClass().getField("mLoadedApk");
                    loadedApkField.setAccessible(true);
                    Object loadedApk = loadedApkField.get(current);
                    Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
                    activityThreadField.setAccessible(true);
                    Object activityThread = activityThreadField.get(loadedApk);
                    reflectedName = (String) activityThread.getClass().getDeclaredMethod("getProcessName").invoke(activityThread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                processName = reflectedName;
            }
        }
        Log.i("Utils", processName + " reflect app success.");
        return app;
    }

    /**
     * Both resource getters return BaseApplication's resources and are interchangeable.
     */
    public static Resources getAppResources() {
        return BaseApplication.getInstance().getResources();
    }
    public static Resources getBaseResources() {
        return BaseApplication.getInstance().getResources();
    }
    /**
     * With isContainNav true, the width from the display metrics is increased by
     * getNavigationBarHeight, which is 0 when no area is reserved. For example, 1080 px plus a 126
     * px bar gives 1206.
     */
    public static int getScreenWidth(Context context, boolean isContainNav) {
        int width = 0;
        if (isContainNav) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            int navigationBarHeight = getNavigationBarHeight(context);
            width += navigationBarHeight;

        } else {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    /**
     * Reads the width through WindowManager's default display, rather than the resources' metrics
     * as getScreenWidth does.
     */
    public static int getDisplayWidth(Context context) {
        int width = 0;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;

        return width;

    }
    /**
     * Returns a new list in iteration order without the null elements. The input collection is not
     * changed, and the list's capacity is sized to the input so it never has to grow.
     */
    @NonNull
    public static <T> List<T> filterNonNull(@NonNull Collection<T> collection) {
        List<T> result = new ArrayList<>(collection.size());
        for (T element : collection) {
            if (element != null) {
                result.add(element);
            }
        }
        return result;
    }
    /**
     * Returns 0 when the system defines no status_bar_height dimension.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public static String getString2(int resId) {
        return getBaseResources().getString(resId);
    }

    /**
     * String.format without a Locale uses the default format locale, so digits can come out in a
     * local script.
     */
    public static String formatInt(String formatStr, int intData) {
        return String.format(formatStr, intData);
    }

    public static String getFormattedString(int resId, Object... args) {

        return getBaseResources().getString(resId, args);
    }
    /**
     * Width, height, radius and font size are given in dp and converted to pixels. The method
     * fills a rounded rectangle with the color resource and draws white text centered on it, then
     * wraps the bitmap as a drawable.
     */
    public static Drawable createTextDrawable(Context context, int width, int height, int radius,
                                              String text, int fontSize, @ColorRes int color) {

        width = CommonUtils.dpToPx(context, width);
        height = CommonUtils.dpToPx(context, height);
        radius = CommonUtils.dpToPx(context, radius);

        Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        RectF targetRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(context.getResources().getColor(color));

        RectF chatRect = new RectF(0, 0, targetRect.width(), targetRect.height());
        canvas.drawRoundRect(chatRect, (float) radius, (float) radius, bgPaint);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setTextSize(CommonUtils.dpToPx(context, fontSize));
        bgPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = bgPaint.getFontMetricsInt();
        // Centers the text vertically from the font metrics. For a 40 px box with fm.top -30 and
        // fm.bottom 8, the baseline is (40 + 0 - 8 + 30) / 2 = 31.
        float baseline = (targetRect.bottom + targetRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(text, targetRect.centerX(), baseline, bgPaint);
        BitmapDrawable drawable = new BitmapDrawable(bg);
        return drawable;
    }

    /**
     * Unwraps ContextWrapper layers one at a time until it finds an Activity. An Application or
     * Service context ends at a base context that is not a wrapper, and then the method returns
     * null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5, which truncates to 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the first row with this FanID, or null when there is none.
     */
    public static BoxRatioDb findBoxRatio(String fanID) {
        List<BoxRatioDb> ratiodblist = LitePal.where("FanID = ? ", fanID).find(BoxRatioDb.class);
        if(ratiodblist==null||ratiodblist.size()==0)
            return null;
        return ratiodblist.get(0);
    }
    public static LanClusterDb findLanCluster(String lanID) {
        List<LanClusterDb> lanclutserlist = LitePal.where("LanID = ? ", lanID).find(LanClusterDb.class);
        if(lanclutserlist==null||lanclutserlist.size()==0)
            return null;
        return lanclutserlist.get(0);
    }
    /**
     * Returns 1 if any status row exists for the serial number, whatever that row holds. An empty
     * serial number or no row gives 0.
     */
    public static int isDeviceOnline(String deviceSn)
    {
        if(TextUtils.isEmpty(deviceSn))
            return 0;
        Logger2.d("findDeviceIsOnline",deviceSn);
        List<NetDeviceStatuInfoDb> statuinfolist = LitePal.where("deviceSn = ? ", deviceSn).find(NetDeviceStatuInfoDb.class);
        if(statuinfolist==null||statuinfolist.size()==0)
            return 0;
        return 1;
    }

    /**
     * The lanID argument is matched against the FanID column, together with SnCode. The first
     * match is returned, or null.
     */
    public static DeviceDb findDevice(String lanID, String snCode) {
        List<DeviceDb> deviceDblist = LitePal.where("FanID = ? and SnCode = ? ", lanID, snCode).find(DeviceDb.class);
        if(deviceDblist==null||deviceDblist.size()==0)
            return null;
        return deviceDblist.get(0);
    }

    public static int deleteDeviceById(int ID) {
        // LitePal conditions take string arguments, so the id is turned into text. The return
        // value is the number of rows deleted.
        return LitePal.deleteAll(DeviceDb.class, "ID =?", "" + ID);
    }

    /**
     * IsHost = 1 is fixed in the SQL, so only the host device of the fan is returned, or null.
     */
    public static DeviceDb findHostDevice(String fanID) {
        List<DeviceDb> deviceDblist = LitePal.where("FanID = ? and IsHost = 1", fanID).find(DeviceDb.class);
        if(deviceDblist==null||deviceDblist.size()==0)
            return null;
        return deviceDblist.get(0);
    }

    /**
     * Treats a touch within 40 dp of any screen side as an edge touch. The right and bottom limits
     * include the navigation bar. Example at density 3: the band is 120 px, so on a 1080 px wide
     * screen with no bar, rawX above 960 counts as an edge touch.
     */
    public static boolean isEdgeTouch(Context context, MotionEvent event) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int edge = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, dm);

        return event.getRawX() < edge
                || event.getRawX() > getScreenWidth(context, true) - edge
                || event.getRawY() < edge
                || event.getRawY() > context.getResources().getDisplayMetrics().heightPixels
                + getNavigationBarHeight(context) - edge;
    }

    /**
     * Reduces the argument at index to a type without parameters. A parameterized argument gives
     * its raw type, so Map<String, List<Integer>> at index 1 gives List. A generic array gives its
     * component type, not the array type. A type variable is resolved through getRawClass on its
     * first bound. Anything else is returned unchanged.
     */
    public static Type resolveTypeArgument(ParameterizedType type, int index) {
        Type actualType = type.getActualTypeArguments()[index];
        if (actualType instanceof ParameterizedType) {
            return ((ParameterizedType) actualType).getRawType();
        } else if (actualType instanceof GenericArrayType) {
            return ((GenericArrayType) actualType).getGenericComponentType();
        } else if (actualType instanceof TypeVariable) {
            return getRawClass(((TypeVariable) actualType).getBounds()[0], 0);
        } else {
            return actualType;
        }
    }

    /**
     * Picks the largest unit, B, KB, MB or GB, that keeps the value under 1024. "#.00" always
     * prints two decimals and leaves out a zero integer part. For example, 1536 gives "1.50KB" and
     * 500 gives "500.00B". Zero returns "0B" early, and negative sizes fall into the bytes branch.
     */
    public static String formatFileSize(long fileS) {//转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Throws IllegalArgumentException with the message when value is false.
     */
    public static void checkArgument(boolean value, @NonNull String message) {
        if (!value) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns every device row of the fan; LitePal gives an empty list when none match.
     */
    public static List<DeviceDb> findDevices(String fanID) {
        return LitePal.where("FanID = ? ", fanID).find(DeviceDb.class);
    }

    /**
     * Gives false as soon as any string is null or empty, or differs from the one before it when
     * case is ignored. Because each string is compared only with its neighbour, equality runs
     * through the whole chain. No arguments, or one non-empty string, gives true.
     */
    public static boolean allEqualIgnoreCase(String... strings) {
        String preStr = null;
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            if (preStr != null && !str.equalsIgnoreCase(preStr)) {
                return false;
            }
            preStr = str;
        }
        return true;
    }

    /**
     * Returns the first X509TrustManager in array order, or null if there is none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /**
     * A parameterized type gives the argument at index through resolveTypeArgument. A type
     * variable is resolved again through its first bound with index 0, so a chain such as T
     * extends U extends List<X> ends at List. Other types are returned unchanged.
     */
    public static Type resolveType(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return resolveTypeArgument((ParameterizedType) type, index);
        } else if (type instanceof TypeVariable) {
            return resolveType(((TypeVariable) type).getBounds()[0], 0);
        }
        return type;
    }

    /**
     * Follows the same cases as resolveTypeArgument but casts the result to Class. A result that
     * is not a Class, such as a wildcard argument, throws ClassCastException. Example:
     * Response<List<User>> with index 0 gives List.class.
     */
    public static Class getRawClass(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type actualType = ((ParameterizedType) type).getActualTypeArguments()[index];
            if (actualType instanceof ParameterizedType) {
                return (Class) ((ParameterizedType) actualType).getRawType();
            } else if (actualType instanceof GenericArrayType) {
                return (Class) ((GenericArrayType) actualType).getGenericComponentType();
            } else if (actualType instanceof TypeVariable) {
                return getRawClass(((TypeVariable) actualType).getBounds()[0], 0);
            } else {
                return (Class) actualType;
            }
        } else if (type instanceof TypeVariable) {
            return getRawClass(((TypeVariable) type).getBounds()[0], 0);
        }
        return (Class) type;
    }

    /**
     * A nested list is expanded in place without a separator after it. For example, [1, 2] becomes
     * "\n{\n 1 ,\n 2 ,\n }". null and empty lists give fixed message strings instead.
     */
    public static String listToString(List listData) {
        if (listData == null) {
            return "list is null";
        }
        if (listData.isEmpty()) {
            return "list is empty";
        }
        StringBuilder stringBuilder = new StringBuilder().append("\n").append("{\n ");
        Iterator iterator = listData.iterator();

        while (iterator.hasNext()) {
            Object str = iterator.next();
            if (str instanceof List) {
                stringBuilder.append(listToString((List) str));
            } else {
                stringBuilder.append(String.valueOf(str));
                stringBuilder.append(" ,\n ");
            }
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static ColorStateList createCheckableColorStateList(int color) {
        // A ColorStateList uses the first state set that matches, so the more specific sets,
        // disabled with checked and then the pressed pairs, must come before the plain checked and
        // unchecked sets. The colors array below lines up with these sets by index.
        int[][] states = {{-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled},
                {android.R.attr.state_checked, android.R.attr.state_pressed},
                {-android.R.attr.state_checked, android.R.attr.state_pressed}, {android.R.attr.state_checked},
                {-android.R.attr.state_checked}};
        int[] colors = new int[6];
        // Adding a multiple of 0x01000000 changes only the top byte of the ARGB int, the alpha
        // channel, and leaves the red, green and blue parts as passed.
        colors[0] = color + 0x1F000000;
        colors[1] = 0x10000000;
        colors[2] = color + 0x30000000;
        colors[3] = 0x20000000;
        colors[4] = colors[2];
        colors[5] = 0x20000000;
        return new ColorStateList(states, colors);
    }

    /**
     * Uses the same first-match rule as createCheckableColorStateList. The checked state uses the
     * color with its alpha forced to full by the OR.
     */
    public static ColorStateList createCheckableSolidColorStateList(int color) {
        int[][] states = {{-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled},
                {android.R.attr.state_pressed, -android.R.attr.state_checked},
                {android.R.attr.state_pressed, android.R.attr.state_checked}, {android.R.attr.state_checked},
                {-android.R.attr.state_checked}};
        int[] colors = new int[6];
        colors[0] = color + 0x56000000;
        colors[1] = 0xFFBABABA;
        colors[2] = color + 0x67000000;
        colors[3] = colors[2];
        colors[4] = color | 0xFF000000;
        colors[5] = 0xFFEEEEEE;
        return new ColorStateList(states, colors);
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Uses the decor view's window token to hide the keyboard whichever view has focus.
     * HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly. Any exception is printed
     * and ignored.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View currentFocus = activity.getWindow().getDecorView().getRootView();
        try {
            InputMethodManager im = (InputMethodManager) currentFocus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法管理器
            if (im != null) {
                im.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//收起输入法
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network, and otherwise
     * returns whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        return netinfo != null && netinfo.isAvailable();
    }

    /**
     * The first decode reads only the bounds. The side that limits the fit is chosen by comparing
     * aspect ratios, and the loop finds the smallest power-of-two sample that brings that side
     * within the limit. Example: a 4000x3000 source with a 1000x1000 limit is limited by width and
     * gets sample 4. It is decoded at sample 2 as 2000x1500, then scaled by 0.5 to 1000x750.
     * RGB_565 is kept for the second decode, so the result has no alpha.
     */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        double srcWidth = options.outWidth;
        double srcHeight = options.outHeight;
        double targetRatio = (double) maxWidth / maxHeight;
        double srcRatio = srcWidth / srcHeight;
        // smallest power of two that fits the limiting side
        int sampleSize;
        if (targetRatio > srcRatio) {
            for (sampleSize = 1; srcHeight / sampleSize > maxHeight; sampleSize *= 2) {}
        } else {
            for (sampleSize = 1; srcWidth / sampleSize > maxWidth; sampleSize *= 2) {}
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        if (1 == sampleSize) {
            return BitmapFactory.decodeFile(path, options);
        }
        // decode one step larger, then scale down exactly
        options.inSampleSize = sampleSize / 2;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        float target;
        int current;
        if (targetRatio > srcRatio) {
            target = maxHeight * 1.0f;
            current = decoded.getHeight();
        } else {
            target = maxWidth * 1.0f;
            current = decoded.getWidth();
        }
        float scale = target / current;
        Bitmap scaled = Bitmap.createBitmap((int) (decoded.getWidth() * scale), (int) (decoded.getHeight() * scale),
                decoded.getConfig());
        Canvas canvas = new Canvas(scaled);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(decoded, matrix, paint);
        return scaled;
    }

    /**
     * The delay grows with the distance: t = |abs| / itemMaxCount and delay = (1 + t) * 200, with
     * a cap of 500 and 0 when abs is 0. For example, abs 3 with max 10 gives 260, and abs 20 with
     * max 10 gives 600, capped to 500. With itemMaxCount 0 the float division gives Infinity,
     * which casts to Integer.MAX_VALUE and is capped to 500.
     */
    public static int computeDelay(int abs, int itemMaxCount) {
        float t = ((float) Math.abs(abs)) / itemMaxCount;
        int delay = (int) ((1 + t) * 200);
        delay = abs == 0 ? 0 : delay;
        return Math.min(delay, 500);
    }

    /**
     * Uses the duration the animator reports. For an AnimatorSet with a negative duration, it uses
     * the longest of its direct child animators instead. Any result still below zero is replaced
     * by defaultDuration. Example: a set with no duration and children of 300 and 500 ms gives
     * 500.
     */
    public static long getAnimatorDuration(Animator animator, long defaultDuration) {
        if (animator == null) {
            return defaultDuration;
        }

        long duration = defaultDuration;
        if (animator instanceof AnimatorSet) {
            AnimatorSet animatorSet = (AnimatorSet) animator;
            duration = animatorSet.getDuration();
            if (duration < 0) {
                // 如果 AnimatorSet 没有设置 duration，则获取其子动画 duration 的最大值为其 duration
                List<Animator> animatorList = ((AnimatorSet) animator).getChildAnimations();
                for (Animator animator1 : animatorList) {
                    long duration1 = animator1.getDuration();
                    duration = Math.max(duration, duration1);
                }
            }
        } else {
            duration = animator.getDuration();
        }
        duration = duration >= 0 ? duration : defaultDuration;

        return duration;
    }

    /**
     * A null animation or a negative duration gives defaultDuration.
     */
    public static long getAnimationDuration(Animation animation, long defaultDuration) {
        if (animation == null) {
            return defaultDuration;
        }
        long duration = animation.getDuration();

        duration = duration >= 0 ? duration : defaultDuration;
        return duration;
    }
    /**
     * Opens the animation XML resource and builds the Animation tree with parseAnimation. Parse
     * and I/O errors are rethrown as Resources.NotFoundException carrying the id in hex and the
     * original cause. The parser is closed on every path.
     */
    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return parseAnimation(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" +
                    Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" +
                    Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            if (parser != null) parser.close();
        }
    }

    /**
     * Reads tags until the element it started in closes. set, alpha, scale, rotate and translate
     * map to the built-in classes. Any other tag name is loaded as a class name with a (Context,
     * AttributeSet) constructor. Each animation made at this level is added to parent when there
     * is one, and the last one made is returned. attrs is bound to the parser, so each constructor
     * reads the attributes of the current tag.
     */
    public static Animation parseAnimation(Context context, XmlPullParser parser, AnimationSet parent,
                                           AttributeSet attrs) throws XmlPullParserException, IOException {
        final int depth = parser.getDepth();

        Animation animation = null;
        int type;
        // The loop stops at an END_TAG that is no deeper than the starting depth, or at the end of
        // the document. From the top call, which starts at depth 0, it therefore reads the whole
        // file.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            if (name.equals("set")) {
                animation = new AnimationSet(context, attrs);
                // The recursive call reads the set's children up to its closing tag, so this loop
                // resumes after the set.
                parseAnimation(context, parser, (AnimationSet) animation, attrs);
            } else if (name.equals("alpha")) {
                animation = new AlphaAnimation(context, attrs);
            } else if (name.equals("scale")) {
                animation = new ScaleAnimation(context, attrs);
            } else if (name.equals("rotate")) {
                animation = new RotateAnimation(context, attrs);
            } else if (name.equals("translate")) {
                animation = new TranslateAnimation(context, attrs);
            } else {
                try {
                    Class<Animation> c = (Class<Animation>) Class.forName(name);
                    Class[] constructorSignature = new Class[]{Context.class,
                            AttributeSet.class};
                    animation = c.getConstructor(constructorSignature).newInstance(
                            context, attrs);
                } catch (Exception ex) {
                    // A tag that cannot be loaded or constructed becomes a RuntimeException with
                    // the tag name and the cause's message.
                    throw new RuntimeException("Unknown animation name: " + parser.getName() + " error:" + ex.getMessage());
                }
            }


            if (parent != null) {
                parent.addAnimation(animation);
            }
        }
        return animation;
    }

    /**
     * Throws IOException when the path exists but is not a directory, or when mkdirs fails. An
     * existing directory is accepted unchanged.
     */
    public static void ensureDirectory(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new IOException("File " + directory + " is not directory!");
            }
        } else {
            boolean made = directory.mkdirs();
            if (!made) {
                throw new IOException(String.format("Directory %s can't be created", directory.getAbsolutePath()));
            }
        }
    }

    /**
     * Acts only on API 28 and up, and only when the context unwraps to an Activity. SHORT_EDGES
     * lets the window draw into the cutout area on the short edges; DEFAULT gives back the system
     * behaviour.
     */
    public static void setCutoutMode(Context context, boolean isCutout) {

        Activity activity = getActivity(context);
        if (activity == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (isCutout) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } else {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. A different year gives the full
     * "yyyy-MM-dd HH:mm". The same day gives a now string, minutes ago, or "HH:mm". The day before
     * in the same month gives the yesterday string plus the time. One to six days earlier in the
     * same month gives the weekday name plus the time. Every other date gives "MM-dd HH:mm".
     */
    public static String formatRelativeTime(String dateStr) {
        SimpleDateFormat strftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = (strftime.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long data_ms = date.getTime();
        Date now = new Date();
        if (date.getYear() == now.getYear()) {
            SimpleDateFormat shf2 = new SimpleDateFormat("HH:mm");

            boolean before = date.getYear() == (new Date().getYear()) && date.getMonth() == (new Date().getMonth()) && date.getDate() == (new Date().getDate());

            if (before) {
                long time1 = System.currentTimeMillis();
                long distant = time1 - data_ms;
                // Minutes are truncated, so 90 seconds gives 1 and the now string, and 5 minutes
                // gives "5" followed by the minute_ago string. A future time gives a negative
                // value, which also falls under the now case.
                int mi = (int) (distant / 60000);
                if (mi < 60) {
                    if (mi <= 1) {
                        return getString2(R.string.Now);
                    } else {
                        return mi + getString2(R.string.minute_ago);
                    }
                } else {
                    return shf2.format(date);
                }
            } else {
                boolean yesterday = (date.getYear() == (new Date().getYear()) && date.getMonth() == (new Date().getMonth()) && date.getDate() + 1 == (new Date().getDate()));
                if (yesterday) {
                    return getString2(R.string.yesterday) + shf2.format(date);
                } else {
                    boolean week = (date.getYear() == new Date().getYear() && date.getMonth() == (new Date().getMonth()) && (new Date().getDay() - date.getDay() <= (new Date().getDay())) && (new Date().getDate() - date.getDate() > 0) && (new Date().getDate() - date.getDate() < 7));
                    if (week) {
                        String dayString = null;
                        // Date.getDay counts from 0 for Sunday to 6 for Saturday. Each line
                        // replaces dayString only when its own day matches.
                        dayString = date.getDay() == 1 ? getString2(R.string.monday) : dayString;
                        dayString = date.getDay() == 2 ? getString2(R.string.tuesday) : dayString;
                        dayString = date.getDay() == 3 ? getString2(R.string.wednesday) : dayString;
                        dayString = date.getDay() == 4 ? getString2(R.string.thursday) : dayString;
                        dayString = date.getDay() == 5 ? getString2(R.string.friday) : dayString;
                        dayString = date.getDay() == 6 ? getString2(R.string.saturday) : dayString;
                        dayString = date.getDay() == 0 ? getString2(R.string.sunday) : dayString;
                        return dayString + " " + shf2.format(date);
                    }
                }
            }
        } else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }

        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    public static boolean isDrawableEmpty(Drawable drawable) {
        // Color.TRANSPARENT is 0, so only a null drawable or a ColorDrawable of color 0 counts as
        // empty; every other drawable type counts as not empty.
        return drawable == null || drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == Color.TRANSPARENT;
    }

    public static Disposable startTimer(long seconds, @NonNull Consumer<Long> onNext) {
        // Emits 0, 1, 2 and so on, the first value at once and then one every given number of
        // seconds, and delivers them on the main thread. Errors go to ErrorConsumer. The timer
        // runs until the caller disposes the returned Disposable.
        return Flowable.interval(0, seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new ErrorConsumer("RxJavaUtils"));
    }

    public static <T> Disposable subscribeAsync(@NonNull ActionHolder<T> holder) {
        // Delivers the single holder to an ActionConsumer on an io scheduler thread and returns at
        // once; errors go to ErrorConsumer.
        return Flowable.just(holder)
                .observeOn(Schedulers.io())
                .subscribe(new ActionConsumer(), new ErrorConsumer("RxJavaUtils"));
    }

    /**
     * Loads a BKS keystore and uses the one password both to open the store and to unlock its
     * keys. A null stream or password, or any failure (which is logged), gives null. The stream is
     * not closed here.
     */
    @Nullable
    public static KeyManager[] createKeyManagers(@Nullable InputStream bksFile, @Nullable String password) {
        if (bksFile == null || password == null) {
            return null;
        }

        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, password.toCharArray());
            return factory.getKeyManagers();
        } catch (KeyStoreException e) {
            LogUtil.logException(e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logException(e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.logException(e);
        } catch (CertificateException e) {
            LogUtil.logException(e);
        } catch (IOException e) {
            LogUtil.logException(e);
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return null;
    }

    /**
     * Reads each stream as an X.509 certificate into a new, empty keystore of the default type,
     * under the aliases "0", "1" and so on in argument order. Each stream is closed after it is
     * read. When one fails, the streams after it are closed and the exception reaches the outer
     * catch, so the method logs it and returns null.
     */
    @Nullable
    public static TrustManager[] createTrustManagers(@Nullable InputStream... certificateFilesInBKS) {
        if (certificateFilesInBKS == null || certificateFilesInBKS.length <= 0) {
            return null;
        }

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int count = 0;
            InputStream[] streams = certificateFilesInBKS;
            int certID = certificateFilesInBKS.length;

            for (int i = 0; i < certID; ++i) {
                InputStream caInput = streams[i];
                try {
                    keyStore.setCertificateEntry(Integer.toString(count++), cf.generateCertificate(caInput));
                } catch (Exception e) {
                    for (int j = i + 1; j < certID; ++j) {
                        if (streams[j] != null) {
                            try {
                                streams[j].close();
                            } catch (IOException e1) {
                                LogUtil.logException(e1);
                            }
                        }
                    }
                    throw e;
                } finally {
                    if (caInput != null) {
                        try {
                            caInput.close();
                        } catch (IOException e) {
                            LogUtil.logException(e);
                        }
                    }
                }
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            return tmf.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logException(e);
        } catch (CertificateException e) {
            LogUtil.logException(e);
        } catch (KeyStoreException e) {
            LogUtil.logException(e);
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return null;
    }

    /**
     * Upserts on the ID column. On success it returns the record's ID, and otherwise 0; a null
     * record also gives 0.
     */
    public static int saveDevice(DeviceDb deviceDb) {
        if (deviceDb == null)
            return 0;
        Logger2.d("insertDevice", deviceDb.toString());
        boolean ret = deviceDb.saveOrUpdate("ID = ?", String.valueOf(deviceDb.getID()));
        if (ret)
            return deviceDb.getID();
        return 0;
    }
    /**
     * Uses the same ID-keyed upsert as saveDevice, but without a null check on the record.
     */
    public static int saveLanClusterDevice(LanClusterDeviceDb deviceDb) {
        Logger2.d("insertDevice", deviceDb.toString());
        boolean ret = deviceDb.saveOrUpdate("ID = ?", String.valueOf(deviceDb.getID()));
        if (ret)
            return deviceDb.getID();
        return 0;
    }


    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) return false;
        // An activity counts as alive only while it is neither finishing nor destroyed.
        return !activity.isFinishing() && !activity.isDestroyed();
    }
    public static void removeFromParent(View childView) {
        if (childView == null) {
            return;
        }
        // Any parent is expected to be a ViewGroup; a view with no parent is left alone.
        ViewGroup parent = (ViewGroup) childView.getParent();
        if (parent != null) {
            parent.removeView(childView);
        }
    }

    public static int getColor2(@ColorRes int resId) {
        // ContextCompat resolves the color against the application context in the same way on
        // every API level.
        return ContextCompat.getColor(BaseApplication.getInstance(), resId);
    }
    public static int deleteDeviceByFanId(String fanId)
    {
        // Returns the number of device rows deleted for the fan.
        return LitePal.deleteAll(DeviceDb.class, "FanID =?", fanId);
    }

    public static int deleteMedia(String fanId, String name)
    {
        // Deletes media rows that match both fan id and name, and returns the count.
        return LitePal.deleteAll(MediaDb.class, "fanid = ?  and name = ? ", fanId,name);
    }

    public static MediaDb findMedia(String fanId, String name) {
        // Returns the first media row that matches both keys, or null.
        List<MediaDb> recordList = LitePal.where("fanid = ?  and name = ? ", fanId,name).find(MediaDb.class);
        if(recordList==null||recordList.size()==0)
            return null;
        return recordList.get(0);
    }

    /**
     * The first play file in the list whose file name equals the given name, or null.
     */
    public static PlayFileInfoDb findByName(List<PlayFileInfoDb> files, String fileName) {
        if (files == null) {
            return null;
        }
        for (PlayFileInfoDb file : files) {
            if (file != null && file.getFileName() != null && file.getFileName().equals(fileName)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Removes every play file whose file name equals the given name. Returns true if any was removed.
     */
    public static boolean removeByName(List<PlayFileInfoDb> files, String fileName) {
        if (files == null) {
            return false;
        }
        return files.removeIf(file -> file != null && file.getFileName() != null
                && file.getFileName().equals(fileName));
    }

    /**
     * IsHost = 1 is fixed in the SQL, so this returns the cluster's host device or null.
     */
    public static LanClusterDeviceDb findHostLanClusterDevice(String lanId) {
        List<LanClusterDeviceDb> devicedblist = LitePal.where("LanID = ? and IsHost = 1", lanId).find(LanClusterDeviceDb.class);
        if(devicedblist==null||devicedblist.size()==0)
            return null;
        return devicedblist.get(0);
    }

    public static LanClusterDeviceDb findLanClusterDevice(String lanId, String snCode) {
        // SQLite column names are not case-sensitive, so "lanid" here names the same column as
        // "LanID" in the other queries.
        List<LanClusterDeviceDb> devicedblist = LitePal.where("lanid = ? and SnCode = ? ", lanId, snCode).find(LanClusterDeviceDb.class);
        if(devicedblist==null||devicedblist.size()==0)
            return null;
        return devicedblist.get(0);
    }
    /**
     * Matches on serial number alone, across every cluster, and returns the first row.
     */
    public static LanClusterDeviceDb findLanClusterDeviceBySn(String snCode) {
        List<LanClusterDeviceDb> devicedblist = LitePal.where("SnCode = ? ", snCode).find(LanClusterDeviceDb.class);
        if(devicedblist==null||devicedblist.size()==0)
            return null;
        return devicedblist.get(0);
    }

    public static List<LanClusterDeviceDb> findLanClusterDevices(String lanId) {
        return LitePal.where("LanID = ? ", lanId).find(LanClusterDeviceDb.class);
    }

    public static boolean isValidSize(int width, int height) {
        // Target.SIZE_ORIGINAL is Glide's marker for "use the source size", so it is rejected
        // along with anything over 512x384. For example, 600x300 gives false and 512x384 gives
        // true.
        return width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL && width <= 512 && height <= 384;
    }
    /**
     * Unwraps ContextWrapper layers looking for an Activity and stops after 21 steps. When none is
     * found, it falls back to the activity held in ActivityHolder, which can be null if the
     * reference was cleared.
     */
    public static Activity findActivity(Context context) {
        ActivityHolder holder = ActivityHolder.Holder.INSTANCE;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        int i = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (i>20) {
                if (holder.activityRef != null) {
                    return holder.activityRef.get();
                } else {
                    return null;
                }
            }
            context = ((ContextWrapper) context).getBaseContext();
            ++i;
        }
        if (holder.activityRef != null) {
            return holder.activityRef.get();
        } else {
            return null;
        }
    }

    public static HttpProxyCacheServer videoCache;
    /**
     * Built once, on the first call, with the context of that call; later calls return the same
     * server whatever context they pass. The cache directory is tried in order: external cache
     * when storage is mounted, then internal cache, then a path built from the package name. The
     * cache is limited to 512 MiB, which is 536,870,912 bytes.
     */
    public static HttpProxyCacheServer getVideoProxy(Context context) {
        if(videoCache==null)
        {
            File cacheRoot;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cacheRoot = context.getExternalCacheDir();
            } else {
                cacheRoot = null;
            }
            if (cacheRoot == null) {
                cacheRoot = context.getCacheDir();
            }
            if (cacheRoot == null) {
                String cacheRootPath = "/data/data/" + (context.getPackageName()) + "/cache/";
                cacheRoot = new File(cacheRootPath);
            }
            File cacheDir = new File(cacheRoot, "video-cache");
            Executors.newSingleThreadExecutor();
            long diskUsage = 512l*1024l*1024l;
            videoCache = new HttpProxyCacheServer.Builder(context).cacheDirectory(cacheDir).maxCacheSize(diskUsage).build();
        }
        return videoCache;
    }

    public static List<Field> reflectFields;
    /**
     * Shared paint created on the first call to getTextPaint.
     */
    public static TextPaint textPaint;
    /**
     * Set by initApp and read by getApp; it holds the Application for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application app;
}
