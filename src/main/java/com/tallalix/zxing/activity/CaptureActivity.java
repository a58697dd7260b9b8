/*
 * Scans a QR code from the live camera preview and returns its text to the caller. Preview needs
 * both an open camera, handled by onResume and onPause, and a ready surface, handled by the
 * surface callbacks; whichever arrives second calls startPreview. Each preview frame is decoded on
 * the spot. The first success closes the camera, beeps, and finishes with RESULT_OK.
 */
package com.tallalix.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallalix.zxing.R;

import java.io.IOException;
import java.util.List;

/**
 * 扫描二维码：相机预览帧交给ZXing解码，成功后响一声，
 * 以RESULT_OK返回，extra "result" 为二维码内容，并带回启动时的extras(如 "from")；取消或返回则无结果。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private SurfaceHolder holder;
	/**
	 * Set and cleared by the surface callbacks, so onResume starts preview only if the surface
	 * already exists.
	 */
	private boolean hasSurface;
	private Camera camera;
	private int previewWidth, previewHeight;
	/**
	 * One reader is shared by every frame, which is why onPreviewFrame resets it after each
	 * attempt.
	 */
	private final QRCodeReader reader = new QRCodeReader();
	private SoundPool soundPool;
	private int beepId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		holder.addCallback(this);
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		beepId = soundPool.load(this, R.raw.beep, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Throws a RuntimeException when there is no camera, it is busy or permission is
			// missing; the catch then finishes without a result, which the caller sees as a
			// cancel.
			camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// Read after the focus change so the size matches the parameters actually in force;
			// onPreviewFrame interprets frame bytes using this size.
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			// Rotates only the on-screen preview; the frames handed to onPreviewFrame keep the
			// sensor orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewCallback(this);
		} catch (RuntimeException e) {
			// 没有相机或没有相机权限
			e.printStackTrace();
			finish();
			return;
		}
		if (hasSurface) {
			startPreview();
		}
	}

	private void startPreview() {
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The callback is cleared before stopping and releasing, so no frame is delivered for a
	 * released camera; nulling the field makes a second call do nothing.
	 */
	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		hasSurface = true;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;
	}

	/** 每一帧预览(NV21)取亮度部分解码，没有二维码就等下一帧 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// A frame already queued can still arrive after closeCamera has run.
		if (camera == null) {
			return;
		}
		// In an NV21 frame the first previewWidth*previewHeight bytes are the luminance plane,
		// which is all the decoder reads; at 640x480 that is the first 307200 bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
				0, 0, previewWidth, previewHeight, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		} finally {
			reader.reset();
		}
		// Closing first stops further frames, so only one result is ever returned.
		closeCamera();
		soundPool.play(beepId, 1f, 1f, 0, 0, 1f);
		Intent intent = new Intent();
		// Copies the launching intent's extras, so values such as "from" come back next to
		// "result".
		intent.putExtras(getIntent());
		intent.putExtra("result", result.getText());
		setResult(RESULT_OK, intent);
		finish();
	}
}
