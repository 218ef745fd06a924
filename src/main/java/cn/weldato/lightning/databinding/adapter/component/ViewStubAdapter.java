/*
 * Inflates each stub at most once and records the inflated view in a static map, because an
 * inflated stub leaves its parent and cannot inflate again. The inflated view's binding is then
 * found or created, and the value is set on the variable that variableId looks up in BR by name.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import cn.weldato.lightning.BR;

/**
 * Binding adapters on view stubs: a stub inflates the layout it is given (once), and when that
 * layout is a binding layout, the value is set on its binding under the variable named (item when
 * none is named). The bindings call it under several names.
 */
public class ViewStubAdapter {
    /**
     * Weak keys drop an entry once its stub is gone; being static, the map is shared by every
     * instance.
     */
    private static final Map<ViewStubCompat, View> inflated = new WeakHashMap<ViewStubCompat, View>();

    /** The view the stub inflated, or null while it has inflated none. */
    static View inflatedView(ViewStubCompat stub) {
        return inflated.get(stub);
    }

    /**
     * Example: value null with layoutRes 0 passes 0 and inflates nothing yet, while the same stub
     * later bound with a value inflates its own layout. A stub already inflated keeps its view
     * whatever layout is passed.
     */
    public void bindViewStub(ViewStubCompat stub, String variable, Object value, Integer layoutRes) {
        // No layout given: the stub's own, once there is a value to show.
        View view = inflate(stub, layoutRes != null && layoutRes != 0 || value == null ? layoutRes : Integer.valueOf(stub.getLayoutResource()));
        if (view == null) {
            return;
        }
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        // Only roots of binding layouts carry a generated tag starting with layout/; this creates
        // their binding the first time.
        if (binding == null && view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) {
            binding = DataBindingUtil.bind(view);
        }
        if (binding != null) {
            binding.setVariable(variableId(variable), value);
            // Runs the binding now rather than on the next frame, so the view shows value before
            // bindActionStub sets its text.
            binding.executePendingBindings();
        }
    }

    public void bind(ViewStubCompat stub, String variable, Object value, int layoutRes) {
        bindViewStub(stub, variable, value, layoutRes);
    }

    public void inflate(ViewStubCompat stub, String variable, Object value, int layoutRes) {
        bindViewStub(stub, variable, value, layoutRes);
    }

    /** A bar's action: its layout bound to the action as its item, the text shown when it is a text view. */
    public void bindActionStub(ViewStubCompat stub, String text, Object action, int layoutRes) {
        bindViewStub(stub, null, action, layoutRes);
        View view = inflated.get(stub);
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
    }

    private static View inflate(ViewStubCompat stub, Integer layoutRes) {
        View view = inflated.get(stub);
        // A stub removed from its parent has inflated already, and inflating it again would throw,
        // so it is skipped.
        if (view == null && layoutRes != null && layoutRes != 0 && stub.getParent() != null) {
            stub.setLayoutResource(layoutRes);
            view = stub.inflate();
            inflated.put(stub, view);
        }
        return view;
    }

    private static int variableId(String variable) {
        try {
            // A null name looks up BR.item; a name with no BR field throws
            // IllegalArgumentException.
            return BR.class.getField(variable != null ? variable : "item").getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding variable " + variable, e);
        }
    }
}
