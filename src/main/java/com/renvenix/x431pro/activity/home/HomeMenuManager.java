/*
 * Keeps the home menu as a bitmask of menu indices in preferences and builds the items from it.
 * Built-in entries and tool apps both use single-bit indices, so a config of 5 selects items 1 and
 * 4.
 */
package com.renvenix.x431pro.activity.home;

import android.content.Context;
import android.util.SparseArray;

import com.renvenix.common.config.PreferencesManager;
import com.renvenix.common.utils.locale.LanguageHelper;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.tools.ToolAppManager;
import com.renvenix.x431pro.module.tool.model.ToolAppInfo;
import com.renvenix.x431pro.utils.FeatureUtils;

/**
 * 主页菜单：配置为显示的菜单序号之和
 */
public class HomeMenuManager {
	private static final String KEY_MENU_CONFIG = "home_menu_config";

	/** 内置菜单：序号，标题 */
	private static final int[] BUILT_IN_ITEMS = {
			1, R.string.menu_reset_diagnose, 2, R.string.menu_online_programming, 4, R.string.menu_upgrade,
			8, R.string.menu_repair_info, 16, R.string.menu_feedback, 32, R.string.menu_remote_diagnose,
			64, R.string.menu_repair_help, 128, R.string.menu_tools, 256, R.string.menu_mine,
			512, R.string.menu_setting, 1024, R.string.menu_shop, 2048, R.string.menu_car_video,
			16384, R.string.menu_diagnose_help, 32768, R.string.menu_upgrade_help, 65536, R.string.menu_manual,
			131072, R.string.menu_faq, 33554432, R.string.menu_quick_start, 67108864, R.string.menu_guide,
			1073741824, R.string.menu_custom_home};

	public static int loadMenuConfig(Context context) {
		// All bits of -1 are set, so every built-in item and every tool item is built here.
		SparseArray<HomeMenuItem> all = buildMenuItems(-1);
		int config = 0;
		for (int i = 0; i < all.size(); i++) {
			config |= all.keyAt(i);
		}
		// The OR of all those indices is only the default; once a value is stored, that value is
		// returned instead.
		return PreferencesManager.getInstance(context).getInt(KEY_MENU_CONFIG, config);
	}

	public static SparseArray<HomeMenuItem> buildMenuItems(int config) {
		SparseArray<HomeMenuItem> items = new SparseArray<HomeMenuItem>();
		// Walks the array as index and title pairs, so its length must stay even.
		for (int i = 0; i < BUILT_IN_ITEMS.length; i += 2) {
			if ((config & BUILT_IN_ITEMS[i]) != 0) {
				items.put(BUILT_IN_ITEMS[i], new HomeMenuItem(BUILT_IN_ITEMS[i], BUILT_IN_ITEMS[i + 1]));
			}
		}
		SparseArray<ToolAppInfo> apps = ToolAppManager.getInstance().getApps();
		for (int i = 0; i < apps.size(); i++) {
			// Tool items are added after the built-ins and would replace a built-in item with the
			// same index.
			if ((config & apps.keyAt(i)) != 0) {
				items.put(apps.keyAt(i), new HomeMenuItem(apps.keyAt(i), apps.valueAt(i).getName()));
			}
		}
		return items;
	}

	/** 32 只在中国显示（其他地区为大按钮），2 只在提供在线编程时显示 */
	public static void updateMenuItem(Context context, int menuIndex) {
		int config = loadMenuConfig(context);
		boolean shown;
		if (menuIndex == 32) {
			shown = LanguageHelper.getCountry().equalsIgnoreCase("CN");
		} else if (menuIndex == 2) {
			shown = FeatureUtils.hasOnlineProgramming();
		} else {
			return;
		}
		// For example, hiding 32 clears that bit with config & ~32 and leaves the other bits as
		// they were.
		config = shown ? config | menuIndex : config & ~menuIndex;
		PreferencesManager.getInstance(context).putInt(KEY_MENU_CONFIG, config);
	}

	public static void updateMenuItems(Context context) {
		// Each call reloads the stored value, and apply updates memory at once, so the second call
		// sees the first call's change.
		updateMenuItem(context, 32);
		updateMenuItem(context, 2);
	}
}
