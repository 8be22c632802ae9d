/*
 * Lists local files and folders for import, with an icon, name, optional size and either a
 * selection checkbox or an already-imported label. MyBaseAdapter supplies item views,
 * createViewHolder looks up their child views, and showData fills them from a HashMap item keyed
 * by "image", "name", "size", "file" and "checked". For each bound row it queries the BookShelf
 * table by file path to decide whether the file is already on the shelf.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.FileItem;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * 本地书籍适配器
 */
public class LocalBookAdapter extends MyBaseAdapter {


    public LocalBookAdapter(List list) {
        super(list);
    }

    @Override
    public Object createViewHolder(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.imageView = convertView.findViewById(R.id.image_local_book);
        holder.name = convertView.findViewById(R.id.name);
        holder.size = convertView.findViewById(R.id.size);
        holder.checkBox = convertView.findViewById(R.id.cb_local_check);
        holder.flag = convertView.findViewById(R.id.tv_local_import);
        return holder;
    }

    @Override
    public void showData(int position, Object v, Object h, Object data) {
        ViewHolder holder = (ViewHolder) v;
        HashMap item = (HashMap) data;
        // Only an "image" value equal to "0" selects the folder icon; a missing or other value
        // selects the text file icon.
        if (item.get("image") != null && item.get("image").equals("0")) {
            holder.imageView.setImageResource(R.drawable.dir);
        } else {
            holder.imageView.setImageResource(R.drawable.txt);
        }
        holder.name.setText(item.get("name").toString());
        // A missing "size" entry throws on toString; the catch logs it and hides the size view
        // instead of failing the bind.
        try {
            holder.size.setText(item.get("size").toString());
            holder.size.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.e(e, "");
            holder.size.setVisibility(View.GONE);
        }

        // isFile ends up true for directories; the "file" entry must be non-null, since the
        // fallback calls toString on it.
        String filePath = null;
        boolean isFile = false;
        Object file = item.get("file");
        // FileItem entries use their display path, so the shelf lookup matches only if that same
        // path was stored in FilePath.
        if (file instanceof FileItem) {
            filePath = ((FileItem) file).getDisplayPath();
            isFile = ((FileItem) file).isDirectory();
        } else if (file instanceof File) {
            filePath = ((File) file).getAbsolutePath();
            isFile = ((File) file).isDirectory();
        } else {
            filePath = file.toString();
        }

        // 查询该文件是否已在书架中
        final List<BookShelf> bookList = ReaderApplication.getInstance()
                .getDaoSession()
                .getBookShelfDao()
                .queryBuilder()
                .where(BookShelfDao.Properties.FilePath.eq(filePath))
                .build()
                .list();
        // Directories show neither control; a file shows the checkbox when no shelf row matches
        // its path and the imported label otherwise.
        if (isFile) {
            holder.checkBox.setVisibility(View.GONE);
            holder.flag.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(bookList.size() == 0 ? View.VISIBLE : View.GONE);
            holder.flag.setVisibility(bookList.size() == 0 ? View.GONE : View.VISIBLE);
            // For files, "checked" must hold a non-null Boolean because it is unboxed here.
            holder.checkBox.setChecked((Boolean) item.get("checked"));
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_local;
    }


    public static class ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView size;
        public CheckBox checkBox;
        public TextView flag;
    }
}
