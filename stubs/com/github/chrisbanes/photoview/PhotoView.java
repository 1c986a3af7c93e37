// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which no registry here serves: only what
// the app uses of it, an image view that its layout names and that Glide loads into. It does not zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
