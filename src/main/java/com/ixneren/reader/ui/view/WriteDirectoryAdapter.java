/*
 * Backs the author's directory list, where one untyped list mixes Volume and Chapter rows and
 * getView picks the row layout by each item's runtime type. Volume rows carry a checkbox that
 * behaves as a single choice: its listener rewrites checkState, and every rebind reads checkState
 * back. setShowCheckBox shows or hides those checkboxes and clears the choice when hiding them.
 * getSelectedVolume reads the chosen volume back out for the caller.
 */
package com.ixneren.reader.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.BaseDialog;
import com.ixneren.reader.ui.WriteDirectoryActivity;
import com.ixneren.readerapi.entity.AuthorBook;
import com.ixneren.readerapi.entity.Chapter;
import com.ixneren.readerapi.entity.Volume;

import java.util.HashMap;
import java.util.List;

/**
 * 章节管理Adapter
 */
public class WriteDirectoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds Volume and Chapter objects in display order; an item of any other type makes getView
     * return convertView unchanged.
     */
    private List data;

    //缓存已选择的记录，显示checkbox时有用
    private HashMap<Object, Boolean> checkState = new HashMap<>();
    private LayoutInflater mInflater;
    /**
     * Changed only through setShowCheckBox, which redraws the list so each volume row's checkbox
     * visibility follows this flag.
     */
    private boolean showCheckBox = false;
    private Volume selectedVol = null;
    private CheckBox lastCheckBox = null;

    private AuthorBook book;

    public WriteDirectoryAdapter(Context ctx, List data, AuthorBook book) {
        this.data = data;
        mContext = ctx;
        this.book = book;
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object obj = data.get(position);
        if (obj instanceof Volume) {
            final VolumeHolder vholder;
            // A recycled view may be a chapter row tagged with a ChapterHolder, so anything not
            // tagged with a VolumeHolder gets a fresh inflate instead of a bad cast.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof VolumeHolder)) {
                vholder = new VolumeHolder();
                convertView = mInflater.inflate(R.layout.write_volume_item, null);
                vholder.checkBox = (CheckBox) convertView
                        .findViewById(R.id.check_select);
                vholder.txtVolumeName = (TextView) convertView
                        .findViewById(R.id.txt_volumeName);

                convertView.setTag(vholder);
                // The checkbox's tag is the holder, so the one listener created per view finds
                // whichever volume the recycled row is bound to now, not the one it was first made
                // for.
                vholder.checkBox.setTag(vholder);
                vholder.checkBox
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                VolumeHolder tag = (VolumeHolder) buttonView.getTag();
                                // Checking clears every other entry, so at most one volume is
                                // selected. Unchecking removes nothing, and the rebind after
                                // notifyDataSetChanged sets the box checked again, so tapping a
                                // checked box does not clear the choice.
                                if (isChecked) {
                                    checkState.clear();
                                    checkState.put(tag.mVolume, true);
                                }
                                notifyDataSetChanged();
                            }
                        });
            } else {
                vholder = (VolumeHolder) convertView.getTag();
            }
            // Must come before setChecked below: changing the checked state fires the listener,
            // which reads tag.mVolume and would otherwise record the row's previous volume.
            vholder.mVolume = (Volume) obj;

            // Calling setChecked while binding fires the listener if the state flips, e.g. checked
            // to unchecked only triggers another redraw, and unchecked to checked re-puts the same
            // volume.
            vholder.checkBox.setChecked(checkState.containsKey(vholder.mVolume));
            vholder.txtVolumeName.setText(vholder.mVolume.getName());
            if (showCheckBox) {
                vholder.checkBox.setVisibility(View.VISIBLE);
            } else {
                vholder.checkBox.setVisibility(View.GONE);
            }
        } else if (obj instanceof Chapter) {
            final ChapterHolder cholder;
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ChapterHolder)) {
                cholder = new ChapterHolder();
                convertView = mInflater.inflate(R.layout.write_chapter_item, null);
                cholder.chapterName = (TextView) convertView
                        .findViewById(R.id.txt_chapterName);
                cholder.chapterVip = (TextView) convertView
                        .findViewById(R.id.txt_chapterVip);
                convertView.setTag(cholder);
            } else {
                cholder = (ChapterHolder) convertView.getTag();
            }
            cholder.mChapter = (Chapter) obj;
            cholder.chapterName.setText(cholder.mChapter.getName());
            // Any chapter whose getIsVIP is false gets an empty label, so a recycled VIP row does
            // not keep its "Vip" text.
            if (cholder.mChapter.getIsVIP()) {
                cholder.chapterVip.setText("Vip");
            } else {
                cholder.chapterVip.setText("");
            }
        }
        return convertView;
    }

    /**
     * Asks to confirm deleting a volume. On the positive button it starts DelVolumeAsyncTask with
     * the given book and volume ids, then closes the dialog. The negative button only closes it.
     */
    private void showDelDialog(final String bookid, final String volumeid) {
        BaseDialog builder = new BaseDialog(mContext);
        builder.setMessage("确认删除该卷?");

        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new WriteDirectoryActivity.DelVolumeAsyncTask(bookid, volumeid,
                        mContext).execute("");
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Notice with a single dismiss button telling the user the volume still has chapters and
     * cannot be deleted.
     */
    private void showAlertDialog() {
        BaseDialog builder = new BaseDialog(mContext);
        builder.setMessage("该卷下有章节存在，不能删除");

        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Redraws only when the flag actually changes. Hiding always empties checkState, even if the
     * boxes were already hidden, so a later showing starts with nothing selected.
     */
    public void setShowCheckBox(boolean show) {

        if (showCheckBox != show) {
            showCheckBox = show;
            notifyDataSetChanged();
        }

        if (!show) {
            checkState.clear();
        }
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    private class ChapterHolder {
        private TextView chapterName;
        private TextView chapterVip;
        private Chapter mChapter;
    }

    private class VolumeHolder {
        private CheckBox checkBox;
        private TextView txtVolumeName;
        Volume mVolume;
    }

    /**
     * Returns the first key of checkState, or null when nothing is selected. Because checking
     * clears the map first, that key is the only selected volume.
     */
    public Volume getSelectedVolume() {
        return checkState.keySet().toArray().length > 0 ? (Volume) checkState.keySet().toArray()[0] : null;
    }
}
