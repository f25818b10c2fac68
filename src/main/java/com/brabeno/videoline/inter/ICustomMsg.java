/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.brabeno.videoline.inter;

public interface ICustomMsg {
}
