/*
 * Base for transparent, full-screen-flagged dialogs: a subclass supplies a layout id and binds
 * views in initView, which onCreateView calls after styling the dialog window. onStart sizes the
 * window from the shorter screen side. show and dismiss switch to state-loss-tolerant commits when
 * the FragmentManager has already saved state, which isStateSaved checks through the platform call
 * on O and later and through reflection below that.
 */
package com.cocos.game.baseview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import org.cocos2d.demo.R;

public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach(Activity); null until the fragment is attached.
     */
    public Activity mContext;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses WeakDialog with the fragment's theme instead of the default Dialog.
        return new WeakDialog(getActivity(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The custom animation style is applied only from Android Q upward.
                    window.setWindowAnimations(R.style.sec_dialog_animations);
                }
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Requested before the layout is inflated, since window features must be set before
            // content is added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // inflate(id, root) attaches the view when container is non-null; with a null container it
        // is returned unattached.
        View layout = inflater.inflate(getLayoutId(), container);
        initView(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            // Turning off dialog mode when there is no dialog keeps super.onActivityCreated from
            // setting content on a missing dialog; exceptions it still throws are caught and
            // printed.
            setShowsDialog(false);
        }
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Both sides come from the shorter screen side: 1920x1080 landscape gives 1080*0.8 =
            // 864 wide and 1080*0.83 = 896 high, and 1080x1920 portrait gives the same.
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                getDialog().getWindow().setLayout((int) (displayMetrics.heightPixels * 0.8), (int) (displayMetrics.heightPixels * 0.83));
            } else {
                getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8), (int) (displayMetrics.widthPixels * 0.83));
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // After state is saved super.show would throw IllegalStateException, so the fragment is
        // added with commitAllowingStateLoss instead.
        if (isStateSaved(manager)) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        // Same rule as show: after state is saved it dismisses with dismissAllowingStateLoss
        // rather than throwing.
        if (isStateSaved(getFragmentManager())) {
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    public void dismiss(boolean isActivityFinish) {
        // The flag is ignored and the saved-state check is skipped; this always calls the plain
        // dismiss.
        super.dismiss();
    }

    /**
     * 是否已保存状态
     */
    private boolean isStateSaved(FragmentManager manager) {
        if (manager == null) {
            // A missing manager counts as saved, so callers take the state-loss path.
            return true;
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return manager.isStateSaved();
            } else {
                //获取fragmentManager的mStateSaved声明
                Class<?> clazz = manager.getClass();
                // Starts as true, so a failed reflective read is treated as saved state.
                Boolean result = true;
                try {
                    // getDeclaredField searches only the runtime class itself; a subclass that
                    // does not declare mStateSaved raises NoSuchFieldException and the result
                    // stays true.
                    Field target = clazz.getDeclaredField("mStateSaved");
                    //设置为可访问状态
                    target.setAccessible(true);
                    result = target.getBoolean(manager);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }
}
