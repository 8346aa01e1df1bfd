/*
 * Holds typed references to the views of the dialog_confirm layout, each found once by id in the
 * private constructor. inflate is the only way to get one. It inflates without attaching, adds the
 * root to parent only when asked, and casts the root to FrameLayout, so the layout must keep a
 * FrameLayout root.
 */
package com.fenrodor.stana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrodor.stana.R;

/**
 * View binding of layout dialog_confirm, as the Android build generates it.
 */
public final class DialogConfirmBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * findViewById gives null for an id the layout lacks, so these NonNull fields hold only while
     * the layout defines all five ids.
     */
    private DialogConfirmBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.llMain = rootView.findViewById(R.id.llMain);
        this.tvCancel = rootView.findViewById(R.id.tv_cancel);
        this.tvConfirm = rootView.findViewById(R.id.tv_confirm);
        this.tvContent = rootView.findViewById(R.id.tvContent);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Adding by hand keeps root as the inflated view, while inflating with attach true would
        // return parent instead.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogConfirmBinding((FrameLayout) root);
    }
}
