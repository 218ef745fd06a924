/*
 * Turns a layout resource id and an inflated root view into the matching generated ViewDataBinding
 * object, and also maps tag strings back to layout ids and binding-resource ids back to property
 * names. getDataBinder switches on the layout id, reads the root view's tag, and builds one
 * specific binding class only when that tag equals the exact string expected for that layout.
 * Otherwise it throws. getLayoutId runs the reverse lookup from a tag string to a layout id.
 * convertBrIdToString indexes a fixed name table. No instance state is kept; the only shared data
 * is the static array in InnerBrLookup.
 */
package android.databinding;
import cn.weldato.lightning.databinding.FormBinding;
import cn.weldato.lightning.databinding.SearchRecycleBinding;

import android.view.View;

import cn.weldato.lightning.databinding.EnterpriseFragmentBinding;
import cn.weldato.lightning.databinding.IndexedListBinding;
import cn.weldato.lightning.databinding.ForgetVerifyBinding;
import cn.weldato.lightning.databinding.FragmentInvoiceListBinding;
import cn.weldato.lightning.databinding.FragmentLoginBinding;
import cn.weldato.lightning.databinding.PersonSettingBinding;
import cn.weldato.lightning.databinding.FragmentPersonalBinding;
import cn.weldato.lightning.databinding.FragmentPersonalCenterBinding;
import cn.weldato.lightning.databinding.FragmentPwdResetBinding;
import cn.weldato.lightning.databinding.FragmentQrscanBinding;
import cn.weldato.lightning.databinding.RegisterFirstStepBinding;
import cn.weldato.lightning.databinding.FragmentSubmitReceiptConfirmBinding;
import cn.weldato.lightning.databinding.FragmentSupplierDetailBinding;
import cn.weldato.lightning.databinding.FragmentUserEditBinding;
import cn.weldato.lightning.databinding.EditFormBinding;
import cn.weldato.lightning.databinding.WebViewBinding;
import cn.weldato.lightning.databinding.HeadBorrowApplayDetailBinding;
import cn.weldato.lightning.databinding.HeadInvoiceDetailBinding;
import cn.weldato.lightning.databinding.ItemAmountLimitReferBinding;
import cn.weldato.lightning.databinding.ItemBaseInformationBinding;
import cn.weldato.lightning.databinding.ItemBillingDetailBinding;
import cn.weldato.lightning.databinding.SubsidyInputBinding;
import cn.weldato.lightning.databinding.RoundBgButtonBinding;
import cn.weldato.lightning.databinding.ThreeOptionBinding;
import cn.weldato.lightning.databinding.InfoRowBinding;
import cn.weldato.lightning.databinding.ItemInfoBinding;
import cn.weldato.lightning.databinding.CheckableItemBinding;
import cn.weldato.lightning.databinding.ButtonFrameBinding;
import cn.weldato.lightning.databinding.RoundTextBinding;
import cn.weldato.lightning.databinding.DetailBinding;
import cn.weldato.lightning.databinding.ClickableContentBinding;
import cn.weldato.lightning.databinding.ItemEarningDetail2Binding;
import cn.weldato.lightning.databinding.ItemEarningDetailBinding;
import cn.weldato.lightning.databinding.ItemFilterDrawerDateBinding;
import cn.weldato.lightning.databinding.ItemFilterDrawerNormalItemBinding;
import cn.weldato.lightning.databinding.ItemFilterDrawerNormalSectionBinding;
import cn.weldato.lightning.databinding.ItemFlowchartUserBinding;
import cn.weldato.lightning.databinding.ItemGuideBinding;
import cn.weldato.lightning.databinding.ItemHomeCommonBinding;
import cn.weldato.lightning.databinding.ItemImportInvoiceBinding;
import cn.weldato.lightning.databinding.InvoicePackageItemBinding;
import cn.weldato.lightning.databinding.TravelTypeItemBinding;
import cn.weldato.lightning.databinding.ItemLeftTextBinding;
import cn.weldato.lightning.databinding.ReimburseItemBinding;
import cn.weldato.lightning.databinding.TabItemBinding;
import cn.weldato.lightning.databinding.ItemTextBinding;
import cn.weldato.lightning.databinding.ReimburseDetailBinding;
import cn.weldato.lightning.databinding.ReimburseDetailContentItemBinding;
import cn.weldato.lightning.databinding.ApprovalLogItemBinding;
import cn.weldato.lightning.databinding.ItemReimburseDetailTitleBinding;
import cn.weldato.lightning.databinding.ItemReimburseTotalBinding;
import cn.weldato.lightning.databinding.ItemRepaymentBinding;
import cn.weldato.lightning.databinding.ItemReportDetailReceiptGroupBinding;
import cn.weldato.lightning.databinding.ItemReportDetailReceiptListitemBinding;
import cn.weldato.lightning.databinding.ItemReportDetailTopBinding;
import cn.weldato.lightning.databinding.ItemSubmitDayBinding;
import cn.weldato.lightning.databinding.ItemTextBinding2;
import cn.weldato.lightning.databinding.ItemTextSpacebetweenBinding;
import cn.weldato.lightning.databinding.ItemTodoReimburseBinding;
import cn.weldato.lightning.databinding.ItemTsbGroupBinding;
import cn.weldato.lightning.databinding.ItemUserLetterBinding;
import cn.weldato.lightning.databinding.ItemWaitApproveBinding;
import cn.weldato.lightning.databinding.LayoutAddReceiptBinding;
import cn.weldato.lightning.databinding.LayoutAddtoReimEmptyBinding;
import cn.weldato.lightning.databinding.LayoutEditTextBinding;
import cn.weldato.lightning.databinding.LayoutEmptyPageBinding;
import cn.weldato.lightning.databinding.LayoutRecycleBinding;
import cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding;
import cn.weldato.lightning.databinding.LayoutSearchBinding;
import cn.weldato.lightning.databinding.LayoutSingleRecycleBinding;
import cn.weldato.lightning.databinding.LayoutTagBinding;
import cn.weldato.lightning.databinding.LayoutTotalAmountBinding;
import cn.weldato.lightning.databinding.PopListBinding;
import cn.weldato.lightning.databinding.ToolbarStubsBinding;
import cn.weldato.lightning.databinding.ScrollTextBinding;
import cn.weldato.lightning.databinding.ToolbarDropDownBinding;
import cn.weldato.lightning.databinding.ToolbarImageIconBinding;
import cn.weldato.lightning.databinding.TextItemBinding;
import cn.weldato.lightning.databinding.ItemLayoutBinding;
import cn.weldato.lightning.databinding.StringWeaverBinding;
import cn.weldato.lightning.databinding.CheckBoxBinding;
import cn.weldato.lightning.databinding.ViewCustomFieldInputBinding;
import cn.weldato.lightning.databinding.ViewCustomFieldSelectBinding;
import cn.weldato.lightning.databinding.ViewExtraImageBinding;
import cn.weldato.lightning.databinding.ViewInviteUserChipBinding;
import cn.weldato.lightning.databinding.ViewLineChartBinding;
import cn.weldato.lightning.databinding.TitleSubtitleBinding;
import cn.weldato.lightning.databinding.PieChartPanelBinding;
import cn.weldato.lightning.databinding.RecyclerCardBinding;
import cn.weldato.lightning.databinding.ApproveLogItemBinding;
import cn.weldato.lightning.databinding.StatsBadgeBinding;
import cn.weldato.lightning.databinding.SwitchButtonBinding;
import cn.weldato.lightning.databinding.TextViewBinding;
import cn.weldato.lightning.databinding.LinearTextBinding;
import cn.weldato.lightning.databinding.ActivityHomeBinding;
import cn.weldato.lightning.databinding.ActivityImportListBinding;
import cn.weldato.lightning.databinding.UmengUpdateBinding;
import cn.weldato.lightning.databinding.LoadingBinding;
import cn.weldato.lightning.databinding.ApplyBillFragmentBinding;
import cn.weldato.lightning.databinding.BottomButtonPageBinding;
import cn.weldato.lightning.databinding.ConfirmBillBinding;
import cn.weldato.lightning.databinding.ExpenseDetailBinding;

/**
 * Implements the abstract lookups of the data-binding library's DataBinderMapper as hard-coded
 * switch tables, one entry per data-bound layout. Adding a data-bound layout means adding a
 * matching case here, in getDataBinder and in getLayoutId, or lookups for it fall through to null
 * or 0.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds no fields, so construction does no work and any instance behaves the same as any other.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolves the binding for a single root view: the layout id picks the case and the view's tag
   * is then checked against that layout's expected tag string. A matching pair returns a new
   * binding built from bindingComponent and view, a null tag throws RuntimeException, a wrong tag
   * throws IllegalArgumentException, and an unknown id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels are R.layout constants, so the language requires them to be distinct
    // compile-time constants; two layouts can never share a case.
    switch(layoutId) {
      // Each case is wrapped in braces so that every case can declare its own final local named
      // tag without clashing; no case falls through because each path inside ends in return or
      // throw.
      case  cn.weldato.lightning.R.layout.activity_expense_detail: {
        // The tag is read once and reused for the null test, the equality test and the error
        // message.
        final Object tag = view.getTag();
        // A null tag is reported separately with its own message; without this branch the equals
        // test below would simply be false and the caller would get the less precise "invalid"
        // error instead.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The string literal is the receiver of equals, so this comparison cannot throw even for
        // odd tag objects; any tag that is not a String with exactly this text, for example
        // "layout/activity_expense_detail_1", fails and reaches the throw below.
        if("layout/activity_expense_detail_0".equals(tag)) {
          return new ExpenseDetailBinding(bindingComponent, view);
        }
        // Reached only for a non-null tag that did not match; the received tag is appended to the
        // message so the offending value shows up in the exception text.
        throw new IllegalArgumentException("The tag for activity_expense_detail is invalid. Received: " + tag);
        }
      // activity_home accepts only the tag "layout/activity_home_0" and then yields an
      // ActivityHomeBinding; any other non-null tag throws IllegalArgumentException.
      case  cn.weldato.lightning.R.layout.activity_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
      // activity_import_list yields an ActivityImportListBinding when the view carries
      // "layout/activity_import_list_0"; a null tag throws RuntimeException first.
      case  cn.weldato.lightning.R.layout.activity_import_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_import_list_0".equals(tag)) {
          return new ActivityImportListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_import_list is invalid. Received: " + tag);
        }
      // The layout activity_update_dialog is bound by the class UmengUpdateBinding, so the binding
      // class name cannot be derived from the layout name; the tag must be
      // "layout/activity_update_dialog_0".
      case  cn.weldato.lightning.R.layout.activity_update_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_update_dialog_0".equals(tag)) {
          return new UmengUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_dialog is invalid. Received: " + tag);
        }
      // dialog_progress is bound by LoadingBinding, again a class whose name differs from the
      // layout; the required tag is "layout/dialog_progress_0".
      case  cn.weldato.lightning.R.layout.dialog_progress: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_progress_0".equals(tag)) {
          return new LoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
      // fragment_apply_bill maps to ApplyBillFragmentBinding; a view tagged
      // "layout/fragment_apply_bill_0" gets that binding, any other tag is rejected.
      case  cn.weldato.lightning.R.layout.fragment_apply_bill: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_apply_bill_0".equals(tag)) {
          return new ApplyBillFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_bill is invalid. Received: " + tag);
        }
      // fragment_common_scroll is bound by BottomButtonPageBinding; only the tag
      // "layout/fragment_common_scroll_0" produces it.
      case  cn.weldato.lightning.R.layout.fragment_common_scroll: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_common_scroll_0".equals(tag)) {
          return new BottomButtonPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_scroll is invalid. Received: " + tag);
        }
      // fragment_confirm_bill maps to ConfirmBillBinding when the view's tag is
      // "layout/fragment_confirm_bill_0".
      case  cn.weldato.lightning.R.layout.fragment_confirm_bill: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_confirm_bill_0".equals(tag)) {
          return new ConfirmBillBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_bill is invalid. Received: " + tag);
        }
      // fragment_customer_detail is bound by FormBinding; a root view tagged
      // "layout/fragment_customer_detail_0" returns a new FormBinding, while a null tag throws
      // RuntimeException.
      case  cn.weldato.lightning.R.layout.fragment_customer_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_customer_detail_0".equals(tag)) {
          return new FormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_detail is invalid. Received: " + tag);
        }
      // fragment_customer_provider is bound by SearchRecycleBinding and requires the tag
      // "layout/fragment_customer_provider_0".
      case  cn.weldato.lightning.R.layout.fragment_customer_provider: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_customer_provider_0".equals(tag)) {
          return new SearchRecycleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_provider is invalid. Received: " + tag);
        }
      // fragment_enterprise maps to EnterpriseFragmentBinding; the tag checked is
      // "layout/fragment_enterprise_0".
      case  cn.weldato.lightning.R.layout.fragment_enterprise: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_enterprise_0".equals(tag)) {
          return new EnterpriseFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enterprise is invalid. Received: " + tag);
        }
      // fragment_flowchart_user_list is bound by IndexedListBinding; only
      // "layout/fragment_flowchart_user_list_0" is accepted as the tag.
      case  cn.weldato.lightning.R.layout.fragment_flowchart_user_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_flowchart_user_list_0".equals(tag)) {
          return new IndexedListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flowchart_user_list is invalid. Received: " + tag);
        }
      // fragment_forget_verify maps to ForgetVerifyBinding for the tag
      // "layout/fragment_forget_verify_0".
      case  cn.weldato.lightning.R.layout.fragment_forget_verify: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_forget_verify_0".equals(tag)) {
          return new ForgetVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_verify is invalid. Received: " + tag);
        }
      // fragment_invoice_list maps to FragmentInvoiceListBinding for the tag
      // "layout/fragment_invoice_list_0"; a mismatched tag throws with the received value in the
      // message.
      case  cn.weldato.lightning.R.layout.fragment_invoice_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_invoice_list_0".equals(tag)) {
          return new FragmentInvoiceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_list is invalid. Received: " + tag);
        }
      // fragment_login yields FragmentLoginBinding for the tag "layout/fragment_login_0"; this
      // pairs with getLayoutId, which maps that same string back to R.layout.fragment_login.
      case  cn.weldato.lightning.R.layout.fragment_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
      // fragment_person_setting is bound by PersonSettingBinding; the tag must be
      // "layout/fragment_person_setting_0".
      case  cn.weldato.lightning.R.layout.fragment_person_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_person_setting_0".equals(tag)) {
          return new PersonSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_setting is invalid. Received: " + tag);
        }
      // fragment_personal maps to FragmentPersonalBinding, and it is a separate case from
      // fragment_personal_center below, with its own tag "layout/fragment_personal_0".
      case  cn.weldato.lightning.R.layout.fragment_personal: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
      // fragment_personal_center maps to FragmentPersonalCenterBinding; its tag
      // "layout/fragment_personal_center_0" does not equal the fragment_personal tag, so the two
      // views cannot be swapped.
      case  cn.weldato.lightning.R.layout.fragment_personal_center: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_personal_center_0".equals(tag)) {
          return new FragmentPersonalCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
        }
      // fragment_pwd_reset maps to FragmentPwdResetBinding when tagged
      // "layout/fragment_pwd_reset_0".
      case  cn.weldato.lightning.R.layout.fragment_pwd_reset: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_pwd_reset_0".equals(tag)) {
          return new FragmentPwdResetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pwd_reset is invalid. Received: " + tag);
        }
      // fragment_qrscan maps to FragmentQrscanBinding when tagged "layout/fragment_qrscan_0".
      case  cn.weldato.lightning.R.layout.fragment_qrscan: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_qrscan_0".equals(tag)) {
          return new FragmentQrscanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qrscan is invalid. Received: " + tag);
        }
      // fragment_register_first_step is bound by RegisterFirstStepBinding, which requires the tag
      // "layout/fragment_register_first_step_0".
      case  cn.weldato.lightning.R.layout.fragment_register_first_step: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_register_first_step_0".equals(tag)) {
          return new RegisterFirstStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_first_step is invalid. Received: " + tag);
        }
      // fragment_submit_receipt_confirm maps to FragmentSubmitReceiptConfirmBinding; the tag
      // checked is "layout/fragment_submit_receipt_confirm_0".
      case  cn.weldato.lightning.R.layout.fragment_submit_receipt_confirm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_submit_receipt_confirm_0".equals(tag)) {
          return new FragmentSubmitReceiptConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submit_receipt_confirm is invalid. Received: " + tag);
        }
      // fragment_supplier_detail maps to FragmentSupplierDetailBinding for the tag
      // "layout/fragment_supplier_detail_0".
      case  cn.weldato.lightning.R.layout.fragment_supplier_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_supplier_detail_0".equals(tag)) {
          return new FragmentSupplierDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_supplier_detail is invalid. Received: " + tag);
        }
      // fragment_user_edit maps to FragmentUserEditBinding for the tag
      // "layout/fragment_user_edit_0".
      case  cn.weldato.lightning.R.layout.fragment_user_edit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_user_edit_0".equals(tag)) {
          return new FragmentUserEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_edit is invalid. Received: " + tag);
        }
      // fragment_vat_edit is bound by EditFormBinding; a view tagged "layout/fragment_vat_edit_0"
      // gets it, and any other tag throws IllegalArgumentException.
      case  cn.weldato.lightning.R.layout.fragment_vat_edit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_vat_edit_0".equals(tag)) {
          return new EditFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vat_edit is invalid. Received: " + tag);
        }
      // fragment_webview is bound by WebViewBinding and requires the tag
      // "layout/fragment_webview_0".
      case  cn.weldato.lightning.R.layout.fragment_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_webview_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
      // head_borrow_applay_detail maps to HeadBorrowApplayDetailBinding; the tag string repeats
      // the layout name as spelled, "layout/head_borrow_applay_detail_0".
      case  cn.weldato.lightning.R.layout.head_borrow_applay_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/head_borrow_applay_detail_0".equals(tag)) {
          return new HeadBorrowApplayDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_borrow_applay_detail is invalid. Received: " + tag);
        }
      // head_invoice_detail maps to HeadInvoiceDetailBinding for the tag
      // "layout/head_invoice_detail_0".
      case  cn.weldato.lightning.R.layout.head_invoice_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/head_invoice_detail_0".equals(tag)) {
          return new HeadInvoiceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for head_invoice_detail is invalid. Received: " + tag);
        }
      // item_amount_limit_refer maps to ItemAmountLimitReferBinding for the tag
      // "layout/item_amount_limit_refer_0".
      case  cn.weldato.lightning.R.layout.item_amount_limit_refer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_amount_limit_refer_0".equals(tag)) {
          return new ItemAmountLimitReferBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_amount_limit_refer is invalid. Received: " + tag);
        }
      // item_base_information maps to ItemBaseInformationBinding for the tag
      // "layout/item_base_information_0".
      case  cn.weldato.lightning.R.layout.item_base_information: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_base_information_0".equals(tag)) {
          return new ItemBaseInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_base_information is invalid. Received: " + tag);
        }
      // item_billing_detail maps to ItemBillingDetailBinding when the root view's tag is
      // "layout/item_billing_detail_0".
      case  cn.weldato.lightning.R.layout.item_billing_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_billing_detail_0".equals(tag)) {
          return new ItemBillingDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_billing_detail is invalid. Received: " + tag);
        }
      // item_calculate is bound by SubsidyInputBinding; for example, a view tagged
      // "layout/item_calculate_0" passed with R.layout.item_calculate returns a
      // SubsidyInputBinding.
      case  cn.weldato.lightning.R.layout.item_calculate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_calculate_0".equals(tag)) {
          return new SubsidyInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_calculate is invalid. Received: " + tag);
        }
      // item_common_add is bound by RoundBgButtonBinding; the tag must be
      // "layout/item_common_add_0".
      case  cn.weldato.lightning.R.layout.item_common_add: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_common_add_0".equals(tag)) {
          return new RoundBgButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_add is invalid. Received: " + tag);
        }
      // item_common_button is bound by ThreeOptionBinding; the tag must be
      // "layout/item_common_button_0".
      case  cn.weldato.lightning.R.layout.item_common_button: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_common_button_0".equals(tag)) {
          return new ThreeOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_button is invalid. Received: " + tag);
        }
      // item_common_content is bound by InfoRowBinding, selected only for the tag
      // "layout/item_common_content_0".
      case  cn.weldato.lightning.R.layout.item_common_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_common_content_0".equals(tag)) {
          return new InfoRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_content is invalid. Received: " + tag);
        }
      // item_common_foot is bound by ItemInfoBinding, selected only for the tag
      // "layout/item_common_foot_0".
      case  cn.weldato.lightning.R.layout.item_common_foot: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_common_foot_0".equals(tag)) {
          return new ItemInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_foot is invalid. Received: " + tag);
        }
      // item_common_head is bound by CheckableItemBinding; a view tagged
      // "layout/item_common_head_0" produces it.
      case  cn.weldato.lightning.R.layout.item_common_head: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_common_head_0".equals(tag)) {
          return new CheckableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_head is invalid. Received: " + tag);
        }
      // item_company_bind_create is bound by ButtonFrameBinding; the tag checked is
      // "layout/item_company_bind_create_0".
      case  cn.weldato.lightning.R.layout.item_company_bind_create: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_company_bind_create_0".equals(tag)) {
          return new ButtonFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_company_bind_create is invalid. Received: " + tag);
        }
      // item_company_dropdown is bound by RoundTextBinding; the tag checked is
      // "layout/item_company_dropdown_0".
      case  cn.weldato.lightning.R.layout.item_company_dropdown: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_company_dropdown_0".equals(tag)) {
          return new RoundTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_company_dropdown is invalid. Received: " + tag);
        }
      // item_cost_detail is bound by DetailBinding, which requires the tag
      // "layout/item_cost_detail_0".
      case  cn.weldato.lightning.R.layout.item_cost_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_cost_detail_0".equals(tag)) {
          return new DetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cost_detail is invalid. Received: " + tag);
        }
      // item_customer_provider_manager is bound by ClickableContentBinding, which requires the tag
      // "layout/item_customer_provider_manager_0".
      case  cn.weldato.lightning.R.layout.item_customer_provider_manager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_customer_provider_manager_0".equals(tag)) {
          return new ClickableContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_provider_manager is invalid. Received: " + tag);
        }
      // item_earning_detail maps to ItemEarningDetailBinding; its tag
      // "layout/item_earning_detail_0" is distinct from the item_earning_detail2 tag checked in
      // the next case.
      case  cn.weldato.lightning.R.layout.item_earning_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_earning_detail_0".equals(tag)) {
          return new ItemEarningDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_earning_detail is invalid. Received: " + tag);
        }
      // item_earning_detail2 maps to ItemEarningDetail2Binding; the digit is part of the layout
      // name, so the expected tag is "layout/item_earning_detail2_0".
      case  cn.weldato.lightning.R.layout.item_earning_detail2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_earning_detail2_0".equals(tag)) {
          return new ItemEarningDetail2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_earning_detail2 is invalid. Received: " + tag);
        }
      // item_filter_drawer_date maps to ItemFilterDrawerDateBinding for the tag
      // "layout/item_filter_drawer_date_0".
      case  cn.weldato.lightning.R.layout.item_filter_drawer_date: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_filter_drawer_date_0".equals(tag)) {
          return new ItemFilterDrawerDateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_drawer_date is invalid. Received: " + tag);
        }
      // item_filter_drawer_normal_item maps to ItemFilterDrawerNormalItemBinding for the tag
      // "layout/item_filter_drawer_normal_item_0".
      case  cn.weldato.lightning.R.layout.item_filter_drawer_normal_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_filter_drawer_normal_item_0".equals(tag)) {
          return new ItemFilterDrawerNormalItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_drawer_normal_item is invalid. Received: " + tag);
        }
      // item_filter_drawer_normal_section maps to ItemFilterDrawerNormalSectionBinding for the tag
      // "layout/item_filter_drawer_normal_section_0".
      case  cn.weldato.lightning.R.layout.item_filter_drawer_normal_section: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_filter_drawer_normal_section_0".equals(tag)) {
          return new ItemFilterDrawerNormalSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_drawer_normal_section is invalid. Received: " + tag);
        }
      // item_flowchart_user maps to ItemFlowchartUserBinding; the tag must be
      // "layout/item_flowchart_user_0".
      case  cn.weldato.lightning.R.layout.item_flowchart_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_flowchart_user_0".equals(tag)) {
          return new ItemFlowchartUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_flowchart_user is invalid. Received: " + tag);
        }
      // item_guide maps to ItemGuideBinding; the tag must be "layout/item_guide_0".
      case  cn.weldato.lightning.R.layout.item_guide: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_guide_0".equals(tag)) {
          return new ItemGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guide is invalid. Received: " + tag);
        }
      // item_home_common maps to ItemHomeCommonBinding; the tag must be
      // "layout/item_home_common_0".
      case  cn.weldato.lightning.R.layout.item_home_common: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_home_common_0".equals(tag)) {
          return new ItemHomeCommonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_common is invalid. Received: " + tag);
        }
      // item_import_invoice maps to ItemImportInvoiceBinding; the tag must be
      // "layout/item_import_invoice_0".
      case  cn.weldato.lightning.R.layout.item_import_invoice: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_import_invoice_0".equals(tag)) {
          return new ItemImportInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_import_invoice is invalid. Received: " + tag);
        }
      // item_invoice_package is bound by InvoicePackageItemBinding, chosen for the tag
      // "layout/item_invoice_package_0".
      case  cn.weldato.lightning.R.layout.item_invoice_package: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_invoice_package_0".equals(tag)) {
          return new InvoicePackageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_package is invalid. Received: " + tag);
        }
      // item_journey_detail is bound by TravelTypeItemBinding, chosen for the tag
      // "layout/item_journey_detail_0".
      case  cn.weldato.lightning.R.layout.item_journey_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_journey_detail_0".equals(tag)) {
          return new TravelTypeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_journey_detail is invalid. Received: " + tag);
        }
      // item_left_text_right_something is bound by ItemLeftTextBinding; the full layout name
      // appears in the tag "layout/item_left_text_right_something_0".
      case  cn.weldato.lightning.R.layout.item_left_text_right_something: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_left_text_right_something_0".equals(tag)) {
          return new ItemLeftTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_left_text_right_something is invalid. Received: " + tag);
        }
      // item_rande_reimburse is bound by ReimburseItemBinding and requires the tag
      // "layout/item_rande_reimburse_0".
      case  cn.weldato.lightning.R.layout.item_rande_reimburse: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_rande_reimburse_0".equals(tag)) {
          return new ReimburseItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rande_reimburse is invalid. Received: " + tag);
        }
      // item_re_date_wheel is bound by TabItemBinding and requires the tag
      // "layout/item_re_date_wheel_0".
      case  cn.weldato.lightning.R.layout.item_re_date_wheel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_re_date_wheel_0".equals(tag)) {
          return new TabItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_re_date_wheel is invalid. Received: " + tag);
        }
      // item_reimburse_detail is bound by ReimburseDetailBinding; the tag
      // "layout/item_reimburse_detail_0" differs from the _attr, _content, _history and _title
      // variants handled next.
      case  cn.weldato.lightning.R.layout.item_reimburse_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_reimburse_detail_0".equals(tag)) {
          return new ReimburseDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_detail is invalid. Received: " + tag);
        }
      // item_reimburse_detail_attr is bound by ItemTextBinding, not to be confused with
      // ItemTextBinding2, which item_text uses further down.
      case  cn.weldato.lightning.R.layout.item_reimburse_detail_attr: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_reimburse_detail_attr_0".equals(tag)) {
          return new ItemTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_detail_attr is invalid. Received: " + tag);
        }
      // item_reimburse_detail_content is bound by ReimburseDetailContentItemBinding for the tag
      // "layout/item_reimburse_detail_content_0".
      case  cn.weldato.lightning.R.layout.item_reimburse_detail_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_reimburse_detail_content_0".equals(tag)) {
          return new ReimburseDetailContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_detail_content is invalid. Received: " + tag);
        }
      // item_reimburse_detail_history is bound by ApprovalLogItemBinding, which is a different
      // class from the ApproveLogItemBinding used for view_report_log_item.
      case  cn.weldato.lightning.R.layout.item_reimburse_detail_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_reimburse_detail_history_0".equals(tag)) {
          return new ApprovalLogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_detail_history is invalid. Received: " + tag);
        }
      // item_reimburse_detail_title maps to ItemReimburseDetailTitleBinding for the tag
      // "layout/item_reimburse_detail_title_0".
      case  cn.weldato.lightning.R.layout.item_reimburse_detail_title: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_reimburse_detail_title_0".equals(tag)) {
          return new ItemReimburseDetailTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_detail_title is invalid. Received: " + tag);
        }
      // item_reimburse_total maps to ItemReimburseTotalBinding for the tag
      // "layout/item_reimburse_total_0".
      case  cn.weldato.lightning.R.layout.item_reimburse_total: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_reimburse_total_0".equals(tag)) {
          return new ItemReimburseTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reimburse_total is invalid. Received: " + tag);
        }
      // item_repayment maps to ItemRepaymentBinding for the tag "layout/item_repayment_0".
      case  cn.weldato.lightning.R.layout.item_repayment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_repayment_0".equals(tag)) {
          return new ItemRepaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_repayment is invalid. Received: " + tag);
        }
      // item_report_detail_receipt_group maps to ItemReportDetailReceiptGroupBinding for the tag
      // "layout/item_report_detail_receipt_group_0".
      case  cn.weldato.lightning.R.layout.item_report_detail_receipt_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_report_detail_receipt_group_0".equals(tag)) {
          return new ItemReportDetailReceiptGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_detail_receipt_group is invalid. Received: " + tag);
        }
      // item_report_detail_receipt_listitem maps to ItemReportDetailReceiptListitemBinding for the
      // tag "layout/item_report_detail_receipt_listitem_0".
      case  cn.weldato.lightning.R.layout.item_report_detail_receipt_listitem: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_report_detail_receipt_listitem_0".equals(tag)) {
          return new ItemReportDetailReceiptListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_detail_receipt_listitem is invalid. Received: " + tag);
        }
      // item_report_detail_top maps to ItemReportDetailTopBinding for the tag
      // "layout/item_report_detail_top_0".
      case  cn.weldato.lightning.R.layout.item_report_detail_top: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_report_detail_top_0".equals(tag)) {
          return new ItemReportDetailTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_detail_top is invalid. Received: " + tag);
        }
      // item_submit_day maps to ItemSubmitDayBinding for the tag "layout/item_submit_day_0".
      case  cn.weldato.lightning.R.layout.item_submit_day: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_submit_day_0".equals(tag)) {
          return new ItemSubmitDayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_submit_day is invalid. Received: " + tag);
        }
      // item_text is bound by ItemTextBinding2; the class ItemTextBinding belongs to
      // item_reimburse_detail_attr, so the two names must not be swapped when editing.
      case  cn.weldato.lightning.R.layout.item_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_text_0".equals(tag)) {
          return new ItemTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
      // item_text_spacebetween maps to ItemTextSpacebetweenBinding; its tag
      // "layout/item_text_spacebetween_0" does not equal the item_text tag above, so each view
      // matches only its own case.
      case  cn.weldato.lightning.R.layout.item_text_spacebetween: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_text_spacebetween_0".equals(tag)) {
          return new ItemTextSpacebetweenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_text_spacebetween is invalid. Received: " + tag);
        }
      // item_todo_reimburse maps to ItemTodoReimburseBinding when tagged
      // "layout/item_todo_reimburse_0".
      case  cn.weldato.lightning.R.layout.item_todo_reimburse: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_todo_reimburse_0".equals(tag)) {
          return new ItemTodoReimburseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_todo_reimburse is invalid. Received: " + tag);
        }
      // item_tsb_group maps to ItemTsbGroupBinding when tagged "layout/item_tsb_group_0".
      case  cn.weldato.lightning.R.layout.item_tsb_group: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_tsb_group_0".equals(tag)) {
          return new ItemTsbGroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tsb_group is invalid. Received: " + tag);
        }
      // item_user_letter maps to ItemUserLetterBinding when tagged "layout/item_user_letter_0".
      case  cn.weldato.lightning.R.layout.item_user_letter: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_user_letter_0".equals(tag)) {
          return new ItemUserLetterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_letter is invalid. Received: " + tag);
        }
      // item_wait_approve maps to ItemWaitApproveBinding when tagged "layout/item_wait_approve_0".
      case  cn.weldato.lightning.R.layout.item_wait_approve: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_wait_approve_0".equals(tag)) {
          return new ItemWaitApproveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wait_approve is invalid. Received: " + tag);
        }
      // layout_add_receipt maps to LayoutAddReceiptBinding; the tag,
      // "layout/layout_add_receipt_0", starts with the fixed "layout/" prefix followed by a layout
      // name that itself begins with "layout".
      case  cn.weldato.lightning.R.layout.layout_add_receipt: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_add_receipt_0".equals(tag)) {
          return new LayoutAddReceiptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_receipt is invalid. Received: " + tag);
        }
      // layout_addto_reim_empty maps to LayoutAddtoReimEmptyBinding for the tag
      // "layout/layout_addto_reim_empty_0".
      case  cn.weldato.lightning.R.layout.layout_addto_reim_empty: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_addto_reim_empty_0".equals(tag)) {
          return new LayoutAddtoReimEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_addto_reim_empty is invalid. Received: " + tag);
        }
      // layout_edit_text maps to LayoutEditTextBinding for the tag "layout/layout_edit_text_0".
      case  cn.weldato.lightning.R.layout.layout_edit_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_edit_text_0".equals(tag)) {
          return new LayoutEditTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
        }
      // layout_empty_page maps to LayoutEmptyPageBinding for the tag "layout/layout_empty_page_0".
      case  cn.weldato.lightning.R.layout.layout_empty_page: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_empty_page_0".equals(tag)) {
          return new LayoutEmptyPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_page is invalid. Received: " + tag);
        }
      // layout_recycle maps to LayoutRecycleBinding; its tag "layout/layout_recycle_0" is distinct
      // from the swipe and single variants that follow.
      case  cn.weldato.lightning.R.layout.layout_recycle: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_recycle_0".equals(tag)) {
          return new LayoutRecycleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycle is invalid. Received: " + tag);
        }
      // layout_recycle_swipe maps to LayoutRecycleSwipeBinding for the tag
      // "layout/layout_recycle_swipe_0".
      case  cn.weldato.lightning.R.layout.layout_recycle_swipe: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_recycle_swipe_0".equals(tag)) {
          return new LayoutRecycleSwipeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycle_swipe is invalid. Received: " + tag);
        }
      // layout_search maps to LayoutSearchBinding for the tag "layout/layout_search_0".
      case  cn.weldato.lightning.R.layout.layout_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_search_0".equals(tag)) {
          return new LayoutSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
        }
      // layout_single_recycle maps to LayoutSingleRecycleBinding for the tag
      // "layout/layout_single_recycle_0".
      case  cn.weldato.lightning.R.layout.layout_single_recycle: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_single_recycle_0".equals(tag)) {
          return new LayoutSingleRecycleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_single_recycle is invalid. Received: " + tag);
        }
      // layout_tag maps to LayoutTagBinding for the tag "layout/layout_tag_0".
      case  cn.weldato.lightning.R.layout.layout_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_tag_0".equals(tag)) {
          return new LayoutTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag is invalid. Received: " + tag);
        }
      // layout_total_amount maps to LayoutTotalAmountBinding; the similarly named
      // view_bottom_total_amount is a separate case bound by StringWeaverBinding.
      case  cn.weldato.lightning.R.layout.layout_total_amount: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/layout_total_amount_0".equals(tag)) {
          return new LayoutTotalAmountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_total_amount is invalid. Received: " + tag);
        }
      // The layout named toolbar is bound by ToolbarStubsBinding and requires the tag
      // "layout/toolbar_0".
      case  cn.weldato.lightning.R.layout.toolbar: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/toolbar_0".equals(tag)) {
          return new ToolbarStubsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      // toolbar_center_scrollable_textview is bound by ScrollTextBinding and requires the tag
      // "layout/toolbar_center_scrollable_textview_0".
      case  cn.weldato.lightning.R.layout.toolbar_center_scrollable_textview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/toolbar_center_scrollable_textview_0".equals(tag)) {
          return new ScrollTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_center_scrollable_textview is invalid. Received: " + tag);
        }
      // toolbar_drop_down maps to ToolbarDropDownBinding for the tag "layout/toolbar_drop_down_0".
      case  cn.weldato.lightning.R.layout.toolbar_drop_down: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/toolbar_drop_down_0".equals(tag)) {
          return new ToolbarDropDownBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_drop_down is invalid. Received: " + tag);
        }
      // toolbar_image_icon maps to ToolbarImageIconBinding for the tag
      // "layout/toolbar_image_icon_0".
      case  cn.weldato.lightning.R.layout.toolbar_image_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/toolbar_image_icon_0".equals(tag)) {
          return new ToolbarImageIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_image_icon is invalid. Received: " + tag);
        }
      // toolbar_text is bound by TextItemBinding, selected for the tag "layout/toolbar_text_0".
      case  cn.weldato.lightning.R.layout.toolbar_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/toolbar_text_0".equals(tag)) {
          return new TextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_text is invalid. Received: " + tag);
        }
      // view_advanced is bound by ItemLayoutBinding, selected for the tag
      // "layout/view_advanced_0".
      case  cn.weldato.lightning.R.layout.view_advanced: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_advanced_0".equals(tag)) {
          return new ItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_advanced is invalid. Received: " + tag);
        }
      // view_bottom_total_amount is bound by StringWeaverBinding, selected for the tag
      // "layout/view_bottom_total_amount_0".
      case  cn.weldato.lightning.R.layout.view_bottom_total_amount: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_bottom_total_amount_0".equals(tag)) {
          return new StringWeaverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_bottom_total_amount is invalid. Received: " + tag);
        }
      // view_checker is bound by CheckBoxBinding, selected for the tag "layout/view_checker_0".
      case  cn.weldato.lightning.R.layout.view_checker: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_checker_0".equals(tag)) {
          return new CheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_checker is invalid. Received: " + tag);
        }
      // view_custom_field_input maps to ViewCustomFieldInputBinding for the tag
      // "layout/view_custom_field_input_0".
      case  cn.weldato.lightning.R.layout.view_custom_field_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_custom_field_input_0".equals(tag)) {
          return new ViewCustomFieldInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_field_input is invalid. Received: " + tag);
        }
      // view_custom_field_select maps to ViewCustomFieldSelectBinding for the tag
      // "layout/view_custom_field_select_0".
      case  cn.weldato.lightning.R.layout.view_custom_field_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_custom_field_select_0".equals(tag)) {
          return new ViewCustomFieldSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_field_select is invalid. Received: " + tag);
        }
      // view_extra_image maps to ViewExtraImageBinding for the tag "layout/view_extra_image_0".
      case  cn.weldato.lightning.R.layout.view_extra_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_extra_image_0".equals(tag)) {
          return new ViewExtraImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_extra_image is invalid. Received: " + tag);
        }
      // view_invite_user_chip maps to ViewInviteUserChipBinding for the tag
      // "layout/view_invite_user_chip_0".
      case  cn.weldato.lightning.R.layout.view_invite_user_chip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_invite_user_chip_0".equals(tag)) {
          return new ViewInviteUserChipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_invite_user_chip is invalid. Received: " + tag);
        }
      // view_line_chart maps to ViewLineChartBinding; its tag "layout/view_line_chart_0" does not
      // match the markview layout handled next.
      case  cn.weldato.lightning.R.layout.view_line_chart: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_line_chart_0".equals(tag)) {
          return new ViewLineChartBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_line_chart is invalid. Received: " + tag);
        }
      // view_line_chart_markview is bound by TitleSubtitleBinding for the tag
      // "layout/view_line_chart_markview_0".
      case  cn.weldato.lightning.R.layout.view_line_chart_markview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_line_chart_markview_0".equals(tag)) {
          return new TitleSubtitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_line_chart_markview is invalid. Received: " + tag);
        }
      // view_pie_chart is bound by PieChartPanelBinding for the tag "layout/view_pie_chart_0".
      case  cn.weldato.lightning.R.layout.view_pie_chart: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_pie_chart_0".equals(tag)) {
          return new PieChartPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_pie_chart is invalid. Received: " + tag);
        }
      // view_report_log is bound by RecyclerCardBinding for the tag "layout/view_report_log_0".
      case  cn.weldato.lightning.R.layout.view_report_log: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_report_log_0".equals(tag)) {
          return new RecyclerCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_report_log is invalid. Received: " + tag);
        }
      // view_report_log_item is bound by ApproveLogItemBinding for the tag
      // "layout/view_report_log_item_0".
      case  cn.weldato.lightning.R.layout.view_report_log_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_report_log_item_0".equals(tag)) {
          return new ApproveLogItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_report_log_item is invalid. Received: " + tag);
        }
      // view_step_horz is bound by StatsBadgeBinding for the tag "layout/view_step_horz_0".
      case  cn.weldato.lightning.R.layout.view_step_horz: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_step_horz_0".equals(tag)) {
          return new StatsBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_step_horz is invalid. Received: " + tag);
        }
      // view_swtichbutton is bound by SwitchButtonBinding; the tag keeps the layout's spelling,
      // "layout/view_swtichbutton_0", and a correctly spelled tag would not match.
      case  cn.weldato.lightning.R.layout.view_swtichbutton: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_swtichbutton_0".equals(tag)) {
          return new SwitchButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_swtichbutton is invalid. Received: " + tag);
        }
      // view_textview is bound by TextViewBinding for the tag "layout/view_textview_0".
      case  cn.weldato.lightning.R.layout.view_textview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_textview_0".equals(tag)) {
          return new TextViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_textview is invalid. Received: " + tag);
        }
      // view_user_role_tags is bound by LinearTextBinding for the tag
      // "layout/view_user_role_tags_0".
      case  cn.weldato.lightning.R.layout.view_user_role_tags: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/view_user_role_tags_0".equals(tag)) {
          return new LinearTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_user_role_tags is invalid. Received: " + tag);
        }
      // pop_list maps to PopListBinding for the tag "layout/pop_list_0"; it is the last case,
      // placed after the view_ layouts.
      case  cn.weldato.lightning.R.layout.pop_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/pop_list_0".equals(tag)) {
          return new PopListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pop_list is invalid. Received: " + tag);
        }
      }
    // Reached only when layoutId matched no case, since every case returns or throws; callers get
    // null rather than an exception for a layout this table does not know.
    return null;
  }

  /**
   * The overload for several root views is not backed by any table here: whatever views or layout
   * id are passed, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its layout id. The switch on a String compares
   * by hashCode and then equals, so only exact, case-sensitive tags match. For example,
   * "layout/fragment_login_0" gives R.layout.fragment_login, and getDataBinder turns that id back
   * into FragmentLoginBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String would throw NullPointerException, so null is screened out first
    // and reported as 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The cases are in no particular order; order does not matter because String case labels must
    // all be distinct constants, so at most one can match.
    switch(tag) {
      // Each tag has the form "layout/" + layout name + "_0", the same strings getDataBinder
      // checks, so a tag read from an inflated root view can be fed here to recover the id.
      case "layout/item_filter_drawer_normal_item_0":
        return cn.weldato.lightning.R.layout.item_filter_drawer_normal_item;
      case "layout/item_reimburse_detail_history_0":
        return cn.weldato.lightning.R.layout.item_reimburse_detail_history;
      case "layout/fragment_submit_receipt_confirm_0":
        return cn.weldato.lightning.R.layout.fragment_submit_receipt_confirm;
      case "layout/view_report_log_item_0":
        return cn.weldato.lightning.R.layout.view_report_log_item;
      case "layout/view_bottom_total_amount_0":
        return cn.weldato.lightning.R.layout.view_bottom_total_amount;
      case "layout/fragment_pwd_reset_0":
        return cn.weldato.lightning.R.layout.fragment_pwd_reset;
      case "layout/layout_search_0":
        return cn.weldato.lightning.R.layout.layout_search;
      case "layout/fragment_invoice_list_0":
        return cn.weldato.lightning.R.layout.fragment_invoice_list;
      case "layout/view_extra_image_0":
        return cn.weldato.lightning.R.layout.view_extra_image;
      case "layout/item_rande_reimburse_0":
        return cn.weldato.lightning.R.layout.item_rande_reimburse;
      case "layout/fragment_confirm_bill_0":
        return cn.weldato.lightning.R.layout.fragment_confirm_bill;
      case "layout/item_company_dropdown_0":
        return cn.weldato.lightning.R.layout.item_company_dropdown;
      case "layout/item_invoice_package_0":
        return cn.weldato.lightning.R.layout.item_invoice_package;
      case "layout/item_left_text_right_something_0":
        return cn.weldato.lightning.R.layout.item_left_text_right_something;
      case "layout/layout_addto_reim_empty_0":
        return cn.weldato.lightning.R.layout.layout_addto_reim_empty;
      case "layout/fragment_qrscan_0":
        return cn.weldato.lightning.R.layout.fragment_qrscan;
      case "layout/item_common_foot_0":
        return cn.weldato.lightning.R.layout.item_common_foot;
      case "layout/item_common_head_0":
        return cn.weldato.lightning.R.layout.item_common_head;
      case "layout/fragment_register_first_step_0":
        return cn.weldato.lightning.R.layout.fragment_register_first_step;
      case "layout/view_swtichbutton_0":
        return cn.weldato.lightning.R.layout.view_swtichbutton;
      case "layout/view_textview_0":
        return cn.weldato.lightning.R.layout.view_textview;
      case "layout/fragment_webview_0":
        return cn.weldato.lightning.R.layout.fragment_webview;
      case "layout/item_common_content_0":
        return cn.weldato.lightning.R.layout.item_common_content;
      case "layout/item_earning_detail_0":
        return cn.weldato.lightning.R.layout.item_earning_detail;
      case "layout/item_billing_detail_0":
        return cn.weldato.lightning.R.layout.item_billing_detail;
      case "layout/item_wait_approve_0":
        return cn.weldato.lightning.R.layout.item_wait_approve;
      // "layout/item_text_0" must match exactly; "layout/item_text_spacebetween_0" is its own case
      // further down, and no prefix matching takes place.
      case "layout/item_text_0":
        return cn.weldato.lightning.R.layout.item_text;
      case "layout/fragment_customer_provider_0":
        return cn.weldato.lightning.R.layout.fragment_customer_provider;
      case "layout/item_re_date_wheel_0":
        return cn.weldato.lightning.R.layout.item_re_date_wheel;
      case "layout/pop_list_0":
        return cn.weldato.lightning.R.layout.pop_list;
      case "layout/fragment_customer_detail_0":
        return cn.weldato.lightning.R.layout.fragment_customer_detail;
      case "layout/dialog_progress_0":
        return cn.weldato.lightning.R.layout.dialog_progress;
      case "layout/view_pie_chart_0":
        return cn.weldato.lightning.R.layout.view_pie_chart;
      case "layout/fragment_login_0":
        return cn.weldato.lightning.R.layout.fragment_login;
      case "layout/view_line_chart_0":
        return cn.weldato.lightning.R.layout.view_line_chart;
      case "layout/activity_import_list_0":
        return cn.weldato.lightning.R.layout.activity_import_list;
      case "layout/item_cost_detail_0":
        return cn.weldato.lightning.R.layout.item_cost_detail;
      case "layout/toolbar_image_icon_0":
        return cn.weldato.lightning.R.layout.toolbar_image_icon;
      case "layout/item_base_information_0":
        return cn.weldato.lightning.R.layout.item_base_information;
      case "layout/item_filter_drawer_normal_section_0":
        return cn.weldato.lightning.R.layout.item_filter_drawer_normal_section;
      case "layout/layout_edit_text_0":
        return cn.weldato.lightning.R.layout.layout_edit_text;
      case "layout/item_report_detail_receipt_group_0":
        return cn.weldato.lightning.R.layout.item_report_detail_receipt_group;
      case "layout/fragment_flowchart_user_list_0":
        return cn.weldato.lightning.R.layout.fragment_flowchart_user_list;
      case "layout/layout_recycle_0":
        return cn.weldato.lightning.R.layout.layout_recycle;
      case "layout/item_amount_limit_refer_0":
        return cn.weldato.lightning.R.layout.item_amount_limit_refer;
      case "layout/item_reimburse_detail_title_0":
        return cn.weldato.lightning.R.layout.item_reimburse_detail_title;
      case "layout/activity_expense_detail_0":
        return cn.weldato.lightning.R.layout.activity_expense_detail;
      case "layout/fragment_apply_bill_0":
        return cn.weldato.lightning.R.layout.fragment_apply_bill;
      case "layout/item_tsb_group_0":
        return cn.weldato.lightning.R.layout.item_tsb_group;
      case "layout/item_user_letter_0":
        return cn.weldato.lightning.R.layout.item_user_letter;
      case "layout/layout_tag_0":
        return cn.weldato.lightning.R.layout.layout_tag;
      case "layout/item_company_bind_create_0":
        return cn.weldato.lightning.R.layout.item_company_bind_create;
      case "layout/head_borrow_applay_detail_0":
        return cn.weldato.lightning.R.layout.head_borrow_applay_detail;
      case "layout/item_repayment_0":
        return cn.weldato.lightning.R.layout.item_repayment;
      case "layout/layout_empty_page_0":
        return cn.weldato.lightning.R.layout.layout_empty_page;
      case "layout/fragment_user_edit_0":
        return cn.weldato.lightning.R.layout.fragment_user_edit;
      case "layout/item_reimburse_detail_attr_0":
        return cn.weldato.lightning.R.layout.item_reimburse_detail_attr;
      case "layout/view_custom_field_input_0":
        return cn.weldato.lightning.R.layout.view_custom_field_input;
      case "layout/item_report_detail_top_0":
        return cn.weldato.lightning.R.layout.item_report_detail_top;
      case "layout/item_reimburse_detail_content_0":
        return cn.weldato.lightning.R.layout.item_reimburse_detail_content;
      case "layout/item_text_spacebetween_0":
        return cn.weldato.lightning.R.layout.item_text_spacebetween;
      case "layout/view_checker_0":
        return cn.weldato.lightning.R.layout.view_checker;
      case "layout/fragment_personal_center_0":
        return cn.weldato.lightning.R.layout.fragment_personal_center;
      case "layout/toolbar_center_scrollable_textview_0":
        return cn.weldato.lightning.R.layout.toolbar_center_scrollable_textview;
      case "layout/item_customer_provider_manager_0":
        return cn.weldato.lightning.R.layout.item_customer_provider_manager;
      case "layout/item_flowchart_user_0":
        return cn.weldato.lightning.R.layout.item_flowchart_user;
      case "layout/item_import_invoice_0":
        return cn.weldato.lightning.R.layout.item_import_invoice;
      case "layout/activity_home_0":
        return cn.weldato.lightning.R.layout.activity_home;
      case "layout/view_step_horz_0":
        return cn.weldato.lightning.R.layout.view_step_horz;
      case "layout/item_calculate_0":
        return cn.weldato.lightning.R.layout.item_calculate;
      case "layout/view_user_role_tags_0":
        return cn.weldato.lightning.R.layout.view_user_role_tags;
      case "layout/view_line_chart_markview_0":
        return cn.weldato.lightning.R.layout.view_line_chart_markview;
      // The shortest tag, "layout/toolbar_0", gives R.layout.toolbar, which getDataBinder binds
      // with ToolbarStubsBinding.
      case "layout/toolbar_0":
        return cn.weldato.lightning.R.layout.toolbar;
      case "layout/view_advanced_0":
        return cn.weldato.lightning.R.layout.view_advanced;
      case "layout/item_common_add_0":
        return cn.weldato.lightning.R.layout.item_common_add;
      case "layout/item_guide_0":
        return cn.weldato.lightning.R.layout.item_guide;
      case "layout/item_reimburse_total_0":
        return cn.weldato.lightning.R.layout.item_reimburse_total;
      case "layout/item_earning_detail2_0":
        return cn.weldato.lightning.R.layout.item_earning_detail2;
      case "layout/head_invoice_detail_0":
        return cn.weldato.lightning.R.layout.head_invoice_detail;
      case "layout/item_filter_drawer_date_0":
        return cn.weldato.lightning.R.layout.item_filter_drawer_date;
      case "layout/view_invite_user_chip_0":
        return cn.weldato.lightning.R.layout.view_invite_user_chip;
      case "layout/item_report_detail_receipt_listitem_0":
        return cn.weldato.lightning.R.layout.item_report_detail_receipt_listitem;
      case "layout/view_custom_field_select_0":
        return cn.weldato.lightning.R.layout.view_custom_field_select;
      case "layout/item_home_common_0":
        return cn.weldato.lightning.R.layout.item_home_common;
      case "layout/fragment_common_scroll_0":
        return cn.weldato.lightning.R.layout.fragment_common_scroll;
      case "layout/fragment_supplier_detail_0":
        return cn.weldato.lightning.R.layout.fragment_supplier_detail;
      case "layout/layout_add_receipt_0":
        return cn.weldato.lightning.R.layout.layout_add_receipt;
      case "layout/layout_total_amount_0":
        return cn.weldato.lightning.R.layout.layout_total_amount;
      case "layout/fragment_forget_verify_0":
        return cn.weldato.lightning.R.layout.fragment_forget_verify;
      case "layout/layout_recycle_swipe_0":
        return cn.weldato.lightning.R.layout.layout_recycle_swipe;
      case "layout/item_todo_reimburse_0":
        return cn.weldato.lightning.R.layout.item_todo_reimburse;
      case "layout/fragment_enterprise_0":
        return cn.weldato.lightning.R.layout.fragment_enterprise;
      case "layout/toolbar_text_0":
        return cn.weldato.lightning.R.layout.toolbar_text;
      case "layout/item_common_button_0":
        return cn.weldato.lightning.R.layout.item_common_button;
      case "layout/fragment_person_setting_0":
        return cn.weldato.lightning.R.layout.fragment_person_setting;
      case "layout/fragment_personal_0":
        return cn.weldato.lightning.R.layout.fragment_personal;
      case "layout/layout_single_recycle_0":
        return cn.weldato.lightning.R.layout.layout_single_recycle;
      case "layout/item_submit_day_0":
        return cn.weldato.lightning.R.layout.item_submit_day;
      case "layout/activity_update_dialog_0":
        return cn.weldato.lightning.R.layout.activity_update_dialog;
      case "layout/fragment_vat_edit_0":
        return cn.weldato.lightning.R.layout.fragment_vat_edit;
      case "layout/item_journey_detail_0":
        return cn.weldato.lightning.R.layout.item_journey_detail;
      case "layout/toolbar_drop_down_0":
        return cn.weldato.lightning.R.layout.toolbar_drop_down;
      case "layout/view_report_log_0":
        return cn.weldato.lightning.R.layout.view_report_log;
      case "layout/item_reimburse_detail_0":
        return cn.weldato.lightning.R.layout.item_reimburse_detail;
      // Any tag not listed, for instance one with a different suffix such as "layout/toolbar_1",
      // ends here and falls through to the 0 result.
      default:
        break;
    }
    // 0 serves as the "not found" value for both null and unknown tags, so callers cannot tell
    // those two cases apart from the result.
    return 0;
  }

  /**
   * Turns a binding-resource id into its property name by using the id directly as an index into
   * InnerBrLookup.sKeys; for example, 0 gives "_all" and 42 gives "vm".
   */
  @Override
  public String convertBrIdToString(int id) {
    // Guards the array access: the table has 43 entries, so only ids 0 through 42 are valid, and
    // -1 or 43 both return null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Within range the lookup is a plain index, so the position of each name in sKeys is its id;
    // for example, id 5 gives "bottom" and id 41 gives "viewModel".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the name table in a nested static class so that it is built when convertBrIdToString
   * first touches it, rather than when the mapper class itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The names are sorted alphabetically, with "_all" first at index 0, and each index is a
     * binding-resource id. Inserting or removing an entry shifts every later id: adding a name
     * before "vm" would move "vm" from 42 to 43.
     */
    static String[] sKeys = new String[] {
      "_all", 
      "addBorrowApply", 
      "addGathering", 
      "addVm", 
      "applyBill", 
      "bottom", 
      "calculate", 
      "common", 
      "confirmBill", 
      "costDetail", 
      "earningRecord", 
      "enterprise", 
      "extra", 
      "gatheringRecord", 
      "gesture", 
      "head", 
      "home", 
      "icon", 
      "importList", 
      "item", 
      "layout", 
      "myCommon", 
      "offlinePay", 
      "openRecord", 
      "payApply", 
      "payStatus", 
      "personal", 
      "plainEntering", 
      "popList", 
      "randE", 
      "recycler", 
      "search", 
      "setReceiptAttr", 
      "splash", 
      "submitReceiptConfirm", 
      "tag", 
      "text", 
      "todo", 
      "toolbar", 
      "top", 
      "viewModal", 
      "viewModel", 
      "vm"};
  }
}
