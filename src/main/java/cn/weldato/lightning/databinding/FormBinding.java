/*
 * Keeps a customer form of ten text inputs and a submit view in two-way sync with a
 * CustomerDetailViewModel. Changes reach it in three ways. onFieldChange sets one bit in
 * dirtyFlags for each observed field, while setViewModel and invalidateAll set bits 2048 and 4096.
 * A rebind request then leads to executeBindings, which takes and clears the bits and updates only
 * the views whose bits are set. Text typed by the user flows back through one
 * InverseBindingListener per input, which writes into the view model's fields, and a click on the
 * submit view reaches the view model through _internalCallbackOnClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.weldato.lightning.viewmodel.fragment.CustomerDetailViewModel;

/**
 * Implements OnClickListener.Listener so the click callback built in the constructor routes back
 * into _internalCallbackOnClick with source id 1.
 */
public class FormBinding extends ViewDataBinding implements OnClickListener.Listener {
	/**
	 * Both tables are null: the layout has no included layouts and no views looked up only by id,
	 * so all twelve views come from the bindings array that mapBindings returns.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	@Nullable
	private static final SparseIntArray VIEW_IDS = null;
	@NonNull
	private final ScrollView scrollView;
	@NonNull
	private final TextView submitView;
	/**
	 * Created once in the constructor and attached to submitView only during a full rebind.
	 */
	@Nullable
	private final View.OnClickListener clickCallback;
	@Nullable
	private CustomerDetailViewModel viewModel;
	/**
	 * Bits: 1 title, 2 phone, 4 postcode, 8 email, 16 remark, 32 enabled, 64 description, 128
	 * address, 256 note, 512 age, 1024 nickname, 2048 view model, 4096 full rebind. The value -1
	 * lasts only until the constructor's invalidateAll sets 4096, and every access is guarded by
	 * synchronized (this).
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final TextInputEditText titleEdit;
	/**
	 * Runs when titleEdit's text changes, once executeBindings has attached it. It copies the text
	 * into the view model's title field and does nothing if the model or field is null. Setting
	 * the field makes it notify, which comes back through onFieldChange slot 0 and bit 1.
	 */
	private InverseBindingListener titleListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String titleEditTextString = TextViewBindingAdapter.getTextString(titleEdit);
			// Reads the model once into a local, so the null check and the call use the same
			// reference even if setViewModel runs in between.
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> titleField = viewModelGet.getTitle();
				boolean titleFieldJavaLangObjectNull = (titleField) != (null);
				if (titleFieldJavaLangObjectNull) {
					titleField.set(titleEditTextString);
				}
			}
		}
	};

	@NonNull
	private final TextInputEditText descriptionEdit;
	/**
	 * Same pattern for descriptionEdit and getDescription; the write-back returns through slot 6
	 * and bit 64.
	 */
	private InverseBindingListener descriptionListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String descriptionEditTextString = TextViewBindingAdapter.getTextString(descriptionEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> descriptionField=viewModelGet.getDescription();
				boolean descriptionFieldJavaLangObjectNull = (descriptionField) != (null);
				if (descriptionFieldJavaLangObjectNull) {
					descriptionField.set(descriptionEditTextString);
				}
			}
		}
	};
	@NonNull
	private final TextInputEditText phoneEdit;
	/**
	 * Same pattern for phoneEdit and getPhone; the write-back returns through slot 1 and bit 2.
	 */
	private InverseBindingListener phoneListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String phoneEditTextString = TextViewBindingAdapter.getTextString(phoneEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> pField = viewModelGet.getPhone();
				boolean pFildJavaLangObjectNull = (pField) != (null);
				if (pFildJavaLangObjectNull) {
					pField.set(phoneEditTextString);
				}
			}
		}
	};

	@NonNull
	private final TextInputEditText emailEdit;
	/**
	 * Same pattern for emailEdit and getEmail; the write-back returns through slot 3 and bit 8.
	 */
	private InverseBindingListener emailListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String emailEditTextString = TextViewBindingAdapter.getTextString(emailEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> eField = viewModelGet.getEmail();
				boolean eFildJavaLangObjectNull = (eField) != (null);
				if (eFildJavaLangObjectNull) {
					eField.set(emailEditTextString);
				}
			}
		}
	};

	@NonNull
	private final TextInputEditText addressEdit;
	/**
	 * Same pattern for addressEdit and getAddress; the write-back returns through slot 7 and bit
	 * 128.
	 */
	private InverseBindingListener addressListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String addressEditTextString = TextViewBindingAdapter.getTextString(addressEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> aField =viewModelGet.getAddress();
				boolean aFildJavaLangObjectNull = (aField) != (null);
				if (aFildJavaLangObjectNull) {
					aField.set(addressEditTextString);
				}
			}
		}
	};
	@NonNull
	private final TextInputEditText postcodeEdit;
	/**
	 * Same pattern for postcodeEdit and getPostcode; the write-back returns through slot 2 and bit
	 * 4.
	 */
	private InverseBindingListener postcodeListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String postcodeEditTextString = TextViewBindingAdapter.getTextString(postcodeEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> pField = viewModelGet.getPostcode();
				boolean pFildJavaLangObjectNull = (pField) != (null);
				if (pFildJavaLangObjectNull) {
					pField.set(postcodeEditTextString);
				}
			}
		}
	};
	@NonNull
	private final EditText remarkEdit;
	/**
	 * Same pattern for the plain EditText remarkEdit and getRemark; the write-back returns through
	 * slot 4 and bit 16.
	 */
	private InverseBindingListener remarkListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String remarkEditTextString = TextViewBindingAdapter.getTextString(remarkEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> rField = viewModelGet.getRemark();
				boolean rFildJavaLangObjectNull = (rField) != (null);
				if (rFildJavaLangObjectNull) {
					rField.set(remarkEditTextString);
				}
			}
		}
	};
	@NonNull
	private final TextInputEditText nicknameEdit;
	/**
	 * Same pattern for nicknameEdit and getNickname; the write-back returns through slot 10 and
	 * bit 1024.
	 */
	private InverseBindingListener nicknameListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String nicknameEditTextString = TextViewBindingAdapter.getTextString(nicknameEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> nField = viewModelGet.getNickname();
				boolean nFildJavaLangObjectNull = (nField) != (null);
				if (nFildJavaLangObjectNull) {
					nField.set(nicknameEditTextString);
				}
			}
		}
	};
	@NonNull
	private final TextInputEditText ageEdit;
	/**
	 * Same pattern for ageEdit and getAge; the text is stored as a String with no parsing, and
	 * returns through slot 9 and bit 512.
	 */
	private InverseBindingListener ageListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String ageEditTextString = TextViewBindingAdapter.getTextString(ageEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> aField = viewModelGet.getAge();
				boolean aFildJavaLangObjectNull = (aField) != (null);
				if (aFildJavaLangObjectNull) {
					aField.set(ageEditTextString);
				}
			}
		}
	};
	@NonNull
	private final TextInputEditText noteEdit;
	/**
	 * Same pattern for noteEdit and getNote; the write-back returns through slot 8 and bit 256.
	 */
	private InverseBindingListener noteListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String noteEditTextString = TextViewBindingAdapter.getTextString(noteEdit);
			CustomerDetailViewModel viewModelGet = viewModel;
			boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
			if (viewModelJavaLangObjectNull) {
				ObservableField<String> mField = viewModelGet.getNote();
				boolean mFildJavaLangObjectNull =(mField) != (null);
				if (mFildJavaLangObjectNull) {
					mField.set(noteEditTextString);
				}
			}
		}
	};

	public FormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Reserves 11 observable slots, numbered 0 to 10, which match the cases in onFieldChange
		// and the first arguments to updateRegistration.
		super(bindingComponent, root, 11);
		// Indices follow the layout's tags, not field order: title is 10 and description 11, while
		// phone through note are 2 to 9, and 0 is the root ScrollView.
		Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS);
		this.scrollView = (ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.submitView = (TextView) bindings[1];
		this.submitView.setTag(null);
		this.titleEdit = (TextInputEditText) bindings[10];
		this.titleEdit.setTag(null);
		this.descriptionEdit = (TextInputEditText) bindings[11];
		this.descriptionEdit.setTag(null);
		this.phoneEdit = (TextInputEditText) bindings[2];
		this.phoneEdit.setTag(null);
		this.emailEdit = (TextInputEditText) bindings[3];
		this.emailEdit.setTag(null);
		this.addressEdit = (TextInputEditText) bindings[4];
		this.addressEdit.setTag(null);
		this.postcodeEdit = (TextInputEditText) bindings[5];
		this.postcodeEdit.setTag(null);
		this.remarkEdit = (EditText) bindings[6];
		this.remarkEdit.setTag(null);
		this.nicknameEdit = (TextInputEditText) bindings[7];
		this.nicknameEdit.setTag(null);
		this.ageEdit = (TextInputEditText) bindings[8];
		this.ageEdit.setTag(null);
		this.noteEdit = (TextInputEditText) bindings[9];
		this.noteEdit.setTag(null);
		this.setRootTag(root);
		// Source id 1 is passed back to _internalCallbackOnClick, which does not check it because
		// this is the only click callback.
		this.clickCallback = new OnClickListener(this, 1);
		// Must run after every view field is set, since it sets bit 4096 so the first
		// executeBindings attaches the watchers and click listener and fills every view.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags instead of OR-ing them. Because every update mask in
			// executeBindings includes 4096, this bit alone makes the next pass refresh every view
			// and reattach the listeners.
			this.dirtyFlags = 4096L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any bit is set, including bits set by field changes since the last pass.
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variableValue) {
		boolean variableSet = true;
		// Only variable id 19 is accepted; any other id returns false so the caller knows the
		// value was not taken. A value of the wrong type fails at the cast.
		if (19 == variableId) {
			setViewModel((CustomerDetailViewModel) variableValue);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	/**
	 * Bit 2048 is in every field mask (for example 6145 = 4096 + 2048 + 1). A new model, or null,
	 * therefore makes the next pass re-read all eleven fields and re-point every slot at the new
	 * model's observables.
	 */
	public void setViewModel(@Nullable CustomerDetailViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 2048L;
		}
		this.notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each case sets the bit for its slot. Returning true lets the base class schedule a
		// rebind, while an unknown slot returns false and changes nothing.
		switch (localFieldId) {
			case 0:
				return onTitleChanged((ObservableField) object, fieldId);
			case 1:
				return onPhoneChanged((ObservableField) object, fieldId);
			case 2:
				return onPostcodeChanged((ObservableField) object, fieldId);
			case 3:
				return onEmailChanged((ObservableField) object, fieldId);
			case 4:
				return onRemarkChanged((ObservableField) object, fieldId);
			case 5:
				return onEnabledChanged((ObservableField) object, fieldId);
			case 6:
				return onDescriptionChanged((ObservableField) object, fieldId);
			case 7:
				return onAddressChanged((ObservableField) object, fieldId);
			case 8:
				return onNoteChanged((ObservableField) object, fieldId);
			case 9:
				return onAgeChanged((ObservableField) object, fieldId);
			case 10:
				return onNicknameChanged((ObservableField) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * ObservableField reports changes with property id 0, so only id 0 marks bit 1; any other id
	 * returns false and leaves the flags untouched. The handlers below follow the same rule with
	 * their own bits.
	 */
	private boolean onTitleChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 1L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onPhoneChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 2L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onPostcodeChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 4L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onEmailChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 8L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onRemarkChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 16L;
				}

				return true;
			default:
				return false;
		}
	}

	/**
	 * The only Boolean field: its bit 32 drives both the submit view's visibility and whether
	 * every input is enabled.
	 */
	private boolean onEnabledChanged(ObservableField<Boolean> observableBoolean, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 32L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onDescriptionChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 64L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onAddressChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 128L;
				}

				return true;

			default:
				return false;
		}
	}

	private boolean onNoteChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {

			case 0:
				synchronized (this) {
					this.dirtyFlags |= 256L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onAgeChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 512L;
				}

				return true;
			default:
				return false;
		}
	}

	private boolean onNicknameChanged(ObservableField<String> observableString, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					this.dirtyFlags |= 1024L;
				}

				return true;
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		// Takes and clears the flags in one locked step. A change that arrives while views are
		// updating then sets a fresh bit and leads to another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean boolean1 = false;
		java.lang.String title = null;
		java.lang.String description = null;
		java.lang.String phone = null;
		java.lang.String email = null;
		java.lang.String address = null;
		java.lang.String postcode = null;
		java.lang.String remark = null;
		java.lang.String nickname = null;
		java.lang.Boolean enabledGet = null;
		java.lang.String age = null;
		java.lang.String note = null;
		// All reads below use this one snapshot. With a null model every text value stays null and
		// the enabled flag ends up false.
		CustomerDetailViewModel viewModelGet = this.viewModel;
		int enabledJavaLangObjectDynamicNullint_0int_8 = 0;

		// each observed field is registered under its own bit; bit 4096 forces a full rebind
		if ((dirtyFlags & 8191L) != 0) {
			// Mask 6145 = 4096 + 2048 + 1, so the title is re-read on a full rebind, a new view
			// model or a title change. Each block below repeats this with its own bit.
			if ((dirtyFlags & 6145L) != 0) {
				ObservableField<String> title2 = null;
				if (viewModelGet != null) {
					title2 = viewModelGet.getTitle();
				}
				// Points slot 0 at the current title field, so later changes of that field arrive
				// through onFieldChange case 0.
				this.updateRegistration(0, title2);


				if (title2 != null) {
					{
						title = title2.get();
					}
				}
			}

			if ((dirtyFlags & 6146L) != 0) {
				ObservableField<String> phone2 = null;
				if (viewModelGet != null) {
					phone2 = viewModelGet.getPhone();
				}
				this.updateRegistration(1, phone2);


				if (phone2 != null) {
					{
						phone = phone2.get();
					}
				}
			}


			if ((dirtyFlags & 6148L) != 0) {
				ObservableField<String> postcode2 = null;
				if (viewModelGet != null) {
					postcode2 = viewModelGet.getPostcode();
				}
				this.updateRegistration(2, postcode2);


				if (postcode2 != null) {
					{
						postcode = postcode2.get();
					}
				}
			}

			if ((dirtyFlags & 6152L) != 0) {
				ObservableField<String> email2 = null;
				if (viewModelGet != null) {
					email2 = viewModelGet.getEmail();
				}
				this.updateRegistration(3, email2);


				if (email2 != null) {
					{
						email = email2.get();
					}
				}
			}


			if ((dirtyFlags & 6160L) != 0) {
				ObservableField<String> remark2 = null;
				if (viewModelGet != null) {
					remark2 = viewModelGet.getRemark();
				}
				this.updateRegistration(4, remark2);


				if (remark2 != null) {
					{
						remark = remark2.get();
					}
				}
			}


			if ((dirtyFlags & 6176L) != 0) {
				ObservableField<Boolean> enabledGetObs = null;
				if (viewModelGet != null) {
					enabledGetObs = viewModelGet.getEnabled();
				}
				// Slot 5 is the only slot holding an ObservableField<Boolean>, matching
				// onEnabledChanged.
				this.updateRegistration(5, enabledGetObs);
				enabledGet = null;
				if (enabledGetObs != null) {
					{
						enabledGet = enabledGetObs.get();
					}
				}
				// safeUnbox turns a null Boolean into false, so a missing model or an unset
				// enabled field leaves the form disabled.
				boolean1 = ViewDataBinding.safeUnbox(enabledGet);
				if ((dirtyFlags & 6176L) != 0) {
					dirtyFlags = boolean1 ? dirtyFlags | 16384L : dirtyFlags | 8192L;
				}
				// 0 and 8 are View.VISIBLE and View.GONE, so the submit view is shown only while
				// the form is enabled.
				enabledJavaLangObjectDynamicNullint_0int_8 = (boolean1)? 0 :8;
			}

			if ((dirtyFlags & 6208L) != 0) {
				ObservableField<String> description2 = null;
				if (viewModelGet != null) {
					description2 = viewModelGet.getDescription();
				}
				this.updateRegistration(6, description2);


				if (description2 != null) {
					{
						description = description2.get();
					}
				}
			}
			if ((dirtyFlags & 6272L) != 0) {
				ObservableField<String> address2 = null;
				if (viewModelGet != null) {
					address2 = viewModelGet.getAddress();
				}
				this.updateRegistration(7, address2);


				if (address2 != null) {
					{
						address = address2.get();
					}
				}
			}
			if ((dirtyFlags & 6400L) != 0) {
				ObservableField<String> note2 = null;
				if (viewModelGet != null) {
					note2 = viewModelGet.getNote();
				}
				this.updateRegistration(8, note2);


				if (note2 != null) {
					{
						note = note2.get();
					}
				}
			}
			if ((dirtyFlags & 6656L) != 0) {
				ObservableField<String> age2 = null;
				if (viewModelGet != null) {
					age2 = viewModelGet.getAge();
				}
				this.updateRegistration(9, age2);


				if (age2 != null) {
					{
						age = age2.get();
					}
				}
			}


			if ((dirtyFlags & 7168L) != 0) {
				ObservableField<String> nickname2 = null;
				if (viewModelGet != null) {
					nickname2 = viewModelGet.getNickname();
				}
				this.updateRegistration(10, nickname2);


				if (nickname2 != null) {
					{
						nickname = nickname2.get();
					}
				}
			}
		}



		// Bit 4096 is set only by invalidateAll, so the watchers and click listener are attached
		// in the first pass and again only after another invalidateAll.
		if ((dirtyFlags & 4096L) != 0) {
			this.submitView.setOnClickListener(this.clickCallback);
			// Only the after-change hook is supplied, through the inverse listener that copies
			// typed text into the view model.
			android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleListener);

			TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, descriptionListener);
			TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, phoneListener);
			TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, emailListener);
			TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, addressListener);
			TextViewBindingAdapter.setTextWatcher(this.postcodeEdit, null, null, null, postcodeListener);
			TextViewBindingAdapter.setTextWatcher(this.remarkEdit, null, null, null, remarkListener);
			TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, null, null, null, nicknameListener);
			TextViewBindingAdapter.setTextWatcher(this.ageEdit, null, null, null, ageListener);
			TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null, null, noteListener);
		}




		// Uses the same 6176 mask as the enabled block, so boolean1 and the visibility value were
		// already computed in this pass.
		if ((dirtyFlags & 6176L) != 0) {
			this.submitView.setVisibility(enabledJavaLangObjectDynamicNullint_0int_8);
			this.titleEdit.setEnabled(boolean1);
			this.descriptionEdit.setEnabled(boolean1);
			this.phoneEdit.setEnabled(boolean1);
			this.emailEdit.setEnabled(boolean1);
			this.addressEdit.setEnabled(boolean1);
			this.postcodeEdit.setEnabled(boolean1);
			this.remarkEdit.setEnabled(boolean1);
			this.nicknameEdit.setEnabled(boolean1);
			this.ageEdit.setEnabled(boolean1);
			this.noteEdit.setEnabled(boolean1);
		}
		// Each text is written only when its own bit, 2048 or 4096 is set. For example, typing in
		// phoneEdit updates phone through phoneListener, the field notifies and sets bit 2, and
		// the next pass matches only mask 6146 among the text masks, so it rewrites phoneEdit
		// alone.
		if ((dirtyFlags & 6145L) != 0) {
			TextViewBindingAdapter.setText(this.titleEdit, title);
		}
		if ((dirtyFlags & 6208L) != 0) {
			TextViewBindingAdapter.setText(descriptionEdit, description);
		}
		if ((dirtyFlags & 6146L) != 0) {
			TextViewBindingAdapter.setText(this.phoneEdit, phone);
		}

		if ((dirtyFlags & 6152L) != 0) {
			TextViewBindingAdapter.setText(this.emailEdit, email);
		}

		if ((dirtyFlags & 6272L) != 0) {
			TextViewBindingAdapter.setText(this.addressEdit, address);
		}
		if ((dirtyFlags & 6148L) != 0) {
			TextViewBindingAdapter.setText(this.postcodeEdit, postcode);
		}
		if ((dirtyFlags & 6160L) != 0) {
			TextViewBindingAdapter.setText(this.remarkEdit, remark);
		}

		if ((dirtyFlags & 7168L) != 0) {
			TextViewBindingAdapter.setText(this.nicknameEdit, nickname);
		}

		if ((dirtyFlags & 6656L) != 0) {
			TextViewBindingAdapter.setText(this.ageEdit, age);
		}
		if ((dirtyFlags & 6400L) != 0) {
			TextViewBindingAdapter.setText(this.noteEdit, note);
		}
	}

	/**
	 * Called through clickCallback when submitView is clicked. It forwards to submit on the
	 * current model and ignores the click when no model is set.
	 */
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		CustomerDetailViewModel viewModelGet = this.viewModel;
		boolean viewModelJavaLangObjectNull = (viewModelGet) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModelGet.submit();
		}
	}
}
