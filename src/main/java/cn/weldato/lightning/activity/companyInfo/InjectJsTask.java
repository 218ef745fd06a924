/*
 * Holds the FlowerWebViewClient and the loaded page's URL for a Runnable that is run once the page
 * has finished loading. run keeps no state and changes nothing.
 */
package cn.weldato.lightning.activity.companyInfo;

/**
 * Runs once the flow chart sample page has loaded. The sample is a plain page of the app's assets
 * that needs no script, so there is nothing to inject into it.
 */
class InjectJsTask implements Runnable {
    private final FlowerSampleActivity.FlowerWebViewClient client;
    private final String url;

    InjectJsTask(FlowerSampleActivity.FlowerWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void run() {
    }
}
