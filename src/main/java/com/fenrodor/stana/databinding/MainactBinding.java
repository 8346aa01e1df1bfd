/*
 * Holds the mainact layout's web view, mask text and progress bar, found by id once in the private
 * constructor. inflate passes no parent, so the root's layout_ attributes have no parent to apply
 * to. The root must be a FrameLayout for the cast.
 */
package com.fenrodor.stana.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrodor.stana.R;

/**
 * View binding of layout mainact, as the Android build generates it.
 */
public final class MainactBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only field marked Nullable, so callers must allow for a layout without this bar.
     */
    @Nullable
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvMask;

    @NonNull
    public final WebView webview;

    private MainactBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.tvMask = rootView.findViewById(R.id.tvMask);
        this.webview = rootView.findViewById(R.id.webview);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainactBinding inflate(@NonNull LayoutInflater inflater) {
        return new MainactBinding((FrameLayout) inflater.inflate(R.layout.mainact, null, false));
    }
}
