/*
 * A screen with only a tip and a save action in the title bar. Saving asks the flower-chart
 * service to create a flow for the project or category passed in. On success it opens
 * FlowerChartActivity for the new flow's id, sets result 1 and closes. Both the id and the name
 * come from the intent extras.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.ActivityHintResponseHandler;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.FlowerChartNewProjectId;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * A new approval flow for one project or category, picked on the flow list: saving makes it (as a
 * copy of the company's default flow) and opens it to set who submits to whom. The list reloads
 * (result 1).
 */
public class FlowerChartDetailActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    /**
     * These keys are the ones callers use to pass the id, the name and the project-or-category
     * flag.
     */
    public static final String EXTRA_PROJECT_ID = "INTENT_PROJECT_ID";
    public static final String EXTRA_PROJECT_NAME = "INTENT_PROJECT_NAME";
    public static final String EXTRA_IS_PROJECT = "INTENT_IS_PROJECT";

    private String projectId;
    private String projectName;
    private NewProgressView progressView;

    @Override
    public String titleText() {
        // The id and name fields are filled here, inside the title callback, so they hold values
        // only once the base class has asked for the title.
        projectId = getIntent().getStringExtra(EXTRA_PROJECT_ID);
        projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
        return projectName;
    }

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstText(ResUtils.getString(R.string.save));
        title_view.setRightTopFirstTextVisibility(true);
        // The save text is the only view wired to this activity's onClick, so every click means
        // save.
        title_view.setRightTopFirstTextOnclickListener(this);
        View content = View.inflate(this, R.layout.activity_flower_chart_detail, null);
        ((TextView) content.findViewById(R.id.tv_tip)).setText(ResUtils.getString(R.string.flower_chart_new_tip));
        fl_content.addView(content);
        // The progress view is added after the content and is handed to the request's handler.
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
    }

    @Override
    public void onClick(View v) {
        // With no extra present, the target is treated as a project.
        boolean isProject = getIntent().getBooleanExtra(EXTRA_IS_PROJECT, true);
        ApiClient.getFlowerChartService().createFlowerChart(projectId, isProject,
                new ActivityHintResponseHandler<FlowerChartNewProjectId>(this, progressView, FlowerChartNewProjectId.class) {
                    @Override
                    protected void onSuccess(FlowerChartNewProjectId created) {
                        Intent intent = new Intent(FlowerChartDetailActivity.this, FlowerChartActivity.class);
                        // The new flow's id comes from the server's answer; the name is passed on
                        // so the next screen can show it.
                        intent.putExtra(FlowerChartActivity.EXTRA_FLOWERCHART_ID, created.data.id);
                        intent.putExtra(FlowerChartActivity.EXTRA_PROJECT_NAME, projectName);
                        startActivity(intent);
                        // Closing after starting the flow screen means Back from there skips this
                        // form. The result 1 goes to whichever screen opened this one.
                        setResult(1);
                        finish();
                    }
                });
    }
}
