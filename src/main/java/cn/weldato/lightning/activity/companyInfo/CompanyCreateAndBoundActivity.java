/*
 * The first onboarding page: three buttons lead to creating a company, binding one by code, or
 * scanning a QR code. One click listener tells the buttons apart by view id. Creating and binding
 * open input dialogs whose callbacks get this activity, while scanning starts QrCodeScanActivity.
 * The two introduction texts are hidden when the layout gives them no text, and custom transitions
 * run on entry and on finish.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;

/**
 * 创建第一步，创建和绑定页面
 */
public class CompanyCreateAndBoundActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    @Override
    public void initNext() {
        title_view.setLeftTopText("");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        View createAndBoundView = View.inflate(CompanyCreateAndBoundActivity.this, R.layout.activity_company_create_bound, null);
        createAndBoundView.findViewById(R.id.cpb_create_company).setOnClickListener(this);//创建公司按钮
        createAndBoundView.findViewById(R.id.cpb_qrcode_bound).setOnClickListener(this);//扫码绑定按钮
        createAndBoundView.findViewById(R.id.cpb_bound_company).setOnClickListener(this);//绑定公司按钮
        //文字为空时隐藏
        TextView tv_create_introduction = (TextView) createAndBoundView.findViewById(R.id.tv_create_introduction);
        // Visibility follows the text set in the layout, so an empty introduction takes no space
        // (GONE rather than INVISIBLE).
        tv_create_introduction.setVisibility(TextUtils.isEmpty(tv_create_introduction.getText().toString()) ? View.GONE : View.VISIBLE);
        //文字为空时隐藏
        TextView tv_introduction = (TextView) createAndBoundView.findViewById(R.id.tv_introduction);
        tv_introduction.setVisibility(TextUtils.isEmpty(tv_introduction.getText().toString()) ? View.GONE : View.VISIBLE);

        // Listeners are attached before the view is added, so the buttons respond as soon as they
        // are shown.
        fl_content.addView(createAndBoundView);

        //进场动画
        overridePendingTransition(R.anim.anim_activity_right_comin, R.anim.anim_activity_left_exit);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "新手引导页面(创建,绑定,二维码)";
    }

    //退出动画
    @Override public void finish() {
        // The exit animation is set after super.finish(), the point at which Android applies the
        // closing transition.
        super.finish();
        overridePendingTransition(0, R.anim.anim_activity_personal_center_exit);
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.novice_guide);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_create_company:
                // 创建企业
                DialogUtils.showCreateDialog(ResUtils.getString(R.string.create_company), ResUtils.getString(R.string.please_input_create_company_name), ResUtils.getString(R.string.company_name), CompanyCreateAndBoundActivity.this, new CreateCompanyCallback(CompanyCreateAndBoundActivity.this));
                break;
            case R.id.cpb_bound_company:
                // 使用绑定码绑定企业
                DialogUtils.showBindDialog(ResUtils.getString(R.string.bound_new_company), ResUtils.getString(R.string.please_input_bound_code_you_want_to_bound), ResUtils.getString(R.string.user_bound_code), CompanyCreateAndBoundActivity.this, new BindCompanyCallback(CompanyCreateAndBoundActivity.this));
                break;
            case R.id.cpb_qrcode_bound:
                // 扫描二维码
                startActivity(new Intent(this, QrCodeScanActivity.class));
                break;
            default:
                break;
        }
    }
}
