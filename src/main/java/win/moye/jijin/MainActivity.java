/*
 * Serves as the app's home screen: it routes each tile tap to another screen and, on the first
 * resume after privacy consent is stored, starts two background threads. One reads version.txt,
 * compares the stored data versions with VS1 and VS2, recopies the bundled databases from raw
 * resources and then restores personal favourites into the new question database. The other
 * fetches update info and posts to updateHandler, which either installs a package already on disk
 * or offers a download. Any downloaded package must match the installed app's package name and
 * signatures before an install intent is sent. The preferences file "canonInfo" holds the consent
 * flag, title name, lookAnswer and the last recorded app version.
 */
package win.moye.jijin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appuadate.UpdateInfo;
import com.appuadate.UpdateInfoService;
import com.zendano.db.DBController;
import com.zendano.db.ExercisesDao;
import com.zendano.db.ExerciseszhentiDao;
import com.zendano.db.ExerciseszhentimoniDao;
import com.zendano.db.personal.CollectionBean;
import com.zendano.db.personal.CollectionDao;
import com.zendano.db.personal.DBControllerPersonal;
import com.zendano.utils.DBUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import win.moye.jijin.bean.ExercisesBean;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Directory that receives the update package baodian.apk; onCreate and downFile both create it
	 * if it is absent.
	 */
	public static String dataPath = MainApplication.getIns()
			.getExternalFilesDir(null).getAbsolutePath() + "/yijian";
	public static String webUrl = System.getProperty("webUrl", "http://www.sample-host.example");
	public static String yijianUrl = webUrl + "/jijin";
	/**
	 * updateHandler hides the personal tile only when this equals "free"; any other value,
	 * including the default "pay", shows it.
	 */
	public static String isPay = "pay";
	/**
	 * Reloaded from preferences on every onResume through getName.
	 */
	public static int lookAnswer = 0;
	/**
	 * Set by isNeedUpdate from the fetched update info.
	 */
	public static boolean isVideo = false;
	public static int exam = 1;

	private ImageView left;
	private TextView title;
	private ImageView subject_image;
	private ImageView practice_image;
	private ImageView collection_image;
	private ImageView search_image;
	private ImageView guide_image;
	private ImageView personal_image;
	private TextView aboutMeTextView;
	private LinearLayout videoLayout, noteLayout, layout_zhenti, layout_fenlei,
			layout_monikaoshi, loading;
	private ImageView notice_image, keynote_image;
	private LinearLayout personal_layout;
	private SharedPreferences sharedPreferences;
	private Context mContext;
	private int yinsi;
	private ProgressDialog pBar;
	private UpdateInfo info;
	/**
	 * Data versions bundled with this build. copyRawDB recopies the personal database when VS1 >
	 * version2 and the question database when VS2 > version1, and writes both values back to
	 * version.txt afterwards.
	 */
	private final int VS1 = 3, VS2 = 3;
	/**
	 * Read from version.txt by getDataVersion; they stay 0 when the file is absent, so a first run
	 * copies both databases.
	 */
	private int version1 = 0, version2 = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isAgree is set before anything else because getName finishes this activity on resume
		// whenever it is false.
		AboutMeActivity.isAgree = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		mContext = this;
		initView();
		File file = new File(MainActivity.dataPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		sharedPreferences = mContext.getSharedPreferences("canonInfo",
				Context.MODE_PRIVATE);
		yinsi = sharedPreferences.getInt("yinsi", 0);
		// The consent screen opens on top, but this activity still resumes; getName's yinsi > 0
		// check keeps the data and update work from starting until consent has been stored.
		if (yinsi < 1) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, AboutMeActivity.class);
			startActivity(intent);
		}
		closeAndroidPDialog();
	}

	/**
	 * Binds the views and makes this activity the click listener for every tile. The personal tile
	 * starts hidden and stays hidden until updateHandler applies isPay.
	 */
	private void initView() {
		left = (ImageView) findViewById(R.id.left);
		title = (TextView) findViewById(R.id.title);
		subject_image = (ImageView) findViewById(R.id.subject_image);
		practice_image = (ImageView) findViewById(R.id.practice_image);
		collection_image = (ImageView) findViewById(R.id.collection_image);
		search_image = (ImageView) findViewById(R.id.search_image);
		guide_image = (ImageView) findViewById(R.id.guide_image);
		personal_image = (ImageView) findViewById(R.id.personal_image);
		aboutMeTextView = (TextView) findViewById(R.id.about_me);
		videoLayout = (LinearLayout) findViewById(R.id.search_layout);
		noteLayout = (LinearLayout) findViewById(R.id.notice_layout);
		notice_image = (ImageView) findViewById(R.id.notice_image);
		keynote_image = (ImageView) findViewById(R.id.keynote_image);
		layout_fenlei = (LinearLayout) findViewById(R.id.layout_fenlei);
		personal_layout = (LinearLayout) findViewById(R.id.personal_layout);
		layout_monikaoshi = (LinearLayout) findViewById(R.id.layout_monikaoshi);
		layout_zhenti = (LinearLayout) findViewById(R.id.layout_zhenti);
		layout_zhenti.setOnClickListener(this);
		layout_monikaoshi.setOnClickListener(this);
		layout_fenlei.setOnClickListener(this);
		aboutMeTextView.setOnClickListener(this);
		loading = (LinearLayout) findViewById(R.id.loading);// 进度条
		notice_image.setOnClickListener(this);
		subject_image.setOnClickListener(this);
		practice_image.setOnClickListener(this);
		collection_image.setOnClickListener(this);
		search_image.setOnClickListener(this);
		guide_image.setOnClickListener(this);
		personal_image.setOnClickListener(this);
		keynote_image.setOnClickListener(this);
		left.setOnClickListener(this);
		personal_layout.setVisibility(View.GONE);
	}

	@SuppressLint("HandlerLeak")
	private Handler updateHandler = new Handler() {// 更新消息处理handler
		// Runs on the main thread after the update thread has stored info. If the recorded version
		// equals the server version and differs from the running version, the package was already
		// downloaded, so it is installed directly. Example: running 1.0, server 1.1, stored "1.1"
		// leads to update(); stored null falls through, and because 1.1 > 1.0 the dialog is shown.
		// Versions are compared as floats, so each must be a form Float.parseFloat accepts, such
		// as 1.2.
		public void handleMessage(Message msg) {
			if ("free".equals(isPay)) {
				personal_layout.setVisibility(View.GONE);
			} else {
				personal_layout.setVisibility(View.VISIBLE);
			}
			String lastappversion = getAppVersion();
			if (lastappversion != null) {
				if (Float.parseFloat(lastappversion) == Float
						.parseFloat(info.getVersion())
						&& Float.parseFloat(lastappversion) != Float
								.parseFloat(getVersion())) {// 如果记录的最新版本号和服务器获取的最新版本号相同
					// 并且与当前版本号不同
					update();
					return;
				}
			}
			if (isNeedUpdate()) {
				showUpdateDialog();
			}
		}
	};

	/**
	 * Before it compares versions, this shows the video and notice layouts when the server reports
	 * "video" and hides them otherwise. It runs only when the direct-install branch above did not
	 * return, so that branch leaves their visibility unchanged.
	 */
	private boolean isNeedUpdate() {
		if ("video".equals(info.getIsVideo())) {
			isVideo = true;
			videoLayout.setVisibility(View.VISIBLE);
			noteLayout.setVisibility(View.VISIBLE);
		} else {
			isVideo = false;
			videoLayout.setVisibility(View.GONE);
			noteLayout.setVisibility(View.GONE);
		}
		float v = Float.parseFloat(info.getVersion()); // 最新版本的版本号
		return v > Float.parseFloat(getVersion());
	}

	/**
	 * Returns the running versionName, or a fixed text when the package cannot be found.
	 */
	private String getVersion() { // 获取当前版本号
		try {
			PackageInfo packInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "版本号未知";
	}

	/**
	 * The dialog cannot be dismissed by back or an outside touch, so the user must choose one of
	 * its buttons. Confirming starts the download only when external storage is mounted.
	 */
	private void showUpdateDialog() { // 更新对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle("请升级APP至版本" + info.getVersion());
		builder.setMessage(info.getDescription());
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (Environment.getExternalStorageState()
						.equals(Environment.MEDIA_MOUNTED)) { // 如果SD卡存在
					// 下载最新版
					downFile(info.getUrl());
				} else {
					Toast.makeText(MainActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Shows a non-cancelable progress dialog and downloads on a new thread to
	 * dataPath/baodian.apk, overwriting any earlier file. On success, down() moves back to the
	 * main thread. On an exception the dialog is cancelled and no version is recorded, so the next
	 * launch does not try to install that file.
	 */
	void downFile(final String url) { // 下载新版本
		File file = new File(dataPath);
		if (!file.exists()) { // 如果目录不存在
			file.mkdirs();
		}
		pBar = new ProgressDialog(this); // 进度条
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgress(0);
		pBar.setCancelable(false);
		pBar.show();
		new Thread() {
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					long length = entity.getContentLength(); // 获取文件大小
					// The bar's maximum is the entity length cast to int; progress then grows by
					// the byte count of each chunk read.
					pBar.setMax((int) length); // 设置进度条的总长度
					InputStream is = entity.getContent();
					FileOutputStream fileOutputStream = null;
					if (is != null) {
						File file = new File(dataPath, "baodian.apk");
						fileOutputStream = new FileOutputStream(file);

						// Reads in 10000-byte chunks. Example: a 25000-byte body gives reads of up
						// to 10000 bytes each, and progress ends at 25000.
						byte[] buf = new byte[10000];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							pBar.setProgress(count);

						}
						is.close();
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					down();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					pBar.cancel();
				} catch (IOException e) {
					e.printStackTrace();
					pBar.cancel();
				}
			}

		}.start();
	}

	private void down() {
		// Posting through updateHandler runs the dialog cancel and the install on the main thread
		// rather than the download thread.
		updateHandler.post(new Runnable() {
			public void run() {
				pBar.cancel();
				// The version is saved before installing so that a later launch can install the
				// file already on disk, as handled in updateHandler.
				setAppVersion(info.getVersion());// 记录最新版本
				update();
			}
		});
	}

	void update() { // 更新功能
		Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(dataPath, "baodian.apk");
		// The download is checked against the installed app's package name and signatures before
		// it is offered for install. On a mismatch the file is deleted and the stored version is
		// cleared, so updateHandler will not go straight to install it again on the next launch.
		if (!isSignedAsInstalledApp(file)) {
			file.delete();
			setAppVersion(null);
			Toast.makeText(MainActivity.this, "安装包校验失败，请重新下载", Toast.LENGTH_LONG).show();
			return;
		}
		setPermission(file.getAbsolutePath());
		Uri data;
		// From API 24 a content URI from FileProvider is used with read and write grants. The
		// authority string has to match a provider the app declares. Older versions pass a plain
		// file URI and start a new task.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 如果 SDK 版本 >=
			// 24，即：Build.VERSION.SDK_INT >= 24
			data = FileProvider.getUriForFile(this,
					"win.moye.jijin.fileProvider", file);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		} else { // 如果 SDK 版本<24，即：Build.VERSION.SDK_INT < 24
			data = Uri.fromFile(file);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		intent.setDataAndType(data, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	// 校验安装包与当前应用的包名和签名一致
	private boolean isSignedAsInstalledApp(File apk) {
		if (!apk.exists()) {
			return false;
		}
		// Returns false when the file is missing or cannot be parsed, when it has no signatures,
		// or when its package name differs. Otherwise Arrays.equals compares the two signature
		// arrays element by element, so count and order must both match. Example: one installed
		// signature and one identical archive signature give true.
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	// 设置权限
	private static void setPermission(String filePath) {
		// Errors from starting the process are printed and ignored, and the process is not waited
		// on, so update() continues at once.
		try {
			String command = "chmod 777 " + filePath;
			Runtime.getRuntime().exec(command);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	protected void onResume() {
		// Runs on every resume; the checkPermission counter inside getName limits the heavy work
		// to one run.
		super.onResume();
		getName();
	}

	/**
	 * The key listener returns flag, and every caller passes true, so all key events are consumed.
	 * Back then cannot cancel the dialog; only the buttons or an outside touch close it.
	 */
	private void showDialog(final boolean flag) {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.my_dialog);
		TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
		content.setText("您要退出应用吗？");
		Button sure = (Button) dialog.findViewById(R.id.dialog_sure);
		Button cancle = (Button) dialog.findViewById(R.id.dialog_cancle);
		sure.setText("退出");
		cancle.setText("继续");
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				MainActivity.this.finish();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return flag;
			}
		});
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation instead of finishing directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(true);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Most list screens get isCollection false. Both layout_zhenti and layout_monikaoshi open
		// ZhentiClassActivity and differ only by mode, 1 or 0. layout_fenlei waits for a result
		// that onActivityResult handles.
		switch (v.getId()) {
		case R.id.left:
			showDialog(true);
			break;
		case R.id.subject_image:
			intent = new Intent(this, ClassActivity.class);
			intent.putExtra("isCollection", false);
			startActivity(intent);
			break;
		case R.id.practice_image:
			intent = new Intent(this, PracticeActivity.class);
			intent.putExtra("isCollection", false);
			startActivity(intent);
			break;
		case R.id.collection_image:
			intent = new Intent(this, CollectionActivity.class);
			startActivity(intent);
			break;
		case R.id.search_image:
			intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.guide_image:
			intent = new Intent(this, DagangPracticeActivity.class);
			intent.putExtra("isCollection", false);
			intent.putExtra("isGuide", true);
			startActivity(intent);
			break;
		case R.id.notice_image:
			intent = new Intent(this, WebViewActivity.class);
			startActivity(intent);
			break;
		case R.id.personal_image:
			intent = new Intent(this, PersonalActivity.class);
			startActivity(intent);
			break;
		case R.id.keynote_image:
			intent = new Intent(this, SuggesActivity.class);
			startActivity(intent);
			break;
		case R.id.about_me:
			intent = new Intent(this, AboutMeActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_fenlei:
			intent = new Intent(this, YiErJianActivity.class);
			intent.putExtra("isChange", true);
			startActivityForResult(intent, 111);
			break;
		case R.id.layout_zhenti:
			intent = new Intent(this, ZhentiClassActivity.class);
			intent.putExtra("mode", 1);
			intent.putExtra("isCollection", false);
			startActivity(intent);
			break;
		case R.id.layout_monikaoshi:
			intent = new Intent(this, ZhentiClassActivity.class);
			intent.putExtra("mode", 0);
			intent.putExtra("isCollection", false);
			startActivity(intent);
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode and resultCode are ignored; any returned intent with restart true counts.
		boolean restart = data != null && data.getBooleanExtra("restart", false);
		if (restart) {
			// Writing 2 for both versions places them below VS1 and VS2 (3). On the next launch
			// getDataVersion reads 2 and 2, both copy conditions in copyRawDB hold, and both
			// databases are recopied. The activity then finishes.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version1", 2);
			jsonObject.put("version2", 2);
			writeSDFile(jsonObject.toJSONString());
			Toast.makeText(mContext, "切换成功，请重新启动", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	/**
	 * Counts runs of the first-resume work for this activity instance. It is incremented before
	 * the storage check, so a run skipped because storage was unmounted is not retried.
	 */
	private int checkPermission = 0;

	private void getName() {
		// When there is no stored name or isNew is false, the default title is saved with label 1
		// and isNew true, so later resumes show the stored name.
		boolean isNew = sharedPreferences.getBoolean("isNew", false);
		String name = sharedPreferences.getString("name", null);
		lookAnswer = sharedPreferences.getInt("lookAnswer", 0);
		if (name != null && isNew) {
			title.setText(name);
		} else {
			title.setText("基金法律法规");
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("name", "基金法律法规");
			editor.putLong("label", 1);
			editor.putBoolean("isNew", true);
			editor.commit();
		}
		// When isAgree has been cleared, this activity closes on returning.
		if (!AboutMeActivity.isAgree) {
			finish();
		} else {
			// Read again because the consent screen may have stored yinsi while this activity was
			// paused.
			yinsi = sharedPreferences.getInt("yinsi", 0);
			if (yinsi > 0) {
				// 只在首次进入时检查数据与更新
				if (checkPermission == 0) {
					checkPermission++;
				} else {
					return;
				}

				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) { // 是否存在
					File file = new File(dataPath);
					if (!file.exists()) { // 如果目录不存在
						file.mkdirs();
					}
					// The data thread and the update thread run at the same time, independently of
					// each other.
					new Thread(new Runnable() {

						@Override
						public void run() {
							getDataVersion();
						}
					}).start();

					new Thread() {
						public void run() { // 开启线程
							try {
								UpdateInfoService service = new UpdateInfoService(
										MainActivity.this);
								info = service.getUpDateInfo();
								// An empty message is sent so the handler touches views on the
								// main thread. If fetching throws, no message is sent and no
								// update prompt appears.
								updateHandler.sendEmptyMessage(0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
	}

	/**
	 * 从APK里面读取数据库存放到SD卡里面，方便后面直接读取修改
	 */
	private void copyRawDB() {
		// Runs on the data thread started from getName. The loading indicator is shown via
		// runOnUiThread only when the question database is recopied. The versions are written only
		// after the copies succeed, so an exception skips the write and the next launch tries
		// again.
		JSONObject jsonObject = new JSONObject();
		try {
			if (VS1 > version2 || !isExist(DBUtils.DB_PATH + "yijian_canon_personal.db")) {
				DBUtils.copyFilesFromRaw(this, R.raw.yijian_canon_personal,
						"yijian_canon_personal.db", DBUtils.DB_PATH);
			}
			if (VS2 > version1 || !isExist(DBUtils.DB_PATH + "yijian_canon.db")) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loading.setVisibility(View.VISIBLE);
					}
				});
				// 复制完整题库
				DBUtils.copyRawDBToApkDb(this, R.raw.yijian_canon,
						DBUtils.DB_PATH, "yijian_canon.db", true);
				// The fresh copy comes from the raw resource, so favourites saved in the personal
				// database are marked into it again.
				reWriteCollection();
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loading.setVisibility(View.GONE);
				}
			});
			jsonObject.put("version1", VS1);
			jsonObject.put("version2", VS2);
			writeSDFile(jsonObject.toJSONString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param path
	 *            数据库存放位置
	 * @return 表示数据库是否存在
	 */
	private boolean isExist(String path) {
		File file = new File(path);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public void getDataVersion() {
		// Memory-maps version.txt, decodes it as UTF-8 and parses it as JSON. getIntValue yields 0
		// for a missing key, and parse errors are swallowed, so both outcomes leave low versions
		// that trigger copying. copyRawDB is called whether or not the file exists.
		try {
			String path = DBUtils.APK_INSTALL_PATH + "/version.txt";
			File f = new File(path);
			if (f.exists()) {
				FileChannel fc;
				MappedByteBuffer byteBuffer = null;
				int size = (int) f.length();
				try {
					fc = new RandomAccessFile(f, "r").getChannel();
					byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, f.length());
					fc.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// get() fills a scratch array and returns the same buffer with position at size;
				// flip then sets limit to size and position to 0, so decode reads the whole file.
				// Example: a 27-byte file gives position 27, then limit 27 and position 0.
				ByteBuffer localByteBuffer = byteBuffer.get(new byte[size]);
				Charset localCharset = Charset.forName("UTF-8");
				((Buffer) localByteBuffer).flip();
				String str = localCharset.decode(localByteBuffer).toString();
				try {
					JSONObject jsonObject = JSON.parseObject(str);
					if (jsonObject != null) {
						version1 = jsonObject.getIntValue("version1");
						version2 = jsonObject.getIntValue("version2");
					}
				} catch (Exception e) {
				}
			}
			copyRawDB();
		} catch (Exception e) {
		}
	}

	/**
	 * FileWriter replaces the file's whole content each time. Every exception is swallowed,
	 * leaving the old content or no file.
	 */
	public void writeSDFile(String str) {
		String path = DBUtils.APK_INSTALL_PATH + "/version.txt";
		try {
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter writer = new FileWriter(path);
			writer.write(str);
			writer.flush();
			writer.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Loads every favourite from the personal database, finds the question with the same id in the
	 * table its name selects, sets fav to 1 and saves it with update(). Any exception is logged
	 * and ends the loop, so the favourites after it stay unmarked.
	 */
	private void reWriteCollection() {
		// 把个人收藏重新标记到题库中
		try {
			CollectionDao collectionDao = DBControllerPersonal
					.getDaoSessionPersonal("yijian_canon_personal.db")
					.getCollectionDao();
			List<CollectionBean> myCollectionsBeans = collectionDao
					.queryBuilder().list();
			// The name field picks the table: "zhenti", "zhentimoni", or the default exercises
			// table. A favourite whose question no longer exists is skipped.
			ExercisesDao.TABLENAME = "exam"; // a paper list may have left its table here
			for (int i = 0; i < myCollectionsBeans.size(); i++) {
				if ("zhenti".equals(myCollectionsBeans.get(i).getName())) {
					ExerciseszhentiDao exerciseszhentiDao = DBController
							.getDaoSession("yijian_canon.db")
							.getExerciseszhentiDao();
					List<ExercisesBean> beans = exerciseszhentiDao
							.queryBuilder()
							.where(ExercisesDao.Properties.id.eq(myCollectionsBeans.get(i).getExercises()))
							.list();
					if (beans.isEmpty()) continue;
					beans.get(0).setFav(1L);
					exerciseszhentiDao.update(beans.get(0));
				} else if ("zhentimoni".equals(myCollectionsBeans.get(i).getName())) {
					ExerciseszhentimoniDao exerciseszhentimoniDao = DBController
							.getDaoSession("yijian_canon.db")
							.getExerciseszhentimoniDao();
					List<ExercisesBean> beans = exerciseszhentimoniDao
							.queryBuilder()
							.where(ExercisesDao.Properties.id.eq(myCollectionsBeans.get(i).getExercises()))
							.list();
					if (beans.isEmpty()) continue;
					beans.get(0).setFav(1L);
					exerciseszhentimoniDao.update(beans.get(0));
				} else {
					ExercisesDao exercisesDao = DBController.getDaoSession("yijian_canon.db").getExercisesDao();
					List<ExercisesBean> beans = exercisesDao
							.queryBuilder()
							.where(ExercisesDao.Properties.id.eq(myCollectionsBeans.get(i).getExercises()))
							.list();
					if (beans.isEmpty()) continue;
					beans.get(0).setFav(1L);
					exercisesDao.update(beans.get(0));
				}
			}
		} catch (Exception e) {
			Log.e("重新更新收藏数据：", "" + e);
		}
	}

	// 关闭隐藏API调用时的系统警告弹窗
	private void closeAndroidPDialog() {
		// The first block looks up a hidden constructor and makes it accessible. The second gets
		// the current ActivityThread through a reflected static method and sets its
		// mHiddenApiWarningShown field to true. Each block catches its own exceptions, so the
		// second still runs if the first fails.
		try {
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			@SuppressLint("DiscouragedPrivateApi") Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getAppVersion() {
		// Null when no version has been recorded or when update() cleared it after a failed check.
		return sharedPreferences.getString("appversion", null);
	}

	// 保存最新版本的版本号
	private void setAppVersion(String appVersion) {
		// commit() writes synchronously. Passing null removes the key, so getAppVersion returns
		// null afterwards.
		SharedPreferences.Editor preferences = sharedPreferences.edit();
		preferences.putString("appversion", appVersion);
		preferences.commit();
	}
}
