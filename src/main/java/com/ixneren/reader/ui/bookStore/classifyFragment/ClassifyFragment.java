/*
 * Shows one level of book categories in a list. The view is created with a loading dialog already
 * showing, and loadData fetches the categories for a given type through the base fragment's
 * request manager and puts them into the adapter. loadData must be called after onCreateView,
 * because its callbacks use the dialog and adapter set up there. The dialog is dismissed only when
 * such a request finishes.
 */
package com.ixneren.reader.ui.bookStore.classifyFragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.net.bookstore.ClassifyRequest;
import com.ixneren.reader.ui.widget.DialogUtil;
import com.ixneren.readerapi.adapter.BookClassifyAdapter;
import com.ixneren.readerapi.beans.ClassifyNodeBean;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

public class ClassifyFragment extends BaseFragment {
    private ListView listView;
    private BookClassifyAdapter adapter;
    private DialogUtil.LoadingDialog pd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of fragment_classify are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_classify, null);
        pd = DialogUtil.getLoadingDialog(getActivityContext(), "加载中...");
        pd.show();
        initView(view);

        return view;
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_classify);
        adapter=new BookClassifyAdapter(getActivityContext(),R.layout.classify_adapter_item);
        listView.setAdapter(adapter);
    }

    public void loadData(String type){
        ClassifyRequest classifyRequest=new ClassifyRequest(type);
        getSpiceManager().execute(classifyRequest, new RequestListener<ClassifyRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pd.dismiss();
                Toast.makeText(getActivityContext(),"请求失败 ,请稍候重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(ClassifyRequest.Response response) {
                pd.dismiss();
                // Only a non-null response whose status reports success changes the list. The
                // whole list is replaced by the child nodes of the returned root node, so repeated
                // calls don't stack results.
                if (response!=null&&response.getStatus().isSuccess()){
                    ClassifyRequest.Node data = response.getData();
                    List<ClassifyNodeBean> list=data.getChild_node();
                    adapter.clear();
                    adapter.addAll(list);
                }
            }
        });
    }
}
