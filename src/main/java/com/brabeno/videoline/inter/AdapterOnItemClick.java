/*
 * Reports a click on a list item, naming the clicked part and the item's position.
 */
package com.brabeno.videoline.inter;

import android.view.View;

public interface AdapterOnItemClick {

  enum   ViewName{
        ROOT_LAYOUT,
        HEAD_PORTRAIT,
        RETRY,
      Close,
      lastItem,
      loveBtn,
      Masking
    }
    void onItemClick(View view,ViewName viewName, int postion);
}
