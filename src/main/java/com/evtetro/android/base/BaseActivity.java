/*
 * Serves as the common base for the app's activities. It applies the stored language to the base
 * context and picks a theme before super.onCreate, colours the status bar, builds a toolbar, and
 * shows or hides loading UI. Runtime permission requests go through the insert…Wrapper methods,
 * which collect missing permissions with addPermission and then either request them under a
 * private request code or report success at once. onRequestPermissionsResult routes each code back
 * and re-runs the same wrapper on a grant, so the check repeats. Outcomes reach callers as empty
 * messages carrying REQUEST_PERMISSION_SUCCESS or REQUEST_PERMISSION_FAIL on Handlers registered
 * through the setters.
 */
package com.evtetro.android.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.evtetro.android.dialog.LoadingDialog;
import com.evtetro.android.util.ImageUtil;
import com.evtetro.android.util.EvtetroConfiguration;
import com.evtetro.android.utils.ContextUtil;
import com.evtetro.android.utils.StatusBarUtil;
import com.evtetro.android.widget.LoadingView;
import com.zalsabex.lib.BaseSkinActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The empty onClick lets subclasses pass this activity as a click listener and override onClick
 * only where they need it.
 */
public abstract class BaseActivity extends BaseSkinActivity implements View.OnClickListener {

	/**
	 * Created lazily by showLoadingDialog and reused on later calls; onDestroy dismisses it
	 * through dismissDialog.
	 */
	private              LoadingDialog mLoadingDialog;

	/**
	 * These are the message what-values sent to the registered Handlers: 0 for a grant, -1 for a
	 * denial or failure.
	 */
	public static final  int           REQUEST_PERMISSION_SUCCESS            = 0;
	public static final  int           REQUEST_PERMISSION_FAIL               = -1;
	/**
	 * Static cache shared by every instance, where -1 means not yet read. isTranslucentSupport
	 * loads it once from preferences, defaulting to 1.
	 */
	private static       int           sIsTranslucentSupport                 = -1;//是否开启状态栏透明
	/**
	 * Request codes passed to requestPermissions must stay distinct, because
	 * onRequestPermissionsResult switches on them and any other code falls through to super.
	 */
	private final        int           REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
	private final        int           REQUEST_CODE_ASK_CAMERA_PERMISSIONS   = 125;
	private final        int           REQUEST_CODE_ASK_CONTACT_PERMISSIONS  = 126;
	private final        int           REQUEST_CODE_ASK_RECORD_AUDIO_PERMISSIONS = 127;
	private final        int           REQUEST_CODE_ASK_RECORD_VIDEO_PERMISSIONS = 128;
	private final        int           REQUEST_CODE_ASK_STORAGE_PERMISSIONS      = 129;
	private final        int           REQUEST_CODE_ASK_CALL_PHONE_PERMISSIONS   = 130;
	/**
	 * permissinsHandler serves the storage, call-phone and storage/phone-state flows, and the
	 * others serve the camera, contact, audio and video flows. Each one is optional: when it is
	 * null, no message is sent for that result.
	 */
	private Handler permissinsHandler;
	private Handler permissinCameraHandler;
	private Handler permissinContactHandler;
	private Handler permissinAudioHandler;
	private Handler permissinVideoHandler;
	/**
	 * Set when the denial dialog is shown and cleared only by its Setting button, so repeated
	 * multiple-permission denials do not stack dialogs.
	 */
	private boolean ifPermissionDialogIsShowing = false;

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// The current locale's language and country go to EvtetroConfiguration.attachBaseContext,
		// and its result becomes this activity's base context, so resources resolve for that
		// language.
		Locale locale = EvtetroConfiguration.getCurrentLanguage();
		super.attachBaseContext(EvtetroConfiguration.attachBaseContext(newBase, locale.getLanguage(), locale.getCountry()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that it applies when the window and its
		// views are created.
		initLanguageTheme();
		super.onCreate(savedInstanceState);
		// Any Throwable from status-bar colouring is swallowed, so a failure there, including one
		// in a subclass override of onSetStatusBar, cannot stop the activity from starting.
		try {
			onSetStatusBar(this);
		} catch (Throwable e) {

		}
		setStatusBarMode();
	}

	/**
	 * When getCurrentLanguage returns null, no theme is set here and the manifest theme stays. A
	 * language that locals[0] starts with, or one equal to locals[3], gets AppTheme_de; any other
	 * language gets AppTheme.
	 */
	private void initLanguageTheme() {
		Locale locale = EvtetroConfiguration.getCurrentLanguage();
		if (locale != null) {
			String language = locale.getLanguage();
			if (EvtetroConfiguration.locals[0].startsWith(language) || EvtetroConfiguration.locals[3].equals(language)) {
				setTheme(R.style.AppTheme_de);
			} else {
				setTheme(R.style.AppTheme);
			}
		}
	}

	/**
	 * 设置状态栏
	 */
	protected void onSetStatusBar(final Activity activity) {
		// Uses colorPrimary from the current theme's resources as the status bar colour, without
		// translucency.
		StatusBarUtil.setColorNoTranslucent(activity, getTheme().getResources().getColor(R.color
				.colorPrimary));
	}

	private void setStatusBarMode() {
		// Runs after onSetStatusBar in onCreate, so it is applied on top of the colour that was
		// set there.
		StatusBarUtil.setStatusBarMode(this, true);
	}

	/**
	 * Returns true only when the cached flag is 1 and the current orientation is portrait. Because
	 * the flag is read once into a static, later changes to the "evtetro" preference are not seen
	 * until the process restarts.
	 */
	public boolean isTranslucentSupport() {
		if (sIsTranslucentSupport < 0) {
			SharedPreferences settings = ContextUtil.getContext().getSharedPreferences
					("evtetro", Context.MODE_PRIVATE);
			sIsTranslucentSupport = settings.getInt("isTranslucentSupport", 1);
		}
		return sIsTranslucentSupport == 1 && Configuration.ORIENTATION_PORTRAIT == this
				.getResources().getConfiguration().orientation;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected Toolbar initToolBar(int iconRes, String title, String rightText,
	                              View.OnClickListener callback) {
		// Requires the layout to contain R.id.toolbar with toolbar_title, leftImg and rightBtn
		// children; otherwise the lookups return null and the calls below throw.
		Toolbar toolbar = findViewById(R.id.toolbar);
		// 标题
		TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);

		// 返回箭头
		ImageView leftImg = toolbar.findViewById(R.id.leftImg);
		// The icon is made visible first so the 0 and positive cases below only need to set the
		// image; a negative iconRes then hides it again.
		leftImg.setVisibility(View.VISIBLE);

		// 标题
		titleTextView.setText(title);

		// 返回箭头
		if (iconRes == 0) {
			// iconRes 0 selects the default back arrow, a positive value is used as a drawable
			// resource, and a negative value hides the icon. For example, initToolBar(-1, ...)
			// yields a toolbar with no back button.
			leftImg.setImageResource(R.drawable.ic_back_arrow_black_pressed);
		} else if (iconRes > 0) {
			leftImg.setImageResource(iconRes);
		} else {
			leftImg.setVisibility(View.GONE);
		}
		// The click listener is attached even when the icon is hidden; it routes to onBackPressed.
		leftImg.setOnClickListener(view -> onBackPressed());

		// 设置右侧文本
		Button button = toolbar.findViewById(R.id.rightBtn);
		// A null or empty rightText leaves the button at its layout visibility and attaches no
		// callback.
		if (!TextUtils.isEmpty(rightText)) {
			button.setText(rightText);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(callback);
		}

		return toolbar;
	}

	protected void hideInputMethod(View view) {
		// Hides the soft keyboard bound to the given view's window; view must not be null.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home item finishes the activity directly rather than going through
		// onBackPressed.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// The loading dialog is dismissed before super.onDestroy so it does not outlive its
		// window.
		dismissDialog();
		super.onDestroy();
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageUtil.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		ImageUtil.onTrimMemory(level);
	}

	/*****************************permission ***********************/
	public void setPermissinsHandler(Handler permissinsHandler) {
		// Handlers are held by reference for the activity's lifetime. Register one before calling
		// the matching wrapper, or its result sends no message.
		this.permissinsHandler = permissinsHandler;
	}

	public void setPermissinCameraHandler(Handler permissinCameraHandler) {
		this.permissinCameraHandler = permissinCameraHandler;
	}

	public void setPermissinContactHandler(Handler permissinContactHandler) {
		this.permissinContactHandler = permissinContactHandler;
	}

	public void setPermissinAudioHandler(Handler permissinAudioHandler) {
		this.permissinAudioHandler = permissinAudioHandler;
	}

	public void setPermissinVideoHandler(Handler permissinVideoHandler) {
		this.permissinVideoHandler = permissinVideoHandler;
	}
	public void insertContactPermissionWrapper() {
		// Asks for READ_CONTACTS only if it is missing. Once it is granted, whether already or
		// after the request returns, doNotifyReadContact posts success.
		List<String> permissionsList = new ArrayList<>();
		//判断权限是否已经授予
		String perReadContacts = Manifest.permission.READ_CONTACTS;
		addPermission(permissionsList, perReadContacts);

		if (permissionsList.size() > 0) {//有权限没有通过，需要申请
			// The answer arrives asynchronously in onRequestPermissionsResult under the contact
			// code, so nothing is notified here.
			requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_CONTACT_PERMISSIONS);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			doNotifyReadContact();
		}

	}


	public void checkCameraPermissionUnderSdk23() {
		// Probes camera access by opening and releasing the camera. A null camera or any exception
		// reports failure through doNotifyCameraOpened(false); on success, nothing is notified.
		try {
			//获取相机参数，如果没有权限会抛出java.lang.RuntimeException
			Camera camera = Camera.open();
			if (null != camera) {
				//没有异常用户已经打开了权限
				camera.release();
			} else {
				doNotifyCameraOpened(false);
			}
		} catch (Exception e) {
			doNotifyCameraOpened(false);
		}
	}

	protected void doNotifyReadContact() {
		// The contact handler only ever receives success; a denial shows a toast in
		// onRequestPermissionsResult instead.
		if (permissinContactHandler != null) {
			permissinContactHandler.sendEmptyMessage(REQUEST_PERMISSION_SUCCESS);
		}
	}

	protected void doNotifyCameraOpened(boolean success) {
		// On failure the toast is shown even when no camera handler is registered.
		if (!success) {
			Toast.makeText(this, ContextUtil.getContext().getResources()
					.getString(R.string.camera_start_failed), Toast.LENGTH_SHORT).show();
		}
		if (permissinCameraHandler != null) {
			permissinCameraHandler.sendEmptyMessage(success ?
					REQUEST_PERMISSION_SUCCESS : REQUEST_PERMISSION_FAIL);
		}
	}

	protected void doNotifyAudioRecord(boolean success) {
		// Sends 0 or -1 to the audio handler, and does nothing when no handler is set.
		if (permissinAudioHandler != null) {
			permissinAudioHandler.sendEmptyMessage(success ?
					REQUEST_PERMISSION_SUCCESS : REQUEST_PERMISSION_FAIL);
		}
	}
	protected void doNotifyVideoRecord(boolean success) {
		// Sends 0 or -1 to the video handler, and does nothing when no handler is set.
		if (permissinVideoHandler != null) {
			permissinVideoHandler.sendEmptyMessage(success ?
					REQUEST_PERMISSION_SUCCESS : REQUEST_PERMISSION_FAIL);
		}
	}

	protected void notifyPermissionGranted() {
		// Shared success signal for the storage, call-phone and storage/phone-state flows. Storage
		// and call-phone denials send -1 to the same handler from onRequestPermissionsResult.
		if ( permissinsHandler != null ) {
			permissinsHandler.sendEmptyMessage(REQUEST_PERMISSION_SUCCESS);
		}
	}


	public void insertCameraPermissionWrapper() {
		// A successful result re-enters this method, finds CAMERA granted, and reports success
		// through doNotifyCameraOpened(true).
		List<String> permissionsList = new ArrayList<>();
		//判断权限是否已经授予
		String perCamera = Manifest.permission.CAMERA;
		addPermission(permissionsList, perCamera);

		if (permissionsList.size() > 0) {//有权限没有通过，需要申请
			requestPermissions(permissionsList.toArray(new
					String[permissionsList.size()]), REQUEST_CODE_ASK_CAMERA_PERMISSIONS);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			doNotifyCameraOpened(true);
		}

	}

	public void insertLocalStoragePermissionWrapper() {
		// From API 33 the media-read permissions are asked for, below it the legacy storage pair.
		// Either way, nothing missing leads to notifyPermissionGranted.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			List<String> permissionsList = new ArrayList<>();

			addPermission(permissionsList, Manifest.permission.READ_MEDIA_VIDEO);
			addPermission(permissionsList, Manifest.permission.READ_MEDIA_IMAGES);

			if (permissionsList.size() > 0) {//有权限没有通过，需要申请
				requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_STORAGE_PERMISSIONS);
				// The two API branches exclude each other, so at most one request is made. This
				// early return keeps notifyPermissionGranted from firing while a request is
				// pending.
				return;
			}
		}

		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			List<String> permissionsList = new ArrayList<>();

			addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE);
			addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (permissionsList.size() > 0) {//有权限没有通过，需要申请
				requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_STORAGE_PERMISSIONS);
				return;
			}
		}

		// 说明权限都已经通过，可以做你想做的事情
		notifyPermissionGranted();
	}
	public void insertAudioPermissionWrapper() {
		List<String> permissionsList = new ArrayList<>();
		//判断权限是否已经授予
		String perMic = Manifest.permission.RECORD_AUDIO;
		addPermission(permissionsList, perMic);
		String perWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		// WRITE_EXTERNAL_STORAGE is checked only below API 33, so on 33 and above only
		// RECORD_AUDIO can be requested. The result handler pre-fills storage as granted, which
		// lets that case pass.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			addPermission(permissionsList, perWrite);
		}

		if (permissionsList.size() > 0) {//有权限没有通过，需要申请
			requestPermissions(permissionsList.toArray(new
					String[permissionsList.size()]), REQUEST_CODE_ASK_RECORD_AUDIO_PERMISSIONS);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			doNotifyAudioRecord(true);
		}

	}
	public void insertVideoPermissionWrapper() {
		// CAMERA and RECORD_AUDIO are requested together in one dialog round; success needs both.
		List<String> permissionsList = new ArrayList<>();
		//判断权限是否已经授予
		String perCamera = Manifest.permission.CAMERA;
		addPermission(permissionsList, perCamera);
		String perMic = Manifest.permission.RECORD_AUDIO;
		addPermission(permissionsList, perMic);

		if (permissionsList.size() > 0) {//有权限没有通过，需要申请
			requestPermissions(permissionsList.toArray(new
					String[permissionsList.size()]), REQUEST_CODE_ASK_RECORD_VIDEO_PERMISSIONS);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			doNotifyVideoRecord(true);
		}

	}
	public void insertCallPhonePermissionWrapper() {
		// When CALL_PHONE is already granted, notifyPermissionGranted fires immediately.
		List<String> permissionsList = new ArrayList<>();
		//判断权限是否已经授予
		String per = Manifest.permission.CALL_PHONE;
		addPermission(permissionsList, per);

		if (permissionsList.size() > 0) {//有权限没有通过，需要申请
			requestPermissions(permissionsList.toArray(new
					String[permissionsList.size()]), REQUEST_CODE_ASK_CALL_PHONE_PERMISSIONS);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			notifyPermissionGranted();
		}

	}

	@TargetApi(Build.VERSION_CODES.M)
	private void insertStoragePhoneStatePermissionWrapper() {
		// Private, and called only from onRequestPermissionsResult after both permissions under
		// the multiple code are granted; that call then finds nothing missing and notifies.
		List<String> permissionsList = new ArrayList<>();
		String perWrite = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		addPermission(permissionsList, perWrite);
		String perPhoneState = Manifest.permission.READ_PHONE_STATE;
		addPermission(permissionsList, perPhoneState);
		if (permissionsList.size() > 0) {//有权限没有通过，需要申请
			requestPermissions(permissionsList.toArray(new
							String[permissionsList.size()]),
					REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
		} else {
			//说明权限都已经通过，可以做你想做的事情去
			notifyPermissionGranted();
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private boolean addPermission(List<String> permissionsList, String permission) {
		// Adds the permission to the list when it is not granted, and callers decide by the list's
		// size. Returns false only when the permission is missing and no rationale should be
		// shown.
		int retCode = checkSelfPermission(permission);
		if (retCode != 0) { // 0 为PERMISSION_GRANTED值
			permissionsList.add(permission);
			if (! shouldShowRequestPermissionRationale(permission))
				return false;
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		// A grant re-runs the originating wrapper, which re-checks all of its permissions and
		// sends success once none is missing; a denial reports failure or shows a message.
		switch (requestCode) {
			case REQUEST_CODE_ASK_CAMERA_PERMISSIONS:
				// Only the first entry is checked, and it must be CAMERA. An empty result, which
				// the system delivers when the request is interrupted, counts as failure.
				if (permissions == null || grantResults == null ||
						grantResults.length < 1 || permissions.length < 1 ||
						!Manifest.permission.CAMERA.equals(permissions[0])) {
					doNotifyCameraOpened(false);
					return;
				}
				// 开启设备摄像头
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					insertCameraPermissionWrapper();
				} else {
					doNotifyCameraOpened(false);
				}
				break;
			case REQUEST_CODE_ASK_STORAGE_PERMISSIONS:
				// Only grantResults[0] is tested; re-running the wrapper then requests anything
				// still missing. For example, if video is granted and images are denied, the
				// wrapper asks again for images.
				if (null != permissions &&
						null != grantResults &&
						grantResults.length >= 1 &&
						permissions.length >= 1 &&
						0 == grantResults[0]) {
					insertLocalStoragePermissionWrapper();
				}else {
					if ( permissinsHandler != null ) {
						// Sends -1 directly, the same value as REQUEST_PERMISSION_FAIL.
						permissinsHandler.sendEmptyMessage( -1);
					}
				}
				break;
			case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
				// Both entries are pre-set to granted so that one absent from the result, because
				// it was already held and so not requested, does not count as denied.
				Map<String, Integer> perm = new HashMap<>();
				// Initial
				perm.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perm.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
				// Fill with results
				for (int i = 0; i < permissions.length; i++)
					perm.put(permissions[i], grantResults[i]);

				// For example, WRITE granted and READ_PHONE_STATE denied leave the map holding 0
				// and -1, so the dialog branch runs.
				if (permissions.length > 0 && grantResults.length > 0 &&
						perm.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
						perm.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

					// All Permissions Granted
					insertStoragePhoneStatePermissionWrapper() ;
				} else {
					// A dialog that is already showing suppresses a second one.
					if ( ifPermissionDialogIsShowing )
						break ;
					// Permission Denied
					StringBuilder builder = new StringBuilder() ;
					String appName = getResources().getString( R.string.tip ) ;
					// The phone-state explanation is added only when that permission is denied;
					// the closing storage-and-phone advice is always added.
					if (perm.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						builder.append(appName).append("使用'电话'权限确定设备ID，以保证帐号登录和证券服务的安全性。")
								.append(appName).append("不会拨打" +
										"其他电话或终止通话。") ;
						builder.append("\n\n") ;
					}
					builder.append("为保证").append(appName).append("正常使用，请在应用权限设置中打开'存储'和'电话'权限。") ;
					AlertDialog.Builder dlg = new AlertDialog.Builder(this)
							.setTitle(getResources().getString(R.string.tip))
							.setMessage(builder)
							.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
								@TargetApi(Build.VERSION_CODES.GINGERBREAD)
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Opens this app's system details page so the user can grant
									// permissions by hand, and resets the flag so a later denial
									// can show the dialog again.
									Uri packageURI = Uri.parse("package:" + getPackageName());
									Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
									startActivity(intent);
									ifPermissionDialogIsShowing = false ;
								}
							});
					// Because the dialog cannot be cancelled, the Setting button is the only path
					// that resets ifPermissionDialogIsShowing.
					dlg.setCancelable( false ) ;
					dlg.show();
					ifPermissionDialogIsShowing = true ;
				}
				break;
			case REQUEST_CODE_ASK_CONTACT_PERMISSIONS:
				// Every failure in this case only shows a toast; the contact handler never
				// receives -1.
				if (permissions == null || grantResults == null ||
						grantResults.length < 1 || permissions.length < 1 ||
						!Manifest.permission.READ_CONTACTS.equals(permissions[0])) {
					Toast.makeText(this, "获得通讯录权限失败", Toast.LENGTH_SHORT).show();
					return;
				}
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					insertContactPermissionWrapper();
				} else {
					//用户拒绝了权限
					Toast.makeText(this, "获得通讯录权限失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case REQUEST_CODE_ASK_RECORD_AUDIO_PERMISSIONS:
				// Same pre-fill as the multiple case. On API 33 and above only RECORD_AUDIO is
				// requested, so the pre-set storage entry keeps the check passing.
				Map<String, Integer> permsAudio = new HashMap<>();
				// Initial
				permsAudio.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				permsAudio.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
				// Fill with results
				for (int i = 0; i < permissions.length; i++)
					permsAudio.put(permissions[i], grantResults[i]);

				if ( permissions.length > 0 && grantResults.length > 0 && permsAudio.get( Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED &&
						permsAudio.get( Manifest.permission.RECORD_AUDIO ) == PackageManager.PERMISSION_GRANTED ) {
					insertAudioPermissionWrapper() ;
				} else {
					Toast.makeText(this, "获得录音权限失败", Toast.LENGTH_SHORT).show();
					doNotifyAudioRecord(false);
				}
				break;
			case REQUEST_CODE_ASK_RECORD_VIDEO_PERMISSIONS:
				// Uses the same pre-fill; a denial of either permission shows a toast and sends -1
				// to the video handler.
				Map<String, Integer> permsVideo = new HashMap<>();
				// Initial
				permsVideo.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				permsVideo.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
				// Fill with results
				for (int i = 0; i < permissions.length; i++)
					permsVideo.put(permissions[i], grantResults[i]);

				if ( permissions.length > 0 && grantResults.length > 0 && permsVideo.get( Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
						permsVideo.get( Manifest.permission.RECORD_AUDIO ) == PackageManager.PERMISSION_GRANTED ) {
					insertVideoPermissionWrapper() ;
				} else {
					Toast.makeText(this, "获得视频必要权限失败", Toast.LENGTH_SHORT).show();
					doNotifyVideoRecord(false);
				}
				break;

			case REQUEST_CODE_ASK_CALL_PHONE_PERMISSIONS:
				// Requires the first entry to be CALL_PHONE and granted; anything else, including
				// an empty result, sends -1.
				if (null != permissions &&
						null != grantResults &&
						grantResults.length >= 1 &&
						permissions.length >= 1 &&
						Manifest.permission.CALL_PHONE.equals(permissions[0]) && 0 == grantResults[0]) {
					insertCallPhonePermissionWrapper();
				}else {
					if ( permissinsHandler != null ) {
						permissinsHandler.sendEmptyMessage( -1);
					}
				}
				break;
			default:
				// Request codes not issued by this class are passed to the superclass unchanged.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	/******************permission************************************/


	protected void showLoadingView() {
		// R.id.loading_view is looked up on each call, so in a layout without it this is a no-op.
		LoadingView loadingView = findViewById(R.id.loading_view);
		if (null != loadingView) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.startAnimator();
		}
	}

	protected void hideLoadingView() {
		// Hides the view and then stops its animation; when the view is absent, nothing happens.
		LoadingView loadingView = findViewById(R.id.loading_view);
		if (null != loadingView) {
			loadingView.setVisibility(View.GONE);
			loadingView.stopAnimator();
		}
	}

	protected void showLoadingDialog() {
		// Keeps a single dialog per activity, created on first use and shown again on later calls.
		if (null == mLoadingDialog) {
			mLoadingDialog = new LoadingDialog(this);
		}
		mLoadingDialog.show();
	}

	protected void dismissDialog() {
		// Does nothing if showLoadingDialog was never called, so onDestroy can call this
		// unconditionally.
		if (null != mLoadingDialog) {
			mLoadingDialog.dismiss();
		}
	}
}
