/*
 * Builds its children in code, in order: top grid, bottom grid, then the confirm button, each grid
 * with four columns and single choice. The setters fill a grid through an ArrayAdapter and keep
 * the same list, so confirm can map each grid's checked position back to its string. Confirm
 * writes the shared FilterSelection singleton before calling the listener, so readers of that
 * singleton see the choice even when no listener is set.
 */
package com.ixneren.reader.view.search.doubleGrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.ixneren.reader.view.search.filter.FilterSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter panel of two grids of choices, one choice in each, and a confirm button. Confirming
 * stores both choices in FilterSelection and reports them joined by a comma ("-1" where nothing
 * was chosen) as menu position 3.
 */
public class DoubleGridView extends LinearLayout {
    public static final int POSITION = 3;

    public final GridViewInScrollView topGrid;
    public final GridViewInScrollView bottomGrid;
    public List<String> topGridData = new ArrayList<>();
    public List<String> bottomGridList = new ArrayList<>();
    public OnFilterDoneListener onFilterDoneListener;

    public DoubleGridView(Context context) {
        this(context, null);
    }

    public DoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topGrid = createGrid(context);
        bottomGrid = createGrid(context);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private GridViewInScrollView createGrid(Context context) {
        GridViewInScrollView grid = new GridViewInScrollView(context);
        grid.setNumColumns(4);
        grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return grid;
    }

    public DoubleGridView setTopGridData(List<String> data) {
        topGridData = data;
        topGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
        return this;
    }

    public DoubleGridView setBottomGridList(List<String> data) {
        bottomGridList = data;
        bottomGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
        return this;
    }

    public DoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        onFilterDoneListener = listener;
        return this;
    }

    /**
     * getCheckedItemPosition gives -1 when nothing is chosen. Both that and an index past the end
     * of the list become "-1".
     */
    private static String chosen(GridView grid, List<String> data) {
        int index = grid.getCheckedItemPosition();
        return index >= 0 && index < data.size() ? data.get(index) : "-1";
    }

    public void confirm() {
        String top = chosen(topGrid, topGridData);
        String bottom = chosen(bottomGrid, bottomGridList);
        FilterSelection selection = FilterSelection.getInstance();
        selection.position = POSITION;
        selection.leftValue = top;
        selection.rightValue = bottom;
        // For example, the second of ["A","B"] on top and nothing below gives "B,-1", passed to
        // the listener as both text and value.
        String result = top + "," + bottom;
        selection.selectedText = result;
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(POSITION, result, result);
        }
    }
}
