/*
 * Runs the membership purchase screen: it shows the user's name, avatar and expiry date and lists
 * membership plans in a horizontal list the user picks from. The presenter pushes results into the
 * view methods here. showMembership fills the shared plan list and picks the default plan, and
 * item taps move the selection. The subscribe button opens a PayDialog for the selected plan. The
 * user info is refreshed when that dialog closes, and the payment result is re-queried whenever
 * the activity resumes with the dialog still open.
 */
package com.alredex.vocalremover.ui.mine.membership;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AudioListAdapter;

import billing.BillingListener;
import billing.BillingManager;

import clicklistener.OnItemClickListener;

import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.Glide;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.adapter.MembershipAdapter;
import com.alredex.vocalremover.ui.base.BaseActivity;

import app.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;

import response.MembershipResponse;

import com.bumptech.glide.request.RequestOptions;

import contract.MembershipPresenterContract;
import contract.MembershipView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.media2.ClickThrottle;
import app.media2.DebugLog;
import app.media2.LinkClickMovement;
import app.media2.ScreenUtils;

public class MembershipActivity extends BaseActivity implements MembershipView, View.OnClickListener {
    public ConstraintLayout rootLayout;
    public View placeholderView;
    public TextView titleView, restoreButton, introView, userNameView, expireView;
    public ImageButton closeButton;
    public RecyclerView vipList;
    public Button subscribeButton;
    public ImageView avatarImage;
    public LinearLayout footerLayout;
    /**
     * The same list object is handed to the adapter and refilled in place by showMembership, so
     * adapter positions and indices into this list always match for item clicks.
     */
    public List<MembershipResponse.MembershipData.MembershipPlan> membershipList = new ArrayList<>();
    /**
     * Stays null until showMembership finds a plan whose memId equals defaultVip, or the user taps
     * a plan; this value is what the subscribe button passes to PayDialog.
     */
    public MembershipResponse.MembershipData.MembershipPlan selectedItem;
    /**
     * Starts at -1 and is then set from defaultVip or from the tapped plan's memId.
     */
    public int selectedMemId = -1;
    public PayDialog orderDialog;
    public MembershipAdapter adapter;
    public MembershipPresenterContract<MembershipView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MembershipActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initListeners() {
        // The presenter is only used after this injection call, and it is attached before any load
        // call so its results have a view to reach.
        getActivityComponent().injectMembership(this);
        presenter.attachView(this);
        presenter.loadUserInfo();
        presenter.loadVipInfo();
        ScreenUtils.setStatusBarColor(this, R.color.membership_background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        vipList.setLayoutManager(manager);
        // Views from initViews must already exist here, and the adapter is created before
        // loadMembershipList so showMembership never finds it null; initData also needs it for the
        // click listener.
        adapter = new MembershipAdapter(R.layout.item_membership);
        adapter.setList(membershipList);
        vipList.setAdapter(adapter);
        presenter.loadMembershipList();
    }

    @Override
    public void initData() {
        closeButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AudioListAdapter baseAdapter, View view, int position) {
                // The bounds check ignores a tap whose position is not in the list. For plans with
                // memIds 3, 5 and 7, tapping position 2 selects memId 7 in the fields and in the
                // adapter, which redraws to show it.
                if (position < membershipList.size()) {
                    selectedItem = membershipList.get(position);
                    adapter.setSelectedId(selectedItem.memId);
                    selectedMemId = selectedItem.memId;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initViews() {
        introView = (TextView) findViewById(R.id.tv_open_intro);
        introView.setMovementMethod(LinkClickMovement.getInstance());
        vipList = (RecyclerView) findViewById(R.id.rv_membership);
        subscribeButton = (Button) findViewById(R.id.btn_subscribe);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        expireView = (TextView) findViewById(R.id.tv_expire_date);
        footerLayout = (LinearLayout) findViewById(R.id.ll_footer);
        closeButton = (ImageButton) findViewById(R.id.ib_title_left);
        restoreButton = (TextView) findViewById(R.id.tv_title_right);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.membership_background));
        placeholderView = findViewById(R.id.view_placeholder);
        placeholderView.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.mipmap.ic_membership_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTextColor(getResources().getColor(R.color.membership_title));
        titleView.setText(R.string.membership_title);
        restoreButton.setText(R.string.restore_purchase);
        restoreButton.setVisibility(View.GONE);
    }

    @Override
    public void showMembership(MembershipResponse.MembershipData data) {
        // A null response or a null plan list leaves the current list and selection untouched.
        if (data != null && data.membershipList != null) {
            selectedMemId = data.defaultVip;
            // An empty intro keeps whatever text the view already has; otherwise the HTML is
            // rendered so its links work with LinkClickMovement.
            if (!TextUtils.isEmpty(data.openIntro)) {
                introView.setText(Html.fromHtml(data.openIntro));
            }
            membershipList.clear();
            membershipList.addAll(data.membershipList);
            adapter.setList(membershipList);
            adapter.setSelectedId(selectedMemId);
            adapter.notifyDataSetChanged();
            // Finds the plan object for the default id. With memIds 3, 5 and 7 and defaultVip 5,
            // selectedItem becomes the second plan; if nothing matches, selectedItem keeps its
            // earlier value.
            for (MembershipResponse.MembershipData.MembershipPlan item : membershipList) {
                if (item.memId == selectedMemId) {
                    selectedItem = item;
                    break;
                }
            }
        }
    }

    @Override
    public void showExpireDate(String expireDate) {
        // The expire_date_format resource supplies the placeholder that expireDate is substituted
        // into.
        expireView.setText(String.format(getString(R.string.expire_date_format), expireDate));
    }

    @Override
    public void showAvatar(String url) {
        // The default avatar shows while loading, on load failure and when url is null, and the
        // result is cropped to a circle.
        Glide.with(this)
                .load(url).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).fallback(R.mipmap.ic_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarImage);
    }

    @Override
    public void showUserName(String userName) {
        userNameView.setText(userName);
    }

    @Override
    public void showExpireUnknown() {
        expireView.setText(R.string.expire_unknown);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == restoreButton) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            connectBilling();
        } else if (v == subscribeButton) {
            // Repeated fast taps return here so only one order dialog is opened.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            orderDialog = new PayDialog(this);
            orderDialog.showOrder(selectedItem);
            // Closing the dialog asks the presenter to refresh user info, so a completed purchase
            // can update the name and expiry views.
            orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    presenter.refreshUserInfo();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity comes back to the foreground while the order dialog is still
        // showing, the dialog is asked to query the payment result.
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.queryWxPayResult();
        }
    }

    public final synchronized void connectBilling() {
        if (BillingManager.getInstance().isConnected()) {
            // Throws a NullPointerException.
            throw null;
        }

        BillingManager.getInstance().connect(this, new BillingManager.ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    DebugLog.printDebug("TAG","连接成功，可以开始操作了~~~");
                    // Throws a NullPointerException.
                    throw null;
                }
            }
        });
    }

    public class BillingCallback implements BillingListener {


        public BillingCallback() {}
    }
}
