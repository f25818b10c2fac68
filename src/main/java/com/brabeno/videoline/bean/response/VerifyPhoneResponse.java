package com.brabeno.videoline.bean.response;

/**
 * One-tap login answer (login_api/jiguang_login). No screen reads its fields yet.
 */
public class VerifyPhoneResponse {
}
