/*
 * Runs the home screen: a paged horizontal grid of menu tiles plus fixed diagnose tiles, and
 * starts every target screen through the parent MainActivity. onCreate measures the screen before
 * refreshGrid, because the grid is sized only when both dimensions are positive. Broadcast
 * receivers registered in onCreate update tile badges or rebuild the grid, and onDestroy
 * unregisters them. Background requests go through doInBackground, onSuccess and onFailure, keyed
 * by the same request codes. Static flags in DiagnoseConstants and DiagnoseFlags are read and
 * written here to decide whether a diagnose mode can start or an exit tip must be shown first.
 */
package com.renvenix.x431pro.activity;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.renvenix.common.config.PreferencesManager;
import com.renvenix.common.network.exception.RequestException;
import com.renvenix.common.utils.ExceptionLogger;
import com.renvenix.common.utils.ToastUtils;
import com.renvenix.common.utils.locale.LanguageHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.wiget.LoadDialog;
import com.renvenix.golo3.utils.AvatarUrlUtils;
import com.renvenix.im.IMActivity;
import com.renvenix.im.ImUnreadManager;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.activity.diagnose.DiagnoseFlags;
import com.renvenix.x431pro.activity.diagnose.adapter.PageIndicatorAdapter;
import com.renvenix.x431pro.activity.help.HelpDocLauncher;
import com.renvenix.x431pro.activity.help.HelpDocuments;
import com.renvenix.x431pro.activity.home.HomeCustomActivity;
import com.renvenix.x431pro.activity.home.HomeGridAdapter;
import com.renvenix.x431pro.activity.home.HomeMenuItem;
import com.renvenix.x431pro.activity.home.HomeMenuManager;
import com.renvenix.x431pro.activity.info.RepairInfoActivity;
import com.renvenix.x431pro.activity.mine.MineActivity;
import com.renvenix.x431pro.activity.pay.PlaceOrderActivity;
import com.renvenix.x431pro.activity.pay.dialog.BuyClickListener;
import com.renvenix.x431pro.activity.pay.dialog.CyPayDialog;
import com.renvenix.x431pro.activity.pay.dialog.RebuyClickListener;
import com.renvenix.x431pro.activity.pay.dialog.TrialClickListener;
import com.renvenix.x431pro.activity.repairhelp.RepairHelpActivity;
import com.renvenix.x431pro.activity.setting.FeedbackActivity;
import com.renvenix.x431pro.activity.setting.SettingActivity;
import com.renvenix.x431pro.activity.shop.action.ShopStatisticsAction;
import com.renvenix.x431pro.activity.shop.model.ShopStatisticsResult;
import com.renvenix.x431pro.activity.tools.ToolAppManager;
import com.renvenix.x431pro.activity.tools.ToolsActivity;
import com.renvenix.x431pro.activity.upgrade.UpgradeActivity;
import com.renvenix.x431pro.logic.AccessChecker;
import com.renvenix.x431pro.logic.ActivityRecorder;
import com.renvenix.x431pro.logic.LaunchHelper;
import com.renvenix.x431pro.module.cy.action.CyAction;
import com.renvenix.x431pro.module.cy.model.CyOrderInfo;
import com.renvenix.x431pro.module.cy.model.CyOrderInfoListResponse;
import com.renvenix.x431pro.module.cy.model.CyOrderInfoListResult;
import com.renvenix.x431pro.module.cy.model.CyUserResponse;
import com.renvenix.x431pro.module.cy.model.CyUserResult;
import com.renvenix.x431pro.module.tool.model.ToolAppInfo;
import com.renvenix.x431pro.utils.CommonUtils;
import com.renvenix.x431pro.utils.FeatureUtils;
import com.renvenix.x431pro.utils.HomeStateUtils;
import com.renvenix.x431pro.utils.StoragePaths;
import com.renvenix.x431pro.utils.StringUtils;
import com.renvenix.x431pro.widget.DrawerHScrollView;
import com.renvenix.x431pro.widget.NoScrollGridView;
import com.renvenix.x431pro.widget.dialog.TipDialog;

import java.util.List;

import org.vudroid.pdfdroid.PDFManager;

/**
 * 主页
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {
	private TextView appNameView;

	private RelativeLayout cloudDiagnoseLayout;

	private RelativeLayout traditionDiagnoseLayout;
	
	private RelativeLayout remoteDiagnoseLayout;
	private DrawerHScrollView hScrollView;

	/**
	 * Full display width in pixels, read in onCreate; refreshGrid divides it into five columns per
	 * page.
	 */
	private int screenWidth;

	/**
	 * Half of the display height left after the status bar, used as the grid row height; stays 0
	 * until onCreate measures it, which makes refreshGrid skip layout.
	 */
	private int screenHeight;
	private NoScrollGridView horizontalGridView = null;
	PageIndicatorAdapter horizontalAdapter = null;
	DisplayImageOptions imageOptions = null;
	Context context;	
	TextView rightButton;
	ImageView rightImage;
	PreferencesManager userPrefs;
	/**
	 * Request codes shared by doInBackground, onSuccess and onFailure; each method switches on the
	 * same values, so a new request needs a case in all three.
	 */
	private final int shopStatisticsRequestCode = 2200;
	final int requestSoftwareCode = 1101;
	final int requestHeavydutyCode = 1102;
	private final int menuNone = 0;
	private final int menuResetDiagnose = 1;
	private final int menuOnlineProgramming = 2;
	private final int menuUpgrade = 3;
	private final int menuRepairInfo = 4;

	public static boolean isActive = false;
	/**
	 * Serial number chosen by the last user lookup in doInBackground; launchPurchase and the
	 * order-list request read it afterwards, so it is empty until a lookup has run.
	 */
	public String serialNo = "";
	/**
	 * Badge and grid updates arrive here as broadcasts. Badge keys are the menu indices used by
	 * handleMenuItem: 4 is software upgrade, 32 is remote diagnose and 1024 is the shop.
	 */
	BroadcastReceiver menuUpdateReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("unupgradeSoftNumChanged")) {
				setItemBadge(4,intent.getIntExtra("message", 0));
			} else if (action.equals("mineMessageNumChanged")) {
				setItemBadge(32,intent.getIntExtra("message", 0));
			} else if (action.equals("notifyShopStatisticsChanged")) {
				// The shop count is read from preferences, not from the intent, because onSuccess
				// stores it there before sending this broadcast.
				setItemBadge(1024,PreferencesManager.getInstance(context).getInt("shopStatistics", 0));
			}else if(intent.getAction().equals(
					Intent.ACTION_LOCALE_CHANGED)){
				// Locale, custom-menu and payment-finished events all rebuild the whole grid,
				// since the set of visible tiles may change.
				refreshGrid();
			}else if(intent.getAction().equals("user_custom_update")){
				refreshGrid();
			}else if(action.equals("user_unionpay_finish")){
				refreshGrid();
			}

		}
	};

	/**
	 * Login, logout and avatar changes rerun onResume so the login button, avatar and
	 * login-dependent badges are redrawn.
	 */
	BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("changeFace") || action.equals("logout")
					|| action.equals("login")) {
				onResume();
			}
		}
	};

	BroadcastReceiver packageRemovedReceiver = new HomePackageRemovedReceiver(this);

	BroadcastReceiver showUpdateReceiver = new HomeShowUpdateReceiver(this);
	private GridView gridView = null;
	private SparseArray<HomeMenuItem> menuItems = null;
	HomeGridAdapter gridAdapter = null;

	Handler messageHandler = new HomePageHandler(this);
	
	/**
	 * Page shown by the scroll view; refreshGrid clamps it to the new page count before applying
	 * it to the scroll view, indicator and adapter.
	 */
	int currentPage = 0;// 当前页
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The recorder and the language are set before super.onCreate so the layout is inflated
		// with the chosen locale.
		ActivityRecorder.record(this);
		LanguageHelper.applyLanguage(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home_page);
		initCommonViews();
		// 云诊断
		context = this;
		// The cloud and remote tiles are looked up before refreshGrid, which toggles their
		// visibility by country.
		cloudDiagnoseLayout = this
				.findViewById(R.id.cloud_diagnose);
		cloudDiagnoseLayout.setOnClickListener(this);
		
		traditionDiagnoseLayout = this
				.findViewById(R.id.tradition_diagnose);
		traditionDiagnoseLayout.setOnClickListener(this);
		remoteDiagnoseLayout = this
				.findViewById(R.id.remote_diagnose);
		// 远程诊断按钮
		remoteDiagnoseLayout.setOnClickListener(this);

		gridView = this.findViewById(R.id.gridView);
		gridView.setHorizontalSpacing(10);
		gridView.setVerticalSpacing(10);
		gridView.setStretchMode(GridView.NO_STRETCH);
		
		hScrollView = this.findViewById(R.id.hscrollview);
		// Scroll events go to a presenter that holds this activity, which lets page changes reach
		// the indicator and adapter.
		hScrollView.setPresenter(new HomePageScrollPresenter(this));
		
		Point point = new Point();
		this.getWindowManager().getDefaultDisplay().getSize(point);
		screenWidth = point.x;
		float statusHeight = CommonUtils
				.getStatusBarHeight(context);
		// Example: a 1200-pixel-high display with a 50-pixel status bar gives (1200 - 50) / 2 =
		// 575.
		screenHeight = (int) ((point.y - statusHeight) / 2);

		// Runs after screenWidth and screenHeight are set; calling it earlier would leave the grid
		// without layout or adapter.
		refreshGrid();
				
		// Avatar options: the default image covers loading, empty URL and failure, bitmaps are
		// cached in memory and drawn with rounded corners.
		if (imageOptions == null) {
			DisplayImageOptions.Builder bc = new DisplayImageOptions.Builder();
			bc.showImageOnLoading(R.drawable.login_default);
			bc.showImageForEmptyUri(R.drawable.login_default);
			bc.showImageOnFail(R.drawable.login_default);
			bc.cacheInMemory(true);
			bc.displayer(new RoundedBitmapDisplayer(90));
			imageOptions = bc.build();
		}

		// 注册广播监听器
		IntentFilter filter = new IntentFilter();
		filter.addAction("unupgradeSoftNumChanged");
		filter.addAction("mineMessageNumChanged");
		filter.addAction("notifyShopStatisticsChanged");
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction("user_custom_update");
		filter.addAction("user_unionpay_finish");
		// Every receiver registered here must be unregistered in onDestroy; the registrations and
		// unregistrations have to stay paired.
		this
				.registerReceiver(menuUpdateReceiver, filter);

		IntentFilter logoutFilter = new IntentFilter("login");
		logoutFilter.addAction("logout");
        logoutFilter.addAction("changeFace");

		this.registerReceiver(logoutReceiver, logoutFilter);
		
		IntentFilter packageRemovedFilter = new IntentFilter();
		packageRemovedFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// The package scheme is required, because package-removed broadcasts carry a package URI
		// and a filter without a data scheme does not match them.
		packageRemovedFilter.addDataScheme("package");
		registerReceiver(packageRemovedReceiver, packageRemovedFilter);

		IntentFilter showUpdateFilter = new IntentFilter();
		showUpdateFilter.addAction("show_update");
		registerReceiver(showUpdateReceiver, showUpdateFilter);
		rightButton = findViewById(R.id.btn_right_home);
		rightButton.setOnClickListener(new HomeLoginClickListener(this));
		rightImage = findViewById(R.id.img_right_home);

		userPrefs = PreferencesManager.getInstance(context);
		appNameView = findViewById(R.id.appNameAndVer);
		String appAndVer = getResources().getString(R.string.app_name);
		String version = "";
		// If the package lookup fails, the version stays empty and the label ends with a bare "
		// V".
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			ExceptionLogger.log(e);
		}
		appAndVer = appAndVer + " V" + version;
		appNameView.setText(appAndVer);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks the home screen as visible for other components; onPause clears the mark.
		HomeStateUtils.setHomeVisible(context, true);
		// 判断是否登录成功，成功显示头像，否则显示“登录”文字
		String stateStatus = PreferencesManager.getInstance(context).getString("login_state", "0");
		// Login state "1" means logged in, and the avatar replaces the login button; the country
		// code picks the second argument passed to the avatar URL builder ("1" for CN, "2"
		// otherwise).
		if (stateStatus != null && stateStatus.equals("1")) {
			rightButton.setVisibility(View.GONE);
			rightImage.setVisibility(View.VISIBLE);
			String avatarUrl = AvatarUrlUtils.getAvatarUrl(PreferencesManager.getInstance(context).get("user_id"), null,
					PreferencesManager.getInstance(context).get("current_country").equalsIgnoreCase("CN")?"1":"2");
			ImageLoader.getInstance().displayImage(avatarUrl, rightImage, imageOptions);


			if (!TextUtils.isEmpty(PreferencesManager.getInstance(context).getString("user_id", ""))) {
				// The remote-diagnose tile shows the IM unread count only when a user id is
				// stored.
				setItemBadge(32,ImUnreadManager.getInstance(context).getUnreadCount());
			}

			if (CommonUtils.isLoggedIn(context) && CommonUtils.hasBoundSerialNo(context)) {
				// The shop count is refreshed only for a logged-in user with a bound serial
				// number; the result comes back through onSuccess and then the receiver.
				request(shopStatisticsRequestCode);
			}

			// The cached count is shown at once, so the badge has a value before the request
			// returns.
			setItemBadge(1024,PreferencesManager.getInstance(context).getInt("shopStatistics", 0));
        } else {
			rightButton.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);
			// When logged out, both login-dependent badges are cleared to 0.
			setItemBadge(32,0);
			setItemBadge(1024,0);
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		HomeStateUtils.setHomeVisible(context, false);
	}

	/**
	 * Clears the plate value and the connection and cloud-session flags before a local diagnose
	 * mode starts, so cloud state does not carry into it.
	 */
	static void resetDiagnoseState(){
		DiagnoseConstants.LICENSEPLATE = "  ";
		DiagnoseFlags.isConnected = false;
		DiagnoseFlags.isNewCloudSession = false;
		DiagnoseConstants.isCloudDiagnose = false;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.cloud_diagnose:
			// Both the cloud and remote tiles check AccessChecker first and do nothing when access
			// is refused.
			if (AccessChecker.isAllowed(context, 1)) {
				// With a device already connected, the cloud tile opens the traditional diagnose
				// flow instead.
				if (DiagnoseFlags.isConnected) {
					intent = new Intent().putExtra("diagnose_flag",
							"traditional");
					startActivityViaMain(DiagnoseActivity.class, intent);
					return;
				}
				// If a non-cloud diagnose is running, the user must confirm leaving it before the
				// cloud flow opens.
				if (MainActivity.isDiagnoseStarted() && !DiagnoseConstants.isCloudDiagnose){
					new CloudDiagnoseExitTip(this)
							.showTip(context, R.string.custom_diaglog_title,
									R.string.exit_diagnose_tip,
									true);
				} else {
					// Entering cloud mode fresh starts a new session. Re-entering while already in
					// cloud mode resumes the session unless the new-session flag is still set.
					if (!DiagnoseConstants.isCloudDiagnose){						
						DiagnoseConstants.LICENSEPLATE = ""; // 避免传留牌车型进云诊断
						DiagnoseFlags.isNewCloudSession = true;
						DiagnoseFlags.isResumeCloudSession = false;
						
					}else {
						if (DiagnoseFlags.isNewCloudSession){
							DiagnoseFlags.isResumeCloudSession = false;
						}else {
							DiagnoseFlags.isResumeCloudSession = true;
						}
					}
					intent = new Intent().putExtra("diagnose_flag", "cloud");
					startActivityViaMain(DiagnoseActivity.class, intent);	
					// Leaving the three local-mode flags false marks cloud as the mode entered
					// last.
					DiagnoseConstants.isEnterTraditionalDiagnose = false;
					DiagnoseConstants.isEnterResetDiagnose = false;
					DiagnoseConstants.isEnterOnlineProgramming = false;
				}	
			}
			break;		
		
		case R.id.tradition_diagnose:
			// An exit tip is shown when another diagnose mode is running, a device is connected or
			// cloud mode is active; otherwise the state is reset and the traditional flow starts
			// with only its own enter flag set.
			if ((MainActivity.isDiagnoseStarted() && !DiagnoseConstants.isEnterTraditionalDiagnose)
					|| DiagnoseFlags.isConnected
					|| DiagnoseConstants.isCloudDiagnose) {
				new TraditionalDiagnoseExitTip(this).showTip(context, R.string.custom_diaglog_title, R.string.exit_diagnose_tip, true);
			} else {
				resetDiagnoseState();
				intent = new Intent().putExtra("diagnose_flag", "traditional");
				startActivityViaMain(DiagnoseActivity.class, intent);
				DiagnoseConstants.isEnterTraditionalDiagnose = true;
				DiagnoseConstants.isEnterResetDiagnose = false;
				DiagnoseConstants.isEnterOnlineProgramming = false;
			}
			break;

		case R.id.remote_diagnose:
			if (AccessChecker.isAllowed(context, 1)) {
					// If a remote session is already running, the diagnose tab is selected instead
					// of opening a new IM screen.
					if (MainActivity.isRemoteDiagnoseStarted()){
					((MainActivity) getParent()).selectTab(R.id.btn_diagnose);
				}else {
					startActivityViaMain(IMActivity.class, null);
				}
			}
			
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("HomePageLog","HomePageActivity onKeyDown enter.");
		boolean flag = false;
		// Back is consumed: the home page is shown again, then one fragment back-stack entry is
		// popped or, if the stack is empty, the exit dialog appears; other keys fall through to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			flag = true;
			((MainActivity) getParent()).startSubActivity(HomePageActivity.class, null);
			FragmentManager fm = getFragmentManager();
			if (fm.getBackStackEntryCount() > 0) {
				fm.popBackStack();
			} else {
				new AppExitTip(this).showTip(context, R.string.common_exit_dialog_title,
						R.string.common_exit_dialog_content, true);
			}
		}
		return flag ? flag : super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the four receivers added in onCreate; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		this.unregisterReceiver(menuUpdateReceiver);
		this.unregisterReceiver(logoutReceiver);
		this.unregisterReceiver(packageRemovedReceiver);
		this.unregisterReceiver(showUpdateReceiver);
		rightButton.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
	}
	
	/**
	 * 展示发起购买界面
	 * @param cyToken
	 */
	void launchPurchase(String cyToken) {
		// The demo build substitutes fixed values; otherwise the phone is empty and the serial
		// number comes from the last user lookup.
		String phone = GDApplication.isDemoVersion() ? "13900000000" : "";
		String carSerialNo = GDApplication.isDemoVersion() ? "968490000025" : serialNo;
		LaunchHelper.openPurchase(HomePageActivity.this,
				phone, carSerialNo,
				cyToken, "");
	}

	/**
	 * Maps service error codes to toast messages; a code with no case shows nothing.
	 */
	public static void showErrorCode(Context context, int errorCode) {
		switch (errorCode) {
			case -1:
				ToastUtils.showError(context, R.string.cy_error_code_tips_token_invalid);
				break;
			case 500:
				ToastUtils.showError(context, R.string.cy_error_code_tips_500);
				break;
			case 401:
				ToastUtils.showError(context, R.string.cy_error_code_tips_401);
				break;
			case 402:
				ToastUtils.showError(context, R.string.cy_error_code_tips_402);
				break;
			case 405:
				ToastUtils.showError(context, R.string.cy_error_code_tips_405);
				break;
			case 752:
				ToastUtils.showError(context, R.string.cy_error_code_tips_752);
				break;
			case 755:
				ToastUtils.showError(context, R.string.cy_error_code_tips_755);
				break;
			case 832:
				ToastUtils.showError(context, R.string.cy_error_code_tips_832);
				break;
			case 833:
				ToastUtils.showError(context, R.string.cy_error_code_tips_833);
				break;
			case 834:
				ToastUtils.showError(context, R.string.cy_error_code_tips_834);
				break;
            case 662:
                ToastUtils.showError(context, R.string.cy_error_code_tips_662);
                break;
			case 789:
				ToastUtils.showError(context, R.string.cy_error_code_tips_789);
				break;
			case 658:
				ToastUtils.showError(context, R.string.cy_error_code_tips_658);
				break;
			default:
				break;
		}
	}

	/**
	 * 重新购买
	 * @param title
	 * @param token
	 * @param content
	 */
	private void showBuyDialog(String title, String token, String content) {
		// The rebuy dialog has only a confirm button, wired to the rebuy listener; the token is
		// passed in for the purchase that follows.
		CyPayDialog buyDialog = new RebuyPayDialog(this, HomePageActivity.this, title, token);
		buyDialog.setConfirmButton(R.string.cy_buy, true, new RebuyClickListener(buyDialog));
		buyDialog.setTipText(content);
		buyDialog.show();
	}

	@Override
	public Object doInBackground(int id) throws RequestException {
		switch (id) {
			case requestSoftwareCode:
				// Exceptions are printed and the switch breaks, so a failed lookup falls through
				// to super.doInBackground.
				try{
					CyAction service=new CyAction(this);
					if (GDApplication.isDemoVersion()){
						this.serialNo = "968490000025";
						return service
								.getCyUser(this.serialNo);
					}else {
						// The serial number is the first non-empty value among four preference
						// keys, tried in order: serialNo, carAndHeavydutySerialNo, carSerialNo and
						// heavydutySerialNo. For example, with only carSerialNo set, the first two
						// are empty and carSerialNo is used.
						String serialNo=PreferencesManager.getInstance(context)
								.getString("serialNo", "");
						if (StringUtils.isEmpty(serialNo)) {
							serialNo=PreferencesManager.getInstance(context)
									.getString("carAndHeavydutySerialNo", "");
							if(StringUtils.isEmpty(serialNo)){
								serialNo=PreferencesManager.getInstance(context)
										.getString("carSerialNo", "");
								if(StringUtils.isEmpty(serialNo)){
									serialNo=PreferencesManager.getInstance(context)
											.getString("heavydutySerialNo", "");
								}
							}
						}
						// Stored in the field so that launchPurchase and the order-list request
						// use the same serial number.
						this.serialNo = serialNo;
						return service
								.getCyUser(this.serialNo);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case requestHeavydutyCode:
				try{
					CyAction service=new CyAction(this);
					// Both branches make the same call with the serialNo field, so this request
					// depends on an earlier user lookup having set it.
					if (GDApplication.isDemoVersion()){
						return service
								.getCyOrderInfoList(serialNo);
					}else {
						return service
								.getCyOrderInfoList(serialNo);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;

			case shopStatisticsRequestCode:
				// Unlike the other two requests, exceptions here are not caught and propagate to
				// the caller.
				return new ShopStatisticsAction(context).getShopStatistics();
		}
		return super.doInBackground(id);
	}

	@Override
	public void onSuccess(int requestId, Object result) {
		String message = "";
		switch (requestId) {
			case requestSoftwareCode:
				// The loading dialog is dismissed before the result is examined, so it closes even
				// when the result is null.
				LoadDialog.dismiss(this);
				if (result != null) {
					CyUserResponse cyUserResult = (CyUserResponse) result;
					CyUserResult penseResutl = cyUserResult
							.getGetCyUserResult();
					if (penseResutl != null) {
						// Code 0 means success, and the user type picks the flow: 0 offers a trial
						// or purchase, 1 and 3 go straight to purchase, 2 and 4 show the rebuy
						// dialog with different end texts.
						if (penseResutl.getCode() == 0) {
							switch (penseResutl.getUserType()){
								case 0:
									final String mToken = penseResutl.getToken();
									final String title = getString(R.string.cy_trial_new);
									CyPayDialog dialog= new TrialPayDialog(this, HomePageActivity.this, title, mToken);
									message = getString(R.string.cy_trial_tips);
									dialog.setConfirmButton(R.string.cy_trial, true,new TrialClickListener(dialog));
									dialog.setCancelButton(R.string.cy_buy,new BuyClickListener(dialog));

									// initButtons runs after both buttons are configured, so it
									// sees the trial and buy listeners.
									dialog.initButtons();
									// 设置提示信息
									dialog.setTipText(message);

									dialog.show();
									break;
								case 1:
									launchPurchase(penseResutl.getToken());
									break;
								case 2:

									String token = penseResutl.getToken();
									String endTipTitle = getString(R.string.cy_usetime_end);
									String endtipContent = getString(R.string.cy_trial_end_tips);
									showBuyDialog(endTipTitle, token, endtipContent);
									break;
								case 3:
									launchPurchase(penseResutl.getToken());
									break;
								case 4:
									String token_next = penseResutl.getToken();
									String endTipTitle_next = getString(R.string.cy_usetime_end);
									String endtipContent_next = getString(R.string.cy_usetime_end_tips);
									showBuyDialog(endTipTitle_next, token_next, endtipContent_next);
									break;
							}

							// 保存token
							userPrefs.putString("launchToken",
									penseResutl.getToken());
						} else {
                            // A non-zero code is shown as an error toast.
                            showErrorCode(context, penseResutl.getCode());
						}
					}
				}
				break;
			case requestHeavydutyCode:
				LoadDialog.dismiss(context);
				if (result != null) {
					CyOrderInfoListResponse cppOrderInfoResutl = (CyOrderInfoListResponse) result;
					CyOrderInfoListResult penseOrderResutl = cppOrderInfoResutl
							.getCyOrderInfoListResult();
					// Code 0 with unpaid orders (state 0) starts the order page once per unpaid
					// order, carrying its order number; with no unpaid order it opens the page
					// without extras; an empty or null list opens nothing.
					if (penseOrderResutl.getCode() == 0) {
						List<CyOrderInfo> orderInfo = penseOrderResutl
								.getCyOrderInfoList();
						if (orderInfo != null && orderInfo.size() != 0) {
							boolean hasNoPayOrder = false;
							for (int i = 0; i < orderInfo.size(); i++) {
								if (orderInfo.get(i).getOrderState() == 0) {
									String launchOrderNO = orderInfo.get(i)
											.getLaunchOrderNo();
									Intent intent = new Intent();
									intent.putExtra("LaunchOrderNO",
											launchOrderNO);
									startActivityViaMain(
											PlaceOrderActivity.class,
											intent);
									hasNoPayOrder = true;
								}
							}
							if (!hasNoPayOrder) {
								startActivityViaMain(
										PlaceOrderActivity.class,
										null);
							}
						}
					} else if (penseOrderResutl.getCode() == 405) {
						startActivityViaMain(
								PlaceOrderActivity.class, null);
                    }
				}
				break;
			case shopStatisticsRequestCode:
				if (result != null) {
					ShopStatisticsResult shopResult = (ShopStatisticsResult) result;
					boolean isSucc = false;
					if (shopResult != null && shopResult.getCode() == 0) {
						isSucc = true;
					}
					// A failed statistics call resets the stored count to 0 and broadcasts, so the
					// shop badge is cleared through menuUpdateReceiver.
					if (!isSucc) {
						PreferencesManager.getInstance(context).putInt("shopStatistics",0);
						Intent notifyIntent = new Intent("notifyShopStatisticsChanged");
						context.sendBroadcast(notifyIntent);
					} else {
						int shoppingCount = shopResult.getData();

						int old = PreferencesManager.getInstance(context).getInt("shopStatistics", 0);

						// Only a non-zero, unchanged count is skipped. For example, old 3 and new
						// 3 sends nothing, while old 0 and new 0 still writes and broadcasts.
						if (shoppingCount != 0 && shoppingCount == old) {
							// 没变化
						} else {
							PreferencesManager.getInstance(context).putInt("shopStatistics",shoppingCount);
							Log.i("messageCount", String.valueOf(shoppingCount));
							Intent notifyIntent = new Intent("notifyShopStatisticsChanged");
							context.sendBroadcast(notifyIntent);
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Rebuilds the menu items and lays the grid out as one long row that the scroll view pages
	 * through five tiles at a time.
	 */
	public final void refreshGrid() {
		// Outside CN, the remote-diagnose item is updated and its tile shown while the cloud tile
		// is hidden; in CN it is the other way round and all items are updated.
		if(!LanguageHelper.getCountry().equalsIgnoreCase("CN")) {

			HomeMenuManager.updateMenuItem(context, 32);
			cloudDiagnoseLayout.setVisibility(View.GONE);
			remoteDiagnoseLayout.setVisibility(View.VISIBLE);
		} else {

			HomeMenuManager.updateMenuItems(context);
			cloudDiagnoseLayout.setVisibility(View.VISIBLE);
			remoteDiagnoseLayout.setVisibility(View.GONE);
		}

		FeatureUtils.refreshFeatures();
		HomeMenuManager.updateMenuItem(context, 2);
		
		// The item list is rebuilt from the stored menu config on every call, after the feature
		// and item updates above.
		menuItems = HomeMenuManager.buildMenuItems(HomeMenuManager.loadMenuConfig(context));

		// Layout is skipped until onCreate has measured the screen, which leaves gridAdapter null,
		// so setItemBadge has no effect before then.
		if (screenWidth > 0 && screenHeight > 0) {
			int gridItemMargin = 10;
			int hScrollViewMargin = 60;
			int colNum = 5;
			int scrollImageHeight = 20;
			int itemWidth = (screenWidth - hScrollViewMargin)
					/ colNum;
			int itemHeight = screenHeight - scrollImageHeight;

			int maxItemSize = menuItems.size();
			// Ceiling division. Example: 1280 px width gives itemWidth (1280 - 60) / 5 = 244; 12
			// items give 12 / 5 + 1 = 3 pages.
			int maxPage = maxItemSize / colNum
					+ ((maxItemSize % colNum == 0) ? 0 : 1);
			
			// The page indicator row is shown only when there is more than one page.
			if (maxPage > 1) {
				findViewById(R.id.linear_grid).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.linear_grid).setVisibility(View.GONE);
			}

			horizontalGridView = findViewById(R.id.horizontal_gridview);
			horizontalAdapter = new PageIndicatorAdapter(this, maxPage);		
			horizontalGridView.setAdapter(horizontalAdapter);
			horizontalGridView.setNumColumns(maxPage);

			getResources().getInteger(
					R.integer.datastream_imagepage_button_widthsize);

			LinearLayout.LayoutParams ps;
			// Each indicator dot gets 30 px of width, so 3 pages make a 90 px indicator filling
			// the parent height (-1 is MATCH_PARENT).
			ps = new LinearLayout.LayoutParams(maxPage * 30, -1);

			horizontalGridView.setLayoutParams(ps);
			horizontalGridView.setColumnWidth(25);
			horizontalGridView.setStretchMode(GridView.NO_STRETCH);

			// Grid width is pages × 5 × itemWidth plus one margin per column and one extra. With
			// the example above: 3 × 5 × 244 + 16 × 10 = 3820 px.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxPage * colNum * itemWidth
					+ ((maxPage * colNum + 1) * gridItemMargin), screenHeight);

			gridView.setLayoutParams(params);
			gridView.setColumnWidth(itemWidth);
			// One column per item puts every tile in a single row, so horizontal scrolling alone
			// moves between pages.
			gridView.setNumColumns(maxItemSize);
			// The adapter and click listener are created once; later calls replace its items and
			// sizes, and applyChanges runs before notifyDataSetChanged.
			if (gridAdapter == null) {

				gridAdapter = new HomeGridAdapter(this, itemWidth,
						itemHeight, menuItems);
				gridView.setAdapter(gridAdapter);
				gridView.setOnItemClickListener(new HomeGridItemClickListener(this));
			} else {
				gridAdapter.menuItems = menuItems;
				gridAdapter.itemWidth = itemWidth;
				gridAdapter.itemHeight = itemHeight;
				gridAdapter.applyChanges();
				gridAdapter.notifyDataSetChanged();
			}
			// Clamps the kept page when the page count shrinks. For example, page 3 with 2 pages
			// becomes page 1.
			if (currentPage >= maxPage) {
				currentPage = maxPage - 1;
			} else if (currentPage < 0) {
				currentPage = 0;
			}
			hScrollView.setPages(maxPage, currentPage, screenWidth - 10);
			horizontalAdapter.setSelectedPage(currentPage);
			gridAdapter.setCurrentPage(currentPage);
			
			// The upgrade badge is the sum of the stored car and heavy-duty pending-update counts.
			setItemBadge(4,PreferencesManager.getInstance(context)
            .getInt("unupdateSoftwareNum",0)
            + PreferencesManager.getInstance(context)
            .getInt("unupdateSoftwareNumForHeavyduty",0));

		}
	}

	/**
	 * Dispatches a tile tap by menu index; the indices are single-bit values, and the same keys
	 * index menuItems for badges.
	 */
	public final void handleMenuItem(int menuIndex) {
		Intent intent = null;
		switch (menuIndex) {
			case 1: // 重置诊断
				// The reset and online-programming entries follow the traditional-tile rule: an
				// exit tip when another mode runs or cloud is active, otherwise start, set only
				// their own enter flag and clear diagnose state.
				if ((MainActivity.isDiagnoseStarted() && !DiagnoseConstants.isEnterResetDiagnose) || DiagnoseConstants.isCloudDiagnose) {
					new ResetDiagnoseExitTip(this).showTip(context, R.string.custom_diaglog_title,
							R.string.exit_diagnose_tip, true);
				} else {
					intent = new Intent().putExtra("diagnose_flag", "reset");
					startActivityViaMain(DiagnoseActivity.class, intent);
					DiagnoseConstants.isEnterResetDiagnose = true;
					DiagnoseConstants.isEnterTraditionalDiagnose = false;
					DiagnoseConstants.isEnterOnlineProgramming = false;
					resetDiagnoseState();
				}
				break;

			case 2: // 在线编程
				if ((MainActivity.isDiagnoseStarted() && !DiagnoseConstants.isEnterOnlineProgramming) || DiagnoseConstants.isCloudDiagnose) {
					new OnlineProgrammingExitTip(this).showTip(context, R.string.custom_diaglog_title,
							R.string.exit_diagnose_tip, true);
				} else {
					intent = new Intent().putExtra("diagnose_flag",
							"online_programming");
					startActivityViaMain(DiagnoseActivity.class, intent);
					DiagnoseConstants.isEnterOnlineProgramming = true;
					DiagnoseConstants.isEnterResetDiagnose = false;
					DiagnoseConstants.isEnterTraditionalDiagnose = false;
					resetDiagnoseState();
				}
				break;
			case 4: // 软件升级
				startActivityViaMain(UpgradeActivity.class, null);
				break;
			case 8:
				FeatureUtils.prepareRepairInfo();
				startActivityViaMain(RepairInfoActivity.class, null);
				break;
			case 16: // 意见反馈
				// Feedback requires login. The tip dialog appears while the is_show_diaglog_tip
				// preference is true (the default), and the feedback screen opens directly once it
				// is false.
				if (PreferencesManager.getInstance(context).getString("login_state",
						"0").equals("1")) {
					if (userPrefs.getBoolean("is_show_diaglog_tip",
							true)) {
						TipDialog titleDialog = new FeedbackTipDialog(this, HomePageActivity.this);
						titleDialog.setConfirmButton(R.string.btn_confirm, true,new FeedbackTipConfirmListener(this));
						titleDialog.show();
					} else {
						startActivityViaMain(FeedbackActivity.class,
								null);
					}
				} else {
					// When not logged in, a login toast is shown and nothing opens.
					ToastUtils.show(context, R.string.login_tip);
					break;
				}
				break;
			case 32: // 远程诊断
				if (AccessChecker.isAllowed(context, 1)) {
					if(MainActivity.isRemoteDiagnoseStarted()){
						((MainActivity) getParent()).selectTab(R.id.btn_diagnose);
					} else {
						startActivityViaMain(IMActivity.class, null);
					}
					
				}
				break;
			case 64: // 维修帮助
				startActivityViaMain(RepairHelpActivity.class, null);
				break;
			case 128: // 工具
				startActivityViaMain(ToolsActivity.class, null);
				break;
			case 256:
				startActivityViaMain(MineActivity.class, null);
				break;
			case 512: // 设置
				startActivityViaMain(SettingActivity.class, null);
				break;
			case 1024:// 商城
                if (AccessChecker.isAllowed(context, 1)) {
                    ((MainActivity) getParent()).openShop();
                }
                break;
            case 2048:
                LaunchHelper.openUrl(context, Uri.parse("http://car-video.example"));
                break;
			case 8192:
			case 262144:
			case 524288:
			case 1048576:
			case 2097152:
			case 4194304:
			case 8388608:
			case 16777216: {
				// 启动工具列表中登记的应用
				ToolAppInfo toolApp = ToolAppManager.getInstance().getApps().get(menuIndex);
				intent = new Intent();
				if ("browser".equals(toolApp.getPkgeName())) {
					try {
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse("http://www.car-portal.example/"));
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				if ("com.android.gallery3d".equals(toolApp.getPkgeName())) {
					try {
						context.startActivity(new Intent("android.media.action.STILL_IMAGE_CAMERA"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// Launch errors, for example a package that is no longer installed, are printed
				// and the tap has no other effect.
				try {
					intent.setComponent(new ComponentName(toolApp.getPkgeName(), toolApp.getClsName()));
					intent.setAction("android.intent.action.MAIN");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 16384:
			case 32768:
			case 131072:
			case 33554432:
				// These indices open help documents through the launcher, which receives the menu
				// index to pick the document.
				HelpDocLauncher.getInstance().open(context, menuIndex);
				break;
			case 65536:
				try{
					// The manual and guide PDFs open only when the storage lookup returns a
					// non-empty path; any exception is printed and ignored.
					String path  = StoragePaths.getFilePath(context,
							HelpDocuments.manualFileName,
							false);
					if(!StringUtils.isEmpty(path)){
						PDFManager.open(getApplicationContext(), path,false);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;

			case 67108864:
				try{
					String path  = StoragePaths.getFilePath(context,
							HelpDocuments.guideFileName,
							true);
					if(!StringUtils.isEmpty(path)){
						PDFManager.open(getApplicationContext(), path);						
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			case 1073741824:
				startActivityViaMain(HomeCustomActivity.class, null);
				break;
			default:
				break;
		}
	}

	/**
	 * Sets the badge on the item stored under this menu index and redraws; it does nothing before
	 * the adapter exists or when the config has no such item.
	 */
	private void setItemBadge(int position,int showBadge){
		if (gridAdapter != null 
				&& gridAdapter.menuItems != null
				&& gridAdapter.menuItems.get(position) != null) {
			gridAdapter.menuItems.get(position).badgeCount = showBadge;
			gridAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onFailure(int requestCode, int errorCode, Object result) {
		// For the user and order requests, failure dismisses the loader and shows the service code
		// when a response body exists; shop statistics and 60007 fail silently; other codes go to
		// the superclass.
		switch (requestCode) {
			case requestSoftwareCode:
				LoadDialog.dismiss(context);
				if (result != null) {
					CyUserResponse cyUserResult = (CyUserResponse) result;
					CyUserResult penseResutl = cyUserResult.getGetCyUserResult();
                    showErrorCode(context, penseResutl.getCode());
				}
				break;
			case requestHeavydutyCode:
				LoadDialog.dismiss(context);
				if (result != null) {
					CyOrderInfoListResponse cppOrderInfoResutl = (CyOrderInfoListResponse) result;
					CyOrderInfoListResult penseOrderResutl = cppOrderInfoResutl.getCyOrderInfoListResult();
                    showErrorCode(context, penseOrderResutl.getCode());
				}
				break;
			case shopStatisticsRequestCode:
			case 60007:
				break;
			default:
				super.onFailure(requestCode, errorCode, result);
				break;
		}
	}

	/**
	 * Every screen opens as a sub-activity of the parent, so this cast requires the activity to be
	 * hosted by a MainActivity.
	 */
	void startActivityViaMain(Class<?> cls, Intent intent) {
		((MainActivity) getParent()).startSubActivity(cls, intent);
	}
}
