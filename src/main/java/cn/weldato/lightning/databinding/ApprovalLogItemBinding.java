/*
 * Binds one approval-log row to a FormItemViewModel, filling its title, subtitle, status, label,
 * hint and editable summary and styling a status circle by whether the item can be edited. Setting
 * the view model or calling invalidateAll records dirty bits and requests a rebind, and
 * executeBindings later reads the model once and pushes every derived value into the views. Bit
 * 0x1 means the view model changed and bit 0x2 means a full invalidate; only the full invalidate
 * installs the click listener and the text watcher. Edits typed into the summary field flow back
 * through an inverse listener to setSummary, and a click on the root row calls onItemClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item.FormItemViewModel;

import com.google.android.flexbox.FlexboxLayout;

public class ApprovalLogItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Installed on editInput as the two-way half of the summary binding: each text change reads
     * the current text and writes it to the view model currently bound.
     */
    private InverseBindingListener editInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.summary
            String contentString = TextViewBindingAdapter.getTextString(editInput);
            // Reads the field into a local once so the null check and the setter use the same
            // instance even if setViewModel runs meanwhile.
            cn.weldato.lightning.viewmodel.item.FormItemViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // When no view model is bound, typed text is not stored anywhere and is
                // overwritten by the next bind that sets the summary.
                viewModel.setSummary(((java.lang.String) contentString));
            }
        }
    };

    @Nullable
    private FormItemViewModel mViewModel;
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first bind; the
     * constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.FrameLayout flLine;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout flxContent;
    @NonNull
    public final android.view.View vPlaceHolder;
    @NonNull
    private final android.widget.EditText editInput;
    @NonNull
    private final android.widget.RelativeLayout rootRelate;
    @NonNull
    private final android.view.View vCircle;
    @NonNull
    private final android.widget.LinearLayout viewstate;
    @NonNull
    private final android.widget.TextView tvHint;
    @NonNull
    private final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    private final android.widget.TextView tvSubtitle;
    @NonNull
    private final android.widget.TextView tvTitle;

    static {
        sIncludes = null;
        // Indices 9, 10 and 11 sit beyond the tagged views, which occupy slots 0 to 8 of the 12
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_line, 11);
        sViewsWithIds.put(R.id.flx_content, 9);
        sViewsWithIds.put(R.id.v_placeHolder, 10);
    }

    public ApprovalLogItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated view tree and fills 12 slots, using view tags for bound views and
        // sViewsWithIds for views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Fails at construction if no DataBindingComponent was supplied, because executeBindings
        // calls the string and background adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.flLine = (FrameLayout) bindings[11];
        this.flxContent = (FlexboxLayout) bindings[9];
        this.editInput = (EditText) bindings[4];
        // Clears the binding tag that mapBindings used to locate the view, so the tag is free for
        // other uses.
        this.editInput.setTag(null);
        this.rootRelate = (RelativeLayout) bindings[0];
        this.rootRelate.setTag(null);
        this.tvHint = (TextView) bindings[7];
        this.tvHint.setTag(null);
        this.tvLabel = (TextView) bindings[6];
        this.tvLabel.setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);
        this.tvSubtitle = (TextView) bindings[3];
        this.tvSubtitle.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.vCircle = (View) bindings[8];
        this.vCircle.setTag(null);
        this.vPlaceHolder = (View) bindings[10];
        this.viewstate = (LinearLayout) bindings[5];
        this.viewstate.setTag(null);
        // Marks the root view as owned by this binding so it can later be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        // Forces a first full bind so the listeners are attached and the views reflect whatever
        // model is set before the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because the 0x2 case recomputes everything;
                // executeBindings tests 0x3, so the model-dependent block also runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that setters and executeBindings use, so a concurrently set bit
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so the caller knows
        // the variable does not belong to this layout.
        if (19 == variableId) {
            setViewModel((FormItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FormItemViewModel viewModel) {
        // The field is written before the dirty bit so a rebind triggered by the bit sees the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only 0x1, so the rebind refreshes model-derived values but does not reinstall
            // the click listener or text watcher.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view-model variable changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the dirty bits under the lock, so any change that arrives while
        // binding sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean canEdit = false;
        // Read once into a local so every getter in this pass is called on the same model.
        cn.weldato.lightning.viewmodel.item.FormItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelCaption = null;
        java.lang.String viewModelNote = null;
        java.lang.String viewModelSummary = null;
        java.lang.String viewModelHint = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelZeroText = null;
        int vCircleFillColor = 0;
        int vCircleStrokeColor = 0;
        float vCircleStrokeWidth = 0.0f;
        int tvSubtitleBgColor = 0;
        int tvSubtitleTextColor = 0;
        int tvSubtitleVisibility = 0;
        int tvHintVisibility = 0;
        int viewstateVisibility = 0;
        int editInputVisibility = 0;

        // Runs for a new model (0x1) or a full invalidate (0x2); with a null model every string
        // stays null and canEdit stays false, so the row renders as a non-editable, empty item.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canEdit
                    canEdit = viewModel.canEdit();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.caption
                    viewModelCaption = viewModel.getCaption();
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.zeroText
                    viewModelZeroText = viewModel.getZeroText();
                }
            // The extra bits record which branch of each derived value was taken; nothing later in
            // this method tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(canEdit) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }

                // Fill colour of the circle: the shallow yellow accent when editable, otherwise
                // the gray accent.
                vCircleFillColor = ((canEdit) ? (getColorFromResource(vCircle, R.color.colorAccentYellowShallow)) : (getColorFromResource(vCircle, R.color.colorAccentGray)));
                // A non-editable circle gets stroke colour 0 and, below, stroke width 0, so it is
                // drawn with no outline; an editable one gets the yellow accent outline.
                vCircleStrokeColor = ((canEdit) ? (getColorFromResource(vCircle, R.color.colorAccentYellow)) : (0));
                tvSubtitleBgColor = ((canEdit) ? (getColorFromResource(tvSubtitle, R.color.colorAccentYellowShallow)) : (getColorFromResource(tvSubtitle, R.color.tagBgColorGray)));
                // read !viewModel.canEdit
                boolean cannotEdit = !canEdit;
                // The stroke width comes from a dimension resource in pixels, read from the
                // circle's own resources so it follows the device density.
                vCircleStrokeWidth = ((canEdit) ? (vCircle.getResources().getDimension(R.dimen.approve_log_circle_stroke_width)) : (0.0f));
                // Subtitle text and background colours follow the same rule as the circle: yellow
                // accents when editable, black text on a gray tag background otherwise.
                tvSubtitleTextColor = ((canEdit) ? (getColorFromResource(tvSubtitle, R.color.colorAccentYellow)) : (getColorFromResource(tvSubtitle, R.color.tagTextColorBlack)));
                // read TextUtils.isEmpty(viewModel.note)
                boolean viewModelNoteIsEmpty = TextUtils.isEmpty(viewModelNote);
                // read TextUtils.isEmpty(viewModel.summary)
                boolean viewModelSummaryIsEmpty = TextUtils.isEmpty(viewModelSummary);
                // read TextUtils.isEmpty(viewModel.hint)
                boolean viewModelHintIsEmpty = TextUtils.isEmpty(viewModelHint);
                // read TextUtils.isEmpty(viewModel.subtitle)
                boolean viewModelSubtitleIsEmpty = TextUtils.isEmpty(viewModelSubtitle);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelNoteIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHintIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubtitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read TextUtils.isEmpty(viewModel.note) ? View.GONE : View.VISIBLE
                viewstateVisibility = ((viewModelNoteIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !viewModel.canEdit && TextUtils.isEmpty(viewModel.summary)
                boolean viewModelSummaryIsEmptyAndCannotEdit = viewModelSummaryIsEmpty & cannotEdit;
                // read TextUtils.isEmpty(viewModel.hint) ? View.INVISIBLE : View.VISIBLE
                tvHintVisibility = ((viewModelHintIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.subtitle) ? View.GONE : View.VISIBLE
                tvSubtitleVisibility = ((viewModelSubtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // The summary field is GONE only when the item is not editable and has no summary:
            // canEdit false with summary "" gives GONE, canEdit true with summary "" gives VISIBLE
            // so the user can type, and canEdit false with a non-empty summary shows it read-only.
            // The hint uses INVISIBLE rather than GONE so its space stays reserved in the layout.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSummaryIsEmptyAndCannotEdit) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read !viewModel.canEdit && TextUtils.isEmpty(viewModel.summary) ? View.GONE : View.VISIBLE
                editInputVisibility = ((viewModelSummaryIsEmptyAndCannotEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Only a full invalidate reaches this block; setViewModel alone does not reattach these
        // listeners.
        if ((dirtyFlags & 0x2L) != 0) {
                // The root row's click goes through mCallback0, which reads the model at click
                // time, so the listener need not be reset when the model changes.
                this.rootRelate.setOnClickListener(mCallback0);
                android.databinding.adapters.TextViewBindingAdapter.OnTextChanged onTextChanged = (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null;
                android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null;
                android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged afterTextChanged = (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null;
                // Attaches the inverse listener with no before, on or after callbacks, so every
                // edit to editInput is forwarded to the view model's summary.
                TextViewBindingAdapter.setTextWatcher(this.editInput, beforeTextChanged, onTextChanged, afterTextChanged, editInputandroidTextAttrChanged);
        }
        // Pushes the values computed above into the views; this runs for both 0x1 and 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubtitle);
                mBindingComponent.getStringWeaverAdapter().setTextColor(this.tvSubtitle, tvSubtitleTextColor);
                this.tvSubtitle.setVisibility(tvSubtitleVisibility);
                // Rounded background for the subtitle tag: radius_2 as the corner size and the
                // colour chosen by canEdit, with every other option passed as null.
                mBindingComponent.getRoundBgAdapter().applyBackground(this.tvSubtitle,
                        this.tvSubtitle.getResources().getDimension(R.dimen.radius_2),
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        tvSubtitleBgColor,
                        (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null);
                // Disabled when canEdit is false, so a visible read-only summary cannot be edited
                // and the inverse listener receives no user edits.
                this.editInput.setEnabled(canEdit);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.editInput, viewModelSummary);
                // Visibility is applied after the text, so the field shows the current summary as
                // soon as it becomes visible.
                this.editInput.setVisibility(editInputVisibility);
                this.viewstate.setVisibility(viewstateVisibility);
                // The label text goes through the StringWeaverAdapter with no style, unlike the
                // plain TextViewBindingAdapter calls used for the other texts.
                mBindingComponent.getStringWeaverAdapter().setText(this.tvLabel, viewModelZeroText, (StringWeaverAdapter.TextStyle) null);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelHint);
                this.tvHint.setVisibility(tvHintVisibility);
                // Draws the status circle using the approve_log_circle dimension as the corner
                // size plus the fill colour, stroke colour and stroke width chosen by canEdit
                // above.
                mBindingComponent.getRoundBgAdapter().applyBackground(this.vCircle,
                        this.vCircle.getResources().getDimension(R.dimen.approve_log_circle),
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        vCircleFillColor,
                        vCircleStrokeColor,
                        vCircleStrokeWidth,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null);
                // The status text on the right shows the model's caption.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelCaption);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.weldato.lightning.viewmodel.item.FormItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Clicks with no model bound do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId is not checked because mCallback0 is the only callback routed here.
            viewModel.onItemClick();
        }
    }
}
