/*
 * Landscape camera screen that finds an invoice's four corners in live preview frames with
 * EInvoiceAPI, draws them on a LineViewfinderView overlay, and captures a JPEG on a button tap
 * (manual mode, the starting mode) or when corner detection returns 0 (auto mode). onCreate copies
 * the license asset into the cache directory and may initialise the engine; surfaceCreated opens
 * the camera and initCamera picks preview and picture sizes, with onPreviewFrame as the preview
 * callback. pictureCallback copies the picture bytes, saves a file and scales the corners on a
 * worker thread, then posts them to handler, which starts EditPhotoActivity. mLineX and mLineY are
 * shared by the preview callback, picture callback, handler and lifecycle methods; onStop releases
 * the engine and the camera.
 */
package com.minovel.vatdetectline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseApplication;

import com.minovel.einvoice.EInvoiceAPI;
import com.minovel.vatdetectline.exception.OCRException;
import com.minovel.vatdetectline.utils.DataUtils;
import com.minovel.vatdetectline.view.LineViewfinderView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity itself receives both the camera's preview frames and the surface lifecycle events,
 * so camera setup follows the SurfaceView's creation and destruction.
 */
public class OCRActivity extends Activity implements PreviewCallback,
		SurfaceHolder.Callback {
	/**
	 * Extra key read from the incoming intent, defaulting to OCR_FROM_OTHER, and forwarded
	 * unchanged to EditPhotoActivity.
	 */
	public static final String INTENT_OCR_FROM = "intent_ocr_from";
	public static final int OCR_FROM_OTHER = 0;
	public static final int OCR_FROM_ENTERING = 1;

	private EInvoiceAPI ei_api = null;
	private Camera mCamera;
	private ImageButton flash;
	private TextView remind;
	private LineViewfinderView myView;
	private RelativeLayout re_c;
	private TextView mTextView;// 提示语句
	private ImageButton take_pic;// 拍照按钮

	private LinearLayout llJdt;

	/**
	 * Preview and picture sizes chosen in initCamera; their ratio converts corner coordinates from
	 * preview pixels to picture pixels in pictureCallback, and they stay 0 until initCamera runs.
	 */
	private int preWidth = 0;
	private int preHeight = 0;
	private int photoWidth = 0;
	private int photoHeight = 0;

	private Bitmap bitmap;

	/**
	 * Corner i is (mLineX[i], mLineY[i]); values are in preview pixels while previewing, are
	 * zeroed before every detection, and hold picture pixels once handler copies scaled values
	 * back.
	 */
	private int[] mLineX = new int[] { 0, 0, 0, 0 };
	private int[] mLineY = new int[] { 0, 0, 0, 0 };

	private Timer time;
	private TimerTask timer;

	/**
	 * Counts consecutive frames where detection returned 31; reset by every other handled result.
	 */
	private int nearCount = 0;// 连续检测到离发票太近的帧数
	/**
	 * Blocks a second takePicture while an auto capture is in flight; the manual button clears it
	 * before focusing.
	 */
	private boolean isPictureTaking = false;
	private boolean isManualMode = false;

	AlertDialog alertDialog = null;
	private boolean isCloseSoundPlayed = false;// 是否当前播放了提示“请靠近点,当完成一次后，变为true”

	private SoundPool soundPool;
	/**
	 * Keys 2 and 4 are this class's own keys for the two loaded clips; the values are SoundPool
	 * sample ids.
	 */
	SparseIntArray soundIds = new SparseIntArray();// 声音map

	/**
	 * Asset name copied into the cache directory by copyDataBase; that copied path is what
	 * EIKernalInit receives.
	 */
	static String StrLicFileName = "7F1589B09817774618FC.lic";
	static String StrLicUserName = "YOUR_LICENSE_USER_ID";

	private int width;// 屏幕宽度，用于控制界面的缩放
	private int height;// 屏幕高度，用于控制界面的缩放
	/**
	 * Resolved when the class loads through BaseApplication.getInstance(), so the application
	 * object must already exist; capture files are written here.
	 */
	private static final String PATH = BaseApplication.getInstance().getFilesDir().getPath()
			+ "/Alpha/DetectLine/";
	/**
	 * Created in onCreate alongside PATH.
	 */
	private static final String IMG_PATH = BaseApplication.getInstance().getFilesDir().getPath()
			+ "/Alpha/VAT/";// 检测完输出图像文件路径
	/**
	 * Set by data2file on the worker thread before the write is attempted, and read by handler on
	 * the main thread.
	 */
	private String captureFilePath;// 文件路径和文件名
	private static final String USER_ID = "YOUR_LICENSE_USER_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		// Value 2 is Configuration.ORIENTATION_LANDSCAPE; the orientation requested above may not
		// have taken effect yet, in which case engine setup is left to surfaceCreated.
		int ii = getResources().getConfiguration().orientation;
		try {
			// Must run before EIKernalInit, which reads the license from the copied cache path.
			copyDataBase();// 拷贝授权文件
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		File file = new File(PATH);// 验证路径是否存在
		if (!file.exists() && !file.isDirectory()) {// 判断文件夹是否存在,如果不存在就创建文件夹
			file.mkdirs();// 创建文件夹
		}
		File file2 = new File(IMG_PATH);// 验证路径是否存在
		if (!file2.exists() && !file2.isDirectory()) {// 判断文件夹是否存在,如果不存在就创建文件夹
			file2.mkdirs();// 创建文件夹
		}
		if (ii == 2) {
			if (ei_api == null) {
				ei_api = new EInvoiceAPI();
				String AppPath = getCacheDir().getPath() + "/" + StrLicFileName;
				TelephonyManager tmgr = (TelephonyManager) this
						.getSystemService(Context.TELEPHONY_SERVICE);
				// A nonzero result leads to an OCRException that is thrown and caught in place, so
				// apart from its constructor's effects only a stack trace is printed and startup
				// continues.
				int nRet = ei_api.EIKernalInit("", AppPath, StrLicUserName,
						21, 2, tmgr, this);
				if (nRet != 0) {
					try {
						throw new OCRException(R.string.error_ocr_activate_failed,getApplicationContext());
					} catch (OCRException e) {
						e.printStackTrace();
					}
				}
			}
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(this).create();
			}
		}
		// Up to 12 simultaneous streams on the system stream; the two clips are played from
		// onPreviewFrame with a volume matched to the system stream level.
		soundPool = new SoundPool(12, AudioManager.STREAM_SYSTEM, 5);
		soundIds.put(2, soundPool.load(this, R.raw.closer, 1));// 靠近提示音
		soundIds.put(4, soundPool.load(this, R.raw.photo, 1));// 拍照音
		// requestWindowFeature has to precede setContentView, which is why the window setup sits
		// between the sound loading and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏模式
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		// Matches the manual-mode text that findView writes; the change button toggles from here.
		isManualMode = true;// 强制以手动模式开始
		findView();
	}

	/**
	 * Replaces any earlier copy, then streams the asset in 1 KB chunks; every exception inside is
	 * caught and printed, so the copy itself does not reach the caller's IOException handler.
	 */
	public void copyDataBase() throws IOException {// 拷贝授权文件
		String AppPath = getCacheDir().getPath() + "/" + StrLicFileName;

		File f = new File(AppPath);
		if (f.exists()) {
			f.delete();
		}
		try {
			InputStream is = getAssets().open(StrLicFileName);
			OutputStream os = new FileOutputStream(AppPath);

			byte[] bt = new byte[1024];
			int length = -1;
			// read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
			while ((length = is.read(bt)) > 0) {
				os.write(bt, 0, length);
			}
			os.flush();
			os.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds the views, records the screen size (used for the overlay and the height / 18 text
	 * size), registers this activity as surface callback and installs the button listeners.
	 */
	private void findView() {
		SurfaceView surfaceViwe = (SurfaceView) findViewById(R.id.surfaceViwe);
		re_c = (RelativeLayout) findViewById(R.id.re_c);
		ImageButton back = (ImageButton) findViewById(R.id.back_camera);
		flash = (ImageButton) findViewById(R.id.flash_camera);
		ImageButton change = (ImageButton) findViewById(R.id.change);
		remind = (TextView) findViewById(R.id.remind);
		take_pic = (ImageButton) findViewById(R.id.take_pic);
		mTextView = (TextView) findViewById(cn.udesk.R.id.text);
		llJdt = (LinearLayout) findViewById(R.id.ll_jdt);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen dimensions are also the target for preview-size selection in initCamera.
		width = dm.widthPixels;
		height = dm.heightPixels;

		mTextView.setText("当前为手动拍照识别模式");
		remind.setVisibility(View.GONE);
		SurfaceHolder holder = surfaceViwe.getHolder();
		holder.addCallback(this);
		// Push-buffer surfaces are what the old Camera preview API needs on early Android
		// releases; later releases set this automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 设置Surface不维护自己的缓冲区

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Toggles between torch and off, lowering exposure compensation to -1 with the torch and
		// restoring 0 without it; a rejected setParameters shows the same toast as a missing
		// flash, and preview is restarted either way.
		flash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA_FLASH)) {
					String toastText = getResources()
							.getString(R.string.toast_flash);
					Toast.makeText(OCRActivity.this, toastText, Toast.LENGTH_LONG)
							.show();
				} else {
					if (mCamera != null) {
						Parameters para = mCamera.getParameters();
						if (para.getFlashMode().equals(Parameters.FLASH_MODE_TORCH)) {
							para.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
							para.setExposureCompensation(0);// 设置曝光强度
							flash.setBackgroundResource(R.drawable.nflash);
						} else {
							para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
							para.setExposureCompensation(-1);// 设置曝光强度，强光下适当降低
							flash.setBackgroundResource(R.drawable.flash_camera_btn);
						}
						try {
							mCamera.setParameters(para);
						} catch (Exception ex) {
							String toastText = getResources()
									.getString(R.string.toast_flash);
							Toast.makeText(OCRActivity.this, toastText,
									Toast.LENGTH_LONG).show();
						}
						mCamera.startPreview();
					}
				}
			}
		});
		// Switches modes. Both branches re-register the preview callback because isTakePicture
		// clears it; in manual mode frames are still detected and drawn, but onPreviewFrame never
		// triggers a capture.
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isManualMode) {
					if (myView != null)
						myView.setPaintLine(false);
					mTextView.setText("当前为手动拍照识别模式");
					remind.setText("");
					mTextView.setTextColor(Color.WHITE);
					// Text size scales with screen height, e.g. a 1080 px tall screen gives 60 px.
					mTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,height / 18);
					take_pic.setVisibility(View.VISIBLE);
					remind.setVisibility(View.GONE);
					isManualMode = true;
					if (mCamera != null) {
						mCamera.setPreviewCallback(OCRActivity.this);
						Camera.Parameters parameters = mCamera.getParameters();
						if (parameters.getSupportedFocusModes().contains(
								Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
							parameters
									.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
						}
						mCamera.setParameters(parameters);
					}
				} else {
					if (myView != null)
						myView.setPaintLine(false);
					// Auto mode prefers continuous-picture focus and falls back to plain auto
					// focus when only that is supported.
					mTextView.setText("当前为自动拍照识别模式");
					remind.setText("正在查找证件...");
					mTextView.setTextColor(Color.WHITE);
					mTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,height / 18);
					take_pic.setVisibility(View.INVISIBLE);
					remind.setVisibility(View.VISIBLE);
					if (mCamera != null) {
						mCamera.setPreviewCallback(OCRActivity.this);
						Camera.Parameters parameters = mCamera.getParameters();
						if (parameters.getSupportedFocusModes().contains(
								Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
							parameters
									.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
						} else if (parameters.getSupportedFocusModes().contains(
								Camera.Parameters.FOCUS_MODE_AUTO)) {
							parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
						}
						mCamera.setParameters(parameters);

					}
					isManualMode = false;

				}

			}
		});

		// Manual capture runs only when no dialog is showing and a camera is open.
		take_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!alertDialog.isShowing() && mCamera != null) {
					try {
						// Cleared so the focus callback in isFocusTakePicture is allowed to take
						// the picture.
						isPictureTaking = false;
						isFocusTakePicture();

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}); 
	}

	/**
	 * Manual path: focuses once and takes the picture whether or not focus succeeded;
	 * isPictureTaking is not set here.
	 */
	private void isFocusTakePicture() {
		mCamera.autoFocus(new AutoFocusCallback() {

			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if (!isPictureTaking) {
					try {
						llJdt.setVisibility(View.VISIBLE);
						mCamera.takePicture(null, null, pictureCallback);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Auto path: removes the preview callback first so later frames cannot start another capture
	 * while focusing, then takes the picture only if focus succeeded and no capture is in flight.
	 */
	private void isTakePicture() {
		mCamera.setPreviewCallback(null);

		final Camera.Parameters parameters = mCamera.getParameters();
		if (parameters.getSupportedFocusModes().contains(
				Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters
					.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		mCamera.setParameters(parameters);
		if (mCamera != null) {
			mCamera.autoFocus(new AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					if (success && !isPictureTaking) {
						isPictureTaking = true;
						llJdt.setVisibility(View.VISIBLE);
						try {
							mCamera.takePicture(null, null, pictureCallback);
						} catch (RuntimeException e) {
							e.printStackTrace();
							// takePicture failed, so preview is restarted here instead of by
							// pictureCallback.
							mCamera.startPreview();
						}
					}
				}
			});
		}
	}

	/**
	 * 拍照/图片选中并返回的数据流，保存成文件
	 */

	private void data2file(byte[] w, String s) throws Exception {
		// 照片名称以传入的前缀开头
		captureFilePath = PATH + s + "_" + pictureName() + ".jpg";
		// captureFilePath has the form PATH + prefix + "_" + yyyyMMdd_HHmmss + ".jpg"; the stream
		// is closed on both success and failure, and the failure is rethrown to the caller.
		FileOutputStream foutput = null;
		try {
			foutput = new FileOutputStream(captureFilePath);
			foutput.write(w);
			foutput.close();
		} catch (Exception e) {
			if (foutput != null) {
				foutput.close();
			}
			throw e;
		}
	}

	/**
	 * Initialises the engine if onCreate skipped it or onStop cleared it (the return code is
	 * ignored here), opens the default back camera and configures it; if opening fails a toast is
	 * shown and nothing else runs.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		if (ei_api == null) {
			ei_api = new EInvoiceAPI();
			String AppPath = "";
			AppPath = getCacheDir().getPath() + "/" + StrLicFileName;

			TelephonyManager tmgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			ei_api.EIKernalInit("", AppPath, StrLicUserName, 21, 2,
					tmgr, this);

		}

		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(this).create();
		}

		if (mCamera == null) {
			try {
				mCamera = Camera.open();
			} catch (Exception ex) {
				ex.printStackTrace();
				String toastText = this.getResources().getString(
						R.string.toast_camera);
				Toast.makeText(this.getApplicationContext(), toastText,
						Toast.LENGTH_LONG).show();
				return;
			}
		}

		try {
			// initCamera sets the preview display again before starting preview.
			mCamera.setPreviewDisplay(holder);
			initCamera(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removing the preview callback before stopPreview and release keeps frames from arriving on a
	 * released camera; onStop repeats this, and the null check makes the second call do nothing.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			if (mCamera != null) {
				if (time != null) {
					time.cancel();
					time = null;
				}
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Picks preview and picture sizes, creates the overlay once, and applies the parameters before
	 * starting preview.
	 */
	private void initCamera(SurfaceHolder holder) {
		Camera.Parameters initParameters = mCamera.getParameters();
		List<Camera.Size> sizes = initParameters.getSupportedPreviewSizes();// 预览图像大小
		List<Camera.Size> pSizes = initParameters.getSupportedPictureSizes();// 照片大小
		int width = this.width;
		int height = this.height;
		int Width;
		int Height;
		int Height2;
		int Width3;

		// 预览尺寸
		Size previewSize = getOptimalPreviewSize(sizes, width, height, 0);
		if (previewSize == null) {
			previewSize = sizes.get(0);
		}
		int numSizes = sizes.size();
		int oWidth = previewSize.width;
		int oHeight = previewSize.height;
		if (numSizes == 1) {
			preWidth = oWidth;
			preHeight = oHeight;
		} else {
			Height = oHeight;
			Width = oWidth;
			// Among same-ratio sizes taller than 700, the smallest height below the chosen one
			// wins: chosen 1920x1080 and an offered 1280x720 give 1280*1080 == 720*1920, so the
			// preview becomes 1280x720.
			for (int i = 0; i < numSizes; ++i) {
				Camera.Size iSize = sizes.get(i);
				if (iSize.height > 700
						&& iSize.width * oHeight == iSize.height * oWidth) {
					if (iSize.height < Height) {
						Width = iSize.width;
						Height = iSize.height;
					}
				}
			}
			preWidth = Width;
			preHeight = Height;
		}

		// 拍照图像尺寸
		int photoSizeNum = pSizes.size();
		int Optimu_PictrueSizeWidth = pSizes.get(0).width;
		int Optimu_PictureSizeHeight = pSizes.get(0).height;
		// Flag 1 means minimum height 1000 with the preview size as target: for a 1280x720 preview
		// with 1920x1080 and 3840x2160 offered, 1080 is closest to 720, and no same-ratio height
		// between 1000 and 1080 exists, so 1920x1080 stays.
		Size photoSize = getOptimalPreviewSize(pSizes, preWidth, preHeight, 1);
		if (photoSize == null) {
			photoSize = pSizes.get(0);
		}
		int pWidth = photoSize.width;
		int pHeight = photoSize.height;
		if (photoSizeNum == 1) {
			photoWidth = pWidth;
			photoHeight = pHeight;
		} else {
			Height2 = pHeight;
			Width3 = pWidth;
			for (int i = 0; i < photoSizeNum; ++i) {
				Camera.Size iSize = pSizes.get(i);
				if (iSize.height > 1000
						&& iSize.width * pHeight == iSize.height * pWidth) {
					if (iSize.height < pHeight) {
						Width3 = iSize.width;
						Height2 = iSize.height;
					}
				}
			}
			pWidth = Width3;
			pHeight = Height2;
		}
		photoWidth = pWidth;
		photoHeight = pHeight;
		// Created once and reused when the surface is recreated, so it is added to re_c only once.
		if (myView == null) {
			myView = new LineViewfinderView(this, this.width, this.height);
			re_c.addView(myView);
		}
		// 设置参数
		initParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);// 关闭闪光灯
		initParameters.setPictureFormat(ImageFormat.JPEG);// 照片的格式
		initParameters.setJpegQuality(100);// 照相质量
		initParameters.setPreviewSize(preWidth, preHeight);// 预览图像大小
		initParameters.setPictureSize(photoWidth, photoHeight);// 设置照片大小
		if (initParameters.getSupportedFocusModes().contains(
				Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			initParameters
					.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		// Registered before startPreview so every preview frame reaches onPreviewFrame for corner
		// detection.
		mCamera.setPreviewCallback(this);// 设置取景回调，用于检线
		if (initParameters.isZoomSupported()) {
			// Zoom index 2 of the device's zoom steps when zoom is supported.
			initParameters.setZoom(2);
		}
		mCamera.setParameters(initParameters);// 设置参数
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mCamera.startPreview();// 开始进行预览
	}

	// 拍照
	// 拍照回调
	private PictureCallback pictureCallback = new PictureCallback() {

		// Runs on the main thread after a capture. The bytes are kept for DataUtils, the corners
		// are snapshotted, file writing and scaling go to a worker thread, and preview resumes.
		@Override
		public void onPictureTaken(final byte[] data, Camera camera) {
			if (mCamera == null) {
				return;
			}
			// Copied into takenData, which handler later passes to DataUtils.
			takenData = new byte[data.length];
			for (int i = 0; i < data.length; i++) {
				takenData[i] = data[i];
			}
			// Cloned now because preview frames after startPreview rewrite mLineX and mLineY.
			final int[] lineX = mLineX.clone();
			final int[] lineY = mLineY.clone();

			new Thread() {
				@Override
				public void run() {
					int len = data.length;
					try {
						data2file(data, "DetectLineSrc");
					} catch (Exception e) {
						Log.e("OCRActivity", "图像写入失败！");
					}

					for (int i = 0; i < 4; i++) {
						// Multiplication happens before the integer division: x = 640 with preview
						// width 1280 and picture width 1920 becomes 640 * 1920 / 1280 = 960.
						lineX[i] = lineX[i] * photoWidth / preWidth;// 根据图像大小对原预览图像上识别的坐标进行调整
					}
					for (int i = 0; i < 4; i++) {
						lineY[i] = lineY[i] * photoHeight / preHeight;
					}
					Message msg = new Message();
					msg.what = 1;
					msg.obj = new int[][] { lineX, lineY };
					// what = 1 is the only code handler acts on; obj carries {scaled X, scaled Y}.
					handler.sendMessage(msg);
				}
			}.start();
			isPictureTaking = false;// 当前处于停止拍照，恢复自动拍照功能
			// In auto mode this restores the preview callback that isTakePicture removed and sets
			// continuous focus again.
			if (!isManualMode) {
				mCamera.cancelAutoFocus();
				mCamera.setPreviewCallback(OCRActivity.this);
				Camera.Parameters parameters = mCamera.getParameters();
				if (parameters.getSupportedFocusModes().contains(
						Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					parameters
							.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				}
				mCamera.setParameters(parameters);

			}
			// takePicture stops the preview, so it has to be restarted for frames to flow again.
			mCamera.startPreview();
		}
	};
	

	/**
	 * Created during activity construction on the main thread, so messages from the worker thread
	 * are handled on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				int[][] lines = (int[][]) msg.obj;
				System.arraycopy(lines[0], 0, mLineX, 0, 4);
				System.arraycopy(lines[1], 0, mLineY, 0, 4);
				DataUtils.setData(takenData);
				llJdt.setVisibility(View.GONE);
				// Corners that are not collapsed, with a file path set, go straight to
				// EditPhotoActivity; this activity then finishes.
				if (captureFilePath != null && mLineX[0] != mLineX[1]
						&& mLineX[2] != mLineX[1] && mLineY[1] != mLineX[1]
						&& mLineY[3] != mLineX[1]) {
					Intent i = new Intent(OCRActivity.this, EditPhotoActivity.class);
					i.putExtra("strCaptureFilePath", captureFilePath);
					i.putExtra("mLineX", mLineX);
					i.putExtra("mLineY", mLineY);
					i.putExtra(INTENT_OCR_FROM, getIntent().getIntExtra(
							INTENT_OCR_FROM, OCR_FROM_OTHER));
					startActivity(i);
					finish();
				} else if (mLineX[0] == mLineX[1] && mLineX[2] == mLineX[1]
								&& mLineY[1] == mLineY[2]
								&& mLineY[3] == mLineY[2]) {
					Bitmap bitmap = BitmapFactory.decodeFile(captureFilePath);
					int w = bitmap.getWidth();
					int h = bitmap.getHeight();
					mLineX[0] = 20;
					mLineX[1] = w - 20;
					mLineX[2] = w - 20;
					mLineX[3] = 20;
					mLineY[0] = 20;
					mLineY[1] = 20;
					mLineY[2] = h - 20;
					mLineY[3] = h - 20;
					Intent i = new Intent(OCRActivity.this, EditPhotoActivity.class);
					i.putExtra("strCaptureFilePath", captureFilePath);
					i.putExtra("mLineX", mLineX);
					i.putExtra("mLineY", mLineY);
					i.putExtra(INTENT_OCR_FROM, getIntent().getIntExtra(
							INTENT_OCR_FROM, OCR_FROM_OTHER));
					startActivity(i);
					finish();
				}
			}
		}
	};

	/**
	 * Written by pictureCallback and read by handler, both on the main thread.
	 */
	private byte[] takenData = null;

	/**
	 * Writes the bitmap as a quality-100 JPEG under PATH + s + "_Bank_" + timestamp, deleting any
	 * existing file with that name; on an IOException it shows a short toast and still returns the
	 * path.
	 */
	public String savePicture(Bitmap bitmap, String s) {

		String path = PATH + s + "_Bank_" + pictureName() + ".jpg";
		File f1 = new File(PATH);
		if (!f1.exists()) {// 判断文件夹是否存在,如果不存在就创建文件夹
			f1.mkdirs();// 创建文件夹
		}
		File f = new File(path);
		if (f.exists()) {// 删除重名文件
			f.delete();
		}
		try {
			f.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(f));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 图像输出流方式存放图片
			bos.flush();
			bos.close();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "图片存储失败,请检查SD卡", 0)
					.show();
		}
		return path;
	}

	/**
	 * Builds yyyyMMdd_HHmmss with zero padding; Time.month is 0-based, hence the + 1. Month 3, day
	 * 7, 9:05:30 give "0307_090530" after the year. Captures within the same second get the same
	 * name.
	 */
	public String pictureName() {

		String str = "";
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		int month = t.month + 1;
		int date = t.monthDay;
		int hour = t.hour; // 0-23
		int minute = t.minute;
		int second = t.second;

		if (month < 10) {
			str = String.valueOf(year) + "0" + String.valueOf(month);
		} else {
			str = String.valueOf(year) + String.valueOf(month);
		}

		if (date < 10) {
			// date + "_" is string concatenation, so the underscore follows the day digits.
			str += "0" + String.valueOf(date + "_");
		} else {
			str += String.valueOf(date + "_");
		}

		if (hour < 10) {
			str += "0" + String.valueOf(hour);
		} else {
			str += String.valueOf(hour);
		}

		if (minute < 10) {
			str += "0" + String.valueOf(minute);
		} else {
			str += String.valueOf(minute);
		}

		if (second < 10) {
			str += "0" + String.valueOf(second);
		} else {
			str += String.valueOf(second);
		}

		return str;
	}

	/**
	 * Runs for every preview frame in both modes: clears the corners, lets the engine fill them,
	 * and redraws the overlay. Only in auto mode with no dialog showing does the result code
	 * change the prompt, sounds and capture.
	 */
	@Override
	public void onPreviewFrame(byte[] nv21, Camera camera) {
		Camera.Parameters cParameters = camera.getParameters();
		for (int i = 0; i < 4; i++) {
			mLineX[i] = 0;
		}
		for (int i = 0; i < 4; i++) {
			mLineY[i] = 0;
		}
		float volume = 0.5f;
		AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		if (mgr != null) {
			this.setVolumeControlStream(AudioManager.STREAM_SYSTEM);
			int streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
			int streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			// Plays clips at the system stream's relative level, e.g. level 5 of 15 gives about
			// 0.33.
			volume = streamVolumeCurrent / (float) streamVolumeMax;
		}
		// Writes up to four corners into mLineX and mLineY in preview pixels; the returned code
		// selects the branch below.
		int nRet = ei_api.EIDetectCornersNV21(nv21,
				cParameters.getPreviewSize().width,
				cParameters.getPreviewSize().height, mLineX, mLineY);
		if (myView != null)
			myView.SetLine(mLineX, mLineY, cParameters.getPreviewSize().width,
					cParameters.getPreviewSize().height);
		if (!alertDialog.isShowing() && !isManualMode) {
			// Code 0 resets the near-frame counters, plays the shutter clip and starts the auto
			// capture.
			if (nRet == 0) {
				isCloseSoundPlayed = false;
				nearCount = 0;
				remind.setText("准备拍照，请不要移动...");
				soundPool.play(soundIds.get(4), volume, volume, 0, 0, 1);
				isTakePicture();
			} else if (nRet == 31) {
				remind.setText("请靠近点...");
				// Trace from nearCount 0: frames one to five raise it to 5, and the sixth plays
				// the clip (once, until 32 or 33 clears isCloseSoundPlayed) and resets the count
				// to 0.
				if (nearCount == 5) {
					if (!isCloseSoundPlayed) {
						soundPool.play(soundIds.get(2), volume, volume, 0, 0, 1);
						isCloseSoundPlayed = true;
					}
					nearCount = 0;
				} else {
					nearCount++;
				}
			} else if (nRet == 33) {
				remind.setText("正在查找发票...");
				nearCount = 0;
				isCloseSoundPlayed = false;
			} else if (nRet == 32) {
				remind.setText("正在检线...");
				nearCount = 0;
				isCloseSoundPlayed = false;
			}
		}
	}

	/**
	 * Returns the size whose height is nearest h among sizes at least 700 tall (1000 when flag is
	 * 1), first with aspect ratio within 0.1 of w / h, then ignoring ratio; returns null for a
	 * null list or when no size is tall enough.
	 */
	private Camera.Size getOptimalPreviewSize(List<Size> sizes, int w, int h,
			int flag) {
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) w / h;
		if (sizes == null) {
			return null;
		}
		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		int targetHeight = h;
		int Height = 700;

		// 普通预览尺寸，最小高度为700
		if (flag == 1) {
			// 拍照尺寸，最小高度为1000
			Height = 1000;
		}

		// Try to find an size match aspect ratio and size
		for (Camera.Size size : sizes) {
			double ratio = (double) size.width / size.height;
			// A height equal to the minimum passes here, whereas the refinement loops in
			// initCamera need a height strictly above it.
			if (size.height < Height)
				continue;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
				continue;
			// The strict comparison keeps the earliest size among equal height differences in this
			// pass.
			if (Math.abs(size.height - targetHeight) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}

		// If we cannot find the one that matches the aspect ratio, ignore the
		// requirement
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes) {
				if (size.height < Height)
					continue;
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				} else if (Math.abs(size.height - targetHeight) == minDiff)// 高度差相同时取列表中靠后的那个
				{
					optimalSize = size;
				}
			}
		}
		return optimalSize;
	}

	/**
	 * Size changes of the surface do not reconfigure the camera.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

	}

	/**
	 * Clears the overlay's corners, painting lines in manual mode and not in auto mode, and forces
	 * a redraw so stale corners are not shown.
	 */
	@Override
	protected void onPause() {
		for (int i = 0; i < 4; i++) {
			mLineX[i] = 0;
		}
		for (int i = 0; i < 4; i++) {
			mLineY[i] = 0;
		}
		if (myView != null) {
			myView.SetLine(mLineX, mLineY, preWidth, preHeight);
			if (!isManualMode)
				myView.setPaintLine(false);
			else
				myView.setPaintLine(true);
			myView.invalidate();
		}
		super.onPause();
	}

	/**
	 * Repeats the overlay reset, cancels the timer task, recycles the bitmap, shuts down the
	 * engine and releases the camera. Setting ei_api to null makes surfaceCreated initialise it
	 * again when the screen returns.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		for (int i = 0; i < 4; i++) {
			mLineX[i] = 0;
		}
		for (int i = 0; i < 4; i++) {
			mLineY[i] = 0;
		}
		if (myView != null) {
			myView.SetLine(mLineX, mLineY, preWidth, preHeight);
			if (!isManualMode)
				myView.setPaintLine(false);
			else
				myView.setPaintLine(true);
			myView.invalidate();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (ei_api != null) {
			// The engine is uninitialised here and recreated lazily, so onPreviewFrame relies on
			// surfaceCreated having run first.
			ei_api.EIKernalUnInit();
			ei_api = null;
		}
		try {
			if (mCamera != null) {
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				mCamera.release();
				mCamera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
