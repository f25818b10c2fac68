package com.brabeno.videoline.bean.response;

/**
 * Income page data (page_data_api/get_user_income_page_info). No screen reads its fields yet.
 */
public class UserIncomeResponse {
}
