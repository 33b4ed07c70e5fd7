package com.valdatro.magician.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Colours, drawables and images: resource colours and drawables of the app, rounded framed
 * backgrounds, and images loaded from URLs (kept in a local image cache).
 */
public class ColorUtils {

    /**
     * Set when images are compressed when saved (devices with little memory): a freshly loaded
     * image is then replaced by the smaller copy read back from the cache.
     */
    public static boolean reloadFromSd;

    private static final int IMAGE_TIMEOUT = 10000;

    public static int GetColor(int colorRes) {
        return AppLoader.getInstance().getResources().getColor(colorRes);
    }

    public static Drawable GetDrawable(int drawableRes) {
        Drawable drawable = AppLoader.getInstance().getResources().getDrawable(drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** Width divided by height of the image resource. */
    public static float GetBitmapWHRate(int drawableRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(AppLoader.getInstance().getResources(), drawableRes, options);
        if (options.outHeight <= 0) {
            return 1.0f;
        }
        return (float) options.outWidth / options.outHeight;
    }

    /** A rectangle filled with fillColor, framed with strokeWidth px of borderColor, corners of radius dp. */
    public static Drawable createDrawable(int fillColor, int borderColor, int radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setCornerRadius(DensityUtils.dp2px(AppLoader.getInstance(), radius));
        drawable.setStroke(strokeWidth, borderColor);
        return drawable;
    }

    /** Decides once at start whether images are compressed (less than 128 MB per app). */
    public static void initIsCompressBitmap(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        reloadFromSd = am != null && am.getMemoryClass() < 128;
    }

    /** Shows the placeholder, then the image of the url once it is loaded (from the cache or the net). */
    public static void loadImageBitmap(Context context, String url, ImageView imageView, int placeholderRes) {
        imageView.setImageResource(placeholderRes);
        imageView.setTag(R.id.image_url_tag, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new ImageFetch(url, imageView)).start();
    }

    /** As loadImageBitmap(Context, String, ImageView, int); the shared settings hold no image options. */
    public static void loadImageBitmap(Context context, String url, ImageView imageView, int placeholderRes,
                                       ConfigManager config) {
        loadImageBitmap(context, url, imageView, placeholderRes);
    }

    /** Downloads an image (null when it cannot be had). */
    public static Bitmap loadImageFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(ConfigManager.resolveUrl(url)).openConnection();
            connection.setConnectTimeout(IMAGE_TIMEOUT);
            connection.setReadTimeout(IMAGE_TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The cached copy of the url's image, or null. */
    public static Bitmap getBitmapFromSD(String url) {
        File file = imageFile(url);
        if (file == null || !file.exists() || file.length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Keeps a copy of the url's image in the image cache (JPEG at 60 when compressing, else PNG). */
    public static void saveToSDCard(Bitmap bitmap, String url) {
        File file = imageFile(url);
        if (bitmap == null || file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (reloadFromSd) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
        } catch (IOException e) {
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    private static File imageFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File dir = new File(AppLoader.getInstance().getCacheDir(), "images");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, Md5Utils.getMD5String(url));
    }

    /** Loads one image off the UI thread and shows it if the view still waits for that url. */
    private static final class ImageFetch implements Runnable {
        private final String url;
        private final ImageView imageView;

        ImageFetch(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        public void run() {
            Bitmap bitmap = getBitmapFromSD(url);
            if (bitmap == null) {
                bitmap = loadImageFromUrl(url);
                if (bitmap != null && bitmap.getHeight() > 3 && bitmap.getRowBytes() > 3) {
                    saveToSDCard(bitmap, url);
                    if (reloadFromSd) {
                        Bitmap smaller = getBitmapFromSD(url);
                        if (smaller != null) {
                            bitmap.recycle();
                            bitmap = smaller;
                        }
                    }
                }
            }
            if (bitmap == null) {
                return;
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (url.equals(imageView.getTag(R.id.image_url_tag))) {
                        imageView.setImageBitmap(result);
                    }
                }
            });
        }
    }
}
