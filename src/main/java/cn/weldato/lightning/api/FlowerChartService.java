/*
 * Declares the approval-flow requests. The flowchartId the other calls take is a chart's id from
 * getFlowerChartList. setAutoQuota and saveLimitAmount go to the same path: the first sends only
 * the auto flag, the second the amount and approvers as well.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * Approval flows ("flower charts"): the company's charts, each chart's members and whom they submit
 * to, and the amount quota above which named users must approve.
 */
public interface FlowerChartService {
    /**
     * Lists the charts; userId and token identify who asks.
     */
    @Post("flowchart/list")
    void getFlowerChartList(String userId, String token, AsyncHttpResponseHandler<?> handler);

    /** The projects and categories a new chart can be made for. */
    @Post("flowchart/object/list")
    void getProjectAddList(String token, String userId, AsyncHttpResponseHandler<?> handler);

    /**
     * The members of chart flowchartId and whom each submits to.
     */
    @Post("flowchart/detail/list")
    void getFlowerChartUsers(String userId, String token, String flowchartId, AsyncHttpResponseHandler<?> handler);

    /** autoQuota "1": the quota applies automatically; "0": it doesn't. */
    @Post("flowchart/quota/edit")
    void setAutoQuota(String token, String userId, String flowchartId, String autoQuota, AsyncHttpResponseHandler<?> handler);

    /**
     * Reads chart flowchartId's current quota settings, the values saveLimitAmount writes back.
     */
    @Post("flowchart/quota")
    void loadLimitAmount(String flowchartId, AsyncHttpResponseHandler<?> handler);

    /** referUserIds: who approves above amountQuota; autoQuota null leaves that setting. */
    @Post("flowchart/quota/edit")
    void saveLimitAmount(String flowchartId, String autoQuota, String amountQuota, List<Integer> referUserIds,
                         AsyncHttpResponseHandler<?> handler);

    /** A chart of its own for project (isProject) or category objectId, copied from the default one. */
    @Post("flowchart/edit")
    void createFlowerChart(String objectId, boolean isProject, AsyncHttpResponseHandler<?> handler);
}
