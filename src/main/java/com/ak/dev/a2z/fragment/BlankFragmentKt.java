/*
 * Argument key names, equal to the literals BlankFragment writes and reads.
 */
package com.ak.dev.a2z.fragment;

public final class BlankFragmentKt {
    public static final String ARG_PARAM1 = "param1";

    public static final String ARG_PARAM2 = "param2";
}
