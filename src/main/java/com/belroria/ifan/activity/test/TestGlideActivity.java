/*
 * Screen that loads two images into views built in code, each under its own horizontal progress
 * bar. The image addresses come from two intent extras. The first image is loaded as is with a
 * GlideProgressTracker. The second is cropped to a circle and loaded with a GlideProgressListener.
 * Both use the user icon as their placeholder.
 */
package com.belroria.ifan.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;

import app.aliyun.listeners.GlideProgressListener;
import app.aliyun.listeners.GlideProgressTracker;

/**
 * Image loading test screen: two images, loaded from the addresses passed as the extras
 * "ACTIVITY_START_PARAM" and "ACTIVITY_START_PARAM_TWO", each with a progress bar that follows
 * its download. The views are built in code.
 */
public class TestGlideActivity extends Activity {
    public ProgressBar progressBar;
    public ProgressBar secondProgressBar;
    public GlideImageView imageView;
    public GlideImageView secondImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        // The horizontal style gives a bar with a fill level; a max of 100 matches the final done
        // at 100 that GlideImageView's progress callback reports.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        imageView = new GlideImageView(this);
        secondProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        secondProgressBar.setMax(100);
        secondImageView = new GlideImageView(this);

        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(progressBar, new LinearLayout.LayoutParams(match, wrap));
        // Height 0 with weight 1 lets the two images split equally whatever height the two
        // wrap-content bars leave over.
        root.addView(imageView, new LinearLayout.LayoutParams(match, 0, 1f));
        root.addView(secondProgressBar, new LinearLayout.LayoutParams(match, wrap));
        root.addView(secondImageView, new LinearLayout.LayoutParams(match, 0, 1f));
        setContentView(root);

        // A missing extra gives null, and GlideImageView.load registers no progress callback for a
        // null or empty model.
        String url = getIntent().getStringExtra("ACTIVITY_START_PARAM");
        String secondUrl = getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");
        imageView.load(url, R.mipmap.ic_user, new GlideProgressTracker(this));
        // circle() must come before load, because load reads the circle flag when it builds the
        // transformation.
        secondImageView.circle().load(secondUrl, R.mipmap.ic_user, new GlideProgressListener(this));
    }
}
