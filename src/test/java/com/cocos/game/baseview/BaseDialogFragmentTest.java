/*
 * Drives a minimal BaseDialogFragment subclass through a real show in a Robolectric activity and
 * checks what the base class does. It binds the inflated layout, shows it in a WeakDialog, and
 * sizes the window from the screen's shorter side. It also still adds the fragment after the
 * activity has saved its state.
 */
package com.cocos.game.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    /**
     * Public and static so the framework can recreate it through its no-argument constructor.
     */
    public static class TextDialog extends BaseDialogFragment {
        View bound;

        @Override
        public int getLayoutId() {
            // A platform layout whose root is a TextView, which lets the test confirm that
            // initView received the inflated view.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView(View view) {
            bound = view;
        }
    }

    @Test
    public void shownDialogIsSizedFromShorterSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextDialog dialog = new TextDialog();
        dialog.show(activity.getFragmentManager(), "text");
        // show only queues a transaction; running it now makes the dialog and its view exist for
        // the asserts below.
        activity.getFragmentManager().executePendingTransactions();

        assertTrue(dialog.bound instanceof TextView);
        assertSame(WeakDialog.class, dialog.getDialog().getClass());
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels);
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        // Width is 0.8 and height 0.83 of the shorter side, truncated to int; for example, a
        // 480-pixel side gives 384 by 398.
        assertEquals((int) (side * 0.8), params.width);
        assertEquals((int) (side * 0.83), params.height);
    }

    @Test
    public void showAfterStateSavedIsAddedAllowingStateLoss() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The activity is paused, saved and stopped, so a plain commit of the show would throw.
        controller.pause().saveInstanceState(new Bundle()).stop();
        FragmentManager manager = controller.get().getFragmentManager();
        TextDialog dialog = new TextDialog();
        dialog.show(manager, "late");
        manager.executePendingTransactions();
        // The fragment is found under its tag, so show added it instead of failing.
        assertSame(dialog, manager.findFragmentByTag("late"));
    }
}
