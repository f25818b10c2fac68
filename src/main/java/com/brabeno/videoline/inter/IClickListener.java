/*
 * Callbacks that separate rapid repeat clicks from accepted single clicks.
 */
package com.brabeno.videoline.inter;

public interface IClickListener {
  void  onFastClick();
  void  onSingleClick();
}
