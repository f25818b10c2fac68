package com.brabeno.videoline.bean.info;

/**
 * 通讯录联系人（上传时的列表元素）
 */
public class MyContactsInfo {
}
