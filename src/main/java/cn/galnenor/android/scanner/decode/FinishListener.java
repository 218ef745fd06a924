package cn.galnenor.android.scanner.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener that finishes the given activity when a dialog is clicked or cancelled, or when run.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

  /**
   * All three callbacks converge on run(), so a dialog click, a cancel, or posting this as a
   * Runnable finishes the same activity.
   */
  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  @Override
  public void run() {
    activityToFinish.finish();
  }

}
