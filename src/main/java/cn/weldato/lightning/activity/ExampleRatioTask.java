/*
 * The constructor copies beginDate, endDate and state from the activity on the calling thread, so
 * a later change on the screen does not alter this request. doInBackground calls ServerAPI off the
 * main thread. onPostExecute, on the main thread, hands any non-null result to
 * RatioResultListener.show.
 */
package cn.weldato.lightning.activity;

import android.os.AsyncTask;

import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.net.ServerAPI;

/** Loads the example company's split of ReceiptStatisticActivity's period by one dimension. */
class ExampleRatioTask extends AsyncTask<Void, Void, RatioList> {
    private final ReceiptStatisticActivity activity;
    private final String dimension;
    /**
     * These fields hold a snapshot of the period and state taken at construction time.
     */
    private final String begin, end;
    private final int state;

    ExampleRatioTask(ReceiptStatisticActivity activity, String dimension) {
        this.activity = activity;
        this.dimension = dimension;
        begin = activity.beginDate;
        end = activity.endDate;
        state = activity.state;
    }

    @Override
    protected RatioList doInBackground(Void... params) {
        return ServerAPI.JsonAPI.getOverviewRatioList(begin, end, state, dimension);
    }

    @Override
    protected void onPostExecute(RatioList result) {
        // A null result shows nothing and leaves the screen as it was.
        if (result != null) {
            RatioResultListener.show(activity, dimension, result);
        }
    }
}
