package com.brabeno.videoline.bean.info;

/**
 * Element of the praise list (user_api/get_praise_list). No screen reads its fields yet.
 */
public class PraiseInfo {
}
