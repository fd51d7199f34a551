/*
 * Stand-in for Android-Image-Cropper's CropImage, written from this app's calls. The builder lets
 * the user pick an image (ACTION_GET_CONTENT, image/*) for request code 203 and does no cropping:
 * getActivityResult copies the picked image into a new file in the app's cache and hands back that
 * file's Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    /** Request code of the picker that ActivityBuilder.start launches. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** Result code of a crop that failed. */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** Application context kept by start(), used by getActivityResult to reach the cache dir. */
    private static Context appContext;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * Copies the image picked in the result Intent into a new file in the app's cache dir. The
     * result carries the file's Uri, or the exception when there is no picked image or copying
     * fails.
     */
    public static ActivityResult getActivityResult(Intent data) {
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            return new ActivityResult(null, new IllegalArgumentException("No image was picked"));
        }
        if (appContext == null) {
            return new ActivityResult(null, new IllegalStateException("The picker was not started"));
        }
        ContentResolver resolver = appContext.getContentResolver();
        String extension = null;
        String type = resolver.getType(picked);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (extension == null) {
            extension = "jpg";
        }
        try {
            File file = File.createTempFile("cropped", "." + extension, appContext.getCacheDir());
            InputStream in = resolver.openInputStream(picked);
            if (in == null) {
                throw new IOException("Cannot open " + picked);
            }
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return new ActivityResult(Uri.fromFile(file), null);
        } catch (Exception e) {
            return new ActivityResult(null, e);
        }
    }

    /** Options of one crop; they are kept but change nothing, since the stand-in does not crop. */
    public static final class ActivityBuilder {

        private CropImageView.Guidelines guidelines;
        private int aspectRatioX;
        private int aspectRatioY;
        private int minCropResultWidth;
        private int minCropResultHeight;
        private int requestedWidth;
        private int requestedHeight;

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
            this.minCropResultWidth = minCropResultWidth;
            this.minCropResultHeight = minCropResultHeight;
            return this;
        }

        public ActivityBuilder setRequestedSize(int requestedWidth, int requestedHeight) {
            this.requestedWidth = requestedWidth;
            this.requestedHeight = requestedHeight;
            return this;
        }

        /** Lets the user pick an image; the activity gets it in onActivityResult with code 203. */
        public void start(Activity activity) {
            appContext = activity.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The result that getActivityResult reads from the picker's Intent. */
    public static final class ActivityResult extends CropImageView.CropResult {

        ActivityResult(Uri uri, Exception error) {
            super(uri, error);
        }
    }
}
