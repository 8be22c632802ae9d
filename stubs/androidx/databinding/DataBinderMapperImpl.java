// Replacement for androidx.databinding.DataBinderMapperImpl (data-binding runtime, not served):
// the root mapper; it takes in the app's generated com.ixneren.reader.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ixneren.reader");
    }
}
