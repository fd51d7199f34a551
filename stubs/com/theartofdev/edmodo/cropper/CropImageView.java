/*
 * Stand-in for Android-Image-Cropper's CropImageView, written from this app's calls. The app uses
 * only its nested types: the Guidelines choice and the CropResult that CropImage hands back.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    private CropImageView() {
    }

    /** When the crop window shows its guidelines. */
    public enum Guidelines {
        ON
    }

    /** The outcome of a crop: the Uri of the image file, or the error that stopped it. */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The file Uri of the resulting image, or null if there is none. */
        public Uri getUri() {
            return uri;
        }

        /** The error that stopped the crop, or null if it succeeded. */
        public Exception getError() {
            return error;
        }
    }
}
