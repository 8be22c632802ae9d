// Replacement for androidx.databinding.MergedDataBinderMapper (data-binding runtime, not served):
// asks each added mapper in turn; a module's mapper is found by its package name.
package androidx.databinding;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final CopyOnWriteArrayList<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    /**
     * The library also adds each mapper's collectDependencies. Here only the given mapper is
     * added, and a second mapper of the same class is skipped.
     */
    public void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper existing : mMappers) {
            if (existing.getClass() == mapper.getClass()) {
                return;
            }
        }
        mMappers.add(mapper);
    }

    /** Adds {@code modulePackage + ".DataBinderMapperImpl"}, the mapper generated for that module, when it is there. */
    protected boolean addMapper(String modulePackage) {
        try {
            Class<?> mapper = Class.forName(modulePackage + ".DataBinderMapperImpl");
            if (DataBinderMapper.class.isAssignableFrom(mapper)) {
                addMapper((DataBinderMapper) mapper.getDeclaredConstructor().newInstance());
                return true;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return false;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
