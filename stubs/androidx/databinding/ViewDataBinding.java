package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the androidx data-binding runtime class of this name, which no registry here
 * serves: a binding over the root view of one inflated layout.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
