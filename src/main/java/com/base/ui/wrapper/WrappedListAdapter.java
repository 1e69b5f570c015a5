package com.base.ui.wrapper;

import android.widget.WrapperListAdapter;

/**
 * A list adapter that wraps another; AdapterPageBase unwraps it through getWrappedAdapter().
 */
public interface WrappedListAdapter extends WrapperListAdapter {
}
