/*
 * Shows a dialog that offers to open an upgrade link in another app and cannot be dismissed with
 * back or an outside touch. showDialog creates it and stores the link both in a field and in the
 * arguments bundle; onViewCreated reads it back from the arguments, sizes the panel and wires both
 * buttons. The listener lives only in a field, so a recreated instance has none until
 * setOnClickConfirmListener is called again; both handlers check for null.
 */
package com.fenrodor.stana;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrodor.stana.databinding.DialogConfirmBinding;
import com.fenrodor.stana.util.ScreenUtils;

public class DialogUpgradeVersionConfirm extends DialogFragment {
     String url;
     DialogConfirmBinding binding;
    OnClickConfirmListener onClickConfirmListener;

    /**
     * Gets true after the link has been launched, and false just before the process exits.
     */
    public interface OnClickConfirmListener {
        public void onClick(boolean confirm);
    }

    /**
     * When state is already saved and no dialog is shown, this returns null, so callers must check
     * the result before setting a listener.
     */
    public static DialogUpgradeVersionConfirm showDialog(FragmentManager manager, String url) {
        // One dialog at a time, and none once the activity's state is saved: a resume asks again.
        Fragment shown = manager.findFragmentByTag(DialogUpgradeVersionConfirm.class.getName());
        if (shown != null || manager.isStateSaved()) {
            return (DialogUpgradeVersionConfirm) shown;
        }
        DialogUpgradeVersionConfirm dialog = new DialogUpgradeVersionConfirm();
        dialog.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        dialog.setArguments(arguments);
        // The tag must match the one looked up at the top of this method, or the duplicate check
        // stops finding the shown dialog.
        dialog.show(manager, dialog.getClass().getName());
        return dialog;
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogConfirmBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        url = requireArguments().getString("url");
        // Takes 80% of the first value from ScreenUtils.getScreenWH, truncated by the cast; for
        // example, 1080 gives 864.
        int width = (int) (ScreenUtils.getScreenWH(getActivity())[0] * 0.8f);
        binding.llMain.getLayoutParams().width = width;
        binding.tvTitle.setText("\u7248\u672c\u66f4\u65b0");
        binding.tvContent.setText("\u6709\u65b0\u7684\u7248\u672c\u53ef\u4ee5\u66f4\u65b0\uff01");
        // getDialog() can be null when the fragment is not shown as a dialog, so the dismissal
        // guards are applied only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            // Swallow all keys so the dialog cannot be dismissed with back
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining tells the listener, then finishes the activity and ends the whole process.
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick(false);
                }
                getActivity().finish();
                System.exit(0);
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // url comes back from the arguments when the fragment is restored.
                intent.setData(Uri.parse(url));
                // This handler does not dismiss the dialog; any follow-up is left to the listener.
                getActivity().startActivity(intent);
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClick(true);
                }
            }
        });
    }
}
