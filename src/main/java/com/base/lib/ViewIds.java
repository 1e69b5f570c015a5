/*
 * Holds two compile-time int constants, viewIdA and viewIdB, inlined into callers.
 */
package com.base.lib;

public final class ViewIds {
    public static final int viewIdA = 2131427329;
    public static final int viewIdB = 2131427331;
}
