/*
 * Binds a list of BookListItemBean entries to RecyclerView rows, each showing a cover, a title and
 * the lang_2 text. The adapter keeps the list reference it was given, so the list's size and
 * contents at bind time decide what is shown. Taps on a row's item_parent view go to an optional
 * listener, which must be set before a row is bound for that row to report taps.
 */
package com.ixneren.readerapi.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.util.LoadImageUtil;
import com.ixneren.readerapi.beans.BookListItemBean;

import java.util.List;

public class MyBookListAdapter extends RecyclerView.Adapter<MyBookListAdapter.ViewHolder>{
    private final int resouce;
    private final Context context;
    private final List<BookListItemBean> list;
    /**
     * Callback that receives the tapped row's bean and the position the row had when it was bound.
     */
    public interface OnItemClickLitener{
        void onItemClick(BookListItemBean bean, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Caches the four child views, which are looked up once per inflated row, so binding only sets
     * their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView bookCover;
        private TextView bookType;
        private TextView bookTypeDesc;
        private View item_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            item_parent = itemView.findViewById(R.id.item_parent);
            bookCover = (ImageView) itemView.findViewById(R.id.bookCover);
            bookType = (TextView) itemView.findViewById(R.id.bookType);
            bookTypeDesc = (TextView) itemView.findViewById(R.id.bookTypeDesc);
        }
    }
    public MyBookListAdapter(Context context, List<BookListItemBean> list,int resouce){
        this.context = context;
        this.list =list;
        this.resouce = resouce;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id given to the constructor; viewType is ignored, so every row uses
        // the same layout.
        View view = LayoutInflater.from(context).inflate(resouce,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BookListItemBean bookListBean = list.get(position);
        String bookCoverUrl = bookListBean.cover;
        // An empty cover URL skips loading and clears the ImageView.
        if(!TextUtils.isEmpty(bookCoverUrl)){
            LoadImageUtil.loadStringPath(context,bookCoverUrl, holder.bookCover);
        }else{
            holder.bookCover.setImageDrawable(null);
        }
        // A null or empty title or lang_2 becomes empty text, so a recycled row never keeps the
        // previous item's strings.
        String title = !TextUtils.isEmpty(bookListBean.book_title)?bookListBean.book_title:"";
        holder.bookType.setText(title);
        String lang_2 = !TextUtils.isEmpty(bookListBean.lang_2)?bookListBean.lang_2:"";
        holder.bookTypeDesc.setText(lang_2);
        // The listener is attached only when one is set at bind time, and position keeps its
        // bind-time value.
        if(mOnItemClickLitener!=null){
            holder.item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(bookListBean,position);
                }
            });
        }
    }
    /**
     * Affects only rows bound after this call; rows already bound keep the listener they had.
     */
    public void  setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
