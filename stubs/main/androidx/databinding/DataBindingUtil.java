package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * Stands in for androidx.databinding.DataBindingUtil of the data-binding runtime, which is not
 * served. The binding class of a layout is found by the layout's name (activity_calulator ->
 * [app package].databinding.ActivityCalulatorBinding) and made by its static bind(View). The
 * binding is kept as the root view's tag, for getBinding. A view inflated later into a ViewStub
 * of a bound layout is bound the same way.
 */
public class DataBindingUtil {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }

    /** Returns null for a layout that has no binding class, as the real runtime does. */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        Context context = root.getContext();
        StringBuilder name = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        T binding;
        try {
            Class<?> type = Class.forName(name.append("Binding").toString(), true, context.getClassLoader());
            binding = (T) type.getMethod("bind", View.class).invoke(null, root);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + name, e);
        }
        root.setTag(binding);
        bindStubs(root);
        return binding;
    }

    private static void bindStubs(View view) {
        if (view instanceof ViewStub) {
            ((ViewStub) view).setOnInflateListener((stub, inflated) -> bind(inflated, stub.getLayoutResource()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindStubs(group.getChildAt(i));
            }
        }
    }
}
