/*
 * Runs the app's main screen: two tabs that swap a home fragment and a my-work fragment in one
 * container, plus a navigation drawer with account, VIP and settings entries. initViews binds the
 * fields from the layout. initData and initListeners then wire click handlers, inject and start
 * the presenter, pick the tab and set up the drawer toggle. Any field read before initViews binds
 * it throws UninitializedPropertyAccessException. The presenter is attached as an AccountView, and
 * refreshState asks it to reload user and VIP data. The drawer text, portrait and logout buttons
 * are drawn by this activity's AccountView methods. Storage access is checked in two ways: on API
 * 30 and above it is all-files access granted in system settings (request code 9998), and below
 * that it is runtime storage permissions (request code 9999). Both paths end either in the
 * presenter's onStoragePermissionGranted or in the permission-denied dialog.
 */
package com.alredex.vocalremover.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.alredex.vocalremover.AudioApplication;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;
import com.alredex.vocalremover.ui.mine.membership.MembershipActivity;
import com.alredex.vocalremover.ui.mine.setting.AboutMixActivity;
import com.alredex.vocalremover.ui.web.CommonWebActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import account.AccountManager;

import app.dialog.InputDialog;
import app.dialog.LoginDialog;

import contract.AccountView;
import contract.MainContract;

import dialog.MessageDialog;
import dialog.TitleDialog;

import ui.home.HomeFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.audio.AudioPlayer;


import update.UpdateResponse;

import app.media2.ApiLevel;
import app.media2.AppInfo;
import app.media2.DialogHelper;
import app.media2.LocaleUtils;

import app.work.WorkAudioFragment;

/**
 * Two click paths exist: the tab layouts use this class's own onClick and match on view id, while
 * the drawer items share clickListener and are matched by view identity in handleClick.
 */
public final class MainActivity extends BaseActivity implements AccountView, View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public TextView tvTabHome;
    public RelativeLayout rlTabHome;
    public TextView tvTabMyWork;
    public RelativeLayout rlTabMyWork;
    public DrawerLayout drawerView;
    public TextView tvAppVersion;
    public TextView tvCoupon;
    public TextView tvUserName;
    public TextView tvVipTime;
    public TextView tvUseHelp;
    public ImageView imvPortrait;
    public TextView tvMembership;
    public TextView btnLoginOut;
    public TextView btnCloseAccount;
    public TextView tvAbout;
    /**
     * Milliseconds of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast, because the current time minus 0 is far above 2000.
     */
    public long lastBackPressTime;
    /**
     * Created in initListeners and registered on drawerView; it stays unset until then.
     */
    public ActionBarDrawerToggle mDrawerToggle;
    /**
     * Created on the first switch to the home tab and kept afterwards, so later switches show this
     * instance instead of adding a new one.
     */
    public HomeFragment homeFragment;
    /**
     * Created lazily the same way as homeFragment, on the first switch to the my-work tab.
     */
    public WorkAudioFragment myWorkFragment;
    /**
     * Fragment currently visible in the container. It is null before the first switchTab, and in
     * that case hideCurrentFragment adds nothing to the transaction.
     */
    public Fragment currentFragment;
    // Injected through the activity component
    public MainContract<AccountView> mPresenter;
    /**
     * View id of the selected tab layout. initListeners passes it to switchTab, so a value set by
     * onRestoreInstanceState before then picks the first tab shown.
     */
    public int currentTabId = R.id.rl_tab_home;
    /**
     * Shared listener for every drawer item, so that one method decides which item was tapped.
     */
    public final View.OnClickListener clickListener;

    public MainActivity() {
        MainActivity activity = this;
        // Captures this activity so that the static handleClick can reach its fields and
        // presenter.
        clickListener = view -> handleClick(activity, view);
    }

    // Click handler shared by the drawer items
    public static final void handleClick(MainActivity activity, View view) {
        // Compares the clicked view by identity against the bound drawer views in a fixed order:
        // coupon, about, help, membership, portrait or name, logout, close account. The first
        // match runs its action, and a view that matches none does nothing. Each lookup throws
        // UninitializedPropertyAccessException if initViews has not bound that field yet.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TextView couponView = activity.tvCoupon;
        TextView closeAccountView = null;
        if (couponView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoupon");
            couponView = null;
        }

        if (Intrinsics.areEqual(view, couponView)) {
            // The coupon input dialog opens only for a logged-in user. Otherwise a login prompt
            // toast is shown and no dialog opens.
            if (activity.getPresenter().isLoggedIn()) {
                Dialog inputDialog = new InputDialog(activity);
                inputDialog.show();
                // The dismiss handler is attached after show(); onCouponDialogDismissed does
                // nothing.
                inputDialog.setOnDismissListener((di) -> onCouponDialogDismissed(di));
            } else {
                activity.showToast(R.string.please_login);
            }
        } else {
            TextView aboutView = activity.tvAbout;
            if (aboutView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAbout");
                aboutView = null;
            }

            if (Intrinsics.areEqual(view, aboutView)) {
                AboutMixActivity.start(activity);
            } else {
                TextView useHelpView = activity.tvUseHelp;
                if (useHelpView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvUseHelp");
                    useHelpView = null;
                }

                if (Intrinsics.areEqual(view, useHelpView)) {
                    String language = LocaleUtils.getDefaultLanguage();
                    Intrinsics.checkNotNullExpressionValue(language, "getDefaultLanguage()");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    // Lowercasing with the device locale lets a code written in upper case still
                    // match the lowercase prefix check.
                    String lowerLanguage = language.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerLanguage, "this as java.lang.String).toLowerCase(locale)");
                    // A lowercased default language that starts with "zh" opens
                    // the Chinese help page. Every other language opens the English one.
                    CommonWebActivity.launch(activity, lowerLanguage.startsWith("zh") ? "https://help.example/vocal/helpcenter.html" : "https://help.example/vocal/helpcenter_en.html");
                } else {
                    TextView membershipView = activity.tvMembership;
                    if (membershipView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvMembership");
                        membershipView = null;
                    }

                    if (Intrinsics.areEqual(view, membershipView)) {
                        // A logged-in user goes straight to the membership screen. Otherwise the
                        // login dialog opens, and its dismissal reloads user and VIP info so that
                        // a login made there shows up in the drawer.
                        if (activity.getPresenter().isLoggedIn()) {
                            MembershipActivity.start(activity);
                        } else {
                            activity.showToast(R.string.please_login);
                            LoginDialog loginDialog = new LoginDialog(activity);
                            loginDialog.setOnDismissListener((di) -> onMembershipDialogDismissed(activity, di));
                            loginDialog.showDialog();
                        }
                    } else {
                        ImageView portraitView = activity.imvPortrait;
                        if (portraitView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imvPortrait");
                            portraitView = null;
                        }

                        // True when the portrait or the user name was tapped. Both open the login
                        // dialog, whatever the current login state.
                        boolean userInfoClicked;
                        if (Intrinsics.areEqual(view, portraitView)) {
                            userInfoClicked = true;
                        } else {
                            TextView userNameView = activity.tvUserName;
                            if (userNameView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
                                userNameView = null;
                            }
                            userInfoClicked = Intrinsics.areEqual(view, userNameView);
                        }

                        if (userInfoClicked) {
                            LoginDialog loginDialog = new LoginDialog(activity);
                            loginDialog.setOnDismissListener((di) -> onUserInfoDialogDismissed(activity, di));
                            loginDialog.showDialog();
                        } else {
                            TextView loginOutView = activity.btnLoginOut;
                            if (loginOutView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnLoginOut");
                                loginOutView = null;
                            }

                            // Logout asks for confirmation first, with cancel on the left and
                            // confirm on the right. Only the confirm listener changes any state.
                            if (Intrinsics.areEqual(view, loginOutView)) {
                                TitleDialog titleDialog = TitleDialog.newInstance();
                                titleDialog.setLeftText(activity.getString(R.string.cancel));
                                titleDialog.setRightText(activity.getString(R.string.confirm));
                                titleDialog.setTitleResId(R.string.logout_tip);
                                titleDialog.setConfirmListener(() -> onLogoutConfirmed(activity));
                                titleDialog.showDialog(activity.getSupportFragmentManager());
                            } else {
                                TextView closeButton = activity.btnCloseAccount;
                                if (closeButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnCloseAccount");
                                } else {
                                    closeAccountView = closeButton;
                                }

                                // The close-account dialog sets its button texts through resource
                                // ids instead of resolved strings. Its confirm runs
                                // onCloseAccountConfirmed.
                                if (Intrinsics.areEqual(view, closeAccountView)) {
                                    TitleDialog titleDialog = TitleDialog.newInstance();
                                    titleDialog.setLeftResId(R.string.cancel);
                                    titleDialog.setRightResId(R.string.confirm);
                                    titleDialog.setTitleResId(R.string.close_account_tip);
                                    titleDialog.setConfirmListener(() -> onCloseAccountConfirmed(activity));
                                    titleDialog.showDialog(activity.getSupportFragmentManager());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static final void onCouponDialogDismissed(DialogInterface di) {
    }

    /**
     * Runs when the login dialog closes, whether or not a login happened, so the drawer always
     * reloads user and VIP info afterwards.
     */
    public static final void onMembershipDialogDismissed(MainActivity activity, DialogInterface di) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshState();
    }

    public static final void onUserInfoDialogDismissed(MainActivity activity, DialogInterface di) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshState();
    }

    /**
     * The presenter logs out first and then the AccountManager singleton. The refresh comes last,
     * so the reload sees the logged-out state.
     */
    public static final void onLogoutConfirmed(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getPresenter().logout();
        AccountManager.getInstance().logout();
        activity.refreshState();
    }

    /**
     * Unlike onLogoutConfirmed, only the presenter's logout runs before the refresh;
     * AccountManager is not called here.
     */
    public static final void onCloseAccountConfirmed(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getPresenter().logout();
        activity.refreshState();
    }

    /**
     * Runs when the user accepts the explanation dialog. On API 30 and above it opens the
     * all-files settings screen only if that access is missing. Below API 30 it requests the
     * runtime permissions if either storage permission is missing. When access is already present
     * it does nothing.
     */
    public static final void onStoragePermissionConfirmed(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                activity.openAllFilesAccessSettings();
            }
        } else if (!activity.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !activity.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            activity.requestStoragePermission();
        }
    }

    /**
     * Runs when the user declines the explanation dialog; it only shows a message and requests
     * nothing.
     */
    public static final void onStoragePermissionCancelled(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showMessage(R.string.storage_permission_denied);
    }

    /**
     * The order matters here. Injection must come first because getPresenter throws while
     * mPresenter is unset. attachView comes before start, so the presenter has a view to report
     * to. The tab is shown before the drawer toggle and the version label are set up, and the
     * update check runs last.
     */
    @Override
    public void initListeners() {
        this.getActivityComponent().injectMain(this);
        this.getPresenter().attachView(this);
        this.getPresenter().start();
        // Only informs the presenter when access is already present; it never prompts the user.
        this.checkStoragePermissionAndLoad();
        // Shows the home tab by default, or the tab id restored by onRestoreInstanceState.
        this.switchTab(this.currentTabId);
        DrawerLayout drawer = this.drawerView;
        TextView versionView = null;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerView");
            drawer = null;
        }

        int openDescription = R.string.drawer_open;
        int closeDescription = R.string.drawer_close;
        // Each time the drawer opens, account and VIP info is reloaded and the keyboard is hidden.
        this.mDrawerToggle = new ActionBarDrawerToggle(this, drawer, openDescription, closeDescription) {
            @Override
            public void onDrawerOpened(View drawerView) {
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                super.onDrawerOpened(drawerView);
                MainActivity.this.refreshState();
                MainActivity.this.hideKeyboard();
            }
        };
        DrawerLayout drawerLayout = this.drawerView;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerView");
            drawerLayout = null;
        }

        ActionBarDrawerToggle toggle = this.mDrawerToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawerToggle");
            toggle = null;
        }

        // Without this registration the toggle never receives drawer events, so onDrawerOpened
        // would not fire. syncState below then matches the indicator to whether the drawer is
        // open.
        drawerLayout.addDrawerListener(toggle);
        ActionBarDrawerToggle syncedToggle = this.mDrawerToggle;
        if (syncedToggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawerToggle");
            syncedToggle = null;
        }

        syncedToggle.syncState();
        TextView appVersionView = this.tvAppVersion;
        if (appVersionView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAppVersion");
        } else {
            versionView = appVersionView;
        }

        // Fills the app_version format string with the version name from AppInfo.
        versionView.setText(this.getString(R.string.app_version, AppInfo.getVersionName()));
        // The presenter may answer this call through showUpdateDialog.
        this.getPresenter().checkUpdate();
    }

    /**
     * The tab layouts get this activity as listener and are matched by id in onClick. Every drawer
     * item gets clickListener and is matched by identity in handleClick. All these fields must
     * already be bound by initViews.
     */
    @Override
    public void initData() {
        View homeTab = this.rlTabHome;
        View userNameView = null;
        if (homeTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rlTabHome");
            homeTab = null;
        }

        homeTab.setOnClickListener(this);
        View myWorkTab = this.rlTabMyWork;
        if (myWorkTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rlTabMyWork");
            myWorkTab = null;
        }

        myWorkTab.setOnClickListener(this);
        View loginOutView = this.btnLoginOut;
        if (loginOutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnLoginOut");
            loginOutView = null;
        }

        loginOutView.setOnClickListener(this.clickListener);
        View closeAccountView = this.btnCloseAccount;
        if (closeAccountView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCloseAccount");
            closeAccountView = null;
        }

        closeAccountView.setOnClickListener(this.clickListener);
        View useHelpView = this.tvUseHelp;
        if (useHelpView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUseHelp");
            useHelpView = null;
        }

        useHelpView.setOnClickListener(this.clickListener);
        View couponView = this.tvCoupon;
        if (couponView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoupon");
            couponView = null;
        }

        couponView.setOnClickListener(this.clickListener);
        View aboutView = this.tvAbout;
        if (aboutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAbout");
            aboutView = null;
        }

        aboutView.setOnClickListener(this.clickListener);
        View membershipView = this.tvMembership;
        if (membershipView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMembership");
            membershipView = null;
        }

        membershipView.setOnClickListener(this.clickListener);
        View portraitView = this.imvPortrait;
        if (portraitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imvPortrait");
            portraitView = null;
        }

        portraitView.setOnClickListener(this.clickListener);
        View nameView = this.tvUserName;
        if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
        } else {
            userNameView = nameView;
        }

        userNameView.setOnClickListener(this.clickListener);
    }

    /**
     * Binds each field from R.layout.activity_main. A missing id fails the not-null check, and a
     * view of another type fails its cast with ClassCastException.
     */
    @Override
    public void initViews() {
        View tabHome = this.findViewById(R.id.tv_tab_home);
        Intrinsics.checkNotNullExpressionValue(tabHome, "findViewById(R.id.tv_tab_home)");
        this.tvTabHome = (TextView) tabHome;
        View tabHomeLayout = this.findViewById(R.id.rl_tab_home);
        Intrinsics.checkNotNullExpressionValue(tabHomeLayout, "findViewById(R.id.rl_tab_home)");
        this.rlTabHome = (RelativeLayout) tabHomeLayout;
        View tabMyWork = this.findViewById(R.id.tv_tab_my_work);
        Intrinsics.checkNotNullExpressionValue(tabMyWork, "findViewById(R.id.tv_tab_my_work)");
        this.tvTabMyWork = (TextView) tabMyWork;
        View tabMyWorkLayout = this.findViewById(R.id.rl_tab_my_work);
        Intrinsics.checkNotNullExpressionValue(tabMyWorkLayout, "findViewById(R.id.rl_tab_my_work)");
        this.rlTabMyWork = (RelativeLayout) tabMyWorkLayout;
        View drawer = this.findViewById(R.id.drawer_view);
        Intrinsics.checkNotNullExpressionValue(drawer, "findViewById(R.id.drawer_view)");
        this.drawerView = (DrawerLayout) drawer;
        View appVersion = this.findViewById(R.id.tv_app_version);
        Intrinsics.checkNotNullExpressionValue(appVersion, "findViewById(R.id.tv_app_version)");
        this.tvAppVersion = (TextView) appVersion;
        View coupon = this.findViewById(R.id.tv_coupon);
        Intrinsics.checkNotNullExpressionValue(coupon, "findViewById(R.id.tv_coupon)");
        this.tvCoupon = (TextView) coupon;
        View userName = this.findViewById(R.id.tv_user_name);
        Intrinsics.checkNotNullExpressionValue(userName, "findViewById(R.id.tv_user_name)");
        this.tvUserName = (TextView) userName;
        View vipTime = this.findViewById(R.id.tv_vip_time);
        Intrinsics.checkNotNullExpressionValue(vipTime, "findViewById(R.id.tv_vip_time)");
        this.tvVipTime = (TextView) vipTime;
        View useHelp = this.findViewById(R.id.tv_use_help);
        Intrinsics.checkNotNullExpressionValue(useHelp, "findViewById(R.id.tv_use_help)");
        this.tvUseHelp = (TextView) useHelp;
        View portrait = this.findViewById(R.id.imv_portrait);
        Intrinsics.checkNotNullExpressionValue(portrait, "findViewById(R.id.imv_portrait)");
        this.imvPortrait = (ImageView) portrait;
        View membership = this.findViewById(R.id.tv_membership);
        Intrinsics.checkNotNullExpressionValue(membership, "findViewById(R.id.tv_membership)");
        this.tvMembership = (TextView) membership;
        View loginOut = this.findViewById(R.id.btn_login_out);
        Intrinsics.checkNotNullExpressionValue(loginOut, "findViewById(R.id.btn_login_out)");
        this.btnLoginOut = (TextView) loginOut;
        View closeAccount = this.findViewById(R.id.btn_close_account);
        Intrinsics.checkNotNullExpressionValue(closeAccount, "findViewById(R.id.btn_close_account)");
        this.btnCloseAccount = (TextView) closeAccount;
        View about = this.findViewById(R.id.tv_about);
        Intrinsics.checkNotNullExpressionValue(about, "findViewById(R.id.tv_about)");
        this.tvAbout = (TextView) about;
    }

    /**
     * Returns the injected presenter, or throws UninitializedPropertyAccessException if injectMain
     * has not run yet.
     */
    public final MainContract<AccountView> getPresenter() {
        MainContract<AccountView> presenter = this.mPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        return null;
    }

    /**
     * On API 30 and above only all-files access counts. Below that both legacy permissions are
     * needed: for example, on API 29 with WRITE granted and READ denied this returns false.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        } else {
            return this.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") && this.hasPermission("android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * Only adds a hide step to the caller's transaction. The caller must still commit it.
     */
    public final void hideCurrentFragment(FragmentTransaction transaction) {
        Fragment fragment = this.currentFragment;
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * GONE removes both buttons from the layout instead of leaving blank space where they were.
     */
    @Override
    public void hideLogoutButtons() {
        View loginOutView = this.btnLoginOut;
        View closeAccountView = null;
        if (loginOutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnLoginOut");
            loginOutView = null;
        }

        loginOutView.setVisibility(View.GONE);
        View closeButton = this.btnCloseAccount;
        if (closeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCloseAccount");
        } else {
            closeAccountView = closeButton;
        }

        closeAccountView.setVisibility(View.GONE);
    }

    // Request code 9998 is handled in onActivityResult
    public final void openAllFilesAccessSettings() {
        try {
            // Tries the app-specific all-files access screen first, addressed by a package: data
            // URI. If starting it throws, the catch opens the general all-files access list
            // without data. Both use the same request code.
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.addCategory("android.intent.category.DEFAULT");
            // Builds the URI from the package name of the AudioApplication instance.
            String packageUri = String.format("package:%s", Arrays.copyOf(new Object[]{AudioApplication.instance.getPackageName()}, 1));
            Intrinsics.checkNotNullExpressionValue(packageUri, "format(format, *args)");
            intent.setData(Uri.parse(packageUri));
            this.startActivityForResult(intent, 9998);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            startActivityForResult(intent, 9998);
        }
    }

    // Request code 9999 is handled in onRequestPermissionsResult
    public final void requestStoragePermission() {
        // Asks for both legacy storage permissions in one request, so onRequestPermissionsResult
        // gets two entries back.
        requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 9999);
    }

    /**
     * Removes every fragment the support manager holds, each in its own committed transaction.
     * Null entries in the list are skipped.
     */
    public final void removeAllFragments() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    /**
     * Logged-out look: the not-logged-in text and the default portrait resource.
     */
    @Override
    public void showDefaultUser() {
        TextView userNameView = this.tvUserName;
        ImageView portraitView = null;
        if (userNameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
            userNameView = null;
        }

        userNameView.setText(R.string.not_logged_in);
        ImageView portrait = this.imvPortrait;
        if (portrait == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imvPortrait");
        } else {
            portraitView = portrait;
        }

        portraitView.setImageResource(R.mipmap.default_portrait);
    }

    /**
     * Makes the logout and close-account buttons visible again after hideLogoutButtons.
     */
    @Override
    public void showLogoutButtons() {
        View loginOutView = this.btnLoginOut;
        View closeAccountView = null;
        if (loginOutView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnLoginOut");
            loginOutView = null;
        }

        loginOutView.setVisibility(View.VISIBLE);
        View closeButton = this.btnCloseAccount;
        if (closeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCloseAccount");
        } else {
            closeAccountView = closeButton;
        }

        closeAccountView.setVisibility(View.VISIBLE);
    }

    /**
     * Glide.with(this) ties the image request to this activity's lifecycle, and the image is
     * loaded asynchronously into imvPortrait.
     */
    @Override
    public void loadPortrait(String userPortrait) {
        Intrinsics.checkNotNullParameter(userPortrait, "userPortrait");
        // The default portrait resource is passed to all three builder options before the
        // circle-crop transform is applied.
        RequestBuilder requestBuilder = Glide.with(this).load(userPortrait).placeholder(R.mipmap.default_portrait).error(R.mipmap.default_portrait)
                .fallback(R.mipmap.default_portrait).apply(RequestOptions.bitmapTransform(new CircleCrop()));
        ImageView portraitView = this.imvPortrait;
        if (portraitView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imvPortrait");
            portraitView = null;
        }

        requestBuilder.into(portraitView);
    }

    /**
     * Opens the drawer from the start edge: the left in left-to-right layouts and the right in
     * right-to-left ones.
     */
    public final void openDrawer() {
        if (this.drawerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerView");
        }

        DrawerLayout drawer = this.drawerView;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerView");
            drawer = null;
        }

        // Called by Home's menu button.
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void showUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        TextView userNameView = this.tvUserName;
        if (userNameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserName");
            userNameView = null;
        }

        userNameView.setText(userName);
    }

    /**
     * On API 30 and above it checks all-files access. Below that only WRITE_EXTERNAL_STORAGE is
     * checked, whereas hasStoragePermission needs both legacy permissions. When access is missing
     * it does nothing.
     */
    public final void checkStoragePermissionAndLoad() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                this.getPresenter().onStoragePermissionGranted();
            }
        } else if (this.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            this.getPresenter().onStoragePermissionGranted();
        }
    }

    @Override
    public void showVipNotMember() {
        TextView vipTimeView = this.tvVipTime;
        if (vipTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvVipTime");
            vipTimeView = null;
        }

        vipTimeView.setText(R.string.vip_not_member);
    }

    /**
     * When withExplanation is true, it shows a non-cancelable dialog whose content fills
     * ask_permission_title with the storage permission name. When it is false, it skips the dialog
     * and goes straight to the same settings or runtime-request branches as
     * onStoragePermissionConfirmed.
     */
    public final void showStoragePermissionDialog(boolean withExplanation) {
        if (withExplanation) {
            MessageDialog msgDialog = MessageDialog.newInstance();
            msgDialog.setTitleText(this.getString(R.string.permission_title));
            String titleFormat = this.getString(R.string.ask_permission_title);
            Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.ask_permission_title)");
            String content = String.format(titleFormat, Arrays.copyOf(new Object[]{this.getString(R.string.storage_permission)}, 1));
            Intrinsics.checkNotNullExpressionValue(content, "format(format, *args)");
            msgDialog.setContentText(content);
            // Button roles and labels are crossed here: the positive button carries the deny label
            // and runs onStoragePermissionCancelled, while the negative button carries the allow
            // label and runs onStoragePermissionConfirmed.
            msgDialog.setPositiveResId(R.string.permission_deny);
            msgDialog.setNegativeResId(R.string.permission_allow);
            // Non-cancelable, so the dialog can only close through one of its two buttons.
            msgDialog.setCancelable(false);
            msgDialog.setNegativeListener(() -> {
                onStoragePermissionConfirmed(this);
            });
            msgDialog.setPositiveListener(() -> {
                onStoragePermissionCancelled(this);
            });
            msgDialog.showDialog(this.getSupportFragmentManager());
        } else if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                this.openAllFilesAccessSettings();
            }
        } else if (!this.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !this.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            this.requestStoragePermission();
        }
    }

    /**
     * Layout that holds every view initViews looks up, including fragment_container.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Passes the update text, download URL, version and the force flag from the presenter to the
     * shared update dialog helper.
     */
    @Override
    public void showUpdateDialog(UpdateResponse.UpdateData dataBean, boolean forceUpdate) {
        Intrinsics.checkNotNullParameter(dataBean, "dataBean");
        DialogHelper.showUpdateDialog(this, forceUpdate, dataBean.info, dataBean.updateUrl, dataBean.updateVersion);
    }

    /**
     * Worked trace: the first call with the home id hides nothing because currentFragment is null,
     * highlights the home tab, and adds a new HomeFragment. A later call with the my-work id hides
     * home and adds a new WorkAudioFragment. Going back to home then hides my-work and shows the
     * cached home instance. Any other id only hides the current fragment before the commit.
     */
    public final void switchTab(int tabId) {
        // Stored before the transaction, so currentTabId changes even when tabId matches neither
        // tab.
        this.currentTabId = tabId;
        FragmentTransaction curTransaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(curTransaction, "supportFragmentManager.beginTransaction()");
        this.hideCurrentFragment(curTransaction);
        int homeTabId = R.id.rl_tab_home;
        View myWorkTabView = null;
        if (tabId == homeTabId) {
            View homeTab = this.tvTabHome;
            if (homeTab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabHome");
                homeTab = null;
            }

            homeTab.setBackgroundResource(R.drawable.bg_tab_selected);
            View myWorkTab = this.tvTabMyWork;
            if (myWorkTab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabMyWork");
                myWorkTab = null;
            }

            myWorkTab.setBackground(null);
            HomeFragment home = this.homeFragment;
            // Lazy creation: add is used only the first time, and later visits call show, so the
            // fragment keeps its state.
            if (home == null) {
                HomeFragment newHome = new HomeFragment();
                this.homeFragment = newHome;
                int containerId = R.id.fragment_container;
                Intrinsics.checkNotNull(newHome);
                curTransaction.add(containerId, newHome);
            } else {
                Intrinsics.checkNotNull(home);
                curTransaction.show(home);
            }

            this.currentFragment = this.homeFragment;
        } else if (tabId == R.id.rl_tab_my_work) {
            View homeTab = this.tvTabHome;
            if (homeTab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabHome");
                homeTab = null;
            }

            homeTab.setBackground(null);
            View myWorkTab = this.tvTabMyWork;
            if (myWorkTab == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTabMyWork");
            } else {
                myWorkTabView = myWorkTab;
            }

            myWorkTabView.setBackgroundResource(R.drawable.bg_tab_selected);
            WorkAudioFragment myWork = this.myWorkFragment;
            if (myWork == null) {
                WorkAudioFragment newMyWork = new WorkAudioFragment();
                this.myWorkFragment = newMyWork;
                int containerId = R.id.fragment_container;
                Intrinsics.checkNotNull(newMyWork);
                curTransaction.add(containerId, newMyWork);
            } else {
                Intrinsics.checkNotNull(myWork);
                curTransaction.show(myWork);
            }

            this.currentFragment = this.myWorkFragment;
        }

        // commit schedules the transaction on the main thread instead of running it at once.
        curTransaction.commit();
    }

    /**
     * Non-cancelable. The positive button only reports the denial. The negative one goes straight to the request
     * without the explanation dialog, reaching the settings screen or the runtime prompt again.
     */
    public final void showPermissionDeniedDialog() {
        MessageDialog msgDialog = MessageDialog.newInstance();
        msgDialog.setTitleResId(R.string.permission_denied_title);
        msgDialog.setContentResId(R.string.storage_permission_denied);
        msgDialog.setPositiveResId(R.string.cancel);
        msgDialog.setNegativeResId(R.string.go_settings);
        msgDialog.setCancelable(false);
        msgDialog.setDialogListener(new MessageDialog.OnDialogListener() {
            @Override
            public void onPositiveClick() {
                // The positive button only shows the message again; it does not open any request.
                MainActivity.this.showMessage(R.string.storage_permission_denied);
            }

            @Override
            public void onNegativeClick() {
                MainActivity.this.showStoragePermissionDialog(false);
            }
        });
        msgDialog.showDialog(this.getSupportFragmentManager());
    }

    /**
     * Called from onResume, from opening the drawer, and after the login, logout and close-account
     * flows. The results arrive later through the presenter.
     */
    public final void refreshState() {
        this.getPresenter().loadUserInfo();
        this.getPresenter().loadVipInfo();
    }

    @Override
    public void showVipOverdueTime(String overdueTime) {
        TextView vipTimeView = this.tvVipTime;
        if (vipTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvVipTime");
            vipTimeView = null;
        }

        // Fills the vip_overdue_time format string with the expiry text given by the presenter.
        String timeFormat = this.getString(R.string.vip_overdue_time);
        Intrinsics.checkNotNullExpressionValue(timeFormat, "getString(R.string.vip_overdue_time)");
        String text = String.format(timeFormat, Arrays.copyOf(new Object[]{overdueTime}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        vipTimeView.setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9998 returns from the all-files settings screen. Access is checked again here
        // because the result code alone does not say whether the user turned it on.
        if (requestCode == 9998 && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                this.getPresenter().onStoragePermissionGranted();
            } else {
                this.showPermissionDeniedDialog();
            }
        }

        // Google sign-in result
        if (requestCode == 66) {
            // The sign-in result is only taken and checked for null. The return stops code 66 from
            // reaching AccountManager, while every other code, including 9998, is forwarded to it.
            Intrinsics.checkNotNullExpressionValue(GoogleSignIn.getSignedInAccountFromIntent(data), "getSignedInAccountFromIntent(data)");
            return;
        }

        AccountManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Worked example: with lastBackPressTime at 10000, a press at 11500 gives 1500, which is
        // not over 2000, so the task moves back. A press at 12500 gives 2500, so the toast shows
        // again and the timestamp resets to 12500.
        if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            this.showToast(R.string.press_again_exit);
            this.lastBackPressTime = System.currentTimeMillis();
        } else {
            // Moves the task to the background instead of finishing, so the activity and its
            // fragments stay alive. super.onBackPressed is never called.
            this.moveTaskToBack(true);
            overridePendingTransition(0, R.anim.activity_exit);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // The home tab always switches. The my-work tab needs storage access first; without it the
        // explanation dialog opens and the selected tab stays as it was.
        if (v.getId() == R.id.rl_tab_home) {
            this.switchTab(R.id.rl_tab_home);
        } else if (v.getId() == R.id.rl_tab_my_work) {
            if (!this.hasStoragePermission()) {
                this.showStoragePermissionDialog(true);
                return;
            }

            this.switchTab(R.id.rl_tab_my_work);
        }
    }

    @Override
    public void onDestroy() {
        // The view is detached first, so the presenter stops calling back before the shared
        // AudioPlayer singleton is released and the activity is torn down.
        this.getPresenter().detachView();
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9999) {
            // Limits the denied dialog to one showing per result on the Android 13 branch, even if
            // both media permissions come back denied.
            int deniedDialogShown = 0;
            int length = grantResults.length;

            int result;
            for (int index = 0; index < length; ++index) {
                result = grantResults[index];
                // Each granted entry notifies the presenter separately. Granting both legacy
                // permissions from requestStoragePermission therefore calls
                // onStoragePermissionGranted twice.
                if (result == PackageManager.PERMISSION_GRANTED) {
                    this.getPresenter().onStoragePermissionGranted();
                } else if (ApiLevel.isAtLeastAndroid13()) {
                    if ((Intrinsics.areEqual(permissions[index], "android.permission.READ_MEDIA_AUDIO") || Intrinsics.areEqual(permissions[index], "android.permission.READ_MEDIA_VIDEO")) && deniedDialogShown == 0) {
                        this.showPermissionDeniedDialog();
                        deniedDialogShown = 1;
                    }
                } else if (Intrinsics.areEqual(permissions[index], "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    this.showPermissionDeniedDialog();
                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        this.removeAllFragments();
        this.currentTabId = savedInstanceState != null ? savedInstanceState.getInt("curTabId") : R.id.rl_tab_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user and VIP info on every resume, so changes made in other screens, such as
        // membership, show up in the drawer.
        this.refreshState();
        if (this.drawerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerView");
        }

        DrawerLayout drawer = this.drawerView;
        if (drawer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerView");
            drawer = null;
        }

        // Unlocks the drawer so it can be opened again.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void clearVipTime() {
        TextView vipTimeView = this.tvVipTime;
        if (vipTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvVipTime");
            vipTimeView = null;
        }

        // An empty string clears the VIP line; it is used in place of any VIP status text.
        vipTimeView.setText("");
    }

    @Override
    public void showVipExpired() {
        TextView vipTimeView = this.tvVipTime;
        if (vipTimeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvVipTime");
            vipTimeView = null;
        }

        // Shows the expired text from resources; it does not include a date, unlike
        // showVipOverdueTime.
        vipTimeView.setText(R.string.vip_expired);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker parameter is not used.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
