// Stand-in for the image viewer library: shows the image at the start position full screen, in a
// dialog with one ImageView loaded by Picasso.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageViewer {

    private final Dialog dialog;

    private ImageViewer(Context context, Object image) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.with(context).load(String.valueOf(image)).into(imageView);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
    }

    public static class Builder<T> {
        private final Context context;
        private final T[] images;
        private int startPosition;

        public Builder(Context context, T[] images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        public ImageViewer show() {
            ImageViewer viewer = new ImageViewer(context, images[startPosition]);
            viewer.dialog.show();
            return viewer;
        }
    }
}
