/*
 * Wraps PackageManager for three jobs: launching an installed app through its launcher intent,
 * checking whether a package is installed, and building one AppInfo per installed package with its
 * label, icon, package name and system flag. startApp always uses the VolumeSettingsApplication
 * instance as its context, while the other two use the context the caller passes.
 */
package com.cyratra.volumesettings.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.cyratra.brean.AppInfo;
import com.cyratra.volumesettings.VolumeSettingsApplication;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
	
	public static  final  String MUSIC = "com.cyratra.music";
	public static  final  String VIDEO = "com.android.gallery3d";


	public static void startApp(String packname) {
		Log.d("TAG", "打开包名为:" + packname);
		PackageManager packageManager=VolumeSettingsApplication.getInstance().getPackageManager();
        // The result is null when the package is missing or has no launcher activity, and the
        // early return below makes both cases a silent no-op.
        Intent intent=packageManager.getLaunchIntentForPackage(packname);
        // 应用未安装或没有启动入口
        if (intent == null) {
            return;
        }
        // Android requires NEW_TASK to start an activity from a non-activity context such as the
        // application. setFlags also replaces any flags the launch intent already carried.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VolumeSettingsApplication.getInstance().startActivity(intent);

	}

	/**
	 * 判断指定包名的应用是否已安装
	 * 
	 * @param context 上下文
	 * @param pck 应用包名
	 * @return 已安装返回true
	 */
	public static boolean IsInstallApk(Context context, String pck) {
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		// Scans every installed package in turn. A null pck never matches, because equals(null) is
		// false, so it returns false.
		for (int i = 0; i < packageInfos.size(); i++) {
			if (packageInfos.get(i).packageName.equals(pck)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * 获取应用程序信息
	 * @param context 应用程序上下文
	 * @return  存储应用程序信息的集合
	 */
	public static List<AppInfo> getAppInfos(Context context) {
		
		List<AppInfo> app =null;
		
		//获取包管理者
		
		PackageManager pm =context.getPackageManager();
		
		//获取手机内所有的应用程序
		
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		
		app =new ArrayList<>();
		
		//系统中安装的所有的应用程序，一个PackageInfo对应着包管理的清单文件
		for(PackageInfo packageInfo:packageInfos){
			
			AppInfo appInfo =new AppInfo();
			
			String pckName =packageInfo.packageName;
			
			Drawable icon =packageInfo.applicationInfo.loadIcon(pm);
			
			String application_name =packageInfo.applicationInfo.loadLabel(pm).toString();
			
			
			// Only the FLAG_SYSTEM bit is tested: any nonzero result marks the entry as a system
			// app, and otherwise it is a user app.
			if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) !=0){
				
				//系统应用程序
				
				appInfo.setSystem_App(true);
			}else{
				
				appInfo.setSystem_App(false);
				
				

			}
            appInfo.setApp_Name(application_name);
			appInfo.setApp_Packager_Name(pckName);
			appInfo.setIcon_laucher(icon);
			app.add(appInfo);
				
		}
		// Always a new list, which is empty rather than null when nothing is installed.
		return app;
	}

}
