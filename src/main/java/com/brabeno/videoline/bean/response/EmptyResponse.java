package com.brabeno.videoline.bean.response;

/**
 * 空数据回执
 */
public class EmptyResponse {
}
