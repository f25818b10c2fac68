package com.brabeno.videoline.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.EditActivity;
import com.brabeno.videoline.activity.FansActivity;
import com.brabeno.videoline.activity.FocusActivity;
import com.brabeno.videoline.activity.InviteActivity;
import com.brabeno.videoline.activity.MoreSettingActivity;
import com.brabeno.videoline.activity.PerViewImgActivity;
import com.brabeno.videoline.activity.RechargeVipActivity;
import com.brabeno.videoline.activity.base.BaseFragment;
import com.brabeno.videoline.adapter.FragAdapter;
import com.brabeno.videoline.bean.info.UserCenterResponse;
import com.brabeno.videoline.bean.request.DisturbRequest;
import com.brabeno.videoline.bean.request.MyInfoRequest;
import com.brabeno.videoline.bean.request.UploadMineBgRequest;
import com.brabeno.videoline.enums.VideoType;
import com.brabeno.videoline.event.UpdateUserInfoEvent;
import com.brabeno.videoline.mvp.presenter.P;
import com.brabeno.videoline.mvp.ui.VListener;
import com.brabeno.videoline.utils.StringUtils;
import com.brabeno.videoline.utils.glide.GlideImageLoader;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * "我" tab: the own profile from user_api/get_user_center_info, with the do-not-disturb switch,
 * the background image and works/likes tabs. Also hosted by MyUserPageActivity.
 */
public class MinePageFragment extends BaseFragment implements VListener {

    @BindView(R.id.praise_num)
    TextView mPraiseNum;
    @BindView(R.id.tv_focus)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mine_bg_layout)
    LinearLayout mineBgLayout;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.user_no)
    TextView userNo;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.main_tab_segment)
    QMUITabSegment mainTabSegment;
    @BindView(R.id.iv_disturb)
    ImageView ivDisturb;
    @BindView(R.id.sex_iv)
    ImageView sex_iv;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.bg_tips_tv)
    TextView bg_tips_tv;

    private UserCenterResponse userCenter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mine_page;
    }

    @Override
    public void createPListener() {
        super.createPListener();
        pListener = new P(this);
    }

    @Override
    public void initView() {
        mFragmentList.clear();
        titleList.clear();
        titleList.add("作品");
        mFragmentList.add(new MyVideoListFragment());
        titleList.add("喜欢");
        UserPageVideoListFragment likeFragment = new UserPageVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UserPageVideoListFragment.TYPE, VideoType.LIKE.getValue());
        bundle.putString(UserPageVideoListFragment.TO_USER_ID, getUserId());
        likeFragment.setArguments(bundle);
        mFragmentList.add(likeFragment);

        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), mFragmentList);
        fragAdapter.setTitleList(titleList);
        mViewPager.setAdapter(fragAdapter);
        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(14));
        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        mainTabSegment.setIndicator(true, getResources().getColor(R.color.login_btn_bg));
        mainTabSegment.setupWithViewPager(mViewPager, true, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings (wallet, blacklist, auth, logout) open from the header's gear.
        view.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MoreSettingActivity.class);
            }
        });
        // The invite page (InviteActivity had no starter either).
        view.findViewById(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InviteActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserCenter();
    }

    /**
     * Reloads after the profile was edited elsewhere.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserInfoEvent event) {
        requestUserCenter();
    }

    private void requestUserCenter() {
        MyInfoRequest request = new MyInfoRequest();
        request.setMethod("UserCenter");
        pListener.sendHttp(baseActivity, request);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_focus:
                startActivity(FocusActivity.class);
                break;
            case R.id.tv_fans:
                startActivity(FansActivity.class);
                break;
            case R.id.head_iv:
                if (userCenter != null) {
                    PerViewImgActivity.startPerViewImg(getActivity(), userCenter.getAvatar());
                }
                break;
            case R.id.iv_disturb:
                if (userCenter != null) {
                    DisturbRequest request = new DisturbRequest();
                    request.setType(userCenter.getIs_open_do_not_disturb() == 1 ? 0 : 1);
                    request.setMethod("Disturb");
                    pListener.sendHttp(baseActivity, request);
                }
                break;
            case R.id.tv_isvip:
                startActivity(RechargeVipActivity.class);
                break;
            case R.id.edit_btn:
                startActivity(EditActivity.class);
                break;
            case R.id.tv_like:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.bg_rl:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() > 0) {
            UploadMineBgRequest request = new UploadMineBgRequest();
            request.setImgFile(new File(selectList.get(0).getCompressPath()));
            request.setMethod("UploadBg");
            pListener.sendHttp(baseActivity, request);
        }
    }

    private void refreshUserCenter(UserCenterResponse info) {
        GlideImageLoader.ImageLoader(getContext(), info.getAvatar(), headIv);
        if (StringUtils.isNull(info.getBg_img())) {
            bg_tips_tv.setVisibility(View.VISIBLE);
        } else {
            bg_tips_tv.setVisibility(View.GONE);
            GlideImageLoader.ImageLoader(getContext(), info.getBg_img(), iv_show);
        }
        mNickname.setText(info.getUser_nickname());
        userNo.setText("ID：" + info.getId());
        if (StringUtils.isNull(info.getSignature())) {
            userSignature.setText("来一句地表最强的自我介绍吧");
        } else {
            userSignature.setText(info.getSignature());
        }
        userAddress.setText(info.getAddress());
        focusNum.setText(info.getAttention_all());
        fansNum.setText(info.getAttention_fans());
        mPraiseNum.setText(info.getPraise());
        if (info.getSex() == 1) {
            sex_iv.setImageResource(R.mipmap.icon_boy);
        } else if (info.getSex() == 2) {
            sex_iv.setImageResource(R.mipmap.icon_girl);
        } else {
            sex_iv.setImageDrawable(null);
        }
        refreshDisturb();
    }

    private void refreshDisturb() {
        ivDisturb.setImageResource(userCenter.getIs_open_do_not_disturb() == 1 ? R.mipmap.icon_disturb_on : R.mipmap.icon_disturb_off);
    }

    @Override
    public void showProg(String method) {
    }

    @Override
    public void dismissProg(String method) {
    }

    @Override
    public void onResponse(Object data, String method) {
        // Views are gone once the page was left; a late answer has nothing to show on.
        if (headIv == null) {
            return;
        }
        if ("UserCenter".equals(method)) {
            userCenter = (UserCenterResponse) data;
            refreshUserCenter(userCenter);
        } else if ("Disturb".equals(method)) {
            userCenter.setIs_open_do_not_disturb(userCenter.getIs_open_do_not_disturb() == 1 ? 0 : 1);
            refreshDisturb();
            showToast(userCenter.getIs_open_do_not_disturb() == 1 ? "已开启勿扰" : "已关闭勿扰");
        } else if ("UploadBg".equals(method)) {
            showToast("背景已更换");
            requestUserCenter();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        ToastUtils.showShort(e.getDisplayMessage());
    }
}
