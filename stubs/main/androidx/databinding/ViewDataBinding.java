package androidx.databinding;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stands in for androidx.databinding.ViewDataBinding of the data-binding runtime, which is not
 * served. The app's layouts declare no variables, so a binding only holds its root view (the
 * subclasses add the views they look up) and the lifecycle owner it is given.
 */
public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** No layout has variables, so no id is known. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void executePendingBindings() {
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Nothing is observed, so there is nothing to release. */
    public void unbind() {
    }
}
