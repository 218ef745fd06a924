package android.databinding;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.ExpenseDetailBinding;

/**
 * The app's binder mapper, which library 1.3.1's DataBindingUtil creates with {@code new} and
 * ViewDataBinding reads TARGET_MIN_SDK from (the 1.x compiler generated it into the app). It maps
 * the layouts of the bindings in the build to their binding classes.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding uses view tags by id when it is 14 or more. */
    public static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_expense_detail) {
            if ("layout/activity_expense_detail_0".equals(view.getTag())) {
                return new ExpenseDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_expense_detail is invalid. Received: " + view.getTag());
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return "layout/activity_expense_detail_0".equals(tag) ? R.layout.activity_expense_detail : 0;
    }

    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
