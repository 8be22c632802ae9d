/*
 * Gives every RadioButton it finds an id and the shared childListener, and keeps checkedId as the
 * one checked button. It finds buttons by walking its subtree on inflation and each time a direct
 * child is added. protectFromCheckedChange is a reentrancy flag: while it is set, childListener
 * returns at once. This stops the group's own setChecked calls from starting another round of
 * unchecking. check, childListener and attach all change buttons through setCheckedStateForView,
 * which finds a button by id anywhere below the group.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside nested layouts (rows of a grid, for example): any
 * RadioButton below it, at any depth, belongs to the group, and checking one unchecks the rest.
 */
public class MyRadioGroup extends LinearLayout {
    /**
     * View.NO_ID means no button is checked.
     */
    public int checkedId = View.NO_ID;
    public boolean protectFromCheckedChange;
    public OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Runs when a member button toggles for any reason other than the group's own guarded
     * setChecked calls.
     */
    public final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (protectFromCheckedChange) {
            return;
        }
        protectFromCheckedChange = true;
        // Unchecks the previous button while the flag is set, so that button's own callback
        // returns early.
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        protectFromCheckedChange = false;
        // setCheckedId sets the flag again around its own setChecked(true), then notifies the
        // listener.
        setCheckedId(button.getId());
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        watchHierarchy();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchHierarchy();
    }

    /**
     * Buttons added later, also inside rows added later, join the group as they come.
     */
    private void watchHierarchy() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                attach(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            // The generated id lets findViewById reach the button later.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            RadioButton button = (RadioButton) view;
            // A button that is already checked becomes the group's choice and unchecks any earlier
            // one, so the last checked button in walk order wins. The listener is not told.
            if (button.isChecked()) {
                protectFromCheckedChange = true;
                if (checkedId != View.NO_ID && checkedId != button.getId()) {
                    setCheckedStateForView(checkedId, false);
                }
                protectFromCheckedChange = false;
                checkedId = button.getId();
            }
            // Replaces any checked-change listener the button already had.
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Walks the inflated children once inflation is done. A button attached twice only gets
        // the same id and listener again.
        for (int i = 0; i < getChildCount(); i++) {
            attach(getChildAt(i));
        }
    }

    public void check(int id) {
        // Checking the id that is already checked returns without notifying the listener.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        // For NO_ID, as clearCheck passes, only the old button is unchecked and the listener
        // receives NO_ID.
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    /**
     * Records id as the checked button and tells the listener.
     */
    public void setCheckedId(int id) {
        checkedId = id;
        if (id != View.NO_ID) {
            protectFromCheckedChange = true;
            setCheckedStateForView(id, true);
            protectFromCheckedChange = false;
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Restores the flag to its earlier value instead of clearing it, so a caller that already set
     * it still has it set afterwards. An id that is not found, or that is not a RadioButton, does
     * nothing.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            boolean protect = protectFromCheckedChange;
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = protect;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
