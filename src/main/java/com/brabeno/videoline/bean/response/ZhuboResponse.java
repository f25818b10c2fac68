/*
 * Declares an empty response type with no fields or methods.
 */
package com.brabeno.videoline.bean.response;

public class ZhuboResponse {
}
