/*
 * Runnable that, when run, passes the outer popup's context, codeUrl and qrImage, plus the
 * R.mipmap.icon_gray resource, to ColorUtils.loadImageBitmap, reading each of them from the popup
 * at run time.
 */
package com.valdatro.magician.widget;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ColorUtils;

class BitmapLoadTask implements Runnable {
    final QrCodePopup.QrCodeThread holder;

    BitmapLoadTask(QrCodePopup.QrCodeThread thread) {
        holder = thread;
    }

    @Override
    public void run() {
        //如果图片控件不为空,加载图片
        if(holder.outer.qrImage != null) {
            //加载图片
            ColorUtils.loadImageBitmap(holder.outer.context,holder.outer.codeUrl,holder.outer.qrImage,R.mipmap.icon_gray);
        }
    }
}
