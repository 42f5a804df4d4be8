/*
 * A typed handle on the activity_complaint layout. It exposes the submit Button and the complaint
 * RecyclerView. The static inflate and bind methods go through DataBindingUtil with this layout's
 * id. The overloads that take no component use DataBindingUtil's default component. No variables
 * are declared.
 */
package com.galdevo.dreamschat.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Holds the views of activity_complaint. Each field is non-null and fixed at construction.
 */
public abstract class ActivityComplaintBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btSubmit;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvComplaint;

    /**
     * The implementation passes the views it found in this parameter order. localFieldCount is the
     * number of observed fields, and 0 is passed here.
     */
    protected ActivityComplaintBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btSubmit
        , android.support.v7.widget.RecyclerView rvComplaint
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.btSubmit = btSubmit;
        this.rvComplaint = rvComplaint;
    }
    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters. With true, the
        // inflated root is also added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityComplaintBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_complaint, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root gets no parent layout parameters. The caller adds the returned
        // root view itself.
        return android.databinding.DataBindingUtil.<ActivityComplaintBinding>inflate(inflater, com.galdevo.dreamschat.R.layout.activity_complaint, null, false, bindingComponent);
    }
    public static ActivityComplaintBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from activity_complaint. It uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityComplaintBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having come from activity_complaint.
        return (ActivityComplaintBinding)bind(bindingComponent, view, com.galdevo.dreamschat.R.layout.activity_complaint);
    }
}
