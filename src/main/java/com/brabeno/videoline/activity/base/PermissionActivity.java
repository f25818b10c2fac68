package com.brabeno.videoline.activity.base;

/**
 * 带 toolbar 的 Activity 与业务基类之间的一层
 */
public abstract class PermissionActivity extends ToolBarActivity {
}
