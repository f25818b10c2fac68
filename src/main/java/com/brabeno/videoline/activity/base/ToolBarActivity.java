/*
 * Base activity that wraps each subclass layout in a toolbar container, unless the subclass turns
 * the toolbar off, and then sets up the status bar. The flags isToolBar and delFitsSystemWindows
 * are read only inside setContentView, so deleteToolbar and delFitsSystemWindows must be called
 * before it. Music screens and live screens get their own status bar and keyboard handling through
 * instanceof checks. Each instance registers with ActivityCollector in onCreate and is removed
 * again on the home arrow and in onDestroy.
 */
package com.brabeno.videoline.activity.base;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brabeno.videoline.R;
import com.brabeno.videoline.activity.LiveActivity;
import com.brabeno.videoline.activity.LiveAudienceActivity;
import com.brabeno.videoline.activity.MusicClassActivity;
import com.brabeno.videoline.activity.MusicQueryActivity;
import com.brabeno.videoline.activity.MusicSelectActivity;
import com.brabeno.videoline.utils.ActivityCollector;
import com.brabeno.videoline.utils.AndroidBug5497Workaround;
import com.brabeno.videoline.utils.screen.StatusBarUtil;
import com.brabeno.videoline.widget.MyToolbar;

/**
 * <p>标题说明：带有toolbar的activity基类</p>
 * <p>功能描述：
 * 1、有无toolbar的处理。
 * </p>
 *
 */
public abstract class ToolBarActivity extends RxAppCompatActivity implements IActivity {
    private View mUserView;
    protected MyToolbar mToolBar;
    /**
     * The order matters: createContentView reads index length-2 as the overlay flag and index
     * length-1 as the toolbar height.
     */
    private static int[] ATTRS = new int[]{R.attr.windowActionBarOverlay,
            R.attr.actionBarSize};
    //是否有toolbar，默认有
    protected boolean isToolBar = true;
    /**
     * When false, the root view is told not to fit system windows, so content can draw under the
     * status bar.
     */
    private boolean delFitsSystemWindows = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // A hook that runs before the layout is inflated; it is empty by default.
        initScreenBeforeCreateSuper();
        //初始化基本界面
        createContentView(layoutResID);
        StatusBarUtil.setRootViewFitsSystemWindows(this, delFitsSystemWindows);
        StatusBarUtil.setTranslucentStatus(this);
        // Music screens ask for dark status bar icons and fall back to admin_color if that fails;
        // other screens fall back to a transparent status bar.
        if(this instanceof MusicSelectActivity || this instanceof MusicClassActivity || this instanceof MusicQueryActivity){
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.admin_color));
            }
        }else {
            //判断是否成功设置了状态栏颜色
            if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
                //没有成功设置则使用透明颜色
                StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.transparent));
            }
        }
        // Only the two live screens get the keyboard resize workaround.
        if (this instanceof LiveAudienceActivity || this instanceof LiveActivity){
            AndroidBug5497Workaround.assistActivity(this);
        }
    }


    /**
     * 设置自定义toolbar属性，子类可有不同的toolbar样式
     *
     * @param toolbar
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        //默认没有内边距
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public void initScreenBeforeCreateSuper() {
    }

    /**
     * 去除toolbar
     */
    @Override
    public void deleteToolbar() {
        // This only has an effect if it is called before setContentView.
        isToolBar = false;
    }

    /*
    设置全屏
     */
    @Override
    public void setFullScreen() {
        // The window flag can be set at any point; it does not depend on setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 删除系统window适配
     */
    @Override
    public void delFitsSystemWindows() {
        delFitsSystemWindows = false;
    }

    private void createContentView(int layoutResID) {
        // The layout is inflated with a null parent, so its root layout_ attributes are dropped;
        // in the toolbar case containerParams supplies them instead.
        mUserView = getLayoutInflater().inflate(layoutResID, null);
        //没有toolbar
        if (!isToolBar) {
            // This is the View overload, so it does not re-enter the int overload above.
            setContentView(mUserView);
            return;
        }

        //有toolbar
        //容器
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //获取toolbar高度
        boolean windowIsTranslucent;
        int actionBarSize;
        TypedArray typedArray = getTheme().obtainStyledAttributes(ATTRS);
        // If the overlay attribute is true, the top margin is 0 and content lies under the
        // toolbar; otherwise content is pushed down by the bar height, e.g. 56dp at density 3
        // gives a 168px margin.
        windowIsTranslucent = typedArray.getBoolean(ATTRS.length - 2, false);
        // If the theme has no actionBarSize, the appcompat default height is used; the cast to int
        // drops any fraction.
        actionBarSize = (int) typedArray.getDimension(ATTRS.length - 1, (int) this.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        // Both values are read before the array is recycled, because it must not be used after
        // recycle.
        typedArray.recycle();

        //设置内边距
        containerParams.setMargins(0, windowIsTranslucent ? 0 : actionBarSize, 0, 0);

        // The toolbar layout root must be a FrameLayout holding a MyToolbar with id id_tool_bar,
        // or these casts throw.
        FrameLayout container = (FrameLayout) getLayoutInflater().inflate(R.layout.toolbar, null);
        mToolBar = (MyToolbar) container.findViewById(R.id.id_tool_bar);
        container.addView(mUserView, containerParams);
        setContentView(container);
        // The toolbar becomes the action bar only after it is in the view tree;
        // onCreateCustomToolBar then lets subclasses restyle it, with zero insets by default.
        setSupportActionBar(mToolBar);
        onCreateCustomToolBar(mToolBar);
    }

    //点击返回箭头
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes the screen; onDestroy calls removeActivity again later.
            finish();
            ActivityCollector.removeActivity(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
