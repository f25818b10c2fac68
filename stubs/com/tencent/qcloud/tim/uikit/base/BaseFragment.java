// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): base of its fragments.
package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
