/*
 * Presents searchable items in a dialog anchored to the bottom of the screen, with a SearchView
 * above the list that filters it as the user types. Callers build it with newInstance and set the
 * tip text, add-button listener, pick listener and query listener before showing it, because
 * onCreateDialog reads those fields once when it builds the view. onCreateDialog inflates the
 * layout, binds the tip and add views, then wires up the search view and a SpinnerListAdapter over
 * the items. Each text change refilters the adapter and is passed on to the QueryListener, and
 * taps on rows and on the root view go to separate listener classes that receive this fragment.
 */
package cn.weldato.lightning.view.spinner;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SearchableListDialog<Item extends StringUtils.SearchableItem> extends DialogFragment implements
        SearchView.OnCloseListener,
        SearchView.OnQueryTextListener {
    private SearchView searchView;
    private ListView listView;
    SpinnerListAdapter<Item> adapter;

    private List<Item> items;
    ItemPickedListener itemPickedListener;
    private QueryListener queryListener;
    private String tipText;
    private String title;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;

    private LinearLayout tipLayout;
    private TextView tipView;
    View.OnClickListener addClickListener;


    public SearchableListDialog() {
    }


    /**
     * Items and the pick listener live only in fields, so a fragment re-created by the system has
     * neither and closes (onCreate).
     */
    public static <Item extends StringUtils.SearchableItem> SearchableListDialog<Item> newInstance(List<Item> items) {
        SearchableListDialog<Item> fragment = new SearchableListDialog<>();
        fragment.setItems(items);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (items == null) {
            dismiss();
        }
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the dialog first appears. The window already exists here
        // because onCreateDialog runs before onCreateView.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_searchable_list, null);
        bindView(rootView);
        setupSearchView(rootView);
        // The custom style supplies the dialog's look. The title feature must be removed before
        // setContentView, which is why the calls run in this order.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomSpinnerDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(512);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // Gravity is set both on the window and on its attributes, and width and height are forced
        // to MATCH_PARENT after setContentView, so the dialog fills the screen from the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    private void bindView(View rootView) {
        tipLayout = (LinearLayout) rootView.findViewById(R.id.ll_tip);
        tipView = (TextView) rootView.findViewById(R.id.tv_tip);

        // The add button keeps its layout default unless a listener was set before the dialog was
        // built. Calling setAddClickListener on an open dialog has no effect.
        if (addClickListener != null) {
            View tvNew = rootView.findViewById(R.id.tv_new);
            tvNew.setVisibility(View.VISIBLE);
            tvNew.setOnClickListener(new AddButtonListener(this));
        }
        if (TextUtils.isEmpty(tipText)) {//如果提醒文本为空，则不显示提醒布局
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipView.setText(tipText);
        }
        rootView.setOnClickListener(new DialogClickListener(this));


    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    /**
     * Overwrites any text set earlier by setPositiveText.
     */
    public void setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
    }

    public void setItemPickedListener(ItemPickedListener itemPickedListener) {
        this.itemPickedListener = itemPickedListener;
    }

    public void setQueryListener(QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    /**
     * Runs after bindView. The search configuration is looked up for the host activity's
     * component.
     */
    private void setupSearchView(View v) {
        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) v.findViewById(R.id.search);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        // clearFocus and the explicit hideSoftInputFromWindow together keep the keyboard closed,
        // even though the search view is always expanded.
        searchView .clearFocus();
        removeSearchPlateBackground(searchView);
        //弹出框默认不弹出输入法
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        listView = (ListView) v.findViewById(R.id.listItems);
        adapter = new SpinnerListAdapter<>(items, getActivity());
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new ItemClickListener(this));

    }

    /**
     * Reads the SearchView's private mSearchPlate field by reflection. If the field is missing,
     * null or not a View, the exception is caught and printed and the plate keeps its background.
     */
    private void removeSearchPlateBackground(SearchView searchView) {
        // getting search_plate and making its background transparent
        try {
            if (searchView != null) {
                Field searchField = searchView.getClass().getDeclaredField("mSearchPlate");
                searchField.setAccessible(true);
                View v = (View) searchField.get(searchView);
                v.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // 搜索和输入实时响应，此处只需将焦点转移
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // A null constraint clears the filter, so an emptied query shows every item again. The
        // cast requires the adapter set in setupSearchView to implement FilterableListAdapter.
        if (TextUtils.isEmpty(s)) {
            ((FilterableListAdapter) listView.getAdapter()).getFilter().filter(null);
        } else {
            ((FilterableListAdapter) listView.getAdapter()).getFilter().filter(s);
        }
        // The listener sees every change, including empty ones, after filtering has been
        // requested. The filtering itself completes asynchronously.
        if (queryListener != null)
            queryListener.onQueryChanged(s);
        return true;
    }

   /**
    * Implementations must also be Serializable, because the interface extends it.
    */
   public interface ItemPickedListener<T> extends Serializable {
        void onItemPicked(T item, int position);
    }
   public interface QueryListener {
        void onQueryChanged(String queryText);
    }
}
