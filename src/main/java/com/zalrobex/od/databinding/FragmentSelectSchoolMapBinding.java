/*
 * Binds the school map page: it exposes the root's map view and list, and keeps the page's
 * fragment as the click variable. No expression in the layout reads that variable, so setting it
 * marks nothing dirty and asks for no rebind. executeBindings only clears the dirty flags.
 * invalidateAll and hasPendingBindings still keep the usual flag bookkeeping, so a pending state
 * shows until the first rebind runs.
 */
package com.zalrobex.od.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrobex.od.R;
import com.zalrobex.od.ui.fragment.teacher.SelectSchoolMapFragment;

/**
 * Binds the map page's views. The bound variable is the fragment; the layout calls none of its
 * methods, so binding it attaches nothing.
 */
public class FragmentSelectSchoolMapBinding extends android.databinding.ViewDataBinding {
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // These views have ids but no binding expressions, so mapBindings finds them by id and places
    // them in slots 1 and 2.
    sViewsWithIds.put(R.id.mapView, 1);
    sViewsWithIds.put(R.id.select_school_map_RecyclerView, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final com.amap.api.maps2d.MapView mapView;
  @NonNull
  public final android.support.v7.widget.RecyclerView selectSchoolMapRecyclerView;
  @Nullable
  private SelectSchoolMapFragment mClick;

  public FragmentSelectSchoolMapBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 3 slots in all: slot 0 is the root, slot 1 the map view and slot 2 the list.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root's tag is cleared; the map and list were found by id, so their tags are left as
    // they are.
    this.mboundView0.setTag(null);
    this.mapView = (com.amap.api.maps2d.MapView) bindings[1];
    this.selectSchoolMapRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2, so hasPendingBindings reports true until executeBindings has run.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
        setClick((SelectSchoolMapFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Only stores the fragment: no flag is set and no rebind is asked for, since no view depends on
   * it.
   */
  public void setClick(@Nullable SelectSchoolMapFragment Click) {
    this.mClick = Click;
  }
  @Nullable
  public SelectSchoolMapFragment getClick() {
    return mClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write to the views, so a pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static FragmentSelectSchoolMapBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Throws unless the root carries the layout's tag "layout/fragment_select_school_map_0".
    if (!"layout/fragment_select_school_map_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSelectSchoolMapBinding(bindingComponent, view);
  }
}
